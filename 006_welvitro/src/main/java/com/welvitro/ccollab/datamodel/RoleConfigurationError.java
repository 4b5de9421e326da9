package com.welvitro.ccollab.datamodel;

/**
 * The roles of the review template are set up so that no review can proceed.
 */
public class RoleConfigurationError extends ParticipantConstraintViolation {
    /**
     * The caller supplies the full text, and getMessage returns it unchanged.
     */
    private final String message;

    public RoleConfigurationError(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
