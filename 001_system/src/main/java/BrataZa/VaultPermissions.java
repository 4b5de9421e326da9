/*
 * Declares permission values as int constants and, in a nested TypeInfo subclass, a .NET-style
 * description of the type: its name and namespace, one public constructor, and one System.UInt32
 * field entry per constant. _GetType hands out a single description object, created once when the
 * nested class initializes, and only for instances whose runtime class is exactly
 * VaultPermissions.
 */
package BrataZa;

import system.Reflection.ParameterInfo;

public class VaultPermissions extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// The exact class comparison means a subclass instance gets null instead of this
		// description, and a failed lookup in getThisClass surfaces here as
		// ClassNotFoundException.
		return (this.getClass() == getThisClass() ? BrataZa.VaultPermissions.VaultPermissionsAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public static final int Read = 0x00000001;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int CheckOut = 0x00000002;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int Add = 0x00000004;

	/**
	 * Read, CheckOut and Add are the single bits 1, 2 and 4, and this mask covers the top four
	 * bits, so none of them overlap: Read | Add is 5, and adding ReadSubRight gives 0xf0000005. As
	 * a Java int this constant has its sign bit set and reads as -268435456, so test it with &
	 * rather than with < or >.
	 */
	public static final int ReadSubRight = 0xf0000000;

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultPermissions()
	{
	}//End of constructor VaultPermissions

	public VaultPermissions(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	/**
	 * Resolves the class by name on first use and keeps it in thisClass, so later calls skip the
	 * lookup.
	 */
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultPermissions");
		}
		return thisClass;
	}
	public static class VaultPermissionsAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultPermissionsAttrib _INSTANCE = createInstance();

		public VaultPermissionsAttrib()
		{
		}

		public void createMethodData() 
		{
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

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

			// The entries follow the constants' declaration order and each passes a null
			// defaultValue, so only the name, the type name and the flags are recorded.
			addFieldData(
				"Read",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"CheckOut",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"Add",
				"System.UInt32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"ReadSubRight",
				"System.UInt32",
				32854,
				defaultValue);
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultPermissions",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultPermissionsAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultPermissionsAttrib	createInstance()
		{
			return new VaultPermissionsAttrib();
		}//End of createInstance
	}//End of class Attrib
}//End of class VaultPermissions
