package system.Data.Common;

/**
 * Base of the provider classes that run an SQL statement or stored procedure on a DbConnection.
 */
public abstract class DbCommand extends system.MarshalByRefObject {
}
