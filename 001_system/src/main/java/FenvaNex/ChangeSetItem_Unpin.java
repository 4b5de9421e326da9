package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestUnpin;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * The pin of the item at the repository path removed.
 */
public class ChangeSetItem_Unpin extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _repositoryPath;

    public ChangeSetItem_Unpin(VaultDateTime time, String comment, String properties, long objectID, String repositoryPath) {
        super(13, time, comment, properties);
        _objectID = objectID;
        _repositoryPath = repositoryPath;
    }

    public ChangeSetItem_Unpin(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Unpin";
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    /**
     * Only the path goes into the request, resolved to the server's current name. _objectID is
     * kept for serialization but not sent.
     */
    public void CreateRequest(ClientInstance ci) {
        VaultRequestUnpin request = new VaultRequestUnpin();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Object ID first, then path. ReadMemberData reads in the same order, so the two must change
     * together.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write(_repositoryPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _repositoryPath = br.ReadString();
    }
}
