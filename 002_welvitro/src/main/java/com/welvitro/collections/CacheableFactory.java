package com.welvitro.collections;

/**
 * Makes the object that a cache keeps under a key, when the cache does not hold it yet.
 *
 * @param <V> type of the cached objects
 * @param <K> type of the keys
 */
public interface CacheableFactory<V, K extends CacheableKey<V>> {

    /**
     * Called on a cache miss; the result is stored under the key.
     */
    V createTargetObject(K key);
}
