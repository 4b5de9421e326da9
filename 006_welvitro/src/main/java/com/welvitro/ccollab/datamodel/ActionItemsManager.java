package com.welvitro.ccollab.datamodel;

import java.util.ArrayList;

/**
 * All action items of a user: those from the user's review assignments, then those for reviews
 * that wait for electronic signatures.
 */
class ActionItemsManager extends BaseActionItemsManager {

    ActionItemsManager(User user, boolean checkConvos) {
        super(user, checkConvos);
    }

    @Override
    protected void initializeActionItems() {
        actionItems = new ArrayList<ActionItem>();
        // Assignment items come first and signature items after; an item found by both is kept
        // twice.
        actionItems.addAll(new ActionItemsFromAssignmentsManager(user, checkConvos).getActionItems());
        // Signature items do not take checkConvos.
        actionItems.addAll(new ActionItemsByElectronicSignatureManager(user).getActionItems());
    }
}
