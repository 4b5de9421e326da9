/*
 * Declares three void, no-argument members, BeginEdit, CancelEdit and EndEdit. The nested
 * IEditableObjectAttrib class registers them as methods and adds the type record with a null short
 * name. It defines no properties, events, fields or attribute-query method.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IEditableObject extends ITypeable {

    public static final long serialVersionUID = 0x00CAFFEE;
    public static final long versionSignature = 0x50D1ACA1;

    public void BeginEdit();

    public void CancelEdit();

    public void EndEdit();

    public static class IEditableObjectAttrib extends TypeInfo implements
            Cloneable {

        public static final long serialVersionUID = 0x00CAFFEE;
        public static final long versionSignature = 0x50D1ACA1;
        public static final IEditableObjectAttrib _INSTANCE = IEditableObjectAttrib.createInstance();

        public IEditableObjectAttrib() {
        }

        public void createMethodData() {
            Object unused = null;
            unused = null;
            unused = null;
            ParameterInfo[] paramInfo;
            // Each method gets its own one-slot array with slot 0 left null, the layout here for a
            // void method without parameters.
            paramInfo = new ParameterInfo[1];
            this.addMethodData("BeginEdit", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            this.addMethodData("CancelEdit", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            this.addMethodData("EndEdit", null, 1478, 0, null, null, paramInfo);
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
            // The null short name matches the absence of an attribute-query method in this
            // descriptor.
            this.addTypeData("System.ComponentModel.IEditableObject", "System", 161, null);
        }

        public IEditableObjectAttrib(ITypeable type) {
            super(type);
        }

        public static IEditableObjectAttrib createInstance() {
            return new IEditableObjectAttrib();
        }
    }
}
