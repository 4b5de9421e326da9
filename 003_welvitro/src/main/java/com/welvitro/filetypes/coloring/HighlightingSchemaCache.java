/*
 * Holds one process-wide instance that maps schema guid strings to integer schema ids. An entry
 * expires four hours after it was last read or written. The static clear methods act on that
 * single instance.
 */
package com.welvitro.filetypes.coloring;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

// Caches highlighting schema ids by schema guid.
public class HighlightingSchemaCache {
    private static final HighlightingSchemaCache INSTANCE = new HighlightingSchemaCache();

    private Cache<String, Integer> highlightingSchemasGuidToId = CacheBuilder.newBuilder()
            .expireAfterAccess(4, TimeUnit.HOURS)
            .build();


    private HighlightingSchemaCache() {
    }


    public static HighlightingSchemaCache getInstance() {
        return INSTANCE;
    }


    public static void clearCache() {
        getInstance().highlightingSchemasGuidToId.invalidateAll();
    }


    public static void clearFromCache(String keyGuid) {
        // A null guid is skipped because Guava's invalidate rejects null keys.
        if (Objects.nonNull(keyGuid)) {
            getInstance().highlightingSchemasGuidToId.invalidate(keyGuid);
        }
    }


    public Integer getHighlightingSchemaId(String keyGuid) {
        // Returns null when the guid was never stored or its entry has expired.
        return highlightingSchemasGuidToId.getIfPresent(keyGuid);
    }


    public void putHighlightingSchemaIdentifiers(String keyGuid, Integer schemaId) {
        highlightingSchemasGuidToId.put(keyGuid, schemaId);
    }
}
