/*
 * Describes fixed metadata for one assembly: a list of referenced assembly names, a version
 * string, an empty culture string, a numeric hash algorithm code, an empty public key, and a
 * method yielding twelve attribute objects. The attribute method walks twelve blocks in a fixed
 * order. Each block resolves one attribute type by name, caches it in a private static field,
 * checks it against the requested type, and then either builds the attribute through a matching
 * static factory or sets a boxed true in slot 0. The factories at the end exist only to construct
 * these values.
 */
package unnamed;

public class System_WebAttrib extends system.Object
    implements java.lang.Cloneable
{
    /**
     * Read by Java serialization when the class is serializable; a change makes earlier serialized
     * forms fail to load.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public System_WebAttrib ()
    {
    }

    public static java.lang.String[] getRefAssemblies ()
    {
        java.lang.String[] __refAssemblies;
        __refAssemblies = null;
        // Names are kept in the order written and a fresh array is returned on every call, so
        // edits by a caller do not leak into later calls.
        __refAssemblies = new java.lang.String[]{"mscorlib", "System", "j2ee",
                                                "rt", "System.Drawing",
                                                "J2SE.Helpers", "System.Xml",
                                                "System.Data", "J2EE.Helpers",
                                                "unresolved", "mscorlib", "System.Xml", "System"};
        return __refAssemblies;
    }

    // Builds the assembly attributes assignable to attributeType; when isDefined is set,
    // a boxed true in slot 0 only marks that a matching attribute exists.
    public java.lang.Object[] System_Web (system.Type attributeType, boolean isDefined) throws java.lang.ClassNotFoundException
    {
        java.lang.Object[] attributes;
        attributes = null;
        // Twelve slots, one per block below in the same order. Unmatched slots stay null. Example:
        // requesting AssemblyDescriptionAttribute with isDefined false leaves only slot 4 set,
        // holding the description System.Web.dll.
        attributes = new java.lang.Object[12];
        // Types are resolved one block at a time, so a ClassNotFoundException in a later block
        // leaves the caches of earlier blocks filled and the rest null; the next call resumes
        // resolving from the first null field.
        if (clsCompliantAttributeType == null)
            clsCompliantAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName("System.CLSCompliantAttribute")));
        // True when the cached type equals attributeType or derives from it; a base type shared by
        // several attributes therefore fills several slots in one call.
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(clsCompliantAttributeType))))
        {
            // The compliance flag passed here is false.
            if (!isDefined)
                attributes[0] = __CreateClass__0x00000001(false);
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (satelliteContractVersionAttributeType == null)
            satelliteContractVersionAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Resources.SatelliteContractVersionAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(satelliteContractVersionAttributeType))))
        {
            // This literal differs from the string getVersion returns; the two values are
            // independent.
            if (!isDefined)
                attributes[1] =
                   __CreateClass__0x00000003("1.0.5000.0");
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
            // Arguments are JIT tracking enabled true and JIT optimizer disabled false, in that
            // order.
            if (!isDefined)
                attributes[2] = __CreateClass__0x00000005(true, false);
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (assemblyDefaultAliasAttributeType == null)
            assemblyDefaultAliasAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Reflection.AssemblyDefaultAliasAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(assemblyDefaultAliasAttributeType))))
        {
            // The default alias, description and title blocks all pass the same file-name literal,
            // each to its own slot: 3, 4 and 6.
            if (!isDefined)
                attributes[3] = __CreateClass__0x00000007("System.Web.dll");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (assemblyDescriptionAttributeType == null)
            assemblyDescriptionAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Reflection.AssemblyDescriptionAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(assemblyDescriptionAttributeType))))
        {
            if (!isDefined)
                attributes[4] = __CreateClass__0x00000009("System.Web.dll");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (assemblyProductAttributeType == null)
            assemblyProductAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Reflection.AssemblyProductAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(assemblyProductAttributeType))))
        {
            // The product name is a fixed literal built into the attribute at each call; no shared
            // instance is kept.
            if (!isDefined)
                attributes[5] = __CreateClass__0x0000000b("Visual MainWin for J2EE");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (assemblyTitleAttributeType == null)
            assemblyTitleAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Reflection.AssemblyTitleAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(assemblyTitleAttributeType))))
        {
            if (!isDefined)
                attributes[6] = __CreateClass__0x0000000d("System.Web.dll");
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
            // Informational version literal, separate from both getVersion and the satellite
            // contract string in slot 1.
            if (!isDefined)
                attributes[7] = __CreateClass__0x0000000f("1.8.1.9");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (tagPrefixAttributeType == null)
            tagPrefixAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Web.UI.TagPrefixAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(tagPrefixAttributeType))))
        {
            // First argument is the namespace and second the tag prefix; swapping them would
            // register the wrong prefix.
            if (!isDefined)
                attributes[8] = __CreateClass__0x00000011("System.Web.UI.WebControls",
                                                          "asp");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (neutralResourcesLanguageAttributeType == null)
            neutralResourcesLanguageAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Resources.NeutralResourcesLanguageAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(neutralResourcesLanguageAttributeType))))
        {
            // Neutral culture name for resources; it lands in slot 9 even though it is the tenth
            // block.
            if (!isDefined)
                attributes[9] = __CreateClass__0x00000013("en-US");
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
            // Company name is a fixed literal passed straight to the attribute constructor.
            if (!isDefined)
                attributes[10] = __CreateClass__0x00000015("Example Corp.");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (allowPartiallyTrustedCallersAttributeType == null)
            allowPartiallyTrustedCallersAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Security.AllowPartiallyTrustedCallersAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(allowPartiallyTrustedCallersAttributeType))))
        {
            // The only factory here that takes no arguments.
            if (!isDefined)
                attributes[11] = __CreateClass__0x00000017();
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        // With isDefined true every matching block writes the same boxed true to slot 0, so the
        // result shows only that at least one attribute matched, not which or how many; slots 1 to
        // 11 stay null in that mode.
        return attributes;
    }

    public static java.lang.String getVersion ()
    {
        // Returned literal is independent of the informational version in slot 7 and of the
        // satellite contract version in slot 1.
        return "1.8.1.0";
    }

    public static java.lang.String getCulture ()
    {
        // An empty string is returned rather than null.
        return "";
    }

    public static int getHashAlgorithm ()
    {
        // Fixed numeric code; the same value is returned by each assembly descriptor here.
        return 32772;
    }

    public static system.ClrUInt8Array getPublicKey ()
    {
        system.ClrUInt8Array publicKey;
        publicKey = null;
        // A zero-length array is returned rather than null.
        publicKey = (clr.compiler.ArraysOps.CreateUInt8Array(0));
        return publicKey;
    }

    public System_WebAttrib (clr.compiler.ITypeable self)
    {
        // Passes the given ITypeable to the superclass constructor; no field of this class is set
        // here.
        super(self);
    }

    /**
     * Type caches shared by all instances; each is written once, on the first call that reaches
     * its block without an exception.
     */
    private static system.Type clsCompliantAttributeType;
    private static system.Type satelliteContractVersionAttributeType;
    private static system.Type debuggableAttributeType;
    private static system.Type assemblyDefaultAliasAttributeType;
    private static system.Type assemblyDescriptionAttributeType;
    private static system.Type assemblyProductAttributeType;
    private static system.Type assemblyTitleAttributeType;
    private static system.Type assemblyInformationalVersionAttributeType;
    private static system.Type tagPrefixAttributeType;
    private static system.Type neutralResourcesLanguageAttributeType;
    private static system.Type assemblyCompanyAttributeType;
    private static system.Type allowPartiallyTrustedCallersAttributeType;
    /**
     * Factories named by hex suffix; each suffix is paired with one block of the attribute method,
     * so a new attribute needs both a block and a factory with its own suffix.
     */
    public static system.CLSCompliantAttribute __CreateClass__0x00000001 (boolean
                                                                            isCompliant)
    {
        return new system.CLSCompliantAttribute(isCompliant);
    }
    public static system.Resources.SatelliteContractVersionAttribute __CreateClass__0x00000003 (java.lang.String
                                                                                                  version)
    {
        return new system.Resources.SatelliteContractVersionAttribute(version);
    }
    public static system.Diagnostics.DebuggableAttribute __CreateClass__0x00000005 (boolean isJitTrackingEnabled,
                                                                                    boolean isJitOptimizerDisabled)
    {
        return new system.Diagnostics.DebuggableAttribute(isJitTrackingEnabled,
                                                          isJitOptimizerDisabled);
    }
    public static system.Reflection.AssemblyDefaultAliasAttribute __CreateClass__0x00000007 (java.lang.String defaultAlias)
    {
        return new system.Reflection.AssemblyDefaultAliasAttribute(defaultAlias);
    }
    public static system.Reflection.AssemblyDescriptionAttribute __CreateClass__0x00000009 (java.lang.String description)
    {
        return new system.Reflection.AssemblyDescriptionAttribute(description);
    }
    public static system.Reflection.AssemblyProductAttribute __CreateClass__0x0000000b (java.lang.String product)
    {
        return new system.Reflection.AssemblyProductAttribute(product);
    }
    public static system.Reflection.AssemblyTitleAttribute __CreateClass__0x0000000d (java.lang.String title)
    {
        return new system.Reflection.AssemblyTitleAttribute(title);
    }
    public static system.Reflection.AssemblyInformationalVersionAttribute __CreateClass__0x0000000f (java.lang.String informationalVersion)
    {
        return new system.Reflection.AssemblyInformationalVersionAttribute(informationalVersion);
    }
    public static system.Web.UI.TagPrefixAttribute __CreateClass__0x00000011 (java.lang.String namespaceName,
                                                                              java.lang.String tagPrefix)
    {
        return new system.Web.UI.TagPrefixAttribute(namespaceName, tagPrefix);
    }
    public static system.Resources.NeutralResourcesLanguageAttribute __CreateClass__0x00000013 (java.lang.String
                                                                                                  cultureName)
    {
        return new system.Resources.NeutralResourcesLanguageAttribute(cultureName);
    }
    public static system.Reflection.AssemblyCompanyAttribute __CreateClass__0x00000015 (java.lang.String company)
    {
        return new system.Reflection.AssemblyCompanyAttribute(company);
    }
    public static system.Security.AllowPartiallyTrustedCallersAttribute __CreateClass__0x00000017 ()
    {
        return new system.Security.AllowPartiallyTrustedCallersAttribute();
    }
}
