package com.welvitro.collections;

import java.util.Iterator;

/**
 * Presents an iterator as an Iterable, for use in a for-each loop. It can be iterated only once:
 * every call of iterator() hands out the same iterator.
 */
public class IterableIterator<T> implements Iterable<T> {

    private final Iterator<T> iterator;

    public IterableIterator(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        // Returns the same iterator each time, so a second for-each loop sees only what the first
        // left.
        return iterator;
    }
}
