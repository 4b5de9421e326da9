/*
 * Holds one label record of a vault history as plain mutable fields with get_/set_ accessor pairs,
 * on top of VaultHistoryItemBase, and describes those same members to a type-metadata system
 * through the nested VaultLabelItemXAttrib. _GetType hands out one shared VaultLabelItemXAttrib
 * instance, whose create methods register accessors, properties, fields, constructor and type by
 * name, using .NET-style type strings such as System.Int64. The label text itself lives in the
 * inherited _strName, so get_Label and set_Label share state with the base class. Clear returns
 * every field declared here to the same value its initializer gives.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultLabelItemX extends VaultHistoryItemBase implements Cloneable, Serializable, ITypeableImplementable {
	/**
	 * Fixes the Java serialization version, so stored instances stay readable while this value is
	 * unchanged; the nested metadata class repeats the same pair of constants.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	protected long _nLabelID = 0;
	protected long _nRootObjID = 0;
	protected int _nNumChanges = 0;
	/**
	 * Kept as a signed short but read as unsigned 16-bit: the metadata types it as System.UInt16,
	 * and get_LabelType widens it without sign.
	 */
	protected short _cbLabelType = 0;
	protected int _nUserID = 0;
	/**
	 * Starts as VaultDate.EmptyDate() rather than null, and Clear restores that same value.
	 */
	protected VaultDateTime _dtLastChange = VaultDate.EmptyDate();
	protected String _strLabelCreationPath = null;
	protected String _strLabelPath = null;
	protected String _strCurrentPath = null;

	public long
	get_LabelID()
	{
		return _nLabelID;
	}

	public void
	set_LabelID(long value)
	{
		_nLabelID = value;
	}

	public long
	get_RootID()
	{
		return _nRootObjID;
	}

	public void
	set_RootID(long value)
	{
		_nRootObjID = value;
	}

	/**
	 * Backed by the inherited _strName, not by a field of this class, so base-class code that
	 * changes _strName changes the label too; createFieldData lists no field for it.
	 */
	public String
	get_Label()
	{
		return _strName;
	}

	public void
	set_Label(String value)
	{
		_strName = value;
	}

	public int
	get_NumberChanges()
	{
		return _nNumChanges;
	}

	public void
	set_NumberChanges(int value)
	{
		_nNumChanges = value;
	}

	public VaultDateTime
	get_LastChange()
	{
		return _dtLastChange;
	}

	public void
	set_LastChange(VaultDateTime value)
	{
		_dtLastChange = value;
	}

	/**
	 * Worked example: after set_LabelType((short) -1) the field holds -1, and the char cast
	 * returns 65535 rather than -1; values 0 to 32767 come back unchanged.
	 */
	public int
	get_LabelType()
	{
		// stored as an unsigned 16-bit value
		return (char) _cbLabelType;
	}

	/**
	 * Takes a signed short, so callers pass values above 32767 in their wrapped negative form; for
	 * example, 40000 is passed as (short) 40000, which is -25536.
	 */
	public void
	set_LabelType(short value)
	{
		_cbLabelType = value;
	}

	public String
	get_LabelCreationPath()
	{
		return _strLabelCreationPath;
	}

	public void
	set_LabelCreationPath(String value)
	{
		_strLabelCreationPath = value;
	}

	public String
	get_LabelPath()
	{
		return _strLabelPath;
	}

	public void
	set_LabelPath(String value)
	{
		_strLabelPath = value;
	}

	public String
	get_CurrentPath()
	{
		return _strCurrentPath;
	}

	public void
	set_CurrentPath(String value)
	{
		_strCurrentPath = value;
	}

	public int
	get_UserID()
	{
		return _nUserID;
	}

	public void
	set_UserID(int value)
	{
		_nUserID = value;
	}

	public void
	Clear()
	{
		// Base fields, including the name behind Label, are reset first; the fields declared here
		// are reset afterwards.
		super.Clear();
		_nRootObjID = _nLabelID = 0;
		_nNumChanges = _nUserID = 0;
		_cbLabelType = 0;
		_dtLastChange = VaultDate.EmptyDate();
		_strCurrentPath = _strLabelPath = _strLabelCreationPath = null;
	}

	public VaultLabelItemX()
	{
		super();
	}

  /**
   * Passes the typed-value argument straight to the base constructor; the fields of this class
   * then take their initializer values, not anything read from the argument.
   */
  public VaultLabelItemX(ITypeable iSystemTypeAndValue)
  {
    super (iSystemTypeAndValue);
  }

/**
 * Cached Class object for this exact type, filled on the first _GetType call and reused on later
 * calls.
 */
private static Class thisClass;

	public Type
_GetType()
		throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.VaultLabelItemX");
		// Only an instance whose runtime class is exactly VaultLabelItemX gets the shared
		// metadata; a subclass instance gets null, because its getClass() differs from the cached
		// class.
		return (thisClass == this.getClass()) ? VaultLabelItemXAttrib._INSTANCE : null;
	}

	public static class VaultLabelItemXAttrib
		extends TypeInfo
		implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Single shared metadata instance, built once when the nested class initializes and
		 * returned by every matching _GetType call.
		 */
		public final static VaultLabelItemXAttrib _INSTANCE = VaultLabelItemXAttrib.__CreateClass__0x00000000();
		public static VaultLabelItemXAttrib
		__CreateClass__0x00000000()
		{
			return new VaultLabelItemXAttrib();
		}

		public VaultLabelItemXAttrib() { }

		public VaultLabelItemXAttrib(ITypeable iSystemTypeAndValue) { super(iSystemTypeAndValue); }

		public void
		createMethodData()
		{
			ParameterInfo[] parameters = null;

			// Each getter gets a one-slot array whose slot 0 describes the unnamed return type.
			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_LabelID", null, 2182, 0, null, null, parameters);

			// Each setter gets a two-slot array: slot 1 describes the parameter named value at
			// position 1, and slot 0, the return slot, stays null.
			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_LabelID", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_RootID", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_RootID", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Label", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Label", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_NumberChanges", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_NumberChanges", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
			addMethodData("get_LastChange", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
			addMethodData("set_LastChange", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			// Declared as System.UInt16 to match the unsigned reading done by get_LabelType.
			parameters[0] = TypeInfo.createParameterInfo(null, "System.UInt16", 0, 0);
			addMethodData("get_LabelType", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.UInt16", 1, 0);
			addMethodData("set_LabelType", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_LabelCreationPath", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_LabelCreationPath", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_LabelPath", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_LabelPath", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_CurrentPath", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_CurrentPath", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_UserID", null, 2182, 0, null, null, parameters);

			parameters= new ParameterInfo[1+1];

			parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_UserID", null, 2182, 0, null, null, parameters);

			// Clear takes no argument, so its one-slot array holds only a null return entry.
			parameters= new ParameterInfo[0+1];

			addMethodData("Clear", null, 198, 0, null, null, parameters);
		}

		public void
		createConstructorData()
		{
			ParameterInfo[] parameters = null;
			// One entry, for the no-argument constructor; the constructor taking ITypeable is not
			// registered here.
			parameters= new ParameterInfo[0+1];

			addConstructorData(".ctor", 6278, 0, null, null, parameters);
		}

		public void
		createPropertyData()
		{
			// Each property ties a name and type string to getter and setter names; these names
			// must match both the names registered in createMethodData and the Java methods, so
			// renaming one accessor means changing all three places.
			addPropertyData("LabelID", "System.Int64", 0, "get_LabelID", "set_LabelID", null, null);
			addPropertyData("RootID", "System.Int64", 0, "get_RootID", "set_RootID", null, null);
			addPropertyData("Label", "System.String", 0, "get_Label", "set_Label", null, null);
			addPropertyData("NumberChanges", "System.Int32", 0, "get_NumberChanges", "set_NumberChanges", null, null);
			addPropertyData("LastChange", "BrataZa.VaultDateTime", 0, "get_LastChange", "set_LastChange", null, null);
			addPropertyData("LabelType", "System.UInt16", 0, "get_LabelType", "set_LabelType", null, null);
			addPropertyData("LabelCreationPath", "System.String", 0, "get_LabelCreationPath", "set_LabelCreationPath", null, null);
			addPropertyData("LabelPath", "System.String", 0, "get_LabelPath", "set_LabelPath", null, null);
			addPropertyData("CurrentPath", "System.String", 0, "get_CurrentPath", "set_CurrentPath", null, null);
			addPropertyData("UserID", "System.Int32", 0, "get_UserID", "set_UserID", null, null);
		}

		/**
		 * Registers nothing, since the class declares no events.
		 */
		public void
		createEventData()
		{
		}

		public void
		createFieldData()
		{
			// Lists the nine fields declared in this class, in declaration order; the inherited
			// _strName behind Label is not among them.
			addFieldData("_nLabelID", "System.Int64", 4, null);
			addFieldData("_nRootObjID", "System.Int64", 4, null);
			addFieldData("_nNumChanges", "System.Int32", 4, null);
			addFieldData("_cbLabelType", "System.UInt16", 4, null);
			addFieldData("_nUserID", "System.Int32", 4, null);
			addFieldData("_dtLastChange", "BrataZa.VaultDateTime", 4, null);
			addFieldData("_strLabelCreationPath", "System.String", 4, null);
			addFieldData("_strLabelPath", "System.String", 4, null);
			addFieldData("_strCurrentPath", "System.String", 4, null);
		}

		public void
		createTypeData()
		{
			// Registers the full type name together with its namespace string.
			addTypeData("BrataZa.VaultLabelItemX", "BrataZa", 1056769, null);
		}
	}

}
