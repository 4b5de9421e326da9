package FenveVio;

import system.Collections.ArrayList;

/**
 * A list of expanded items.
 */
public class MantisItemExpandedColl extends ArrayList {
    public MantisItemExpanded get_Item$LFenveVio_MantisItemExpanded$$$MantisItemExpandedColl$I$(int index) {
        // Throws ClassCastException if the element at index is not a MantisItemExpanded.
        return (MantisItemExpanded) get_Item(index);
    }
}
