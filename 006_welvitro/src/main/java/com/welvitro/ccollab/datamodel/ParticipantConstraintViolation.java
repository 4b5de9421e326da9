package com.welvitro.ccollab.datamodel;

/**
 * A way in which the participants of a review break the rules of its template (too few or too
 * many in a role, nobody able to move the review on).
 */
public abstract class ParticipantConstraintViolation {

    /** Text shown to the user. */
    public abstract String getMessage();

    @Override
    public String toString() {
        // String concatenation and logging show the user message.
        return getMessage();
    }
}
