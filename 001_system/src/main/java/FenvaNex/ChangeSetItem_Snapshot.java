package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestSnapshot;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * A snapshot of the folder at the repository path, made at snapshotPath.
 */
public class ChangeSetItem_Snapshot extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _repositoryPath;
    protected String _snapshotPath;

    public ChangeSetItem_Snapshot(VaultDateTime time, String comment, String properties, long objectID, String repositoryPath, String snapshotPath) {
        // Type code 19 identifies this item kind to the base class.
        super(19, time, comment, properties);
        _objectID = objectID;
        _repositoryPath = repositoryPath;
        _snapshotPath = snapshotPath;
    }

    /**
     * Fields keep Java defaults until ReadMemberData assigns them.
     */
    public ChangeSetItem_Snapshot(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Snapshot";
    }

    public String get_RepositoryPath() {
        return _repositoryPath;
    }

    public String get_SnapshotPath() {
        return _snapshotPath;
    }

    /**
     * Shows the snapshot path; DisplayRepositoryPath gives the folder being snapshotted.
     */
    public String get_DisplayName() {
        return _snapshotPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestSnapshot request = new VaultRequestSnapshot();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        request.set_ID(_objectID);
        // The snapshot path uses the ForNewItem variant and the source the plain one, as in
        // CopyBranch.
        request.set_SnapshotPath(GetServerSynchedRepositoryPathForNewItem(ci, _snapshotPath));
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Int64 ID then two strings, mirrored by ReadMemberData.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write(_repositoryPath);
        bw.Write(_snapshotPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _repositoryPath = br.ReadString();
        _snapshotPath = br.ReadString();
    }
}
