package com.welvitro.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

/**
 * Reports every SQL execution on the connection, with its duration, to a QueryExecutionMonitor.
 */
public class MonitoringConnectionWrapper extends ConnectionWrapper {

    private final BeforeAndAfterExecutionDecorator<Long> timingDecorator;

    public MonitoringConnectionWrapper(final QueryExecutionMonitor monitor, Connection inner) {
        super(inner);
        // One decorator serves every statement; the start time travels through beforeResult, so
        // concurrent executions share no state.
        this.timingDecorator = new BeforeAndAfterExecutionDecorator<Long>() {
            @Override
            public Long beforeExecute(String sql) {
                return System.currentTimeMillis();
            }

            @Override
            public void afterExecute(Long startMillis, String sql) {
                // Runs after failed executions too; the time is wall-clock, so a clock change
                // during a query skews the duration.
                monitor.queryExecuted(sql, System.currentTimeMillis() - startMillis);
            }
        };
    }

    @Override
    protected Statement wrap(Statement statement) {
        // super.wrap runs first, so timing is the outer layer and includes the base wrapper's
        // work.
        return new BeforeAndAfterExecutionStatementDecorator<Long>(super.wrap(statement), timingDecorator);
    }

    @Override
    protected PreparedStatement wrap(PreparedStatement preparedStatement, String sql) {
        return new BeforeAndAfterExecutionPreparedStatementDecorator<Long>(super.wrap(preparedStatement, sql), sql, timingDecorator);
    }

    @Override
    protected CallableStatement wrap(CallableStatement callableStatement, String sql) {
        return new BeforeAndAfterExecutionCallableStatementDecorator<Long>(super.wrap(callableStatement, sql), sql, timingDecorator);
    }
}
