package system.Data.Common;

/**
 * Base of the provider classes of one parameter of a DbCommand.
 */
public abstract class DbParameter extends system.MarshalByRefObject {
}
