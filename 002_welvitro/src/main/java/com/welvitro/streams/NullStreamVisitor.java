/*
 * Supplies a stateless IStreamVisitor that consumes elements without using them and never aborts a
 * stream.
 */
package com.welvitro.streams;

import java.io.IOException;

public class NullStreamVisitor<E> implements IStreamVisitor<E> {
    /**
     * Visitor accepts all elements forever.
     */
    @Override
    public boolean accept(E element) throws IOException {
        return true;
    }

    /**
     * Holds no state, so both normal and aborted closes are ignored.
     */
    @Override
    public void acceptClosed(boolean aborted) {
    }
}
