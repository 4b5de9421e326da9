/*
 * Describes fixed metadata for one assembly: a list of referenced assembly names, a version
 * string, an empty culture string, a numeric hash algorithm code, an empty public key, and a
 * method that produces the assembly's five attribute objects. That method resolves each
 * attribute's runtime type by name on first use and caches it in a private static field. It then
 * tests the cached type against the requested type and either builds the attribute through a
 * static factory helper or only flags a match. Each attribute kind owns one fixed array slot, so
 * callers must expect nulls.
 */
package unnamed;

public class System_Runtime_Serialization_Formatters_SoapAttrib extends system.Object
    implements java.lang.Cloneable
{
    /**
     * Read by Java serialization when the class is serializable; changing it makes earlier
     * serialized forms fail to load.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public System_Runtime_Serialization_Formatters_SoapAttrib ()
    {
    }

    public static java.lang.String[] getRefAssemblies ()
    {
        // A new array is built on every call, so a caller that edits the result does not change
        // what later calls return.
        java.lang.String[] __refAssemblies;
        __refAssemblies = null;
        __refAssemblies = new java.lang.String[]{"mscorlib", "System.Xml"};
        return __refAssemblies;
    }

    // Builds the assembly attributes assignable to attributeType; when isDefined is set,
    // a boxed true in slot 0 only marks that a matching attribute exists.
    public java.lang.Object[] System_Runtime_Serialization_Formatters_Soap (system.Type attributeType, boolean isDefined) throws java.lang.ClassNotFoundException
    {
        // Slots are 0 delay-sign, 1 satellite contract version, 2 neutral resources language, 3
        // type library version, 4 COM-compatible version. Example: passing the
        // NeutralResourcesLanguageAttribute type with isDefined false returns five entries where
        // only slot 2 is set, holding culture en-US.
        java.lang.Object[] attributes;
        attributes = null;
        attributes = new java.lang.Object[5];
        // Class.forName runs only while the cache field is null, so later calls reuse the stored
        // Type; an unloadable name throws ClassNotFoundException out of this method and leaves the
        // field null for the next call to retry.
        if (assemblyDelaySignAttributeType ==
            null)
            assemblyDelaySignAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Reflection.AssemblyDelaySignAttribute")));
        // True when the cached type is attributeType itself or derives from it, so a shared base
        // type can match every block while a specific type matches one.
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(assemblyDelaySignAttributeType))))
        {
            // Only this path allocates an attribute object; the delay-sign flag it receives is
            // true.
            if (!isDefined)
                attributes[0] = __CreateClass__0x00000001(true);
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (satelliteContractVersionAttributeType ==
            null)
            satelliteContractVersionAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Resources.SatelliteContractVersionAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(satelliteContractVersionAttributeType))))
        {
            // The satellite contract version is the same literal that getVersion returns.
            if (!isDefined)
                attributes[1] =
                   __CreateClass__0x00000003("1.0.5000.0");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (neutralResourcesLanguageAttributeType ==
            null)
            neutralResourcesLanguageAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Resources.NeutralResourcesLanguageAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(neutralResourcesLanguageAttributeType))))
        {
            if (!isDefined)
                attributes[2] = __CreateClass__0x00000005("en-US");
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (typeLibVersionAttributeType ==
            null)
            typeLibVersionAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Runtime.InteropServices.TypeLibVersionAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(typeLibVersionAttributeType))))
        {
            if (!isDefined)
                attributes[3] = __CreateClass__0x00000007(1, 10);
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        if (comCompatibleVersionAttributeType ==
            null)
            comCompatibleVersionAttributeType =
              system.Type.
                GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.
                    getJavaClassName(
                    "System.Runtime.InteropServices.ComCompatibleVersionAttribute")));
        if (attributeType.
            IsAssignableFrom((system.Type.
                 GetTypeFromHandle(comCompatibleVersionAttributeType))))
        {
            // Arguments are major, minor, build, revision in that order: 1, 0, 3300, 0.
            if (!isDefined)
                attributes[4] =
                   __CreateClass__0x00000009(1, 0, 3300, 0);
            else if (attributeType != null)
                attributes[0] = clr.compiler.Boxer.Box(true);
        }
        // With isDefined true the array keeps its full length of five and only slot 0 can be
        // non-null, so callers should test slot 0 rather than the length.
        return attributes;
    }

    public static java.lang.String getVersion ()
    {
        return "1.0.5000.0";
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
        // A zero-length array is returned rather than null.
        publicKey = (clr.compiler.ArraysOps.CreateUInt8Array(0));
        return publicKey;
    }

    public System_Runtime_Serialization_Formatters_SoapAttrib (clr.compiler.ITypeable
                                                                 self)
    {
        // Passes the given ITypeable to the superclass constructor; no field of this class is set
        // here.
        super(self);
    }

    /**
     * Caches shared by all instances and calls; each stays null until the attribute method first
     * reaches its block.
     */
    private static system.Type assemblyDelaySignAttributeType;
    private static system.Type satelliteContractVersionAttributeType;
    private static system.Type neutralResourcesLanguageAttributeType;
    private static system.Type typeLibVersionAttributeType;
    private static system.Type comCompatibleVersionAttributeType;
    /**
     * One static factory per attribute kind, each wrapping a single constructor call, so the
     * attribute method fills slots through plain static calls.
     */
    public static system.Reflection.AssemblyDelaySignAttribute __CreateClass__0x00000001 (boolean
                                                                                            delaySign)
    {
        return new system.Reflection.AssemblyDelaySignAttribute(delaySign);
    }
    public static system.Resources.SatelliteContractVersionAttribute __CreateClass__0x00000003 (java.lang.String
                                                                                                  version)
    {
        return new system.Resources.SatelliteContractVersionAttribute(version);
    }
    public static system.Resources.NeutralResourcesLanguageAttribute __CreateClass__0x00000005 (java.lang.String
                                                                                                  culture)
    {
        return new system.Resources.NeutralResourcesLanguageAttribute(culture);
    }
    public static system.Runtime.InteropServices.TypeLibVersionAttribute __CreateClass__0x00000007 (int major,
                                                                                                    int minor)
    {
        return new system.Runtime.InteropServices.TypeLibVersionAttribute(major,
                                                                          minor);
    }
    public static system.Runtime.InteropServices.ComCompatibleVersionAttribute __CreateClass__0x00000009 (int major,
                                                                                                          int minor,
                                                                                                          int build,
                                                                                                          int revision)
    {
        return new system.Runtime.InteropServices.ComCompatibleVersionAttribute(major,
                                                                                minor,
                                                                                build,
                                                                                revision);
    }
}
