/*
 * Declares a list of column mappings that can also be searched, indexed and edited by source
 * column name, plus a lookup by data-set column name. The nested metadata class records these
 * members and an Item property indexed by a string, and supplies custom attribute data naming Item
 * as the default member.
 */
package system.Data;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IList;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public interface IColumnMappingCollection extends IList, ICollection, IEnumerable, ITypeable
{
	public static final long versionSignature = 1355918497L;

	public static final long serialVersionUID = 13303790L;


	/**
	 * Creates a mapping from the two names and returns it.
	 */
	public IColumnMapping Add(String sourceColumnName, String dataSetColumnName);


	public boolean Contains(String sourceColumnName);


	public IColumnMapping GetByDataSetColumn(String dataSetColumnName);


	public int IndexOf(String sourceColumnName);


	/**
	 * Removes by source column name, alongside the inherited list removal by position.
	 */
	public void RemoveAt(String sourceColumnName);


	/**
	 * String-keyed item access, registered below as the indexer behind the Item property.
	 */
	public Object get_Item(String index);


	public void set_Item(String index, Object value);


	public static class IColumnMappingCollectionAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;

		public static final long serialVersionUID = 13303790L;

		public static final IColumnMappingCollectionAttrib _INSTANCE = __CreateClass__0x00000000();

		// cached type of DefaultMemberAttribute, resolved on first use
		private static Type defaultMemberType;


		/**
		 * Answers a custom attribute query for this interface with a one-element array. When
		 * attribType can take the DefaultMemberAttribute type and isDefined is false, the slot
		 * holds a DefaultMemberAttribute for "Item"; when isDefined is true it holds a boxed true;
		 * for any other attribute type the slot stays null. For example, a query with isDefined
		 * false yields an array holding one attribute that names Item.
		 */
		public Object[] IColumnMappingCollection(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] customFields = null;
			customFields = new Object[1];

			// The attribute type is resolved from its runtime class name on the first call only
			// and kept in the static field for later queries.
			if (defaultMemberType == null)
			{
				defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
			{
				if (!isDefined)
				{
					// Names Item as the default member, matching the string-indexed property
					// registered in createPropertyData.
					customFields[0] = __CreateClass__0x00000002("Item");
				}
				else if (attribType != null)
				{
					customFields[0] = Boxer.Box(true); // Boolean
				}
			}
			return customFields;
		}


		public void createMethodData()
		{
			ParameterInfo[] methodParameters = new ParameterInfo[3];
			methodParameters[0] = createParameterInfo(null, "System.Data.IColumnMapping", 0, 0);
			methodParameters[1] = createParameterInfo("sourceColumnName", "System.String", 1, 0);
			methodParameters[2] = createParameterInfo("dataSetColumnName", "System.String", 2, 0);
			addMethodData("Add", null, 1478, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			methodParameters[1] = createParameterInfo("sourceColumnName", "System.String", 1, 0);
			addMethodData("Contains", null, 1478, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[0] = createParameterInfo(null, "System.Data.IColumnMapping", 0, 0);
			methodParameters[1] = createParameterInfo("dataSetColumnName", "System.String", 1, 0);
			addMethodData("GetByDataSetColumn", null, 1478, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
			methodParameters[1] = createParameterInfo("sourceColumnName", "System.String", 1, 0);
			addMethodData("IndexOf", null, 1478, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[1] = createParameterInfo("sourceColumnName", "System.String", 1, 0);
			addMethodData("RemoveAt", null, 1478, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[0] = createParameterInfo(null, "System.Object", 0, 0);
			methodParameters[1] = createParameterInfo("index", "System.String", 1, 0);
			addMethodData("get_Item", null, 3526, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[3];
			methodParameters[1] = createParameterInfo("index", "System.String", 1, 0);
			methodParameters[2] = createParameterInfo("value", "System.Object", 2, 0);
			addMethodData("set_Item", null, 3526, 0, null, null, methodParameters);
		}


		public void createConstructorData()
		{
		}


		public void createPropertyData()
		{
			// The index parameter list "System.String;" makes Item an indexer taking one string,
			// served by get_Item and set_Item.
			addPropertyData("Item", "System.Object", 0, "get_Item", "set_Item", "System.String;", null);
		}


		public void createEventData()
		{
		}


		public void createFieldData()
		{
		}


		public void createTypeData()
		{
			// The last argument is the same name as the attribute method above.
			addTypeData("System.Data.IColumnMappingCollection", "System.Data", 161, "IColumnMappingCollection");
		}


		public IColumnMappingCollectionAttrib(ITypeable obj)
		{
			super(obj);
		}


		public static IColumnMappingCollectionAttrib __CreateClass__0x00000000()
		{
			return new IColumnMappingCollectionAttrib();
		}


		/**
		 * Builds a fresh attribute for the given member name on each call.
		 */
		public static DefaultMemberAttribute __CreateClass__0x00000002(String memberName)
		{
			return new DefaultMemberAttribute(memberName);
		}


		/**
		* Required empty constructor
		*/
		public IColumnMappingCollectionAttrib()
		{
		}
	}
}
