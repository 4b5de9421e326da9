package FenvaNex;

import system.Collections.ArrayList;

/**
 * The items of a change set, in the order they were made.
 */
public class ChangeSetItemColl extends ArrayList {
    /**
     * Throws ClassCastException if the element at index is not a ChangeSetItem.
     */
    public ChangeSetItem get_Item$LFenvaNex_ChangeSetItem$$$ChangeSetItemColl$I$(int index) {
        return (ChangeSetItem) get_Item(index);
    }
}
