/*
 * Holds one repository path, handed straight to SyncItem, and adds no state of its own. It also
 * has a nested TypeInfo subclass that describes the class by name, namespace and its String
 * constructor. _GetType returns that descriptor's single shared instance, built when the nested
 * class initializes, but only for objects whose runtime class is exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class SyncItem_DeleteFolder extends SyncItem implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	/**
	 * Loaded on the first _GetType call and then reused by every later call on every instance.
	 */
	private static Class thisClass;
	/**
	 * Java serialization compares this value when reading, so changing it makes previously
	 * serialized instances fail to load.
	 */
	public static final long serialVersionUID = 13303790L;

	public SyncItem_DeleteFolder(String repositoryPath)
	{
		super(repositoryPath);
	} //SyncItem_DeleteFolder

	public Type _GetType() throws ClassNotFoundException
	{
		if (SyncItem_DeleteFolder.thisClass == null)
		{
			SyncItem_DeleteFolder.thisClass = Class.forName("FenvaNex.SyncItem_DeleteFolder");
		}
		// This is an exact class match, not instanceof, so an instance of a subclass that does not
		// override this method gets null here.
		boolean firstBody = (SyncItem_DeleteFolder.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return SyncItem_DeleteFolderAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class SyncItem_DeleteFolderAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final SyncItem_DeleteFolderAttrib _INSTANCE;

		static
		{
			// Runs once, when the nested class initializes, so every _GetType call hands out the
			// same descriptor object.
			_INSTANCE = __CreateClass__0x00000000();
		} //SyncItem_DeleteFolderAttrib

		public SyncItem_DeleteFolderAttrib()
		{
		} //SyncItem_DeleteFolderAttrib.SyncItem_DeleteFolderAttrib

		public void createMethodData()
		{
		} //SyncItem_DeleteFolderAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			// The array is one longer than the parameter count and is filled from index 1, so with
			// one parameter it is [null, repositoryPath].
			ParameterInfo[] params = new ParameterInfo[1 + 1];
			params[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
		} //SyncItem_DeleteFolderAttrib.createConstructorData

		public void createPropertyData()
		{
		} //SyncItem_DeleteFolderAttrib.createPropertyData

		public void createEventData()
		{
		} //SyncItem_DeleteFolderAttrib.createEventData

		public void createFieldData()
		{
		} //SyncItem_DeleteFolderAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.SyncItem_DeleteFolder",
				"FenvaNex",
				1056769,
			null);
		} //SyncItem_DeleteFolderAttrib.createTypeData

		public SyncItem_DeleteFolderAttrib(ITypeable typeable)
		{
			super(typeable);
		} //SyncItem_DeleteFolderAttrib.SyncItem_DeleteFolderAttrib

		public static SyncItem_DeleteFolderAttrib __CreateClass__0x00000000()
		{
			return new SyncItem_DeleteFolderAttrib();
		} //SyncItem_DeleteFolderAttrib.__CreateClass__0x00000000

	} //SyncItem_DeleteFolderAttrib

	/**
	 * Passes the ITypeable straight to the superclass; createConstructorData lists only the String
	 * overload, not this one.
	 */
	public SyncItem_DeleteFolder(ITypeable typeable)
	{
		super(typeable);
	} //SyncItem_DeleteFolder.SyncItem_DeleteFolder


	
} //SyncItem_DeleteFolder
