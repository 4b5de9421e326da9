/*
 * Declares five date-filter modes as the ints 0 to 4 and a nested TypeInfo subclass describing the
 * type: its name and namespace, one public constructor, and one System.Int32 field entry per mode.
 * _GetType hands out the single description built when the nested class initializes, and only to
 * instances whose runtime class is exactly this one. The values are sequential, not bit flags.
 * IncludeRange (3) equals ExcludeAfter | ExcludeBefore, and IncludePastDays (4) is its own value,
 * so each setting should be compared with == rather than tested with &.
 */
package BrataZa;

import system.Reflection.ParameterInfo;

public class VaultQueryRequestDateTypes extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// A subclass instance fails the exact class test and receives null instead of this
		// description.
		return (this.getClass() == getThisClass() ? BrataZa.VaultQueryRequestDateTypes.VaultQueryRequestDateTypesAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public static final int DoNotFilter = 0x00000000;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int ExcludeAfter = 0x00000001;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int ExcludeBefore = 0x00000002;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int IncludeRange = 0x00000003;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int IncludePastDays = 0x00000004;

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultQueryRequestDateTypes()
	{
	}//End of constructor VaultQueryRequestDateTypes

	public VaultQueryRequestDateTypes(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	/**
	 * The first call resolves the class by name and stores it in thisClass, and every later call
	 * returns the stored value. A failed lookup is thrown to the caller as ClassNotFoundException.
	 */
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultQueryRequestDateTypes");
		}
		return thisClass;
	}
	public static class VaultQueryRequestDateTypesAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultQueryRequestDateTypesAttrib _INSTANCE = createInstance();

		public VaultQueryRequestDateTypesAttrib()
		{
		}

		public void createMethodData() 
		{
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			// A one-slot array left null: slot 0 is the return position in the layout
			// VaultRSACryptoFactory uses, so no parameter slots follow for this argument-free
			// constructor.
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

			// There are five entries, matching the five constants in order, each with a null
			// defaultValue, so only the name, the type name and the flags are recorded.
			addFieldData(
				"DoNotFilter",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"ExcludeAfter",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"ExcludeBefore",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"IncludeRange",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"IncludePastDays",
				"System.Int32",
				32854,
				defaultValue);
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultQueryRequestDateTypes",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultQueryRequestDateTypesAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultQueryRequestDateTypesAttrib	createInstance()
		{
			return new VaultQueryRequestDateTypesAttrib();
		}//End of createInstance
	}//End of class Attrib
}//End of class VaultQueryRequestDateTypes
