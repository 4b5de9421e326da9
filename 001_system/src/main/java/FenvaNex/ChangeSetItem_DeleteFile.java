package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestDelete;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * A file to be deleted from the repository.
 */
public class ChangeSetItem_DeleteFile extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _fileID;
    protected String _repositoryPath;

    public ChangeSetItem_DeleteFile(VaultDateTime time, String comment, String properties, long fileID, String repositoryPath) {
        // Type code 4 identifies this item kind; DeleteFolder uses 7 with the same request type.
        super(4, time, comment, properties);
        _fileID = fileID;
        _repositoryPath = repositoryPath;
    }

    public ChangeSetItem_DeleteFile(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Delete File";
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestDelete request = new VaultRequestDelete();
        // The request carries only the synced path and the comment.
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * The ID is written as Int64 before the path; ReadMemberData must read in this order.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_fileID);
        bw.Write(_repositoryPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _fileID = br.ReadInt64();
        _repositoryPath = br.ReadString();
    }
}
