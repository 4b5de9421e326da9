package com.welvitro.ccollab.datamodel;

/**
 * A user tried a review workflow step that the user is not allowed to take.
 */
public class WorkflowPermissionException extends WorkflowException {

    /**
     * Extends WorkflowException, so handlers of that type also catch permission failures.
     */
    public WorkflowPermissionException(String message) {
        super(message);
    }
}
