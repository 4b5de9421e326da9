/*
 * Builds the assembly-level metadata for one library: sixteen attribute values, a list of
 * referenced assembly names, and fixed version, culture, hash-algorithm and public-key values.
 * System_Drawing takes a type filter t and a flag b and works through sixteen blocks in a fixed
 * order. Each block first resolves its attribute's runtime type into a static cache field, then
 * tests t against it. On a match it either builds the attribute through the matching static create
 * method (b false) or stores a boxed true (b true). The cache fields are static, so they are
 * shared by every instance and are filled only on first use.
 */
package unnamed;

/**
 * The class keeps no instance state; its only mutable fields are the static type caches declared
 * beside each create method.
 */
public class System_DrawingAttrib extends system.Object implements Cloneable{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;

/**
 * Does nothing beyond the implicit super() call.
 */
public System_DrawingAttrib(){
}

/**
 * Allocates a new five-element array on every call, so a caller that changes the returned array
 * does not affect later calls; the order of the names is fixed by index.
 */
public static java.lang.String[] getRefAssemblies(){
	java.lang.String[] refAssemblies = null;
	refAssemblies = new java.lang.String[5];
	refAssemblies[0]="mscorlib";
	refAssemblies[1]="System";
	refAssemblies[2]="rt";
	refAssemblies[3]="System.Xml";
	refAssemblies[4]="J2SE.Helpers";
	return refAssemblies;
}

/**
 * The result always has length 16, and slot i belongs to the (i+1)th block below; slots for
 * attribute kinds that t does not accept stay null. If Class.forName cannot find a mapped class,
 * ClassNotFoundException leaves the method at that block. Blocks after it are not evaluated, but
 * caches filled by earlier blocks keep their values.
 */
public Object[] System_Drawing(system.Type t,boolean b)throws java.lang.ClassNotFoundException{
	Object[] attribs = null;
	// One slot per attribute block, in block order from index 0 to 15.
	attribs = new Object[16];

	//Attribute1
	if(assemblyTitleAttributeType==null)assemblyTitleAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
	// The preceding line runs the Class.forName lookup only while the cache is null, so later
	// calls reuse the cached type. A block matches when t.IsAssignableFrom accepts it.
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyTitleAttributeType))){
		// When b is false, the attribute is built with the fixed arguments shown and stored in
		// this block's own slot.
		if(!b){
		attribs[0] = createAssemblyTitleAttribute(
			/*Title*/"System.Drawing.dll");
		}else{
			// When b is true, no attribute object is created; slot 0 receives a boxed true
			// instead.
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute2
	if(comCompatibleVersionAttributeType==null)comCompatibleVersionAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComCompatibleVersionAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(comCompatibleVersionAttributeType))){
		if(!b){
		// Built with version parts 1, 0, 3300, 0, which differ from the 1.0.5000.0 string used for
		// the satellite contract version and by getVersion.
		attribs[1] = createComCompatibleVersionAttribute(
			/*Major*/1,
			/*Minor*/0,
			/*Build*/3300,
			/*Revision*/ 0);
		}else{
			// The b-true branch of this block, like those of every later block, writes slot 0.
			// When b is true, a call that matches any number of blocks therefore returns an array
			// with slot 0 set to a boxed true and slots 1 to 15 null.
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute3
	if(assemblyDescriptionAttributeType==null)assemblyDescriptionAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDescriptionAttributeType))){
		if(!b){
		attribs[2] = createAssemblyDescriptionAttribute(
			/*Description*/"System.Drawing.dll");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute4
	if(typeLibVersionAttributeType==null)typeLibVersionAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.TypeLibVersionAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(typeLibVersionAttributeType))){
		if(!b){
		// Takes only major and minor parts, here 1 and 10.
		attribs[3] = createTypeLibVersionAttribute(
			/*Major*/1,
			/*Minor*/10);
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute5
	if(satelliteContractVersionAttributeType==null)satelliteContractVersionAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Resources.SatelliteContractVersionAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(satelliteContractVersionAttributeType))){
		if(!b){
		// Uses the same version string that getVersion returns.
		attribs[4] = createSatelliteContractVersionAttribute(
			/*Version*/"1.0.5000.0");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute6
	if(assemblyInformationalVersionAttributeType==null)assemblyInformationalVersionAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyInformationalVersionAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyInformationalVersionAttributeType))){
		if(!b){
		attribs[5] = createAssemblyInformationalVersionAttribute(
			/*InformationalVersion*/"0.0.0.1");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute7
	if(assemblyConfigurationAttributeType==null)assemblyConfigurationAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyConfigurationAttributeType))){
		if(!b){
		attribs[6] = createAssemblyConfigurationAttribute(
			/*Configuration*/"Development version");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute8
	if(assemblyDelaySignAttributeType==null)assemblyDelaySignAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyDelaySignAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDelaySignAttributeType))){
		if(!b){
		// Passes false here; the remoting metadata class passes true for the same attribute.
		attribs[7] = createAssemblyDelaySignAttribute(
			/*DelaySign*/false);
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute9
	if(allowPartiallyTrustedCallersAttributeType==null)allowPartiallyTrustedCallersAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Security.AllowPartiallyTrustedCallersAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(allowPartiallyTrustedCallersAttributeType))){
		if(!b){
		// This is the only attribute in the table that is built with no constructor arguments.
		attribs[8] = createAllowPartiallyTrustedCallersAttribute();
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute10
	if(comVisibleAttributeType==null)comVisibleAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(comVisibleAttributeType))){
		if(!b){
		attribs[9] = createComVisibleAttribute(
			/*Visibility*/false);
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute11
	if(neutralResourcesLanguageAttributeType==null)neutralResourcesLanguageAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Resources.NeutralResourcesLanguageAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(neutralResourcesLanguageAttributeType))){
		if(!b){
		attribs[10] = createNeutralResourcesLanguageAttribute(
			/*CultureName*/"en-US");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute12
	if(assemblyDefaultAliasAttributeType==null)assemblyDefaultAliasAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyDefaultAliasAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDefaultAliasAttributeType))){
		if(!b){
		attribs[11] = createAssemblyDefaultAliasAttribute(
			/*DefaultAlias*/"System.Drawing.dll");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute13
	if(assemblyTrademarkAttributeType==null)assemblyTrademarkAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyTrademarkAttributeType))){
		if(!b){
		attribs[12] = createAssemblyTrademarkAttribute(
			/*Trademark*/"");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute14
	if(assemblyCopyrightAttributeType==null)assemblyCopyrightAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyCopyrightAttributeType))){
		if(!b){
		attribs[13] = createAssemblyCopyrightAttribute(
			/*Copyright*/"(c) 2003 Various Authors");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute15
	if(assemblyProductAttributeType==null)assemblyProductAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyProductAttributeType))){
		if(!b){
		attribs[14] = createAssemblyProductAttribute(
			/*Product*/"MONO CLI");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute16
	if(assemblyCompanyAttributeType==null)assemblyCompanyAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyCompanyAttributeType))){
		if(!b){
		attribs[15] = createAssemblyCompanyAttribute(
			/*Company*/"MONO development team");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}

	// With b false, for example, a t that accepts only the title attribute type yields index 0
	// filled and indexes 1 to 15 null.
	return attribs;
}

/**
 * Returns the same version string that is passed to the satellite contract version attribute
 * above.
 */
public static java.lang.String getVersion(){
	return("1.0.5000.0");
}

public static java.lang.String getCulture(){
	return("");
}

/**
 * Returns a fixed integer constant; nothing in the class computes or changes it.
 */
public static int getHashAlgorithm(){
	return(32772);
}

/**
 * Creates a new zero-length unsigned byte array through ArraysOps on each call, so callers never
 * share an instance.
 */
public static system.ClrUInt8Array getPublicKey(){
	return(clr.compiler.ArraysOps.CreateUInt8Array(0));
}

/**
 * Passes the ITypeable straight to the system.Object constructor and adds no state of its own.
 */
public System_DrawingAttrib (clr.compiler.ITypeable casted){
	super(casted);
}

/**
 * Static cache for the resolved title attribute type. Like every cache field below, it is null
 * until System_Drawing first reaches its block and keeps its value for the rest of the run.
 */
private static system.Type assemblyTitleAttributeType;
/**
 * Each create method is a plain factory: one constructor call with the given arguments, a new
 * object per call, and no caching.
 */
public static system.Reflection.AssemblyTitleAttribute createAssemblyTitleAttribute(java.lang.String _title){
	system.Reflection.AssemblyTitleAttribute toRet =null;
	toRet=new system.Reflection.AssemblyTitleAttribute(_title);
	return(toRet);
}

private static system.Type comCompatibleVersionAttributeType;
public static system.Runtime.InteropServices.ComCompatibleVersionAttribute createComCompatibleVersionAttribute(int _major, int _minor, int _build, int _revision){
	system.Runtime.InteropServices.ComCompatibleVersionAttribute toRet =null;
	toRet=new system.Runtime.InteropServices.ComCompatibleVersionAttribute(_major, _minor, _build, _revision);
	return(toRet);
}

private static system.Type assemblyDescriptionAttributeType;
public static system.Reflection.AssemblyDescriptionAttribute createAssemblyDescriptionAttribute(java.lang.String _description){
	system.Reflection.AssemblyDescriptionAttribute toRet =null;
	toRet=new system.Reflection.AssemblyDescriptionAttribute(_description);
	return(toRet);
}

private static system.Type typeLibVersionAttributeType;
public static system.Runtime.InteropServices.TypeLibVersionAttribute createTypeLibVersionAttribute(int _major, int _minor){
	system.Runtime.InteropServices.TypeLibVersionAttribute toRet =null;
	toRet=new system.Runtime.InteropServices.TypeLibVersionAttribute(_major, _minor);
	return(toRet);
}

private static system.Type satelliteContractVersionAttributeType;
public static system.Resources.SatelliteContractVersionAttribute createSatelliteContractVersionAttribute(java.lang.String _version){
	system.Resources.SatelliteContractVersionAttribute toRet =null;
	toRet=new system.Resources.SatelliteContractVersionAttribute(_version);
	return(toRet);
}

private static system.Type assemblyInformationalVersionAttributeType;
public static system.Reflection.AssemblyInformationalVersionAttribute createAssemblyInformationalVersionAttribute(java.lang.String _informationalVersion){
	system.Reflection.AssemblyInformationalVersionAttribute toRet =null;
	toRet=new system.Reflection.AssemblyInformationalVersionAttribute(_informationalVersion);
	return(toRet);
}

private static system.Type assemblyConfigurationAttributeType;
public static system.Reflection.AssemblyConfigurationAttribute createAssemblyConfigurationAttribute(java.lang.String _configuration){
	system.Reflection.AssemblyConfigurationAttribute toRet =null;
	toRet=new system.Reflection.AssemblyConfigurationAttribute(_configuration);
	return(toRet);
}

private static system.Type assemblyDelaySignAttributeType;
public static system.Reflection.AssemblyDelaySignAttribute createAssemblyDelaySignAttribute(boolean _delaySign){
	system.Reflection.AssemblyDelaySignAttribute toRet =null;
	toRet=new system.Reflection.AssemblyDelaySignAttribute(_delaySign);
	return(toRet);
}

private static system.Type allowPartiallyTrustedCallersAttributeType;
public static system.Security.AllowPartiallyTrustedCallersAttribute createAllowPartiallyTrustedCallersAttribute(){
	system.Security.AllowPartiallyTrustedCallersAttribute toRet =null;
	toRet=new system.Security.AllowPartiallyTrustedCallersAttribute();
	return(toRet);
}

private static system.Type comVisibleAttributeType;
public static system.Runtime.InteropServices.ComVisibleAttribute createComVisibleAttribute(boolean _visibility){
	system.Runtime.InteropServices.ComVisibleAttribute toRet =null;
	toRet=new system.Runtime.InteropServices.ComVisibleAttribute(_visibility);
	return(toRet);
}

private static system.Type neutralResourcesLanguageAttributeType;
public static system.Resources.NeutralResourcesLanguageAttribute createNeutralResourcesLanguageAttribute(java.lang.String _cultureName){
	system.Resources.NeutralResourcesLanguageAttribute toRet =null;
	toRet=new system.Resources.NeutralResourcesLanguageAttribute(_cultureName);
	return(toRet);
}

private static system.Type assemblyDefaultAliasAttributeType;
public static system.Reflection.AssemblyDefaultAliasAttribute createAssemblyDefaultAliasAttribute(java.lang.String _defaultAlias){
	system.Reflection.AssemblyDefaultAliasAttribute toRet =null;
	toRet=new system.Reflection.AssemblyDefaultAliasAttribute(_defaultAlias);
	return(toRet);
}

private static system.Type assemblyTrademarkAttributeType;
public static system.Reflection.AssemblyTrademarkAttribute createAssemblyTrademarkAttribute(java.lang.String _trademark){
	system.Reflection.AssemblyTrademarkAttribute toRet =null;
	toRet=new system.Reflection.AssemblyTrademarkAttribute(_trademark);
	return(toRet);
}

private static system.Type assemblyCopyrightAttributeType;
public static system.Reflection.AssemblyCopyrightAttribute createAssemblyCopyrightAttribute(java.lang.String _copyright){
	system.Reflection.AssemblyCopyrightAttribute toRet =null;
	toRet=new system.Reflection.AssemblyCopyrightAttribute(_copyright);
	return(toRet);
}

private static system.Type assemblyProductAttributeType;
public static system.Reflection.AssemblyProductAttribute createAssemblyProductAttribute(java.lang.String _product){
	system.Reflection.AssemblyProductAttribute toRet =null;
	toRet=new system.Reflection.AssemblyProductAttribute(_product);
	return(toRet);
}

private static system.Type assemblyCompanyAttributeType;
/**
 * This last factory, like the others, is public and static, so callers can build the attribute
 * without going through System_Drawing.
 */
public static system.Reflection.AssemblyCompanyAttribute createAssemblyCompanyAttribute(java.lang.String _company){
	system.Reflection.AssemblyCompanyAttribute toRet =null;
	toRet=new system.Reflection.AssemblyCompanyAttribute(_company);
	return(toRet);
}
}
