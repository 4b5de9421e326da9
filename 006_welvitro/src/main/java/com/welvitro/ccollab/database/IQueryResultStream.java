package com.welvitro.ccollab.database;

import com.welvitro.streams.ITypedInputStream;

/**
 * Rows of a query result, read one at a time. Closing it releases what the rows come from.
 */
public interface IQueryResultStream extends ITypedInputStream<Object[]>, AutoCloseable {

    /**
     * @return the next row's column values, or null after the last row
     */
    @Override
    Object[] read();

    /**
     * Declared without checked exceptions, so try-with-resources needs no catch.
     */
    @Override
    void close();

    String[] getColumnNames();
}
