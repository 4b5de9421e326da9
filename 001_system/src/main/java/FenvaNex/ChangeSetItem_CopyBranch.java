package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestCopyBranch;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * A branch of the item at the repository path, made as a copy at branchPath.
 */
public class ChangeSetItem_CopyBranch extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected String _repositoryPath;
    protected String _branchPath;

    public ChangeSetItem_CopyBranch(VaultDateTime time, String comment, String properties, String repositoryPath, String branchPath) {
        // Type code 8 identifies this item kind to the base class.
        super(8, time, comment, properties);
        _repositoryPath = repositoryPath;
        _branchPath = branchPath;
    }

    public ChangeSetItem_CopyBranch(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Copy Branch";
    }

    public String get_BranchPath() {
        return _branchPath;
    }

    /**
     * Shows the new branch path, while DisplayRepositoryPath gives the source.
     */
    public String get_DisplayName() {
        return _branchPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestCopyBranch request = new VaultRequestCopyBranch();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        // The destination uses the ForNewItem variant and the source the plain one. AddFile and
        // Snapshot also use ForNewItem for their target path.
        request.set_DestBranchPath(GetServerSynchedRepositoryPathForNewItem(ci, _branchPath));
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Two strings, source then branch; ReadMemberData reads them in the same order.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write(_repositoryPath);
        bw.Write(_branchPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _repositoryPath = br.ReadString();
        _branchPath = br.ReadString();
    }
}
