/*
 * Answers attribute queries for a second assembly in the same way as
 * System_Data_OracleClientAttrib, but with twelve candidate attribute types in a different order.
 * The query method tests the requested type against each candidate and fills a fixed-size array.
 * Each slot gets a new attribute instance, or slot 0 gets a boxed true when only existence is
 * asked. Candidate types are resolved lazily from their .NET names and kept in static fields, and
 * the attributes are built by static factories with constant arguments. Static getters expose the
 * version, culture, hash algorithm, empty public key and referenced assembly names.
 */
package unnamed;

public class System_DirectoryServicesAttrib extends system.Object implements java.lang.Cloneable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    
/*  ============================================================================
    Assembly version

        Version: 1.0.5000.0
        Culture: 
        INFO: Assembly defines:          12 custom attributes  =>  class System_DirectoryServicesAttrib
    ============================================================================*/

public static String[] getRefAssemblies() {
   // The initializer creates a new array on each call, so callers may modify the result without
   // affecting later calls.
   String[] __refAssemblies = { 
                    "mscorlib", 
                    "System", 
                    "Novell.Directory.Ldap", 
                      };
   return(__refAssemblies);
}

/**
 * Sets no state; the static caches and constants carry all data.
 */
public System_DirectoryServicesAttrib() { }


	/**
	 * These caches are separate from the identically named fields of
	 * System_Data_OracleClientAttrib, because private statics belong to one class. Each class
	 * therefore resolves the types on its own first call, and each field stays null until then.
	 */
	private static system.Type assemblyProductAttributeType;
	private static system.Type assemblyConfigurationAttributeType;
	private static system.Type assemblyTrademarkAttributeType;
	private static system.Type assemblyCompanyAttributeType;
	private static system.Type assemblyDescriptionAttributeType;
	private static system.Type assemblyTitleAttributeType;
	private static system.Type satelliteContractVersionAttributeType;
	private static system.Type assemblyCopyrightAttributeType;
	private static system.Type comVisibleAttributeType;
	private static system.Type neutralResourcesLanguageAttributeType;
	private static system.Type assemblyInformationalVersionAttributeType;
	private static system.Type assemblyDefaultAliasAttributeType;
	
	// When isDefined is set, a match only stores a boxed true in slot 0 instead of creating the attribute.
	public java.lang.Object[] System_DirectoryServices(system.Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException {
		java.lang.Object[] __attributes = null;
		// The length is always 12. Slots follow this class's own candidate order, so here the
		// product attribute is slot 0 and the default alias is slot 11; the other attribute class
		// uses different positions. Unmatched slots stay null.
		__attributes = new java.lang.Object[12];
		
		// Resolution goes through TypeUtils.getJavaClassName and Class.forName. A
		// ClassNotFoundException aborts the whole query, discarding the array while keeping the
		// caches already set.
		if (assemblyProductAttributeType == null) {
			assemblyProductAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
		}
		
		// This is true when the candidate equals attribType or derives from it. attribType is
		// dereferenced here before any null test, so callers must pass a non-null type.
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyProductAttributeType))) {
			if (!isDefined) {
				__attributes[0] = System_DirectoryServicesAttrib.__CreateClass__0x00000001("MONO CLI");
				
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
				__attributes[1] = System_DirectoryServicesAttrib.__CreateClass__0x00000003("Development version");
				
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
				__attributes[2] = System_DirectoryServicesAttrib.__CreateClass__0x00000005("");
				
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
				__attributes[3] = System_DirectoryServicesAttrib.__CreateClass__0x00000007("MONO development team");
				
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
				__attributes[4] = System_DirectoryServicesAttrib.__CreateClass__0x00000009("System.DirectoryServices.dll");
				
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
				__attributes[5] = System_DirectoryServicesAttrib.__CreateClass__0x0000000b("System.DirectoryServices.dll");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		if (satelliteContractVersionAttributeType == null) {
			satelliteContractVersionAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Resources.SatelliteContractVersionAttribute")));
		}
		
		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(satelliteContractVersionAttributeType))) {
			if (!isDefined) {
				// This version string matches what getVersion returns, and the two should be
				// changed together.
				__attributes[6] = System_DirectoryServicesAttrib.__CreateClass__0x0000000d("1.0.5000.0");
				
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
				__attributes[7] = System_DirectoryServicesAttrib.__CreateClass__0x0000000f("(c) 2003 Various Authors");
				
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
				__attributes[8] = System_DirectoryServicesAttrib.__CreateClass__0x00000011(false);
				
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
				__attributes[9] = System_DirectoryServicesAttrib.__CreateClass__0x00000013("en-US");
				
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
				__attributes[10] = System_DirectoryServicesAttrib.__CreateClass__0x00000015("0.0.0.1");
				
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
				__attributes[11] = System_DirectoryServicesAttrib.__CreateClass__0x00000017("System.DirectoryServices.dll");
				
			}
			else if (attribType != null) {
				__attributes[0] = clr.compiler.Boxer.Box(true);
			}
			
		}
		
		// The array is returned as built. When nothing matches, all twelve slots are null rather
		// than the array being empty.
		return(__attributes);
	}
	
	
    
    /**
     * This is the same value passed to the satellite-contract attribute in slot 6.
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
     * Each call asks ArraysOps for a new unsigned-byte array of length 0 rather than returning a
     * shared one.
     */
    public static system.ClrUInt8Array getPublicKey() {
        system.ClrUInt8Array __result = null;
        __result = clr.compiler.ArraysOps.CreateUInt8Array(0);
        return(__result);
    }
    

	
    /**
     * Passes typeable to the system.Object constructor and adds no state of its own.
     */
    public System_DirectoryServicesAttrib(clr.compiler.ITypeable typeable) { super(typeable); }
	
	
	/**
	 * Each factory wraps one constructor call and returns a new object every time. The suffix maps
	 * to the array slot as (suffix - 1) / 2; for example, 0x00000017 is 23, which gives slot 11,
	 * the default alias.
	 */
	public static system.Reflection.AssemblyProductAttribute __CreateClass__0x00000001(String product) { return new system.Reflection.AssemblyProductAttribute(product); }
	
	public static system.Reflection.AssemblyConfigurationAttribute __CreateClass__0x00000003(String configuration) { return new system.Reflection.AssemblyConfigurationAttribute(configuration); }
	
	public static system.Reflection.AssemblyTrademarkAttribute __CreateClass__0x00000005(String trademark) { return new system.Reflection.AssemblyTrademarkAttribute(trademark); }
	
	public static system.Reflection.AssemblyCompanyAttribute __CreateClass__0x00000007(String company) { return new system.Reflection.AssemblyCompanyAttribute(company); }
	
	public static system.Reflection.AssemblyDescriptionAttribute __CreateClass__0x00000009(String description) { return new system.Reflection.AssemblyDescriptionAttribute(description); }
	
	public static system.Reflection.AssemblyTitleAttribute __CreateClass__0x0000000b(String title) { return new system.Reflection.AssemblyTitleAttribute(title); }
	
	public static system.Resources.SatelliteContractVersionAttribute __CreateClass__0x0000000d(String version) { return new system.Resources.SatelliteContractVersionAttribute(version); }
	
	public static system.Reflection.AssemblyCopyrightAttribute __CreateClass__0x0000000f(String copyright) { return new system.Reflection.AssemblyCopyrightAttribute(copyright); }
	
	public static system.Runtime.InteropServices.ComVisibleAttribute __CreateClass__0x00000011(boolean visibility) { return new system.Runtime.InteropServices.ComVisibleAttribute(visibility); }
	
	public static system.Resources.NeutralResourcesLanguageAttribute __CreateClass__0x00000013(String cultureName) { return new system.Resources.NeutralResourcesLanguageAttribute(cultureName); }
	
	public static system.Reflection.AssemblyInformationalVersionAttribute __CreateClass__0x00000015(String informationalVersion) { return new system.Reflection.AssemblyInformationalVersionAttribute(informationalVersion); }
	
	public static system.Reflection.AssemblyDefaultAliasAttribute __CreateClass__0x00000017(String defaultAlias) { return new system.Reflection.AssemblyDefaultAliasAttribute(defaultAlias); }
	
	
}
