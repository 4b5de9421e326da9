package com.welvitro.ccollab.datamodel;

import java.util.List;

/**
 * Collects one kind of action items of a user; the list is built on first request.
 */
abstract class BaseActionItemsManager {

    protected final User user;
    protected final Engine engine;
    /** Whether unread comments count as something to do. */
    protected final boolean checkConvos;
    protected List<ActionItem> actionItems;

    BaseActionItemsManager(User user) {
        // Unread comments count by default.
        this(user, true);
    }

    BaseActionItemsManager(User user, boolean checkConvos) {
        this.user = user;
        this.engine = user.getEngine();
        this.checkConvos = checkConvos;
    }

    /** Builds actionItems. */
    protected abstract void initializeActionItems();

    protected void addActionItem(ActionItem actionItem) {
        // Null items are dropped, so builders can pass a lookup's result straight in.
        if (actionItem != null) {
            actionItems.add(actionItem);
        }
    }

    public List<ActionItem> getActionItems() {
        // Built on the first call and cached; later calls return the same list.
        if (actionItems == null) {
            initializeActionItems();
        }
        return actionItems;
    }
}
