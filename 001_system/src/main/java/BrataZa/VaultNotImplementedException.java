/*
 * Defines an exception type derived from VaultClientException, together with a nested descriptor
 * that registers its full name, its namespace and its one parameterless constructor with the
 * clr.compiler type-information system. The descriptor is built once as a static singleton.
 * _GetType hands it out only when it is called on an instance of exactly this class.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultNotImplementedException extends VaultClientException implements Cloneable, ITypeableImplementable
{

    /**
     * Both version constants repeat the values declared on the nested descriptor class, so a
     * change to one pair would leave the two classes out of step.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Cached class object, loaded by name on the first _GetType call that finds it empty and
     * reused by every later call.
     */
    private static java.lang.Class thisClass;

    public VaultNotImplementedException()
    {
        // Passes the fixed argument 2 to the VaultClientException constructor; no field of this
        // class is set here.
        super(2);
    }

    public VaultNotImplementedException(ITypeable dummy)
    {
        // The dummy argument is only forwarded to the superclass constructor and is not otherwise
        // used.
        super(dummy);
    }

    // Type information is only available for this exact class, not for subclasses.
    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = java.lang.Class.forName("BrataZa.VaultNotImplementedException");
        }
        return thisClass == this.getClass() ? VaultNotImplementedException.VaultNotImplementedExceptionAttrib._INSTANCE : null;
    }

    public static class VaultNotImplementedExceptionAttrib extends TypeInfo implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created in the static initializer below through the factory method, so it already exists
         * whenever _GetType can return it.
         */
        public static final VaultNotImplementedException.VaultNotImplementedExceptionAttrib _INSTANCE;

        static
        {
            _INSTANCE = VaultNotImplementedException.VaultNotImplementedExceptionAttrib.__CreateClass__0x00000000();
        }

        public static VaultNotImplementedException.VaultNotImplementedExceptionAttrib __CreateClass__0x00000000()
        {
            return new VaultNotImplementedException.VaultNotImplementedExceptionAttrib();
        }

        public VaultNotImplementedExceptionAttrib()
        {
        }

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            ParameterInfo[] parInfos = null;
            // A one-slot array with slot 0 left empty describes a constructor that takes no
            // parameters and returns nothing.
            parInfos = new ParameterInfo[1];
            this.addConstructorData(".ctor",
                    0x1886,
                    0,
                    null,
                    null,
                    parInfos);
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
            this.addTypeData("BrataZa.VaultNotImplementedException",
                    "BrataZa",
                    0x100001,
                    null);
        }

        public VaultNotImplementedExceptionAttrib(ITypeable dummy)
        {
            super(dummy);
        }
    }
}
