/*
 * Holds the assembly-level metadata for the remoting library: five attribute values, the
 * referenced assembly names, and fixed version, culture, hash-algorithm and public-key values.
 * System_Runtime_Remoting follows the same steps for each attribute kind. It lazily caches the
 * kind's runtime type in a static field, tests the type filter t against it, then either creates
 * the attribute (b false) or stores a boxed true in slot 0 (b true).
 */
package unnamed;

public class System_Runtime_RemotingAttrib extends system.Object implements Cloneable{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;

public System_Runtime_RemotingAttrib(){
}

/**
 * Returns a newly allocated five-element array on each call, with its names at fixed indexes.
 */
public static java.lang.String[] getRefAssemblies(){
	java.lang.String[] refAssemblies = null;
	refAssemblies = new java.lang.String[5];
	refAssemblies[0]="mscorlib";
	refAssemblies[1]="System.Web";
	refAssemblies[2]="System";
	refAssemblies[3]="System.Runtime.Serialization.Formatters.Soap";
	refAssemblies[4]="System.Xml";
	return refAssemblies;
}

/**
 * The result always has length 5; index i holds the (i+1)th block's attribute or stays null if t
 * rejects that kind. ClassNotFoundException from Class.forName ends the call at the failing block.
 */
public Object[] System_Runtime_Remoting(system.Type t,boolean b)throws java.lang.ClassNotFoundException{
	Object[] attribs = null;
	attribs = new Object[5];

	//Attribute1
	if(assemblyDelaySignAttributeType==null)assemblyDelaySignAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.AssemblyDelaySignAttribute")));
	// The static cache is resolved on the preceding line only while it is null, so the class
	// lookup happens on first use and is then reused.
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDelaySignAttributeType))){
		if(!b){
		// Passes true, unlike the drawing metadata class, which passes false.
		attribs[0] = createAssemblyDelaySignAttribute(
			/*DelaySign*/true);
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute2
	if(neutralResourcesLanguageAttributeType==null)neutralResourcesLanguageAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Resources.NeutralResourcesLanguageAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(neutralResourcesLanguageAttributeType))){
		if(!b){
		attribs[1] = createNeutralResourcesLanguageAttribute(
			/*CultureName*/"en-US");
		}else{
			// Every b-true branch writes slot 0, so with b true the array holds at most one
			// non-null entry, a boxed true at index 0.
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute3
	if(typeLibVersionAttributeType==null)typeLibVersionAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.TypeLibVersionAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(typeLibVersionAttributeType))){
		if(!b){
		attribs[2] = createTypeLibVersionAttribute(
			/*Major*/1,
			/*Minor*/10);
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute4
	if(comCompatibleVersionAttributeType==null)comCompatibleVersionAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComCompatibleVersionAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(comCompatibleVersionAttributeType))){
		if(!b){
		// Version parts 1, 0, 3300, 0, which differ from getVersion's 1.0.5000.0.
		attribs[3] = createComCompatibleVersionAttribute(
			/*Major*/1,
			/*Minor*/0,
			/*Build*/3300,
			/*Revision*/ 0);
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}
	//Attribute5
	if(satelliteContractVersionAttributeType==null)satelliteContractVersionAttributeType=system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Resources.SatelliteContractVersionAttribute")));
	if(t.IsAssignableFrom(system.Type.GetTypeFromHandle(satelliteContractVersionAttributeType))){
		if(!b){
		attribs[4] = createSatelliteContractVersionAttribute(
			/*Version*/"1.0.5000.0");
		}else{
			if(t!=null)attribs[0] = clr.compiler.Boxer.Box(true);
		}
	}

	// With b false, each matching block fills its own slot 0 to 4.
	return attribs;
}

public static java.lang.String getVersion(){
	return("1.0.5000.0");
}

public static java.lang.String getCulture(){
	return("");
}

public static int getHashAlgorithm(){
	return(32772);
}

/**
 * Builds a new zero-length unsigned byte array through ArraysOps on each call.
 */
public static system.ClrUInt8Array getPublicKey(){
	return(clr.compiler.ArraysOps.CreateUInt8Array(0));
}

public System_Runtime_RemotingAttrib (clr.compiler.ITypeable casted){
	super(casted);
}

/**
 * Static type cache shared by all instances, null until System_Runtime_Remoting first reaches the
 * matching block.
 */
private static system.Type assemblyDelaySignAttributeType;
public static system.Reflection.AssemblyDelaySignAttribute createAssemblyDelaySignAttribute(boolean _delaySign){
	system.Reflection.AssemblyDelaySignAttribute toRet =null;
	toRet=new system.Reflection.AssemblyDelaySignAttribute(_delaySign);
	return(toRet);
}

private static system.Type neutralResourcesLanguageAttributeType;
public static system.Resources.NeutralResourcesLanguageAttribute createNeutralResourcesLanguageAttribute(java.lang.String _cultureName){
	system.Resources.NeutralResourcesLanguageAttribute toRet =null;
	toRet=new system.Resources.NeutralResourcesLanguageAttribute(_cultureName);
	return(toRet);
}

private static system.Type typeLibVersionAttributeType;
public static system.Runtime.InteropServices.TypeLibVersionAttribute createTypeLibVersionAttribute(int _major, int _minor){
	system.Runtime.InteropServices.TypeLibVersionAttribute toRet =null;
	toRet=new system.Runtime.InteropServices.TypeLibVersionAttribute(_major, _minor);
	return(toRet);
}

private static system.Type comCompatibleVersionAttributeType;
public static system.Runtime.InteropServices.ComCompatibleVersionAttribute createComCompatibleVersionAttribute(int _major, int _minor, int _build, int _revision){
	system.Runtime.InteropServices.ComCompatibleVersionAttribute toRet =null;
	toRet=new system.Runtime.InteropServices.ComCompatibleVersionAttribute(_major, _minor, _build, _revision);
	return(toRet);
}

private static system.Type satelliteContractVersionAttributeType;
/**
 * Like the other create methods, this builds a new attribute on every call and caches nothing.
 */
public static system.Resources.SatelliteContractVersionAttribute createSatelliteContractVersionAttribute(java.lang.String _version){
	system.Resources.SatelliteContractVersionAttribute toRet =null;
	toRet=new system.Resources.SatelliteContractVersionAttribute(_version);
	return(toRet);
}
}
