package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.IFileChangeData;
import com.welvitro.ccollab.datamodel.client.IFileChangeInformation;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The comparison choices of a review file as sent to clients, in the order they are offered.
 */
@SuppressWarnings("serial")
@Convertible
public class DMFileChangeInformation implements IFileChangeInformation, IsSerializable {
    /**
     * Starts with empty lists, so a new instance can be filled through setColumns and addItem.
     */
    @Convert
    private ArrayList<String> columns = new ArrayList<String>();
    @Convert
    private ArrayList<IFileChangeData> items = new ArrayList<IFileChangeData>();
    /** position of the default choice; -1 when none is set */
    @Convert
    private int defaultItemIndex = -1;

    public DMFileChangeInformation() {
    }

    @Override
    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        // Copies the list, so the caller's later changes do not reach this object.
        this.columns = new ArrayList<String>(columns);
    }

    /**
     * Adds a choice at the end.
     */
    public void addItem(List<String> columnValues, int currentVersionId, int previousVersionId, ChangeType changeType, boolean isLocal,
                        boolean isAccepted, DiffViewerDisplayMode displayMode) {
        // Choices keep the order of the calls. setDefaultItemIndex refers to these positions.
        items.add(new DMFileChangeData(columnValues, currentVersionId, previousVersionId, changeType, isLocal, isAccepted, displayMode));
    }

    @Override
    public List<IFileChangeData> getFileChangeDataList() {
        // Returns the live list; adding to it changes the item count and the valid default
        // positions.
        return items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /**
     * @param defaultItemIndex position of the choice shown first; outside the list means none
     */
    public void setDefaultItemIndex(int defaultItemIndex) {
        // Not range-checked here; it is checked on each read.
        this.defaultItemIndex = defaultItemIndex;
    }

    @Override
    public IFileChangeData getDefaultChangedData() {
        // With 3 items, index 2 gives the last choice, while 3 or -1 gives null.
        return defaultItemIndex >= 0 && defaultItemIndex < items.size() ? items.get(defaultItemIndex) : null;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("columns", columns);
        builder.append("items", items);
        builder.append("defaultItemIndex", defaultItemIndex);
        return builder.toString();
    }
}
