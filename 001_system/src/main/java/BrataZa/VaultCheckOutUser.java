package BrataZa;

/**
 * One user's check-out of an item: who holds it, the lock type, when it was taken and where.
 */
public class VaultCheckOutUser extends system.Object {
    protected String _strName;
    protected byte _bLockType;
    protected VaultDateTime _dtLockedWhen;
    protected long _nFolderObjID;
    protected long _nObjVersion;
    protected String _strRepPath;
    protected String _strLocalPath;
    protected String _strHostname;
    protected String _strComment;
    protected String _strMiscInfo;

    /**
     * Arguments are stored as given, without null checks, and the getters return them unchanged.
     */
    public VaultCheckOutUser(String strName, byte bLockType, VaultDateTime dtLockedWhen, long nFolderObjID, long nObjVersion, String strRepPath, String strLocalPath, String strHostname, String strComment, String strMiscInfo) {
        _strName = strName;
        _bLockType = bLockType;
        _dtLockedWhen = dtLockedWhen;
        _nFolderObjID = nFolderObjID;
        _nObjVersion = nObjVersion;
        _strRepPath = strRepPath;
        _strLocalPath = strLocalPath;
        _strHostname = strHostname;
        _strComment = strComment;
        _strMiscInfo = strMiscInfo;
    }

    public String get_Name() { return _strName; }
    /**
     * The raw lock type byte; this class gives its values no meaning.
     */
    public byte get_LockType() { return _bLockType; }
    public VaultDateTime get_LockedWhen() { return _dtLockedWhen; }
    /**
     * The folder object ID given as nFolderObjID.
     */
    public long get_FolderID() { return _nFolderObjID; }
    /**
     * The object version given as nObjVersion.
     */
    public long get_Version() { return _nObjVersion; }
    public String get_RepPath() { return _strRepPath; }
    public String get_LocalPath() { return _strLocalPath; }
    public String get_Hostname() { return _strHostname; }
    public String get_Comment() { return _strComment; }
    public String get_MiscInfo() { return _strMiscInfo; }
}
