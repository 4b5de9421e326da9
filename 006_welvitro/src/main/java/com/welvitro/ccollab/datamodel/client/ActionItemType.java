package com.welvitro.ccollab.datamodel.client;

/**
 * Kind of action item shown to a user. Stored by its sort order (the severity of the notification
 * row); the next-action text may name the system's label for defects.
 */
public enum ActionItemType {
    /**
     * Ordered from the most urgent action to the waiting states. The sort order is stored, so
     * existing values must not change.
     */
    REVIEW_NEEDS_COMMIT(10, true, "Commit the reviewed changes"),
    REVIEW_NEEDS_SIGNATURE(20, true, "Sign the review"),
    REVIEW_IN_PROGRESS_RESPOND(30, true, "Respond to comments"),
    REVIEW_IN_PROGRESS_ATTACK(40, true, "Review the materials"),
    /**
     * Uses the plural label, for example "Fix Defects" for the labels "Defect" and "Defects".
     */
    REVIEW_IN_REWORK(50, true, "Fix %2$s"),
    REVIEW_ANNOTATING_RESPOND(60, true, "Respond to annotation comments"),
    REVIEW_ANNOTATING_REQUEST(70, true, "Annotate the review materials"),
    REVIEW_IN_PLANNING(80, true, "Finish planning the review"),
    REVIEW_POOL_RESPOND(90, true, "Respond to the review pool request"),
    REVIEW_POOL_REQUEST(100, true, "Join the review from the pool"),
    /**
     * From here on the user only waits, and isUserActionRequired is false.
     */
    REVIEW_WAITING_FOR_COMMENT(110, false, "Waiting for comments"),
    REVIEW_WAITING_FOR_REWORK(120, false, "Waiting for %2$s to be fixed"),
    REVIEW_WAITING_FOR_REVIEWERS(130, false, "Waiting for reviewers"),
    REVIEW_WAITING_SIGNATURES(140, false, "Waiting for signatures"),
    REVIEW_CANCELED(150, false, "Review was cancelled"),
    /**
     * The fallback, sorted after all others.
     */
    UNRECOGNIZED(1000, false, "Unknown action");

    private final int sortOrder;
    private final boolean userActionRequired;
    /** format text; %1$s is the defect label, %2$s its plural */
    private final String nextActionText;

    ActionItemType(int sortOrder, boolean userActionRequired, String nextActionText) {
        this.sortOrder = sortOrder;
        this.userActionRequired = userActionRequired;
        this.nextActionText = nextActionText;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isUserActionRequired() {
        return userActionRequired;
    }

    public String getNextActionText(String defectLabelSingular, String defectsLabelPlural) {
        // Both labels are always passed. Texts without a placeholder ignore them, because
        // String.format allows extra arguments.
        return String.format(nextActionText, defectLabelSingular, defectsLabelPlural);
    }
}
