package BrataZa;

/**
 * What a history query asks the server for: the repository and top item path, whether to descend
 * into subfolders, and the oldest and newest version to include (0 for no limit).
 */
public class VaultHistoryQueryRequest extends system.Object {
    /**
     * A new request has repository 0, a null top name, no recursion and unbounded versions.
     */
    protected int _nRepID;
    protected String _strTopName;
    protected boolean _bRecursive;
    protected long _nBeginVersion;
    protected long _nEndVersion;

    public int get_RepID() { return _nRepID; }
    public void set_RepID(int value) { _nRepID = value; }
    public String get_TopName() { return _strTopName; }
    public void set_TopName(String value) { _strTopName = value; }
    public boolean get_Recursive() { return _bRecursive; }
    public void set_Recursive(boolean value) { _bRecursive = value; }
    public long get_BeginVersion() { return _nBeginVersion; }
    public void set_BeginVersion(long value) { _nBeginVersion = value; }
    public long get_EndVersion() { return _nEndVersion; }
    public void set_EndVersion(long value) { _nEndVersion = value; }
}
