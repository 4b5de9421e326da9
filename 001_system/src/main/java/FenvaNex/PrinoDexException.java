/*
 * An exception type that carries only a message and can report a type descriptor for itself. The
 * descriptor is one shared nested TypeInfo instance that records the type's name, namespace and
 * its message constructor, and _GetType hands it out only for instances whose runtime class is
 * exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class PrinoDexException extends system.Exception implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public PrinoDexException(String message) {
       super(message);
    }

    /**
     * Filled on the first _GetType call and reused afterwards, so the reflective lookup normally
     * runs once per class.
     */
    private static Class thisClass = null;

    public Type _GetType()
            throws java.lang.ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.PrinoDexException");
        }
        // The comparison is on the exact class, so an instance of a subclass that does not
        // override _GetType gets null rather than this type's descriptor.
        if (thisClass == getClass()) {
            return PrinoDexExceptionAttrib._INSTANCE;
        }
        return null;
    }

    public static class PrinoDexExceptionAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        /**
         * Built once when the nested class initialises, so every _GetType call returns this same
         * object.
         */
        public static final PrinoDexExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

        public PrinoDexExceptionAttrib() {
        }

        public void createTypeData() {
            this.addTypeData("FenvaNex.PrinoDexException", "FenvaNex", 1048576, null);
        }

        public void createFieldData() {
        }

        public void createMethodData() {
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createConstructorData() {
            Object[] attributes = null;
            ParameterInfo[] parameters = null;
            // Slot 0 stands for the constructor's return and is left null, and slot 1 describes
            // the message argument.
            parameters = new ParameterInfo[]{null, TypeInfo.createParameterInfo("message", "System.String", 1, 0)};
            this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }

        public static PrinoDexExceptionAttrib __CreateClass__0x00000000() {
            return new PrinoDexExceptionAttrib();
        }

        public PrinoDexExceptionAttrib(ITypeable typeable) {
            super(typeable);
        }
    }

    /**
     * Passes the typeable straight to the base exception, so no message is supplied.
     */
    public PrinoDexException(ITypeable typeable) {
        super(typeable);
    }

}
