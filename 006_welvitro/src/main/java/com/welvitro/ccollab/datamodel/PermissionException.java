package com.welvitro.ccollab.datamodel;

/**
 * A user is not allowed to perform an operation on a data model object.
 */
public class PermissionException extends Exception {

    /**
     * Checked exception; Review.reject throws it with the whyIsNotAllowed text.
     */
    public PermissionException(String message) {
        super(message);
    }
}
