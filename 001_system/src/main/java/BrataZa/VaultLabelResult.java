/*
 * Carries three values from a label operation: a label ID, an ID for an existing root and that
 * root's path. Each value sits behind a get_/set_ accessor pair. A nested TypeInfo subclass
 * describes the same members by name, and _GetType hands out one shared instance of it. The nested
 * class's create methods register properties, accessors, one constructor, fields and a type entry
 * through the inherited add methods. All names in that metadata are plain strings, so renaming a
 * Java member means updating the matching string by hand.
 */
package BrataZa;

/**
 * This class holds the result of a vault.Label operation.
 */
public class VaultLabelResult extends system.Object implements java.io.Serializable, java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	/**
	 * The class is Serializable, so changing this value makes streams written with the old value
	 * fail to deserialize.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static java.lang.Class<?> thisClass;
	protected long _nLabelID;
	/**
	 * This field is exposed as the ExistingRootID property, so the field name and the property
	 * name differ, and both strings appear in the metadata below.
	 */
	protected long _nExistingRootObjID;
	protected String _strExistingRootPath;
	
	public long get_LabelID()
	{
		return _nLabelID;
	}
	
	public void set_LabelID(long value)
	{
		_nLabelID = value;
	}
	
	public long get_ExistingRootID()
	{
		return _nExistingRootObjID;
	}
	
	public void set_ExistingRootID(long value)
	{
		_nExistingRootObjID = value;
	}
	
	public String get_ExistingRootPath()
	{
		return _strExistingRootPath;
	}
	
	public void set_ExistingRootPath(String value)
	{
		_strExistingRootPath = value;
	}
	
	public VaultLabelResult()
	{
		super();
		// Zero and null are also the Java defaults, so the ITypeable constructor, which assigns
		// nothing, starts from the same values.
		_nLabelID = 0;
		_nExistingRootObjID = 0;
		_strExistingRootPath = null;
	}
	
	/**
	 * Returns the type metadata only for exact instances of this class, not for subclasses.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		// thisClass is static and shared by all instances, and the first call resolves it by name.
		// A ClassNotFoundException from forName propagates to the caller.
		if(thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultLabelResult");
		}
		// The comparison is by exact Class identity, so a subclass instance gets null rather than
		// this class's metadata.
		if((thisClass!=this.getClass()?false:true))
		{
			return VaultLabelResult.VaultLabelResultAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}
	
	public VaultLabelResult(clr.compiler.ITypeable typeable)
	{
		super(typeable);
	}
	
	/**
	 * Type metadata for VaultLabelResult.
	 */
	public static class VaultLabelResultAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built once when the nested class is initialized, through the static factory below, and
		 * shared by every _GetType call.
		 */
		public static final VaultLabelResult.VaultLabelResultAttrib _INSTANCE = VaultLabelResult.VaultLabelResultAttrib.__CreateClass__0x00000000();
		
		public VaultLabelResultAttrib()
		{
		}
		
		public void createPropertyData()
		{
			this.addPropertyData("LabelID", "System.Int64", 0, "get_LabelID", "set_LabelID", null, null);
			this.addPropertyData("ExistingRootID", "System.Int64", 0, "get_ExistingRootID", "set_ExistingRootID", null, null);
			this.addPropertyData("ExistingRootPath", "System.String", 0, "get_ExistingRootPath", "set_ExistingRootPath", null, null);
		}
		
		public void createMethodData()
		{
			system.Reflection.ParameterInfo[] param;
			system.Reflection.ParameterInfo[] locals = null;
			java.lang.Class<?> exception[] = null;
			
			// Getters fill slot 0 of a one-element array with a type that matches their return
			// value. Setters use a two-element array and put their named value parameter in slot
			// 1.
			param = new system.Reflection.ParameterInfo[1];
			{
				param[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			}
			this.addMethodData("get_LabelID", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[2];
			{
				param[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			}
			this.addMethodData("set_LabelID", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[1];
			{
				param[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			}
			this.addMethodData("get_ExistingRootID", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[2];
			{
				param[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			}
			this.addMethodData("set_ExistingRootID", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[1];
			{
				param[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			}
			this.addMethodData("get_ExistingRootPath", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[2];
			{
				param[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			}
			this.addMethodData("set_ExistingRootPath", null, 2182, 0, exception, locals, param);
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo[] param;
			system.Reflection.ParameterInfo[] locals = null;
			java.lang.Class<?> exception[] = null;
			
			// Only one constructor entry is registered, with an unfilled one-slot array; the
			// ITypeable constructor has no entry of its own.
			param = new system.Reflection.ParameterInfo[1];
			
			this.addConstructorData(".ctor", 6278, 0, exception, locals, param);
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			// Registers the three protected fields under their Java names, which are the fields
			// the accessors read and write.
			this.addFieldData("_nLabelID", "System.Int64", 4, null);
			this.addFieldData("_nExistingRootObjID", "System.Int64", 4, null);
			this.addFieldData("_strExistingRootPath", "System.String", 4, null);
		}
		
		public void createTypeData()
		{
			this.addTypeData("BrataZa.VaultLabelResult", "BrataZa", 1056769, null);
		}
		
		public VaultLabelResultAttrib(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static VaultLabelResult.VaultLabelResultAttrib __CreateClass__0x00000000()
		{
			return new VaultLabelResult.VaultLabelResultAttrib();
		}
	}

}
