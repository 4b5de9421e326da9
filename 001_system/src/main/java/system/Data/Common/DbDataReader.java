package system.Data.Common;

/**
 * Base of the provider classes that read the rows a DbCommand returns, forward only.
 */
public abstract class DbDataReader extends system.MarshalByRefObject {
}
