package com.welvitro.ccollab.datamodel.client;

/**
 * Which versions of a file the diff viewer compares. Stored by its number.
 */
public enum DiffViewerDisplayMode {
    /**
     * Numbers are stored, so they must stay unique and unchanged.
     */
    ALL(0, "All Changes"),
    FIRST_UPLOADED_LAST_UPLOADED(1, "First Uploaded to Last Uploaded"),
    LATEST_ACCEPTED(2, "Changes since Latest Accepted"),
    ONLY_CURRENT_BRANCH_CHANGES(3, "Only Current Branch Changes"),
    MOST_RECENT(4, "Most Recent Changes"),
    COMMITS(5, "Commits");

    private final int value;
    /**
     * getName returns this label, not the constant name that name() returns.
     */
    private final String name;

    DiffViewerDisplayMode(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the mode stored as value, or defaultMode for an unknown value or null
     */
    public static DiffViewerDisplayMode fromValue(Integer value, DiffViewerDisplayMode defaultMode) {
        for (DiffViewerDisplayMode mode : values()) {
            // Null never matches, so it gets defaultMode, which may itself be null.
            if (value != null && mode.value == value) {
                return mode;
            }
        }
        return defaultMode;
    }
}
