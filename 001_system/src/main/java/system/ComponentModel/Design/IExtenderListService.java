/*
 * Declares the extender-list service, whose single operation returns an array of extender
 * providers. The nested IExtenderListServiceAttrib registers that method and the type with the
 * TypeInfo machinery. Its one descriptor is created into _INSTANCE at class initialization.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ComponentModel.IExtenderProvider;
import system.Reflection.ParameterInfo;

public interface IExtenderListService  extends ITypeable
{
	public IExtenderProvider[] GetExtenderProviders();

	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	static public class IExtenderListServiceAttrib extends TypeInfo implements Cloneable
	{
		public static final long	serialVersionUID	= 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final IExtenderListServiceAttrib _INSTANCE = createInstance();

		public IExtenderListServiceAttrib()
		{
			super();
		}

		/**
		 * @see clr.compiler.TypeInfo#createMethodData()
		 */
		@Override
		public void createMethodData()
		{
			// Only slot 0 is used. The result type is recorded as an IExtenderProvider array, and
			// the method takes no parameters, so the array has no further slots.
			ParameterInfo[] parametersInfo = new ParameterInfo[1];
			parametersInfo[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.IExtenderProvider[]", 0, 0); 
			addMethodData("GetExtenderProviders", null, 1478, (1478 & 0), null, null, parametersInfo);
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
			// The fourth argument is null, as for the other services here that declare no
			// attribute method.
			addTypeData("System.ComponentModel.Design.IExtenderListService", "System", 161, null);			
		}

		/**
		 * Passes the typeable object to the TypeInfo base; createInstance uses the no-argument
		 * constructor instead.
		 */
		public IExtenderListServiceAttrib(ITypeable typeable)
		{
			super (typeable);
		}
		
		public static IExtenderListServiceAttrib createInstance()
		{
			return new IExtenderListServiceAttrib();
		}

	}

}
