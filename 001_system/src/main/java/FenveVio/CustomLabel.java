/*
 * Exposes two fixed label strings as public constants and registers them with the type system
 * through CustomLabelAttrib. Its private no-arg constructor leaves the ITypeable constructor as
 * the only way to create an instance. _GetType caches the Class object after its first lookup and
 * returns the shared CustomLabelAttrib instance only when the runtime class is exactly
 * CustomLabel.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class CustomLabel extends system.Object implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private CustomLabel() {
    }
    private static Class thisClass;
    public Type _GetType() throws java.lang.ClassNotFoundException {
        if (thisClass == null)
           thisClass = Class.forName("FenveVio.CustomLabel");
        boolean thisClassEqual = thisClass == this.getClass() ? true : false;
        if (thisClassEqual)
            return CustomLabelAttrib._INSTANCE;
        else
            return null;
    }

    /**
     * Constant string fields are inlined into calling code at compile time, so changing this text
     * requires recompiling every caller that uses it.
     */
    public static final String CUSTOM1 = "custom1";

    public static final String CUSTOM2 = "custom2";

    public CustomLabel(ITypeable typeable) { super(typeable); }

    // Start of Clr.Compiler Class Attribute code generation

    /**
     * ITypeable TypeInfo Override Class.
     *
     */

    public static class CustomLabelAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public CustomLabelAttrib() {
        }

        public void createMethodData() {
        }

        public void createConstructorData() { ParameterInfo[] __PIA;

            // CustomLabel()

            __PIA = new ParameterInfo[1];
            addConstructorData(".ctor", 6273, 0, null, null, __PIA);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        /**
         * Registers both constants under their Java field names; a renamed or added label needs a
         * matching entry here.
         */
        public void createFieldData() {
            addFieldData("CUSTOM1", "System.String", 32854, null);
            addFieldData("CUSTOM2", "System.String", 32854, null);
        }

        public void createTypeData() {
            // Registered under the "DragnetLib" assembly name, the same as the other FenveVio
            // types in this set.
            addTypeData("FenveVio.CustomLabel", "DragnetLib", 1048833, null);
        }

        public CustomLabelAttrib(ITypeable typeable) { super(typeable); }
        public static final CustomLabelAttrib _INSTANCE = __CreateClass__0x00000000();
        public static CustomLabelAttrib __CreateClass__0x00000000() { return new CustomLabelAttrib(); }
    }
}
