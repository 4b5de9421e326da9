/*
 * A Map whose reads first try an unlocked snapshot map and fall back to the real storage map under
 * this object's monitor, while writes go only to the real storage map. The snapshot is replaced as
 * a whole by synchToCache, which get calls once enough fallback hits pile up or the timeout has
 * passed, and which clear also calls. Until that copy, a lookup can return a value the real map
 * has since replaced, and remove is rejected.
 */
package clr.runtime.datastructures;

import clr.compiler.ITypeable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConcurrentCachedRepository implements Map {
    public static final int DEFAULT_HIT_CYCLE = 127;
    public static final int SECOND = 1000;
    public static final int DEFAULT_TIMEOUT = 3 * SECOND; 
    
    /**
     * Volatile so that a snapshot assigned under the lock is seen by getFromCache, which reads it
     * without locking.
     */
    private volatile HashMap _storageCache;
    private HashMap _realStorageMap;
    /**
     * Counts fallback reads that found a value and is reset to zero on each copy.
     */
    private int _hitCount = 0;
    private long _lastUpdate = System.currentTimeMillis(); 
    private final int _synchThreshold;
    private final int _timeout;
    
    public ConcurrentCachedRepository() {
        this(100);
    }

    public ConcurrentCachedRepository(ITypeable iTypeable) {
        this();
    }

    public ConcurrentCachedRepository(int mapSize) {
        this(mapSize, 0.75f);
    }
    
    public ConcurrentCachedRepository(int mapSize, float loadFactor) {
        this(mapSize, loadFactor, DEFAULT_HIT_CYCLE);
    }
    
    public ConcurrentCachedRepository(int mapSize, float loadFactor, int synchThreshold) {
        this(mapSize, loadFactor, synchThreshold, DEFAULT_TIMEOUT);
    }
    
    public ConcurrentCachedRepository(int mapSize, float loadFactor, 
            int sychThreshold, int timeout) {
        _realStorageMap = new HashMap(mapSize, loadFactor);
        _storageCache = new HashMap(mapSize, loadFactor);
        _synchThreshold = sychThreshold;
        _timeout = timeout;
    }
    
    /*
     * getFromCache and the first lookup in get read the cache map
     * outside the synchronized block. The cache may lag behind the
     * real storage map until the next synchToCache, which replaces
     * the cache map as a whole; a miss falls back to the real storage
     * map under the lock.
     */ 
    public Object getFromCache(Object key) {
        return _storageCache.get(key);
    }
    
    public Object get( Object key ) {
        Object res = getFromCache( key );
        // A key mapped to null is never answered from the snapshot, so it always takes the locked
        // path.
        if ( res != null ) return res;
        synchronized(this) {
            res = _realStorageMap.get( key );
            // Misses return without counting, so only found values advance the hit counter.
            if ( res == null ) return res;
            // With the default threshold of 127, the 127th, 254th and later multiples of hits
            // check for a refresh; a threshold of zero makes the modulo throw ArithmeticException.
            if ( ++_hitCount % _synchThreshold == 0 ) {
                // Copies when hits are large relative to the snapshot, e.g. 127 hits against 200
                // cached entries gives 254 > 200; otherwise it copies only after more than
                // _timeout ms (3000 by default) since the last copy.
                if ( 2 * _hitCount > _storageCache.size() ) {
                    synchToCache();
                } else if ( System.currentTimeMillis() - _lastUpdate > _timeout ) {
                    synchToCache();
                }
            }                
        }
        return res;
    }
    
    public void synchToCache() {
        synchronized(this) {
            // The copy is complete before it is assigned, so unlocked readers see either the old
            // snapshot or the full new one.
            HashMap tmp = new HashMap(_realStorageMap);
            _storageCache = tmp;
            _hitCount = 0;
            _lastUpdate = System.currentTimeMillis();
        }
    }
    
    /**
     * returns the object this repository synchronizes on
     */
    public Object getLock() {
        return this;
    }
    
    public Object put(Object key,
            Object value) {
        synchronized(this) {
            // Not mirrored into the snapshot, so get still finds a new key through its fallback,
            // but a replaced value keeps being served from the snapshot until the next copy.
            return _realStorageMap.put(key, value);
        }
    }

    public Set keySet() {
        synchronized(this) {
            return _realStorageMap.keySet();
        }
    }

    /**
     * returns the values of the underlying storage map
     */
    public Collection values() {
        synchronized(this) {
            return _realStorageMap.values();
        }
    }

    public void putAll(Map m) {
        synchronized(this) {
            _realStorageMap.putAll(m);
        }
    }

    public void clear() {
        synchronized(this) {
            _realStorageMap.clear();
            // Recopies the now empty map so the snapshot is emptied as well; the monitor is
            // reentrant, so the nested lock in synchToCache does not block.
            synchToCache();
        }
    }

    public Object remove(Object key) {
        throw new UnsupportedOperationException("The method remove is unsupported");
    }
    
    public synchronized int size() {
        return _realStorageMap.size();
    }

    public synchronized boolean isEmpty() {
        return _realStorageMap.isEmpty();
    }

    public synchronized boolean containsKey(Object key) {
        return _realStorageMap.containsKey(key);
    }

    public synchronized boolean containsValue(Object value) {
        return _realStorageMap.containsValue(value);
    }

    public synchronized Set entrySet() {
        return _realStorageMap.entrySet();
    }
}
