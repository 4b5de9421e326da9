/*
 * Declares a service that filters a component's attributes, events or properties, each passed in
 * as a dictionary, and returns a boolean for each call. The nested TypeInfo subclass records the
 * three methods and the type. Unlike the designer interfaces, it declares no ComVisible attribute
 * query and passes null as the type's last argument.
 */
package system.ComponentModel.Design;

public interface ITypeDescriptorFilterService
extends clr.compiler.ITypeable  {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * The three filter methods share one shape, so their metadata entries differ only in the
	 * method name and the dictionary parameter's name.
	 */
	public boolean FilterAttributes( system.ComponentModel.IComponent component, system.Collections.IDictionary attributes);
	public boolean FilterEvents( system.ComponentModel.IComponent component, system.Collections.IDictionary events);
	public boolean FilterProperties( system.ComponentModel.IComponent component, system.Collections.IDictionary properties);

	public static class ITypeDescriptorFilterServiceAttrib
	extends clr.compiler.TypeInfo
	implements java.lang.Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ITypeDescriptorFilterServiceAttrib _INSTANCE = __CreateClass__0x00000000();

		public ITypeDescriptorFilterServiceAttrib() { super(); }

		public void createMethodData() {
			// Each array has length 3: the boolean return at index 0, the component at position 1
			// and the dictionary at position 2.
			system.Reflection.ParameterInfo[] filterAttributesParamInfo = new system.Reflection.ParameterInfo[3];
			filterAttributesParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Boolean",0,0);
			filterAttributesParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("component","System.ComponentModel.IComponent",1,0);
			filterAttributesParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("attributes","System.Collections.IDictionary",2,0);
			addMethodData("FilterAttributes",null,1478,0,null,null,filterAttributesParamInfo);
			// A fresh array is allocated for every method, so no entry from an earlier signature
			// stays behind in a later one.
			filterAttributesParamInfo = new system.Reflection.ParameterInfo[3];
			filterAttributesParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Boolean",0,0);
			filterAttributesParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("component","System.ComponentModel.IComponent",1,0);
			filterAttributesParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("events","System.Collections.IDictionary",2,0);
			addMethodData("FilterEvents",null,1478,0,null,null,filterAttributesParamInfo);
			filterAttributesParamInfo = new system.Reflection.ParameterInfo[3];
			filterAttributesParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Boolean",0,0);
			filterAttributesParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("component","System.ComponentModel.IComponent",1,0);
			filterAttributesParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("properties","System.Collections.IDictionary",2,0);
			addMethodData("FilterProperties",null,1478,0,null,null,filterAttributesParamInfo);
		}

		/**
		 * No constructors, properties, events or fields are recorded for this interface.
		 */
		public void createConstructorData() {
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			// The null last argument goes with the absence of an attribute-query method in this
			// class.
			addTypeData("System.ComponentModel.Design.ITypeDescriptorFilterService","System",161,null);
		}

		/**
		 * Static factory that initializes _INSTANCE through the no-argument constructor.
		 */
		public static ITypeDescriptorFilterServiceAttrib __CreateClass__0x00000000() { return new ITypeDescriptorFilterServiceAttrib(); }
		/**
		 * Hands an ITypeable to the TypeInfo base, as the no-argument constructor used by
		 * _INSTANCE does not.
		 */
		public ITypeDescriptorFilterServiceAttrib(clr.compiler.ITypeable typeable) { super(typeable); }

	}	// System.ComponentModel.Design.ITypeDescriptorFilterService$ITypeDescriptorFilterServiceAttrib
}	// System.ComponentModel.Design.ITypeDescriptorFilterService
