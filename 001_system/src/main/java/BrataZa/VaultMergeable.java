/*
 * Defines three int constants for a file's merge setting: UseSystemDefault -1, Binary 0 and
 * Mergeable 1. A nested TypeInfo subclass records them as System.Int32 fields. _GetType returns
 * that metadata's shared instance for exact instances of this class.
 */
package BrataZa;

/**
 * File merge setting.
 */
public class VaultMergeable extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static java.lang.Class<?> thisClass;
	/**
	 * This is the only negative value; it sits below Binary, so the three settings run -1, 0, 1.
	 */
	public static final int UseSystemDefault = -1;
	/**
	 * Binary is 0, so an int setting left at its Java default reads as Binary, not
	 * UseSystemDefault.
	 */
	public static final int Binary = 0;
	public static final int Mergeable = 1;
	
	public VaultMergeable()
	{
	}
	
	/**
	 * Returns the type metadata only for exact instances of this class, not for subclasses.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if(thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultMergeable");
		}
		// Exact class identity is required, so subclasses get null.
		if((thisClass!=this.getClass()?false:true))
		{
			return VaultMergeable.VaultMergeableAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}
	
	public VaultMergeable(clr.compiler.ITypeable typeable)
	{
		super(typeable);
	}
	
	/**
	 * Type metadata for VaultMergeable.
	 */
	public static class VaultMergeableAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * One shared instance, created through the factory below when the nested class
		 * initializes.
		 */
		public static final VaultMergeable.VaultMergeableAttrib _INSTANCE = VaultMergeable.VaultMergeableAttrib.__CreateClass__0x00000000();
		
		public VaultMergeableAttrib()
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
			// These names must match the Java constant names, since they are passed as strings.
			this.addFieldData("UseSystemDefault", "System.Int32", 32854, null);
			this.addFieldData("Binary", "System.Int32", 32854, null);
			this.addFieldData("Mergeable", "System.Int32", 32854, null);
		}
		
		public void createTypeData()
		{
			this.addTypeData("BrataZa.VaultMergeable", "BrataZa", 1048577, null);
		}
		
		public VaultMergeableAttrib(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static VaultMergeable.VaultMergeableAttrib __CreateClass__0x00000000()
		{
			// Each call returns a new instance; _INSTANCE holds the one created at initialization.
			return new VaultMergeable.VaultMergeableAttrib();
		}
	}

}
