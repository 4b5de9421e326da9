/*
 * Defines four int constants for archiving intervals: Never 0, Daily 1, Weekly 2 and Monthly 4. A
 * nested TypeInfo subclass records them as System.Int32 fields. There is no instance state, and
 * _GetType returns the shared metadata instance for exact instances of this class.
 */
package BrataZa;

/**
 * how the contents of the log are to be archived.
 */
public class VaultLogArchive extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static java.lang.Class<?> thisClass;
	/**
	 * Never is 0, which is also the value of any int field left unassigned.
	 */
	public static final int Never = 0;
	public static final int Daily = 1;
	public static final int Weekly = 2;
	/**
	 * Each nonzero value occupies a separate bit. For example, Daily | Weekly gives 3, a value no
	 * constant here names.
	 */
	public static final int Monthly = 4;
	
	public VaultLogArchive()
	{
	}
	
	/**
	 * Returns the type metadata only for exact instances of this class, not for subclasses.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if(thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultLogArchive");
		}
		// Subclass instances fail this exact-type test and receive null.
		if((thisClass!=this.getClass()?false:true))
		{
			return VaultLogArchive.VaultLogArchiveAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}
	
	public VaultLogArchive(clr.compiler.ITypeable typeable)
	{
		super(typeable);
	}
	
	/**
	 * Type metadata for VaultLogArchive.
	 */
	public static class VaultLogArchiveAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * A single shared metadata object, created by the factory when the nested class
		 * initializes.
		 */
		public static final VaultLogArchive.VaultLogArchiveAttrib _INSTANCE = VaultLogArchive.VaultLogArchiveAttrib.__CreateClass__0x00000000();
		
		public VaultLogArchiveAttrib()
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
			// Field names are strings and must match the Java constants exactly, including case.
			this.addFieldData("Never", "System.Int32", 32854, null);
			this.addFieldData("Daily", "System.Int32", 32854, null);
			this.addFieldData("Weekly", "System.Int32", 32854, null);
			this.addFieldData("Monthly", "System.Int32", 32854, null);
		}
		
		public void createTypeData()
		{
			this.addTypeData("BrataZa.VaultLogArchive", "BrataZa", 1048577, null);
		}
		
		public VaultLogArchiveAttrib(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static VaultLogArchive.VaultLogArchiveAttrib __CreateClass__0x00000000()
		{
			return new VaultLogArchive.VaultLogArchiveAttrib();
		}
	}

}
