package com.welvitro.ccollab.datamodel.client;

import java.util.HashMap;
import java.util.Map;

/**
 * State of a participant's assignment in a review. Each state is stored as a unique one-char
 * code.
 */
public enum AssignmentState implements IHasId {
    /**
     * Codes are stored, so changing one breaks saved states; the static block below rejects
     * duplicates.
     */
    NEW('N', "Not started"),
    ACTIVE('A', "Active"),
    WAITING_FOR_ANY('W', "Waiting for any activity"),
    WAITING_FOR_AUTHOR('U', "Waiting for %s"),
    WAITING_FOR_FILES('L', "Waiting for file activity"),
    WAITING_FOR_POKE('P', "Waiting to be poked"),
    FINISHED_UNTIL_ANY('F', "Finished until any activity"),
    FINISHED_UNTIL_AUTHOR('H', "Finished until %s activity"),
    FINISHED_UNTIL_FILES('I', "Finished until file activity"),
    FINISHED_UNTIL_POKE('K', "Finished until poked"),
    REWORKED_UNTIL_ANY('R', "Rework done until any activity"),
    REWORKED_UNTIL_AUTHOR('T', "Rework done until %s activity"),
    REWORKED_UNTIL_FILES('E', "Rework done until file activity"),
    REWORKED_UNTIL_POKE('O', "Rework done until poked"),
    COMPLETED('C', "Completed");

    private static final String DEFAULT_AUTHOR_ROLE = "Author";

    private static final Map<Character, AssignmentState> BY_CODE = new HashMap<Character, AssignmentState>();

    static {
        for (AssignmentState state : values()) {
            // A duplicate code fails class loading instead of letting fromCharacter return the
            // wrong state.
            if (BY_CODE.put(state.code, state) != null) {
                throw new IllegalStateException("Duplicate assignment state code " + state.code);
            }
        }
    }

    private final char code;
    private final String description;

    AssignmentState(char code, String description) {
        this.code = code;
        this.description = description;
    }

    public char charValue() {
        return code;
    }

    public Character toCharacter() {
        return code;
    }

    /** The character code as a number, so a state can be referenced by review events. */
    @Override
    public Integer getId() {
        // For example 'N' gives 78.
        return (int) code;
    }

    /**
     * Returns null for an unknown code or for null.
     */
    public static AssignmentState fromCharacter(Character code) {
        return BY_CODE.get(code);
    }

    public boolean isWaiting() {
        return this == WAITING_FOR_ANY || this == WAITING_FOR_AUTHOR || this == WAITING_FOR_FILES || this == WAITING_FOR_POKE;
    }

    public boolean isFinished() {
        return this == FINISHED_UNTIL_ANY || this == FINISHED_UNTIL_AUTHOR || this == FINISHED_UNTIL_FILES || this == FINISHED_UNTIL_POKE;
    }

    public boolean isReworked() {
        return this == REWORKED_UNTIL_ANY || this == REWORKED_UNTIL_AUTHOR || this == REWORKED_UNTIL_FILES || this == REWORKED_UNTIL_POKE;
    }

    /**
     * @return the activity that brings a waiting, finished or reworked participant back; null for
     *         the other states
     */
    public ActivityType getActivityType() {
        // Linear search over the activity types; NEW, ACTIVE and COMPLETED belong to none and give
        // null.
        for (ActivityType activityType : ActivityType.values()) {
            if (activityType.getAssignmentWaitState() == this || activityType.getAssignmentFinishState() == this
                    || activityType.getAssignmentReworkState() == this) {
                return activityType;
            }
        }
        return null;
    }

    /**
     * @return true when only the author's activity brings the participant back
     */
    public boolean dependsOnAuthor() {
        // These are exactly the three states of ActivityType.Author.
        return this == WAITING_FOR_AUTHOR || this == FINISHED_UNTIL_AUTHOR || this == REWORKED_UNTIL_AUTHOR;
    }

    public String getDescription(boolean reviewCompleted) {
        return getDescription(DEFAULT_AUTHOR_ROLE, reviewCompleted);
    }

    /**
     * @param authorRoleName name of the author role, or null for the default name
     * @param reviewCompleted once the review is completed, every participant is shown as completed
     */
    public String getDescription(String authorRoleName, boolean reviewCompleted) {
        // Checked first, so the stored state is not shown once the review is completed.
        if (reviewCompleted) {
            return COMPLETED.description;
        }
        // Only the author states contain %s; String.format ignores the extra argument for the
        // others, so a description must hold no other format specifier.
        return String.format(description, authorRoleName != null ? authorRoleName : DEFAULT_AUTHOR_ROLE);
    }
}
