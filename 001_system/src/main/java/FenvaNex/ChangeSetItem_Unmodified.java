package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestUndoCheckOut;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * A checked-out file that was not changed; at commit its check-out is undone.
 */
public class ChangeSetItem_Unmodified extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _fileID;
    protected long _baseVersion;
    protected String _diskFile;
    protected String _repositoryPath;

    public ChangeSetItem_Unmodified(VaultDateTime time, String comment, String properties, long fileID, long baseVersion, String diskFile, String repositoryPath) {
        super(1, time, comment, properties);
        _fileID = fileID;
        _baseVersion = baseVersion;
        _diskFile = diskFile;
        _repositoryPath = repositoryPath;
    }

    public ChangeSetItem_Unmodified(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Unmodified File";
    }

    public String get_DiskFile() {
        return _diskFile;
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    /**
     * Undoes the check-out of the file by ID, at its path as the server now names it. The base
     * version and disk file are not sent. The request is kept in _request for the commit.
     */
    public void CreateRequest(ClientInstance ci) {
        VaultRequestUndoCheckOut request = new VaultRequestUndoCheckOut();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        request.set_ID(_fileID);
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Field order must match ReadMemberData exactly. Changing it breaks reading items already
     * written. The version argument is not consulted.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_fileID);
        bw.Write$V$BinaryWriter$J$(_baseVersion);
        bw.Write(_diskFile);
        bw.Write(_repositoryPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _fileID = br.ReadInt64();
        _baseVersion = br.ReadInt64();
        _diskFile = br.ReadString();
        _repositoryPath = br.ReadString();
    }
}
