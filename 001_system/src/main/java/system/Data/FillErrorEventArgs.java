/*
 * Carries the data of one failed row fill: the target table and the row values are fixed at
 * construction, while a handler may record the error and set a flag saying whether filling should
 * go on. A nested metadata class describes the same constructor, accessors, properties and fields
 * to the runtime type system, and _GetType hands out that shared description.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

public class FillErrorEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;

	public static final long serialVersionUID = 13303790L;

	private static Class thisClass;

	private DataTable data_table;

	private Object[] values;

	/**
	 * Null until set_Errors is called; the constructor leaves it unset.
	 */
	private Throwable errors;

	/**
	 * Starts false, so unless a handler sets it the flag reads as not continuing.
	 */
	private boolean f_continue;


	/**
	 * Both references are stored as given, with no null check or copy.
	 */
	public FillErrorEventArgs(DataTable dataTable, Object[] values)
	{
		data_table = dataTable;
		this.values = values;
	}


	public boolean get_Continue()
	{
		return f_continue;
	}


	public void set_Continue(boolean value)
	{
		f_continue = value;
	}


	public DataTable get_DataTable()
	{
		return data_table;
	}


	public Throwable get_Errors()
	{
		return errors;
	}


	public void set_Errors(Throwable value)
	{
		errors = value;
	}


	/**
	 * Returns the very array passed to the constructor, so element changes made through it are
	 * seen by every holder of that array.
	 */
	public Object[] get_Values()
	{
		return values;
	}


	/**
	* Gets the current instance <see cref="T:System.Type"/>.
	* 
	* @return 
	* <para>
	*  The <b>Type</b> of the current instance.
	* </para>
	*/
	public Type _GetType() throws ClassNotFoundException
	{
		// The first call loads the Class object for this type and caches it; later calls reuse the
		// static field.
		if (thisClass == null)
		{
			thisClass = Class.forName("system.Data.FillErrorEventArgs");
		}

		// Only an instance whose runtime class is exactly this one gets the shared metadata; a
		// subclass instance compares unequal and receives null.
		return (thisClass != this.getClass() ? null : FillErrorEventArgsAttrib._INSTANCE);
	}


	public FillErrorEventArgs(ITypeable obj)
	{
		super(obj);
	}


	public static class FillErrorEventArgsAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;

		public static final long serialVersionUID = 13303790L;

		/**
		 * Built once when the nested class is initialized and shared by every _GetType call.
		 */
		public static final FillErrorEventArgsAttrib _INSTANCE = __CreateClass__0x00000000();


		/**
		 * In each parameter array, slot 0 describes the return type and later slots describe the
		 * parameters in order; setters leave slot 0 null, and getters use a one-slot array holding
		 * only the return type.
		 */
		public void createMethodData()
		{
			ParameterInfo[] methodParameters = new ParameterInfo[1];
			methodParameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_Continue", null, 2182, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[1] = createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_Continue", null, 2182, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[1];
			methodParameters[0] = createParameterInfo(null, "System.Data.DataTable", 0, 0);
			addMethodData("get_DataTable", null, 2182, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[1];
			methodParameters[0] = createParameterInfo(null, "System.Exception", 0, 0);
			addMethodData("get_Errors", null, 2182, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[1] = createParameterInfo("value", "System.Exception", 1, 0);
			addMethodData("set_Errors", null, 2182, 0, null, null, methodParameters);
			methodParameters = new ParameterInfo[1];
			methodParameters[0] = createParameterInfo(null, "System.Object[]", 0, 0);
			addMethodData("get_Values", null, 2182, 0, null, null, methodParameters);
		}


		public void createConstructorData()
		{
			// Three slots: slot 0 stays null for the constructor's return, and slots 1 and 2
			// describe dataTable and values at positions 1 and 2.
			ParameterInfo[] constructorParameters = new ParameterInfo[3];
			constructorParameters[1] = createParameterInfo("dataTable", "System.Data.DataTable", 1, 0);
			constructorParameters[2] = createParameterInfo("values", "System.Object[]", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);
		}


		/**
		 * Pairs each property with its accessor names; DataTable and Values get a null setter,
		 * which leaves them read-only.
		 */
		public void createPropertyData()
		{
			addPropertyData("Continue", "System.Boolean", 0, "get_Continue", "set_Continue", null, null);
			addPropertyData("DataTable", "System.Data.DataTable", 0, "get_DataTable", null, null, null);
			addPropertyData("Errors", "System.Exception", 0, "get_Errors", "set_Errors", null, null);
			addPropertyData("Values", "System.Object[]", 0, "get_Values", null, null, null);
		}


		public void createEventData()
		{
		}


		public void createFieldData()
		{
			// Lists the four private fields, with errors described under the exception type name
			// rather than the Java type.
			addFieldData("data_table", "System.Data.DataTable", 1, null);
			addFieldData("values", "System.Object[]", 1, null);
			addFieldData("errors", "System.Exception", 1, null);
			addFieldData("f_continue", "System.Boolean", 1, null);
		}


		public void createTypeData()
		{
			addTypeData("System.Data.FillErrorEventArgs", "System.Data", 1048577, null);
		}


		public FillErrorEventArgsAttrib(ITypeable obj)
		{
			super(obj);
		}


		public static FillErrorEventArgsAttrib __CreateClass__0x00000000()
		{
			return new FillErrorEventArgsAttrib();
		}


		/**
		* Required empty constructor
		*/
		public FillErrorEventArgsAttrib()
		{
		}
	}
}
