package com.welvitro.ccollab.datamodel;

/**
 * A role has more participants than its maximum.
 */
public class TooManyParticipantsInRole extends ParticipantConstraintViolation {
    private final String roleName;
    private final int maximum;
    private final int actual;

    public TooManyParticipantsInRole(String roleName, int maximum, int actual) {
        this.roleName = roleName;
        this.maximum = maximum;
        this.actual = actual;
    }

    @Override
    public String getMessage() {
        // The plural is dropped only for a maximum of 1: "at most 1 participant but has 3." but
        // "at most 2 participants but has 3.".
        return "The role " + roleName + " allows at most " + maximum + " participant" + (maximum == 1 ? "" : "s")
                + " but has " + actual + ".";
    }
}
