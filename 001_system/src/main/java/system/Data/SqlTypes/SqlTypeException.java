/*
 * Base exception for SQL type errors that keeps its text in the protected _message field and
 * returns it from an overridden getMessage, so subclasses can change the reported text by
 * assigning _message. GetObjectData writes that text under SqlTypeExceptionMessage, and the
 * SerializationInfo constructor reads the same key back. The nested SqlTypeExceptionAttrib
 * singleton records a Message property, its getter, the _message field, GetObjectData and four
 * constructors for the TypeInfo base. _GetType returns it only for exact instances.
 */
package system.Data.SqlTypes;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.SystemException;
import system.Type;

public class SqlTypeException extends SystemException implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * Every constructor except the ITypeable one assigns this; with that constructor it stays null
     * unless a subclass sets it.
     */
    protected String _message;

    public SqlTypeException()
    {
        // Chaining to the String constructor sends the default text both to SystemException and
        // into _message.
        this("System error.");
    }

    public SqlTypeException(String message)
    {
        super(message);

        _message = message;
    }

    public SqlTypeException(SerializationInfo info, StreamingContext context)
    {
        // The base class gets its no-argument constructor here, so only _message holds the
        // restored text. info must carry the key that GetObjectData writes.
        _message = info.GetString("SqlTypeExceptionMessage");
    }

    public SqlTypeException(String message, Throwable innerException)
    {
        super(message, innerException);

        _message = message;
    }

    /**
     * Reports _message rather than the text held by the base class, so a later assignment to
     * _message changes what callers see.
     */
    public String getMessage() {
        return _message;
    }

    public void GetObjectData(SerializationInfo si, StreamingContext context)
    {
        si.AddValue("SqlTypeExceptionMessage", ExceptionStaticWrapper.getMessage(this));
    }

    // Type info is only reported for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException
    {
        // Looked up once and reused; a failed lookup raises ClassNotFoundException.
        if (thisClass == null)
            thisClass = Class.forName("system.Data.SqlTypes.SqlTypeException");
        return (thisClass == getClass() ) ? SqlTypeExceptionAttrib._INSTANCE : null;
    }

    public SqlTypeException(ITypeable source)
    {
        super(source);
    }

    public static class SqlTypeExceptionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public static final SqlTypeExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

        public SqlTypeExceptionAttrib()
        {
        }

        public SqlTypeExceptionAttrib(ITypeable source)
        {
            super(source);
        }

        public static SqlTypeExceptionAttrib __CreateClass__0x00000000()
        {
            return new SqlTypeExceptionAttrib();
        }

        public void createMethodData()
        {
            ParameterInfo[] parameterInfos;

            parameterInfos = new ParameterInfo[1];
            parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            // get_Message is paired with the Java name getMessage, and the Message property below
            // names get_Message as its getter, which links the property to the override above.
            addMethodData("get_Message", "getMessage", 2246, 0, null, null, parameterInfos);

            parameterInfos = new ParameterInfo[3];
            parameterInfos[1] = TypeInfo.createParameterInfo("si", "System.Runtime.Serialization.SerializationInfo", 1, 0);
            parameterInfos[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
            addMethodData("GetObjectData", null, 198, 0, null, null, parameterInfos);
        }

        public void createConstructorData()
        {
            ParameterInfo[] parameterInfos;

            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

            parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);

            parameterInfos = new ParameterInfo[3];
            parameterInfos[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
            parameterInfos[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);

            parameterInfos = new ParameterInfo[3];
            parameterInfos[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
            parameterInfos[2] = TypeInfo.createParameterInfo("innerException", "System.Exception", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData()
        {
            addPropertyData("Message", "System.String", 0, "get_Message", null, null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // Lists the field by its Java name, so renaming _message means editing this string as
            // well.
            addFieldData("_message", "System.String", 4, null);
        }

        public void createTypeData()
        {
            addTypeData("System.Data.SqlTypes.SqlTypeException", "System.Data", 1056769, null);
        }

    }
}
