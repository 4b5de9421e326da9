package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestRollback;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * The file at the repository path rolled back to its object version objVerID.
 */
public class ChangeSetItem_Rollback extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _repositoryPath;
    protected long _objVerID;

    public ChangeSetItem_Rollback(VaultDateTime time, String comment, String properties, long objectID, String repositoryPath, long objVerID) {
        // Type code 16 identifies this item kind to the base class.
        super(16, time, comment, properties);
        _objectID = objectID;
        _repositoryPath = repositoryPath;
        _objVerID = objVerID;
    }

    /**
     * Fields keep Java defaults until ReadMemberData assigns them.
     */
    public ChangeSetItem_Rollback(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Rollback";
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestRollback request = new VaultRequestRollback();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        // The target is the stored objVerID. ChangeFileProperties and Modified instead read theirs
        // from the tree cache at build time.
        request.set_ObjVerID(_objVerID);
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Same layout as Pin (Int64, path, Int64); ReadMemberData must match.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write(_repositoryPath);
        bw.Write$V$BinaryWriter$J$(_objVerID);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _repositoryPath = br.ReadString();
        _objVerID = br.ReadInt64();
    }
}
