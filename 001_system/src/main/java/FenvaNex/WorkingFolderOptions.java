/*
 * Holds per-working-folder settings as plain fields with get_/set_ pairs, and describes them at
 * runtime through the nested WorkingFolderOptionsAttrib. The eight-argument constructor sets every
 * field at once. The ITypeable constructor keeps the field initializer values. _GetType hands out
 * the shared metadata singleton, whose create*Data methods list the same getters, setters, fields
 * and constructor under runtime type names. Adding or renaming a property therefore means editing
 * both the Java members and the matching metadata entries.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderOptions extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	/**
	 * Cached Class for this type, filled on the first _GetType call and reused by later calls.
	 */
	private static transient Class thisClass = null;

	private boolean _storeDataInWorkingFolders = false;

	public boolean get_StoreDataInWorkingFolders()
	{
		return _storeDataInWorkingFolders;
	}

	public void set_StoreDataInWorkingFolders(boolean value)
	{
		_storeDataInWorkingFolders = value;
	}

	private boolean _requireCheckOutBeforeCheckIn = false;

	public boolean get_RequireCheckOutBeforeCheckIn()
	{
		return _requireCheckOutBeforeCheckIn;
	}

	public void set_RequireCheckOutBeforeCheckIn(boolean value)
	{
		_requireCheckOutBeforeCheckIn = value;
	}

	/**
	 * Defaults to true, unlike the other boolean options, so an instance built through the
	 * ITypeable constructor makes backups unless set otherwise.
	 */
	private boolean _makeBackups = true;

	public boolean get_MakeBackups()
	{
		return _makeBackups;
	}

	public void set_MakeBackups(boolean value)
	{
		_makeBackups = value;
	}

	/**
	 * Stored as an int but published in the metadata as FenvaNex.LocalCopyType, so
	 * values are expected to match that enum's members.
	 */
	private int _defaultLocalCopyType = 0;

	public int get_DefaultLocalCopyType()
	{
		return _defaultLocalCopyType;
	}

	public void set_DefaultLocalCopyType(int value)
	{
		_defaultLocalCopyType = value;
	}

	/**
	 * Held as an int but published in the metadata as FenvaNex.MakeWritableType; starts at 1
	 * rather than 0.
	 */
	private int _makeWritableAfterCommit = 1;

	public int get_MakeWritableAfterCommit()
	{
		return _makeWritableAfterCommit;
	}

	public void set_MakeWritableAfterCommit(int value)
	{
		_makeWritableAfterCommit = value;
	}

	/**
	 * Starts at 1 and is published as a plain System.Int32, so no enum type name is attached to
	 * it.
	 */
	private int _overrideNativeEOL = 1;

	public int get_OverrideNativeEOL()
	{
		return _overrideNativeEOL;
	}

	public void set_OverrideNativeEOL(int value)
	{
		_overrideNativeEOL = value;
	}

	private boolean _detectModifiedFilesWithCRCs = false;

	public boolean get_DetectModifiedFilesWithCRCs()
	{
		return _detectModifiedFilesWithCRCs;
	}

	public void set_DetectModifiedFilesWithCRCs(boolean value)
	{
		_detectModifiedFilesWithCRCs = value;
	}

	/**
	 * Starts at -1; the setter and the constructor store any long as given, with no range check.
	 */
	private long _maxFileSizeToCheckWithCRCs = -1;

	public long get_MaxFileSizeToCheckWithCRCs()
	{
		return _maxFileSizeToCheckWithCRCs;
	}

	public void set_MaxFileSizeToCheckWithCRCs(long value)
	{
		_maxFileSizeToCheckWithCRCs = value;
	}

	/**
	 * The parameter order here differs from the field declaration order and must stay in step with
	 * positions 1 to 8 listed in createConstructorData. Every value except defaultLocalCopyType is
	 * stored without checks.
	 */
	public WorkingFolderOptions(boolean requireCheckOutBeforeCheckIn, int defaultLocalCopyType, int makeWritableAfterCommit, boolean storeDataInWorkingFolders, boolean makeBackups, int overrideNativeEOL, boolean detectModifiedFilesWithCRCs, long maxFileSizeToCheckWithCRCs) 
	{
		super();
		_requireCheckOutBeforeCheckIn = requireCheckOutBeforeCheckIn;
		// Only -1 is remapped: passing -1 stores 0, passing 2 stores 2, and any other negative
		// such as -5 is kept as given.
		if (defaultLocalCopyType==-1)
		{
			_defaultLocalCopyType = 0;
		}
		else
		{
			_defaultLocalCopyType = defaultLocalCopyType;
		}
		_makeWritableAfterCommit = makeWritableAfterCommit;
		_storeDataInWorkingFolders = storeDataInWorkingFolders;
		_makeBackups = makeBackups;
		_overrideNativeEOL = overrideNativeEOL;
		_detectModifiedFilesWithCRCs = detectModifiedFilesWithCRCs;
		_maxFileSizeToCheckWithCRCs = maxFileSizeToCheckWithCRCs;
	}

	/**
	 * Returns the metadata singleton only when the runtime class is exactly WorkingFolderOptions;
	 * for a subclass instance getClass differs from the cached class and the result is null.
	 * Class.forName can throw ClassNotFoundException on the first call.
	 */
	public Type _GetType() throws ClassNotFoundException 
	{
		if (thisClass==null)
		{
			thisClass = Class.forName("FenvaNex.WorkingFolderOptions");
		}
		return ((thisClass != this.getClass()) ? null : WorkingFolderOptionsAttrib._INSTANCE);
	}

	/**
	 * Java runs the field initializers right after super(forInit), so the fields get their
	 * declared defaults: makeBackups true, MakeWritableAfterCommit and OverrideNativeEOL 1,
	 * MaxFileSizeToCheckWithCRCs -1.
	 */
	public WorkingFolderOptions(ITypeable forInit) 
	{
		super(forInit);
	}

	/**
	 * Describes WorkingFolderOptions' methods, constructor, properties and fields under runtime
	 * type names, registering each entry through the inherited add*Data calls.
	 */
	static public class WorkingFolderOptionsAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		/**
		 * Built once during class initialization and returned by each
		 * WorkingFolderOptions._GetType call made on an exact-class instance.
		 */
		public static final WorkingFolderOptionsAttrib _INSTANCE = createClass();

		public WorkingFolderOptionsAttrib()
		{
		}

		public WorkingFolderOptionsAttrib(ITypeable forInit)
		{
			super(forInit);
		}

		public static WorkingFolderOptionsAttrib createClass()
		{
			return (new WorkingFolderOptionsAttrib());
		}

		/**
		 * Each getter gets a one-slot array whose slot 0 describes the return type with no name.
		 * Each setter gets a two-slot array where slot 0 stays null and slot 1 is the "value"
		 * parameter at position 1.
		 */
		public void createMethodData()
		{
			Object[] aAttribs;
			aAttribs = null;
			Object[] aAttribs1;
			aAttribs1 = null;
			Object[] aAttribs2;
			aAttribs2 = null;
			Object[] aAttribs3;
			aAttribs3 = null;
			Object[] aAttribs4;
			aAttribs4 = null;
			Object[] aAttribs5;
			aAttribs5 = null;
			Object[] aAttribs6;
			aAttribs6 = null;
			Object[] aAttribs7;
			aAttribs7 = null;
			Object[] aAttribs8;
			aAttribs8 = null;
			Object[] aAttribs9;
			aAttribs9 = null;
			Object[] aAttribs10;
			aAttribs10 = null;
			Object[] aAttribs11;
			aAttribs11 = null;
			Object[] aAttribs12;
			aAttribs12 = null;
			Object[] aAttribs13;
			aAttribs13 = null;
			Object[] aAttribs14;
			aAttribs14 = null;
			Object[] aAttribs15;
			aAttribs15 = null;
			ParameterInfo[] aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_StoreDataInWorkingFolders", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[2];
			aParams[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_StoreDataInWorkingFolders", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_RequireCheckOutBeforeCheckIn", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[2];
			aParams[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_RequireCheckOutBeforeCheckIn", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_MakeBackups", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[2];
			aParams[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_MakeBackups", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[1];
			// This pair and the MakeWritableAfterCommit pair declare enum type names for members
			// that are int in Java, so the published types differ from the Java signatures.
			aParams[0] = TypeInfo.createParameterInfo(null, "FenvaNex.LocalCopyType", 0, 0);
			addMethodData("get_DefaultLocalCopyType", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[2];
			aParams[1] = TypeInfo.createParameterInfo("value", "FenvaNex.LocalCopyType", 1, 0);
			addMethodData("set_DefaultLocalCopyType", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "FenvaNex.MakeWritableType", 0, 0);
			addMethodData("get_MakeWritableAfterCommit", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[2];
			aParams[1] = TypeInfo.createParameterInfo("value", "FenvaNex.MakeWritableType", 1, 0);
			addMethodData("set_MakeWritableAfterCommit", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_OverrideNativeEOL", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[2];
			aParams[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_OverrideNativeEOL", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_DetectModifiedFilesWithCRCs", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[2];
			aParams[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_DetectModifiedFilesWithCRCs", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_MaxFileSizeToCheckWithCRCs", null, 2182, 0, null, null, aParams);
			aParams = new ParameterInfo[2];
			aParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_MaxFileSizeToCheckWithCRCs", null, 2182, 0, null, null, aParams);
		}

		/**
		 * Slot 0 is left null and slots 1 to 8 mirror the Java constructor's parameters by name,
		 * type and position. Reordering one side without the other makes the published signature
		 * disagree with the real one.
		 */
		public void createConstructorData()
		{
			Object[] aAttribs;
			aAttribs = null;
			ParameterInfo[] aParams = new ParameterInfo[9];
			aParams[1] = TypeInfo.createParameterInfo("requireCheckOutBeforeCheckIn", "System.Boolean", 1, 0);
			aParams[2] = TypeInfo.createParameterInfo("defaultLocalCopyType", "FenvaNex.LocalCopyType", 2, 0);
			aParams[3] = TypeInfo.createParameterInfo("makeWritableAfterCommit", "FenvaNex.MakeWritableType", 3, 0);
			aParams[4] = TypeInfo.createParameterInfo("storeDataInWorkingFolders", "System.Boolean", 4, 0);
			aParams[5] = TypeInfo.createParameterInfo("makeBackups", "System.Boolean", 5, 0);
			aParams[6] = TypeInfo.createParameterInfo("overrideNativeEOL", "System.Int32", 6, 0);
			aParams[7] = TypeInfo.createParameterInfo("detectModifiedFilesWithCRCs", "System.Boolean", 7, 0);
			aParams[8] = TypeInfo.createParameterInfo("maxFileSizeToCheckWithCRCs", "System.Int64", 8, 0);
			addConstructorData(".ctor", 6278, 0, null, null, aParams);
		}

		/**
		 * Each property links a name and type to its getter and setter by method name string, so
		 * these strings must match the names registered in createMethodData.
		 */
		public void createPropertyData()
		{
			addPropertyData("StoreDataInWorkingFolders", "System.Boolean", 0, "get_StoreDataInWorkingFolders", "set_StoreDataInWorkingFolders", null, null);
			addPropertyData("RequireCheckOutBeforeCheckIn", "System.Boolean", 0, "get_RequireCheckOutBeforeCheckIn", "set_RequireCheckOutBeforeCheckIn", null, null);
			addPropertyData("MakeBackups", "System.Boolean", 0, "get_MakeBackups", "set_MakeBackups", null, null);
			addPropertyData("DefaultLocalCopyType", "FenvaNex.LocalCopyType", 0, "get_DefaultLocalCopyType", "set_DefaultLocalCopyType", null, null);
			addPropertyData("MakeWritableAfterCommit", "FenvaNex.MakeWritableType", 0, "get_MakeWritableAfterCommit", "set_MakeWritableAfterCommit", null, null);
			addPropertyData("OverrideNativeEOL", "System.Int32", 0, "get_OverrideNativeEOL", "set_OverrideNativeEOL", null, null);
			addPropertyData("DetectModifiedFilesWithCRCs", "System.Boolean", 0, "get_DetectModifiedFilesWithCRCs", "set_DetectModifiedFilesWithCRCs", null, null);
			addPropertyData("MaxFileSizeToCheckWithCRCs", "System.Int64", 0, "get_MaxFileSizeToCheckWithCRCs", "set_MaxFileSizeToCheckWithCRCs", null, null);
		}

		public void createEventData()
		{
		}

		/**
		 * Lists the eight private instance fields; the two enum-backed ints appear under their
		 * enum type names, and the rest use their System equivalents.
		 */
		public void createFieldData()
		{
			addFieldData("_storeDataInWorkingFolders", "System.Boolean", 1, null);
			addFieldData("_requireCheckOutBeforeCheckIn", "System.Boolean", 1, null);
			addFieldData("_makeBackups", "System.Boolean", 1, null);
			addFieldData("_defaultLocalCopyType", "FenvaNex.LocalCopyType", 1, null);
			addFieldData("_makeWritableAfterCommit", "FenvaNex.MakeWritableType", 1, null);
			addFieldData("_overrideNativeEOL", "System.Int32", 1, null);
			addFieldData("_detectModifiedFilesWithCRCs", "System.Boolean", 1, null);
			addFieldData("_maxFileSizeToCheckWithCRCs", "System.Int64", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("FenvaNex.WorkingFolderOptions", "FenvaNex", 1048577, null);
		}

	}

}
