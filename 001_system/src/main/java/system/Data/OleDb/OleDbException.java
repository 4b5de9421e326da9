package system.Data.OleDb;

import java.sql.SQLException;
import system.Runtime.InteropServices.ExternalException;

/**
 * An error the database reported through the OLE DB provider, with one OleDbError per chained
 * SQLException.
 */
public final class OleDbException extends ExternalException {
    private final OleDbErrorCollection _errors;

    public OleDbException(String message, SQLException e, OleDbConnection connection) {
        super(message, e);
        // The collection holds one error per SQLException in the chain.
        _errors = new OleDbErrorCollection(e, connection);
    }

    public OleDbException(Throwable e, OleDbConnection connection) {
        super(e.getMessage(), e);
        // A cause that is not a SQLException is passed on as null.
        _errors = new OleDbErrorCollection(e instanceof SQLException ? (SQLException) e : null, connection);
    }

    public OleDbErrorCollection get_Errors() {
        return _errors;
    }
}
