/*
 * Declares four comment-filter modes as the consecutive ints 0 to 3, with DoNotFilter as 0, plus a
 * nested TypeInfo subclass that describes the type by name and namespace, one public constructor
 * and one System.Int32 field entry per mode. _GetType returns the shared description built when
 * the nested class initializes, and only for exact instances of this class. The modes are counts,
 * not bits: AnyComment | FilteredComment equals ExcludedComment, so combining them with | yields a
 * different mode rather than a set.
 */
package BrataZa;

import system.Reflection.ParameterInfo;

public class VaultQueryRequestComments extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// The exact class comparison gives a subclass instance null instead of this description.
		return (this.getClass() == getThisClass() ? BrataZa.VaultQueryRequestComments.VaultQueryRequestCommentsAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public static final int DoNotFilter = 0x00000000;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int AnyComment = 0x00000001;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int FilteredComment = 0x00000002;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int ExcludedComment = 0x00000003;

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultQueryRequestComments()
	{
	}//End of constructor VaultQueryRequestComments

	public VaultQueryRequestComments(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	/**
	 * Loads the class by name only while thisClass is still null, then reuses the cached value.
	 * ClassNotFoundException from the lookup passes straight through.
	 */
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultQueryRequestComments");
		}
		return thisClass;
	}
	/**
	 * The create*Data methods record the description through addTypeData, addConstructorData and
	 * addFieldData. Those left empty record no methods, properties or events for this type.
	 */
	public static class VaultQueryRequestCommentsAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultQueryRequestCommentsAttrib _INSTANCE = createInstance();

		public VaultQueryRequestCommentsAttrib()
		{
		}

		public void createMethodData() 
		{
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			// A single null slot stands for a constructor without parameters. Slot 0 is the return
			// position, as VaultRSACryptoFactory's createMethodData shows.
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

			// The entries run 0 to 3 in the constants' order and spell each Java name exactly.
			// Every defaultValue is null, so the numbers themselves are not recorded here.
			addFieldData(
				"DoNotFilter",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"AnyComment",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"FilteredComment",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"ExcludedComment",
				"System.Int32",
				32854,
				defaultValue);
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultQueryRequestComments",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultQueryRequestCommentsAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultQueryRequestCommentsAttrib	createInstance()
		{
			return new VaultQueryRequestCommentsAttrib();
		}//End of createInstance
	}//End of class Attrib
}//End of class VaultQueryRequestComments
