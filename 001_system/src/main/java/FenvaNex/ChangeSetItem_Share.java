package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestShare;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * The item at the repository path shared into the folder newSharePath.
 */
public class ChangeSetItem_Share extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _repositoryPath;
    protected String _newSharePath;

    public ChangeSetItem_Share(VaultDateTime time, String comment, String properties, long objectID, String repositoryPath, String newSharePath) {
        // Type code 9 identifies this item kind to the base class.
        super(9, time, comment, properties);
        _objectID = objectID;
        _repositoryPath = repositoryPath;
        _newSharePath = newSharePath;
    }

    public ChangeSetItem_Share(ITypeable typeable) {
        // Fields keep Java defaults until ReadMemberData assigns them.
        super(typeable);
    }

    public String get_TypeString() {
        return "Share";
    }

    public String get_RepositoryPath() {
        return _repositoryPath;
    }

    /**
     * The folder receiving the share, not a full path of the new item.
     */
    public String get_NewSharePath() {
        return _newSharePath;
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestShare request = new VaultRequestShare();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        // Source and destination folder both go through the plain variant, as in Move.
        request.set_DestFolderPath(GetServerSynchedRepositoryPath(ci, _newSharePath));
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Int64 ID then two strings; ReadMemberData reads them in the same order.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write(_repositoryPath);
        bw.Write(_newSharePath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _repositoryPath = br.ReadString();
        _newSharePath = br.ReadString();
    }
}
