package FenvaNex;

/**
 * A checked-out file of the client's check-out list and the users holding it.
 */
public class VaultClientCheckOutItem extends system.Object {
    private final long _fileID;
    private final VaultClientCheckOutUser[] _users;

    public VaultClientCheckOutItem(long fileID, VaultClientCheckOutUser[] users) {
        _fileID = fileID;
        _users = users;
    }

    public long get_FileID() {
        return _fileID;
    }

    /**
     * This returns the array the item holds, not a copy, so changes to its elements show in the
     * item.
     */
    public VaultClientCheckOutUser[] get_CheckOutUsers() {
        return _users;
    }
}
