package com.welvitro.ccollab.datamodel;

/**
 * The data model was asked for something it does not support.
 */
public class DataModelNotSupportedException extends DataModelException {

    /**
     * A DataModelException, so handlers of that exception catch this too.
     */
    public DataModelNotSupportedException(String message) {
        super(message);
    }
}
