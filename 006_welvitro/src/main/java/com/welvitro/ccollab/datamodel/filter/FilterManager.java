/*
 * Single shared entry point that hands out filter objects. getInstance returns one eagerly created
 * instance, while each getter builds a new filter on every call, so callers never share filter
 * state through it.
 */
package com.welvitro.ccollab.datamodel.filter;

import com.welvitro.ccollab.datamodel.filter.actionItemsFilter.ActionItemsFilter;
import com.welvitro.ccollab.datamodel.filter.actionItemsFilter.IActionItemsFilter;
import com.welvitro.ccollab.datamodel.filter.projectActionItemsFilter.IProjectActionItemsFilter;
import com.welvitro.ccollab.datamodel.filter.projectActionItemsFilter.ProjectActionItemsFilter;

public class FilterManager implements IFilterManager {
    private static final FilterManager filterManager = new FilterManager();

    /**
     * A private constructor keeps the static field the only instance.
     */
    private FilterManager() {}

    public static IFilterManager getInstance() {
        return filterManager;
    }

    @Override
    public IActionItemsFilter getActionItemsFilter() {
        return new ActionItemsFilter();
    }

    @Override
    public IProjectActionItemsFilter getProjectActionItemsFilter() {
        return new ProjectActionItemsFilter();
    }
}
