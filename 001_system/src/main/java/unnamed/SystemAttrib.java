/*
 * Supplies an assembly's metadata to a CLR-style type system running on Java: referenced assembly
 * names, version, culture, hash algorithm id, public key, and thirteen assembly-level attributes.
 * The instance method System is the query point. For each of the thirteen attribute classes, it
 * resolves the class once through TypeUtils and Class.forName and caches the resulting Type in a
 * static field. It then tests whether the requested type is assignable from that cached Type. Each
 * match is either built by the static __CreateClass__ factory paired with that slot, or reported
 * as a boxed true; the static getters return constants and share no state with System.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.ClrUInt8Array;
import system.Diagnostics.DebuggableAttribute;
import system.Reflection.AssemblyCompanyAttribute;
import system.Reflection.AssemblyDefaultAliasAttribute;
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyInformationalVersionAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Resources.NeutralResourcesLanguageAttribute;
import system.Resources.SatelliteContractVersionAttribute;
import system.Runtime.InteropServices.ComCompatibleVersionAttribute;
import system.Runtime.InteropServices.TypeLibVersionAttribute;
import system.Security.AllowPartiallyTrustedCallersAttribute;
import system.Type;

/**
 * Extends system.Object so it takes part in that type system; the second constructor hands an
 * ITypeable to the base constructor, while the no-argument one does nothing.
 */
public class SystemAttrib extends system.Object implements java.lang.Cloneable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public SystemAttrib() {
    }

    /**
     * A new array is built on every call, so a caller may change its copy without affecting later
     * calls; entries are assembly names, not file paths.
     */
    public static String[] getRefAssemblies() {
        return new String[]
                {
                        "mscorlib",
                        "System.Xml",
                        "rt",
                        "apache_http_client",
                        "J2SE.Helpers",
                        "mscorlib",
                };
    }

    public static String getVersion() {
        return "1.8.1.0";
    }

    public static String getCulture() {
        return "";
    }

    /**
     * Lazily filled cache of a resolved Type, null until the first System call and then reused so
     * Class.forName runs once per attribute. The other ...AttributeType fields below follow the
     * same pattern, one per result slot.
     */
    private static Type satelliteContractVersionAttributeType = null;

    // With isDefined set, slot 0 only flags that a matching attribute exists.
    public java.lang.Object[] System(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException {
        Object[] returnObjects = null;
        // The result always has thirteen slots, one per attribute in the order checked below.
        // Slots whose attribute does not match stay null, so callers must skip nulls rather than
        // treat the length as a count of attributes found.
        returnObjects = new Object[13];
        // Resolution comes before matching, and the cache is written only after Class.forName
        // returns. A ClassNotFoundException therefore aborts the whole call, drops any attributes
        // already built in it, and leaves the field null so the lookup is tried again next time.
        if (satelliteContractVersionAttributeType == null)
            satelliteContractVersionAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Resources.SatelliteContractVersionAttribute")));
        // IsAssignableFrom is called on the requested type, so asking for a base type shared by
        // several attributes matches all of them. With isDefined false, each such slot is filled.
        // With isDefined true, slot 0 is set to the same boxed true once per match. An unrelated
        // type leaves all thirteen slots null.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(satelliteContractVersionAttributeType))) {
            // A new attribute object is created on every call; only the Type is cached, never the
            // instance.
            if (!isDefined)
                returnObjects[0] = __CreateClass__0x00000001("1.0.5000.0");
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (assemblyInformationalVersionAttributeType == null)
            assemblyInformationalVersionAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyInformationalVersionAttribute")));
        // Each remaining block repeats the same resolve-then-match steps; only the slot index and
        // the factory arguments change. In isDefined mode every block writes slot 0, not its own
        // slot, so the answer is a single flag however many attributes match.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(assemblyInformationalVersionAttributeType))) {
            if (!isDefined)
                returnObjects[1] = __CreateClass__0x00000003("1.8.1.9");
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (assemblyProductAttributeType == null)
            assemblyProductAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(assemblyProductAttributeType))) {
            if (!isDefined)
                returnObjects[2] = __CreateClass__0x00000005("Visual MainWin for J2EE");
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (comCompatibleVersionAttributeType == null)
            comCompatibleVersionAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComCompatibleVersionAttribute")));
        // The four integers pass positionally as major 1, minor 0, build 3300, revision 0.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(comCompatibleVersionAttributeType))) {
            if (!isDefined)
                returnObjects[3] = __CreateClass__0x00000007(1, 0, 3300, 0);
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (neutralResourcesLanguageAttributeType == null)
            neutralResourcesLanguageAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Resources.NeutralResourcesLanguageAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(neutralResourcesLanguageAttributeType))) {
            if (!isDefined)
                returnObjects[4] = __CreateClass__0x00000009("en-US");
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (typeLibVersionAttributeType == null)
            typeLibVersionAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.TypeLibVersionAttribute")));
        // Two-part version built from major 1 and minor 10, in that order.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(typeLibVersionAttributeType))) {
            if (!isDefined)
                returnObjects[5] = __CreateClass__0x0000000b(1, 10);
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (debuggableAttributeType == null)
            debuggableAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggableAttribute")));
        // The flags map positionally to isJitTrackingEnabled true and isJitOptimizerDisabled
        // false, so tracking is on and the optimizer is not disabled.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggableAttributeType))) {
            if (!isDefined)
                returnObjects[6] = __CreateClass__0x0000000d(true, false);
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (assemblyDefaultAliasAttributeType == null)
            assemblyDefaultAliasAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDefaultAliasAttribute")));
        // Slots 7, 8 and 12 carry the same string, as alias, title and description, so changing
        // one value does not change the others.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(assemblyDefaultAliasAttributeType))) {
            if (!isDefined)
                returnObjects[7] = __CreateClass__0x0000000f("System.dll");
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (assemblyTitleAttributeType == null)
            assemblyTitleAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(assemblyTitleAttributeType))) {
            if (!isDefined)
                returnObjects[8] = __CreateClass__0x00000011("System.dll");
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (assemblyCompanyAttributeType == null)
            assemblyCompanyAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(assemblyCompanyAttributeType))) {
            if (!isDefined)
                returnObjects[9] = __CreateClass__0x00000013("Acme Software Inc.");
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (allowPartiallyTrustedCallersAttributeType == null)
            allowPartiallyTrustedCallersAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Security.AllowPartiallyTrustedCallersAttribute")));
        // The only attribute built with no arguments; whether its slot is filled is the whole
        // answer.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(allowPartiallyTrustedCallersAttributeType))) {
            if (!isDefined)
                returnObjects[10] = __CreateClass__0x00000015();
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (clsCompliantAttributeType == null)
            clsCompliantAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
        // Slot 11 carries false, so a caller reading this attribute sees the assembly marked as
        // not CLS-compliant.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantAttributeType))) {
            if (!isDefined)
                returnObjects[11] = __CreateClass__0x00000017(false);
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        if (assemblyDescriptionAttributeType == null)
            assemblyDescriptionAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(assemblyDescriptionAttributeType))) {
            if (!isDefined)
                returnObjects[12] = __CreateClass__0x00000019("System.dll");
            else if (attribType != null)
                returnObjects[0] = Boxer.Box(true);
        }
        // The array and any attributes built during this call go straight to the caller; nothing
        // is kept here.
        return returnObjects;
    }

    /**
     * Returned as a fixed int; it is not computed from anything in this class.
     */
    public static int getHashAlgorithm() {
        return 0x00008004;
    }

    /**
     * A new array is built through ArraysOps with a size argument of 0 on each call, rather than
     * returning null.
     */
    public static ClrUInt8Array getPublicKey() {
        return ArraysOps.CreateUInt8Array(0);
    }

    /**
     * Only forwards the ITypeable to the system.Object base constructor; no field of this class is
     * set.
     */
    public SystemAttrib(ITypeable instance) {
        super(instance);
    }

    /**
     * Each __CreateClass__ factory is a single constructor call that System uses for one slot. The
     * hex suffix rises by two per slot, from 0x00000001 for slot 0 to 0x00000019 for slot 12. They
     * are public and static, so they can also be called without an instance.
     */
    public static system.Resources.SatelliteContractVersionAttribute __CreateClass__0x00000001(String version) {
        return new system.Resources.SatelliteContractVersionAttribute(version);
    }

    private static Type assemblyInformationalVersionAttributeType;

    public static system.Reflection.AssemblyInformationalVersionAttribute __CreateClass__0x00000003(String version) {
        return new system.Reflection.AssemblyInformationalVersionAttribute(version);
    }

    private static Type assemblyProductAttributeType;

    public static system.Reflection.AssemblyProductAttribute __CreateClass__0x00000005(String product) {
        return new system.Reflection.AssemblyProductAttribute(product);
    }

    private static Type comCompatibleVersionAttributeType;

    /**
     * Parameter order is major, minor, build, revision, matching the order System passes its four
     * literals.
     */
    public static system.Runtime.InteropServices.ComCompatibleVersionAttribute __CreateClass__0x00000007(int major, int minor, int build, int revision) {
        return new system.Runtime.InteropServices.ComCompatibleVersionAttribute(major, minor, build, revision);
    }

    private static Type neutralResourcesLanguageAttributeType;

    public static system.Resources.NeutralResourcesLanguageAttribute __CreateClass__0x00000009(String culture) {
        return new system.Resources.NeutralResourcesLanguageAttribute(culture);
    }

    private static Type typeLibVersionAttributeType;

    public static system.Runtime.InteropServices.TypeLibVersionAttribute __CreateClass__0x0000000b(int major, int minor) {
        return new system.Runtime.InteropServices.TypeLibVersionAttribute(major, minor);
    }

    private static Type debuggableAttributeType;

    /**
     * The parameter names fix the meaning of System's two boolean literals; swapping them would
     * reverse tracking and optimizer settings.
     */
    public static system.Diagnostics.DebuggableAttribute __CreateClass__0x0000000d(boolean isJitTrackingEnabled, boolean isJitOptimizerDisabled) {
        return new system.Diagnostics.DebuggableAttribute(isJitTrackingEnabled, isJitOptimizerDisabled);
    }

    private static Type assemblyDefaultAliasAttributeType;

    public static system.Reflection.AssemblyDefaultAliasAttribute __CreateClass__0x0000000f(String defaultAlias) {
        return new system.Reflection.AssemblyDefaultAliasAttribute(defaultAlias);
    }

    private static Type assemblyTitleAttributeType;

    public static system.Reflection.AssemblyTitleAttribute __CreateClass__0x00000011(String title) {
        return new system.Reflection.AssemblyTitleAttribute(title);
    }

    private static Type assemblyCompanyAttributeType;

    public static system.Reflection.AssemblyCompanyAttribute __CreateClass__0x00000013(String company) {
        return new system.Reflection.AssemblyCompanyAttribute(company);
    }

    private static Type allowPartiallyTrustedCallersAttributeType;

    public static system.Security.AllowPartiallyTrustedCallersAttribute __CreateClass__0x00000015() {
        return new system.Security.AllowPartiallyTrustedCallersAttribute();
    }

    private static Type clsCompliantAttributeType;

    public static system.CLSCompliantAttribute __CreateClass__0x00000017(boolean isCompliant) {
        return new system.CLSCompliantAttribute(isCompliant);
    }

    /**
     * Last of the thirteen cached Types. Adding a fourteenth attribute needs another field like
     * this, another factory, another block in System, and a result array one slot larger.
     */
    private static Type assemblyDescriptionAttributeType;

    public static system.Reflection.AssemblyDescriptionAttribute __CreateClass__0x00000019(String description) {
        return new system.Reflection.AssemblyDescriptionAttribute(description);
    }

}
