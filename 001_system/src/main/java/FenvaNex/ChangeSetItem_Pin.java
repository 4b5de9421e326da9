package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultRequestPin;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

/**
 * The item at the repository path pinned at the object version objVerID.
 */
public class ChangeSetItem_Pin extends ChangeSetItem implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected long _objectID;
    protected String _repositoryPath;
    protected long _objVerID;

    public ChangeSetItem_Pin(VaultDateTime time, String comment, String properties, long objectID, String repositoryPath, long objVerID) {
        // Type code 12 identifies this item kind to the base class.
        super(12, time, comment, properties);
        _objectID = objectID;
        _repositoryPath = repositoryPath;
        _objVerID = objVerID;
    }

    /**
     * Fields keep Java defaults until ReadMemberData assigns them.
     */
    public ChangeSetItem_Pin(ITypeable typeable) {
        super(typeable);
    }

    public String get_TypeString() {
        return "Pin";
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    public void CreateRequest(ClientInstance ci) {
        VaultRequestPin request = new VaultRequestPin();
        request.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryPath));
        // Pins to the objVerID stored when the item was made, not one looked up again from the
        // tree cache.
        request.set_PinToObjVerID(_objVerID);
        request.set_Comment(get_Comment());
        _request = request;
    }

    /**
     * Int64, path, Int64 (8 bytes, the string, 8 bytes); ReadMemberData mirrors it.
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
