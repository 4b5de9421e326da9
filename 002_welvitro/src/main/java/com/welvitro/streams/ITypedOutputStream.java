package com.welvitro.streams;

import java.io.IOException;

/**
 * A sink of values of one type; the counterpart of {@link ITypedInputStream}.
 */
public interface ITypedOutputStream<T> {

    /**
     * No value is reserved here as an end marker, unlike null for read.
     */
    void write(T value) throws IOException;

    void close() throws IOException;
}
