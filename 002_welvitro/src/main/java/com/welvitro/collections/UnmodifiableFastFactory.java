package com.welvitro.collections;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Read-only copies of collections that are built once and then only read (lookup tables).
 */
public final class UnmodifiableFastFactory {
    private UnmodifiableFastFactory() {
    }

    /**
     * @return a read-only copy of the map; later changes to the given map do not show in it
     */
    public static <K, V> Map<K, V> unmodifiableMap(Map<K, V> map) {
        // Copying into a HashMap first detaches the result from the given map. The given map's
        // iteration order is not kept.
        return Collections.unmodifiableMap(new HashMap<K, V>(map));
    }
}
