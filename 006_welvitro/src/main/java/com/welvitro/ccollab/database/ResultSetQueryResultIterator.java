package com.welvitro.ccollab.database;

import com.welvitro.database.IDatabaseDialect;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Streams the rows of a JDBC result set, each column turned into a simple Java value by the
 * dialect. Closing it closes the result set and its statement.
 */
public class ResultSetQueryResultIterator implements IQueryResultStream {

    private static final Log log = LogFactory.getLog(ResultSetQueryResultIterator.class);

    private final ResultSet resultSet;
    private final IDatabaseDialect dialect;

    public ResultSetQueryResultIterator(ResultSet resultSet, IDatabaseDialect dialect) {
        this.resultSet = resultSet;
        this.dialect = dialect;
    }

    @Override
    public Object[] read() {
        try {
            // A null result set acts as an empty result.
            if (resultSet == null || !resultSet.next()) {
                return null;
            }
            // The column count is read for each row; JDBC columns are 1-based, hence k + 1.
            int columns = resultSet.getMetaData().getColumnCount();
            Object[] row = new Object[columns];
            for (int k = 0; k < columns; k++) {
                row[k] = dialect.convertJdbcToSimpleType(resultSet.getObject(k + 1));
            }
            return row;
        } catch (SQLException e) {
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void close() {
        if (resultSet == null) {
            return;
        }
        try {
            // The statement is fetched before the result set is closed, since a closed result set
            // cannot be asked for it.
            Statement statement = resultSet.getStatement();
            resultSet.close();
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException e) {
            // Close failures are only logged, so close never throws.
            log.warn("Exception closing result set.", e);
        }
    }

    @Override
    public String[] getColumnNames() {
        try {
            ResultSetMetaData meta = resultSet.getMetaData();
            String[] names = new String[meta.getColumnCount()];
            for (int k = 0; k < names.length; k++) {
                // Labels reflect column aliases, unlike plain column names.
                names[k] = meta.getColumnLabel(k + 1);
            }
            return names;
        } catch (SQLException e) {
            throw new CollaboratorDatabaseException(e);
        }
    }
}
