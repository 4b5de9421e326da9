package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Action on a pull request when its review is cancelled, deleted or rejected; the display text is
 * the JSON value.
 */
public enum GithubAutoClose implements IDropDownItem {
    /**
     * The display texts double as JSON values, so renaming one breaks reading JSON written with
     * the old text.
     */
    IGNORE("Do nothing"),
    CLOSE("Close Pull Request"),
    CLOSE_DELETE_BRANCH("Close Pull Request, Delete Branch");

    private String value;

    /**
     * Keyed by display text and filled once in the static block below.
     */
    private static Map<String, GithubAutoClose> names = new HashMap<String, GithubAutoClose>(3);

    static {
        for (GithubAutoClose item : values()) {
            names.put(item.getDisplayName(), item);
        }
    }

    GithubAutoClose(String value) {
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
    public static GithubAutoClose forValue(String value) {
        // Lookup is by exact text; "close pull request" in another case gives null.
        return names.get(value);
    }

    @Override
    public String toString() {
        return getValue();
    }

    public boolean isClose() {
        // True for both CLOSE and CLOSE_DELETE_BRANCH.
        return !this.equals(IGNORE);
    }

    public boolean deleteBranchNeeded() {
        return this.equals(CLOSE_DELETE_BRANCH);
    }
}
