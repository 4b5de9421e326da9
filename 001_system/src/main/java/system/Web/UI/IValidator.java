/*
 * Declares a validator: a Validate action plus ErrorMessage and IsValid as get/set pairs, all with
 * interface-qualified Java names. The nested metadata class registers each method under its plain
 * CLR name, with the suffixed Java name beside it. It then builds two read-write properties from
 * the plain accessor names. Renaming a Java method therefore means editing the matching string in
 * createMethodData, and renaming a CLR accessor means editing createPropertyData too.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IValidator extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    abstract void Validate$System_Web_UI$IValidator$();

    abstract String get_ErrorMessage$System_Web_UI$IValidator$();
    abstract void set_ErrorMessage$System_Web_UI$IValidator$(String errorMessage);

    abstract boolean get_IsValid$System_Web_UI$IValidator$();
    abstract void set_IsValid$System_Web_UI$IValidator$(boolean isValid);

    public static class IValidatorAttrib extends TypeInfo implements Cloneable 
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IValidatorAttrib _INSTANCE = createClass();

        public IValidatorAttrib() {}

        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            parameters = new ParameterInfo[1];
            // Validate takes no arguments and returns void, so its one-slot array is left entirely
            // null.
            addMethodData("Validate", "Validate$System_Web_UI$IValidator$", 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ErrorMessage", "get_ErrorMessage$System_Web_UI$IValidator$", 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ErrorMessage", "set_ErrorMessage$System_Web_UI$IValidator$", 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_IsValid", "get_IsValid$System_Web_UI$IValidator$", 3526, 0, null, null, parameters);
            // The boolean setter uses the same layout as the string one: slot 1 holds value typed
            // System.Boolean, and slot 0 stays empty.
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_IsValid", "set_IsValid$System_Web_UI$IValidator$", 3526, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() 
        {
            // Property records name the accessors by their plain CLR names; the suffixed Java
            // names appear only in the method records above.
            addPropertyData("ErrorMessage", "System.String", 0, "get_ErrorMessage", "set_ErrorMessage", null, null);
            addPropertyData("IsValid", "System.Boolean", 0, "get_IsValid", "set_IsValid", null, null);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.IValidator", "System.Web", 161, null);
        }

        public IValidatorAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static IValidatorAttrib createClass() 
        {
            return new IValidatorAttrib();
        }
    }
}
