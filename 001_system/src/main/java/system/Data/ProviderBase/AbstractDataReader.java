package system.Data.ProviderBase;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import system.Data.Common.DbCommand;
import system.Data.Common.DbDataReader;
import system.Runtime.Remoting.Proxies.RealProxy;

/**
 * Base of the providers' data readers over the JDBC results of a command. The command text is
 * run on the command's connection when the results are first needed.
 */
public abstract class AbstractDataReader extends DbDataReader {
    protected DbCommand _command;
    /**
     * Null until the first get_Results call runs the query.
     */
    private ResultSet _results;

    protected AbstractDataReader(DbCommand command) {
        _command = command;
    }

    protected AbstractDataReader(RealProxy proxy, boolean isTransparentProxy) {
        super(proxy, isTransparentProxy);
    }

    protected AbstractDataReader(clr.compiler.ITypeable t) {
        super(t);
    }

    /** The rows of the command, read forward only. */
    protected ResultSet get_Results() throws SQLException {
        // The query runs only once; later calls return the same ResultSet, already advanced by
        // earlier reads.
        if (_results == null) {
            // The command's connection must be an AbstractDBConnection, or the cast throws
            // ClassCastException.
            java.sql.Connection jdbc = ((AbstractDBConnection) _command.get_Connection$LSystem_Data_Common_DbConnection$$$DbCommand$$()).get_JdbcConnection();
            _results = jdbc.createStatement().executeQuery(_command.get_CommandText());
        }
        return _results;
    }

    /** The provider's exception for a JDBC error. */
    protected abstract Throwable CreateException(String message, SQLException e);

    /** The provider's exception for an I/O error while reading a column. */
    protected abstract Throwable CreateException(IOException e);

    /**
     * Uses the SQLException's own message.
     */
    protected final Throwable CreateException(SQLException e) {
        return CreateException(e.getMessage(), e);
    }

    /** The provider's name of the column's data type. */
    public abstract String GetDataTypeName(int columnIndex);

    /** The provider's type code for a java.sql.Types code. */
    protected abstract int GetProviderType(int jdbcType);
}
