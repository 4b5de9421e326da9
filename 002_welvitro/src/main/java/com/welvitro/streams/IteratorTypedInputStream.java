package com.welvitro.streams;

import java.util.Iterator;

/**
 * Reads the elements of a collection one by one; null marks the end.
 */
public class IteratorTypedInputStream<T> implements ITypedInputStream<T> {

    private final Iterator<? extends T> iterator;

    public IteratorTypedInputStream(Iterable<? extends T> elements) {
        // The iterator is taken once here; a null element in the collection reads as the end.
        this.iterator = elements.iterator();
    }

    @Override
    public T read() {
        return iterator.hasNext() ? iterator.next() : null;
    }

    @Override
    public void close() {
    }
}
