package com.welvitro.ccollab.datamodel;

/**
 * An operation on the data model cannot be carried out.
 */
public class DataModelException extends RuntimeException {

    /**
     * Unchecked, so callers of the data model need not declare it.
     */
    public DataModelException(String message) {
        super(message);
    }

    public DataModelException(Throwable cause) {
        super(cause);
    }

    public DataModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
