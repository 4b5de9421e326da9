/*
 * Groups two named integer constants, ForeignKey and UniqueIndex, in a class whose no-argument
 * constructor is private, so code reads the values statically instead of creating instances. Its
 * descriptor lists only that constructor and the two constants.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

///<summary>
/// SQL Error Codes
///</summary>
public final class SqlError extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	private static Class thisClass;

	/**
	 * These are compile-time constants, so Java copies the values into calling code, and changing
	 * one requires recompiling the callers.
	 */
	public static final int ForeignKey = 547;

	public static final int UniqueIndex = 2627;

	/**
	 * Private, so from outside the class only the ITypeable constructor below can create an
	 * instance.
	 */
	private SqlError()
	{
		super();
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if ((SqlError.thisClass == null))
		{
			SqlError.thisClass = Class.forName("FenveVio.SqlError");
		}

		return (((SqlError.thisClass != getClass()) ? false : true))?SqlError.SqlErrorAttrib._INSTANCE:null;
	}

	public SqlError(ITypeable instObj)
	{
		super(instObj);
	}

	public static class SqlErrorAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final SqlError.SqlErrorAttrib _INSTANCE = SqlErrorAttrib.createAttrib();

		public SqlErrorAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// The only constructor recorded here is the no-argument one.
			addConstructorData(".ctor", 6273, 0, null, null, new ParameterInfo [1]);
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// Only the two constants appear in the field data, and nothing here records their
			// values.
			addFieldData("ForeignKey", "System.Int32", 32854, null);
			addFieldData("UniqueIndex", "System.Int32", 32854, null);
		}

		public void createTypeData()
		{
			addTypeData("FenveVio.SqlError", "DragnetLib", 1048833, null);
		}

		public SqlErrorAttrib(ITypeable instObj)
		{
			super(instObj);
		}

		public static SqlError.SqlErrorAttrib createAttrib()
		{
			return new SqlError.SqlErrorAttrib();
		}

	}

}
