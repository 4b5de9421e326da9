/*
 * Holds three integer constants, Add = 1, Delete = 2 and Modify = 3, on a class with no instance
 * state. A nested attribute class describes the parameterless constructor and those three
 * constants to the clr.compiler type-info base. _GetType returns that shared description only when
 * the instance's runtime class is exactly this one.
 */
package BrataZa;

public class VaultLabelPromotionChangeType extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	/**
	 * Registers no methods, properties or events. It records only the parameterless constructor,
	 * the three constants as fields, and the type entry.
	 */
	public static class VaultLabelPromotionChangeTypeAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			/***************************** BEGIN VaultLabelPromotionChangeType() ********************************/
			
			system.Reflection.ParameterInfo[] inpinfos = null;
			system.Reflection.ParameterInfo[] pinfos = null;
			
			pinfos = new system.Reflection.ParameterInfo[1];
			
			addConstructorData(".ctor", 6278/*0x00001886 HideBySig SpecialName RTSpecialName*/, 0, inpinfos, null, pinfos);
			
			/****************************** END VaultLabelPromotionChangeType() *********************************/
		}
		
		public void createPropertyData()
		{
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			/****************************** BEGIN Add ********************************/
			
			addFieldData("Add", "System.Int32", 32854, null);
			
			/****************************** END Add *********************************/
			
			/****************************** BEGIN Delete ********************************/
			
			addFieldData("Delete", "System.Int32", 32854, null);
			
			/****************************** END Delete *********************************/
			
			/****************************** BEGIN Modify ********************************/
			
			addFieldData("Modify", "System.Int32", 32854, null);
			
			/****************************** END Modify *********************************/
			
			
		}
		
		public void createTypeData()
		{
			/***************************** BEGIN BrataZa.VaultLabelPromotionChangeType ********************************/
			
			addTypeData("BrataZa.VaultLabelPromotionChangeType", "BrataZa", 1048577, null);
			
			/****************************** END BrataZa.VaultLabelPromotionChangeType *********************************/
		}
		
		public VaultLabelPromotionChangeTypeAttrib(clr.compiler.ITypeable instance)
		{
			super(instance);
		}
		
		public VaultLabelPromotionChangeTypeAttrib()
		{
			super();
		}
		
		public static VaultLabelPromotionChangeTypeAttrib newAttrib()
		{
			return new VaultLabelPromotionChangeTypeAttrib();
		}
		
		public static final long serialVersionUID = 13303790;
		
		public static final VaultLabelPromotionChangeTypeAttrib _INSTANCE = VaultLabelPromotionChangeTypeAttrib.newAttrib();
		
		public static final long versionSignature = 1355918497;
	}
	
	// cached class used to check whether the shared type info applies
	private static java.lang.Class thisClass = null;
	
	/**
	 * The class is resolved by name once and cached. A subclass instance fails the exact-class
	 * comparison and receives null.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		boolean okToShare = false;
		
		if (null == thisClass)
			thisClass = java.lang.Class.forName("BrataZa.VaultLabelPromotionChangeType");
		
		okToShare = thisClass == getClass();
		
		return okToShare ?
				VaultLabelPromotionChangeTypeAttrib._INSTANCE : null;
	}
	
	/**
	 * The three values are distinct, and 0 is not assigned to any of them.
	 */
	public static final int Add = 1;
	
	public static final int Delete = 2;
	
	public static final int Modify = 3;
	
	
	
	/**
	 * Both constructors only forward to the base class, since there are no instance fields to set.
	 */
	public VaultLabelPromotionChangeType(clr.compiler.ITypeable instance)
	{
		super(instance);
		
		
		
	}

	
	public VaultLabelPromotionChangeType()
	{
		super();
		
		
		
		
	}

	
	public static final long serialVersionUID = 13303790;
	
	public static final long versionSignature = 1355918497;
}
