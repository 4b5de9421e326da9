package system.Data.ProviderBase;

import system.Data.Common.DbConnection;

/**
 * Base of the providers' connections, which run on a JDBC connection.
 */
public abstract class AbstractDBConnection extends DbConnection {
}
