package FenvaNex;

import BrataZa.FileCRC32;
import BrataZa.VaultDateTime;
import BrataZa.VaultRequestAddFile;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * A file on disk to be added to the repository at the given path; at commit its length and CRC
 * go to the server with the add request.
 */
public class ChangeSetItem_AddFile extends ChangeSetItem implements Serializable {
    /**
     * Changing this value makes Java deserialization reject instances written with the old one.
     */
    public static final long serialVersionUID = 13303790L;
    protected String _diskFile;
    protected String _repositoryPath;

    public ChangeSetItem_AddFile(VaultDateTime time, String comment, String properties, String diskFile, String repositoryPath) {
        // Type code 3 identifies this item kind; no other item class shown passes it.
        super(3, time, comment, properties);
        _diskFile = diskFile;
        _repositoryPath = repositoryPath;
    }

    public ChangeSetItem_AddFile(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Add File";
    }

    public String get_DiskFile() {
        return _diskFile;
    }

    public String get_DisplayName() {
        return _diskFile;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestAddFile request = new VaultRequestAddFile();
        request.set_ItemPath(GetServerSynchedRepositoryPathForNewItem(ci, _repositoryPath));
        // Length and CRC are read from disk when the request is built, so they reflect the file as
        // it is then. A missing file gives length 0.
        request.set_FileLength(new java.io.File(_diskFile).length());
        request.set_FileCRC(new FileCRC32().GetCRC(_diskFile));
        request.set_TimeStamp(get_Time());
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * ReadMemberData must read the same fields in this order. The version argument is not
     * consulted, so every version has this layout.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write(_diskFile);
        bw.Write(_repositoryPath);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _diskFile = br.ReadString();
        _repositoryPath = br.ReadString();
    }
}
