/*
 * Holds three integer error codes as public constants and registers them with the type system
 * through CustomErrorAttrib. Because the no-arg constructor is private, outside code uses the
 * constants statically and can only create instances through the ITypeable constructor. _GetType
 * returns the shared CustomErrorAttrib instance only for an object whose runtime class is exactly
 * CustomError.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class CustomError extends system.Object implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private CustomError() {
    }
    private static Class thisClass;
    public Type _GetType() throws java.lang.ClassNotFoundException {
        if (thisClass == null)
           thisClass = Class.forName("FenveVio.CustomError");
        boolean thisClassEqual = thisClass == this.getClass() ? true : false;
        if (thisClassEqual)
            return CustomErrorAttrib._INSTANCE;
        else
            return null;
    }

    /**
     * These are compile-time constants, so Java inlines their values into calling code; changing
     * one requires recompiling every caller that reads it.
     */
    public static final int SessionGone = 1000;

    public static final int CurrentProjectNotFound = 2000;

    public static final int General = 500;

    public CustomError(ITypeable typeable) { super(typeable); }

    // Start of Clr.Compiler Class Attribute code generation

    /**
     * ITypeable TypeInfo Override Class.
     *
     */

    public static class CustomErrorAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public CustomErrorAttrib() {
        }

        public void createMethodData() {
        }

        public void createConstructorData() { ParameterInfo[] __PIA;

            // CustomError()

            __PIA = new ParameterInfo[1];
            addConstructorData(".ctor", 6273, 0, null, null, __PIA);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        /**
         * Registers the three constants by their Java names; an added or renamed code needs a
         * matching entry here.
         */
        public void createFieldData() {
            addFieldData("SessionGone", "System.Int32", 32854, null);
            addFieldData("CurrentProjectNotFound", "System.Int32", 32854, null);
            addFieldData("General", "System.Int32", 32854, null);
        }

        public void createTypeData() {
            addTypeData("FenveVio.CustomError", "DragnetLib", 1048833, null);
        }

        public CustomErrorAttrib(ITypeable typeable) { super(typeable); }
        public static final CustomErrorAttrib _INSTANCE = __CreateClass__0x00000000();
        public static CustomErrorAttrib __CreateClass__0x00000000() { return new CustomErrorAttrib(); }
    }
}
