/*
 * Contract for obtaining a filter for action items and one for project action items, each through
 * its own getter.
 */
package com.welvitro.ccollab.datamodel.filter;

import com.welvitro.ccollab.datamodel.filter.actionItemsFilter.IActionItemsFilter;
import com.welvitro.ccollab.datamodel.filter.projectActionItemsFilter.IProjectActionItemsFilter;

public interface IFilterManager {
    IActionItemsFilter getActionItemsFilter();

    IProjectActionItemsFilter getProjectActionItemsFilter();
}
