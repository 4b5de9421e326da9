/*
 * Declares, as a Java interface, a filter contract of six methods, each taking an IDictionary: a
 * pre-filter and a post-filter step for each of attributes, events and properties. The nested
 * IDesignerFilterAttrib class describes only those six methods, and its constructor, property,
 * event and field data methods add nothing.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.IDictionary;
import system.Reflection.ParameterInfo;

public interface IDesignerFilter
             extends ITypeable
        {
	/**
	 * The Java parameter is p0, but the descriptor names it attributes, events or properties,
	 * matching the kind of member each method handles.
	 */
	public void PostFilterAttributes(IDictionary p0);
	public void PostFilterEvents(IDictionary p0);
	public void PostFilterProperties(IDictionary p0);
	public void PreFilterAttributes(IDictionary p0);
	public void PreFilterEvents(IDictionary p0);
	public void PreFilterProperties(IDictionary p0);
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	class IDesignerFilterAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public IDesignerFilterAttrib () {
		}
		
		public static IDesignerFilterAttrib createInstance () {
			return new IDesignerFilterAttrib ();
		}
		
		public IDesignerFilterAttrib (clr.compiler.ITypeable owner) {
			super (owner);
		}
		
		public static final IDesignerFilterAttrib _INSTANCE = IDesignerFilterAttrib.createInstance ();
		
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public void createMethodData () {
			// Slot 0 of each parameter array describes the return value, the parameters follow
			ParameterInfo[] pinfo = new ParameterInfo[2];
			// Each method has one IDictionary parameter, so each array holds two slots, with slot
			// 0 left null for the void return. Only the parameter name differs among attributes,
			// events and properties.
			pinfo[1] = TypeInfo.createParameterInfo ("attributes", "System.Collections.IDictionary", 1, 0);
			// All six methods pass 1478 and 0, as the plain methods do in the other descriptors,
			// rather than the 3526 used for accessors.
			addMethodData ("PostFilterAttributes", null, 1478,  0,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("events", "System.Collections.IDictionary", 1, 0);
			addMethodData ("PostFilterEvents", null, 1478,  0,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("properties", "System.Collections.IDictionary", 1, 0);
			addMethodData ("PostFilterProperties", null, 1478,  0,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("attributes", "System.Collections.IDictionary", 1, 0);
			addMethodData ("PreFilterAttributes", null, 1478,  0,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("events", "System.Collections.IDictionary", 1, 0);
			addMethodData ("PreFilterEvents", null, 1478,  0,  null, null, pinfo);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("properties", "System.Collections.IDictionary", 1, 0);
			addMethodData ("PreFilterProperties", null, 1478,  0,  null, null, pinfo);
		}
			/**
			 * Java interfaces have no constructors, and IDesignerFilter declares no properties,
			 * events or fields, so these four methods are empty.
			 */
			public void createConstructorData () {
			}
	
			public void createPropertyData () {
			}
	
			public void createEventData () {
			}
	
			public void createFieldData () {
			}
	
			public void createTypeData(){
				// Passes null as the final argument, as the IDesignerEventService descriptor does.
				addTypeData ("System.ComponentModel.Design.IDesignerFilter",
				    "System",
				    161,
				    null);
		}
		
	}
}
