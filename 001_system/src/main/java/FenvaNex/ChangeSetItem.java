package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestItem;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * One pending change of the client's change set (add, modify, rename, delete, ...): its kind
 * (type code), when it was made, its comment and properties, and the server request CreateRequest
 * builds for it at commit time. Subclasses write and read their own data with WriteMemberData and
 * ReadMemberData.
 */
public abstract class ChangeSetItem extends system.Object implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected int _type;
    protected VaultDateTime _time;
    protected String _comment;
    protected String _properties;
    protected VaultRequestItem _request;

    /**
     * _request is not set here; get_Request returns null until a subclass sets it.
     */
    protected ChangeSetItem(int type, VaultDateTime time, String comment, String properties) {
        _type = type;
        _time = time;
        _comment = comment;
        _properties = properties;
    }

    protected ChangeSetItem(ITypeable typeable) {
        super(typeable);
    }

    public int get_Type() {
        return _type;
    }

    public VaultDateTime get_Time() {
        return _time;
    }

    public String get_Comment() {
        return _comment;
    }

    public VaultRequestItem get_Request() {
        return _request;
    }

    public abstract void CreateRequest(ClientInstance ci);

    public abstract String get_DisplayName();

    public abstract String get_DisplayRepositoryPath();

    protected abstract void WriteMemberData(BinaryWriter bw, short version);

    protected abstract void ReadMemberData(BinaryReader br, short version);

    /** The path at which the server knows an existing item (its server-synched node's path). */
    protected String GetServerSynchedRepositoryPath(ClientInstance ci, String repositoryPath) {
        VaultClientTreeObject node = ci.get_TreeCache().get_Repository().get_Root().FindTreeObjectRecursive(repositoryPath);
        // Items not found in the client tree are addressed by the given path.
        return node == null ? repositoryPath : node.get_ServerSynchedNode().get_FullPath();
    }

    /**
     * The path at which the server knows the folder a new item goes into, followed by the item's
     * name: the parent is looked up in the client's tree and its server-synched node gives the
     * server's path, so a parent renamed locally but not yet committed is addressed by its old name.
     */
    protected String GetServerSynchedRepositoryPathForNewItem(ClientInstance ci, String repositoryPath) {
        int slash = repositoryPath.lastIndexOf('/');
        // A path without '/' has no parent to look up and is returned unchanged.
        if (slash < 0) {
            return repositoryPath;
        }
        VaultClientFolder parent = ci.get_TreeCache().get_Repository().get_Root().FindFolderRecursive(repositoryPath.substring(0, slash));
        if (parent == null) {
            return repositoryPath;
        }
        // substring(slash) keeps the '/' before the name. A parent known to the server as $/old,
        // with local path $/new/a.txt, gives $/old/a.txt.
        return parent.get_ServerSynchedNode().get_FullPath() + repositoryPath.substring(slash);
    }

    public abstract String get_TypeString();

    /**
     * Writes the item in the cache format of the given version: the data every item shares (time
     * as local ticks, comment, properties), then the subclass's own data. ReadVersion reads
     * the same layout back.
     */
    protected void WriteVersion(BinaryWriter bw, short version) {
        // Raw ticks are written whatever their kind, and ReadVersion labels them local. A null
        // time is written as 0 and the texts as "", so they read back as 0 ticks and empty
        // strings, not null.
        bw.Write$V$BinaryWriter$J$(_time == null ? 0L : _time.get_Ticks());
        bw.Write(_comment == null ? "" : _comment);
        bw.Write(_properties == null ? "" : _properties);
        WriteMemberData(bw, version);
    }

    /**
     * Must read the fields in the order WriteVersion writes them. The version only reaches
     * ReadMemberData.
     */
    protected void ReadVersion(BinaryReader br, short version) {
        _time = new VaultDateTime(br.ReadInt64(), VaultDateTime.LocalKind);
        _comment = br.ReadString();
        _properties = br.ReadString();
        ReadMemberData(br, version);
    }

    /**
     * Versions 1 to 4 share the common fields; they differ only in the subclass data written for
     * the version.
     */
    public void WriteVersion1(BinaryWriter bw) {
        WriteVersion(bw, (short) 1);
    }

    public void ReadVersion1(BinaryReader br) {
        ReadVersion(br, (short) 1);
    }

    public void WriteVersion2(BinaryWriter bw) {
        WriteVersion(bw, (short) 2);
    }

    public void ReadVersion2(BinaryReader br) {
        ReadVersion(br, (short) 2);
    }

    public void WriteVersion3(BinaryWriter bw) {
        WriteVersion(bw, (short) 3);
    }

    public void ReadVersion3(BinaryReader br) {
        ReadVersion(br, (short) 3);
    }

    public void WriteVersion4(BinaryWriter bw) {
        WriteVersion(bw, (short) 4);
    }

    public void ReadVersion4(BinaryReader br) {
        ReadVersion(br, (short) 4);
    }
}
