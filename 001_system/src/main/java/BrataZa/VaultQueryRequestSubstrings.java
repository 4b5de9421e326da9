/*
 * Declares three substring-filter modes as the ints 0, 1 and 2 and a nested TypeInfo subclass
 * describing the type by name and namespace, one public constructor and one System.Int32 field
 * entry per mode. _GetType hands out the single description created when the nested class
 * initializes, and only for instances whose runtime class is exactly this one. FileFolderNames |
 * FileExtensions gives 3, which is not one of the declared modes.
 */
package BrataZa;

import system.Reflection.ParameterInfo;

public class VaultQueryRequestSubstrings extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// A subclass instance fails the exact class test and gets null.
		return (this.getClass() == getThisClass() ? BrataZa.VaultQueryRequestSubstrings.VaultQueryRequestSubstringsAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public static final int DoNotFilter = 0x00000000;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int FileFolderNames = 0x00000001;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int FileExtensions = 0x00000002;

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultQueryRequestSubstrings()
	{
	}//End of constructor VaultQueryRequestSubstrings

	public VaultQueryRequestSubstrings(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	/**
	 * The class is resolved by name only while thisClass is null, and the cached value is returned
	 * afterwards. ClassNotFoundException from the lookup passes through to _GetType.
	 */
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultQueryRequestSubstrings");
		}
		return thisClass;
	}
	public static class VaultQueryRequestSubstringsAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultQueryRequestSubstringsAttrib _INSTANCE = createInstance();

		public VaultQueryRequestSubstringsAttrib()
		{
		}

		public void createMethodData() 
		{
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			// A one-slot array whose entry stays null. In this package's layout slot 0 is the
			// return position, so no parameter slots follow for this argument-free constructor.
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

			// The three entries follow the constants' order and name each Java field exactly.
			// Every defaultValue is null, so the numbers 0, 1 and 2 are not recorded here.
			addFieldData(
				"DoNotFilter",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"FileFolderNames",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"FileExtensions",
				"System.Int32",
				32854,
				defaultValue);
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultQueryRequestSubstrings",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultQueryRequestSubstringsAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultQueryRequestSubstringsAttrib	createInstance()
		{
			return new VaultQueryRequestSubstringsAttrib();
		}//End of createInstance
	}//End of class Attrib
}//End of class VaultQueryRequestSubstrings
