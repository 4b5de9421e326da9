/*
 * Models a boolean attribute that says whether something is localizable, with shared Default, No
 * and Yes instances, and judges equality and default-ness only by the stored flag. A nested
 * reference class exposes that flag as a read/write integer (nonzero means true) over a given
 * attribute, and hashCode is delegated to such a wrapper. A nested descriptor registers the type's
 * methods, constructors, property and fields under their CLR names. Its single instance, built at
 * class initialisation, is what _GetType hands out.
 */
package system.ComponentModel;

import clr.compiler.Compare;
import clr.compiler.ITypeable;

import system.AttributeTargets;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;

public final class LocalizableAttribute extends
                                       system.Attribute
    implements Cloneable,
               clr.compiler.ITypeableImplementable {
    
    /** The <tt>serialVersionUID</tt> for this class. */
    public static final long serialVersionUID = 13303790L;
    
    /** The <tt>versionSignature</tt> for this class. */
    public static final long versionSignature = 1355918497L;
    
    
    /**
     * Default and No both hold false, so they are equal by value though they are distinct objects;
     * IsDefaultAttribute compares against Default's flag.
     */
    public static final LocalizableAttribute Default;
    
    public static final LocalizableAttribute No;
    
    public static final LocalizableAttribute Yes;
    
    /**
     * Set by the boolean constructor and otherwise written only through
     * LocalizableBooleanRef.setValue.
     */
    private boolean localizable;
    
    static {
        Default = new LocalizableAttribute(false);
        No = new LocalizableAttribute(false);
        Yes = new LocalizableAttribute(true);
    }
    
    public LocalizableAttribute(final boolean flag) {
        super();
        this.localizable = flag;
    }
    
    /**
     * This constructor does not assign localizable, so such an instance keeps Java's default of
     * false.
     */
    public LocalizableAttribute(final ITypeable typeable) {
        super(typeable);
    }
    
    /** {@inheritDoc} */
    public boolean equals(final Object obj) {
        // The conditional yields null both for a null argument and for any other class, so either
        // case returns false before the cast below is reached.
        if ((obj instanceof LocalizableAttribute
              ? (LocalizableAttribute) obj : null) == null) {
            return false;
        } else {
            // Identity short-circuits to true; otherwise both flags are turned into 1 or 0 and
            // passed to Compare.cmp, e.g. Default against No passes 0 and 0.
            return (obj == this)
                ? true
                : Compare.cmp(((LocalizableAttribute) obj).get_IsLocalizable() ? 1 : 0,
                              this.localizable ? 1 : 0);
        }
    }
    
    /** {@inheritDoc} */
    public int hashCode() {
        // A new wrapper is built on every call, so the hash comes from that wrapper's inherited
        // hashCode rather than being computed here.
        return new LocalizableBooleanRef(this).hashCode();
    }
    
    /**{@inheritDoc} */
    public boolean IsDefaultAttribute() {
        // Default holds false, so this passes the flag as 1 or 0 against 0; for Yes the call
        // receives 1 and 0.
        return Compare.cmp(this.localizable ? 1 : 0,
                           LocalizableAttribute.Default.get_IsLocalizable() ? 1 : 0);
    }
    
    /** Cached class object used by {@link #_GetType()}. */
    private static Class thisClass;
    public boolean get_IsLocalizable() {
        return this.localizable;
    }
    
    /**
     * Returns the type information, but only for this exact class.
     * 
     * @return the type information, or <tt>null</tt> for other classes
     * @throws ClassNotFoundException 
     */
    public system.Type _GetType() throws ClassNotFoundException {
        Class clazz;
        boolean isTargetType;
        
        // The Class lookup runs only while the static cache is empty; later calls reuse the cached
        // Class for the exact-class test.
        if (thisClass == null) {
            thisClass = Class.forName("system.ComponentModel.LocalizableAttribute");
        }
        clazz = this.getClass();
        // Subclasses get no type information.
        isTargetType = thisClass == clazz;
        return isTargetType
                ? LocalizableAttributeAttrib._INSTANCE
                : null;
    }
    
    
    /**
     * Boolean view of the <tt>localizable</tt> field of an attribute.
     */
    public static class LocalizableBooleanRef
        extends system.ClrBoolean
        implements Cloneable {
        
        /** The <tt>serialVersionUID</tt> for this class. */
        public static final long serialVersionUID = 13303790L;
        
        /** The <tt>versionSignature</tt> for this class. */
        public static final long versionSignature = 1355918497L;
        
        
        private LocalizableAttribute target;
        
        
        public int getValue() {
            // Reads the outer attribute's private field directly, mapping true to 1 and false to
            // 0.
            return this.target.localizable ? 1 : 0;
        }
        
        public void setValue(final int flag) {
            // Any nonzero value, such as 2 or -1, stores true; only 0 stores false.
            this.target.localizable = (flag != 0);
        }
        
        public LocalizableBooleanRef(final LocalizableAttribute target) {
            this.target = target;
        }
    }
    
    /**
     * Reflection metadata for {@link LocalizableAttribute}.
     */
    public static class LocalizableAttributeAttrib
        extends clr.compiler.TypeInfo
        implements Cloneable {
        
        /** The <tt>serialVersionUID</tt> for this class.            */
        public static final long serialVersionUID = 13303790L;
        /** The <tt>versionSignature</tt> for this class.            */
        public static final long versionSignature = 1355918497L;
        
        /** The singleton for this type.                             */
        public static final LocalizableAttribute.LocalizableAttributeAttrib _INSTANCE;
        
        /**
         * Filled on the first call to LocalizableAttribute(Type, boolean) and reused afterwards.
         */
        private static system.Type attributeUsageType;
        
        
        public LocalizableAttributeAttrib() {
        }
        
        public LocalizableAttributeAttrib(final ITypeable typeable) {
            super(typeable);
        }
        
        public void createMethodData() {
            // In each array here slot 0 is an unnamed entry whose type matches the Java return
            // type (System.Boolean, or System.Int32 for hashCode), and later slots describe named
            // parameters such as obj.
            ParameterInfo[] getterInfos = new ParameterInfo[1];
            getterInfos[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("get_IsLocalizable", null, 0x886, 0x0, null, null, getterInfos);
            ParameterInfo[] equalsInfos = new ParameterInfo[2];
            equalsInfos[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            equalsInfos[1] = clr.compiler.TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
            this.addMethodData("Equals", "equals", 0xc6, 0x0, null, null, equalsInfos);
            ParameterInfo[] hashInfos = new ParameterInfo[1];
            hashInfos[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("GetHashCode", "hashCode", 0xc6, 0x0, null, null, hashInfos);
            ParameterInfo[] defaultInfos = new ParameterInfo[1];
            defaultInfos[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("IsDefaultAttribute", null, 0xc6, 0x0, null, null, defaultInfos);
        }
        
        public void createConstructorData() {
            // The first slot stays empty.
            ParameterInfo[] ctorInfos = new ParameterInfo[2];
            ctorInfos[1] = clr.compiler.TypeInfo.createParameterInfo("localizable", "System.Boolean", 1, 0);
            this.addConstructorData(".ctor", 0x1886, 0x0, null, null, ctorInfos);
            // The static-constructor entry gets a one-element array whose only slot is null.
            this.addConstructorData(".cctor", 0x1891, 0x0, null, null, new ParameterInfo[1]);
        }
        
        public void createPropertyData() {
            // The property is read through get_IsLocalizable, and its setter slot is null,
            // matching the absence of a setter on the attribute.
            this.addPropertyData("IsLocalizable", "System.Boolean", 0x0, "get_IsLocalizable", null, null, null);
        }
        
        public void createEventData() {
        }
        
        public void createFieldData() {
            // Registers the instance flag followed by the three shared instances in their
            // declaration order.
            this.addFieldData("localizable", "System.Boolean", 0x1, null);
            this.addFieldData("Default", "System.ComponentModel.LocalizableAttribute", 0x36, null);
            this.addFieldData("No", "System.ComponentModel.LocalizableAttribute", 0x36, null);
            this.addFieldData("Yes", "System.ComponentModel.LocalizableAttribute", 0x36, null);
        }
        
        public void createTypeData() {
            this.addTypeData("System.ComponentModel.LocalizableAttribute",
                             "System",
                             0x100101,
                             "LocalizableAttribute");
        }
        
        /**
         * Builds a one-element result by testing whether the given type is assignable from the
         * AttributeUsageAttribute type. When inherit is false the result holds a usage attribute
         * allowing all targets. When inherit is true and type is non-null it holds a boxed true
         * instead.
         */
        public Object[] LocalizableAttribute(final system.Type type, final boolean inherit)
            throws ClassNotFoundException {
            boolean predicate;
            Object au;
            Object[] attribs;
            system.Type type0;
            
            au = null;
            // The single slot stays null when the assignability test fails.
            attribs = new Object[1];
            if (attributeUsageType == null) {
                attributeUsageType = system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            }
            type0 = system.Type.GetTypeFromHandle(attributeUsageType);
            predicate = type.IsAssignableFrom(type0);
            if (predicate) {
                if (!inherit) {
                    au = new AttributeUsageAttribute(AttributeTargets.All);
                    attribs[0] = au;
                } else if (type != null) {
                    attribs[0] = clr.compiler.Boxer.Box(true);
                }
            }
            return attribs;
        }
        
        
        static {
            // Created once during class initialisation, so _GetType can return it without further
            // setup.
            _INSTANCE = new LocalizableAttributeAttrib();
        }
    }
}
