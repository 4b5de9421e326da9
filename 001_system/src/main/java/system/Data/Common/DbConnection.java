package system.Data.Common;

/**
 * Base of the provider classes of an open connection to a data source.
 */
public abstract class DbConnection extends system.MarshalByRefObject {
    /** The name of the server or file the connection is made to. */
    public abstract String get_DataSource();
}
