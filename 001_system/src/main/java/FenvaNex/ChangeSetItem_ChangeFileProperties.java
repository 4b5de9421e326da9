package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestChangeProperty;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * New end-of-line and mergeable settings of the file at the repository path.
 */
public class ChangeSetItem_ChangeFileProperties extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _repositoryPath;
    protected int _eol;
    protected int _mergeable;

    public ChangeSetItem_ChangeFileProperties(VaultDateTime time, String comment, String properties, long objectID, String repositoryPath, int eol, int mergeable) {
        // Type code 15 identifies this item kind to the base class.
        super(15, time, comment, properties);
        _objectID = objectID;
        _repositoryPath = repositoryPath;
        _eol = eol;
        _mergeable = mergeable;
    }

    /**
     * Sets none of its own fields; they keep Java defaults until ReadMemberData assigns them.
     */
    public ChangeSetItem_ChangeFileProperties(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Change File Properties";
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestChangeProperty request = new VaultRequestChangeProperty();
        // The version sent is the one in the local tree cache when the request is built. If no
        // file is found at the path, ObjVerID is left unset on the request.
        VaultClientFile file = ci.get_TreeCache().get_Repository().get_Root().FindFileRecursive(_repositoryPath);
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        if (file != null) {
            request.set_ObjVerID(file.get_ObjVerID());
        }
        request.set_EOL(_eol);
        request.set_Mergeable(_mergeable);
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Layout is an Int64 ID, the path, then two Int32 values (8 bytes, the string, 4 and 4 bytes).
     * ReadMemberData must mirror it exactly.
     */
    protected void WriteMemberData(BinaryWriter bw, short version) {
        bw.Write$V$BinaryWriter$J$(_objectID);
        bw.Write(_repositoryPath);
        bw.Write$V$BinaryWriter$I$(_eol);
        bw.Write$V$BinaryWriter$I$(_mergeable);
    }

    protected void ReadMemberData(BinaryReader br, short version) {
        _objectID = br.ReadInt64();
        _repositoryPath = br.ReadString();
        _eol = br.ReadInt32();
        _mergeable = br.ReadInt32();
    }
}
