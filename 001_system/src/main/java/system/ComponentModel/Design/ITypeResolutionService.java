/*
 * Declares a service that resolves assemblies by AssemblyName, returns an assembly's path,
 * resolves types by name with optional throwOnError and ignoreCase flags, and records assembly
 * references. The nested TypeInfo subclass registers all seven method signatures and the type
 * name. It records no properties, events, fields or constructors and declares no attribute query.
 */
package system.ComponentModel.Design;

public interface ITypeResolutionService
extends clr.compiler.ITypeable  {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public system.Reflection.Assembly GetAssembly( system.Reflection.AssemblyName name);
	/**
	 * The throwOnError overload is recorded separately, with an array one slot longer than the
	 * single-argument GetAssembly.
	 */
	public system.Reflection.Assembly GetAssembly( system.Reflection.AssemblyName name, boolean throwOnError);
	public String GetPathOfAssembly( system.Reflection.AssemblyName name);
	/**
	 * The three GetType overloads take one, two and three arguments and are recorded with arrays
	 * of length 2, 3 and 4.
	 */
	public system.Type GetType( String name);
	public system.Type GetType( String name, boolean throwOnError);
	public system.Type GetType( String name, boolean throwOnError, boolean ignoreCase);
	public void ReferenceAssembly( system.Reflection.AssemblyName name);

	public static class ITypeResolutionServiceAttrib
	extends clr.compiler.TypeInfo
	implements java.lang.Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ITypeResolutionServiceAttrib _INSTANCE = __CreateClass__0x00000000();

		public ITypeResolutionServiceAttrib() { super(); }

		public void createMethodData() {
			// Every array is one slot longer than its method's parameter list, because index 0
			// carries the unnamed return type.
			system.Reflection.ParameterInfo[] getAssemblyParamInfo = new system.Reflection.ParameterInfo[2];
			getAssemblyParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Reflection.Assembly",0,0);
			getAssemblyParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("name","System.Reflection.AssemblyName",1,0);
			addMethodData("GetAssembly",null,1478,0,null,null,getAssemblyParamInfo);
			getAssemblyParamInfo = new system.Reflection.ParameterInfo[3];
			getAssemblyParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Reflection.Assembly",0,0);
			getAssemblyParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("name","System.Reflection.AssemblyName",1,0);
			getAssemblyParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("throwOnError","System.Boolean",2,0);
			addMethodData("GetAssembly",null,1478,0,null,null,getAssemblyParamInfo);
			// GetPathOfAssembly returns System.String and takes the same AssemblyName parameter as
			// GetAssembly.
			getAssemblyParamInfo = new system.Reflection.ParameterInfo[2];
			getAssemblyParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0);
			getAssemblyParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("name","System.Reflection.AssemblyName",1,0);
			addMethodData("GetPathOfAssembly",null,1478,0,null,null,getAssemblyParamInfo);
			getAssemblyParamInfo = new system.Reflection.ParameterInfo[2];
			getAssemblyParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Type",0,0);
			getAssemblyParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("name","System.String",1,0);
			addMethodData("GetType",null,1478,0,null,null,getAssemblyParamInfo);
			// For the throwOnError overload, name stays at position 1 and the flag takes position
			// 2.
			getAssemblyParamInfo = new system.Reflection.ParameterInfo[3];
			getAssemblyParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Type",0,0);
			getAssemblyParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("name","System.String",1,0);
			getAssemblyParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("throwOnError","System.Boolean",2,0);
			addMethodData("GetType",null,1478,0,null,null,getAssemblyParamInfo);
			// The widest overload adds ignoreCase at position 3, which gives length 4.
			getAssemblyParamInfo = new system.Reflection.ParameterInfo[4];
			getAssemblyParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Type",0,0);
			getAssemblyParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("name","System.String",1,0);
			getAssemblyParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("throwOnError","System.Boolean",2,0);
			getAssemblyParamInfo[3] = clr.compiler.TypeInfo.createParameterInfo("ignoreCase","System.Boolean",3,0);
			addMethodData("GetType",null,1478,0,null,null,getAssemblyParamInfo);
			// ReferenceAssembly returns nothing, so index 0 is left null and only name is
			// recorded.
			getAssemblyParamInfo = new system.Reflection.ParameterInfo[2];
			getAssemblyParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("name","System.Reflection.AssemblyName",1,0);
			addMethodData("ReferenceAssembly",null,1478,0,null,null,getAssemblyParamInfo);
		}

		public void createConstructorData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			// The last argument is null, matching the absence of an attribute-query method in this
			// class.
			addTypeData("System.ComponentModel.Design.ITypeResolutionService","System",161,null);
		}

		/**
		 * Static factory that builds the eagerly created _INSTANCE.
		 */
		public static ITypeResolutionServiceAttrib __CreateClass__0x00000000() { return new ITypeResolutionServiceAttrib(); }
		/**
		 * Hands an ITypeable to the TypeInfo base, as the no-argument constructor used by
		 * _INSTANCE does not.
		 */
		public ITypeResolutionServiceAttrib(clr.compiler.ITypeable typeable) { super(typeable); }

	}	// System.ComponentModel.Design.ITypeResolutionService$ITypeResolutionServiceAttrib
}	// System.ComponentModel.Design.ITypeResolutionService
