/*
 * Answers attribute queries for one assembly by testing a requested attribute type against fifteen
 * known attribute types. The query method fills a fixed-size array with new attribute instances,
 * or with a boxed true flag when only a yes/no answer is wanted. Each known type is resolved once
 * from its .NET name and cached in a static field shared by every instance, so the first call pays
 * for the class lookups and later calls reuse them. The matched attributes come from the static
 * __CreateClass__ factories with constant arguments. Separate static getters report the version,
 * culture, hash algorithm, public key and referenced assembly names.
 */
package unnamed;

public class System_Data_OracleClientAttrib extends system.Object implements java.lang.Cloneable {
    /**
     * System_DirectoryServicesAttrib holds the same pair of constants, so both classes report
     * identical serial and signature values.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    
/*  ============================================================================
    Assembly version

        Version: 1.0.5000.0
        Culture: 
        INFO: Assembly defines:          15 custom attributes  =>  class System_Data_OracleClientAttrib
    ============================================================================*/

public static String[] getRefAssemblies() {
   // A new array is built on every call, so a caller that edits the returned array does not change
   // what later calls return.
   String[] __refAssemblies = { 
                    "mscorlib", 
                    "System.Data", 
                    "rt", 
                    "System", 
                      };
   return(__refAssemblies);
}

/**
 * Sets no state; all attribute data lives in constants and in the static type caches below.
 */
public System_Data_OracleClientAttrib() { }


	/**
	 * These are lazily filled caches, one per candidate attribute type. Each stays null until the
	 * query method first needs it, and every later call on any instance then reuses it.
	 */
	private static system.Type satelliteContractVersionAttributeType;
	private static system.Type assemblyDefaultAliasAttributeType;
	private static system.Type comCompatibleVersionAttributeType;
	private static system.Type assemblyCopyrightAttributeType;
	private static system.Type typeLibVersionAttributeType;
	private static system.Type comVisibleAttributeType;
	private static system.Type neutralResourcesLanguageAttributeType;
	private static system.Type assemblyInformationalVersionAttributeType;
	private static system.Type assemblyTrademarkAttributeType;
	private static system.Type assemblyDelaySignAttributeType;
	private static system.Type assemblyProductAttributeType;
	private static system.Type assemblyCompanyAttributeType;
	private static system.Type assemblyConfigurationAttributeType;
	private static system.Type assemblyDescriptionAttributeType;
	private static system.Type assemblyTitleAttributeType;
	
	// When isDefined is set, a match only stores a boxed true in slot 0 instead of creating the attribute.
	public java.lang.Object[] System_Data_OracleClient(system.Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException {
		java.lang.Object[] __attributes = null;
		// The length is always 15, whatever attribType is. Slot i belongs to the i-th candidate
		// tested below, and a slot whose candidate does not match stays null, so callers must skip
		// nulls rather than count entries. For example, asking for AssemblyTitleAttribute with
		// isDefined false fills slot 14, which belongs to the last candidate.
		__attributes = new java.lang.Object[15];
		
		// TypeUtils.getJavaClassName maps the .NET name to a Java class name, and Class.forName
		// loads that class before it is wrapped as a system.Type. If loading fails,
		// ClassNotFoundException leaves the method and the partly filled array is lost, but caches
		// set by earlier blocks stay set.
		if (satelliteContractVersionAttributeType == null) {
			satelliteContractVersionAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Resources.SatelliteContractVersionAttribute")));
		}
		
		// IsAssignableFrom is true when the candidate is attribType itself or derives from it, so
		// a base type shared by several candidates matches all of them in one call. attribType
		// must not be null, because it is dereferenced here before any null test.
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(satelliteContractVersionAttributeType))) {
			if (!isDefined) {
				// Each call builds a fresh attribute. Its version string is the same one
				// getVersion returns, so changing one without the other makes them disagree.
				__attributes[0] = System_Data_OracleClientAttrib.__CreateClass__0x00000001("1.0.5000.0");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyDefaultAliasAttributeType == null) {
			assemblyDefaultAliasAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyDefaultAliasAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDefaultAliasAttributeType))) {
			if (!isDefined) {
				__attributes[1] = System_Data_OracleClientAttrib.__CreateClass__0x00000003("System.Data.OracleClient.dll");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (comCompatibleVersionAttributeType == null) {
			comCompatibleVersionAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComCompatibleVersionAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(comCompatibleVersionAttributeType))) {
			if (!isDefined) {
				// The four ints are passed in order as major, minor, build and revision.
				__attributes[2] = System_Data_OracleClientAttrib.__CreateClass__0x00000005(1, 0, 3300, 0);
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyCopyrightAttributeType == null) {
			assemblyCopyrightAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyCopyrightAttributeType))) {
			if (!isDefined) {
				__attributes[3] = System_Data_OracleClientAttrib.__CreateClass__0x00000007("(c) 2002-2005 Sample Vendor and Various Authors");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (typeLibVersionAttributeType == null) {
			typeLibVersionAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.TypeLibVersionAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(typeLibVersionAttributeType))) {
			if (!isDefined) {
				// The two ints are passed as major and minor.
				__attributes[4] = System_Data_OracleClientAttrib.__CreateClass__0x00000009(1, 10);
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (comVisibleAttributeType == null) {
			comVisibleAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(comVisibleAttributeType))) {
			if (!isDefined) {
				__attributes[5] = System_Data_OracleClientAttrib.__CreateClass__0x0000000b(false);
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (neutralResourcesLanguageAttributeType == null) {
			neutralResourcesLanguageAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Resources.NeutralResourcesLanguageAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(neutralResourcesLanguageAttributeType))) {
			if (!isDefined) {
				__attributes[6] = System_Data_OracleClientAttrib.__CreateClass__0x0000000d("en-US");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyInformationalVersionAttributeType == null) {
			assemblyInformationalVersionAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyInformationalVersionAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyInformationalVersionAttributeType))) {
			if (!isDefined) {
				__attributes[7] = System_Data_OracleClientAttrib.__CreateClass__0x0000000f("0.0.0.1");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyTrademarkAttributeType == null) {
			assemblyTrademarkAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyTrademarkAttributeType))) {
			if (!isDefined) {
				__attributes[8] = System_Data_OracleClientAttrib.__CreateClass__0x00000011("");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyDelaySignAttributeType == null) {
			assemblyDelaySignAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyDelaySignAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDelaySignAttributeType))) {
			if (!isDefined) {
				__attributes[9] = System_Data_OracleClientAttrib.__CreateClass__0x00000013(true);
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyProductAttributeType == null) {
			assemblyProductAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyProductAttributeType))) {
			if (!isDefined) {
				__attributes[10] = System_Data_OracleClientAttrib.__CreateClass__0x00000015("MONO CLI");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyCompanyAttributeType == null) {
			assemblyCompanyAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyCompanyAttributeType))) {
			if (!isDefined) {
				__attributes[11] = System_Data_OracleClientAttrib.__CreateClass__0x00000017("MONO development team");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyConfigurationAttributeType == null) {
			assemblyConfigurationAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyConfigurationAttributeType))) {
			if (!isDefined) {
				__attributes[12] = System_Data_OracleClientAttrib.__CreateClass__0x00000019("Development version");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyDescriptionAttributeType == null) {
			assemblyDescriptionAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDescriptionAttributeType))) {
			if (!isDefined) {
				__attributes[13] = System_Data_OracleClientAttrib.__CreateClass__0x0000001b("System.Data.OracleClient.dll");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (assemblyTitleAttributeType == null) {
			assemblyTitleAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyTitleAttributeType))) {
			if (!isDefined) {
				__attributes[14] = System_Data_OracleClientAttrib.__CreateClass__0x0000001d("System.Data.OracleClient.dll");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		// The array is returned as built. With no match every slot is null, but the array is never
		// shorter or empty.
		return(__attributes);
	}
	
	
    
    /**
     * This is the same string the satellite-contract attribute is built with in slot 0.
     */
    public static String getVersion() {
        return("1.0.5000.0");
    }
    
    public static String getCulture() {
        return("");
    }
    
    public static int getHashAlgorithm() {
        return(0x8004);
    }
    
    /**
     * A zero-length unsigned-byte array is requested from ArraysOps on every call instead of one
     * array being kept and shared.
     */
    public static system.ClrUInt8Array getPublicKey() {
        system.ClrUInt8Array __result = null;
        __result = clr.compiler.ArraysOps.CreateUInt8Array(0);
        return(__result);
    }
    

	
    /**
     * Hands typeable to the system.Object constructor and sets nothing itself.
     */
    public System_Data_OracleClientAttrib(clr.compiler.ITypeable typeable) { super(typeable); }
	
	
	/**
	 * Each factory is a direct constructor call with no caching, so the query method gets a new
	 * object every time. The hexadecimal suffix does not equal the array slot: slot = (suffix - 1)
	 * / 2. For example, 0x0000001d is 29, and (29 - 1) / 2 gives slot 14.
	 */
	public static system.Resources.SatelliteContractVersionAttribute __CreateClass__0x00000001(String version) { return new system.Resources.SatelliteContractVersionAttribute(version); }
	
	public static system.Reflection.AssemblyDefaultAliasAttribute __CreateClass__0x00000003(String defaultAlias) { return new system.Reflection.AssemblyDefaultAliasAttribute(defaultAlias); }
	
	public static system.Runtime.InteropServices.ComCompatibleVersionAttribute __CreateClass__0x00000005(int major, int minor, int build, int revision) { return new system.Runtime.InteropServices.ComCompatibleVersionAttribute(major, minor, build, revision); }
	
	public static system.Reflection.AssemblyCopyrightAttribute __CreateClass__0x00000007(String copyright) { return new system.Reflection.AssemblyCopyrightAttribute(copyright); }
	
	public static system.Runtime.InteropServices.TypeLibVersionAttribute __CreateClass__0x00000009(int major, int minor) { return new system.Runtime.InteropServices.TypeLibVersionAttribute(major, minor); }
	
	public static system.Runtime.InteropServices.ComVisibleAttribute __CreateClass__0x0000000b(boolean visibility) { return new system.Runtime.InteropServices.ComVisibleAttribute(visibility); }
	
	public static system.Resources.NeutralResourcesLanguageAttribute __CreateClass__0x0000000d(String cultureName) { return new system.Resources.NeutralResourcesLanguageAttribute(cultureName); }
	
	public static system.Reflection.AssemblyInformationalVersionAttribute __CreateClass__0x0000000f(String informationalVersion) { return new system.Reflection.AssemblyInformationalVersionAttribute(informationalVersion); }
	
	public static system.Reflection.AssemblyTrademarkAttribute __CreateClass__0x00000011(String trademark) { return new system.Reflection.AssemblyTrademarkAttribute(trademark); }
	
	public static system.Reflection.AssemblyDelaySignAttribute __CreateClass__0x00000013(boolean delaySign) { return new system.Reflection.AssemblyDelaySignAttribute(delaySign); }
	
	public static system.Reflection.AssemblyProductAttribute __CreateClass__0x00000015(String product) { return new system.Reflection.AssemblyProductAttribute(product); }
	
	public static system.Reflection.AssemblyCompanyAttribute __CreateClass__0x00000017(String company) { return new system.Reflection.AssemblyCompanyAttribute(company); }
	
	public static system.Reflection.AssemblyConfigurationAttribute __CreateClass__0x00000019(String configuration) { return new system.Reflection.AssemblyConfigurationAttribute(configuration); }
	
	public static system.Reflection.AssemblyDescriptionAttribute __CreateClass__0x0000001b(String description) { return new system.Reflection.AssemblyDescriptionAttribute(description); }
	
	public static system.Reflection.AssemblyTitleAttribute __CreateClass__0x0000001d(String title) { return new system.Reflection.AssemblyTitleAttribute(title); }
	
	
}
