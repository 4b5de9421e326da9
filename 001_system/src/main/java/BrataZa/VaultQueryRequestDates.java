/*
 * Declares three history-date filter modes as the ints 0, 1 and 2 and a nested TypeInfo subclass
 * describing the type by name and namespace, one public constructor and one System.Int32 field
 * entry per mode. _GetType returns the shared description built when the nested class initializes,
 * only for exact instances of this class. HistoryBefore | HistoryAfter gives 3, which matches none
 * of the declared modes.
 */
package BrataZa;

import system.Reflection.ParameterInfo;

public class VaultQueryRequestDates extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// The exact class test returns null for any subclass instance.
		return (this.getClass() == getThisClass() ? BrataZa.VaultQueryRequestDates.VaultQueryRequestDatesAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public static final int DoNotFilter = 0x00000000;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int HistoryBefore = 0x00000001;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int HistoryAfter = 0x00000002;

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultQueryRequestDates()
	{
	}//End of constructor VaultQueryRequestDates

	public VaultQueryRequestDates(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	/**
	 * The class is looked up by name only while thisClass is null, and the cached result serves
	 * every later call.
	 */
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultQueryRequestDates");
		}
		return thisClass;
	}
	public static class VaultQueryRequestDatesAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultQueryRequestDatesAttrib _INSTANCE = createInstance();

		public VaultQueryRequestDatesAttrib()
		{
		}

		public void createMethodData() 
		{
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			// A single null slot describes a constructor with no parameters, since slot 0 is the
			// return position in the layout VaultRSACryptoFactory's createMethodData uses.
			parameterInfo = new ParameterInfo[1];
			// 6278: public, hide-by-sig, special name, runtime special name
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfo);
		}//End of createConstructorData

		public void createPropertyData() 
		{
		}//End of createPropertyData

		public void createEventData() 
		{
		}//End of createEventData

		public void createFieldData() 
		{
			// 32854: public static literal with a default value
			Object defaultValue=null;

			// The three entries mirror the three constants in order, and each passes a null
			// defaultValue, so only the name, the type name and the flags are recorded.
			addFieldData(
				"DoNotFilter",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"HistoryBefore",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"HistoryAfter",
				"System.Int32",
				32854,
				defaultValue);
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultQueryRequestDates",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultQueryRequestDatesAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultQueryRequestDatesAttrib	createInstance()
		{
			return new VaultQueryRequestDatesAttrib();
		}//End of createInstance
	}//End of class Attrib
}//End of class VaultQueryRequestDates
