/*
 * Defines two int constants, Quiet 0 and Debug 1. A nested TypeInfo subclass lists them as
 * System.Int32 fields. _GetType returns the single shared metadata instance for exact instances of
 * this class and null otherwise.
 */
package BrataZa;

/**
 * The level of Debug&nbsp;logging.
 */
public class VaultLogLevel extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static java.lang.Class<?> thisClass;
	/**
	 * Quiet is 0, so an int level left at its default equals Quiet.
	 */
	public static final int Quiet = 0;
	public static final int Debug = 1;
	
	public VaultLogLevel()
	{
	}
	
	/**
	 * Returns the type metadata only for exact instances of this class, not for subclasses.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if(thisClass == null)
		{
			// The class is looked up by its full name, so moving or renaming the class means
			// changing this string too.
			thisClass = java.lang.Class.forName("BrataZa.VaultLogLevel");
		}
		if((thisClass!=this.getClass()?false:true))
		{
			return VaultLogLevel.VaultLogLevelAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}
	
	public VaultLogLevel(clr.compiler.ITypeable typeable)
	{
		super(typeable);
	}
	
	/**
	 * Type metadata for VaultLogLevel.
	 */
	public static class VaultLogLevelAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built once when the nested class initializes and reused by every lookup.
		 */
		public static final VaultLogLevel.VaultLogLevelAttrib _INSTANCE = VaultLogLevel.VaultLogLevelAttrib.__CreateClass__0x00000000();
		
		public VaultLogLevelAttrib()
		{
		}
		
		public void createPropertyData()
		{
		}
		
		/**
		 * There are no methods or properties to describe, so this method and createPropertyData
		 * register nothing.
		 */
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
			this.addFieldData("Quiet", "System.Int32", 32854, null);
			this.addFieldData("Debug", "System.Int32", 32854, null);
		}
		
		public void createTypeData()
		{
			// Registers the type under its full name and its package name.
			this.addTypeData("BrataZa.VaultLogLevel", "BrataZa", 1048577, null);
		}
		
		public VaultLogLevelAttrib(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static VaultLogLevel.VaultLogLevelAttrib __CreateClass__0x00000000()
		{
			return new VaultLogLevel.VaultLogLevelAttrib();
		}
	}

}
