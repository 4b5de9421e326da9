package com.welvitro.ccollab.datamodel.filter.actionItemsFilter;

import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedActionItem;

/**
 * Decides whether an action item of a user's dashboard matches a search text.
 */
public interface IActionItemsFilter {
    /**
     * Returns true when the item matches the query and should be listed.
     */
    boolean filter(String query, IUnversionedActionItem actionItem, User user);
}
