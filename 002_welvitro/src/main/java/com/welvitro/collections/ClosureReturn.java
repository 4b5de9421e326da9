package com.welvitro.collections;

/**
 * A mutable holder, so that an anonymous class or lambda can hand a value back to the method that
 * created it.
 */
public class ClosureReturn<T> {
    private T value;

    /**
     * Holds null until set is called.
     */
    public ClosureReturn() {
    }

    public ClosureReturn(T initialValue) {
        this.value = initialValue;
    }

    /**
     * The factories let the type parameter be inferred from the assignment.
     */
    public static <T> ClosureReturn<T> create() {
        return new ClosureReturn<T>();
    }

    public static <T> ClosureReturn<T> create(T initialValue) {
        return new ClosureReturn<T>(initialValue);
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
