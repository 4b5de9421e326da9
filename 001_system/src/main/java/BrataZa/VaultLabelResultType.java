/*
 * Defines three short constants, MainLabel 1, InheritedLabel 2 and RecursiveLabel 3. A nested
 * TypeInfo subclass records them as System.Int16 fields. _GetType returns that metadata's single
 * shared instance for exact instances of this class. Unlike the int codes of the label result
 * sets, these are 16-bit, and the metadata type strings follow that.
 */
package BrataZa;

/**
 * The type of label result.
 */
public class VaultLabelResultType extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static java.lang.Class<?> thisClass;
	/**
	 * The values run from 1 to 3 with no 0, so a short left at its default matches none of them.
	 */
	public static final short MainLabel = 1;
	public static final short InheritedLabel = 2;
	public static final short RecursiveLabel = 3;
	
	public VaultLabelResultType()
	{
	}
	
	/**
	 * Returns the type metadata only for exact instances of this class, not for subclasses.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		// Resolved lazily once and cached in the static field for later calls.
		if(thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultLabelResultType");
		}
		if((thisClass!=this.getClass()?false:true))
		{
			return VaultLabelResultType.VaultLabelResultTypeAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}
	
	public VaultLabelResultType(clr.compiler.ITypeable typeable)
	{
		super(typeable);
	}
	
	/**
	 * Type metadata for VaultLabelResultType.
	 */
	public static class VaultLabelResultTypeAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * One instance, built through the static factory when the nested class initializes.
		 */
		public static final VaultLabelResultType.VaultLabelResultTypeAttrib _INSTANCE = VaultLabelResultType.VaultLabelResultTypeAttrib.__CreateClass__0x00000000();
		
		public VaultLabelResultTypeAttrib()
		{
		}
		
		public void createPropertyData()
		{
		}
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo[] param;
			system.Reflection.ParameterInfo[] locals = null;
			java.lang.Class<?> exception[] = null;
			
			param = new system.Reflection.ParameterInfo[1];
			
			this.addConstructorData(".ctor", 6278, 0, exception, locals, param);
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			// System.Int16 here corresponds to the Java short type of the constants, so changing a
			// constant's type means changing this string as well.
			this.addFieldData("MainLabel", "System.Int16", 32854, null);
			this.addFieldData("InheritedLabel", "System.Int16", 32854, null);
			this.addFieldData("RecursiveLabel", "System.Int16", 32854, null);
		}
		
		public void createTypeData()
		{
			// The type entry pairs the full class name with its package name, BrataZa.
			this.addTypeData("BrataZa.VaultLabelResultType", "BrataZa", 1048577, null);
		}
		
		public VaultLabelResultTypeAttrib(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static VaultLabelResultType.VaultLabelResultTypeAttrib __CreateClass__0x00000000()
		{
			return new VaultLabelResultType.VaultLabelResultTypeAttrib();
		}
	}

}
