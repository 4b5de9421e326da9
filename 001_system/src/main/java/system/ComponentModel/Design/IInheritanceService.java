/*
 * Declares the designer inheritance service, which adds inherited components to a container and
 * reports a component's InheritanceAttribute. The nested IInheritanceServiceAttrib registers both
 * methods and the type with the TypeInfo machinery, and a single descriptor is kept in _INSTANCE
 * from class initialization onward.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ComponentModel.IComponent;
import system.ComponentModel.IContainer;
import system.ComponentModel.InheritanceAttribute;
import system.Reflection.ParameterInfo;

public interface IInheritanceService  extends ITypeable
{
	public void AddInheritedComponents(IComponent component, IContainer container);

	public InheritanceAttribute GetInheritanceAttribute(IComponent component);

	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	static public class IInheritanceServiceAttrib extends TypeInfo implements Cloneable
	{
		public static final long	serialVersionUID	= 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final IInheritanceServiceAttrib _INSTANCE = createInstance();

		public IInheritanceServiceAttrib()
		{
			super();
		}

		/**
		 * @see clr.compiler.TypeInfo#createMethodData()
		 */
		@Override
		public void createMethodData()
		{
			// AddInheritedComponents is void, so slot 0 stays null. component goes at index and
			// position 1, and container at 2.
			ParameterInfo[] parametersInfo = new ParameterInfo[3];
			parametersInfo[1] = TypeInfo.createParameterInfo("component", "System.ComponentModel.IComponent", 1, 0); 
			parametersInfo[2] = TypeInfo.createParameterInfo("container", "System.ComponentModel.IContainer", 2, 0); 
			addMethodData("AddInheritedComponents", null, 1478, (1478 & 0), null, null, parametersInfo);
			parametersInfo = new ParameterInfo[2];
			// The result is recorded as InheritanceAttribute in slot 0, with the component
			// parameter at 1.
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.InheritanceAttribute", 0, 0); 
			parametersInfo[1] = TypeInfo.createParameterInfo("component", "System.ComponentModel.IComponent", 1, 0); 
			addMethodData("GetInheritanceAttribute", null, 1478, (1478 & 0), null, null, parametersInfo);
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
			// A null fourth argument, since no attribute method is declared here.
			addTypeData("System.ComponentModel.Design.IInheritanceService", "System", 161, null);			
		}

		/**
		 * Passes the typeable object to the TypeInfo base; createInstance uses the no-argument
		 * constructor.
		 */
		public IInheritanceServiceAttrib(ITypeable typeable)
		{
			super (typeable);
		}
		
		/**
		 * Called once, to initialize _INSTANCE.
		 */
		public static IInheritanceServiceAttrib createInstance()
		{
			return new IInheritanceServiceAttrib();
		}

	}

}
