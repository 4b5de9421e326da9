/*
 * Contract that decides whether one project action item matches a search query for a given user.
 */
package com.welvitro.ccollab.datamodel.filter.projectActionItemsFilter;

import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.IProjectActionItem;

public interface IProjectActionItemsFilter {
    boolean filter(String query, IProjectActionItem actionItem, User user);
}
