/*
 * Exception describing numeric truncation. It carries either a fixed default text or a
 * caller-supplied message through the SqlTypeException base, which keeps the text in _message for
 * getMessage. The nested SqlTruncateExceptionAttrib singleton records the type name, namespace and
 * two constructor signatures through TypeInfo calls. _GetType returns that singleton, so type
 * queries on an exact instance read those records.
 */
package system.Data.SqlType;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Data.SqlTypes.SqlTypeException;
import system.Reflection.ParameterInfo;
import system.Type;

public class SqlTruncateException extends SqlTypeException implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * The fixed text goes to SqlTypeException(String), which stores it in _message, so getMessage
     * returns it unchanged.
     */
    public SqlTruncateException()
    {
        super("Numeric arithmetic causes truncation.");
    }

    public SqlTruncateException(String message)
    {
        super(message);
    }

    // Type info is only reported for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("system.Data.SqlType.SqlTruncateException");
        return (thisClass == getClass() ) ? SqlTruncateExceptionAttrib._INSTANCE : null;
    }

    /**
     * Only forwards source; no message is assigned on this path, so _message stays null unless it
     * is set later.
     */
    public SqlTruncateException(ITypeable source)
    {
        super(source);
    }

    public static class SqlTruncateExceptionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        /**
         * Built once when the nested class is initialized, so every _GetType call on an exact
         * instance returns this same object.
         */
        public static final SqlTruncateExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

        public SqlTruncateExceptionAttrib()
        {
        }

        public SqlTruncateExceptionAttrib(ITypeable source)
        {
            super(source);
        }

        public static SqlTruncateExceptionAttrib __CreateClass__0x00000000()
        {
            return new SqlTruncateExceptionAttrib();
        }

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            ParameterInfo[] parameterInfos;

            // Constructor arrays leave slot 0 null and start parameters at slot 1, so the empty
            // constructor gets a one-slot array. In the next entry message sits at slot 1, and its
            // index argument is also 1.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

            parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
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
            addTypeData("System.Data.SqlType.SqlTruncateException", "System.Data", 1056769, null);
        }

    }
}
