/*
 * Stores an old and a new repository path by passing both to SyncItem_Rename_Move, which keeps the
 * new one itself, and adds no state of its own. A nested TypeInfo subclass describes the type and
 * its two-string constructor. _GetType returns that descriptor's shared instance only to objects
 * whose runtime class is exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class SyncItem_MoveFile extends SyncItem_Rename_Move implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	/**
	 * Filled by Class.forName on first use, and the string given there has to name this class for
	 * the exact-class check below to succeed.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 13303790L;

	public SyncItem_MoveFile(String oldRepositoryPath, String newRepositoryPath)
	{
		super(oldRepositoryPath, newRepositoryPath);
	} //SyncItem_MoveFile

	public Type _GetType() throws ClassNotFoundException
	{
		if (SyncItem_MoveFile.thisClass == null)
		{
			SyncItem_MoveFile.thisClass = Class.forName("FenvaNex.SyncItem_MoveFile");
		}
		// An instance of a subclass that does not override _GetType fails this check and receives
		// null instead of the descriptor.
		boolean firstBody = (SyncItem_MoveFile.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return SyncItem_MoveFileAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class SyncItem_MoveFileAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final SyncItem_MoveFileAttrib _INSTANCE;

		static
		{
			// Created once when the nested class initializes; _GetType hands out this same object
			// every time.
			_INSTANCE = __CreateClass__0x00000000();
		} //SyncItem_MoveFileAttrib

		public SyncItem_MoveFileAttrib()
		{
		} //SyncItem_MoveFileAttrib.SyncItem_MoveFileAttrib

		public void createMethodData()
		{
		} //SyncItem_MoveFileAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			// The length is the parameter count plus one, so here it is 3. Index 0 stays null, and
			// the two paths take indexes 1 and 2 in constructor order, with matching position
			// numbers.
			ParameterInfo[] params = new ParameterInfo[2 + 1];
			params[1] = TypeInfo.createParameterInfo("oldRepositoryPath", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("newRepositoryPath", "System.String", 2, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
		} //SyncItem_MoveFileAttrib.createConstructorData

		public void createPropertyData()
		{
		} //SyncItem_MoveFileAttrib.createPropertyData

		public void createEventData()
		{
		} //SyncItem_MoveFileAttrib.createEventData

		public void createFieldData()
		{
		} //SyncItem_MoveFileAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.SyncItem_MoveFile",
				"FenvaNex",
				1056769,
			null);
		} //SyncItem_MoveFileAttrib.createTypeData

		public SyncItem_MoveFileAttrib(ITypeable typeable)
		{
			super(typeable);
		} //SyncItem_MoveFileAttrib.SyncItem_MoveFileAttrib

		public static SyncItem_MoveFileAttrib __CreateClass__0x00000000()
		{
			return new SyncItem_MoveFileAttrib();
		} //SyncItem_MoveFileAttrib.__CreateClass__0x00000000

	} //SyncItem_MoveFileAttrib

	/**
	 * Hands the ITypeable to the superclass unchanged; this overload is not described in
	 * createConstructorData.
	 */
	public SyncItem_MoveFile(ITypeable typeable)
	{
		super(typeable);
	} //SyncItem_MoveFile.SyncItem_MoveFile


	
} //SyncItem_MoveFile
