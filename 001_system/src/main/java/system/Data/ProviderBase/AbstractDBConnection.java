package system.Data.ProviderBase;

import system.Data.Common.DbConnection;

/**
 * Base of the providers' connections, which run on a JDBC connection.
 */
public abstract class AbstractDBConnection extends DbConnection {
    private final java.sql.Connection _jdbcConnection;

    /**
     * Kept as given and never replaced; subclasses read it through get_JdbcConnection.
     */
    protected AbstractDBConnection(java.sql.Connection jdbcConnection) {
        _jdbcConnection = jdbcConnection;
    }

    /** The JDBC connection the provider runs its statements on. */
    public java.sql.Connection get_JdbcConnection() {
        return _jdbcConnection;
    }
}
