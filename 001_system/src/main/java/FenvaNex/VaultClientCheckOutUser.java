package FenvaNex;

import BrataZa.VaultCheckOutUser;
import BrataZa.VaultDateTime;

/**
 * One user's check-out of a file as the client keeps it in its check-out list.
 */
public class VaultClientCheckOutUser extends VaultCheckOutUser {
    /**
     * Every field is passed to VaultCheckOutUser unchanged, in the order the check-out list file
     * stores them.
     */
    public VaultClientCheckOutUser(String name, byte lockType, VaultDateTime lockedWhen, long folderID, long version, String repPath, String localPath, String hostname, String comment, String miscInfo) {
        super(name, lockType, lockedWhen, folderID, version, repPath, localPath, hostname, comment, miscInfo);
    }
}
