package FenvaNex;

import BrataZa.VaultDateTime;

import clr.compiler.ITypeable;

import java.io.Serializable;

/**
 * A node of the client's copy of the repository tree (a folder or a file): its identity and
 * version, its name and dates, and the folder holding it. The repository path is built from the
 * names up to the root, which is named "$".
 */
public abstract class VaultClientTreeObject extends system.Object implements Serializable {
    public static final long serialVersionUID = 13303790L;
    /**
     * The full path is rebuilt through this link on every call, so moving or renaming a folder
     * changes its descendants' paths at once.
     */
    protected VaultClientFolder _parent;
    protected long _id;
    protected long _version;
    protected long _objVerID;
    protected String _name;
    protected VaultDateTime _modifiedDate;
    protected VaultDateTime _txDate;
    protected long _pinFromObjVerID;
    protected boolean _labeled;
    protected boolean _branched;
    protected boolean _bIsGhost;
    /** The node as the server last sent it, when this one carries local changes. */
    protected VaultClientTreeObject _serverSynchedThis;

    protected VaultClientTreeObject(VaultClientFolder parent, long id, long version, long objVerID, String name, VaultDateTime modifiedDate, VaultDateTime txDate, long pinFromObjVerID, boolean labeled, boolean branched, VaultClientTreeObject serverSynchedThis) {
        _parent = parent;
        _id = id;
        _version = version;
        _objVerID = objVerID;
        _name = name;
        _modifiedDate = modifiedDate;
        _txDate = txDate;
        _pinFromObjVerID = pinFromObjVerID;
        _labeled = labeled;
        _branched = branched;
        _serverSynchedThis = serverSynchedThis;
    }

    protected VaultClientTreeObject(ITypeable typeable) {
        super(typeable);
    }

    public VaultClientFolder get_Parent() { return _parent; }
    public void set_Parent(VaultClientFolder value) { _parent = value; }
    public long get_ID() { return _id; }
    public long get_Version() { return _version; }
    public void set_Version(long value) { _version = value; }
    public long get_ObjVerID() { return _objVerID; }
    public String get_Name() { return _name; }
    public void set_Name(String value) { _name = value; }
    public VaultDateTime get_ModifiedDate() { return _modifiedDate; }
    public VaultDateTime get_TxDate() { return _txDate; }
    public long get_PinFromObjVerID() { return _pinFromObjVerID; }
    public boolean get_Labeled() { return _labeled; }
    public boolean get_Branched() { return _branched; }
    public void set_IsGhost(boolean value) { _bIsGhost = value; }

    public VaultClientTreeObject get_ServerSynchedNode() {
        // This falls back to the node itself when there is no separate server copy.
        return _serverSynchedThis != null ? _serverSynchedThis : this;
    }

    /** The repository path, "$" for the root and "$/a/b" below it. */
    public String get_FullPath() {
        // A node without a parent is treated as the root, whose path is just its name.
        if (_parent == null) {
            return _name;
        }
        String parentPath = _parent.get_FullPath();
        // This avoids a double slash when the parent path already ends in "/". Below "$" the
        // result is "$/a", and below "$/a" it is "$/a/b".
        return parentPath.endsWith("/") ? parentPath + _name : parentPath + "/" + _name;
    }

    public String toString() {
        return get_FullPath();
    }
}
