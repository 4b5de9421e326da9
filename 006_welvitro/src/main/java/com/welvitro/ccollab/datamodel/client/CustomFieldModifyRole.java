/*
 * Lists who may modify a custom field, each role with a numeric form value and a display name, and
 * decides through isAllowToModify whether a participant may change a field belonging to a target
 * user. Lookups go by constant name or by numeric value. The nested enum offers a subset of the
 * same roles and numbers, without lookups or checks.
 */
package com.welvitro.ccollab.datamodel.client;

public enum CustomFieldModifyRole {

    ANY(1, "Any Participant"),
    ASSIGNED(2, "Assigned Participant"),
    AUTHOR(3, "Author"),
    MODERATOR(4, "Moderator"),
    AUTHOR_MODERATOR(5, "Author or Moderator"),
    AUTHOR_ASSIGNED(6, "Author or Assigned Participant"),
    MODERATOR_ASSIGNED(7, "Moderator or Assigned Participant"),
    REVIEWER(8, "Reviewer");

    public static final String USER_HAVE_NO_PERMISSION_TO_MODIFY = "You do not have permission to modify another participant's custom field";

    private int htmlValue;
    private String htmlName;

    private CustomFieldModifyRole(int htmlValue, String name) {
        this.htmlValue = htmlValue;
        this.htmlName = name;
    }

    /**
     * Compares against the constant name, not the display name: "author_moderator" finds
     * AUTHOR_MODERATOR, while "Author or Moderator" returns null, as does a null name.
     */
    public static CustomFieldModifyRole getByName(String name) {
        for (CustomFieldModifyRole role : values()) {
            if (role.name().equalsIgnoreCase(name)) {
                return role;
            }
        }

        return null;
    }

    /**
     * Linear search on the numeric value; 5 gives AUTHOR_MODERATOR, and an unused value such as 9
     * gives null.
     */
    public static CustomFieldModifyRole getModifyRoleByValue(int value) {
        for (CustomFieldModifyRole itemEnum : values()) {
            if (itemEnum.getValue() == value) {
                return itemEnum;
            }
        }
        return null;
    }

    public int getValue() {
        return htmlValue;
    }

    public String getHtmlValue() {
        return String.valueOf(htmlValue);
    }

    public String getHtmlName() {
        return htmlName;
    }

    /**
     * A missing participant or target user always denies. ASSIGNED grants only when the target is
     * the participant's own user; the pure role cases look only at the participant's role, and the
     * mixed cases grant when either test passes. For example, an author editing another user's
     * field passes AUTHOR_ASSIGNED but fails ASSIGNED.
     */
    public boolean isAllowToModify(IReviewParticipant currentParticipant, IUser targetUser) {
        if (currentParticipant == null)
            return false;

        if (targetUser == null)
            return false;

        switch (this) {
            case ANY:
                return true;
            case ASSIGNED:
                return targetUser.equals(currentParticipant.getUser());
            case AUTHOR:
                return currentParticipant.getRole().isAuthor();
            case MODERATOR:
                return currentParticipant.getRole().isModerator();
            case AUTHOR_MODERATOR:
                return currentParticipant.getRole().isModerator() || currentParticipant.getRole().isAuthor();
            case AUTHOR_ASSIGNED:
                return currentParticipant.getRole().isAuthor() || targetUser.equals(currentParticipant.getUser());
            case MODERATOR_ASSIGNED:
                return currentParticipant.getRole().isModerator() || targetUser.equals(currentParticipant.getUser());
            case REVIEWER:
                return currentParticipant.getRole().isReviewer();
            // Every constant has a case above, so this branch is reached only by a constant added
            // without one, which would then be allowed.
            default:
                return true;
        }
    }

    public enum ReviewDefectChecklistCustomFieldModifyRole {

        ANY(1, "Any Participant"),
        AUTHOR(3, "Author"),
        MODERATOR(4, "Moderator"),
        AUTHOR_MODERATOR(5, "Author or Moderator"),
        REVIEWER(8, "Reviewer");

        private int htmlValue;
        private String htmlName;

        ReviewDefectChecklistCustomFieldModifyRole(int htmlValue, String name) {
            this.htmlValue = htmlValue;
            this.htmlName = name;
        }

        public String getHtmlValue() {
            return String.valueOf(htmlValue);
        }

        public String getHtmlName() {
            return htmlName;
        }

    }

}
