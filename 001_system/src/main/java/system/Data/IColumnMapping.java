/*
 * Declares a mapping between a column name in a data set and a column name in a data source, each
 * read and written through paired accessors. The nested metadata class registers these four
 * accessors and combines them into two read-write string properties for the runtime type system.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IColumnMapping extends ITypeable
{
	public static final long versionSignature = 1355918497L;

	public static final long serialVersionUID = 13303790L;


	/**
	 * Name of the column on the data-set side of the mapping.
	 */
	public String get_DataSetColumn();


	public void set_DataSetColumn(String value);


	/**
	 * Name of the column on the source side of the mapping.
	 */
	public String get_SourceColumn();


	public void set_SourceColumn(String value);


	public static class IColumnMappingAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;

		public static final long serialVersionUID = 13303790L;

		public static final IColumnMappingAttrib _INSTANCE = __CreateClass__0x00000000();


		public void createMethodData()
		{
			// Getters use one slot holding the return type; setters use two, with slot 0 null and
			// slot 1 the value parameter.
			ParameterInfo[] methodParameters = new ParameterInfo[1];
			methodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_DataSetColumn", null, 3526, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_DataSetColumn", null, 3526, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[1];
			methodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_SourceColumn", null, 3526, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_SourceColumn", null, 3526, 0, null, null, methodParameters);
		}


		public void createConstructorData()
		{
		}


		public void createPropertyData()
		{
			// Each property names both its getter and setter, so both are exposed as readable and
			// writable.
			addPropertyData("DataSetColumn", "System.String", 0, "get_DataSetColumn", "set_DataSetColumn", null, null);
			addPropertyData("SourceColumn", "System.String", 0, "get_SourceColumn", "set_SourceColumn", null, null);
		}


		public void createEventData()
		{
		}


		public void createFieldData()
		{
		}


		public void createTypeData()
		{
			addTypeData("System.Data.IColumnMapping", "System.Data", 161, null);
		}


		public IColumnMappingAttrib(ITypeable obj)
		{
			super(obj);
		}


		public static IColumnMappingAttrib __CreateClass__0x00000000()
		{
			return new IColumnMappingAttrib();
		}


		/**
		* Required empty constructor
		*/
		public IColumnMappingAttrib()
		{
		}
	}
}
