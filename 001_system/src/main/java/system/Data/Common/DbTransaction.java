package system.Data.Common;

/**
 * Base of the provider classes of a transaction on a DbConnection.
 */
public abstract class DbTransaction extends system.MarshalByRefObject {
}
