package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestRename;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * The item at oldRepositoryPath renamed to newName (a name, not a path).
 */
public class ChangeSetItem_Rename extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _oldRepositoryPath;
    protected String _newName;

    public ChangeSetItem_Rename(VaultDateTime time, String comment, String properties, long objectID, String oldRepositoryPath, String newName) {
        // Type code 11 identifies this item kind to the base class.
        super(11, time, comment, properties);
        _objectID = objectID;
        _oldRepositoryPath = oldRepositoryPath;
        _newName = newName;
    }

    public ChangeSetItem_Rename(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Rename";
    }

    public String get_OldRepositoryPath() {
        return _oldRepositoryPath;
    }

    /**
     * A bare name; CreateRequest sends it without path syncing.
     */
    public String get_NewName() {
        return _newName;
    }

    public String get_DisplayName() {
        return _oldRepositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _oldRepositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestRename request = new VaultRequestRename();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _oldRepositoryPath));
        // Only the old path is synced. The new name goes as stored because it is a name, not a
        // path.
        request.set_NewName(_newName);
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Int64 ID, old path, new name; ReadMemberData reads them in the same order.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write(_oldRepositoryPath);
        bw.Write(_newName);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _oldRepositoryPath = br.ReadString();
        _newName = br.ReadString();
    }
}
