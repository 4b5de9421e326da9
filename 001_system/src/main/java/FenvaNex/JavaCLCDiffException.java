/*
 * Declares an exception that passes a message string to system.Exception and adds no state or
 * behaviour. The nested JavaCLCDiffExceptionAttrib records its message constructor as TypeInfo
 * data, and _GetType returns that shared record.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class JavaCLCDiffException extends system.Exception implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public JavaCLCDiffException(String message)
    {
        super(message);
    }

    /**
     * Finds the class by name once and caches it; an instance whose runtime class is a subclass
     * gets null instead of this class's metadata.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (JavaCLCDiffException.thisClass == null)
        {
            JavaCLCDiffException.thisClass = Class.forName("FenvaNex.JavaCLCDiffException");
        }
        if (JavaCLCDiffException.thisClass != this.getClass())
        {
            return null;
        }
        else
        {
            return (Type)JavaCLCDiffExceptionAttrib._INSTANCE;
        }
    }

    /**
     * Passes the ITypeable directly to the base constructor.
     */
    public JavaCLCDiffException(ITypeable r)
    {
        super(r);
    }

    private static Class thisClass;

    public static class JavaCLCDiffExceptionAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData() {}

        public void createConstructorData()
        {
            ParameterInfo[] ConstructorParameters;

            // Index 0 is left empty and the message parameter is recorded at index 1.
            ConstructorParameters = new ParameterInfo[2];
            ConstructorParameters[1] = createParameterInfo("message", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ConstructorParameters);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData()
        {
            addTypeData("FenvaNex.JavaCLCDiffException", "FenvaNex", 1048577, null);
        }

        public JavaCLCDiffExceptionAttrib(ITypeable r)
        {
            super(r);
        }

        /**
         * Built during class initialisation of the nested type and shared by every instance.
         */
        public static final JavaCLCDiffExceptionAttrib _INSTANCE = createClass();

        public JavaCLCDiffExceptionAttrib()
        {
            super();
        }

        public static JavaCLCDiffExceptionAttrib createClass()
        {
            return (new JavaCLCDiffExceptionAttrib());
        }
    }


}
