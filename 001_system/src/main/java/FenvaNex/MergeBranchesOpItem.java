package FenvaNex;

import clr.compiler.ITypeable;

import system.Collections.ArrayList;

/**
 * One operation of a merge of branches: a change found between the origin folder's beginning and
 * end, to be repeated on the target. Subclasses say whether it clashes with what the target holds,
 * whether it can proceed, which files it needs downloaded or checked out, and add its change set
 * items in Execute. The user can turn an item off (Proceed).
 */
public abstract class MergeBranchesOpItem extends system.Object {
    public MergeBranchesOpList OpList;
    public ClientInstance ci;
    /**
     * Items start turned on; set_Proceed is the only member here that changes this.
     */
    private boolean _proceed = true;

    public MergeBranchesOpItem(MergeBranchesOpList oplist, int op) {
        OpList = oplist;
        // The client instance comes from the list, so every item of a list works against the same
        // client.
        ci = oplist.ci;
    }

    /**
     * This constructor sets neither OpList nor ci.
     */
    public MergeBranchesOpItem(ITypeable typeable) {
        super(typeable);
    }

    public void set_Proceed(boolean value) {
        _proceed = value;
    }

    public abstract boolean Clash();

    public abstract boolean CanProceed();

    public abstract void FindNeededDownloads(ArrayList aHidden, ArrayList aWorking, ArrayList aFolders);

    public abstract void FindNeededCheckouts(ArrayList a);

    public abstract boolean Download_Step2();

    public abstract void Execute(ChangeSetItemColl csic, boolean bAutoMerge);

    public abstract String GetUIText_ObjectPath();

    public abstract String GetUIText_MoreInfo();

    public abstract String GetUIText_OpName();

    public abstract String GetUIText_Warning();

    /** The file of that name directly in the folder, or null (also when the folder is null). */
    protected VaultClientFile ClashCheck_File(VaultClientFolder folder, String name) {
        // GetObjectByName ignores case, so a name that differs only in case still counts as found.
        VaultClientTreeObject o = folder == null ? null : folder.GetObjectByName(name);
        return o instanceof VaultClientFile ? (VaultClientFile) o : null;
    }

    /** The subfolder of that name directly in the folder, or null (also when the folder is null). */
    protected VaultClientFolder ClashCheck_Folder(VaultClientFolder folder, String name) {
        VaultClientTreeObject o = folder == null ? null : folder.GetObjectByName(name);
        return o instanceof VaultClientFolder ? (VaultClientFolder) o : null;
    }

    /** Whether the folder already holds a file or folder of that name. */
    protected boolean ClashCheck(VaultClientFolder folder, String name) {
        // Any kind of node counts, so a file clashes with a folder of the same name and the other
        // way round.
        return folder != null && folder.GetObjectByName(name) != null;
    }
}
