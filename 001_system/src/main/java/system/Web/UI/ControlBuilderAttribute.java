/*
 * An attribute that names a builder Type. Its static Default holds a null builder type. Equality
 * looks only at builderType through Compare.cmp, and IsDefaultAttribute is simply equality with
 * Default. The nested Attrib registers the getter and property, Equals and GetHashCode under their
 * Java names, IsDefaultAttribute, the constructor and the static initializer, and both fields. It
 * answers attribute-usage queries by building a usage limited to classes. _GetType returns the
 * shared Attrib for this exact final class.
 */
package system.Web.UI;

import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeTargets;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class ControlBuilderAttribute extends Attribute implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * Assigned only in the constructors. No setter exists, so it never changes after construction.
     */
    private Type builderType;
    /**
     * Built through createInstance(null) when the class initializes. Every IsDefaultAttribute call
     * compares against this one shared instance.
     */
    public static final ControlBuilderAttribute Default = createInstance(null);

    public ControlBuilderAttribute(Type builderType)
    {
        super();
        this.builderType = builderType;
    }

    public Type get_BuilderType()
    {
        return builderType;
    }

    public boolean equals(Object obj)
    {
        boolean isEquals = false;
        // instanceof is false for null and for every other type, so both cases return false before
        // any field is read.
        ControlBuilderAttribute attr = obj instanceof ControlBuilderAttribute? (ControlBuilderAttribute)obj: null;
        if (attr == null)
            return false;
        // Only builderType takes part. For example, two instances built with the same Type compare
        // equal whatever state Attribute holds.
        isEquals = Compare.cmp(((ControlBuilderAttribute)obj).builderType, builderType);
        return isEquals;
    }
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * For example, createInstance(null).IsDefaultAttribute() compares a null builder type with
     * Default's null through Compare.cmp.
     */
    public boolean IsDefaultAttribute()
    {
        return equals(Default);
    }

    public ControlBuilderAttribute(ITypeable param)
    {
        super(param);
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("system.Web.UI.ControlBuilderAttribute");
        // The class is final, so every instance passes the exact class test.
        return this.getClass() == thisClass? ControlBuilderAttributeAttrib._INSTANCE: null;
    }

    /**
     * The static factory that the Default field uses, so Default is built the same way as a direct
     * constructor call.
     */
    public static ControlBuilderAttribute createInstance(Type builderType)
    {
        return new ControlBuilderAttribute(builderType);
    }
    public static class ControlBuilderAttributeAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final ControlBuilderAttribute.ControlBuilderAttributeAttrib _INSTANCE = createInstance();
        /**
         * Resolved on the first usage query and shared by all later ones.
         */
        private static Type attributeUsageType;

        // Supplies the AttributeUsage metadata for this attribute type
        public Object[] ControlBuilderAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Always one slot. It stays null unless the query concerns AttributeUsageAttribute or
            // a base type of it.
            Object result[] = {
                null
            };
            if (attributeUsageType == null)
                attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            // True when AttributeUsageAttribute can be assigned to attribType; for example, a
            // query for System.Object matches.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
            {
                // Not defined: the caller receives a new usage valid on classes only. Defined: the
                // caller receives boxed true.
                if (!isDefined)
                {
                    result[0] = createAttributeUsage(AttributeTargets.Class);
                }
                else if (attribType != null)
                {
                    result[0] = Boxer.Box(true);
                }
            }
            return result;
        }
        public void createMethodData()
        {
            ParameterInfo parameters[] = {
                TypeInfo.createParameterInfo(null, "System.Type", 0, 0)
            };
            addMethodData("get_BuilderType", null, 2182, 0, null, null, parameters);
            ParameterInfo parameters1[] = {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("obj", "System.Object", 1, 0)
            };
            // The second argument maps the .NET name to the Java method equals. Methods that keep
            // their own name pass null there.
            addMethodData("Equals", "equals", 198, 0, null, null, parameters1);
            ParameterInfo parameters2[] = {
                TypeInfo.createParameterInfo(null, "System.Int32", 0, 0)
            };
            // Maps GetHashCode to Java's hashCode in the same way. The return slot is typed
            // System.Int32.
            addMethodData("GetHashCode", "hashCode", 198, 0, null, null, parameters2);
            ParameterInfo parameters3[] = {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("IsDefaultAttribute", null, 198, 0, null, null, parameters3);
        }
        public void createPropertyData()
        {
            // Exposes BuilderType through get_BuilderType only, with no setter.
            addPropertyData("BuilderType", "System.Type", 0, "get_BuilderType", null, null, null);
        }
        public void createConstructorData()
        {
            ParameterInfo parameters1[] = {
                null, TypeInfo.createParameterInfo("builderType", "System.Type", 1, 0)
            };
            addConstructorData(".ctor", 6278, 0, null, null, parameters1);
            ParameterInfo parameters[] = {
                null
            };
            // Describes the static initializer that creates Default. Its array has only the null
            // return slot.
            addConstructorData(".cctor", 6289, 0, null, null, parameters);
        }
        public void createEventData()
        {
        }
        public void createFieldData()
        {
            addFieldData("builderType", "System.Type", 1, null);
            // Registers the static Default next to the instance field builderType.
            addFieldData("Default", "System.Web.UI.ControlBuilderAttribute", 54, null);
        }
        public void createTypeData()
        {
            addTypeData("System.Web.UI.ControlBuilderAttribute", "System.Web", 1048833, "ControlBuilderAttribute");
        }
        public static ControlBuilderAttribute.ControlBuilderAttributeAttrib createInstance()
        {
            return new ControlBuilderAttribute.ControlBuilderAttributeAttrib();
        }
        public static AttributeUsageAttribute createAttributeUsage(int validOn)
        {
            return new AttributeUsageAttribute(validOn);
        }
        public ControlBuilderAttributeAttrib(ITypeable param)
        {
            super(param);
        }
        public ControlBuilderAttributeAttrib()
        {
        }
    }

}
