/*
 * Declares a single predicate, CanExtend, which takes any object and returns a boolean. The nested
 * IExtenderProviderAttrib class records it as a method alongside the type record, and leaves the
 * other metadata hooks empty.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IExtenderProvider extends ITypeable {
    static final long serialVersionUID = 0x00CAFFEE;
    static final long versionSignature = 0x50D1ACA1;

    public boolean CanExtend(final Object extendee);

    public static class IExtenderProviderAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 0x00CAFFEE;
        public static final long versionSignature = 0x50D1ACA1;
        public static final IExtenderProviderAttrib _INSTANCE = IExtenderProviderAttrib.createInstance();

        public IExtenderProviderAttrib() {
        }

        public void createMethodData() {
            ParameterInfo[] paramInfo;
            // Slot 0 holds the Boolean return type and slot 1 the extendee parameter, typed Object
            // at position 1.
            paramInfo = new ParameterInfo[2];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("extendee", "System.Object", 1, 0);
            this.addMethodData("CanExtend", null, 1478, 0, null, null, paramInfo);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // The short name is null, and no attribute-query method is defined for this interface.
            this.addTypeData("System.ComponentModel.IExtenderProvider", "System", 161, null);
        }

        public IExtenderProviderAttrib(ITypeable type) {
            super(type);
        }

        public static IExtenderProviderAttrib createInstance() {
            return new IExtenderProviderAttrib();
        }
    }
}
