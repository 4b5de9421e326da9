package com.welvitro.ccollab.datamodel.remotesystem.bitbucket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Action on a pull request when its review is cancelled, deleted or rejected; the display text is
 * the JSON value.
 */
public enum BitbucketAutoClose implements IDropDownItem {
    IGNORE("Do nothing"),
    CLOSE("Decline Pull Request"),
    CLOSE_DELETE_BRANCH("Decline Pull Request, Delete Branch");

    private String value;

    /**
     * The static block fills this map once, keyed by display text, and lookups never change it.
     */
    private static Map<String, BitbucketAutoClose> names = new HashMap<String, BitbucketAutoClose>(3);

    static {
        for (BitbucketAutoClose item : values()) {
            names.put(item.getDisplayName(), item);
        }
    }

    BitbucketAutoClose(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String getDisplayName() {
        return value;
    }

    @Override
    public String getHelpText() {
        return "";
    }

    /**
     * Unknown or null text gives null.
     */
    @JsonCreator
    public static BitbucketAutoClose forValue(String value) {
        // Jackson reads the action from its display text, and getValue writes that same text.
        // Changing a text therefore stops older JSON from reading back.
        return names.get(value);
    }

    @Override
    public String toString() {
        return getValue();
    }

    public boolean isClose() {
        // Both decline options close the pull request; only IGNORE does not.
        return !this.equals(IGNORE);
    }

    public boolean deleteBranchNeeded() {
        return this.equals(CLOSE_DELETE_BRANCH);
    }
}
