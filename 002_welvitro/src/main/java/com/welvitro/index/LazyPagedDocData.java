package com.welvitro.index;

import com.welvitro.collections.Pair;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Bean class to store and get data for {@link LazyPagedDocTextMap} object.
 * 
 */
public class LazyPagedDocData {

    private int numPages;
    private int[] lengths;
    private int[] offsets;
    private String md5;
    private Map<Integer, Pair<TextRectArray, RectangleIndex>> cachePageMap = new ConcurrentHashMap<>();

    public int getNumPages() {
        return numPages;
    }

    public void setNumPages(int numPages) {
        this.numPages = numPages;
    }

    /**
     * Returns a copy, so callers cannot change the stored page lengths; throws if lengths was
     * never set.
     */
    public int[] getLengths() {
        return Arrays.copyOf(lengths, lengths.length);
    }

    public void setLengths(int[] lengths) {
        // Stores a copy of the caller's array; a null argument throws.
        this.lengths = Arrays.copyOf(lengths, lengths.length);
    }

    public int[] getOffsets() {
        return Arrays.copyOf(offsets, offsets.length);
    }

    public void setOffsets(int[] offsets) {
        this.offsets = Arrays.copyOf(offsets, offsets.length);
    }

    /** 
     * The getter method for map with a key {@link Integer} page number
     * and with value {@link Pair} with a first element {@link TextRectArray} array of page, 
     * and a {@link RectangleIndex} lookup index.
     */
    public Map<Integer, Pair<TextRectArray, RectangleIndex>> getCachePageMap() {
        // Returned as is, not copied, so a map shared here is also shared with the text map built
        // from this data.
        return cachePageMap;
    }

    /**
     * Takes the given map by reference; a text map built from this object uses the same instance
     * as its page cache.
     */
    public void setCachePageMap(Map<Integer, Pair<TextRectArray, RectangleIndex>> cachePageMap) {
        this.cachePageMap = cachePageMap;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

}
