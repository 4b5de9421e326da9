/*
 * Declares a root designer that lists the view technologies it supports and returns a view object
 * for one of them. The nested TypeInfo subclass records both methods, a read-only
 * SupportedTechnologies property backed by the getter, the type, and an attribute query that
 * reports ComVisible(true). The Java signatures carry ViewTechnology values as int and int[],
 * while the recorded metadata keeps the CLR type names.
 */
package system.ComponentModel.Design;

public interface IRootDesigner
extends system.ComponentModel.Design.IDesigner,system.IDisposable,clr.compiler.ITypeable  {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * The int array is recorded in createMethodData as
	 * System.ComponentModel.Design.ViewTechnology[].
	 */
	public int[] get_SupportedTechnologies();
	public Object GetView( int technology);

	public static class IRootDesignerAttrib
	extends clr.compiler.TypeInfo
	implements java.lang.Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final IRootDesignerAttrib _INSTANCE = __CreateClass__0x00000000();

		public IRootDesignerAttrib() { super(); }

		public void createMethodData() {
			system.Reflection.ParameterInfo[] get_SupportedTechnologiesParamInfo = new system.Reflection.ParameterInfo[1];
			// The getter takes no parameters, so its array holds only the return type at index 0.
			get_SupportedTechnologiesParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.ComponentModel.Design.ViewTechnology[]",0,0);
			addMethodData("get_SupportedTechnologies",null,3526,0,null,null,get_SupportedTechnologiesParamInfo);
			get_SupportedTechnologiesParamInfo = new system.Reflection.ParameterInfo[2];
			get_SupportedTechnologiesParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Object",0,0);
			get_SupportedTechnologiesParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("technology","System.ComponentModel.Design.ViewTechnology",1,0);
			addMethodData("GetView",null,1478,0,null,null,get_SupportedTechnologiesParamInfo);
		}

		public void createConstructorData() {
		}

		public void createPropertyData() {
			// The property is bound to its getter by method name, and the null setter leaves it
			// read-only.
			addPropertyData("SupportedTechnologies","System.ComponentModel.Design.ViewTechnology[]",0,"get_SupportedTechnologies",null,null,null);
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			// The last argument matches the name of the attribute-query method declared in this
			// class.
			addTypeData("System.ComponentModel.Design.IRootDesigner","System",161,"IRootDesigner");
		}

		/**
		 * Starts null so the class lookup waits until the first attribute query, which then caches
		 * the result here.
		 */
		private static system.Type comVisibleType = (system.Type) null;
		// Answers attribute queries for the type's ComVisible(true) attribute.
		public Object[] IRootDesigner( system.Type attr, boolean isDefined) throws java.lang.ClassNotFoundException {
			Object[] obj = new Object[1];
			// Maps the CLR attribute name to a Java class name and loads that class. A missing
			// class raises ClassNotFoundException to the caller and leaves the cache null, so the
			// next call tries again.
			if (comVisibleType == null) comVisibleType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			// If the requested type is assignable from ComVisibleAttribute, isDefined false yields
			// a new ComVisibleAttribute(true) and isDefined true yields a boxed true. Any other
			// requested type leaves the single slot null.
			if (attr.IsAssignableFrom(system.Type.GetTypeFromHandle(comVisibleType))) if (!isDefined) obj[0] = __CreateClass__0x00000002(true); else if (attr != null) obj[0] = clr.compiler.Boxer.Box(true);
			return obj;
		}

		public static IRootDesignerAttrib __CreateClass__0x00000000() { return new IRootDesignerAttrib(); }
		public IRootDesignerAttrib(clr.compiler.ITypeable typeable) { super(typeable); }
		/**
		 * Factory that the attribute query uses to build the attribute instance.
		 */
		public static system.Runtime.InteropServices.ComVisibleAttribute __CreateClass__0x00000002( boolean isVisible) { return new system.Runtime.InteropServices.ComVisibleAttribute(isVisible); }
	}	// System.ComponentModel.Design.IRootDesigner$IRootDesignerAttrib
}	// System.ComponentModel.Design.IRootDesigner
