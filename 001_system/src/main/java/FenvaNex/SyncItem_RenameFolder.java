/*
 * Forwards an old and a new repository path to SyncItem_Rename_Move, which keeps them, and
 * declares no fields or logic of its own. A nested TypeInfo subclass supplies a descriptor holding
 * the full name, the namespace and the one two-string constructor. _GetType hands back that
 * descriptor's shared instance only when the calling object's runtime class is exactly this class,
 * and null for anything else.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class SyncItem_RenameFolder extends SyncItem_Rename_Move implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	/**
	 * Null until the first _GetType call, which loads the class by its full name; the cached value
	 * is then shared across all instances.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 13303790L;

	public SyncItem_RenameFolder(String oldRepositoryPath, String newRepositoryPath)
	{
		super(oldRepositoryPath, newRepositoryPath);
	} //SyncItem_RenameFolder

	public Type _GetType() throws ClassNotFoundException
	{
		if (SyncItem_RenameFolder.thisClass == null)
		{
			SyncItem_RenameFolder.thisClass = Class.forName("FenvaNex.SyncItem_RenameFolder");
		}
		// Identity of Class objects decides this, so subclasses that do not override _GetType fall
		// through and get null.
		boolean firstBody = (SyncItem_RenameFolder.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return SyncItem_RenameFolderAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class SyncItem_RenameFolderAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final SyncItem_RenameFolderAttrib _INSTANCE;

		static
		{
			// Runs once when the nested class initializes, so every caller of _GetType sees one
			// and the same descriptor.
			_INSTANCE = __CreateClass__0x00000000();
		} //SyncItem_RenameFolderAttrib

		public SyncItem_RenameFolderAttrib()
		{
		} //SyncItem_RenameFolderAttrib.SyncItem_RenameFolderAttrib

		public void createMethodData()
		{
		} //SyncItem_RenameFolderAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			// With two parameters the array has length 3. Index 0 is never set, and indexes 1 and
			// 2 describe oldRepositoryPath and newRepositoryPath in constructor order.
			ParameterInfo[] params = new ParameterInfo[2 + 1];
			params[1] = TypeInfo.createParameterInfo("oldRepositoryPath", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("newRepositoryPath", "System.String", 2, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
		} //SyncItem_RenameFolderAttrib.createConstructorData

		public void createPropertyData()
		{
		} //SyncItem_RenameFolderAttrib.createPropertyData

		public void createEventData()
		{
		} //SyncItem_RenameFolderAttrib.createEventData

		public void createFieldData()
		{
		} //SyncItem_RenameFolderAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.SyncItem_RenameFolder",
				"FenvaNex",
				1056769,
			null);
		} //SyncItem_RenameFolderAttrib.createTypeData

		public SyncItem_RenameFolderAttrib(ITypeable typeable)
		{
			super(typeable);
		} //SyncItem_RenameFolderAttrib.SyncItem_RenameFolderAttrib

		public static SyncItem_RenameFolderAttrib __CreateClass__0x00000000()
		{
			return new SyncItem_RenameFolderAttrib();
		} //SyncItem_RenameFolderAttrib.__CreateClass__0x00000000

	} //SyncItem_RenameFolderAttrib

	/**
	 * Hands the ITypeable up unchanged; the descriptor above records only the constructor that
	 * takes two paths.
	 */
	public SyncItem_RenameFolder(ITypeable typeable)
	{
		super(typeable);
	} //SyncItem_RenameFolder.SyncItem_RenameFolder


	
} //SyncItem_RenameFolder
