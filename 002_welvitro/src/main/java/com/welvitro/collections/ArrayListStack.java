package com.welvitro.collections;

import java.util.ArrayList;

/**
 * A last-in first-out stack on an array list.
 */
public class ArrayListStack<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    public ArrayListStack() {
        super();
    }

    public ArrayListStack(int initialCapacity) {
        super(initialCapacity);
    }

    public void push(T element) {
        // The top is the end of the list, so push and pop run in constant time and get(size() - 1)
        // peeks.
        add(element);
    }

    /** Removes and returns the top element; throws IndexOutOfBoundsException when empty. */
    public T pop() {
        return remove(size() - 1);
    }
}
