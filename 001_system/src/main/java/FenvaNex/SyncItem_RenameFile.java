/*
 * Keeps two repository paths, old and new, by handing both to SyncItem_Rename_Move, and has no
 * fields or logic of its own. A nested TypeInfo subclass describes it with its full name,
 * namespace and the two-string constructor. _GetType returns the descriptor's single shared
 * instance, but only for an object whose runtime class equals this class exactly.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class SyncItem_RenameFile extends SyncItem_Rename_Move implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	/**
	 * Cached after one Class.forName call so later _GetType calls skip the lookup; it is shared by
	 * all instances of the class.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 13303790L;

	public SyncItem_RenameFile(String oldRepositoryPath, String newRepositoryPath)
	{
		super(oldRepositoryPath, newRepositoryPath);
	} //SyncItem_RenameFile

	public Type _GetType() throws ClassNotFoundException
	{
		if (SyncItem_RenameFile.thisClass == null)
		{
			SyncItem_RenameFile.thisClass = Class.forName("FenvaNex.SyncItem_RenameFile");
		}
		// The check compares Class objects for identity, so an instance of a subclass that does
		// not override _GetType ends up with null.
		boolean firstBody = (SyncItem_RenameFile.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return SyncItem_RenameFileAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class SyncItem_RenameFileAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final SyncItem_RenameFileAttrib _INSTANCE;

		static
		{
			// Assigned once during class initialization, so _INSTANCE is never null when _GetType
			// reads it.
			_INSTANCE = __CreateClass__0x00000000();
		} //SyncItem_RenameFileAttrib

		public SyncItem_RenameFileAttrib()
		{
		} //SyncItem_RenameFileAttrib.SyncItem_RenameFileAttrib

		public void createMethodData()
		{
		} //SyncItem_RenameFileAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			// The parameter array is sized count plus one, giving [null, oldRepositoryPath,
			// newRepositoryPath]; each position number equals its array index.
			ParameterInfo[] params = new ParameterInfo[2 + 1];
			params[1] = TypeInfo.createParameterInfo("oldRepositoryPath", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("newRepositoryPath", "System.String", 2, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
		} //SyncItem_RenameFileAttrib.createConstructorData

		public void createPropertyData()
		{
		} //SyncItem_RenameFileAttrib.createPropertyData

		public void createEventData()
		{
		} //SyncItem_RenameFileAttrib.createEventData

		public void createFieldData()
		{
		} //SyncItem_RenameFileAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.SyncItem_RenameFile",
				"FenvaNex",
				1056769,
			null);
		} //SyncItem_RenameFileAttrib.createTypeData

		public SyncItem_RenameFileAttrib(ITypeable typeable)
		{
			super(typeable);
		} //SyncItem_RenameFileAttrib.SyncItem_RenameFileAttrib

		public static SyncItem_RenameFileAttrib __CreateClass__0x00000000()
		{
			return new SyncItem_RenameFileAttrib();
		} //SyncItem_RenameFileAttrib.__CreateClass__0x00000000

	} //SyncItem_RenameFileAttrib

	/**
	 * Forwards the ITypeable to SyncItem_Rename_Move; this overload is left out of the constructor
	 * data registered below.
	 */
	public SyncItem_RenameFile(ITypeable typeable)
	{
		super(typeable);
	} //SyncItem_RenameFile.SyncItem_RenameFile


	
} //SyncItem_RenameFile
