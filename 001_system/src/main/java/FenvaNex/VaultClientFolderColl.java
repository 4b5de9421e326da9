package FenvaNex;

import system.Collections.ArrayList;

/**
 * The subfolders of a folder.
 */
public class VaultClientFolderColl extends ArrayList {
    /**
     * Typed access: an element that is not a VaultClientFolder throws ClassCastException.
     */
    public VaultClientFolder get_Item(int index) {
        return (VaultClientFolder) super.get_Item(index);
    }
}
