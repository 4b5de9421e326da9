/*
 * Declares, as a Java interface, a service contract for tracking component changes. It has seven
 * events, each exposed as a pair of add_ and remove_ handler methods, and two notification
 * methods, OnComponentChanged and OnComponentChanging. The nested IComponentChangeServiceAttrib
 * class describes the same members by their .NET type names. createMethodData lists each method
 * with its parameter descriptors, createEventData ties each event to its accessor method names,
 * and createTypeData names the type. Its IComponentChangeService method answers a query for
 * ComVisibleAttribute, using a Type that is looked up once and cached in a static field.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.MemberDescriptor;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public interface IComponentChangeService
             extends ITypeable
        {
	/**
	 * Each event is split into an add_ and a remove_ method that take the handler. The descriptor
	 * class below refers to these methods by name only, so a renamed accessor must also be renamed
	 * in createMethodData and createEventData.
	 */
	public void add_ComponentAdded(ComponentEventHandler p0);
	public void remove_ComponentAdded(ComponentEventHandler p0);
	public void add_ComponentAdding(ComponentEventHandler p0);
	public void remove_ComponentAdding(ComponentEventHandler p0);
	public void add_ComponentChanged(ComponentChangedEventHandler p0);
	public void remove_ComponentChanged(ComponentChangedEventHandler p0);
	public void add_ComponentChanging(ComponentChangingEventHandler p0);
	public void remove_ComponentChanging(ComponentChangingEventHandler p0);
	public void add_ComponentRemoved(ComponentEventHandler p0);
	public void remove_ComponentRemoved(ComponentEventHandler p0);
	public void add_ComponentRemoving(ComponentEventHandler p0);
	public void remove_ComponentRemoving(ComponentEventHandler p0);
	public void add_ComponentRename(ComponentRenameEventHandler p0);
	public void remove_ComponentRename(ComponentRenameEventHandler p0);
	/**
	 * Arguments come in the order component, member, old value, new value, which matches the
	 * component, member, oldValue and newValue descriptors at slots 1 to 4 in createMethodData.
	 */
	public void OnComponentChanged(Object p0, MemberDescriptor p1, Object p2, Object p3);
	public void OnComponentChanging(Object p0, MemberDescriptor p1);
	/**
	 * The nested descriptor class declares these same two values again.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	/**
	 * Adds no instance fields; its only added state is the static comVisibleAttributeType cache,
	 * which every instance shares.
	 */
	class IComponentChangeServiceAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public IComponentChangeServiceAttrib () {
		}
		
		public static IComponentChangeServiceAttrib createInstance () {
			return new IComponentChangeServiceAttrib ();
		}
		
		/**
		 * Hands the owning ITypeable to the TypeInfo base, while the no-argument constructor above
		 * passes nothing to the base.
		 */
		public IComponentChangeServiceAttrib (clr.compiler.ITypeable owner) {
			super (owner);
		}
		
		/**
		 * Built once, when the class initializes, through createInstance, so it has no owner.
		 */
		public static final IComponentChangeServiceAttrib _INSTANCE = IComponentChangeServiceAttrib.createInstance ();
		
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		/**
		 * Each array has one slot for the return value plus one per parameter. For example,
		 * OnComponentChanged has four parameters, so it gets 5 slots, and slot 0 stays null
		 * because the method returns void.
		 */
		public void createMethodData () {
			// Slot 0 of each parameter array describes the return value, the parameters follow
			ParameterInfo[] pinfo = new ParameterInfo[5];
			// The third argument to createParameterInfo equals the array slot (1 to 4 here), so
			// moving a parameter to another slot means changing both.
			pinfo[1] = TypeInfo.createParameterInfo ("component", "System.Object", 1, 0);
			pinfo[2] = TypeInfo.createParameterInfo ("member", "System.ComponentModel.MemberDescriptor", 2, 0);
			pinfo[3] = TypeInfo.createParameterInfo ("oldValue", "System.Object", 3, 0);
			pinfo[4] = TypeInfo.createParameterInfo ("newValue", "System.Object", 4, 0);
			// The two plain methods pass 1478 and 0 as the third and fourth arguments, while every
			// add_/remove_ accessor below passes 3526 and 32.
			addMethodData ("OnComponentChanged", null, 1478,  0,  null, null, pinfo);
			// OnComponentChanging has two parameters, so it needs three slots.
			pinfo = new ParameterInfo[3];
			pinfo[1] = TypeInfo.createParameterInfo ("component", "System.Object", 1, 0);
			pinfo[2] = TypeInfo.createParameterInfo ("member", "System.ComponentModel.MemberDescriptor", 2, 0);
			addMethodData ("OnComponentChanging", null, 1478,  0,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentEventHandler", 1, 0);
			// Every accessor takes a single delegate parameter named value, so each gets a fresh
			// two-slot array whose slot 0 stays null for the void return.
			addMethodData ("add_ComponentAdded", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentEventHandler", 1, 0);
			addMethodData ("remove_ComponentAdded", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentEventHandler", 1, 0);
			addMethodData ("add_ComponentAdding", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentEventHandler", 1, 0);
			addMethodData ("remove_ComponentAdding", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentChangedEventHandler", 1, 0);
			addMethodData ("add_ComponentChanged", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentChangedEventHandler", 1, 0);
			addMethodData ("remove_ComponentChanged", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentChangingEventHandler", 1, 0);
			addMethodData ("add_ComponentChanging", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentChangingEventHandler", 1, 0);
			addMethodData ("remove_ComponentChanging", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentEventHandler", 1, 0);
			addMethodData ("add_ComponentRemoved", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentEventHandler", 1, 0);
			addMethodData ("remove_ComponentRemoved", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentEventHandler", 1, 0);
			addMethodData ("add_ComponentRemoving", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentEventHandler", 1, 0);
			addMethodData ("remove_ComponentRemoving", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentRenameEventHandler", 1, 0);
			addMethodData ("add_ComponentRename", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ComponentRenameEventHandler", 1, 0);
			addMethodData ("remove_ComponentRename", null, 3526, 32,  null, null, pinfo);
		}
			public void createConstructorData () {
			}
	
			public void createPropertyData () {
			}
	
			public void createEventData () {
		// Each entry names the event, its handler type and its add/remove methods as strings. The
		// handler type must match the value parameter given to those accessors in
		// createMethodData, and the method names must match the ones passed to addMethodData
		// there.
		addEventData ("ComponentAdded", "System.ComponentModel.Design.ComponentEventHandler", 0, "add_ComponentAdded", "remove_ComponentAdded", null,  null);
		addEventData ("ComponentAdding", "System.ComponentModel.Design.ComponentEventHandler", 0, "add_ComponentAdding", "remove_ComponentAdding", null,  null);
		addEventData ("ComponentChanged", "System.ComponentModel.Design.ComponentChangedEventHandler", 0, "add_ComponentChanged", "remove_ComponentChanged", null,  null);
		addEventData ("ComponentChanging", "System.ComponentModel.Design.ComponentChangingEventHandler", 0, "add_ComponentChanging", "remove_ComponentChanging", null,  null);
		addEventData ("ComponentRemoved", "System.ComponentModel.Design.ComponentEventHandler", 0, "add_ComponentRemoved", "remove_ComponentRemoved", null,  null);
		addEventData ("ComponentRemoving", "System.ComponentModel.Design.ComponentEventHandler", 0, "add_ComponentRemoving", "remove_ComponentRemoving", null,  null);
		addEventData ("ComponentRename", "System.ComponentModel.Design.ComponentRenameEventHandler", 0, "add_ComponentRename", "remove_ComponentRename", null,  null);
	}
	
			public void createFieldData () {
			}
	
			public void createTypeData(){
				// The last argument is the simple type name, whereas the IDesignerEventService and
				// IDesignerFilter descriptors pass null in that position.
				addTypeData ("System.ComponentModel.Design.IComponentChangeService",
				    "System",
				    161,
				    "IComponentChangeService");
		}
		
				/**
				 * Returns a one-element array whose slot 0 stays null unless attribType is
				 * assignable from ComVisibleAttribute. In that case, an isDefined of false yields
				 * a new ComVisibleAttribute(true), and an isDefined of true yields true boxed by
				 * Boxer. Callers therefore read slot 0 rather than the array length.
				 */
				public Object[] IComponentChangeService(Type attribType, boolean isDefined) throws ClassNotFoundException {
			Object[] retval = new Object[1];
			retval [0] = null;
			// On the first call the ComVisibleAttribute class is loaded by name and its Type is
			// cached. If that class cannot be found, ClassNotFoundException propagates out of this
			// method.
			if ((comVisibleAttributeType == null)){
				comVisibleAttributeType = Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Runtime.InteropServices.ComVisibleAttribute")));
			}
				if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (comVisibleAttributeType))){
					if ((isDefined) == (false)){
						retval[0] = createComVisibleAttribute (true);
					}
					else {
						if ((attribType) != (null)){
							retval[0] = Boxer.Box (true);
						}

					}

				}

		return retval;
	}
	
		/**
		 * Starts null and is filled on the first call to the lookup method above, after which all
		 * instances share it.
		 */
		private static Type comVisibleAttributeType;
		
			/**
			 * The boolean goes straight to the ComVisibleAttribute constructor; the lookup above
			 * always passes true.
			 */
			public static ComVisibleAttribute createComVisibleAttribute (boolean p0) {
			return new ComVisibleAttribute (p0);
		}
		
	}
}
