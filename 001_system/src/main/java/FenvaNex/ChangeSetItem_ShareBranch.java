package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestShareBranch;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * A branch of the item at the repository path, made at branchPath by sharing.
 */
public class ChangeSetItem_ShareBranch extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _repositoryPath;
    protected String _branchPath;

    public ChangeSetItem_ShareBranch(VaultDateTime time, String comment, String properties, long objectID, String repositoryPath, String branchPath) {
        // Type code 20 identifies this item kind to the base class.
        super(20, time, comment, properties);
        _objectID = objectID;
        _repositoryPath = repositoryPath;
        _branchPath = branchPath;
    }

    /**
     * Sets none of its own fields; they keep Java defaults until ReadMemberData assigns them.
     */
    public ChangeSetItem_ShareBranch(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Share Branch";
    }

    public String get_BranchPath() {
        return _branchPath;
    }

    /**
     * Shows the branch path; DisplayRepositoryPath gives the shared source.
     */
    public String get_DisplayName() {
        return _branchPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestShareBranch request = new VaultRequestShareBranch();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        request.set_ID(_objectID);
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Int64 ID, source path, branch path; ReadMemberData reads them in the same order.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write(_repositoryPath);
        bw.Write(_branchPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _repositoryPath = br.ReadString();
        _branchPath = br.ReadString();
    }
}
