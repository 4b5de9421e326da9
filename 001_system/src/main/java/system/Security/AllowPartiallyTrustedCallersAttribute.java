package system.Security;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Attribute marking code as callable by partially trusted callers. Its
 * reflection metadata is supplied by the nested TypeInfo class.
 */
public final class AllowPartiallyTrustedCallersAttribute 
                                            extends Attribute
implements ITypeableImplementable, Cloneable
{
    /** MAGIC VERSION UID */
    public static final long serialVersionUID = 13303790L;
        
    /**
     * Kept alongside serialVersionUID; every TypeInfo class in this package carries the same pair
     * of values.
     */
    public static final long versionSignature = 1355918497L;

    /**
     * Cached class of this type, used to tell it apart from subclasses.
     */
    private static Class thisClass = null;
        
    /**
     * TypeInfo class for the AllowPartiallyTrustedCallersAttribute class.
     */
    public static class AllowPartiallyTrustedCallersAttributeAttrib 
                                            extends TypeInfo
    implements Cloneable
    {
        /**
         * MAGIC VERSION UID
         */
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        /**
         * Used by createInstance to build the shared _INSTANCE.
         */
        public AllowPartiallyTrustedCallersAttributeAttrib()
        {
        }

        public AllowPartiallyTrustedCallersAttributeAttrib(ITypeable stub)
        {
            super(stub);
        }
        
        /**
         * Create a default instance.
         */
        public static final AllowPartiallyTrustedCallersAttributeAttrib _INSTANCE
                                                            = createInstance();
                          
        /**
         * Create an instance of this class.
         * @returns an instance.
         */
        public static AllowPartiallyTrustedCallersAttributeAttrib 
                                                    createInstance()
        {
            // A new object on every call; the shared copy is _INSTANCE.
            return new AllowPartiallyTrustedCallersAttributeAttrib();
        }

        /**
         * Create an AttributeUsageAttribute for the given targets.
         */
        public static AttributeUsageAttribute 
                                    createAttributeUsageAttribute(int targets)
        {
            return new AttributeUsageAttribute(targets);
        }
                 
        /**
         * Create the method information for this TypeInfo class.
         */
        public void createMethodData()
        {
        }
           
        /**
         * Create the constructor info for this TypeInfo class.
         */
        public void createConstructorData()
        {
            ParameterInfo [] pia = null;            
            pia = new ParameterInfo[1];
            // One empty parameter slot, which here stands for a constructor taking no arguments.
            addConstructorData(".ctor", 6278, 0, null, null, pia);
        }
            
        /**
         * Create the property information for this TypeInfo class.
         */
        public void createPropertyData()
        {
        }
            
        /**
         * Create the event information for this TypeInfo class.
         */
        public void createEventData()
        {
        }
            
        /**
         * Create the field information for this TypeInfo class.
         */
        public void createFieldData()
        {
        }
                    
        /**
         * Create the type data for this TypeInfo class.
         */
        public void createTypeData()
        {
            // The CLR full name and the corlib assembly are the identity under which reflection
            // finds this type.
            addTypeData(
                    "System.Security.AllowPartiallyTrustedCallersAttribute",
                    "corlib",
                    1048833,
                    "AllowPartiallyTrustedCallersAttribute");
        }
         
        /**
         * Returns the attributes applied to this attribute class.
         * @param target the requested attribute type.
         * @param inherited when true, a boxed flag is returned instead of
         * the AttributeUsageAttribute instance.
         * @returns an array holding the matching attribute, if any.
         */
        public Object [] AllowPartiallyTrustedCallersAttribute
                                            (Type target, boolean inherited)
                                                throws ClassNotFoundException 
        {
            // Always one slot; when the target does not match, the caller gets a one-element array
            // holding null rather than an empty array.
            Object [] attributes = new Object [1];
            
            // Resolve and cache the AttributeUsageAttribute type
            if (attributeUsageType == null)
            {
                // The CLR name is mapped to its Java class name, so the lookup runs through
                // Class.forName and can throw ClassNotFoundException.
                final String javaName = TypeUtils.getJavaClassName
                    ("System.AttributeUsageAttribute");
                // Cached in a static field so the class lookup runs only on the first call;
                // concurrent first calls may each resolve it, and the last write wins.
                attributeUsageType = 
                    Type.GetTypeFromHandle(java.lang.Class.forName(javaName));
            }

            // If the target is an AttributeUsage attribute
            if (target.IsAssignableFrom
                (Type.GetTypeFromHandle(attributeUsageType)))
            {
                // With inherited false, a fresh AttributeUsageAttribute is built on every call, so
                // callers may change it without affecting later calls.
                if (inherited == false)
                {
                    // Targets flag 1 (assembly)
                    attributes[0] = 
                        AllowPartiallyTrustedCallersAttributeAttrib.
                        createAttributeUsageAttribute
                        (1);
                    
                    // AllowMultiple: the attribute may be applied only once.
                                                                                                                                                            
                    ((AttributeUsageAttribute)attributes[0]).
                        set_AllowMultiple(false);
                    
                    // Inherited: not reflected in derived classes.
                    
                    ((AttributeUsageAttribute)attributes[0]).
                        set_Inherited(false);
                }
                else
                if (target != null)
                {
                    // With inherited true, a boxed true takes the place of the usage attribute;
                    // this branch is reached only when target passed the IsAssignableFrom call
                    // above.
                    attributes[0] = Boxer.Box(true);                                   
                }
            }
            // Slot 0 stays null when target is not assignable from the AttributeUsageAttribute
            // type.
            return attributes;
        }

        /**
         * A Type variable for use with System.AttributeUsageAttribute
         */
        private static Type attributeUsageType;        
    }
    
    /**
     * Create an instance of AllowPartiallyTrustedCallersAttribute
     */
    public AllowPartiallyTrustedCallersAttribute()
    {
    }
        
    /**
     * Returns the TypeInfo for this exact class, or null for subclasses.
     */
    public Type _GetType() 
        throws ClassNotFoundException
    {
        // The class is resolved lazily by name and cached, so later calls skip the Class.forName
        // lookup.
        if (thisClass == null)
            thisClass = java.lang.Class.forName(
            "system.Security.AllowPartiallyTrustedCallersAttribute");                
        // The comparison is by exact class, so a subclass gets null instead of this class's
        // TypeInfo.
        Type type = 
                    thisClass != getClass() ? null
                    : AllowPartiallyTrustedCallersAttributeAttrib._INSTANCE;
        return type;
    }
            
    /**
     * Stub constructor passes straight to Attribute and does no other setup.
     */
    public AllowPartiallyTrustedCallersAttribute(ITypeable stub)
    {
        super(stub);
    }
}
