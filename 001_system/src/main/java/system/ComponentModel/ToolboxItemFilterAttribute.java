/*
 * Attribute carrying a filter string and an int filter type. Equality requires both values to
 * match, while Match compares only the filter string. So two attributes with the same string but
 * different types match without being equal. TypeId appends the filter string to the base id, and
 * hashCode hashes the string joined with the type's ToolboxItemFilterType text, which keeps the
 * hash in step with equals. The nested metadata class registers the members and answers
 * attribute-usage queries, marking the attribute as allowing multiple instances and as inherited.
 */
package system.ComponentModel;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * A class used to indicate that the specified toolbox strings
 * are filtered on the specified toolbox item.
 */
public final class ToolboxItemFilterAttribute extends Attribute implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * Stored as given; no constructor here rejects null.
     */
    private String Filter;
    /**
     * Raw int value of the filter type, read back by get_FilterType and compared in equals.
     */
    private int ItemFilterType;


    public ToolboxItemFilterAttribute(String filterString)
    {
        super();

        Filter = filterString;
        // The single-argument form stores 0 as the filter type, the same as passing 0 to the
        // two-argument constructor.
        ItemFilterType = 0;
    }


    public ToolboxItemFilterAttribute(String filterString, int filterType)
    {
        super();

        Filter = filterString;
        ItemFilterType = filterType;
    }


    public String get_FilterString()
    {
        return Filter;
    }


    public int get_FilterType()
    {
        return ItemFilterType;
    }


    public Object get_TypeId()
    {
        // The filter string is appended to the base type id, so instances with the same base id
        // but different filter strings get different ids.
        return StringStaticWrapper.Concat(super.get_TypeId(), Filter);
    }


    public boolean equals(Object obj)
    {
        ToolboxItemFilterAttribute attr;

        Object objectAsObject = null;

        objectAsObject = obj;

        // A null or non-ToolboxItemFilterAttribute argument returns false before the identity
        // shortcut is tested.
        attr = objectAsObject instanceof ToolboxItemFilterAttribute ? (ToolboxItemFilterAttribute) objectAsObject : null;

        if (attr == null)
        {
            return false;
        }

        if (obj == this)
        {
            return true;
        }

        // Both fields must agree: ("abc", 1) against ("abc", 2) passes the string test, then
        // Compare.cmp on 1 and 2 gives false.
        if (StringStaticWrapper.op_Equality(((ToolboxItemFilterAttribute) obj).get_FilterString(), Filter))
        {
            return Compare.cmp(((ToolboxItemFilterAttribute) obj).get_FilterType(), ItemFilterType);
        }
        return false;
    }


    public int hashCode()
    {
        String filter = null;
        int filterType = 0;
        ToolboxItemFilterType filterTypeAsFilterType = null;

        filter = Filter;
        filterType = ItemFilterType;
        // The int is wrapped in a ToolboxItemFilterType so its toString text, not the bare number,
        // is joined to the filter string. Equal string and type then produce the same text and
        // hash, as equals requires.
        filterTypeAsFilterType = new ToolboxItemFilterType();
        filterTypeAsFilterType.value__ = filterType;

        return ObjectStaticWrapper.hashCode(StringStaticWrapper.Concat(filter, filterTypeAsFilterType.toString()));
    }


    public boolean Match(Object obj)
    {
        ToolboxItemFilterAttribute attr;
        Object objectAsObject = null;

        objectAsObject = obj;

        attr = objectAsObject instanceof ToolboxItemFilterAttribute ? (ToolboxItemFilterAttribute) objectAsObject : null;

        if (attr == null)
        {
            return false;
        }

        // Unlike equals, the filter type is ignored, so a true result here does not imply
        // equality.
        return StringStaticWrapper.op_Equality(((ToolboxItemFilterAttribute) obj).get_FilterString(), Filter);
    }


    /**
     * Returns the metadata instance only when the runtime class is exactly
     * ToolboxItemFilterAttribute.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("system.ComponentModel.ToolboxItemFilterAttribute");
        }

        boolean test = thisClass == this.getClass();

        return test ? ToolboxItemFilterAttributeAttrib._INSTANCE : null;
    }


    public ToolboxItemFilterAttribute(ITypeable instance)
    {
        super(instance);

    }


    /**
     * Reflection metadata for ToolboxItemFilterAttribute, including the attribute-usage answer
     * built by the method named after the attribute.
     */
    public static class ToolboxItemFilterAttributeAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Cached Type for System.AttributeUsageAttribute, filled on the first usage query.
         */
        private static Type attributeUsageType;

        public static final ToolboxItemFilterAttributeAttrib _INSTANCE = __CreateClass__0x00000000();


        public ToolboxItemFilterAttributeAttrib()
        {
        }


        public void createMethodData()
        {

            ParameterInfo[] parameters;

            // Getters take no parameters, so each array holds only the return type in slot 0.
            parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.String", 0, 0);

            addMethodData("get_FilterString", null, 2182, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.ComponentModel.ToolboxItemFilterType", 0, 0);

            addMethodData("get_FilterType", null, 2182, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Object", 0, 0);

            addMethodData("get_TypeId", null, 2246, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);

            // These entries pass the Java method names equals and hashCode as the second argument,
            // since they differ from the registered names.
            addMethodData("Equals", "equals", 198, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Int32", 0, 0);

            addMethodData("GetHashCode", "hashCode", 198, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);

            addMethodData("Match", null, 198, 0, null, null, parameters);
        }


        public void createConstructorData()
        {

            ParameterInfo[] parameters;

            // Slot 0 stays unset and the constructor parameters start at slot 1, matching the
            // indices passed as the third argument.
            parameters = new ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("filterString", "System.String", 1, 0);

            addConstructorData(".ctor", 6278, 0, null, null, parameters);

            parameters = new ParameterInfo[3];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("filterString", "System.String", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("filterType", "System.ComponentModel.ToolboxItemFilterType", 2, 0);

            addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }


        public void createPropertyData()
        {
            // Each property is read-only, naming only its getter.
            addPropertyData("FilterString", "System.String", 0, "get_FilterString", null, null, null);
            addPropertyData("FilterType", "System.ComponentModel.ToolboxItemFilterType", 0, "get_FilterType", null, null, null);
            addPropertyData("TypeId", "System.Object", 0, "get_TypeId", null, null, null);
        }


        public void createEventData()
        {
        }


        public void createFieldData()
        {
            // Registers the two private fields that back FilterString and FilterType.
            addFieldData("Filter", "System.String", 1, null);
            addFieldData("ItemFilterType", "System.ComponentModel.ToolboxItemFilterType", 1, null);
        }


        public void createTypeData()
        {
            addTypeData("System.ComponentModel.ToolboxItemFilterAttribute", "System", 1057025, "ToolboxItemFilterAttribute");
        }


        /**
         * Returns the attribute usage of this attribute, or a boxed true
         * when only asked whether it is defined.
         */
        public Object[] ToolboxItemFilterAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object runtimeTypeObject = null;

            // The result always has one element, which stays null when attribType cannot be
            // assigned from AttributeUsageAttribute.
            Object[] results = new Object[1];

            if (attributeUsageType == null)
            {
                attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            }

            // Only queries for attribute usage are answered; any other attribute type leaves
            // results[0] as null.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
            {
                if (!isDefined)
                {
                    // The usage is built from the constructor argument 4, then set to allow
                    // multiple instances and to be inherited.
                    runtimeTypeObject = __CreateClass__0x00000002(4);

                    results[0] = runtimeTypeObject;

                    ((AttributeUsageAttribute) results[0]).set_AllowMultiple(true);
                    ((AttributeUsageAttribute) results[0]).set_Inherited(true);
                }
                else if (attribType != null)
                {
                    // When the caller only asks whether the attribute is defined, a boxed true is
                    // returned instead of the usage object.
                    results[0] = Boxer.Box(true);
                }
            }

            return results;
        }


       public ToolboxItemFilterAttributeAttrib(ITypeable instance)
        {
            super(instance);
        }


        public static ToolboxItemFilterAttributeAttrib __CreateClass__0x00000000()
        {
            return new ToolboxItemFilterAttributeAttrib();
        }


        /**
         * Factory used by the usage query to build the AttributeUsageAttribute it returns.
         */
        public static AttributeUsageAttribute __CreateClass__0x00000002(int validOn)
        {
            return new AttributeUsageAttribute(validOn);
        }


    }


}
