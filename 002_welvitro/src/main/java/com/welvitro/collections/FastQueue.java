package com.welvitro.collections;

import java.util.NoSuchElementException;

/**
 * A first-in first-out queue of fixed capacity, kept in a ring buffer.
 */
public class FastQueue<T> {

    private final Object[] items;
    private int head;
    private int size;

    public FastQueue(int capacity) {
        if (capacity < 1) {
            throw new IllegalArgumentException("capacity must be positive: " + capacity);
        }
        items = new Object[capacity];
    }

    public int capacity() {
        return items.length;
    }

    public int size() {
        return size;
    }

    /**
     * @throws IllegalStateException when the queue is full
     */
    public void enqueue(T item) {
        if (size == items.length) {
            throw new IllegalStateException("queue is full");
        }
        // The slot after the tail wraps around: capacity 4, head 3 and size 2 write to index (3 +
        // 2) % 4 = 1.
        items[(head + size) % items.length] = item;
        size++;
    }

    /**
     * @throws NoSuchElementException when the queue is empty
     */
    @SuppressWarnings("unchecked")
    public T dequeue() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        T item = (T) items[head];
        // Clearing the slot lets the dequeued item be garbage collected.
        items[head] = null;
        head = (head + 1) % items.length;
        size--;
        return item;
    }
}
