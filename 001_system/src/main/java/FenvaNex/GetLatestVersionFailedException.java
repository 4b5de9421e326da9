/*
 * Declares a message-less exception derived from system.Exception, built with no arguments and
 * adding no state of its own. Its nested Attrib class records only the parameterless constructor,
 * and _GetType returns that record's shared instance.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class GetLatestVersionFailedException extends system.Exception implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public GetLatestVersionFailedException()
    {
        super();
    }

    /**
     * The Class is resolved by name on first call and kept in a static field; only an exact
     * instance of this class gets the metadata, while a subclass gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (GetLatestVersionFailedException.thisClass == null)
        {
            GetLatestVersionFailedException.thisClass = Class.forName("FenvaNex.GetLatestVersionFailedException");
        }
        if (GetLatestVersionFailedException.thisClass != this.getClass())
        {
            return null;
        }
        else
        {
            return (Type)GetLatestVersionFailedExceptionAttrib._INSTANCE;
        }
    }

    /**
     * Hands the ITypeable to the base exception unchanged.
     */
    public GetLatestVersionFailedException(ITypeable r)
    {
        super(r);
    }

    private static Class thisClass;

    public static class GetLatestVersionFailedExceptionAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData() {}

        public void createConstructorData()
        {
            ParameterInfo[] ConstructorParameters;

            // A single empty slot describes the no-argument constructor; no parameter entries are
            // added.
            ConstructorParameters = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, ConstructorParameters);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData()
        {
            addTypeData("FenvaNex.GetLatestVersionFailedException", "FenvaNex", 1048577, null);
        }

        public GetLatestVersionFailedExceptionAttrib(ITypeable r)
        {
            super(r);
        }

        /**
         * Created once when the nested class is initialised, and the same object is returned on
         * every _GetType call.
         */
        public static final GetLatestVersionFailedExceptionAttrib _INSTANCE = createClass();

        public GetLatestVersionFailedExceptionAttrib()
        {
            super();
        }

        public static GetLatestVersionFailedExceptionAttrib createClass()
        {
            return (new GetLatestVersionFailedExceptionAttrib());
        }
    }


}
