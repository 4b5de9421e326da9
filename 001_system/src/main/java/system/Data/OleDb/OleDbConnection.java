package system.Data.OleDb;

import java.sql.SQLException;
import system.Data.ProviderBase.AbstractDBConnection;

/**
 * An OLE DB connection, run on a JDBC connection.
 */
public final class OleDbConnection extends AbstractDBConnection {
    /**
     * The base class keeps the JDBC connection and hands it out through get_JdbcConnection.
     */
    public OleDbConnection(java.sql.Connection jdbcConnection) {
        super(jdbcConnection);
    }

    /** The JDBC URL of the database; null when the driver cannot tell it. */
    public String get_DataSource() {
        try {
            return get_JdbcConnection().getMetaData().getURL();
        } catch (SQLException e) {
            return null;
        }
    }
}
