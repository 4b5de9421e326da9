package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.IDropDownItem;

/**
 * A drop-down entry given by its value and display name.
 */
public class DropDownItem implements IDropDownItem {
    private final String value;
    private final String displayName;

    public DropDownItem(String value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getHelpText() {
        return null;
    }
}
