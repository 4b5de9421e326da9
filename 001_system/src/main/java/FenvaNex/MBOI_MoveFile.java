/*
 * Represents moving a file inside the target branch into a new parent folder, as one step of a
 * branch merge. CanProceed first asks Clash, which passes the new parent folder and the target
 * file's name to the inherited ClashCheck. CanProceed then requires the new parent folder and
 * checks the target file. GetUIText_Warning tests the same conditions in a fixed order so that one
 * message names the first problem. Execute appends a move change-set item and reads both
 * _targetFile and _newParentFolder, so it relies on CanProceed having succeeded. The nested Attrib
 * class records the constructor, the methods and the added field as metadata.
 */
package FenvaNex;

import BrataZa.RepositoryPath;
import BrataZa.VaultDateTime;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class MBOI_MoveFile
extends MBOI_FileOp
implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class MBOI_MoveFileAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MBOI_MoveFileAttrib _INSTANCE = createInstance();

		public static MBOI_MoveFileAttrib createInstance() {return new MBOI_MoveFileAttrib();}

		public void createTypeData()
		{
			addTypeData("FenvaNex.MBOI_MoveFile", "FenvaNex", 0x100001, null);
		}

		public void createConstructorData()
		{
			// Same layout as the base constructor's metadata, except that the operation code is
			// fixed and newParentFolder is added as parameter 5.
			addConstructorData(".ctor", 0x1883, 0, null, null, new ParameterInfo [] {
				null,
				createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0),
				createParameterInfo("originBeginFile", "FenvaNex.VaultClientFile", 2, 0),
				createParameterInfo("originEndFile", "FenvaNex.VaultClientFile", 3, 0),
				createParameterInfo("targetFile", "FenvaNex.VaultClientFile", 4, 0),
				createParameterInfo("newParentFolder", "FenvaNex.VaultClientFolder", 5, 0)
    		});

		}

		public void createPropertyData() { }

		public void createMethodData()
		{
			addMethodData("Clash", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.Boolean", 0, 0)
			});

			addMethodData("CanProceed", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.Boolean", 0, 0)
			});

			addMethodData("FindNeededDownloads", null, 0x2c3, 0, null, null, new ParameterInfo [] {
				null,
				createParameterInfo("aHidden", "System.Collections.ArrayList", 1, 0),
				createParameterInfo("aWorking", "System.Collections.ArrayList", 2, 0),
				createParameterInfo("aFolders", "System.Collections.ArrayList", 3, 0)
			});

			addMethodData("FindNeededCheckouts", null, 0x2c3, 0, null, null, new ParameterInfo [] {
				null,
				createParameterInfo("a", "System.Collections.ArrayList", 1, 0)
			});

			addMethodData("Download_Step2", null, 0x2c3, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.Boolean", 0, 0)
			});

			addMethodData("Execute", null, 0x2c3, 0, null, null, new ParameterInfo [] {
				null,
				createParameterInfo("csic", "FenvaNex.ChangeSetItemColl", 1, 0),
				createParameterInfo("bAutoMerge", "System.Boolean", 2, 0)
			});

			addMethodData("GetUIText_ObjectPath", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.String", 0, 0)
			});

			addMethodData("GetUIText_MoreInfo", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.String", 0, 0)
			});

			addMethodData("GetUIText_OpName", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.String", 0, 0)
			});

			addMethodData("GetUIText_Warning", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.String", 0, 0)
			});

		}

		public void createEventData() { }

		public void createFieldData()
		{
			// Lists only _newParentFolder; the three inherited file fields are recorded by
			// MBOI_FileOpAttrib.
			addFieldData("_newParentFolder", "FenvaNex.VaultClientFolder", 6, null);
		}

		public MBOI_MoveFileAttrib() { }

		public MBOI_MoveFileAttrib(ITypeable unused)
		{
			super(unused);
		}

	}	/* class MBOI_MoveFileAttrib */

	private static Class thisClass;

	/**
	 * Null when no matching target folder was found; CanProceed and GetUIText_Warning both test
	 * for this.
	 */
	public VaultClientFolder _newParentFolder;

	/**
	 * 
	 * oplist - Operation List that this operation belongs to
	 * originBeginFile - the selected file at the beginning of the origin
	 * originEndFile - the corresponding file at the end of the origin
	 * targetFile - the matching Target file, if found
	 * newParentFolder - the Target folder the file is moved into, if found
	 */
	public MBOI_MoveFile(MergeBranchesOpList oplist, VaultClientFile originBeginFile, VaultClientFile originEndFile, VaultClientFile targetFile, VaultClientFolder newParentFolder)
	{
		// 2 is the move-file operation code
		super(oplist, 2, originBeginFile, originEndFile, targetFile);
		// Set after super, because the base constructor stores only the three file fields.
		_newParentFolder = newParentFolder;
	}

	public boolean Clash()
	{
		// With no target file there is no name to check, so this returns false; the warning then
		// reports "Not Found" rather than "Already Exists".
		if ((_targetFile == null))
		{
			return false;
		}
		// _newParentFolder may still be null at this point, because Clash is called before any
		// test of it.
		return ClashCheck(_newParentFolder, _targetFile.get_Name());
	}

	/**
	 * 
	 * Can't proceed on a name clash or when the Target file or the new parent folder is not found.
	 */
	public boolean CanProceed()
	{
		// The clash test comes first, so a clash blocks the move even when the file and the folder
		// were both found.
		if (Clash())
		{
			return false;
		}
		if ((_newParentFolder != null))
		{
			// Reached only when the new parent folder exists; the outcome then depends on the null
			// comparison of _targetFile, done through Compare.cmp in the same way as in
			// MBOI_DeleteSubfolder.
			return clr.compiler.Compare.cmp(clr.compiler.Compare.cmp(_targetFile, null) ? 1 : 0, 0);
		}
		// A missing new parent folder always blocks the move.
		return false;
	}

	/**
	 * 
	 * A move needs no downloads.
	 */
	public void FindNeededDownloads(system.Collections.ArrayList aHidden, system.Collections.ArrayList aWorking, system.Collections.ArrayList aFolders) { }

	/**
	 * Empty: a move requests no checkouts.
	 */
	public void FindNeededCheckouts(system.Collections.ArrayList a) { }

	/**
	 * 
	 * Nothing to download; always succeeds.
	 */
	public boolean Download_Step2()
	{
		return true;
	}

	public void Execute(ChangeSetItemColl csic, boolean bAutoMerge)
	{
		ChangeSetItem_Move csi = null;
		// Passes the target file's ID, its current full path as the old path, and the new parent
		// folder's full path as the destination, together with the current time and empty username
		// and comment.
		csi = createMoveItem(VaultDateTime.get_Now(), StringStaticWrapper.Empty, StringStaticWrapper.Empty, _targetFile.get_ID(), _targetFile.get_FullPath(), _newParentFolder.get_FullPath());
		csic.Add(csi);
	}

	public String GetUIText_ObjectPath()
	{
		// Shows the origin-begin file relative to the op list's origin-begin folder.
		return RepositoryPath.GetRelativePath(OpList.get_OriginFolderBegin().get_FullPath(), _originBeginFile.get_FullPath());
	}

	public String GetUIText_MoreInfo()
	{
		// Shows the parent folder of the origin-end file, relative to the origin-end folder, which
		// is where the file sits after the move on the origin side.
		return RepositoryPath.GetRelativePath(OpList.get_OriginFolderEnd().get_FullPath(), _originEndFile.get_Parent().get_FullPath());
	}

	public String GetUIText_OpName()
	{
		return "Move File";
	}

	public String GetUIText_Warning()
	{
		// Only the first matching message is returned. For example, if the target file is found
		// but _newParentFolder is null, the result is "Target Folder Not Found" and Clash is never
		// called.
		if ((_targetFile == null))
		{
			return "Not Found";
		} else if ((_newParentFolder == null))
			{
				return "Target Folder Not Found";
			} else if (Clash())
				{
					return "Already Exists";
				}
		return StringStaticWrapper.Empty;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null) 
		{
			thisClass = Class.forName("FenvaNex.MBOI_MoveFile");
		}
		// Only an instance whose class is exactly MBOI_MoveFile gets the Attrib singleton; any
		// subclass that does not override this method gets null.
		return (getClass() == thisClass) ? MBOI_MoveFileAttrib._INSTANCE : null;
	}

	/**
	 * Forwards only, so _newParentFolder stays null.
	 */
	public MBOI_MoveFile(ITypeable unused)
	{
		super(unused);
	}

	/**
	 * The argument order is old path, then destination path, which matches the call in Execute.
	 */
	public static ChangeSetItem_Move createMoveItem(VaultDateTime timestamp, String username, String comment, long objectID, String oldPath, String toPath)
	{
		return new ChangeSetItem_Move(timestamp, username, comment, objectID, oldPath, toPath);
	}

}	/* class MBOI_MoveFile */
