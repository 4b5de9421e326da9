package com.welvitro.ccollab.database;

/**
 * A database operation of the collaborator database failed.
 */
public class CollaboratorDatabaseException extends RuntimeException {

    /**
     * Unchecked, so JDBC SQLExceptions can pass through stream methods that declare none.
     */
    public CollaboratorDatabaseException(Throwable cause) {
        super(cause);
    }

    public CollaboratorDatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
