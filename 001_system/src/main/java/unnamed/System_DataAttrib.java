/*
 * Supplies fixed assembly-level metadata for System.Data. Static getters return the referenced
 * assembly names, a version string, a culture, a hash-algorithm identifier and a public key, and
 * the instance method System_Data builds attribute objects on request. System_Data walks sixteen
 * attribute types in a fixed order. For each one it lazily resolves a Type, caches it in a private
 * static field, and tests whether the requested type is assignable from it. On a match it fills
 * that attribute's own slot of a 16-element array through one of the static __CreateClass__
 * factories, so slots whose type did not match stay null.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.Reflection.AssemblyCompanyAttribute;
import system.Reflection.AssemblyConfigurationAttribute;
import system.Reflection.AssemblyCopyrightAttribute;
import system.Reflection.AssemblyDefaultAliasAttribute;
import system.Reflection.AssemblyDelaySignAttribute;
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyInformationalVersionAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Resources.NeutralResourcesLanguageAttribute;
import system.Resources.SatelliteContractVersionAttribute;
import system.Runtime.InteropServices.ComCompatibleVersionAttribute;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Runtime.InteropServices.TypeLibVersionAttribute;
import system.Security.AllowPartiallyTrustedCallersAttribute;
import system.Type;

/**
 * Instances carry no state of their own, since System_Data reads only its parameters and the
 * static caches. Cloneable is declared, but no clone logic is added here.
 */
public class System_DataAttrib extends system.Object
    implements Cloneable
{

    /**
     * Both identifiers are fixed public constants; nothing in this class derives or reads them.
     */
    public static final long versionSignature = 1355918497L;
    public static final long serialVersionUID = 13303790L;

    /**
     * Either constructor works for calling System_Data, because that method depends on no instance
     * fields.
     */
    public System_DataAttrib()
    {
    }

    /**
     * A fresh five-element array is built on every call, so a caller that changes the result does
     * not affect what later calls return.
     */
    public static String[] getRefAssemblies()
    {
        String assemblies[] = null;
        assemblies = (new String[] {
            "mscorlib", "System", "rt", "System.Xml", "J2SE.Helpers"
        });
        return assemblies;
    }

    // When isDefined is set, slot 0 only flags that a matching attribute exists.
    public Object[] System_Data(Type attributeType, boolean isDefined)
        throws ClassNotFoundException
    {
        // Each attribute type owns a fixed index, running from TypeLibVersion at 0 to
        // AssemblyDescription at 15, so callers can index the result directly. For example, with
        // isDefined false and a request for AssemblyTitleAttribute, only index 2 becomes non-null,
        // because none of the other fifteen candidates derives from that type.
        Object attributes[] = null;
        attributes = (new Object[16]);
        // The CLR name is mapped to a Java class name by TypeUtils and loaded with Class.forName
        // only while the cache is null; later calls reuse the cached Type. If the class cannot be
        // found, the declared ClassNotFoundException leaves the method and no array is returned.
        if(typeTypeLibVersionAttribute == null)
            typeTypeLibVersionAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.TypeLibVersionAttribute")));
        // The check reads as requested.IsAssignableFrom(candidate), so asking for a base type
        // shared by the candidates matches each of them. A base type common to all sixteen fills
        // every slot when isDefined is false.
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeTypeLibVersionAttribute)))
            if(!isDefined)
                attributes[0] = __CreateClass__0x00000001(1, 10);
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyDelaySignAttribute == null)
            typeAssemblyDelaySignAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDelaySignAttribute")));
        // In the isDefined branch every match writes into slot 0 rather than into its own index.
        // Further matches overwrite the same boxed true, and indexes 1 to 15 stay null.
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyDelaySignAttribute)))
            if(!isDefined)
                attributes[1] = __CreateClass__0x00000003(true);
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyTitleAttribute == null)
            typeAssemblyTitleAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyTitleAttribute)))
            if(!isDefined)
                attributes[2] = __CreateClass__0x00000005("System.Data.dll");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeComCompatibleVersionAttribute == null)
            typeComCompatibleVersionAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComCompatibleVersionAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeComCompatibleVersionAttribute)))
            if(!isDefined)
                attributes[3] = __CreateClass__0x00000007(1, 0, 3300, 0);
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeSatelliteContractVersionAttribute == null)
            typeSatelliteContractVersionAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Resources.SatelliteContractVersionAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeSatelliteContractVersionAttribute)))
            if(!isDefined)
                attributes[4] = __CreateClass__0x00000009("1.0.5000.0");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAllowPartiallyTrustedCallersAttribute == null)
            typeAllowPartiallyTrustedCallersAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Security.AllowPartiallyTrustedCallersAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAllowPartiallyTrustedCallersAttribute)))
            if(!isDefined)
                attributes[5] = __CreateClass__0x0000000b();
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeComVisibleAttribute == null)
            typeComVisibleAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeComVisibleAttribute)))
            if(!isDefined)
                attributes[6] = __CreateClass__0x0000000d(false);
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeNeutralResourcesLanguageAttribute == null)
            typeNeutralResourcesLanguageAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Resources.NeutralResourcesLanguageAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeNeutralResourcesLanguageAttribute)))
            if(!isDefined)
                attributes[7] = __CreateClass__0x0000000f("en-US");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyInformationalVersionAttribute == null)
            typeAssemblyInformationalVersionAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyInformationalVersionAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyInformationalVersionAttribute)))
            if(!isDefined)
                attributes[8] = __CreateClass__0x00000011("0.0.0.1");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyDefaultAliasAttribute == null)
            typeAssemblyDefaultAliasAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDefaultAliasAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyDefaultAliasAttribute)))
            if(!isDefined)
                attributes[9] = __CreateClass__0x00000013("System.Data.dll");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyTrademarkAttribute == null)
            typeAssemblyTrademarkAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyTrademarkAttribute)))
            if(!isDefined)
                attributes[10] = __CreateClass__0x00000015("");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyCopyrightAttribute == null)
            typeAssemblyCopyrightAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyCopyrightAttribute)))
            if(!isDefined)
                attributes[11] = __CreateClass__0x00000017("(c) 2003 Various Authors");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyProductAttribute == null)
            typeAssemblyProductAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyProductAttribute)))
            if(!isDefined)
                attributes[12] = __CreateClass__0x00000019("MONO CLI");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyCompanyAttribute == null)
            typeAssemblyCompanyAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyCompanyAttribute)))
            if(!isDefined)
                attributes[13] = __CreateClass__0x0000001b("MONO development team");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyConfigurationAttribute == null)
            typeAssemblyConfigurationAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyConfigurationAttribute)))
            if(!isDefined)
                attributes[14] = __CreateClass__0x0000001d("Development version");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        if(typeAssemblyDescriptionAttribute == null)
            typeAssemblyDescriptionAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
        if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(typeAssemblyDescriptionAttribute)))
            if(!isDefined)
                attributes[15] = __CreateClass__0x0000001f("System.Data.dll");
            else
            if(attributeType != null)
                attributes[0] = Boxer.Box(true);
        // When no exception is thrown, the result always has length 16 and is never null; a null
        // slot means that type did not match, or isDefined was set.
        return attributes;
    }

    public static String getVersion()
    {
        // This literal matches the satellite contract version built in System_Data.
        return "1.0.5000.0";
    }

    public static String getCulture()
    {
        return "";
    }

    public static int getHashAlgorithm()
    {
        // Returns a fixed integer identifier that nothing in this class interprets.
        return 32772;
    }

    public static ClrUInt8Array getPublicKey()
    {
        ClrUInt8Array publickey = null;
        // A new zero-length UInt8 array is allocated on every call, so the reported public key has
        // no bytes and callers never share one array instance.
        publickey = ArraysOps.CreateUInt8Array(0);
        return publickey;
    }

    public System_DataAttrib(ITypeable itypeable)
    {
        // Forwards the ITypeable to system.Object's constructor; no field of this class reads it
        // afterwards.
        super(itypeable);
    }

    /**
     * Each __CreateClass__ factory wraps exactly one attribute constructor, so System_Data can
     * build every slot value with one static call and its literal arguments. The hex suffixes rise
     * in steps of two, in the same order as the array slots.
     */
    public static TypeLibVersionAttribute __CreateClass__0x00000001(int i, int j)
    {
        // The two integers are forwarded as given; from System_Data they are 1 and 10, in that
        // order.
        return new TypeLibVersionAttribute(i, j);
    }

    public static AssemblyDelaySignAttribute __CreateClass__0x00000003(boolean flag)
    {
        return new AssemblyDelaySignAttribute(flag);
    }

    public static AssemblyTitleAttribute __CreateClass__0x00000005(String s)
    {
        return new AssemblyTitleAttribute(s);
    }

    public static ComCompatibleVersionAttribute __CreateClass__0x00000007(int i, int j, int k, int l)
    {
        // No range checks are made here; any validation belongs to the attribute constructor.
        return new ComCompatibleVersionAttribute(i, j, k, l);
    }

    public static SatelliteContractVersionAttribute __CreateClass__0x00000009(String s)
    {
        // The string is passed through untouched, so a malformed version string is rejected, if at
        // all, only inside the attribute's constructor.
        return new SatelliteContractVersionAttribute(s);
    }

    public static AllowPartiallyTrustedCallersAttribute __CreateClass__0x0000000b()
    {
        return new AllowPartiallyTrustedCallersAttribute();
    }

    public static ComVisibleAttribute __CreateClass__0x0000000d(boolean flag)
    {
        // The boolean passes straight through, so the visibility of the result depends only on the
        // caller's argument.
        return new ComVisibleAttribute(flag);
    }

    public static NeutralResourcesLanguageAttribute __CreateClass__0x0000000f(String s)
    {
        return new NeutralResourcesLanguageAttribute(s);
    }

    public static AssemblyInformationalVersionAttribute __CreateClass__0x00000011(String s)
    {
        return new AssemblyInformationalVersionAttribute(s);
    }

    public static AssemblyDefaultAliasAttribute __CreateClass__0x00000013(String s)
    {
        // Like the other string factories, this one forwards its argument without trimming or null
        // checks.
        return new AssemblyDefaultAliasAttribute(s);
    }

    public static AssemblyTrademarkAttribute __CreateClass__0x00000015(String s)
    {
        return new AssemblyTrademarkAttribute(s);
    }

    public static AssemblyCopyrightAttribute __CreateClass__0x00000017(String s)
    {
        return new AssemblyCopyrightAttribute(s);
    }

    public static AssemblyProductAttribute __CreateClass__0x00000019(String s)
    {
        return new AssemblyProductAttribute(s);
    }

    public static AssemblyCompanyAttribute __CreateClass__0x0000001b(String s)
    {
        return new AssemblyCompanyAttribute(s);
    }

    public static AssemblyConfigurationAttribute __CreateClass__0x0000001d(String s)
    {
        return new AssemblyConfigurationAttribute(s);
    }

    public static AssemblyDescriptionAttribute __CreateClass__0x0000001f(String s)
    {
        // This is the last factory, matching slot 15 in System_Data.
        return new AssemblyDescriptionAttribute(s);
    }

    /**
     * These sixteen Type caches belong one-to-one to the checks in System_Data. Being static, they
     * are shared by every instance; each is filled on the first call that finds it null and is
     * kept for the life of the class.
     */
    private static Type typeTypeLibVersionAttribute;
    private static Type typeAssemblyDelaySignAttribute;
    private static Type typeAssemblyTitleAttribute;
    private static Type typeComCompatibleVersionAttribute;
    private static Type typeSatelliteContractVersionAttribute;
    private static Type typeAllowPartiallyTrustedCallersAttribute;
    private static Type typeComVisibleAttribute;
    private static Type typeNeutralResourcesLanguageAttribute;
    private static Type typeAssemblyInformationalVersionAttribute;
    private static Type typeAssemblyDefaultAliasAttribute;
    private static Type typeAssemblyTrademarkAttribute;
    private static Type typeAssemblyCopyrightAttribute;
    private static Type typeAssemblyProductAttribute;
    private static Type typeAssemblyCompanyAttribute;
    private static Type typeAssemblyConfigurationAttribute;
    private static Type typeAssemblyDescriptionAttribute;
}
