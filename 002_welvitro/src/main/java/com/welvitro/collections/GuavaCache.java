package com.welvitro.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.common.base.Optional;
import com.google.common.cache.LoadingCache;

/**
 * An {@link ILruCache} on a Guava loading cache whose loader gives Optional values (absent for
 * null). The Guava cache applies its own limits; a limit set here with setMaxCost is applied on
 * top of them.
 */
public final class GuavaCache<V, K extends CacheableKey<V>> implements ILruCache<V, K> {

    private final LoadingCache<K, Optional<V>> cache;
    private final AtomicInteger queries = new AtomicInteger();
    private final AtomicInteger hits = new AtomicInteger();
    private volatile long maxCost = Long.MAX_VALUE;

    private GuavaCache(LoadingCache<K, Optional<V>> cache) {
        this.cache = cache;
    }

    public static <V, K extends CacheableKey<V>> ILruCache<V, K> wrap(LoadingCache<K, Optional<V>> cache) {
        return new GuavaCache<V, K>(cache);
    }

    @Override
    public V get(K key) {
        queries.incrementAndGet();
        // getIfPresent tells a hit from a miss without loading; on a miss the Guava loader runs.
        Optional<V> value = cache.getIfPresent(key);
        if (value != null) {
            hits.incrementAndGet();
        } else {
            // getUnchecked rethrows loader failures as unchecked exceptions.
            value = cache.getUnchecked(key);
            // The new key is passed so the trim cannot drop the entry just loaded.
            trimToMaxCost(key);
        }
        // Absent stands for a null value, which a Guava cache cannot hold; orNull turns it back
        // into null.
        return value.orNull();
    }

    @Override
    public List<V> getAll(Iterable<K> keys) {
        List<V> result = new ArrayList<V>();
        for (K key : keys) {
            result.add(get(key));
        }
        return result;
    }

    @Override
    public int size() {
        return (int) cache.size();
    }

    @Override
    public long getCost() {
        long cost = 0;
        // Walks every entry on each call and sums the raw key costs, not the clamped weigher
        // weights.
        for (K key : cache.asMap().keySet()) {
            cost += key.getCost();
        }
        return cost;
    }

    @Override
    public long getMaxCost() {
        return maxCost;
    }

    @Override
    public void setMaxCost(long maxCost) {
        this.maxCost = maxCost;
        trimToMaxCost(null);
    }

    /** Drops entries other than the one just loaded until the total cost is within the limit. */
    private void trimToMaxCost(K keep) {
        // No limit has been set, so the full cost scan is skipped.
        if (maxCost == Long.MAX_VALUE) {
            return;
        }
        long cost = getCost();
        Iterator<K> keys = cache.asMap().keySet().iterator();
        // Entries are dropped in the map's iteration order. The loop stops once the cost fits or
        // only the kept key remains.
        while (cost > maxCost && keys.hasNext()) {
            K key = keys.next();
            if (!key.equals(keep)) {
                cost -= key.getCost();
                keys.remove();
            }
        }
    }

    @Override
    public int getCacheQueries() {
        return queries.get();
    }

    @Override
    public double getHitRate() {
        int q = queries.get();
        // With no queries yet the rate is 0, which avoids dividing by zero.
        return q == 0 ? 0.0 : (double) hits.get() / q;
    }

    @Override
    public void clear() {
        cache.invalidateAll();
    }
}
