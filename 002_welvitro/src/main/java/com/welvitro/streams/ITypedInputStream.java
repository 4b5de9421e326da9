package com.welvitro.streams;

import java.io.IOException;

/**
 * A stream of objects read one at a time.
 */
public interface ITypedInputStream<T> {

    /** The next element, or null at the end of the stream. */
    T read() throws IOException;

    /**
     * Array and iterator streams do nothing here; a buffered stream also drops its read-ahead.
     */
    void close() throws IOException;
}
