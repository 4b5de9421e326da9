package com.welvitro.database;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs the decorator around each execution of the wrapped callable statement, with the SQL
 * it was prepared from.
 */
public class BeforeAndAfterExecutionCallableStatementDecorator<T> extends CallableStatementWrapper {

    private final String sql;
    private final BeforeAndAfterExecutionDecorator<T> decorator;

    public BeforeAndAfterExecutionCallableStatementDecorator(CallableStatement inner, String sql, BeforeAndAfterExecutionDecorator<T> decorator) {
        super(inner);
        this.sql = sql;
        this.decorator = decorator;
    }

    @Override
    public boolean execute() throws SQLException {
        T beforeResult = decorator.beforeExecute(sql);
        try {
            return super.execute();
        } finally {
            decorator.afterExecute(beforeResult, sql);
        }
    }

    @Override
    public ResultSet executeQuery() throws SQLException {
        T beforeResult = decorator.beforeExecute(sql);
        try {
            return super.executeQuery();
        } finally {
            decorator.afterExecute(beforeResult, sql);
        }
    }

    @Override
    public int executeUpdate() throws SQLException {
        T beforeResult = decorator.beforeExecute(sql);
        try {
            return super.executeUpdate();
        } finally {
            decorator.afterExecute(beforeResult, sql);
        }
    }

    @Override
    public long executeLargeUpdate() throws SQLException {
        T beforeResult = decorator.beforeExecute(sql);
        try {
            return super.executeLargeUpdate();
        } finally {
            decorator.afterExecute(beforeResult, sql);
        }
    }

    @Override
    public int[] executeBatch() throws SQLException {
        T beforeResult = decorator.beforeExecute(sql);
        try {
            return super.executeBatch();
        } finally {
            decorator.afterExecute(beforeResult, sql);
        }
    }

    @Override
    public long[] executeLargeBatch() throws SQLException {
        T beforeResult = decorator.beforeExecute(sql);
        try {
            return super.executeLargeBatch();
        } finally {
            decorator.afterExecute(beforeResult, sql);
        }
    }
}
