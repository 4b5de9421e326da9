/*
 * Declares the service that adds and removes extender providers, and registers both operations
 * with the TypeInfo machinery through the nested IExtenderProviderServiceAttrib. The two methods
 * share the same parameter shape, and a single descriptor is kept in _INSTANCE from class
 * initialization onward.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ComponentModel.IExtenderProvider;
import system.Reflection.ParameterInfo;

public interface IExtenderProviderService  extends ITypeable
{
	/**
	 * Both operations are void, so their metadata arrays leave result slot 0 null.
	 */
	public void AddExtenderProvider(IExtenderProvider provider);

	public void RemoveExtenderProvider(IExtenderProvider provider);

	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	static public class IExtenderProviderServiceAttrib extends TypeInfo implements Cloneable
	{
		public static final long	serialVersionUID	= 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final IExtenderProviderServiceAttrib _INSTANCE = createInstance();

		public IExtenderProviderServiceAttrib()
		{
			super();
		}

		/**
		 * @see clr.compiler.TypeInfo#createMethodData()
		 */
		@Override
		public void createMethodData()
		{
			// Length 2 with slot 0 unset, because a void method records no result type. provider
			// sits at index and position 1.
			ParameterInfo[] parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("provider", "System.ComponentModel.IExtenderProvider", 1, 0); 
			addMethodData("AddExtenderProvider", null, 1478, (1478 & 0), null, null, parametersInfo);
			// RemoveExtenderProvider gets the same layout as the add entry and differs only in the
			// registered name.
			parametersInfo = new ParameterInfo[2];
			parametersInfo[1] = TypeInfo.createParameterInfo("provider", "System.ComponentModel.IExtenderProvider", 1, 0); 
			addMethodData("RemoveExtenderProvider", null, 1478, (1478 & 0), null, null, parametersInfo);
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
			// A null fourth argument, as for every service here without an attribute method.
			addTypeData("System.ComponentModel.Design.IExtenderProviderService", "System", 161, null);			
		}

		/**
		 * Passes the typeable object to the TypeInfo base, as an alternative to the no-argument
		 * form used by createInstance.
		 */
		public IExtenderProviderServiceAttrib(ITypeable typeable)
		{
			super (typeable);
		}
		
		public static IExtenderProviderServiceAttrib createInstance()
		{
			return new IExtenderProviderServiceAttrib();
		}

	}

}
