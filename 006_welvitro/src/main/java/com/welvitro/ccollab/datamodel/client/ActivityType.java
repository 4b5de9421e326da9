package com.welvitro.ccollab.datamodel.client;

/**
 * Kind of activity a participant who finished or waits wants to be brought back by.
 */
public enum ActivityType {
    /**
     * Each activity owns one wait, one finish and one rework state, and no state belongs to two
     * activities; AssignmentState.getActivityType checks these three per constant and returns the
     * first match.
     */
    Any("Any Activity", AssignmentState.WAITING_FOR_ANY, AssignmentState.FINISHED_UNTIL_ANY, AssignmentState.REWORKED_UNTIL_ANY) {
        @Override
        public <T> T accept(IActivityTypeVisitor<T> visitor) {
            return visitor.visitAny();
        }
    },
    /**
     * No fixed display name: getDisplayName builds it from the template's author role, for example
     * "Author" gives "Author Activity".
     */
    Author(null, AssignmentState.WAITING_FOR_AUTHOR, AssignmentState.FINISHED_UNTIL_AUTHOR, AssignmentState.REWORKED_UNTIL_AUTHOR) {
        @Override
        public <T> T accept(IActivityTypeVisitor<T> visitor) {
            return visitor.visitAuthor();
        }
    },
    File("File Activity", AssignmentState.WAITING_FOR_FILES, AssignmentState.FINISHED_UNTIL_FILES, AssignmentState.REWORKED_UNTIL_FILES) {
        @Override
        public <T> T accept(IActivityTypeVisitor<T> visitor) {
            return visitor.visitFile();
        }
    },
    Poke("Poke", AssignmentState.WAITING_FOR_POKE, AssignmentState.FINISHED_UNTIL_POKE, AssignmentState.REWORKED_UNTIL_POKE) {
        @Override
        public <T> T accept(IActivityTypeVisitor<T> visitor) {
            return visitor.visitPoke();
        }
    };

    /**
     * One method per constant, so adding a constant needs a method here and in every visitor.
     */
    public interface IActivityTypeVisitor<T> {
        T visitAny();

        T visitAuthor();

        T visitFile();

        T visitPoke();
    }

    /** null where the name is made from the author role's name */
    private final String displayName;
    private final AssignmentState waitState;
    private final AssignmentState finishState;
    private final AssignmentState reworkState;

    ActivityType(String displayName, AssignmentState waitState, AssignmentState finishState, AssignmentState reworkState) {
        this.displayName = displayName;
        this.waitState = waitState;
        this.finishState = finishState;
        this.reworkState = reworkState;
    }

    public abstract <T> T accept(IActivityTypeVisitor<T> visitor);

    /**
     * @param authorRoleName the name the review's template gives the author role
     */
    public String getDisplayName(String authorRoleName) {
        return displayName != null ? displayName : authorRoleName + " Activity";
    }

    /** state of a participant who waits for this activity */
    public AssignmentState getAssignmentWaitState() {
        return waitState;
    }

    /** state of a participant who finished until this activity */
    public AssignmentState getAssignmentFinishState() {
        return finishState;
    }

    /** state of an author who finished rework until this activity */
    public AssignmentState getAssignmentReworkState() {
        return reworkState;
    }
}
