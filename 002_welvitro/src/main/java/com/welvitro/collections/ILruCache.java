package com.welvitro.collections;

import java.util.List;

/**
 * A cache of values of type V, loaded on demand for keys of type K; entries are dropped when
 * their total cost passes the limit.
 */
public interface ILruCache<V, K extends CacheableKey<V>> {

    /** The value for the key, loaded if it is not cached. */
    V get(K key);

    /** The values for the keys, in the order of the keys. */
    List<V> getAll(Iterable<K> keys);

    /**
     * The number of entries, which differs from getCost unless every cost is 1.
     */
    int size();

    /** The total cost of the cached entries. */
    long getCost();

    long getMaxCost();

    void setMaxCost(long maxCost);

    /** The number of get requests so far. */
    int getCacheQueries();

    /** The share of get requests answered from the cache, from 0 to 1. */
    double getHitRate();

    void clear();
}
