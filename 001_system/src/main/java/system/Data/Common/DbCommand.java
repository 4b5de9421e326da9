package system.Data.Common;

/**
 * Base of the provider classes that run an SQL statement or stored procedure on a DbConnection.
 */
public abstract class DbCommand extends system.MarshalByRefObject {
    /** The SQL text the command runs. */
    public abstract String get_CommandText();

    /** The connection the command runs on. */
    public abstract DbConnection get_Connection$LSystem_Data_Common_DbConnection$$$DbCommand$$();
}
