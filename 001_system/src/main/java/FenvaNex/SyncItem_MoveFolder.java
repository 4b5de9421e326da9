/*
 * Passes an old and a new repository path to SyncItem_Rename_Move, which stores them, and declares
 * nothing further itself. A nested TypeInfo subclass records the type's name, namespace and its
 * constructor taking two strings. _GetType gives out the descriptor's one shared instance, and
 * only when the caller's runtime class is exactly this class; any other class gets null.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class SyncItem_MoveFolder extends SyncItem_Rename_Move implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	/**
	 * Starts null; the first _GetType call fills it with Class.forName, and every call after that
	 * reuses the cached value.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 13303790L;

	public SyncItem_MoveFolder(String oldRepositoryPath, String newRepositoryPath)
	{
		super(oldRepositoryPath, newRepositoryPath);
	} //SyncItem_MoveFolder

	public Type _GetType() throws ClassNotFoundException
	{
		if (SyncItem_MoveFolder.thisClass == null)
		{
			SyncItem_MoveFolder.thisClass = Class.forName("FenvaNex.SyncItem_MoveFolder");
		}
		// getClass() reports the most derived class, so for an instance of any subclass this is
		// false and the method returns null.
		boolean firstBody = (SyncItem_MoveFolder.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return SyncItem_MoveFolderAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class SyncItem_MoveFolderAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final SyncItem_MoveFolderAttrib _INSTANCE;

		static
		{
			// The descriptor is built in this static initializer, once per class load, before
			// _INSTANCE can first be read.
			_INSTANCE = __CreateClass__0x00000000();
		} //SyncItem_MoveFolderAttrib

		public SyncItem_MoveFolderAttrib()
		{
		} //SyncItem_MoveFolderAttrib.SyncItem_MoveFolderAttrib

		public void createMethodData()
		{
		} //SyncItem_MoveFolderAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			// The array for two parameters has length 3: slot 0 is left null, and slots 1 and 2
			// hold the old and new path in the order the constructor takes them.
			ParameterInfo[] params = new ParameterInfo[2 + 1];
			params[1] = TypeInfo.createParameterInfo("oldRepositoryPath", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("newRepositoryPath", "System.String", 2, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
		} //SyncItem_MoveFolderAttrib.createConstructorData

		public void createPropertyData()
		{
		} //SyncItem_MoveFolderAttrib.createPropertyData

		public void createEventData()
		{
		} //SyncItem_MoveFolderAttrib.createEventData

		public void createFieldData()
		{
		} //SyncItem_MoveFolderAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.SyncItem_MoveFolder",
				"FenvaNex",
				1056769,
			null);
		} //SyncItem_MoveFolderAttrib.createTypeData

		public SyncItem_MoveFolderAttrib(ITypeable typeable)
		{
			super(typeable);
		} //SyncItem_MoveFolderAttrib.SyncItem_MoveFolderAttrib

		public static SyncItem_MoveFolderAttrib __CreateClass__0x00000000()
		{
			return new SyncItem_MoveFolderAttrib();
		} //SyncItem_MoveFolderAttrib.__CreateClass__0x00000000

	} //SyncItem_MoveFolderAttrib

	/**
	 * Delegates to the superclass with the ITypeable; only the two-string constructor appears in
	 * the descriptor.
	 */
	public SyncItem_MoveFolder(ITypeable typeable)
	{
		super(typeable);
	} //SyncItem_MoveFolder.SyncItem_MoveFolder


	
} //SyncItem_MoveFolder
