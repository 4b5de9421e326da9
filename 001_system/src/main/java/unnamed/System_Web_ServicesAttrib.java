/*
 * Describes fixed metadata for one assembly: referenced assembly names, a version string, an empty
 * culture, a numeric hash algorithm code, an empty public key, and a method that yields four
 * attribute objects. That method resolves each attribute type by name once, caches it in a static
 * field, compares it with the requested type, and either builds the attribute through a static
 * factory or just flags a match in slot 0.
 */
package unnamed;

public class System_Web_ServicesAttrib extends system.Object
    implements java.lang.Cloneable
{
    /**
     * Read by Java serialization when the class is serializable; changing it breaks loading of
     * earlier serialized forms.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public System_Web_ServicesAttrib ()
    {
    }

    public static java.lang.String[] getRefAssemblies ()
    {
        java.lang.String[] __refAssemblies;
        __refAssemblies = null;
        // A new array is built per call, so callers may change it freely.
        __refAssemblies = new java.lang.String[]{"mscorlib", "System",
                                                "System.Xml", "System.Web",
                                                "compileutils"};
        return __refAssemblies;
    }

    // Builds the assembly attributes assignable to attributeType; when isDefined is set,
    // a boxed true in slot 0 only marks that a matching attribute exists.
    public java.lang.Object[] System_Web_Services (system.Type attributeType, boolean isDefined) throws java.lang.ClassNotFoundException
    {
        java.lang.Object[] attributes;
        attributes = null;
        // Four slots: 0 product, 1 company, 2 debuggable, 3 informational version. Example:
        // requesting DebuggableAttribute with isDefined false fills only slot 2.
        attributes = new java.lang.Object[4];
        // Class.forName runs only while the field is null; a ClassNotFoundException propagates and
        // the field stays null so the next call retries.
        if (assemblyProductAttributeType == null)
            assemblyProductAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Reflection.AssemblyProductAttribute")));
        // True when the cached type is attributeType or a subtype of it, so a shared base type can
        // fill all four slots.
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(assemblyProductAttributeType))))
        {
            // With isDefined false this builds a new attribute object; with true, slot 0 gets a
            // boxed true instead.
            if (!isDefined)
                attributes[0] = __CreateClass__0x00000001("Visual MainWin for J2EE");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (assemblyCompanyAttributeType == null)
            assemblyCompanyAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Reflection.AssemblyCompanyAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(assemblyCompanyAttributeType))))
        {
            if (!isDefined)
                attributes[1] = __CreateClass__0x00000003("Example Corp.");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (debuggableAttributeType == null)
            debuggableAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Diagnostics.DebuggableAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(debuggableAttributeType))))
        {
            // Arguments are JIT tracking enabled true and JIT optimizer disabled false.
            if (!isDefined)
                attributes[2] = __CreateClass__0x00000005(true, false);
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (assemblyInformationalVersionAttributeType == null)
            assemblyInformationalVersionAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Reflection.AssemblyInformationalVersionAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(assemblyInformationalVersionAttributeType))))
        {
            // Informational version literal, separate from the string getVersion returns.
            if (!isDefined)
                attributes[3] = __CreateClass__0x00000007("1.8.1.9");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        // With isDefined true only slot 0 can be set, so the caller learns just whether some
        // attribute matched.
        return attributes;
    }

    public static java.lang.String getVersion ()
    {
        return "1.8.1.0";
    }

    public static java.lang.String getCulture ()
    {
        return "";
    }

    public static int getHashAlgorithm ()
    {
        return 32772;
    }

    public static system.ClrUInt8Array getPublicKey ()
    {
        system.ClrUInt8Array publicKey;
        publicKey = null;
        // A zero-length array is returned, never null.
        publicKey = (clr.compiler.ArraysOps.CreateUInt8Array(0));
        return publicKey;
    }

    public System_Web_ServicesAttrib (clr.compiler.ITypeable self)
    {
        // Passes the given ITypeable on to the superclass constructor.
        super(self);
    }

    /**
     * Caches shared across instances, each filled on the first call that reaches its block.
     */
    private static system.Type assemblyProductAttributeType;
    private static system.Type assemblyCompanyAttributeType;
    private static system.Type debuggableAttributeType;
    private static system.Type assemblyInformationalVersionAttributeType;
    /**
     * One factory per attribute block, each wrapping a single constructor call.
     */
    public static system.Reflection.AssemblyProductAttribute __CreateClass__0x00000001 (java.lang.String product)
    {
        return new system.Reflection.AssemblyProductAttribute(product);
    }
    public static system.Reflection.AssemblyCompanyAttribute __CreateClass__0x00000003 (java.lang.String company)
    {
        return new system.Reflection.AssemblyCompanyAttribute(company);
    }
    public static system.Diagnostics.DebuggableAttribute __CreateClass__0x00000005 (boolean isJitTrackingEnabled,
                                                                                    boolean isJitOptimizerDisabled)
    {
        return new system.Diagnostics.DebuggableAttribute(isJitTrackingEnabled,
                                                          isJitOptimizerDisabled);
    }
    public static system.Reflection.AssemblyInformationalVersionAttribute __CreateClass__0x00000007 (java.lang.String informationalVersion)
    {
        return new system.Reflection.AssemblyInformationalVersionAttribute(informationalVersion);
    }
}
