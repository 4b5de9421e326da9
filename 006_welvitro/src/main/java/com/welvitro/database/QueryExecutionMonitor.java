package com.welvitro.database;

/**
 * Told about each SQL execution on a monitored connection and how long it took.
 */
public interface QueryExecutionMonitor {

    /**
     * Gets each execution's SQL text and its duration in milliseconds.
     */
    void queryExecuted(String sql, long elapsedMillis);
}
