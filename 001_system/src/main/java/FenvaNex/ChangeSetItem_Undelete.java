package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestUndelete;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * A deleted item (its object ID and the ID of its deletion) restored at the repository path.
 */
public class ChangeSetItem_Undelete extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected long _deletionID;
    protected String _repositoryPath;

    public ChangeSetItem_Undelete(VaultDateTime time, String comment, String properties, long objectID, long deletionID, String repositoryPath) {
        super(14, time, comment, properties);
        _objectID = objectID;
        _deletionID = deletionID;
        _repositoryPath = repositoryPath;
    }

    public ChangeSetItem_Undelete(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Undelete";
    }

    public String get_RepositoryPath() {
        return _repositoryPath;
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestUndelete request = new VaultRequestUndelete();
        request.set_ItemPath(GetServerSynchedRepositoryPathForNewItem(ci, _repositoryPath));
        request.set_ObjID(_objectID);
        request.set_DeletionID(_deletionID);
        request.set_Comment(get_Comment());
        _request = request;
    }

    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write$V$BinaryWriter$J$(_deletionID);
        bw.Write(_repositoryPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _deletionID = br.ReadInt64();
        _repositoryPath = br.ReadString();
    }
}
