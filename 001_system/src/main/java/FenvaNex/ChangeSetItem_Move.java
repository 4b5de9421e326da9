package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestMove;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * The item at oldRepositoryPath moved into the folder newOwnerPath.
 */
public class ChangeSetItem_Move extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _oldRepositoryPath;
    protected String _newOwnerPath;

    public ChangeSetItem_Move(VaultDateTime time, String comment, String properties, long objectID, String oldRepositoryPath, String newOwnerPath) {
        // Type code 10 identifies this item kind to the base class.
        super(10, time, comment, properties);
        _objectID = objectID;
        _oldRepositoryPath = oldRepositoryPath;
        _newOwnerPath = newOwnerPath;
    }

    public ChangeSetItem_Move(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Move";
    }

    public String get_OldRepositoryPath() {
        return _oldRepositoryPath;
    }

    /**
     * A folder path, not the item's new full path.
     */
    public String get_NewOwnerPath() {
        return _newOwnerPath;
    }

    /**
     * Shows where the item was, not where it goes.
     */
    public String get_DisplayName() {
        return _oldRepositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _oldRepositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestMove request = new VaultRequestMove();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _oldRepositoryPath));
        // Both paths use the plain variant, unlike the ForNewItem one used for target paths in
        // AddFile, CopyBranch and Snapshot.
        request.set_DestFolderPath(GetServerSynchedRepositoryPath(ci, _newOwnerPath));
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Int64 ID, then the old path, then the new owner path; ReadMemberData reads them in the same
     * order.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write(_oldRepositoryPath);
        bw.Write(_newOwnerPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _oldRepositoryPath = br.ReadString();
        _newOwnerPath = br.ReadString();
    }
}
