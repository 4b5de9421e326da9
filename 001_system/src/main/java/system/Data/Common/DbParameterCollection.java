package system.Data.Common;

/**
 * Base of the provider classes that hold the parameters of a DbCommand.
 */
public abstract class DbParameterCollection extends system.MarshalByRefObject {
}
