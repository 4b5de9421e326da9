package com.welvitro.database;

/**
 * Called around each execution of a statement; what beforeExecute returns is handed to
 * afterExecute for the same execution.
 */
public interface BeforeAndAfterExecutionDecorator<T> {

    T beforeExecute(String sql);

    void afterExecute(T beforeResult, String sql);
}
