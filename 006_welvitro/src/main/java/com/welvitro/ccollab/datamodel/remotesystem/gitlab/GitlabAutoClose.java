package com.welvitro.ccollab.datamodel.remotesystem.gitlab;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Action on a pull request when its review is cancelled, deleted or rejected; the display text is
 * the JSON value.
 */
public enum GitlabAutoClose implements IDropDownItem {
    IGNORE("Do nothing"),
    CLOSE("Close Pull Request"),
    CLOSE_DELETE_BRANCH("Close Pull Request, Delete Branch");

    private String value;

    /**
     * Keyed by display text, which is the same as the JSON value, so forValue reads back what
     * getValue writes.
     */
    private static Map<String, GitlabAutoClose> names = new HashMap<String, GitlabAutoClose>(3);

    static {
        for (GitlabAutoClose item : values()) {
            // Display texts must differ, or a later constant replaces an earlier one in the
            // lookup.
            names.put(item.getDisplayName(), item);
        }
    }

    GitlabAutoClose(String value) {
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
    public static GitlabAutoClose forValue(String value) {
        return names.get(value);
    }

    @Override
    public String toString() {
        return getValue();
    }

    public boolean isClose() {
        // CLOSE and CLOSE_DELETE_BRANCH both count as closing.
        return !this.equals(IGNORE);
    }

    public boolean deleteBranchNeeded() {
        return this.equals(CLOSE_DELETE_BRANCH);
    }
}
