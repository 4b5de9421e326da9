/*
 * Holds the project dashboard's action items and user column names exactly as passed to the
 * package-private constructor and returns them unchanged; toString shows only the action items.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.welvitro.ccollab.datamodel.client.IProjectActionItem;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;
import com.welvitro.ccollab.datamodel.client.unversioned.IProjectsDashboardData;

import java.util.List;

public class DMProjectsDashboardData implements IProjectsDashboardData {
    private List<DMProjectActionItem> actionItems;
    private List<String> userColumns;

    private DMProjectsDashboardData() {
    }

    DMProjectsDashboardData(List<DMProjectActionItem> actionItems, List<String> userColumns) {
        this.actionItems = actionItems;
        this.userColumns = userColumns;
    }

    @Override
    public List<? extends IProjectActionItem> getActionItems() {
        return actionItems;
    }

    @Override
    public List<String> getUserColumns() {
        return userColumns;
    }

    @Override
    public String toString() {
        return getClass().getName() + " {\n    actionItems: " + actionItems + "\n}";
    }
}
