package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import java.io.Serializable;

/**
 * A folder entry of a repository structure or change set: the common object fields plus the
 * subfolders and files below it.
 */
public class VaultFolderDelta extends VaultFSObjectDelta implements Serializable, Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    protected VaultFolderDelta[] _fdaFolders;
    protected VaultFileDelta[] _fdaFiles;

    public VaultFolderDelta() {
        super();
        _fdaFolders = new VaultFolderDelta[0];
        _fdaFiles = new VaultFileDelta[0];
    }

    /**
     * Leaves the folder and file arrays null, whereas the default constructor sets them empty.
     */
    public VaultFolderDelta(ITypeable typeable) {
        super(typeable);
    }

    public VaultFolderDelta[] get_Folders() {
        return _fdaFolders;
    }

    public void set_Folders(VaultFolderDelta[] value) {
        // Keeps the array itself, so later changes the caller makes show through.
        _fdaFolders = value;
    }

    public VaultFileDelta[] get_Files() {
        return _fdaFiles;
    }

    public void set_Files(VaultFileDelta[] value) {
        _fdaFiles = value;
    }
}
