/*
 * Declares four label-filter modes as the ints 0 to 3 and a nested TypeInfo subclass describing
 * the type: its name and namespace, one public constructor, and one System.Int32 field entry per
 * mode. _GetType returns the single description created when the nested class initializes, and
 * only for exact VaultQueryRequestLabelTypes instances. IncludeRange (3) has the same bits as
 * SinceLabel | BeforeLabel, so setting both of those with | reads back as IncludeRange rather than
 * as two separate modes.
 */
package BrataZa;

import system.Reflection.ParameterInfo;

public class VaultQueryRequestLabelTypes extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// Any runtime class other than exactly this one, subclasses included, gets null instead of
		// the shared description.
		return (this.getClass() == getThisClass() ? BrataZa.VaultQueryRequestLabelTypes.VaultQueryRequestLabelTypesAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public static final int DoNotFilter = 0x00000000;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int SinceLabel = 0x00000001;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int BeforeLabel = 0x00000002;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int IncludeRange = 0x00000003;

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultQueryRequestLabelTypes()
	{
	}//End of constructor VaultQueryRequestLabelTypes

	public VaultQueryRequestLabelTypes(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	/**
	 * Resolves the class by name on first use and caches it in thisClass. If the lookup fails,
	 * ClassNotFoundException reaches _GetType's caller.
	 */
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultQueryRequestLabelTypes");
		}
		return thisClass;
	}
	/**
	 * The create*Data methods record the description through addTypeData, addConstructorData and
	 * addFieldData. The empty ones record no methods, properties or events.
	 */
	public static class VaultQueryRequestLabelTypesAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultQueryRequestLabelTypesAttrib _INSTANCE = createInstance();

		public VaultQueryRequestLabelTypesAttrib()
		{
		}

		public void createMethodData() 
		{
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			// A one-slot array whose entry stays null. Slot 0 is the return position, so no
			// parameter slots follow.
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

			// The entries match the constants one to one in declaration order, each with a null
			// defaultValue, so only the name, the type name and the flags are recorded.
			addFieldData(
				"DoNotFilter",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"SinceLabel",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"BeforeLabel",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"IncludeRange",
				"System.Int32",
				32854,
				defaultValue);
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultQueryRequestLabelTypes",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultQueryRequestLabelTypesAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultQueryRequestLabelTypesAttrib	createInstance()
		{
			return new VaultQueryRequestLabelTypesAttrib();
		}//End of createInstance
	}//End of class Attrib
}//End of class VaultQueryRequestLabelTypes
