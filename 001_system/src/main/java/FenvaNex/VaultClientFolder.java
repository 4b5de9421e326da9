package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultFileDelta;
import BrataZa.VaultFolderDelta;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.ObjectRefWrapper;

/**
 * A folder node of the client's repository tree with its files and subfolders. Paths are looked up
 * below this folder, ignoring case, as the server treats names.
 */
public class VaultClientFolder extends VaultClientTreeObject {
    public static final long serialVersionUID = 13303790L;
    /**
     * Files and subfolders are kept in separate lists; GetObjectByName searches the subfolders
     * first.
     */
    protected VaultClientFileColl _files = new VaultClientFileColl();
    protected VaultClientFolderColl _folders = new VaultClientFolderColl();

    public VaultClientFolder() {
        // This builds a bare node with no parent, ID 0 and a null name; Clone and Read fill in the
        // fields.
        super(null, 0, 0, 0, null, VaultDateTime.get_Now(), VaultDateTime.get_Now(), 0, false, false, null);
    }

    /** Builds the folder and, recursively, everything below it from a structure sent by the server. */
    public VaultClientFolder(VaultFolderDelta f, VaultClientFolder parent) {
        // A null folder or file array from the server means there is none. Every child gets this
        // folder as its parent.
        super(parent, f.get_ID(), f.get_Version(), f.get_ObjVerID(), f.get_Name(), f.get_ModifiedDate(), f.get_TxDate(), f.get_PinFromObjVerID(), f.get_Snapshot(), f.get_Branched(), null);
        if (f.get_Folders() != null) {
            for (VaultFolderDelta sub : f.get_Folders()) {
                _folders.Add(new VaultClientFolder(sub, this));
            }
        }
        if (f.get_Files() != null) {
            for (VaultFileDelta file : f.get_Files()) {
                _files.Add(new VaultClientFile(file, this));
            }
        }
    }

    public VaultClientFileColl get_Files() {
        return _files;
    }

    public VaultClientFolderColl get_Folders() {
        return _folders;
    }

    /** A deep copy of this folder and everything below it, placed under the parent given. */
    public VaultClientFolder Clone(VaultClientFolder parent) {
        // Every field is copied, including the ghost flag. The server-synched node is shared with
        // the original rather than copied.
        VaultClientFolder copy = new VaultClientFolder();
        copy._parent = parent;
        copy._id = _id;
        copy._version = _version;
        copy._objVerID = _objVerID;
        copy._name = _name;
        copy._modifiedDate = _modifiedDate;
        copy._txDate = _txDate;
        copy._pinFromObjVerID = _pinFromObjVerID;
        copy._labeled = _labeled;
        copy._branched = _branched;
        copy._bIsGhost = _bIsGhost;
        copy._serverSynchedThis = _serverSynchedThis;
        for (int i = 0; i < _folders.get_Count(); i++) {
            // Children are cloned with the copy as their parent, so parent links stay within the
            // new tree.
            copy._folders.Add(_folders.get_Item(i).Clone(copy));
        }
        for (int i = 0; i < _files.get_Count(); i++) {
            copy._files.Add(_files.get_Item(i).Clone(copy));
        }
        return copy;
    }

    /** The direct child (file or folder) of that name, or null. */
    public VaultClientTreeObject GetObjectByName(String name) {
        // Subfolders are searched first, so when a file and a folder share a name, the folder is
        // returned.
        for (int i = 0; i < _folders.get_Count(); i++) {
            if (_folders.get_Item(i).get_Name().equalsIgnoreCase(name)) {
                return _folders.get_Item(i);
            }
        }
        for (int i = 0; i < _files.get_Count(); i++) {
            if (_files.get_Item(i).get_Name().equalsIgnoreCase(name)) {
                return _files.get_Item(i);
            }
        }
        return null;
    }

    /** The node at a repository path at or below this folder, or null. */
    public VaultClientTreeObject FindTreeObjectRecursive(String path) {
        String own = get_FullPath();
        String p = path;
        // Trailing slashes are dropped, though a lone "/" is kept, so "$/a/" finds the same node
        // as "$/a".
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        // Case is ignored at every step of the path.
        if (p.equalsIgnoreCase(own)) {
            return this;
        }
        String prefix = own.endsWith("/") ? own : own + "/";
        // The path must go past this folder's path plus "/", so "$/ab" is not taken as lying below
        // "$/a".
        if (p.length() <= prefix.length() || !p.regionMatches(true, 0, prefix, 0, prefix.length())) {
            return null;
        }
        VaultClientTreeObject node = this;
        // For this folder $/a and the path $/a/b/c.txt, the names b and c.txt are walked in turn.
        // A file met partway along the path gives null.
        for (String name : p.substring(prefix.length()).split("/")) {
            if (!(node instanceof VaultClientFolder)) {
                return null;
            }
            node = ((VaultClientFolder) node).GetObjectByName(name);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    public VaultClientFile FindFileRecursive(String path) {
        VaultClientTreeObject node = FindTreeObjectRecursive(path);
        return node instanceof VaultClientFile ? (VaultClientFile) node : null;
    }

    public VaultClientFolder FindFolderRecursive(String path) {
        VaultClientTreeObject node = FindTreeObjectRecursive(path);
        return node instanceof VaultClientFolder ? (VaultClientFolder) node : null;
    }

    /** Adds to the collection every node at or below this folder with that object ID (a shared item appears more than once). */
    public void FindTreeObjectsRecursive(long id, ObjectRefWrapper found) {
        // The collection travels inside the wrapper and is added to in place; the wrapper's value
        // is never replaced here.
        VaultClientTreeObjectColl coll = (VaultClientTreeObjectColl) found.getValue();
        // This folder's own ID is checked here, and each subfolder's ID is checked in its own
        // recursive call.
        if (_id == id) {
            coll.Add(this);
        }
        for (int i = 0; i < _files.get_Count(); i++) {
            if (_files.get_Item(i).get_ID() == id) {
                coll.Add(_files.get_Item(i));
            }
        }
        for (int i = 0; i < _folders.get_Count(); i++) {
            _folders.get_Item(i).FindTreeObjectsRecursive(id, found);
        }
    }

    /** Writes the folder, its files and, recursively, its subfolders. */
    public void Write(BinaryWriter bw) {
        // The field order must match Read exactly. The ghost flag and the server-synched node are
        // not written, so they are not kept in the cache.
        bw.Write$V$BinaryWriter$J$(_id);
        bw.Write$V$BinaryWriter$J$(_version);
        bw.Write$V$BinaryWriter$J$(_objVerID);
        bw.Write(_name);
        bw.Write$V$BinaryWriter$J$(_modifiedDate.ToUniversalTime().get_Ticks());
        bw.Write$V$BinaryWriter$J$(_txDate.ToUniversalTime().get_Ticks());
        bw.Write$V$BinaryWriter$J$(_pinFromObjVerID);
        bw.Write(_labeled);
        bw.Write(_branched);
        // Files are written before subfolders, and each list is preceded by its count.
        bw.Write$V$BinaryWriter$I$(_files.get_Count());
        for (int i = 0; i < _files.get_Count(); i++) {
            _files.get_Item(i).Write(bw);
        }
        bw.Write$V$BinaryWriter$I$(_folders.get_Count());
        for (int i = 0; i < _folders.get_Count(); i++) {
            _folders.get_Item(i).Write(bw);
        }
    }

    /** Reads a folder written by Write, placing it under parent. */
    public static VaultClientFolder Read(BinaryReader br, VaultClientFolder parent) {
        // The root is read with a null parent, which makes its full path its own name.
        VaultClientFolder f = new VaultClientFolder();
        f._parent = parent;
        f._id = br.ReadInt64();
        f._version = br.ReadInt64();
        f._objVerID = br.ReadInt64();
        f._name = br.ReadString();
        f._modifiedDate = new VaultDateTime(br.ReadInt64(), VaultDateTime.UtcKind).ToLocalTime();
        f._txDate = new VaultDateTime(br.ReadInt64(), VaultDateTime.UtcKind).ToLocalTime();
        f._pinFromObjVerID = br.ReadInt64();
        f._labeled = br.ReadBoolean();
        f._branched = br.ReadBoolean();
        // A count of zero or less reads nothing.
        for (int i = br.ReadInt32(); i > 0; i--) {
            f._files.Add(VaultClientFile.Read(br, f));
        }
        for (int i = br.ReadInt32(); i > 0; i--) {
            f._folders.Add(Read(br, f));
        }
        return f;
    }
}
