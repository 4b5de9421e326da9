/*
 * Exception for a method that cannot be found. Its message constructors use the
 * COR_E_MISSINGMETHOD error code, and it uses the MissingMethod_Name resource when class and
 * method names came from the two-string constructor or from deserialization.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class MissingMethodException extends MissingMemberException {

    public MissingMethodException() {
        super(Environment.GetResourceString("Arg_MissingMethodException"));
        SetErrorCode(__HResults.COR_E_MISSINGMETHOD);
    }

    public MissingMethodException(String message) {
        super(message);
        SetErrorCode(__HResults.COR_E_MISSINGMETHOD);
    }

    public MissingMethodException(String message, Throwable innerException) {
        super(message, innerException);
        SetErrorCode(__HResults.COR_E_MISSINGMETHOD);
    }

    public MissingMethodException(String className, String methodName) {
        ClassName = className;
        MemberName = methodName; 
    }

    public MissingMethodException(ITypeable t) {
        super(t);
    }

    public String get_Message() {
        return getMessage();
    }

    public String getMessage() {
        // With no class name this defers to MissingMemberException.getMessage, which also sees a
        // null ClassName and returns the base message.
        if(ClassName == null)
            return super.getMessage();
        java.lang.Object array[] = new java.lang.Object[1];
        // Class Foo and method Bar give "Foo.Bar" as the only argument of the resource text.
        array[0] = StringStaticWrapper.Concat(ClassName, ".", super.get_MemberName(), super.get_Signature() != null ? "" : ""); // the signature is not rendered
        return StringStaticWrapper.Format(Environment.GetResourceString("MissingMethod_Name", array), new java.lang.Object[0]);
    }

    protected MissingMethodException(SerializationInfo info, StreamingContext context) {
        super(info, context);
    }

}
