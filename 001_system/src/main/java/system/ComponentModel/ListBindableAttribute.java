/*
 * Marks whether a list can be bound, storing one boolean flag. The flag is set directly or from an
 * integer where zero means false. Three shared instances cover the common values, and equality,
 * hashing and IsDefaultAttribute all derive from the flag. Both equality and hashing go through
 * ClrBoolean: equals boxes the two flags, and hashCode wraps the attribute in BindableFieldRef, a
 * live view over the private field. The nested metadata class registers the members with TypeInfo,
 * and _GetType returns its shared instance.
 */
package system.ComponentModel;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeTargets;
import system.AttributeUsageAttribute;
import system.ClrBoolean;
import system.Reflection.ParameterInfo;
import system.Type;

public final class ListBindableAttribute extends Attribute implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /** @hidden */ static private Class thisClass;

    /**
     * Default and Yes are separate objects with the same true flag, so any test for the default
     * must use equals rather than identity, as IsDefaultAttribute does.
     */
    public static final ListBindableAttribute Default = new ListBindableAttribute(true);
    public static final ListBindableAttribute No = new ListBindableAttribute(false);
    public static final ListBindableAttribute Yes = new ListBindableAttribute(true);

    private boolean bindable;

    public ListBindableAttribute(boolean listBindable) {
        super();
        this.bindable = listBindable;
    }

    public ListBindableAttribute(int flags) {
        super();
        // Only zero gives false. Any other value, for example 1, 2 or -1, makes the attribute
        // bindable.
        if (flags == 0) {

            this.bindable = false;
        }
        else {

            this.bindable = true;
        }
    }

    public boolean equals(Object obj) {
        Object other = null;
        // The box is created before the type check but is used only after it passes.
        ClrBoolean boxedValue = Boxer.Box(false);
        other = (obj instanceof ListBindableAttribute) ? (ListBindableAttribute)obj : null;
        if (other == null) {
            return false;
        }
        // The other attribute's flag goes into the box as 1 or 0. ClrBoolean.equals then compares
        // that box with this attribute's flag, boxed the same way.
        boxedValue.setValue(((ListBindableAttribute)obj).get_ListBindable() ? 1 : 0);
        return boxedValue.equals(Boxer.Box(this.bindable));
    }

    public int hashCode() {
        // A fresh view reads this.bindable through getValue, so the hash is whatever
        // ClrBoolean.hashCode gives for the current flag.
        return new ListBindableAttribute.BindableFieldRef(this).hashCode();
    }

    public boolean IsDefaultAttribute() {
        // Default's flag is true, so this answers whether this attribute's flag is true in the
        // sense of equals.
        return this.equals(ListBindableAttribute.Default);
    }

    public boolean get_ListBindable() {
        return this.bindable;
    }

    public Type _GetType() throws ClassNotFoundException {
        // Loads and caches this class once. Only an instance of exactly this class gets the shared
        // metadata; any other class gets null.
        if (ListBindableAttribute.thisClass == null)
            ListBindableAttribute.thisClass = Class.forName("system.ComponentModel.ListBindableAttribute");
        return ((Type)(ListBindableAttribute.thisClass == this.getClass() ? ListBindableAttributeAttrib._INSTANCE : null));
    }

    public ListBindableAttribute(ITypeable refObj) {
        super(refObj);
    }

    public static class ListBindableAttributeAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final ListBindableAttributeAttrib _INSTANCE = new ListBindableAttributeAttrib();

        private static Type attributeUsageType;

        public ListBindableAttributeAttrib() {
        }

        public void createMethodData() {
            ParameterInfo[] tempParams = null;
            tempParams = new ParameterInfo[2];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            tempParams[1] = TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
            this.addMethodData("Equals", "equals", 198, 0, null, null, tempParams);
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("GetHashCode", "hashCode", 198, 0, null, null, tempParams);
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("IsDefaultAttribute", null, 198, 0, null, null, tempParams);
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("get_ListBindable", null, 2182, 0, null, null, tempParams);
        }

        public void createConstructorData() {
            ParameterInfo[] tempParams = null;

            tempParams = new ParameterInfo[2];
            tempParams[1] = TypeInfo.createParameterInfo("listBindable", "System.Boolean", 1, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, tempParams);
            tempParams = new ParameterInfo[2];
            tempParams[1] = TypeInfo.createParameterInfo("flags", "System.ComponentModel.BindableSupport", 1, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, tempParams);
            this.addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData() {
            this.addPropertyData("ListBindable", "System.Boolean", 0, "get_ListBindable", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            // Lists the three shared instances as well as the private flag that all of them carry.
            this.addFieldData("Default", "System.ComponentModel.ListBindableAttribute", 54, null);
            this.addFieldData("No", "System.ComponentModel.ListBindableAttribute", 54, null);
            this.addFieldData("Yes", "System.ComponentModel.ListBindableAttribute", 54, null);
            this.addFieldData("bindable", "System.Boolean", 1, null);
        }

        public void createTypeData() {
            this.addTypeData("System.ComponentModel.ListBindableAttribute", "System", 1048833, "ListBindableAttribute");
        }

        // Supplies the AttributeUsage declared on this attribute type.
        public Object[] ListBindableAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException {
            // Uses the same one-slot answer shape as the other attributes, but the usage here
            // covers AttributeTargets.All, forbids multiple use and sets Inherited to true. A
            // defined query gets boxed true, and any other attribType leaves the slot null.
            Object[] customAttribute = null;
            customAttribute = new Object[1];
            if (ListBindableAttributeAttrib.attributeUsageType == null) {
                ListBindableAttributeAttrib.attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(ListBindableAttributeAttrib.attributeUsageType))) {
                if (isDefined == false) {
                    customAttribute[0] = new AttributeUsageAttribute(AttributeTargets.All);
                    ((AttributeUsageAttribute)(customAttribute[0])).set_AllowMultiple(false);
                    ((AttributeUsageAttribute)(customAttribute[0])).set_Inherited(true);
                }
                else {
                    if (attribType != null) {
                        customAttribute[0] = Boxer.Box(true);
                    }
                }
            }
            return customAttribute;
        }

        public ListBindableAttributeAttrib(ITypeable refObj) {
            super(refObj);
        }
    }

    // Boolean view backed by the bindable field of its owner.
    public static class BindableFieldRef extends ClrBoolean implements Cloneable {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	
        /**
         * No copy of the flag is taken: every read and write goes straight to this owner's field,
         * so writes change the attribute itself.
         */
        private ListBindableAttribute owner;

        @Override
        public int getValue() {
            // Reads the flag again on each call, giving 1 for true and 0 for false.
            return this.owner.bindable ? 1 : 0;
        }

        @Override
        public void setValue(int value) {
            // Any non-zero value stores true, so setValue(5) makes the owner bindable and
            // setValue(0) clears the flag.
            this.owner.bindable = (value != 0);
        }

        public BindableFieldRef(ListBindableAttribute owner) {
            super();
            // getValue and setValue both dereference owner, so it must be non-null before either
            // is called.
            this.owner = owner;
        }

    }

}
