/*
 * Marks a class with one fixed boolean, NeedsTag. It is false for the no-argument constructor and
 * is otherwise what the caller passed. The nested Attrib registers the getter, the property, both
 * public constructors, the field and the type with TypeInfo. It also answers attribute-usage
 * queries by building a usage limited to AttributeTargets.Class. _GetType caches the runtime class
 * and returns the shared Attrib instance for this exact class.
 */
package system.Web.UI;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeTargets;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class ConstructorNeedsTagAttribute extends Attribute implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * No setter exists, so the value chosen at construction stays fixed for the life of the
     * instance.
     */
    private boolean needsTag;

    public ConstructorNeedsTagAttribute()
    {
        super();
        // Writes the value a Java boolean field already starts with, so it only makes the
        // no-argument meaning explicit.
        needsTag = false;
    }

    public ConstructorNeedsTagAttribute(boolean needsTag)
    {
        super();
        this.needsTag = needsTag;
    }

    public boolean get_NeedsTag()
    {
        return needsTag;
    }

    /**
     * Leaves needsTag at Java's default of false.
     */
    public ConstructorNeedsTagAttribute(ITypeable param)
    {
        super(param);
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("system.Web.UI.ConstructorNeedsTagAttribute");
        // The class is final, so the exact class test matches every instance of it, whichever
        // constructor created it.
        return this.getClass() == thisClass? ConstructorNeedsTagAttributeAttrib._INSTANCE: null;
    }

    public static class ConstructorNeedsTagAttributeAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final ConstructorNeedsTagAttribute.ConstructorNeedsTagAttributeAttrib _INSTANCE = createInstance();
        /**
         * Resolved lazily on the first usage query, then reused by all later queries.
         */
        private static Type attributeUsageType;

        // Supplies the AttributeUsage metadata for this attribute type
        public Object[] ConstructorNeedsTagAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Always returns a one-element array. Slot 0 stays null when the query does not
            // concern AttributeUsageAttribute.
            Object result[] = {
                null
            };
            // The .NET type name is first mapped to a Java class name by TypeUtils. A failed load
            // propagates as ClassNotFoundException.
            if (attributeUsageType == null)
                attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            // Matches when attribType is AttributeUsageAttribute or one of its base types; for
            // example, a query for System.Attribute also matches.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
            {
                // Not defined: the caller receives a fresh AttributeUsageAttribute restricted to
                // classes. Defined: the caller receives boxed true.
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
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)
            };
            // The getter has only a return slot, typed System.Boolean, and takes no arguments.
            addMethodData("get_NeedsTag", null, 2182, 0, null, null, parameters);
        }
        public void createPropertyData()
        {
            // Ties the NeedsTag property to get_NeedsTag; no setter name is given.
            addPropertyData("NeedsTag", "System.Boolean", 0, "get_NeedsTag", null, null, null);
        }
        public void createConstructorData()
        {
            ParameterInfo parameters[] = {
                null
            };
            // The no-argument constructor is registered first. Its array holds only the null
            // return slot.
            addConstructorData(".ctor", 6278, 0, null, null, parameters);
            ParameterInfo parameters1[] = {
                null, TypeInfo.createParameterInfo("needsTag", "System.Boolean", 1, 0)
            };
            // The boolean constructor follows, with needsTag at position 1.
            addConstructorData(".ctor", 6278, 0, null, null, parameters1);
        }
        public void createEventData()
        {
        }
        public void createFieldData()
        {
            addFieldData("needsTag", "System.Boolean", 1, null);
        }
        public void createTypeData()
        {
            // Unlike the plain builder types, attribute types pass their short name as the last
            // argument.
            addTypeData("System.Web.UI.ConstructorNeedsTagAttribute", "System.Web", 1048833, "ConstructorNeedsTagAttribute");
        }
        public static ConstructorNeedsTagAttribute.ConstructorNeedsTagAttributeAttrib createInstance()
        {
            return new ConstructorNeedsTagAttribute.ConstructorNeedsTagAttributeAttrib();
        }
        public static AttributeUsageAttribute createAttributeUsage(int validOn)
        {
            return new AttributeUsageAttribute(validOn);
        }
        public ConstructorNeedsTagAttributeAttrib(ITypeable param)
        {
            super(param);
        }
        public ConstructorNeedsTagAttributeAttrib()
        {
        }
    }


}
