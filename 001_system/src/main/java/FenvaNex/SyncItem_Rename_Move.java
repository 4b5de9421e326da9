/*
 * Abstract base that adds a second, settable repository path to the one SyncItem keeps, and the
 * concrete classes in this package extend it. Its nested TypeInfo subclass describes more than
 * theirs do: the getter and setter as methods, NewRepositoryPath as a property tied to those two
 * method names, the protected field, and the two-string constructor.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

abstract public class SyncItem_Rename_Move extends SyncItem implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	/**
	 * Set by the constructor and by set_NewRepositoryPath, and readable directly by subclasses
	 * because it is protected.
	 */
	protected String _newRepositoryPath;
	public static final long serialVersionUID = 13303790L;

	public SyncItem_Rename_Move(String oldRepositoryPath, String newRepositoryPath)
	{
		super(oldRepositoryPath);
		_newRepositoryPath = newRepositoryPath;
	} //SyncItem_Rename_Move

	public String get_NewRepositoryPath()
	{
		return this._newRepositoryPath;
	} //NewRepositoryPath

	public void set_NewRepositoryPath(String value)
	{
		// Stores the value with no check, so null or a path equal to the old one is kept just as
		// given.
		this._newRepositoryPath = value;
	} //NewRepositoryPath

	public Type _GetType() throws ClassNotFoundException
	{
		if (SyncItem_Rename_Move.thisClass == null)
		{
			SyncItem_Rename_Move.thisClass = Class.forName("FenvaNex.SyncItem_Rename_Move");
		}
		// Because the class is abstract, getClass() always names a subclass, so this comparison is
		// false for every instance. The method returns null unless a subclass overrides it, as
		// each subclass shown here does.
		boolean firstBody = (SyncItem_Rename_Move.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return SyncItem_Rename_MoveAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class SyncItem_Rename_MoveAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final SyncItem_Rename_MoveAttrib _INSTANCE;

		static
		{
			// The descriptor is created once at class initialization and shared by every caller.
			_INSTANCE = __CreateClass__0x00000000();
		} //SyncItem_Rename_MoveAttrib

		public SyncItem_Rename_MoveAttrib()
		{
		} //SyncItem_Rename_MoveAttrib.SyncItem_Rename_MoveAttrib

		public void createMethodData()
		{
			Object target = null;
			Object target1 = null;
			// A getter has no parameters, so the one slot, index 0, carries the return type
			// System.String with no name and position 0.
			ParameterInfo[] params = new ParameterInfo[0 + 1];
			params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_NewRepositoryPath",
				null,
				2182,
				0,
				target,
				null,
				params);
			// A fresh array is made here, so the array already passed for the getter is left
			// unchanged; the setter's array is [null, value].
			params = new ParameterInfo[1 + 1];
			params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_NewRepositoryPath",
				null,
				2182,
				0,
				target1,
				null,
				params);
		} //SyncItem_Rename_MoveAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			ParameterInfo[] params = new ParameterInfo[2 + 1];
			params[1] = TypeInfo.createParameterInfo("oldRepositoryPath", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("newRepositoryPath", "System.String", 2, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
		} //SyncItem_Rename_MoveAttrib.createConstructorData

		public void createPropertyData()
		{
			// Refers by name to the getter and setter registered in createMethodData rather than
			// to method objects.
			addPropertyData("NewRepositoryPath",
				"System.String",
				0,
				"get_NewRepositoryPath",
				"set_NewRepositoryPath",
				null,
			null);
		} //SyncItem_Rename_MoveAttrib.createPropertyData

		public void createEventData()
		{
		} //SyncItem_Rename_MoveAttrib.createEventData

		public void createFieldData()
		{
			// Registers the protected field under its Java name, with its type given as
			// System.String.
			addFieldData("_newRepositoryPath",
				"System.String",
				4,
			null);
		} //SyncItem_Rename_MoveAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.SyncItem_Rename_Move",
				"FenvaNex",
				1056897,
			null);
		} //SyncItem_Rename_MoveAttrib.createTypeData

		public SyncItem_Rename_MoveAttrib(ITypeable typeable)
		{
			super(typeable);
		} //SyncItem_Rename_MoveAttrib.SyncItem_Rename_MoveAttrib

		public static SyncItem_Rename_MoveAttrib __CreateClass__0x00000000()
		{
			return new SyncItem_Rename_MoveAttrib();
		} //SyncItem_Rename_MoveAttrib.__CreateClass__0x00000000

	} //SyncItem_Rename_MoveAttrib

	/**
	 * Forwards the ITypeable to SyncItem; this overload is not listed in createConstructorData.
	 */
	public SyncItem_Rename_Move(ITypeable typeable)
	{
		super(typeable);
	} //SyncItem_Rename_Move.SyncItem_Rename_Move


	
} //SyncItem_Rename_Move
