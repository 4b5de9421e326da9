/*
 * Declares a service that gets and sets a value identified by a page name and a value name,
 * together with a nested TypeInfo subclass that describes the service's two methods for type
 * metadata. One descriptor instance is built when the nested class initializes. Its
 * createMethodData and createTypeData hooks pass the method signatures and the type's full name to
 * the inherited add*Data calls, while the hooks for constructors, properties, events and fields
 * add nothing.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDesignerOptionService extends ITypeable
{

	public final static long serialVersionUID = 13303790L;


	public final static long versionSignature = 1355918497L;

	/**
	 * Gets the indicated property value for the indicated option page.
	 */

	public Object GetOptionValue(String pageName, String valueName);

	/**
	 * Sets the indicated property value for the indicated option page.
	 */

	public void SetOptionValue(String pageName, String valueName, Object value);

	public static class IDesignerOptionServiceAttrib extends TypeInfo implements Cloneable
	{

		public final static long serialVersionUID = 13303790L;


		public final static long versionSignature = 1355918497L;


		/**
		 * Built once at class initialization through createInstance, which uses the no-argument
		 * constructor.
		 */
		public final static IDesignerOptionServiceAttrib _INSTANCE = createInstance();


		public static IDesignerOptionServiceAttrib createInstance()
		{
			return new IDesignerOptionServiceAttrib();
		}

		public IDesignerOptionServiceAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		public IDesignerOptionServiceAttrib()
		{
		}

		public void createMethodData()
		{
			Object[] attributes;
			ParameterInfo[] parameterInfos;
			Object[] extraData;

			attributes = null;
			extraData = null;

			// Slot 0 describes the return value (no name, position 0) and the later slots describe
			// the parameters in order, so two string parameters give an array of three.
			parameterInfos = new ParameterInfo[3];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.Object", 0, 0);
			parameterInfos[1] = TypeInfo.createParameterInfo( "pageName", "System.String", 1, 0);
			parameterInfos[2] = TypeInfo.createParameterInfo( "valueName", "System.String", 2, 0);
			addMethodData("GetOptionValue", attributes, 1478, 0, null, extraData, parameterInfos);

			attributes = null;
			extraData = null;

			// SetOptionValue returns nothing, so slot 0 stays null while the three parameters take
			// positions 1 to 3, giving an array of four.
			parameterInfos = new ParameterInfo[4];
			parameterInfos[1] = TypeInfo.createParameterInfo( "pageName", "System.String", 1, 0);
			parameterInfos[2] = TypeInfo.createParameterInfo( "valueName", "System.String", 2, 0);
			parameterInfos[3] = TypeInfo.createParameterInfo( "value", "System.Object", 3, 0);
			addMethodData("SetOptionValue", attributes, 1478, 0, null, extraData, parameterInfos);
		}


		/**
		 * This interface has no constructors, properties, events or fields to describe, so these
		 * hooks are empty.
		 */
		public void createConstructorData()
		{
			;
		}

		public void createPropertyData()
		{
			;
		}

		public void createEventData()
		{
			;
		}

		public void createFieldData()
		{
			;
		}

		public void createTypeData()
		{
			addTypeData("System.ComponentModel.Design.IDesignerOptionService", "System", 161, null);
		}

	}

}
