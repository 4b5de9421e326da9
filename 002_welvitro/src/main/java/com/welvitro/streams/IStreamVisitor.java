package com.welvitro.streams;

import java.io.IOException;

/**
 * Visitor that receives stream elements one at a time and may stop the stream early.
 */
public interface IStreamVisitor<T> {
    /**
     * Returning false aborts the stream, after which acceptClosed is called with aborted set.
     */
    boolean accept(T element) throws IOException;

    /**
     * Fired when the stream is closed normally or aborted by accept.
     */
    void acceptClosed(boolean aborted);
}
