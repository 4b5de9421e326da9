/*
 * Declares an exception that carries only a message string passed to system.Exception; it adds no
 * fields or methods of its own. The nested FolderMovedIntoDescendantExceptionAttrib records its
 * message constructor as TypeInfo data, and _GetType hands out that record's shared instance.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class FolderMovedIntoDescendantException extends system.Exception implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public FolderMovedIntoDescendantException(String message)
    {
        super(message);
    }

    /**
     * Looks up the class by name once and caches it; a subclass instance receives null rather than
     * this class's metadata.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (FolderMovedIntoDescendantException.thisClass == null)
        {
            FolderMovedIntoDescendantException.thisClass = Class.forName("FenvaNex.FolderMovedIntoDescendantException");
        }
        if (FolderMovedIntoDescendantException.thisClass != this.getClass())
        {
            return null;
        }
        else
        {
            return (Type)FolderMovedIntoDescendantExceptionAttrib._INSTANCE;
        }
    }

    /**
     * Passes the ITypeable straight to the base exception; this constructor sets no message
     * itself.
     */
    public FolderMovedIntoDescendantException(ITypeable r)
    {
        super(r);
    }

    private static Class thisClass;

    public static class FolderMovedIntoDescendantExceptionAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData() {}

        public void createConstructorData()
        {
            ParameterInfo[] ConstructorParameters;

            // Slot 0 stays empty and the message parameter is recorded at index 1, its position
            // number.
            ConstructorParameters = new ParameterInfo[2];
            ConstructorParameters[1] = createParameterInfo("message", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ConstructorParameters);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData()
        {
            addTypeData("FenvaNex.FolderMovedIntoDescendantException", "FenvaNex", 1048577, null);
        }

        public FolderMovedIntoDescendantExceptionAttrib(ITypeable r)
        {
            super(r);
        }

        public static final FolderMovedIntoDescendantExceptionAttrib _INSTANCE = createClass();

        public FolderMovedIntoDescendantExceptionAttrib()
        {
            super();
        }

        public static FolderMovedIntoDescendantExceptionAttrib createClass()
        {
            return (new FolderMovedIntoDescendantExceptionAttrib());
        }
    }


}
