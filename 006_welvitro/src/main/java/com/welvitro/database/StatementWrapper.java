package com.welvitro.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Passes every call on to the wrapped statement. A statement made by a ConnectionWrapper hands
 * its result sets to that connection for wrapping and reports it as its connection.
 */
public class StatementWrapper implements Statement {

    protected final Statement inner;
    private final ConnectionWrapper connection;
    /** The outermost statement that wraps this one; the result sets are registered under it. */
    private Statement owner = this;

    public StatementWrapper(Statement inner) {
        this(inner, null);
    }

    StatementWrapper(Statement inner, ConnectionWrapper connection) {
        this.inner = inner;
        this.connection = connection;
    }

    /**
     * Tells the statement made by the connection layer that hands out {@code outer} (the first
     * such one inside it) which outer statement the caller holds.
     */
    static void bindOwner(Statement outer) {
        for (Statement s = outer; s instanceof StatementWrapper; s = ((StatementWrapper) s).inner) {
            if (((StatementWrapper) s).connection != null) {
                ((StatementWrapper) s).owner = outer;
                return;
            }
        }
    }

    protected ResultSet wrapResultSet(ResultSet resultSet) {
        if (connection == null || resultSet == null) {
            return resultSet;
        }
        return connection.wrap(resultSet, owner);
    }

    @Override
    public Connection getConnection() throws SQLException {
        return connection != null ? connection : inner.getConnection();
    }

    @Override
    public void addBatch(String a0) throws SQLException {
        inner.addBatch(a0);
    }

    @Override
    public void cancel() throws SQLException {
        inner.cancel();
    }

    @Override
    public void clearBatch() throws SQLException {
        inner.clearBatch();
    }

    @Override
    public void clearWarnings() throws SQLException {
        inner.clearWarnings();
    }

    @Override
    public void close() throws SQLException {
        inner.close();
    }

    @Override
    public void closeOnCompletion() throws SQLException {
        inner.closeOnCompletion();
    }

    @Override
    public String enquoteIdentifier(String a0, boolean a1) throws SQLException {
        return inner.enquoteIdentifier(a0, a1);
    }

    @Override
    public String enquoteLiteral(String a0) throws SQLException {
        return inner.enquoteLiteral(a0);
    }

    @Override
    public String enquoteNCharLiteral(String a0) throws SQLException {
        return inner.enquoteNCharLiteral(a0);
    }

    @Override
    public boolean execute(String a0, int[] a1) throws SQLException {
        return inner.execute(a0, a1);
    }

    @Override
    public boolean execute(String a0, String[] a1) throws SQLException {
        return inner.execute(a0, a1);
    }

    @Override
    public boolean execute(String a0, int a1) throws SQLException {
        return inner.execute(a0, a1);
    }

    @Override
    public boolean execute(String a0) throws SQLException {
        return inner.execute(a0);
    }

    @Override
    public int[] executeBatch() throws SQLException {
        return inner.executeBatch();
    }

    @Override
    public long[] executeLargeBatch() throws SQLException {
        return inner.executeLargeBatch();
    }

    @Override
    public long executeLargeUpdate(String a0, int[] a1) throws SQLException {
        return inner.executeLargeUpdate(a0, a1);
    }

    @Override
    public long executeLargeUpdate(String a0, String[] a1) throws SQLException {
        return inner.executeLargeUpdate(a0, a1);
    }

    @Override
    public long executeLargeUpdate(String a0, int a1) throws SQLException {
        return inner.executeLargeUpdate(a0, a1);
    }

    @Override
    public long executeLargeUpdate(String a0) throws SQLException {
        return inner.executeLargeUpdate(a0);
    }

    @Override
    public ResultSet executeQuery(String a0) throws SQLException {
        return wrapResultSet(inner.executeQuery(a0));
    }

    @Override
    public int executeUpdate(String a0, int[] a1) throws SQLException {
        return inner.executeUpdate(a0, a1);
    }

    @Override
    public int executeUpdate(String a0, String[] a1) throws SQLException {
        return inner.executeUpdate(a0, a1);
    }

    @Override
    public int executeUpdate(String a0, int a1) throws SQLException {
        return inner.executeUpdate(a0, a1);
    }

    @Override
    public int executeUpdate(String a0) throws SQLException {
        return inner.executeUpdate(a0);
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return inner.getFetchDirection();
    }

    @Override
    public int getFetchSize() throws SQLException {
        return inner.getFetchSize();
    }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException {
        return wrapResultSet(inner.getGeneratedKeys());
    }

    @Override
    public long getLargeMaxRows() throws SQLException {
        return inner.getLargeMaxRows();
    }

    @Override
    public long getLargeUpdateCount() throws SQLException {
        return inner.getLargeUpdateCount();
    }

    @Override
    public int getMaxFieldSize() throws SQLException {
        return inner.getMaxFieldSize();
    }

    @Override
    public int getMaxRows() throws SQLException {
        return inner.getMaxRows();
    }

    @Override
    public boolean getMoreResults() throws SQLException {
        return inner.getMoreResults();
    }

    @Override
    public boolean getMoreResults(int a0) throws SQLException {
        return inner.getMoreResults(a0);
    }

    @Override
    public int getQueryTimeout() throws SQLException {
        return inner.getQueryTimeout();
    }

    @Override
    public ResultSet getResultSet() throws SQLException {
        return wrapResultSet(inner.getResultSet());
    }

    @Override
    public int getResultSetConcurrency() throws SQLException {
        return inner.getResultSetConcurrency();
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        return inner.getResultSetHoldability();
    }

    @Override
    public int getResultSetType() throws SQLException {
        return inner.getResultSetType();
    }

    @Override
    public int getUpdateCount() throws SQLException {
        return inner.getUpdateCount();
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        return inner.getWarnings();
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException {
        return inner.isCloseOnCompletion();
    }

    @Override
    public boolean isClosed() throws SQLException {
        return inner.isClosed();
    }

    @Override
    public boolean isPoolable() throws SQLException {
        return inner.isPoolable();
    }

    @Override
    public boolean isSimpleIdentifier(String a0) throws SQLException {
        return inner.isSimpleIdentifier(a0);
    }

    @Override
    public boolean isWrapperFor(Class<?> a0) throws SQLException {
        return inner.isWrapperFor(a0);
    }

    @Override
    public void setCursorName(String a0) throws SQLException {
        inner.setCursorName(a0);
    }

    @Override
    public void setEscapeProcessing(boolean a0) throws SQLException {
        inner.setEscapeProcessing(a0);
    }

    @Override
    public void setFetchDirection(int a0) throws SQLException {
        inner.setFetchDirection(a0);
    }

    @Override
    public void setFetchSize(int a0) throws SQLException {
        inner.setFetchSize(a0);
    }

    @Override
    public void setLargeMaxRows(long a0) throws SQLException {
        inner.setLargeMaxRows(a0);
    }

    @Override
    public void setMaxFieldSize(int a0) throws SQLException {
        inner.setMaxFieldSize(a0);
    }

    @Override
    public void setMaxRows(int a0) throws SQLException {
        inner.setMaxRows(a0);
    }

    @Override
    public void setPoolable(boolean a0) throws SQLException {
        inner.setPoolable(a0);
    }

    @Override
    public void setQueryTimeout(int a0) throws SQLException {
        inner.setQueryTimeout(a0);
    }

    @Override
    public <T> T unwrap(Class<T> a0) throws SQLException {
        return inner.unwrap(a0);
    }
}
