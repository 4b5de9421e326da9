/*
 * Carries the component being renamed together with its old and new names, which are set once in
 * the constructor and read through three getters. The nested ComponentRenameEventArgsAttrib
 * describes those getters, the constructor, three read-only properties and the backing fields for
 * reflection, and _GetType hands out its shared instance. Its attribute method reports
 * ComVisibleAttribute with the value true.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public class ComponentRenameEventArgs extends EventArgs implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = (long)13303790;
	public static final long versionSignature = (long)1355918497;
	private static java.lang.Class thisClass;
	private Object component;
	private String oldName;
	private String newName;
	/**
	 * No argument is checked, so a null component or name is stored and later returned as given.
	 * The fields are never reassigned afterwards.
	 */
	public ComponentRenameEventArgs(Object component, String oldName, String newName) {
		super();
		this.component = component;
		this.oldName = oldName;
		this.newName = newName;
	}
	public Object get_Component() {
		return component;
	}
	public String get_NewName() {
		return newName;
	}
	public String get_OldName() {
		return oldName;
	}
	/**
	 * Resolves this class by name once, then returns the shared descriptor only for exact
	 * ComponentRenameEventArgs instances; subclasses receive null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = java.lang.Class.forName("system.ComponentModel.Design.ComponentRenameEventArgs");
		boolean isAttribute = thisClass == this.getClass() ? true : false;
		if (isAttribute)
			return ComponentRenameEventArgsAttrib._INSTANCE;
		return null;
	}
	public ComponentRenameEventArgs(ITypeable itypeable) {
		super(itypeable);
	}

	public static class ComponentRenameEventArgsAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = (long)13303790;
		public static final long versionSignature = (long)1355918497;
		public static final ComponentRenameEventArgsAttrib _INSTANCE = createAttrib();
		private static Type ___comVisibleType;

		public ComponentRenameEventArgsAttrib() {
		}
		public void createMethodData() {
			ParameterInfo[] pars = null;
			// get_Component
			pars = new ParameterInfo[1];
			pars[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
			addMethodData("get_Component", null, 2182, 0, null, null, pars);
			// get_NewName
			pars = new ParameterInfo[1];
			pars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_NewName", null, 2502, 0, null, null, pars);
			// get_OldName
			pars = new ParameterInfo[1];
			pars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_OldName", null, 2502, 0, null, null, pars);
		}
		public void createConstructorData() {
			ParameterInfo[] pars = null;
			// Slot 0 stays empty because a constructor has no return value. The three arguments
			// sit at positions 1 to 3, in the order the Java constructor takes them.
			pars = new ParameterInfo[4];
			pars[1] = TypeInfo.createParameterInfo("component", "System.Object", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("oldName", "System.String", 2, 0);
			pars[3] = TypeInfo.createParameterInfo("newName", "System.String", 3, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pars);
			
		}
		public void createPropertyData() {
			// Each property names its getter by the string registered in createMethodData and has
			// no setter, which makes all three read-only.
			addPropertyData("Component", "System.Object", 0, "get_Component", null, null, null);
			addPropertyData("NewName", "System.String", 0, "get_NewName", null, null, null);
			addPropertyData("OldName", "System.String", 0, "get_OldName", null, null, null);
			
		}
		public void createEventData() {
		}
		public void createFieldData() {
			// These entries use the same names as the private Java fields.
			addFieldData("component", "System.Object", 1, null);
			addFieldData("oldName", "System.String", 1, null);
			addFieldData("newName", "System.String", 1, null);
			
		}
		public void createTypeData() {
			addTypeData("System.ComponentModel.Design.ComponentRenameEventArgs", "System", 1048577, "ComponentRenameEventArgs");
		}
		/**
		 * Builds a one-element answer to an attribute query. For a requested type assignable from
		 * ComVisibleAttribute, the element is a new ComVisibleAttribute(true) when isDefined is
		 * false, or a boxed true when it is true. For any other type the element is null.
		 */
		public Object[] ComponentRenameEventArgs(Type attrRequestedType, boolean isDefined) throws ClassNotFoundException {
			Object[] attributes = new Object[1];
			if (___comVisibleType == null)
				___comVisibleType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			if (attrRequestedType.IsAssignableFrom(Type.GetTypeFromHandle(___comVisibleType))) {
				if (isDefined == false)
					attributes[0] = createComVisibleAttribute(true);
				else if (attrRequestedType != null)
					attributes[0] = Boxer.Box(true);
				}
			return attributes;
		}
		public ComponentRenameEventArgsAttrib(ITypeable itypeable) {
			super(itypeable);
		}
		public static ComponentRenameEventArgsAttrib createAttrib() {
			return new ComponentRenameEventArgsAttrib();
		}
		public static ComVisibleAttribute createComVisibleAttribute(boolean visible) {
			return new ComVisibleAttribute(visible);
		}
	}
}
