/*
 * Declares a selection service. It can tell whether a component is selected, return the selection,
 * its primary item and its count, replace the selection, and subscribe handlers to
 * SelectionChanged and SelectionChanging. The nested TypeInfo subclass records each of the ten
 * methods, two read-only properties, two events tied to their add and remove accessors by name,
 * the type, and a ComVisible(true) attribute answer. The CLR types ICollection and SelectionTypes
 * appear in the Java signatures as Object and int.
 */
package system.ComponentModel.Design;

public interface ISelectionService
extends clr.compiler.ITypeable  {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public boolean GetComponentSelected( Object component);
	/**
	 * Returns Object in Java, while the metadata records System.Collections.ICollection as the
	 * return type.
	 */
	public Object GetSelectedComponents();
	/**
	 * In the metadata, mode is recorded as a parameter named selectionType of type SelectionTypes,
	 * and components as an ICollection.
	 */
	public void SetSelectedComponents( Object components, int mode);
	public void SetSelectedComponents( Object components);
	public Object get_PrimarySelection();
	public int get_SelectionCount();
	/**
	 * createEventData links these accessors by their exact names, so renaming one must be mirrored
	 * in those strings.
	 */
	public void add_SelectionChanged( system.EventHandler value);
	public void remove_SelectionChanged( system.EventHandler value);
	public void add_SelectionChanging( system.EventHandler value);
	public void remove_SelectionChanging( system.EventHandler value);

	public static class ISelectionServiceAttrib
	extends clr.compiler.TypeInfo
	implements java.lang.Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ISelectionServiceAttrib _INSTANCE = __CreateClass__0x00000000();

		public ISelectionServiceAttrib() { super(); }

		public void createMethodData() {
			// A new array is built for every method. Slot 0 holds the return type and positions 1
			// on hold the parameters, so each length is the parameter count plus one.
			system.Reflection.ParameterInfo[] getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[2];
			getComponentSelectedParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Boolean",0,0);
			getComponentSelectedParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("component","System.Object",1,0);
			addMethodData("GetComponentSelected",null,1478,0,null,null,getComponentSelectedParamInfo);
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[1];
			getComponentSelectedParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Collections.ICollection",0,0);
			addMethodData("GetSelectedComponents",null,1478,0,null,null,getComponentSelectedParamInfo);
			// SetSelectedComponents returns nothing, so slot 0 stays null and only positions 1 and
			// 2 are filled.
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[3];
			getComponentSelectedParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("components","System.Collections.ICollection",1,0);
			getComponentSelectedParamInfo[2] = clr.compiler.TypeInfo.createParameterInfo("selectionType","System.ComponentModel.Design.SelectionTypes",2,0);
			addMethodData("SetSelectedComponents",null,1478,0,null,null,getComponentSelectedParamInfo);
			// The single-argument overload is told apart from the previous entry only by its
			// shorter array, length 2 against 3.
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[2];
			getComponentSelectedParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("components","System.Collections.ICollection",1,0);
			addMethodData("SetSelectedComponents",null,1478,0,null,null,getComponentSelectedParamInfo);
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[1];
			getComponentSelectedParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Object",0,0);
			// Property getters pass 3526 as the third argument where ordinary methods pass 1478.
			addMethodData("get_PrimarySelection",null,3526,0,null,null,getComponentSelectedParamInfo);
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[1];
			getComponentSelectedParamInfo[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Int32",0,0);
			addMethodData("get_SelectionCount",null,3526,0,null,null,getComponentSelectedParamInfo);
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[2];
			getComponentSelectedParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.EventHandler",1,0);
			// Event accessors share the getters' 3526 and also pass 32 as the fourth argument,
			// where every other entry passes 0.
			addMethodData("add_SelectionChanged",null,3526,32,null,null,getComponentSelectedParamInfo);
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[2];
			getComponentSelectedParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.EventHandler",1,0);
			addMethodData("remove_SelectionChanged",null,3526,32,null,null,getComponentSelectedParamInfo);
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[2];
			getComponentSelectedParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.EventHandler",1,0);
			addMethodData("add_SelectionChanging",null,3526,32,null,null,getComponentSelectedParamInfo);
			getComponentSelectedParamInfo = new system.Reflection.ParameterInfo[2];
			getComponentSelectedParamInfo[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.EventHandler",1,0);
			addMethodData("remove_SelectionChanging",null,3526,32,null,null,getComponentSelectedParamInfo);
		}

		public void createConstructorData() {
		}

		public void createPropertyData() {
			// Each property names only a getter and a null setter, so both are recorded as
			// read-only.
			addPropertyData("PrimarySelection","System.Object",0,"get_PrimarySelection",null,null,null);
			addPropertyData("SelectionCount","System.Int32",0,"get_SelectionCount",null,null,null);
		}

		public void createEventData() {
			// Each event names its add and remove accessors, which must match the method names
			// registered in createMethodData.
			addEventData("SelectionChanged","System.EventHandler",0,"add_SelectionChanged","remove_SelectionChanged",null,null);
			addEventData("SelectionChanging","System.EventHandler",0,"add_SelectionChanging","remove_SelectionChanging",null,null);
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			// The last argument matches the name of the attribute-query method below.
			addTypeData("System.ComponentModel.Design.ISelectionService","System",161,"ISelectionService");
		}

		/**
		 * Filled in on the first attribute query and reused by later calls.
		 */
		private static system.Type comVisibleType = (system.Type) null;
		// Answers attribute queries for the type's ComVisible(true) attribute.
		public Object[] ISelectionService( system.Type attr, boolean isDefined) throws java.lang.ClassNotFoundException {
			Object[] obj = new Object[1];
			// If the class cannot be found, ClassNotFoundException propagates and the cache stays
			// null.
			if (comVisibleType == null) comVisibleType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			// A requested type assignable from ComVisibleAttribute yields the attribute itself
			// when isDefined is false, or a boxed true when isDefined is true. Any other requested
			// type leaves the slot null.
			if (attr.IsAssignableFrom(system.Type.GetTypeFromHandle(comVisibleType))) if (!isDefined) obj[0] = __CreateClass__0x00000002(true); else if (attr != null) obj[0] = clr.compiler.Boxer.Box(true);
			return obj;
		}

		public static ISelectionServiceAttrib __CreateClass__0x00000000() { return new ISelectionServiceAttrib(); }
		public ISelectionServiceAttrib(clr.compiler.ITypeable typeable) { super(typeable); }
		/**
		 * Builds the ComVisibleAttribute returned by the attribute query.
		 */
		public static system.Runtime.InteropServices.ComVisibleAttribute __CreateClass__0x00000002( boolean isVisible) { return new system.Runtime.InteropServices.ComVisibleAttribute(isVisible); }
	}	// System.ComponentModel.Design.ISelectionService$ISelectionServiceAttrib
}	// System.ComponentModel.Design.ISelectionService
