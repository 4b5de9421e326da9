/*
 * Declares, as a Java interface, a designer contract. A designer is disposable, exposes its
 * component and a verb collection, performs a default action, and is initialized with a component.
 * The nested IDesignerAttrib class describes these members by .NET type names and pairs
 * get_Component and get_Verbs with Component and Verbs properties that name only a getter. Its
 * IDesigner method reports ComVisibleAttribute with the same cached lookup as the
 * IComponentChangeService descriptor.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.IComponent;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public interface IDesigner
             extends IDisposable, ITypeable
        {
	public IComponent get_Component();
	public DesignerVerbCollection get_Verbs();
	public void DoDefaultAction();
	public void Initialize(IComponent p0);
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	class IDesignerAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public IDesignerAttrib () {
		}
		
		public static IDesignerAttrib createInstance () {
			return new IDesignerAttrib ();
		}
		
		public IDesignerAttrib (clr.compiler.ITypeable owner) {
			super (owner);
		}
		
		public static final IDesignerAttrib _INSTANCE = IDesignerAttrib.createInstance ();
		
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public void createMethodData () {
			// Slot 0 of each parameter array describes the return value, the parameters follow
			ParameterInfo[] pinfo = new ParameterInfo[1];
			// Getters have no parameters, so the array has only slot 0, which holds the return
			// type with a null name at position 0.
			pinfo[0] = TypeInfo.createParameterInfo (null, "System.ComponentModel.IComponent", 0, 0);
			addMethodData ("get_Component", null, 3526, 0,  null, null, pinfo);
			pinfo = new ParameterInfo[1];
			pinfo[0] = TypeInfo.createParameterInfo (null, "System.ComponentModel.Design.DesignerVerbCollection", 0, 0);
			addMethodData ("get_Verbs", null, 3526, 0,  null, null, pinfo);
			// DoDefaultAction neither returns a value nor takes parameters, so a fresh one-slot
			// array with slot 0 left null is passed directly.
			addMethodData ("DoDefaultAction", null, 1478,  0,  null, null, new ParameterInfo[1]);
			pinfo = new ParameterInfo[2];
			pinfo[1] = TypeInfo.createParameterInfo ("component", "System.ComponentModel.IComponent", 1, 0);
			addMethodData ("Initialize", null, 1478,  0,  null, null, pinfo);
		}
			public void createConstructorData () {
			}
	
			public void createPropertyData () {
		// The getter name must match the method passed to addMethodData in createMethodData. The
		// setter argument is null, and no set_ method is declared for either property.
		addPropertyData ("Component", "System.ComponentModel.IComponent", 0, "get_Component", null, null, null);
		addPropertyData ("Verbs", "System.ComponentModel.Design.DesignerVerbCollection", 0, "get_Verbs", null, null, null);
	}
	
			public void createEventData () {
			}
	
			public void createFieldData () {
			}
	
			public void createTypeData(){
				addTypeData ("System.ComponentModel.Design.IDesigner",
				    "System",
				    161,
				    "IDesigner");
		}
		
				/**
				 * Slot 0 of the result holds ComVisibleAttribute(true) when isDefined is false,
				 * true boxed by Boxer when isDefined is true, and null when attribType is not
				 * assignable from ComVisibleAttribute.
				 */
				public Object[] IDesigner(Type attribType, boolean isDefined) throws ClassNotFoundException {
			Object[] retval = new Object[1];
			retval [0] = null;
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
		 * This cache is separate from the one in the IComponentChangeService descriptor and is
		 * filled on the first call to IDesigner.
		 */
		private static Type comVisibleAttributeType;
		
			public static ComVisibleAttribute createComVisibleAttribute (boolean p0) {
			return new ComVisibleAttribute (p0);
		}
		
	}
}
