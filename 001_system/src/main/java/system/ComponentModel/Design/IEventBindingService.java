/*
 * Declares the designer event-binding service as a Java interface and registers its reflection
 * metadata through the nested IEventBindingServiceAttrib descriptor. The interface lists the
 * operations, and the descriptor's create* overrides supply one method entry per operation plus a
 * type entry. A method named after the type answers queries for the ComVisible attribute. One
 * descriptor is built into _INSTANCE when the nested class is initialized.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.EventDescriptor;
import system.ComponentModel.EventDescriptorCollection;
import system.ComponentModel.IComponent;
import system.ComponentModel.PropertyDescriptor;
import system.ComponentModel.PropertyDescriptorCollection;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public interface IEventBindingService  extends ITypeable
{
	public String CreateUniqueMethodName(IComponent component, EventDescriptor ed);

	/**
	 * Returns Object in Java, while createMethodData records the result type as
	 * System.Collections.ICollection.
	 */
	public Object GetCompatibleMethods(EventDescriptor ed);

	public EventDescriptor GetEvent(PropertyDescriptor property);

	public PropertyDescriptorCollection GetEventProperties(EventDescriptorCollection events);

	public PropertyDescriptor GetEventProperty(EventDescriptor ed);

	/**
	 * ShowCode has three overloads, and createMethodData registers all three under the same name.
	 * Only their parameter arrays tell them apart: a Boolean result with zero, one or two
	 * parameters.
	 */
	public boolean ShowCode();

	public boolean ShowCode(int lineNumber);

	public boolean ShowCode(IComponent component, EventDescriptor ed);

	
	/**
	 * The nested class repeats both constants with the same values.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	static public class IEventBindingServiceAttrib extends TypeInfo implements Cloneable
	{
		public static final long	serialVersionUID	= 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Cached Type of ComVisibleAttribute, resolved on the first attribute query. If that
		 * lookup throws, the field stays null and the next call tries again.
		 */
		private static Type comVisibleAttributeType = null;
		/**
		 * Built during static initialization through createInstance. comVisibleAttributeType is
		 * declared above, so its null initializer has already run when this instance is created.
		 */
		public static final IEventBindingServiceAttrib _INSTANCE = createInstance();

		public IEventBindingServiceAttrib()
		{
			super();
		}

		/**
		 * @see clr.compiler.TypeInfo#createMethodData()
		 */
		@Override
		public void createMethodData()
		{
			// Each entry uses one array. Slot 0 holds the result type, with a null name at
			// position 0. Slots 1..n hold the parameters by name, at positions equal to their
			// index. For example, CreateUniqueMethodName gives [String result, component at 1, e
			// at 2].
			ParameterInfo[] parametersInfo = new ParameterInfo[3];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("component", "System.ComponentModel.IComponent", 1, 0); 
			parametersInfo[2] = TypeInfo.createParameterInfo("e", "System.ComponentModel.EventDescriptor", 2, 0); 
			// 1478 & 0 evaluates to 0, so the fourth argument is 0 for every entry in this method.
			addMethodData("CreateUniqueMethodName", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.Collections.ICollection", 0, 0); 
			// The parameter is registered as e, though the Java signature names it ed.
			parametersInfo[1] = TypeInfo.createParameterInfo("e", "System.ComponentModel.EventDescriptor", 1, 0); 
			addMethodData("GetCompatibleMethods", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.EventDescriptor", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("property", "System.ComponentModel.PropertyDescriptor", 1, 0); 
			addMethodData("GetEvent", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptorCollection", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("events", "System.ComponentModel.EventDescriptorCollection", 1, 0); 
			addMethodData("GetEventProperties", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptor", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("e", "System.ComponentModel.EventDescriptor", 1, 0); 
			addMethodData("GetEventProperty", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[1];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0); 
			// The no-argument ShowCode overload fills only the Boolean result slot.
			addMethodData("ShowCode", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("lineNumber", "System.Int32", 1, 0); 
			addMethodData("ShowCode", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[3];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("component", "System.ComponentModel.IComponent", 1, 0); 
			parametersInfo[2] = TypeInfo.createParameterInfo("e", "System.ComponentModel.EventDescriptor", 2, 0); 
			addMethodData("ShowCode", null, 1478, (1478 & 0), null, null, parametersInfo);
		}

		/**
		 * @see clr.compiler.TypeInfo#createConstructorData()
		 */
		@Override
		public void createConstructorData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createPropertyData()
		 */
		@Override
		public void createPropertyData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createEventData()
		 */
		@Override
		public void createEventData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createFieldData()
		 */
		@Override
		public void createFieldData()
		{
		}

		/**
		 * @see clr.compiler.TypeInfo#createTypeData()
		 */
		@Override
		public void createTypeData()
		{
			// The fourth argument equals the name of the attribute method declared below. The
			// other services here declare no such method and pass null.
			addTypeData("System.ComponentModel.Design.IEventBindingService", "System", 161, "IEventBindingService");			
		}

		/**
		 * Supplies the ComVisible(true) attribute of this type: a new attribute
		 * instance, or only its boxed value when isDefined is set.
		 */
		public Object[] IEventBindingService(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object ret = null;
			// The array always has exactly one slot. Its element stays null when attribType does
			// not match ComVisibleAttribute.
			Object [] result = new Object [1];
			
			if (comVisibleAttributeType == null){
				// Maps the CLR type name to a Java class name, loads that class and wraps it as a
				// Type. A ClassNotFoundException propagates to the caller.
				comVisibleAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			}
			
			// Matches when the requested type is ComVisibleAttribute or a supertype of it, so
			// asking for a base attribute type also yields this entry.
			if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleAttributeType))){
				// When isDefined is false, the slot gets a full ComVisibleAttribute(true)
				// instance. When it is true, the slot gets only the boxed value true.
				if (!isDefined){
					ret = (Object)createComVisibleAttribute(true);
					result[0] = ret;
				}else {
					if (attribType != null){
						ret = (Object)Boxer.Box(true);
						result[0] = ret;
					}
				}				
			}
						
			return result;
		}
		
		/**
		 * Alternative to the no-argument constructor that createInstance uses; it passes the
		 * typeable object to the TypeInfo base.
		 */
		public IEventBindingServiceAttrib(ITypeable typeable)
		{
			super (typeable);
		}
		
		public static IEventBindingServiceAttrib createInstance()
		{
			return new IEventBindingServiceAttrib();
		}

		/**
		 * Used for the attribute entry above, which always passes true.
		 */
		public static ComVisibleAttribute createComVisibleAttribute(boolean value){
			return new ComVisibleAttribute(value);
		}

		
	}

}
