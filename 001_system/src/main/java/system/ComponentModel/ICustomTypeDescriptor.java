/*
 * Declares the contract for an object that describes itself at run time. It exposes its
 * attributes, class and component names, converter, default event and default property, an editor
 * for a given base type, and its event and property collections, each optionally filtered by an
 * attribute array, plus the owner of a given property. The nested ICustomTypeDescriptorAttrib
 * records only method and type metadata; its constructor, property, event and field hooks are
 * empty, and it has no attribute-query method. Each member is described by its return type and
 * parameters through the inherited addMethodData helper.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Attribute;
import system.Reflection.ParameterInfo;
import system.Type;

public interface ICustomTypeDescriptor extends ITypeable {

    public static final long serialVersionUID = 0x00CAFFEE;
    public static final long versionSignature = 0x50D1ACA1;

    public AttributeCollection GetAttributes();

    public String GetClassName();

    public String GetComponentName();

    public TypeConverter GetConverter();

    public EventDescriptor GetDefaultEvent();

    public PropertyDescriptor GetDefaultProperty();

    public Object GetEditor(final Type editorBaseType);

    public EventDescriptorCollection GetEvents();

    public EventDescriptorCollection GetEvents(final Attribute[] arr);

    public PropertyDescriptorCollection GetProperties();

    public PropertyDescriptorCollection GetProperties(final Attribute[] arr);

    public Object GetPropertyOwner(final PropertyDescriptor pd);

    /**
     * None of the Get* members is also recorded as a property, unlike the get_ accessors in
     * IComponent or IDataErrorInfo; everything appears only through createMethodData.
     */
    public static class ICustomTypeDescriptorAttrib extends TypeInfo implements
            Cloneable {

        public static final long serialVersionUID = 0x00CAFFEE;
        public static final long versionSignature = 0x50D1ACA1;
        public static final ICustomTypeDescriptorAttrib _INSTANCE = ICustomTypeDescriptorAttrib.createInstance();

        public ICustomTypeDescriptorAttrib() {
        }

        /**
         * Entries follow the interface's declaration order, one fresh array each. Slot 0 names the
         * return type with a null name at position 0, and any parameter follows at position 1. For
         * example, GetEditor gets a two-slot array: the Object return, then editorBaseType of type
         * Type.
         */
        public void createMethodData() {
            Object unused = null;
            unused = null;
            unused = null;
            unused = null;
            unused = null;
            unused = null;
            unused = null;
            unused = null;
            unused = null;
            unused = null;
            unused = null;
            unused = null;
            ParameterInfo[] paramInfo;
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.AttributeCollection", 0, 0);
            this.addMethodData("GetAttributes", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("GetClassName", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("GetComponentName", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.TypeConverter", 0, 0);
            this.addMethodData("GetConverter", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.EventDescriptor", 0, 0);
            this.addMethodData("GetDefaultEvent", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptor", 0, 0);
            this.addMethodData("GetDefaultProperty", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[2];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("editorBaseType", "System.Type", 1, 0);
            this.addMethodData("GetEditor", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.EventDescriptorCollection", 0, 0);
            this.addMethodData("GetEvents", null, 1478, 0, null, null, paramInfo);
            // This second GetEvents entry has the same name and return type as the one before and
            // is told apart only by the Attribute[] parameter in slot 1; the GetProperties pair
            // below follows the same pattern.
            paramInfo = new ParameterInfo[2];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.EventDescriptorCollection", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("arr", "System.Attribute[]", 1, 0);
            this.addMethodData("GetEvents", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptorCollection", 0, 0);
            this.addMethodData("GetProperties", null, 1478, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[2];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptorCollection", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("arr", "System.Attribute[]", 1, 0);
            this.addMethodData("GetProperties", null, 1478, 0, null, null, paramInfo);
            // GetPropertyOwner is the last of the twelve registered entries; it takes pd, a
            // PropertyDescriptor, and returns Object.
            paramInfo = new ParameterInfo[2];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("pd", "System.ComponentModel.PropertyDescriptor", 1, 0);
            this.addMethodData("GetPropertyOwner", null, 1478, 0, null, null, paramInfo);
        }

        public void createConstructorData() {
        }

        /**
         * No property entries are added, so a change to a member's registration belongs in
         * createMethodData alone.
         */
        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // The short name is null, consistent with this descriptor having no attribute-query
            // method.
            this.addTypeData("System.ComponentModel.ICustomTypeDescriptor", "System", 161, null);
        }

        public ICustomTypeDescriptorAttrib(ITypeable type) {
            super(type);
        }

        public static ICustomTypeDescriptorAttrib createInstance() {
            return new ICustomTypeDescriptorAttrib();
        }
    }
}
