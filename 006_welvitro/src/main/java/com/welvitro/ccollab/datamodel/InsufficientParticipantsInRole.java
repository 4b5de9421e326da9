package com.welvitro.ccollab.datamodel;

/**
 * A role has fewer participants than its minimum.
 */
public class InsufficientParticipantsInRole extends ParticipantConstraintViolation {
    private final String roleName;
    private final int minimum;
    private final int actual;

    public InsufficientParticipantsInRole(String roleName, int minimum, int actual) {
        this.roleName = roleName;
        this.minimum = minimum;
        this.actual = actual;
    }

    @Override
    public String getMessage() {
        // Only the minimum decides the plural. Minimum 2 with actual 1 reads "needs at least 2
        // participants but has 1."
        return "The role " + roleName + " needs at least " + minimum + " participant" + (minimum == 1 ? "" : "s")
                + " but has " + actual + ".";
    }
}
