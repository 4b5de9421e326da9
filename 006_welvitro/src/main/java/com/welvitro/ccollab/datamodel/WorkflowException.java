package com.welvitro.ccollab.datamodel;

/**
 * A review workflow step cannot be carried out, e.g. a phase change that the review's state does
 * not allow.
 */
public class WorkflowException extends DataModelException {

    public WorkflowException(String message) {
        super(message);
    }

    /**
     * Lets another failure be thrown and caught as a workflow error.
     */
    public WorkflowException(Throwable cause) {
        super(cause);
    }
}
