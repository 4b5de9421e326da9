/*
 * Declares sort keys and sort directions as int constants and a nested TypeInfo subclass
 * describing the type: its name and namespace, one public constructor, and one System.UInt32 field
 * entry per constant. The keys run from DoNotSort (0) to CommentSort (6) in the low bits, while
 * DescSort sits at 0x7fff0000, so a key and a direction occupy separate bits. _GetType returns the
 * shared description built when the nested class initializes, only for exact instances of this
 * class.
 */
package BrataZa;

import system.Reflection.ParameterInfo;

public class VaultQueryRequestSort extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// The exact class comparison gives a subclass instance null rather than this description.
		return (this.getClass() == getThisClass() ? BrataZa.VaultQueryRequestSort.VaultQueryRequestSortAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public static final int DoNotSort = 0x00000000;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int NameSort = 0x00000001;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int UserSort = 0x00000002;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int DateSort = 0x00000003;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int VersionSort = 0x00000004;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int ActionSort = 0x00000005;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int CommentSort = 0x00000006;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int AscSort = 0x00000000;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int DescSort = 0x7fff0000;

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultQueryRequestSort()
	{
	}//End of constructor VaultQueryRequestSort

	public VaultQueryRequestSort(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	/**
	 * The first call looks the class up by name and stores it in thisClass, and every later call
	 * reuses it. A failed lookup propagates as ClassNotFoundException.
	 */
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultQueryRequestSort");
		}
		return thisClass;
	}
	public static class VaultQueryRequestSortAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultQueryRequestSortAttrib _INSTANCE = createInstance();

		public VaultQueryRequestSortAttrib()
		{
		}

		public void createMethodData() 
		{
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			// A single null slot stands for a constructor with no arguments, since slot 0 is the
			// return position, as VaultRSACryptoFactory's createMethodData shows.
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

			// There are nine entries in the same order as the constants, and each passes a null
			// defaultValue, so only the name, the System.UInt32 type name and the flags are
			// recorded.
			addFieldData(
				"DoNotSort",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"NameSort",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"UserSort",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"DateSort",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"VersionSort",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"ActionSort",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"CommentSort",
				"System.UInt32",
				32854,
				defaultValue);

			// AscSort shares the value 0 with DoNotSort, so a bare 0 cannot tell the two apart.
			// ORing AscSort into a key also leaves the key unchanged, for example NameSort |
			// AscSort is still 1.
			defaultValue=null;
			addFieldData(
				"AscSort",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			// DescSort is 0x7fff0000, which is positive as a Java int, and the keys 0 to 6 need
			// only the low three bits. So DateSort | DescSort gives 0x7fff0003, & 0xffff recovers
			// the key 3, and & DescSort recovers the direction.
			addFieldData(
				"DescSort",
				"System.UInt32",
				32854,
				defaultValue);
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultQueryRequestSort",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultQueryRequestSortAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultQueryRequestSortAttrib	createInstance()
		{
			return new VaultQueryRequestSortAttrib();
		}//End of createInstance
	}//End of class Attrib
}//End of class VaultQueryRequestSort
