/*
 * Caches syntax-coloring replacement recipes per content source. getColorRecipe returns an empty
 * recipe for content longer than maxHighlightSize. Otherwise it builds a CacheableColoring from
 * the source and its parsed lines, and on a miss the loading cache runs ColoringFactory to build
 * the recipe with the configured tags. CacheableColoring takes its id from the charset name and
 * the content MD5, and reports the content length as its cost. The cache is bounded by
 * maximumWeight maxCachedBytes through CacheableKeyWeigher. HTML_TAGS is used when the constructor
 * is given no tags.
 */
package com.welvitro.filetypes.coloring;

import com.google.common.base.Optional;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.welvitro.collections.CacheableKey;
import com.welvitro.collections.CacheableKeyWeigher;
import com.welvitro.collections.GuavaCache;
import com.welvitro.collections.ILruCache;
import com.welvitro.filetypes.ParsePoint;
import com.welvitro.text.PairReplacerRecipe;
import com.welvitro.text.SgmlStringReplacerRecipe;

import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.List;

public class SyntaxColoringHtmlCache {

    final ILruCache<ColoringBean, CacheableColoring> coloringCache;

    private final ISyntaxColorTags tags;
    /**
     * The field is volatile so that a value set by one thread is seen by other threads running
     * getColorRecipe; it is compared with getContentLength.
     */
    private volatile long maxHighlightSize = 500000;


    public SyntaxColoringHtmlCache(int maxCachedBytes) {
        this(maxCachedBytes, HTML_TAGS);
    }


    public SyntaxColoringHtmlCache(int maxCachedBytes, ISyntaxColorTags tags) {
        coloringCache = GuavaCache.wrap(CacheBuilder.newBuilder()
                .weigher(CacheableKeyWeigher.INSTANCE)
                .maximumWeight(maxCachedBytes)
                .build(new ColoringFactory()));
        this.tags = tags;
    }


    public SgmlStringReplacerRecipe getColorRecipe(IContentSource source, List<ParsePoint> lines) {
        // content above the size limit is not highlighted
        if (source.getContentLength() > maxHighlightSize) {
            // With the default limit, content of 500001 gets an empty recipe, while content of
            // exactly 500000 is still highlighted.
            return new SgmlStringReplacerRecipe();
        }

        // The lines passed in are read only by the loader on a miss; a hit returns the recipe
        // built earlier.
        ColoringBean bean = coloringCache.get(getCacheableColoring(source, lines));
        // Each call wraps the cached config in a new SgmlStringReplacerRecipe instead of returning
        // the cached object itself.
        return new SgmlStringReplacerRecipe(bean.recipeConfig);
    }


    public int getSize() {
        return coloringCache.size();
    }


    public long getCost() {
        return coloringCache.getCost();
    }


    public long getMaxCost() {
        return coloringCache.getMaxCost();
    }


    public void setMaxCost(long maxCost) {
        coloringCache.setMaxCost(maxCost);
    }


    public long getMaxHighlightSize() {
        return maxHighlightSize;
    }


    public void setMaxHighlightSize(long maxHighlightSize) {
        this.maxHighlightSize = maxHighlightSize;
    }


    public void clear() {
        coloringCache.clear();
    }


    public int getCacheRequests() {
        return coloringCache.getCacheQueries();
    }


    CacheableColoring getCacheableColoring(IContentSource source, List<ParsePoint> lines) {
        return new CacheableColoring(source, lines);
    }


    public double getHitRate() {
        return coloringCache.getHitRate();
    }


    /**
     * This is an inner, non-static class so that it can read the enclosing instance's tags field.
     */
    final class ColoringFactory extends CacheLoader<CacheableColoring, Optional<ColoringBean>> {

        @Override
        public Optional<ColoringBean> load(CacheableColoring key) throws Exception {
            SgmlStringReplacerRecipe recipe = com.welvitro.filetypes.coloring.SyntaxColoringHtml
                    .getColorRecipe(key.source, key.lines, tags);
            // Optional.of rejects null, so a null recipe from SyntaxColoringHtml makes the load
            // fail.
            return Optional.of(new ColoringBean(recipe));
        }
    }


    static final class CacheableColoring extends CacheableKey<ColoringBean> {

        private final IContentSource source;
        private List<ParsePoint> lines;


        CacheableColoring(IContentSource source, List<ParsePoint> lines) {
            this.source = source;
            this.lines = lines;
        }


        public long getCost() {
            // Reports the content length as the cost, so larger sources report a larger weight.
            return source.getContentLength();
        }


        public Object getUniqueId() {
            Charset charset = source.getCharset();
            String charsetName = charset == null
                    ? "default"
                    : charset.name();
            // The id is rebuilt on each call rather than stored, in the same charset_MD5 format
            // that ParseLinesCache uses.
            return charsetName + "_" + source.getContentMd5();
        }
    }


    static final class ColoringBean {
        private SgmlStringReplacerRecipe recipeConfig;


        public ColoringBean(SgmlStringReplacerRecipe recipeConfig) {
            this.recipeConfig = recipeConfig;
        }


        public PairReplacerRecipe getReplacements() {
            return recipeConfig;
        }
    }


    /**
     * OTHER maps to empty strings, so unclassified text gets no markup. INNER uses an inline
     * italic style instead of a class. A nature missing from these maps makes get return null.
     */
    private static final ISyntaxColorTags HTML_TAGS = new ISyntaxColorTags() {

        EnumMap<ParsePoint.Nature, String> startTags = new EnumMap<ParsePoint.Nature, String>(ParsePoint.Nature.class);
        EnumMap<ParsePoint.Nature, String> endTags = new EnumMap<ParsePoint.Nature, String>(ParsePoint.Nature.class);

        {
            startTags.put(ParsePoint.Nature.OTHER, "");
            startTags.put(ParsePoint.Nature.COMMENT, "<span class=\"CodeComment\">");
            startTags.put(ParsePoint.Nature.KEYWORD, "<span class=\"CodeKeyword\">");
            startTags.put(ParsePoint.Nature.FUNCTIONAL, "<span class=\"CodeFunc\">");
            startTags.put(ParsePoint.Nature.CONSTANT, "<span class=\"CodeConstant\">");
            startTags.put(ParsePoint.Nature.INNER, "<span style=\"font-style: italic;\">");

            endTags.put(ParsePoint.Nature.OTHER, "");
            endTags.put(ParsePoint.Nature.COMMENT, "</span>");
            endTags.put(ParsePoint.Nature.KEYWORD, "</span>");
            endTags.put(ParsePoint.Nature.FUNCTIONAL, "</span>");
            endTags.put(ParsePoint.Nature.CONSTANT, "</span>");
            endTags.put(ParsePoint.Nature.INNER, "</span>");
        }


        public String getStopTag(ParsePoint.Nature tokenNature) {
            return endTags.get(tokenNature);
        }


        public String getStartTag(ParsePoint.Nature tokenNature) {
            return startTags.get(tokenNature);
        }
    };
}
