package FenvaNex;

import system.Collections.ArrayList;

/**
 * The files of a folder, in name order as the server sends them.
 */
public class VaultClientFileColl extends ArrayList {
    /**
     * Typed access: an element that is not a VaultClientFile throws ClassCastException.
     */
    public VaultClientFile get_Item(int index) {
        return (VaultClientFile) super.get_Item(index);
    }
}
