/*
 * Defines a final, parameterless attribute and a nested metadata class that describes it. The
 * metadata registers one constructor, a type record carrying the simple name, and a method that
 * answers attribute-usage queries. _GetType caches the Java Class of the attribute on first use
 * and returns the shared metadata instance when the runtime class matches it. The query method
 * resolves the Type for System.AttributeUsageAttribute on first use and caches it in a static
 * field. It then fills a one-element result array according to the inherited flag.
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

public final class IgnoreUnknownContentAttribute extends Attribute implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public IgnoreUnknownContentAttribute() {}

    public Type _GetType()
        throws ClassNotFoundException
    {
        // The class is resolved by name on the first call and kept in thisClass for later calls.
        if(thisClass == null)
            thisClass = Class.forName("system.Web.UI.IgnoreUnknownContentAttribute");
        // The shared descriptor is returned only when the runtime class is exactly this class;
        // otherwise the result is null.
        boolean flag = thisClass == getClass();
        return ((flag) ? IgnoreUnknownContentAttributeAttrib._INSTANCE : null);
    }

    public IgnoreUnknownContentAttribute(ITypeable obj)
    {
        super(obj);
    }

    public static class IgnoreUnknownContentAttributeAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IgnoreUnknownContentAttributeAttrib _INSTANCE = createClass();

        public IgnoreUnknownContentAttributeAttrib() {}

        public void createMethodData() {}

        public void createConstructorData() 
        {
            // A one-slot array with nothing filled describes the constructor that takes no
            // arguments.
            ParameterInfo parameters[] = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.IgnoreUnknownContentAttribute", "System.Web", 0x100100, "IgnoreUnknownContentAttribute");
        }

        public Object[] IgnoreUnknownContentAttribute(Type attributeType, boolean inherited)
            throws ClassNotFoundException
        {
            // The array always has length one; slot 0 stays null when attributeType is not
            // assignable from the AttributeUsageAttribute type.
            Object returnAttributeArray[] = new Object[1];
            if(type == null)
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            // Example: when the query matches with inherited false, slot 0 receives an
            // AttributeUsageAttribute built with AttributeTargets.Property; with inherited true,
            // it receives the boxed value true instead.
            if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(type)))
                if(!inherited)
                    returnAttributeArray[0] = createAttributeUsageAttribute(AttributeTargets.Property);
                else
                if(attributeType != null)
                    returnAttributeArray[0] = Boxer.Box(true);
            return returnAttributeArray;
        }

        public IgnoreUnknownContentAttributeAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static IgnoreUnknownContentAttributeAttrib createClass() 
        {
            return new IgnoreUnknownContentAttributeAttrib();
        }

        /**
         * Factory that builds the usage attribute from the given targets value.
         */
        public static AttributeUsageAttribute createAttributeUsageAttribute(int i) 
        {
            return new AttributeUsageAttribute(i);
        }

        /**
         * Cache of the resolved Type, filled on the first query and shared by all descriptor
         * instances.
         */
        private static Type type;
    }

    private static Class thisClass = null;

}
