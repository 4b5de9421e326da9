/*
 * Exception for an operation attempted on a null SQL value, built on SqlTypeException so its text
 * lives in _message and is returned by getMessage. It adds its own serialization pair:
 * GetObjectData stores the message under SqlNullValueExceptionMessage, and the SerializationInfo
 * constructor reads that same key back, so the two strings must stay identical. The nested
 * SqlNullValueExceptionAttrib singleton records four constructors and GetObjectData for the
 * TypeInfo base. _GetType returns it for exact instances.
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
import system.Type;

public class SqlNullValueException extends SqlTypeException implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * The default text travels through SqlTypeException(String), which also places it in _message.
     */
    public SqlNullValueException()
    {
        super("Data is Null. This method or property cannot be called on Null values.");
    }

    public SqlNullValueException(String message)
    {
        super(message);

        // super(message) has already stored the text in _message; this assignment sets the same
        // value again.
        _message = message;
    }

    public SqlNullValueException(SerializationInfo info, StreamingContext context)
    {
        // this() first passes the default text up the chain, and the next line then replaces
        // _message with the saved string. getMessage therefore reports the restored text, while
        // the message given to the base constructors stays the default.
        this();

        _message = info.GetString("SqlNullValueExceptionMessage");
    }

    public SqlNullValueException(String message, Throwable innerException)
    {
        super(message, innerException);

        _message = message;
    }

    /**
     * Writes only this class's key, not the SqlTypeExceptionMessage key that
     * SqlTypeException.GetObjectData uses, since this override does not call the base version.
     */
    public void GetObjectData(SerializationInfo si, StreamingContext context)
    {
        si.AddValue("SqlNullValueExceptionMessage", ExceptionStaticWrapper.getMessage(this));
    }

    // Type info is only reported for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException
    {
        // Cached after the first lookup; an unknown name would raise ClassNotFoundException to the
        // caller.
        if (thisClass == null)
            thisClass = Class.forName("system.Data.SqlTypes.SqlNullValueException");
        return (thisClass == getClass() ) ? SqlNullValueExceptionAttrib._INSTANCE : null;
    }

    public SqlNullValueException(ITypeable source)
    {
        super(source);
    }

    public static class SqlNullValueExceptionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public static final SqlNullValueExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

        public SqlNullValueExceptionAttrib()
        {
        }

        public SqlNullValueExceptionAttrib(ITypeable source)
        {
            super(source);
        }

        public static SqlNullValueExceptionAttrib __CreateClass__0x00000000()
        {
            return new SqlNullValueExceptionAttrib();
        }

        public void createMethodData()
        {
            ParameterInfo[] parameterInfos;

            // GetObjectData returns nothing, so slot 0 stays null, and si and context take slots 1
            // and 2, each with a matching index argument.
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

            // The serialization constructor is listed with info and context in slots 1 and 2,
            // mirroring the GetObjectData entry above.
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
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            addTypeData("System.Data.SqlTypes.SqlNullValueException", "System.Data", 1056769, null);
        }

    }
}
