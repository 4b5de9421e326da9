package FenvaNex;

import system.Collections.ArrayList;

/**
 * A list of tree nodes, files and folders mixed.
 */
public class VaultClientTreeObjectColl extends ArrayList {
    /**
     * Throws ClassCastException when the element at index is not a VaultClientTreeObject.
     */
    public VaultClientTreeObject get_Item$LFenvaNex_VaultClientTreeObject$$$VaultClientTreeObjectColl$I$(int index) {
        return (VaultClientTreeObject) super.get_Item(index);
    }
}
