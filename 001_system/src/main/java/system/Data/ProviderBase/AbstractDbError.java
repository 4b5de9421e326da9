package system.Data.ProviderBase;

import java.sql.SQLException;

import clr.compiler.ITypeable;

/**
 * One error reported by the JDBC driver: the message, vendor error code and SQL state of a
 * SQLException, and the data source of the connection it came from.
 */
public abstract class AbstractDbError extends system.Object {
    private String message;
    private int errorCode;
    private String sqlState;
    private String source;

    /**
     * The fields are read once here; a null connection leaves the source null.
     */
    protected AbstractDbError(SQLException e, AbstractDBConnection connection) {
        message = e.getMessage();
        errorCode = e.getErrorCode();
        sqlState = e.getSQLState();
        // get_DataSource may itself return null, as OleDbConnection does when the driver cannot
        // tell the URL.
        source = connection == null ? null : connection.get_DataSource();
    }

    protected AbstractDbError(ITypeable typeable) {
        super(typeable);
    }

    protected String get_DbMessage() {
        return message;
    }

    protected int get_DbErrorCode() {
        return errorCode;
    }

    protected String get_DbSource() {
        return source;
    }

    protected String get_DbSQLState() {
        return sqlState;
    }
}
