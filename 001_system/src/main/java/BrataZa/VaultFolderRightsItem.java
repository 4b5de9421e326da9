package BrataZa;

/**
 * The rights a user or group holds on one repository folder path.
 */
public class VaultFolderRightsItem extends system.Object {
    protected String _strPath;

    /**
     * Null until a subclass or same-package code sets _strPath.
     */
    public String get_Path() {
        return _strPath;
    }
}
