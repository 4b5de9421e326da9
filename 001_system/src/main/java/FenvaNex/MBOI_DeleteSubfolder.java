/*
 * Represents deleting a subfolder as one step of a branch merge: when run, it appends a
 * delete-folder change-set item for the target subfolder to the collection it is given. The nested
 * Attrib class describes the type, its constructor and its method signatures as metadata, and
 * _GetType hands that description out. The operation never needs downloads or checkouts and never
 * reports a clash. Whether it can go ahead, and which warning it shows, depends only on whether a
 * target subfolder was found. The UI path text comes from the origin side, while Execute uses the
 * target subfolder's ID and path.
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

public class MBOI_DeleteSubfolder
extends MBOI_SubfolderOp
implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Metadata for MBOI_DeleteSubfolder, built through the add calls inherited from TypeInfo; each
	 * name and type string must match the Java member it describes.
	 */
	public static class MBOI_DeleteSubfolderAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Created eagerly when the nested class is initialized, and returned by
		 * MBOI_DeleteSubfolder._GetType.
		 */
		public static final MBOI_DeleteSubfolderAttrib _INSTANCE = createInstance();

		public static MBOI_DeleteSubfolderAttrib createInstance() {return new MBOI_DeleteSubfolderAttrib();}

		public void createTypeData()
		{
			addTypeData("FenvaNex.MBOI_DeleteSubfolder", "FenvaNex", 0x100001, null);
		}

		public void createConstructorData()
		{
			// In every ParameterInfo array, slot 0 holds the return type, which is null for the
			// constructor and for void methods; parameters follow, numbered from 1 in declaration
			// order.
			addConstructorData(".ctor", 0x1883, 0, null, null, new ParameterInfo [] {
				null,
				createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0),
				createParameterInfo("originBeginSubfolder", "FenvaNex.VaultClientFolder", 2, 0),
				createParameterInfo("originEndSubfolder", "FenvaNex.VaultClientFolder", 3, 0),
				createParameterInfo("targetSubfolder", "FenvaNex.VaultClientFolder", 4, 0)
    		});

		}

		public void createPropertyData() { }

		public void createMethodData()
		{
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

			// A single slot-0 entry means the method takes no parameters and returns a boolean.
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

			addMethodData("Clash", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.Boolean", 0, 0)
			});

			addMethodData("CanProceed", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.Boolean", 0, 0)
			});

			addMethodData("GetUIText_OpName", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.String", 0, 0)
			});

			addMethodData("GetUIText_Warning", null, 0xc6, 0, null, null, new ParameterInfo [] {
				createParameterInfo(null, "System.String", 0, 0)
			});

		}

		public void createEventData() { }

		public void createFieldData() { }

		public MBOI_DeleteSubfolderAttrib() { }

		public MBOI_DeleteSubfolderAttrib(ITypeable unused)
		{
			super(unused);
		}

	}	/* class MBOI_DeleteSubfolderAttrib */

	/**
	 * Filled in by _GetType on its first call and reused after that.
	 */
	private static Class thisClass;

	/**
	 * Empty: deleting a subfolder adds nothing to any of the three lists.
	 */
	public void FindNeededDownloads(system.Collections.ArrayList aHidden, system.Collections.ArrayList aWorking, system.Collections.ArrayList aFolders) { }

	public void FindNeededCheckouts(system.Collections.ArrayList a) { }

	/**
	 * Nothing is downloaded, so this step always reports success.
	 */
	public boolean Download_Step2()
	{
		return true;
	}

	public MBOI_DeleteSubfolder(MergeBranchesOpList oplist, VaultClientFolder originBeginSubfolder, VaultClientFolder originEndSubfolder, VaultClientFolder targetSubfolder)
	{
		// 11 is the delete-subfolder operation code
		super(oplist, 11, originBeginSubfolder, originEndSubfolder, targetSubfolder);
	}

	public void Execute(ChangeSetItemColl csic, boolean bAutoMerge)
	{
		ChangeSetItem_DeleteFolder csi = null;
		// Takes the ID and full path from the target subfolder and adds the current time with
		// empty username and comment. Because _targetSubfolder is read without a null test, call
		// this only after CanProceed has returned true.
		csi = createDeleteFolderItem(VaultDateTime.get_Now(), StringStaticWrapper.Empty, StringStaticWrapper.Empty, _targetSubfolder.get_ID(), _targetSubfolder.get_FullPath());
		csic.Add(csi);
	}

	public String GetUIText_ObjectPath()
	{
		// The shown path is the origin-begin subfolder's path relative to the op list's
		// origin-begin folder, not the target's path.
		return RepositoryPath.GetRelativePath(OpList.get_OriginFolderBegin().get_FullPath(), _originBeginSubfolder.get_FullPath());
	}

	public String GetUIText_MoreInfo()
	{
		return StringStaticWrapper.Empty;
	}

	/**
	 * A delete creates no name, so it always returns false.
	 */
	public boolean Clash()
	{
		return false;
	}

	public boolean CanProceed()
	{
		// Turns the null comparison of _targetSubfolder into 1 or 0, then compares that number
		// with 0 through Compare.cmp.
		return clr.compiler.Compare.cmp(clr.compiler.Compare.cmp(_targetSubfolder, null) ? 1 : 0, 0);
	}

	public String GetUIText_OpName()
	{
		return "Delete Subfolder";
	}

	public String GetUIText_Warning()
	{
		// Gives an empty warning when the target subfolder exists and "Not Found" otherwise.
		if ((_targetSubfolder != null))
		{
			return StringStaticWrapper.Empty;
		}
		return "Not Found";
	}

	public Type _GetType() throws ClassNotFoundException
	{
		// The class object is looked up once with Class.forName and kept in the static cache;
		// forName can throw the declared ClassNotFoundException.
		if (thisClass == null) 
		{
			thisClass = Class.forName("FenvaNex.MBOI_DeleteSubfolder");
		}
		// Only an instance whose runtime class is exactly MBOI_DeleteSubfolder gets the Attrib
		// singleton; a subclass that does not override this method gets null.
		return (getClass() == thisClass) ? MBOI_DeleteSubfolderAttrib._INSTANCE : null;
	}

	/**
	 * Only forwards to the base constructor, so no operation code or folders are set here.
	 */
	public MBOI_DeleteSubfolder(ITypeable unused)
	{
		super(unused);
	}

	/**
	 * Thin factory that passes its arguments to the ChangeSetItem_DeleteFolder constructor in the
	 * same order.
	 */
	public static ChangeSetItem_DeleteFolder createDeleteFolderItem(VaultDateTime timestamp, String username, String comment, long objectID, String path)
	{
		return new ChangeSetItem_DeleteFolder(timestamp, username, comment, objectID, path);
	}

}	/* class MBOI_DeleteSubfolder */
