/*
 * Declares a two-way lookup service that fetches a value by its key, fetches a key by its value,
 * and stores a key-value pair, together with a nested TypeInfo subclass that describes those three
 * methods for type metadata. The descriptor has a single instance, built when the nested class
 * initializes. createMethodData hands each method's name and parameter table to addMethodData, and
 * createTypeData records the type's full name. The remaining hooks contribute nothing.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDictionaryService extends ITypeable
{

	public final static long serialVersionUID = 13303790L;


	public final static long versionSignature = 1355918497L;

	/**
	 * Gets the instance of a key given a value (note, key and value are reversed on this call).
	 */

	public Object GetKey(Object value);

	/**
	 * Gets the instance of a value given a key.
	 */

	public Object GetValue(Object key);

	/**
	 * Sets a key-value pair in this dictionary.
	 */

	public void SetValue(Object key, Object value);

	public static class IDictionaryServiceAttrib extends TypeInfo implements Cloneable
	{

		public final static long serialVersionUID = 13303790L;


		public final static long versionSignature = 1355918497L;


		/**
		 * Created eagerly during class initialization through createInstance, which calls the
		 * no-argument constructor.
		 */
		public final static IDictionaryServiceAttrib _INSTANCE = createInstance();


		public static IDictionaryServiceAttrib createInstance()
		{
			return new IDictionaryServiceAttrib();
		}

		public IDictionaryServiceAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		public IDictionaryServiceAttrib()
		{
		}

		public void createMethodData()
		{
			Object[] attributes;
			ParameterInfo[] parameterInfos;
			Object[] extraData;

			attributes = null;
			extraData = null;

			// GetKey takes a value and returns a key, so slot 0 holds the Object return type and
			// slot 1 holds the parameter named value, the reverse of GetValue below.
			parameterInfos = new ParameterInfo[2];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.Object", 0, 0);
			parameterInfos[1] = TypeInfo.createParameterInfo( "value", "System.Object", 1, 0);
			addMethodData("GetKey", attributes, 1478, 0, null, extraData, parameterInfos);

			attributes = null;
			extraData = null;

			parameterInfos = new ParameterInfo[2];
			parameterInfos[0] = TypeInfo.createParameterInfo( null, "System.Object", 0, 0);
			parameterInfos[1] = TypeInfo.createParameterInfo( "key", "System.Object", 1, 0);
			addMethodData("GetValue", attributes, 1478, 0, null, extraData, parameterInfos);

			attributes = null;
			extraData = null;

			// SetValue returns void, so slot 0 is left null, and key and value sit at positions 1
			// and 2 of a three-slot array.
			parameterInfos = new ParameterInfo[3];
			parameterInfos[1] = TypeInfo.createParameterInfo( "key", "System.Object", 1, 0);
			parameterInfos[2] = TypeInfo.createParameterInfo( "value", "System.Object", 2, 0);
			addMethodData("SetValue", attributes, 1478, 0, null, extraData, parameterInfos);
		}


		/**
		 * No constructors, properties, events or fields are described for this interface, so these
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
			addTypeData("System.ComponentModel.Design.IDictionaryService", "System", 161, null);
		}

	}

}
