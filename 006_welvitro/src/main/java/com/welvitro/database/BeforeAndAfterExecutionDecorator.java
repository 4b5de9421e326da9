package com.welvitro.database;

import java.sql.SQLException;

/**
 * Called around each execution of a statement; what beforeExecute returns is handed to
 * afterExecute for the same execution.
 */
public interface BeforeAndAfterExecutionDecorator<T> {

    T beforeExecute(String sql);

    void afterExecute(T beforeResult, String sql);

    /** Runs one execution of sql between beforeExecute and afterExecute. */
    default <R> R around(String sql, Execution<R> execution) throws SQLException {
        T beforeResult = beforeExecute(sql);
        // afterExecute runs in finally, so failed executions are reported too; if beforeExecute
        // throws, neither the execution nor afterExecute runs.
        try {
            return execution.run();
        } finally {
            afterExecute(beforeResult, sql);
        }
    }

    interface Execution<R> {
        R run() throws SQLException;
    }
}
