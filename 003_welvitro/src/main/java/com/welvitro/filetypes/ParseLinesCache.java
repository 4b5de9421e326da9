/*
 * Caches the parsed line lists of content sources. getLines wraps a source in a key whose id joins
 * the charset name and the content MD5, and the Guava loading cache calls ParseLinesLoader on a
 * miss. The loader parses the content and then drops the key's source reference. Values are held
 * softly, so the garbage collector may reclaim parsed lists under memory pressure, and they are
 * parsed again on the next request. The size, cost, limit, hit-rate and clear methods delegate to
 * the ILruCache wrapper.
 */
package com.welvitro.filetypes;

import com.google.common.base.Optional;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.welvitro.collections.CacheableKey;
import com.welvitro.collections.GuavaCache;
import com.welvitro.collections.ILruCache;
import com.welvitro.filetypes.coloring.IContentSource;

import java.nio.charset.Charset;
import java.util.List;

public class ParseLinesCache {

    private ILruCache<List<ParsePoint>, CacheableParsePoints> cache = makeGuavaCache();


    public List<ParsePoint> getLines(IContentSource source) {
        return cache.get(new CacheableParsePoints(source));
    }


    private static final class CacheableParsePoints extends CacheableKey<List<ParsePoint>> {

        private IContentSource source;
        private String uniqueId;


        public CacheableParsePoints(IContentSource source) {
            this.source = source;
            Charset charset = source.getCharset();
            String charsetName = charset == null
                    ? "default"
                    : charset.name();
            // A null charset is named "default", so UTF-8 content gives "UTF-8_" followed by its
            // MD5, and content with no charset gives "default_" followed by its MD5.
            uniqueId = charsetName + "_" + source.getContentMd5();
        }


        public long getCost() {
            // Every key reports a cost of 1, whatever the size of the content.
            return 1;
        }


        public Object getUniqueId() {
            return uniqueId;
        }


        private List<ParsePoint> createTargetObject() {
            String originalContent = source.getContent();
            return FileTypeUtils.parseLines(originalContent);
        }


        // drops the source reference once the lines have been parsed
        public void clearEngineObject() {
            this.source = null;
        }
    }


    public int getSize() {
        return cache.size();
    }


    public long getCost() {
        return cache.getCost();
    }


    public long getMaxCost() {
        return cache.getMaxCost();
    }


    public void setMaxCost(long maxCost) {
        cache.setMaxCost(maxCost);
    }


    public int getCacheRequests() {
        return cache.getCacheQueries();
    }


    public double getHitRate() {
        return cache.getHitRate();
    }


    public void clear() {
        cache.clear();
    }


    private static class ParseLinesLoader extends CacheLoader<CacheableParsePoints, Optional<List<ParsePoint>>> {

        @Override
        public Optional<List<ParsePoint>> load(CacheableParsePoints key) {
            // createTargetObject must run before clearEngineObject, because it reads the source
            // that clearEngineObject sets to null.
            List<ParsePoint> parsed = key.createTargetObject();
            key.clearEngineObject();
            // Guava loading caches reject null values, so a null parse result is stored as an
            // absent Optional instead.
            return Optional.fromNullable(parsed);
        }
    }


    private static ILruCache<List<ParsePoint>, CacheableParsePoints> makeGuavaCache() {
        // No size bound or weigher is set here; softValues is the only thing that limits how long
        // entries are kept.
        LoadingCache<CacheableParsePoints, Optional<List<ParsePoint>>> guavaCache = CacheBuilder.newBuilder()
                .softValues()
                .build(new ParseLinesLoader());
        return GuavaCache.wrap(guavaCache);
    }
}
