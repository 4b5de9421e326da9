package system.Data.OleDb;

import system.Data.Common.DbConnection;
import system.Data.Common.DbCommand;

/**
 * An SQL statement to run on an OleDbConnection.
 */
public final class OleDbCommand extends DbCommand {
    private final String _commandText;
    private final OleDbConnection _connection;

    public OleDbCommand(String cmdText, OleDbConnection connection) {
        _commandText = cmdText;
        _connection = connection;
    }

    public String get_CommandText() {
        return _commandText;
    }

    /**
     * The name keeps the base class's signature; it returns the connection given to the
     * constructor.
     */
    public DbConnection get_Connection$LSystem_Data_Common_DbConnection$$$DbCommand$$() {
        return _connection;
    }
}
