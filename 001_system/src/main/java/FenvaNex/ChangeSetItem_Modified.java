package FenvaNex;

import BrataZa.FileCRC32;
import BrataZa.VaultDateTime;
import BrataZa.VaultRequestCheckIn;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * A working file changed since it was got; at commit it is checked in over the version it was
 * based on. needsMerge marks a file whose repository version moved on meanwhile.
 */
public class ChangeSetItem_Modified extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _fileID;
    protected long _baseVersion;
    protected String _diskFile;
    protected String _repositoryPath;
    protected boolean _needsMerge;
    protected int _eol;

    public ChangeSetItem_Modified(VaultDateTime time, String comment, String properties, long fileID, long baseVersion, String diskFile, String repositoryPath, boolean needsMerge, int eol) {
        // Type code 0 identifies this item kind to the base class.
        super(0, time, comment, properties);
        _fileID = fileID;
        _baseVersion = baseVersion;
        _diskFile = diskFile;
        _repositoryPath = repositoryPath;
        _needsMerge = needsMerge;
        _eol = eol;
    }

    /**
     * Sets none of its own fields; they keep Java defaults until ReadMemberData assigns them.
     */
    public ChangeSetItem_Modified(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Modified File";
    }

    public String get_DiskFile() {
        return _diskFile;
    }

    public boolean get_NeedsMerge() {
        return _needsMerge;
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestCheckIn request = new VaultRequestCheckIn();
        // ObjVerID comes from the tree cache entry at build time, not from baseVersion. Without a
        // cached file at the path it stays unset.
        VaultClientFile file = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(_repositoryPath);
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        request.set_ID(_fileID);
        if (file != null) {
            request.set_ObjVerID(file.get_ObjVerID());
        }
        // Length and CRC reflect the disk file when the request is built; a missing file gives
        // length 0.
        request.set_FileLength(new java.io.File(_diskFile).length());
        request.set_FileCRC(new FileCRC32().GetCRC(_diskFile));
        request.set_TimeStamp(get_Time());
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Layout is two Int64 values (16 bytes), two strings, a boolean, then an Int32. ReadMemberData
     * must match it field for field.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_fileID);
        bw.Write$V$BinaryWriter$J$(_baseVersion);
        bw.Write(_diskFile);
        bw.Write(_repositoryPath);
        bw.Write(_needsMerge);
        bw.Write$V$BinaryWriter$I$(_eol);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _fileID = br.ReadInt64();
        _baseVersion = br.ReadInt64();
        _diskFile = br.ReadString();
        _repositoryPath = br.ReadString();
        _needsMerge = br.ReadBoolean();
        _eol = br.ReadInt32();
    }
}
