/*
 * Wraps a JDBC connection so that statements it hands out count executed queries and result sets
 * it hands out count rows read. Each wrapped result set is registered under its statement in a
 * multimap guarded by this wrapper's monitor. Closing a result set removes it and adds its row
 * count to the total. Closing a statement made by wrap(Statement) closes its registered result
 * sets, and closing the connection closes every one still open before closing the inner
 * connection.
 */
package com.welvitro.database;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TracingConnectionWrapper extends ConnectionWrapper {
    private static final Log LOG = LogFactory.getLog(TracingConnectionWrapper.class);

    /**
     * Null until the first result set is wrapped, and every path that reads it returns early while
     * it is null; one statement key can hold several result sets.
     */
    private Multimap<Statement, ResultSet> openResultSets = null;
    
    private int totalQueries = 0;
    private int totalRowsRead = 0;
    
    public TracingConnectionWrapper(Connection inner) {
        super(inner);
    }
    
    public int getTotalQueries() {
        return totalQueries;
    }
    
    public int getTotalRowsRead() {
        return totalRowsRead;
    }

    @Override
    protected Statement wrap(Statement statement) {
        return new InstrumentedStatementWrapper(super.wrap(statement));
    }

    @Override
    protected PreparedStatement wrap(PreparedStatement preparedStatement, String sql) {
        return new InstrumentedPreparedStatementWrapper(super.wrap(preparedStatement, sql), sql);
    }

    @Override
    protected CallableStatement wrap(CallableStatement callableStatement, String sql) {
        return new InstrumentedCallableStatementWrapper(super.wrap(callableStatement, sql), sql);
    }

    @Override
    protected ResultSet wrap(ResultSet resultSet, final Statement statement) {
        resultSet = super.wrap(resultSet, statement);
        resultSet = new ResultSetWrapper(resultSet) {
            // rowsRead keeps the furthest position reached, so scrolling back does not count rows
            // twice: next, next, previous, next moves index 1, 2, 1, 2 and leaves rowsRead at 2.
            private int rowsRead = 0;
            private int index = 0;

            @Override
            public boolean next() throws SQLException {
                boolean next = super.next();
                // index advances even when next() returns false, but rowsRead only grows on a row
                // that exists.
                index++;
                if (next)
                    rowsRead = Math.max(rowsRead, index);
                return next;
            }

            @Override
            public boolean previous() throws SQLException {
                boolean previous = super.previous();
                index--;
                return previous;
            }

            @Override
            public void close() throws SQLException {
                super.close();
                synchronized (TracingConnectionWrapper.this) {
                    if (openResultSets == null) {
                        return;
                    }
                    // Rows are added only when this result set was still registered, so closing it
                    // twice counts its rows once.
                    if (openResultSets.remove(statement, this)) {
                        if (LOG.isTraceEnabled()) {
                            LOG.trace("Read " + rowsRead + " rows from database");
                        }
                        totalRowsRead += rowsRead;
                    }
                }
            }
        };
        synchronized (this) {
            if (openResultSets == null)
                openResultSets = HashMultimap.create();
            openResultSets.put(statement, resultSet);
        }
        return resultSet;
    }

    @Override
    public void close() throws SQLException {
        synchronized (this) {
            if (openResultSets != null) {
                // Close all unclosed result sets
                Multimap<Statement, ResultSet> openResultSetsCopy = HashMultimap.create(openResultSets);
                // Each close() re-enters this same monitor, which Java allows because monitors are
                // reentrant, so holding the lock here does not block them.
                for (ResultSet resultSet : openResultSetsCopy.values()) {
                    // resultSet.close() will update 'openResultSets' so need copy here!
                    resultSet.close();
                }
                openResultSets.clear();
            }
        }
        // The inner connection closes only after the open result sets above, so the final trace
        // line includes their rows.
        super.close();
        if (LOG.isTraceEnabled()) {
            LOG.trace("Closed connection after " + totalQueries + " queries, read " + totalRowsRead + " rows");
        }
    }

    private void cleanupStatement(Statement statement) throws SQLException {
        synchronized (this) {
            if (openResultSets == null)
                return;
            // removeAll detaches these result sets before they are closed, so their own close()
            // finds nothing to remove and their rows are not added to totalRowsRead.
            for (ResultSet resultSet : openResultSets.removeAll(statement)) {
                resultSet.close();
            }
        }
    }

    /**
     * One decorator is shared by all three statement kinds; beforeExecute carries no state and
     * afterExecute adds one query.
     */
    private final BeforeAndAfterExecutionDecorator<Void> countingDecorator = new BeforeAndAfterExecutionDecorator<Void>() {
        @Override
        public Void beforeExecute(String sql) {
            return null;
        }

        @Override
        public void afterExecute(Void unused, String sql) {
            totalQueries++;
        }
    };

    private class InstrumentedStatementWrapper extends BeforeAndAfterExecutionStatementDecorator<Void> {
        public InstrumentedStatementWrapper(Statement inner) {
            super(inner, countingDecorator);
        }

        @Override
        public void close() throws SQLException {
            // Registered result sets are closed before the inner statement closes.
            cleanupStatement(this);
            super.close();
        }
    }

    /**
     * Prepared and callable wrappers count queries but do not override close(), so their result
     * sets stay registered until they are closed themselves or the connection closes.
     */
    private class InstrumentedPreparedStatementWrapper extends BeforeAndAfterExecutionPreparedStatementDecorator<Void> {
        public InstrumentedPreparedStatementWrapper(PreparedStatement inner, String sql) {
            super(inner, sql, countingDecorator);
        }
    }

    private class InstrumentedCallableStatementWrapper extends BeforeAndAfterExecutionCallableStatementDecorator<Void> {
        public InstrumentedCallableStatementWrapper(CallableStatement inner, String sql) {
            super(inner, sql, countingDecorator);
        }
    }
}
