/*
 * Plain data holder with public fields: a start index, a count and a text array for a source side,
 * the same three for a target side, and a boolean. Callers set and read these fields directly,
 * since the class has no methods of its own beyond _GetType. Its nested TypeInfo subclass
 * describes the no-argument constructor and each field with a .NET-style type name.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class TranslateLinesResponse extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	public static final long serialVersionUID = 13303790L;
	/**
	 * After the no-argument constructor the ints are 0, both arrays are null and differ is false.
	 * Nothing here ties a count to its array's length, so callers must keep them consistent.
	 */
	public int sourceStart;
	public int sourceCount;
	public String[] sourceText;
	public int targetStart;
	public int targetCount;
	public String[] targetText;
	public boolean differ;

	public TranslateLinesResponse()
	{
	} //TranslateLinesResponse

	public Type _GetType() throws ClassNotFoundException
	{
		if (TranslateLinesResponse.thisClass == null)
		{
			TranslateLinesResponse.thisClass = Class.forName("FenvaNex.TranslateLinesResponse");
		}
		// Only an object whose class is exactly TranslateLinesResponse gets the descriptor; an
		// instance of a subclass that does not override this method gets null.
		boolean firstBody = (TranslateLinesResponse.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return TranslateLinesResponseAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class TranslateLinesResponseAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final TranslateLinesResponseAttrib _INSTANCE;

		static
		{
			// Built once during class initialization and returned by every _GetType call.
			_INSTANCE = __CreateClass__0x00000000();
		} //TranslateLinesResponseAttrib

		public TranslateLinesResponseAttrib()
		{
		} //TranslateLinesResponseAttrib.TranslateLinesResponseAttrib

		public void createMethodData()
		{
		} //TranslateLinesResponseAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			// With no parameters the array has length 1, and its only slot stays null.
			ParameterInfo[] params = new ParameterInfo[0 + 1];
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
		} //TranslateLinesResponseAttrib.createConstructorData

		public void createPropertyData()
		{
		} //TranslateLinesResponseAttrib.createPropertyData

		public void createEventData()
		{
		} //TranslateLinesResponseAttrib.createEventData

		public void createFieldData()
		{
			// Each field is registered in declaration order under its Java name, with int,
			// String[] and boolean mapped to System.Int32, System.String[] and System.Boolean.
			addFieldData("sourceStart",
				"System.Int32",
				6,
			null);
			addFieldData("sourceCount",
				"System.Int32",
				6,
			null);
			addFieldData("sourceText",
				"System.String[]",
				6,
			null);
			addFieldData("targetStart",
				"System.Int32",
				6,
			null);
			addFieldData("targetCount",
				"System.Int32",
				6,
			null);
			addFieldData("targetText",
				"System.String[]",
				6,
			null);
			addFieldData("differ",
				"System.Boolean",
				6,
			null);
		} //TranslateLinesResponseAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.TranslateLinesResponse",
				"FenvaNex",
				1048577,
			null);
		} //TranslateLinesResponseAttrib.createTypeData

		public TranslateLinesResponseAttrib(ITypeable typeable)
		{
			super(typeable);
		} //TranslateLinesResponseAttrib.TranslateLinesResponseAttrib

		public static TranslateLinesResponseAttrib __CreateClass__0x00000000()
		{
			return new TranslateLinesResponseAttrib();
		} //TranslateLinesResponseAttrib.__CreateClass__0x00000000

	} //TranslateLinesResponseAttrib

	/**
	 * Passes the ITypeable to system.Object; this constructor is not described in
	 * createConstructorData, which records only the no-argument one.
	 */
	public TranslateLinesResponse(ITypeable typeable)
	{
		super(typeable);
	} //TranslateLinesResponse.TranslateLinesResponse


	
} //TranslateLinesResponse
