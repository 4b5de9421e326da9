package com.welvitro.ccollab.datamodel;

/**
 * The review has fewer participants in total than its roles require.
 */
public class InsufficientParticipantsViolation extends ParticipantConstraintViolation {
    private final int minimum;

    public InsufficientParticipantsViolation(int minimum) {
        this.minimum = minimum;
    }

    @Override
    public String getMessage() {
        // Minimum 1 gives "at least 1 participant."; 0 or 3 take the plural.
        return "The review needs at least " + minimum + (minimum == 1 ? " participant." : " participants.");
    }
}
