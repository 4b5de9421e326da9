package com.welvitro.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs the decorator around each execution of the wrapped prepared statement, with the SQL
 * it was prepared from.
 */
public class BeforeAndAfterExecutionPreparedStatementDecorator<T> extends PreparedStatementWrapper {

    /**
     * Kept from prepare time, since these execute methods take no SQL of their own.
     */
    private final String sql;
    private final BeforeAndAfterExecutionDecorator<T> decorator;

    public BeforeAndAfterExecutionPreparedStatementDecorator(PreparedStatement inner, String sql, BeforeAndAfterExecutionDecorator<T> decorator) {
        super(inner);
        this.sql = sql;
        this.decorator = decorator;
    }

    @Override
    public boolean execute() throws SQLException {
        // super reaches the forwarding wrapper, so the inner statement runs exactly once between
        // the decorator's two calls.
        return decorator.around(sql, () -> super.execute());
    }

    @Override
    public ResultSet executeQuery() throws SQLException {
        return decorator.around(sql, () -> super.executeQuery());
    }

    @Override
    public int executeUpdate() throws SQLException {
        return decorator.around(sql, () -> super.executeUpdate());
    }

    @Override
    public long executeLargeUpdate() throws SQLException {
        return decorator.around(sql, () -> super.executeLargeUpdate());
    }

    /**
     * A whole batch counts as one execution and is reported with the prepared SQL.
     */
    @Override
    public int[] executeBatch() throws SQLException {
        return decorator.around(sql, () -> super.executeBatch());
    }

    @Override
    public long[] executeLargeBatch() throws SQLException {
        return decorator.around(sql, () -> super.executeLargeBatch());
    }
}
