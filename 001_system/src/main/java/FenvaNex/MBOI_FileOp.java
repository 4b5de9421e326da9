/*
 * Abstract base for branch-merge operations that act on a single file. It passes the op list and
 * operation code to MergeBranchesOpItem and keeps the origin-begin, origin-end and target files in
 * public fields. Subclasses such as MBOI_MoveFile read those fields in their checks, their UI text
 * and Execute. The nested Attrib class records the constructor and the three fields as metadata.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

abstract public class MBOI_FileOp
extends MergeBranchesOpItem
implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class MBOI_FileOpAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MBOI_FileOpAttrib _INSTANCE = createInstance();

		public static MBOI_FileOpAttrib createInstance() {return new MBOI_FileOpAttrib();}

		public void createTypeData()
		{
			addTypeData("FenvaNex.MBOI_FileOp", "FenvaNex", 0x100081, null);
		}

		public void createConstructorData()
		{
			addConstructorData(".ctor", 0x1883, 0, null, null, new ParameterInfo [] {
				null,
				createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0),
				createParameterInfo("op", "FenvaNex.MergeBranchesOperation", 2, 0),
				createParameterInfo("originBeginFile", "FenvaNex.VaultClientFile", 3, 0),
				createParameterInfo("originEndFile", "FenvaNex.VaultClientFile", 4, 0),
				createParameterInfo("targetFile", "FenvaNex.VaultClientFile", 5, 0)
    		});

		}

		public void createPropertyData() { }

		public void createMethodData()
		{
		}

		public void createEventData() { }

		public void createFieldData()
		{
			// These field names must match the public fields declared below.
			addFieldData("_originBeginFile", "FenvaNex.VaultClientFile", 6, null);
			addFieldData("_originEndFile", "FenvaNex.VaultClientFile", 6, null);
			addFieldData("_targetFile", "FenvaNex.VaultClientFile", 6, null);
		}

		public MBOI_FileOpAttrib() { }

		public MBOI_FileOpAttrib(ITypeable unused)
		{
			super(unused);
		}

	}	/* class MBOI_FileOpAttrib */

	private static Class thisClass;

	/**
	 * The three files are stored exactly as passed, with no null check; MBOI_MoveFile treats a
	 * null _targetFile as not found.
	 */
	public VaultClientFile _originBeginFile;
	public VaultClientFile _originEndFile;
	public VaultClientFile _targetFile;

	public MBOI_FileOp(MergeBranchesOpList oplist, int op, VaultClientFile originBeginFile, VaultClientFile originEndFile, VaultClientFile targetFile)
	{
		// The base constructor runs first, and the files are assigned after it.
		super(oplist, op);
		_originBeginFile = originBeginFile;
		_originEndFile = originEndFile;
		_targetFile = targetFile;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null) 
		{
			thisClass = Class.forName("FenvaNex.MBOI_FileOp");
		}
		// MBOI_FileOp is abstract, so getClass() is always a subclass; this version therefore
		// returns null for every instance, which is why concrete subclasses override it.
		return (getClass() == thisClass) ? MBOI_FileOpAttrib._INSTANCE : null;
	}

	/**
	 * Forwards only, so all three file fields stay null.
	 */
	public MBOI_FileOp(ITypeable unused)
	{
		super(unused);
	}

}	/* class MBOI_FileOp */
