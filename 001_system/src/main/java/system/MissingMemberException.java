/*
 * Base exception for missing fields and methods, holding the class name, member name and signature
 * bytes that subclasses use to build their messages. GetObjectData writes those three fields and
 * the serialization constructor reads them back under the keys MMClassName, MMMemberName and
 * MMSignature, so both places must use the same keys. getMessage falls back to the base message
 * whenever ClassName is null.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class MissingMemberException extends MemberAccessException {

    protected String MemberName;
    protected String ClassName;
    /**
     * In this class's message only whether Signature is null matters, not its contents.
     */
    protected ClrUInt8Array Signature;

    public MissingMemberException() {
        super(Environment.GetResourceString("Arg_MissingMemberException"));
        SetErrorCode(__HResults.COR_E_MISSINGMEMBER);
    }

    public MissingMemberException(ITypeable t) {
        super(t);
    }

    public MissingMemberException(String message) {
        super(message);
        SetErrorCode(__HResults.COR_E_MISSINGMEMBER);
    }

    public MissingMemberException(String message, Throwable innerException) {
        super(message, innerException);
        SetErrorCode(__HResults.COR_E_MISSINGMEMBER);
    }

    public MissingMemberException(String className, String memberName) {
        ClassName = className;
        MemberName = memberName;
    }

    protected MissingMemberException(SerializationInfo info, StreamingContext context) {
        super(info, context);
        ClassName = info.GetString("MMClassName");
        MemberName = info.GetString("MMMemberName");
        // The signature is read back as a ClrUInt8Array, whose Class is loaded once and cached in
        // clrUInt8ArrayClass.
        Signature = (ClrUInt8Array)info.GetValue("MMSignature", Type.GetTypeFromHandle(clrUInt8ArrayClass == null ? (clrUInt8ArrayClass = loadClass("system.ClrUInt8Array")) : clrUInt8ArrayClass));
    }

    /**
     * A null info is rejected before anything is written, and the base class data is added after
     * this class's three values.
     */
    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        if (info==null) {
            throw new ArgumentNullException("info");
        }
        info.AddValue("MMClassName", ClassName);
        info.AddValue("MMMemberName", MemberName);
        info.AddValue("MMSignature", Signature);
        super.GetObjectData(info, context);
    }

    protected String get_MemberName() {
       return MemberName;
    }

    protected ClrUInt8Array get_Signature() {
       return Signature;
    }

    public String get_Message() {
        return getMessage();
    }

    public String getMessage() {
        if(ClassName == null)
            return super.getMessage();
        java.lang.Object array[] = new java.lang.Object[1];
        // Class A and member m give "A.m " with a trailing space when Signature is set, and "A.m"
        // when it is null.
        array[0] = StringStaticWrapper.Concat(ClassName, ".", MemberName, Signature != null ? " " : "");
        return StringStaticWrapper.Format(Environment.GetResourceString("MissingMember_Name", array), new java.lang.Object[0]);
    }

    static Class clrUInt8ArrayClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
