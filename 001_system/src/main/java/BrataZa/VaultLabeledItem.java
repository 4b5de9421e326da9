/*
 * Extends a history-item base class with label details: an int label type, an absolute path, and
 * three long values for a label ID, a version and an object-version ID. The label text itself
 * lives in the inherited name field. Clear and the no-arg constructor reset the same five fields
 * to zero or null, with Clear first calling the base class reset. A nested TypeInfo subclass
 * registers six properties, their accessors, Clear, one constructor and the five own fields
 * through string names. _GetType returns its shared instance only for exact instances of this
 * class.
 */
package BrataZa;

/**
 * Label data.
 */
public class VaultLabeledItem extends BrataZa.VaultHistoryItemBase implements java.io.Serializable, java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static java.lang.Class<?> thisClass;
	/**
	 * Exposed through LabelType. The three long fields below are exposed as LabelID, LabelVersion
	 * and LabelObjVerID, whose names differ from the field names.
	 */
	protected int _nLabelType;
	protected String _strAbsolutePath;
	protected long _nLabelObjID;
	protected long _nLabelObjVersion;
	protected long _nLabelObjVerID;
	
	/**
	 * The label text is stored in the inherited name field.
	 */
	public String get_Label()
	{
		return _strName;
	}
	
	/**
	 * Writes the inherited name field, so any base class code that reads that field sees the label
	 * text.
	 */
	public void set_Label(String value)
	{
		_strName = value;
	}
	
	public String get_AbsolutePath()
	{
		return _strAbsolutePath;
	}
	
	public void set_AbsolutePath(String value)
	{
		_strAbsolutePath = value;
	}
	
	public int get_LabelType()
	{
		return _nLabelType;
	}
	
	public void set_LabelType(int value)
	{
		_nLabelType = value;
	}
	
	public long get_LabelID()
	{
		return _nLabelObjID;
	}
	
	/**
	 * The property is named LabelID but its backing field is _nLabelObjID, and the metadata lists
	 * both names separately.
	 */
	public void set_LabelID(long value)
	{
		_nLabelObjID = value;
	}
	
	public long get_LabelVersion()
	{
		return _nLabelObjVersion;
	}
	
	public void set_LabelVersion(long value)
	{
		_nLabelObjVersion = value;
	}
	
	public long get_LabelObjVerID()
	{
		return _nLabelObjVerID;
	}
	
	public void set_LabelObjVerID(long value)
	{
		_nLabelObjVerID = value;
	}
	
	public void Clear()
	{
		// The base reset runs first, so the inherited name, which also holds the label text, is
		// cleared along with the fields below.
		super.Clear();
		// These five assignments mirror the no-arg constructor, so a cleared item matches a newly
		// built one in this class's own fields.
		_nLabelType = 0;
		_strAbsolutePath = null;
		_nLabelObjVerID = 0;
		_nLabelObjVersion = 0;
		_nLabelObjID = 0;
	}
	
	public VaultLabeledItem()
	{
		// Base initialization comes first, and the fields are then set to the same values Clear
		// assigns.
		super();
		_nLabelType = 0;
		_strAbsolutePath = null;
		_nLabelObjID = 0;
		_nLabelObjVersion = 0;
		_nLabelObjVerID = 0;
	}
	
	/**
	 * Returns the type metadata only for exact instances of this class, not for subclasses.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if(thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultLabeledItem");
		}
		// Exact class identity is required, so a subclass gets null here even though it inherits
		// all these members.
		if((thisClass!=this.getClass()?false:true))
		{
			return VaultLabeledItem.VaultLabeledItemAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}
	
	public VaultLabeledItem(clr.compiler.ITypeable typeable)
	{
		// This constructor assigns none of the five fields, which therefore keep the Java defaults
		// of zero and null.
		super(typeable);
	}
	
	/**
	 * Type metadata for VaultLabeledItem.
	 */
	public static class VaultLabeledItemAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final VaultLabeledItem.VaultLabeledItemAttrib _INSTANCE = VaultLabeledItem.VaultLabeledItemAttrib.__CreateClass__0x00000000();
		
		public VaultLabeledItemAttrib()
		{
		}
		
		public void createPropertyData()
		{
			// Label is registered through its accessors only. Its value sits in the inherited
			// _strName, which createFieldData does not list.
			this.addPropertyData("Label", "System.String", 0, "get_Label", "set_Label", null, null);
			this.addPropertyData("AbsolutePath", "System.String", 0, "get_AbsolutePath", "set_AbsolutePath", null, null);
			this.addPropertyData("LabelType", "System.Int32", 0, "get_LabelType", "set_LabelType", null, null);
			this.addPropertyData("LabelID", "System.Int64", 0, "get_LabelID", "set_LabelID", null, null);
			this.addPropertyData("LabelVersion", "System.Int64", 0, "get_LabelVersion", "set_LabelVersion", null, null);
			this.addPropertyData("LabelObjVerID", "System.Int64", 0, "get_LabelObjVerID", "set_LabelObjVerID", null, null);
		}
		
		public void createMethodData()
		{
			system.Reflection.ParameterInfo[] param;
			system.Reflection.ParameterInfo[] locals = null;
			java.lang.Class<?> exception[] = null;
			
			// Each getter gets a one-slot array whose slot 0 type matches its return value. Each
			// setter gets two slots, with its value parameter in slot 1.
			param = new system.Reflection.ParameterInfo[1];
			{
				param[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			}
			this.addMethodData("get_Label", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[2];
			{
				param[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			}
			this.addMethodData("set_Label", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[1];
			{
				param[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			}
			this.addMethodData("get_AbsolutePath", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[2];
			{
				param[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			}
			this.addMethodData("set_AbsolutePath", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[1];
			{
				param[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			}
			this.addMethodData("get_LabelType", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[2];
			{
				param[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			}
			this.addMethodData("set_LabelType", null, 2182, 0, exception, locals, param);
			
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
			this.addMethodData("get_LabelVersion", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[2];
			{
				param[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			}
			this.addMethodData("set_LabelVersion", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[1];
			{
				param[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			}
			this.addMethodData("get_LabelObjVerID", null, 2182, 0, exception, locals, param);
			
			param = new system.Reflection.ParameterInfo[2];
			{
				param[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			}
			this.addMethodData("set_LabelObjVerID", null, 2182, 0, exception, locals, param);
			
			// Clear takes no arguments, so its one-slot array is left unfilled. Its flag value
			// differs from the one the accessors pass.
			param = new system.Reflection.ParameterInfo[1];
			
			this.addMethodData("Clear", null, 198, 0, exception, locals, param);
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo[] param;
			system.Reflection.ParameterInfo[] locals = null;
			java.lang.Class<?> exception[] = null;
			
			param = new system.Reflection.ParameterInfo[1];
			
			// Only the no-arg constructor has an entry; the ITypeable constructor is not
			// described.
			this.addConstructorData(".ctor", 6278, 0, exception, locals, param);
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			// Lists only the five fields declared in this class; inherited fields are not
			// repeated.
			this.addFieldData("_nLabelType", "System.Int32", 4, null);
			this.addFieldData("_strAbsolutePath", "System.String", 4, null);
			this.addFieldData("_nLabelObjID", "System.Int64", 4, null);
			this.addFieldData("_nLabelObjVersion", "System.Int64", 4, null);
			this.addFieldData("_nLabelObjVerID", "System.Int64", 4, null);
		}
		
		public void createTypeData()
		{
			this.addTypeData("BrataZa.VaultLabeledItem", "BrataZa", 1056769, null);
		}
		
		public VaultLabeledItemAttrib(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static VaultLabeledItem.VaultLabeledItemAttrib __CreateClass__0x00000000()
		{
			return new VaultLabeledItem.VaultLabeledItemAttrib();
		}
	}

}
