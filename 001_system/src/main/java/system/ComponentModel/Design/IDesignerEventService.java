/*
 * Declares, as a Java interface, a service that reports designer activity. It has four events
 * (active designer changed, designer created, designer disposed and selection changed), each
 * exposed as add_ and remove_ handler methods, plus getters for the active designer host and the
 * designer collection. The nested IDesignerEventServiceAttrib class describes these members by
 * .NET type names through createMethodData, createPropertyData and createEventData. Those three
 * methods refer to one another's method names as plain strings, so the strings must agree. Unlike
 * the IComponentChangeService and IDesigner descriptors, it has no ComVisibleAttribute lookup
 * method and no static cache.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.EventHandler;
import system.Reflection.ParameterInfo;

public interface IDesignerEventService
             extends ITypeable
        {
	/**
	 * SelectionChanged uses the general EventHandler imported from system, while the other three
	 * events use handler types from the Design package.
	 */
	public void add_ActiveDesignerChanged(ActiveDesignerEventHandler p0);
	public void remove_ActiveDesignerChanged(ActiveDesignerEventHandler p0);
	public void add_DesignerCreated(DesignerEventHandler p0);
	public void remove_DesignerCreated(DesignerEventHandler p0);
	public void add_DesignerDisposed(DesignerEventHandler p0);
	public void remove_DesignerDisposed(DesignerEventHandler p0);
	public void add_SelectionChanged(EventHandler p0);
	public void remove_SelectionChanged(EventHandler p0);
	/**
	 * These two getters back the ActiveDesigner and Designers properties that createPropertyData
	 * declares.
	 */
	public IDesignerHost get_ActiveDesigner();
	public DesignerCollection get_Designers();
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	/**
	 * Adds no fields beyond its constants, and _INSTANCE is created when the class initializes,
	 * through the no-argument constructor.
	 */
	class IDesignerEventServiceAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public IDesignerEventServiceAttrib () {
		}
		
		public static IDesignerEventServiceAttrib createInstance () {
			return new IDesignerEventServiceAttrib ();
		}
		
		public IDesignerEventServiceAttrib (clr.compiler.ITypeable owner) {
			super (owner);
		}
		
		public static final IDesignerEventServiceAttrib _INSTANCE = IDesignerEventServiceAttrib.createInstance ();
		
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public void createMethodData () {
			// Slot 0 of each parameter array describes the return value, the parameters follow
			ParameterInfo[] pinfo = new ParameterInfo[1];
			// Slot 0 names the IDesignerHost return type with a null parameter name at position 0;
			// getters need no further slots.
			pinfo[0] = TypeInfo.createParameterInfo (null, "System.ComponentModel.Design.IDesignerHost", 0, 0);
			addMethodData ("get_ActiveDesigner", null, 3526, 0,  null, null, pinfo);
			pinfo = new ParameterInfo[1];
			pinfo[0] = TypeInfo.createParameterInfo (null, "System.ComponentModel.Design.DesignerCollection", 0, 0);
			addMethodData ("get_Designers", null, 3526, 0,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ActiveDesignerEventHandler", 1, 0);
			// Every event accessor gets a fresh two-slot array holding only its value parameter
			// and passes 3526 and 32, unlike the getters above, which pass 3526 and 0.
			addMethodData ("add_ActiveDesignerChanged", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.ActiveDesignerEventHandler", 1, 0);
			addMethodData ("remove_ActiveDesignerChanged", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.DesignerEventHandler", 1, 0);
			addMethodData ("add_DesignerCreated", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.DesignerEventHandler", 1, 0);
			addMethodData ("remove_DesignerCreated", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.DesignerEventHandler", 1, 0);
			addMethodData ("add_DesignerDisposed", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.ComponentModel.Design.DesignerEventHandler", 1, 0);
			addMethodData ("remove_DesignerDisposed", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			// The handler type string is System.EventHandler rather than a Design-package type,
			// which matches the Java parameter type of add_SelectionChanged.
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.EventHandler", 1, 0);
			addMethodData ("add_SelectionChanged", null, 3526, 32,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("value", "System.EventHandler", 1, 0);
			addMethodData ("remove_SelectionChanged", null, 3526, 32,  null, null, pinfo);
		}
			public void createConstructorData () {
			}
	
			public void createPropertyData () {
		// Each property names only its getter. The null setter argument matches the fact that no
		// set_ method appears in createMethodData.
		addPropertyData ("ActiveDesigner", "System.ComponentModel.Design.IDesignerHost", 0, "get_ActiveDesigner", null, null, null);
		addPropertyData ("Designers", "System.ComponentModel.Design.DesignerCollection", 0, "get_Designers", null, null, null);
	}
	
			public void createEventData () {
		// Each event name is its accessor name without the add_ or remove_ prefix. Renaming an
		// accessor requires changing this string and the matching entry in createMethodData.
		addEventData ("ActiveDesignerChanged", "System.ComponentModel.Design.ActiveDesignerEventHandler", 0, "add_ActiveDesignerChanged", "remove_ActiveDesignerChanged", null,  null);
		addEventData ("DesignerCreated", "System.ComponentModel.Design.DesignerEventHandler", 0, "add_DesignerCreated", "remove_DesignerCreated", null,  null);
		addEventData ("DesignerDisposed", "System.ComponentModel.Design.DesignerEventHandler", 0, "add_DesignerDisposed", "remove_DesignerDisposed", null,  null);
		addEventData ("SelectionChanged", "System.EventHandler", 0, "add_SelectionChanged", "remove_SelectionChanged", null,  null);
	}
	
			public void createFieldData () {
			}
	
			public void createTypeData(){
				// The last argument is null here, whereas the IComponentChangeService and
				// IDesigner descriptors pass the simple type name.
				addTypeData ("System.ComponentModel.Design.IDesignerEventService",
				    "System",
				    161,
				    null);
		}
		
	}
}
