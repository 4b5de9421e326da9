package com.welvitro.streams;

/**
 * Reads the elements of an array one by one; null marks the end.
 */
public class ArrayTypedInputStream<T> implements ITypedInputStream<T> {

    private final T[] elements;
    private int next;

    public ArrayTypedInputStream(T[] elements) {
        this.elements = elements;
    }

    @Override
    public T read() {
        // A null element in the array reads as the end, and later elements are never returned.
        return next < elements.length ? elements[next++] : null;
    }

    @Override
    public void close() {
    }
}
