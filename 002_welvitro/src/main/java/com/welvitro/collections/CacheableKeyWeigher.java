package com.welvitro.collections;

import com.google.common.cache.Weigher;

/**
 * Weighs cache entries by the cost of their key.
 */
public final class CacheableKeyWeigher implements Weigher<CacheableKey<?>, Object> {

    public static final CacheableKeyWeigher INSTANCE = new CacheableKeyWeigher();

    private CacheableKeyWeigher() {
    }

    @Override
    public int weigh(CacheableKey<?> key, Object value) {
        // Guava weights are non-negative ints, so the long cost is clamped to [0,
        // Integer.MAX_VALUE].
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, key.getCost()));
    }
}
