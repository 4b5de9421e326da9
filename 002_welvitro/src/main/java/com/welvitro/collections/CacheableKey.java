package com.welvitro.collections;

/**
 * A cache key for values of type T. Keys with equal unique ids are equal, so they find the same
 * cached value; the cost is the key's weight against the cache's limit.
 */
public abstract class CacheableKey<T> {

    /** The weight of the cached value, e.g. its size in bytes or 1 per entry. */
    public abstract long getCost();

    /** Identifies the value: keys with equal ids stand for the same value. */
    public abstract Object getUniqueId();

    @Override
    public boolean equals(Object other) {
        // Comparing exact classes keeps keys of different subclasses with equal ids apart, and
        // keeps equals symmetric.
        return other != null && other.getClass() == getClass()
                && getUniqueId().equals(((CacheableKey<?>) other).getUniqueId());
    }

    @Override
    public int hashCode() {
        // A null unique id throws NullPointerException here and in equals.
        return getUniqueId().hashCode();
    }
}
