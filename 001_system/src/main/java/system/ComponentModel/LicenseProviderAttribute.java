/*
 * Records which type supplies licenses for a component, as a CLR-style attribute in Java. An
 * instance holds one Type, which is either given directly, looked up from a name, or left null.
 * Equality, hashing and the type id all come from that one value. The nested metadata class
 * registers the attribute's members with the TypeInfo machinery, and _GetType hands back its
 * shared instance. Its LicenseProviderAttribute method answers AttributeUsage queries for this
 * attribute type.
 */
package system.ComponentModel;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class LicenseProviderAttribute extends Attribute implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /** @hidden */ static private Class thisClass;

    /**
     * The provider type. It may be null, and every member below accepts null as a normal value.
     */
    private Type Provider;
    /**
     * A shared instance with no provider, built by the no-argument constructor during static
     * initialization.
     */
    public static final LicenseProviderAttribute Default = new LicenseProviderAttribute();

    public LicenseProviderAttribute() {
        super();
        this.Provider = null;
    }

    public LicenseProviderAttribute(String typeName) {
        super();
        // The false argument selects the lookup that does not throw, so a name that does not
        // resolve gives an attribute that behaves like Default.
        this.Provider = Type.GetType(typeName, false);
    }

    public LicenseProviderAttribute(Type type) {
        super();
        this.Provider = type;
    }

    public Type get_LicenseProvider() {
        return this.Provider;
    }

    public Object get_TypeId() {
        // A null Provider, for example for Default or for a name that did not resolve,
        // contributes an empty string.
        return StringStaticWrapper.Concat(super.toString(), this.Provider == null ? "" : this.Provider.toString());
    }

    public boolean equals(Object obj) {
        Object obj1 = null;
        // Null and objects of other classes return false before any provider is read.
        obj1 = (LicenseProviderAttribute)((obj instanceof LicenseProviderAttribute) ? (LicenseProviderAttribute)obj : null);
        if (obj1 == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Two null providers count as equal, so new LicenseProviderAttribute() equals Default. If
        // only this provider is null the result is false; otherwise the other provider's Equals
        // decides.
        Type otherProvider = ((LicenseProviderAttribute)obj).get_LicenseProvider();
        if (otherProvider == null) {
            return this.Provider == null;
        }
        return otherProvider.Equals(this.Provider);
    }

    public int hashCode() {
        // Keeps the null case consistent with equals: every attribute without a provider hashes to
        // 0.
        return this.Provider == null ? 0 : ((int)this.Provider.hashCode());
    }

    public Type _GetType() throws ClassNotFoundException {
        // Loads and caches this class once, then returns the shared metadata only when the runtime
        // class is exactly this class; any other class gets null.
        if (LicenseProviderAttribute.thisClass == null)
            LicenseProviderAttribute.thisClass = Class.forName("system.ComponentModel.LicenseProviderAttribute");
        return ((Type)(LicenseProviderAttribute.thisClass == this.getClass() ? LicenseProviderAttributeAttrib._INSTANCE : null));
    }

    public LicenseProviderAttribute(ITypeable refObj) {
        // Provider is not assigned here, so it stays null.
        super(refObj);
    }

    public static class LicenseProviderAttributeAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final LicenseProviderAttributeAttrib _INSTANCE = new LicenseProviderAttributeAttrib();

        private static Type attributeUsageType;

        public LicenseProviderAttributeAttrib() {
        }

        public void createMethodData() {
            ParameterInfo[] tempParams = null;
            // In each array, slot 0 describes the return value (no name, position 0) and later
            // slots describe the parameters by position. The second addMethodData argument gives
            // the Java name where it differs from the CLR name, such as Equals mapping to equals.
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Type", 0, 0);
            this.addMethodData("get_LicenseProvider", null, 2182, 0, null, null, tempParams);
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            this.addMethodData("get_TypeId", null, 2246, 0, null, null, tempParams);
            tempParams = new ParameterInfo[2];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            tempParams[1] = TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
            this.addMethodData("Equals", "equals", 198, 0, null, null, tempParams);
            tempParams = new ParameterInfo[1];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("GetHashCode", "hashCode", 198, 0, null, null, tempParams);
        }

        public void createConstructorData() {
            ParameterInfo[] tempParams = null;

            // Constructors have no return value, so slot 0 stays empty and parameters start at
            // slot 1. The no-argument constructor is a single empty slot.
            tempParams = new ParameterInfo[1];
            this.addConstructorData(".ctor", 6278, 0, null, null, tempParams);
            tempParams = new ParameterInfo[2];
            tempParams[1] = TypeInfo.createParameterInfo("typeName", "System.String", 1, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, tempParams);
            tempParams = new ParameterInfo[2];
            tempParams[1] = TypeInfo.createParameterInfo("type", "System.Type", 1, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, tempParams);
            this.addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData() {
            this.addPropertyData("LicenseProvider", "System.Type", 0, "get_LicenseProvider", null, null, null);
            this.addPropertyData("TypeId", "System.Object", 0, "get_TypeId", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            this.addFieldData("Provider", "System.Type", 1, null);
            this.addFieldData("Default", "System.ComponentModel.LicenseProviderAttribute", 54, null);
        }

        public void createTypeData() {
            this.addTypeData("System.ComponentModel.LicenseProviderAttribute", "System", 1048833, "LicenseProviderAttribute");
        }

        // Supplies the AttributeUsage declared on this attribute type.
        public Object[] LicenseProviderAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException {
            // Returns a one-slot array. If attribType is assignable from AttributeUsageAttribute
            // and isDefined is false, slot 0 holds a usage with AllowMultiple and Inherited both
            // false. If isDefined is true, slot 0 holds boxed true. Any other attribType leaves
            // slot 0 null.
            Object[] customAttribute = null;
            customAttribute = new Object[1];
            // Resolves the Type of AttributeUsageAttribute from its Java class name on first use
            // and keeps it in the static field for later calls.
            if (LicenseProviderAttributeAttrib.attributeUsageType == null) {
                LicenseProviderAttributeAttrib.attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(LicenseProviderAttributeAttrib.attributeUsageType))) {
                if (isDefined == false) {
                    customAttribute[0] = new AttributeUsageAttribute(4);
                    ((AttributeUsageAttribute)(customAttribute[0])).set_AllowMultiple(false);
                    ((AttributeUsageAttribute)(customAttribute[0])).set_Inherited(false);
                }
                else {
                    if (attribType != null) {
                        customAttribute[0] = Boxer.Box(true);
                    }
                }
            }
            return customAttribute;
        }

        public LicenseProviderAttributeAttrib(ITypeable refObj) {
            super(refObj);
        }
    }

}
