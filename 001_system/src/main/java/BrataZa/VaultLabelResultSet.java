/*
 * Defines two int constants, MainLabelResultSet as 1 and RecursiveLabelResultSet as 2. A nested
 * TypeInfo subclass lists them as System.Int32 fields for the metadata that _GetType returns. The
 * class holds no instance state, so its only behaviour is the constant values and the metadata
 * lookup.
 */
package BrataZa;

/**
 * Label result sets.
 */
public class VaultLabelResultSet extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static java.lang.Class<?> thisClass;
	/**
	 * No constant is 0, so an int that was never assigned matches neither value.
	 */
	public static final int MainLabelResultSet = 1;
	public static final int RecursiveLabelResultSet = 2;
	
	public VaultLabelResultSet()
	{
	}
	
	/**
	 * Returns the type metadata only for exact instances of this class, not for subclasses.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if(thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultLabelResultSet");
		}
		// Only an exact class match gets the metadata; subclass instances receive null.
		if((thisClass!=this.getClass()?false:true))
		{
			return VaultLabelResultSet.VaultLabelResultSetAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}
	
	public VaultLabelResultSet(clr.compiler.ITypeable typeable)
	{
		super(typeable);
	}
	
	/**
	 * Type metadata for VaultLabelResultSet.
	 */
	public static class VaultLabelResultSetAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Created once during initialization of the nested class and shared by all lookups.
		 */
		public static final VaultLabelResultSet.VaultLabelResultSetAttrib _INSTANCE = VaultLabelResultSet.VaultLabelResultSetAttrib.__CreateClass__0x00000000();
		
		public VaultLabelResultSetAttrib()
		{
		}
		
		/**
		 * Empty because the class has no properties or methods to describe; only fields, a
		 * constructor and the type entry are registered.
		 */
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
			// These names must stay identical to the Java constant names, since they are passed as
			// strings.
			this.addFieldData("MainLabelResultSet", "System.Int32", 32854, null);
			this.addFieldData("RecursiveLabelResultSet", "System.Int32", 32854, null);
		}
		
		public void createTypeData()
		{
			this.addTypeData("BrataZa.VaultLabelResultSet", "BrataZa", 1048577, null);
		}
		
		public VaultLabelResultSetAttrib(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static VaultLabelResultSet.VaultLabelResultSetAttrib __CreateClass__0x00000000()
		{
			return new VaultLabelResultSet.VaultLabelResultSetAttrib();
		}
	}

}
