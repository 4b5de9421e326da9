/*
 * Declares a container that registers services by type, either as a ready instance or as a creator
 * callback, with an optional promote flag, and removes them again. It extends IServiceProvider.
 * The nested TypeInfo subclass records the six methods declared here, the type, and an attribute
 * query that answers ComVisible with true. Every method is void, so every recorded signature
 * leaves the return slot null.
 */
package system.ComponentModel.Design;

public interface IServiceContainer
extends system.IServiceProvider,clr.compiler.ITypeable  {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * The four AddService overloads differ in the type of their second parameter and in whether
	 * they take promote.
	 */
	public void AddService( system.Type serviceType, Object serviceInstance);
	public void AddService( system.Type serviceType, system.ComponentModel.Design.ServiceCreatorCallback callback);
	public void AddService( system.Type serviceType, Object serviceInstance, boolean promote);
	public void AddService( system.Type serviceType, system.ComponentModel.Design.ServiceCreatorCallback callback, boolean promote);
	public void RemoveService( system.Type serviceType);
	public void RemoveService( system.Type serviceType, boolean promote);

	public static class IServiceContainerAttrib
	extends clr.compiler.TypeInfo
	implements java.lang.Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final IServiceContainerAttrib _INSTANCE = __CreateClass__0x00000000();

		public IServiceContainerAttrib() { super(); }

		/**
		 * Only the six methods declared in this interface are listed here. Members inherited from
		 * IServiceProvider get no entries in this method.
		 */
		public void createMethodData() {
			// Index 0 stays null because AddService returns nothing, and serviceType and
			// serviceInstance take positions 1 and 2.
			system.Reflection.ParameterInfo[] addServiceParamInfo = new system.Reflection.ParameterInfo[3];
			addServiceParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("serviceType","System.Type",1,0);
			addServiceParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("serviceInstance","System.Object",2,0);
			addMethodData("AddService",null,1478,0,null,null,addServiceParamInfo);
			// This array has the same length as the previous one, so only the callback type string
			// separates the two overloads in the metadata.
			addServiceParamInfo = new system.Reflection.ParameterInfo[3];
			addServiceParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("serviceType","System.Type",1,0);
			addServiceParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("callback","System.ComponentModel.Design.ServiceCreatorCallback",2,0);
			addMethodData("AddService",null,1478,0,null,null,addServiceParamInfo);
			// Adding promote grows the array to length 4, with the flag at position 3.
			addServiceParamInfo = new system.Reflection.ParameterInfo[4];
			addServiceParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("serviceType","System.Type",1,0);
			addServiceParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("serviceInstance","System.Object",2,0);
			addServiceParamInfo[3] = clr.compiler.TypeInfo.createParameterInfo("promote","System.Boolean",3,0);
			addMethodData("AddService",null,1478,0,null,null,addServiceParamInfo);
			addServiceParamInfo = new system.Reflection.ParameterInfo[4];
			addServiceParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("serviceType","System.Type",1,0);
			addServiceParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("callback","System.ComponentModel.Design.ServiceCreatorCallback",2,0);
			addServiceParamInfo[3] = clr.compiler.TypeInfo.createParameterInfo("promote","System.Boolean",3,0);
			addMethodData("AddService",null,1478,0,null,null,addServiceParamInfo);
			// RemoveService with serviceType alone needs length 2, and its promote overload below
			// needs 3.
			addServiceParamInfo = new system.Reflection.ParameterInfo[2];
			addServiceParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("serviceType","System.Type",1,0);
			addMethodData("RemoveService",null,1478,0,null,null,addServiceParamInfo);
			addServiceParamInfo = new system.Reflection.ParameterInfo[3];
			addServiceParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("serviceType","System.Type",1,0);
			addServiceParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("promote","System.Boolean",2,0);
			addMethodData("RemoveService",null,1478,0,null,null,addServiceParamInfo);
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
			// The last argument matches the name of the attribute-query method declared below.
			addTypeData("System.ComponentModel.Design.IServiceContainer","System",161,"IServiceContainer");
		}

		/**
		 * Cached by the attribute query after its first successful class lookup.
		 */
		private static system.Type comVisibleType = (system.Type) null;
		// Answers attribute queries for the type's ComVisible(true) attribute.
		public Object[] IServiceContainer( system.Type attr, boolean isDefined) throws java.lang.ClassNotFoundException {
			Object[] obj = new Object[1];
			// The class is loaded by the Java name derived from the CLR attribute name. On
			// ClassNotFoundException the field stays null.
			if (comVisibleType == null) comVisibleType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			// When the requested type is assignable from ComVisibleAttribute, the result is a new
			// ComVisibleAttribute(true) if isDefined is false, or a boxed true otherwise. Any
			// other requested type leaves the slot null.
			if (attr.IsAssignableFrom(system.Type.GetTypeFromHandle(comVisibleType))) if (!isDefined) obj[0] = __CreateClass__0x00000002(true); else if (attr != null) obj[0] = clr.compiler.Boxer.Box(true);
			return obj;
		}

		public static IServiceContainerAttrib __CreateClass__0x00000000() { return new IServiceContainerAttrib(); }
		public IServiceContainerAttrib(clr.compiler.ITypeable typeable) { super(typeable); }
		/**
		 * Factory that the attribute query calls to create the attribute instance.
		 */
		public static system.Runtime.InteropServices.ComVisibleAttribute __CreateClass__0x00000002( boolean isVisible) { return new system.Runtime.InteropServices.ComVisibleAttribute(isVisible); }
	}	// System.ComponentModel.Design.IServiceContainer$IServiceContainerAttrib
}	// System.ComponentModel.Design.IServiceContainer
