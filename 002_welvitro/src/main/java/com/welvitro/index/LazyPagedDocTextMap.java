package com.welvitro.index;

import com.google.common.base.Function;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.Iterators;
import com.google.common.primitives.Ints;
import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.collections.LazyList;
import com.welvitro.collections.Pair;
import com.welvitro.util.Strings;
import com.welvitro.util.ToStringBuilder;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple implementation of {@link com.welvitro.index.IPagedDocTextMap} interface.
 *
 */
public class LazyPagedDocTextMap implements IPagedDocTextMap {

    private static final Log LOG = LogFactory.getLog(LazyPagedDocTextMap.class);

    private final String md5;
    private IPageProvider pp;
    private int numPages;
    private int[] lengths;
    private int[] offsets;
    private Map<Integer, Pair<TextRectArray, RectangleIndex>> cachePageMap = new ConcurrentHashMap<>();

    /**
     * The MD5 check sum value is hardcoded instead of calculation.
     */
    public static final String EMPTY_STRING_MD5 = "d41d8cd98f00b204e9800998ecf8427e";

    /**
     * Initialize new {@link IPagedDocTextMap} object with the specific {@link IPageProvider}.
     * @param md5 the document MD5, {@link String}.
     * @param pp the specific {@link IPageProvider}, to lazy text page rect load.
     * @param numPages number of page's in the text pages map.
     * @return new {@link IPagedDocTextMap}.
     * @throws IOException in case of a problem or the execution has been aborted.
     * @throws BinaryFileConversionException in case of a conversion problem.
     */
    public static IPagedDocTextMap newPagedDocTextMap(String md5, IPageProvider pp, int numPages)
            throws IOException, BinaryFileConversionException {
        IPagedDocTextMap pdtm = new LazyPagedDocTextMap(md5);
        pdtm.init(pp, numPages);
        return pdtm;
    }

    /**
     * Initialize new {@link LazyPagedDocData} object with the specific {@link IPageProvider}.
     * @param md5 the document MD5, {@link String}.
     * @param pp the specific {@link IPageProvider}, to lazy text page rect load.
     * @param numPages number of page's in the text pages map.
     * @return new {@link LazyPagedDocData}.
     * @throws IOException in case of a problem or the execution has been aborted.
     * @throws BinaryFileConversionException in case of a conversion problem.
     */
    public static LazyPagedDocData newPagedDocData(String md5, IPageProvider pp, int numPages)
            throws IOException, BinaryFileConversionException {
        LazyPagedDocTextMap pdtm = new LazyPagedDocTextMap(md5);
        pdtm.init(pp, numPages);
        LazyPagedDocData lazyPagedDocData = new LazyPagedDocData();
        lazyPagedDocData.setCachePageMap(pdtm.getCachePageMap());
        lazyPagedDocData.setNumPages(pdtm.getNumPages());
        lazyPagedDocData.setOffsets(pdtm.getOffsets());
        lazyPagedDocData.setMd5(pdtm.getMD5());
        lazyPagedDocData.setLengths(pdtm.getLengths());
        return lazyPagedDocData;
    }

    /**
     * Initialize new instance of {@link LazyPagedDocTextMap} without an MD5.
     */
    LazyPagedDocTextMap() {
        this.md5 = null;
    }

    /**
     * Init a new instance of {@link LazyPagedDocTextMap} with a specific {@link String} MD5.
     * @param md5 the document MD5, {@link String}.
     */
    public LazyPagedDocTextMap(String md5) {
        this.md5 = md5;
    }

    /**
     * Init a new instance of {@link LazyPagedDocTextMap} with a specific {@link LazyPagedDocData} population data and used {@link IPageProvider}.
     * @param lazyPagedDocData the population data, {@link LazyPagedDocData}.
     * @param pp the specific {@link IPageProvider}, to lazy text page rect load.
     */
    public LazyPagedDocTextMap(LazyPagedDocData lazyPagedDocData, IPageProvider pp) {
        this.numPages = lazyPagedDocData.getNumPages();
        this.lengths = lazyPagedDocData.getLengths();
        this.offsets = lazyPagedDocData.getOffsets();
        this.md5 = lazyPagedDocData.getMd5();
        this.cachePageMap = lazyPagedDocData.getCachePageMap();
        this.pp = pp;
    }

    /**
     * Initializes this {@link LazyPagedDocTextMap} with the specific {@link IPageProvider} and number of pages.
     * @param pp the specific {@link IPageProvider}, to lazy text page rect load.
     * @param numPages number of page's in the text pages map.
     * @throws IOException in case of a problem or the execution has been aborted.
     * @throws BinaryFileConversionException in case of a conversion problem.
     */
    @Override
    public void init(IPageProvider pp, int numPages) throws IOException, BinaryFileConversionException {
        this.pp = pp;
        this.numPages = numPages;
        // Each array holds one slot per page, indexed by page number minus one.
        this.lengths = new int[numPages];
        this.offsets = new int[numPages];

        // Pages are 1-based and must be added in order, because each offset is built from the
        // previous page's offset and length.
        for (int page = 1; page <= numPages; ++page) {
            addPage(page);
        }
    }

    /**
     * Update {@link LazyPagedDocTextMap} with a new instance of {@link IPageProvider}.
     * @param pp the specific {@link IPageProvider}, to lazy text page rect load.
     */
    @Override
    public void updatePageProvider(IPageProvider pp) {
        this.pp = pp;
    }

    /**
     * After adding each page update the length and offset values  of {@link LazyPagedDocTextMap}.
     * @param page the number of document page, {@link Integer}.
     * @throws IOException in case of a problem or the execution has been aborted.
     * @throws BinaryFileConversionException  in case of a conversion problem.
     */
    void addPage(int page) throws IOException, BinaryFileConversionException {
        // Loading here also fills the page cache, so every page is loaded once during init.
        TextRectArray trects = loadPage(page);
        this.lengths[page - 1] = trects.length();
        if (page == 1) {
            offsets[0] = 0;
        } else {
            // The slot is still zero from allocation, so "+=" acts as plain assignment. For
            // example, lengths 3, 0, 5 give offsets 0, 3, 3.
            offsets[page - 1] += offsets[page - 2] + lengths[page - 2];
        }
    }

    /**
     * Provides the total number of indexed text map records for all document pages,
     * considering all the text map records for each document page are already added.
     * @return all text map records, {@link Integer}.
     */
    @Override
    public int size()
    {
        if(this.numPages == 0) {
            return 0;
        }
        // The last page's offset plus its length is the total record count across all pages.
        return this.offsets[numPages-1] + this.lengths[numPages-1];
    }

    /**
     * Cleans the text map cache.
     */
    @Override
    public void clearCache() {
        cachePageMap.clear();
    }

    /**
     * Provides the total number of the document pages, in the document text map.
     * @return number of the document pages, {@link Integer}.
     */
    @Override
    public int numPages() {
        return this.numPages;
    }

    /**
     * Provides the document pages iterator for the document text map.
     * The document text map is presented as {@link Iterator} for the {@link Pair} of page number {@link Integer} and the related {@link TextRect}.
     *
     * @return iterator over the whole document text map, {@link Iterator<Pair<Integer,TextRect>>}.
     */
    @Override
    public Iterator<Pair<Integer, TextRect>> iterPageRects() {
        return pagedTextRectIterator(0);
    }

    /**
     * Provides iterator for the {@link TextRect} of the particular document page, which is passed as a method parameter.
     * @param page the related document page number, {@link Integer}.
     * @return iterator over the related document page text map, {@link Iterator<TextRect>}.
     * @throws IllegalArgumentException in case of illegal argument was passed.
     */
    @Override
    public Iterator<TextRect> iterPageRects(int page) throws IllegalArgumentException {
        checkPage(page);
        // A document whose MD5 is the empty-string checksum has no text, so it yields no rects
        // whatever its page data says.
        if (EMPTY_STRING_MD5.equalsIgnoreCase(md5) ) {
            return Iterators.limit(textRectIterator(0), 0);
        }
        return Iterators.limit(textRectIterator(offsets[page-1]), lengths[page-1]);
    }

    /**
     * Provides the offset and the number of text rects of the given page.
     */
    @Override
    public Pair<Integer, Integer> getTextRectBounds(int page) throws IllegalArgumentException {
        checkPage(page);
        // Same empty-document rule as iterPageRects: zero offset and zero length.
        if (EMPTY_STRING_MD5.equalsIgnoreCase(md5) ) {
            return Pair.of(0, 0);
        }
        return Pair.of(offsets[page-1], lengths[page-1]);
    }

    /**
     * Checks does the document page exists in the document text map or not.
     * If the document page not found then {@link IllegalArgumentException} thrown.
     */
    private void checkPage(int page) {
        // When numPages is zero, any page from 1 upward is accepted, so callers on an empty map do
        // not get an exception here.
        if (page < 1 || (page > this.numPages && this.numPages != 0)) {
            throw new IllegalArgumentException("This page doesn't exist in the document: " + page);
        }
    }

    /**
     * Provides the {@link TextRect} of the document page text map,
     * considering the current position of the pointer within the document page text map.
     * @return iterator over the document page {@link TextRect} text map, {@link Iterator<TextRect>}.
     */
    private Iterator<TextRect> textRectIterator(int frompos) {
        return Iterators.transform(pagedTextRectIterator(frompos), new Function<Pair<Integer, TextRect>, TextRect>() {
            @Override
            public TextRect apply(Pair<Integer, TextRect> input) {
                return input.getB();
            }
        });
    }

    /**
     * Provides the {@link TextRect} of the document page text map,
     * considering the current position of the pointer within the document page text map.
     * @return iterator over the document page {@link TextRect} text map, {@link Iterator<Pair<Integer, TextRect>>}.
     */
    private Iterator<Pair<Integer, TextRect>> pagedTextRectIterator(int frompos) {
        return new AbstractIterator<Pair<Integer, TextRect>>() {
            // Starts one before frompos because computeNext increments before reading.
            private int pos = frompos - 1;
            // Zero means no page loaded yet; the first call finds the page by binary search.
            private int currentPage = 0;
            private int nextPageOffset = 0;
            private TextRect[] textRects = null;
            private int internalArrayIndex = -1;
            @Override
            protected Pair<Integer, TextRect> computeNext() {
                pos++;
                if (pos >= LazyPagedDocTextMap.this.size()) {
                    return endOfData();
                }

                // A page is loaded on the first call or whenever pos reaches the start of the
                // following page.
                if (currentPage < 1 || pos >= nextPageOffset) {
                    // pageForPosition skips empty pages, which share their offset with the next
                    // page and hold no rects to index.
                    currentPage = pageForPosition(pos);
                    // The last page has no following offset, so the total size marks its end.
                    nextPageOffset = (currentPage == numPages) ? size() : offsets[currentPage];
                    // Set one below the in-page index because it is incremented before use. For
                    // example, pos 5 on a page at offset 3 gives 1, which becomes 2.
                    internalArrayIndex = pos - offsets[currentPage - 1] - 1;
                    TextRectArray textRectArray = loadPage(currentPage);
                    // Copies the page's rects into a plain array so later steps read by index
                    // without calling into the page again.
                    textRects = new TextRect[textRectArray.length()];
                    for (int i = 0; i < textRectArray.length(); ++i) {
                        textRects[i] = textRectArray.at(i);
                    }
                }
                ++internalArrayIndex;
                return Pair.of(currentPage, textRects[internalArrayIndex]);
            }
        };
    }

    @Override
    public String getMD5() {
        return this.md5;
    }

    /**
     * Finds the position at which the document page text map starts with the needle, ignoring case.
     * @param needle the searched text, {@link String}.
     * @param frompos the position to start searching from.
     * @return {@link Integer} index of the match, or -1.
     */
    @Override
    public int indexOfIgnoreCase(String needle, int frompos) {
        Iterator<TextRect> rects = textRectIterator(frompos);
        int index = frompos;
        while (rects.hasNext()) {
            TextRect tr = rects.next();
            String trtext = tr.getText();
            // A rect that starts with the needle matches on its own.
            if (Strings.startsWithIgnoreCase(trtext, needle)) {
                // The textrect's text is a superstring of the needle
                return index;
            }
            // A rect that is a prefix of the needle may start a match that spans the following
            // rects.
            if (Strings.startsWithIgnoreCase(needle, trtext)) {
                /* The textrect's text is a substring to the needle
                   Try to match the needle against the page contents at this
                   index
                 */
                if (startsWithIgnoreCase(needle, index)) {
                    return index;
                }
            }
            index++;
        }
        return -1;
    }

    @Override
    public List<TextRect> matchesAtIgnoreCase(String needle, int fromindex) {
        final Iterator<TextRect> rects = textRectIterator(fromindex);
        // Found rects are returned only when their joined text equals the needle, ignoring case.
        final ArrayList<TextRect> found = new ArrayList<TextRect>(needle.length());
        StringBuilder haystack = new StringBuilder(needle.length()*2);
        // Rects are appended until the joined text is at least as long as the needle. The loop
        // stops early once the text so far is no longer a prefix of the needle.
        while (rects.hasNext() && haystack.length() < needle.length()) {
            if (!Strings.startsWithIgnoreCase(needle, haystack.toString()))
                return new ArrayList<>(0);
            TextRect tr = rects.next();
            haystack.append(tr.getText());
            found.add(tr);
        }
        // Overshooting the needle's length fails, because the check is for equality, not prefix.
        return (haystack.toString().equalsIgnoreCase(needle)) ? found : new ArrayList<>(0);
    }

    @Override
    public boolean startsWithIgnoreCase(String needle, int frompos) {
        return !matchesAtIgnoreCase(needle, frompos).isEmpty();
    }

    @Override
    public int pageForPosition(int pos) throws IndexOutOfBoundsException {
        // Both bounds are checked here, so the binary search below only sees positions inside the
        // map.
        if(pos < 0 || pos >= size()) {
            throw new IndexOutOfBoundsException("Index out of bounds: " + pos);
        }

        // offsets is sorted, but empty pages repeat a value, so an exact hit may land on any page
        // sharing that offset.
        int page = Arrays.binarySearch(offsets, pos);
        if (page < 0) {
            // The code asserts -1 never occurs: since offsets[0] is 0 and pos is at least 0, there
            // is always an offset at or below pos.
            assert (page != -1);
            // Converts the insertion point into the index of the last offset below pos.
            page = -page - 2;
        }
        // the pages can be empty, so go forward until we find a page with data
        while (lengths[page] == 0) ++page;
        return page + 1; // 1-based page number
    }

    private TextRectArray loadPage(int page){
       // Each page is loaded and sorted by coordinates once, then cached. The lookup index is left
       // null until lookupPosition needs it.
       return cachePageMap.computeIfAbsent(page, (n) -> {
            try {
                TextRectArray textRectArray = this.pp.loadPage(page);
                textRectArray.sortElementsByCoordinates();
                return new Pair<>(textRectArray, null);
            } catch (BinaryFileConversionException | IOException e) {
                // Checked exceptions cannot escape the mapping function, so they are wrapped here;
                // a failed load caches nothing.
                throw new RuntimeException(e);
            }
       }).getA();
    }

    /**
     * Lookup for the TextRect position by coordinates in page,
     * using the cached lookup index of the page when available.
     *
     * @param page page number
     * @param x page coord
     * @param y page coord
     * @return position in text map, or -1
     */
    @Override
    public int lookupPosition(int page, float x, float y) {
        TextRectArray rects = loadPage(page);

        RectangleIndex positionIndex = null;
        // Builds the page index on first use and stores it with the page in the cache.
        Pair<TextRectArray, RectangleIndex> cachePair = cachePageMap.computeIfPresent(page, (key, value) -> {
            RectangleIndex cacheIndex;
            if (value.getB() != null) {
                cacheIndex = value.getB();
            } else {
                cacheIndex = calculateIndex(rects);
            }
            return new Pair<>(value.getA(), cacheIndex);
        });
        // If the entry was cleared after loadPage ran, the index is built here without caching it.
        if (cachePair != null && cachePair.getB() != null) {
            positionIndex = cachePair.getB();
        } else {
            LOG.debug("File with md5 " + getMD5() + " on page " + page + " have empty cache and must be recalculate");
            positionIndex = calculateIndex(rects);
        }
        int pos = positionIndex.lookup(new Point2D.Float(x, y));
        if (pos >= 0) {
            // Converts the in-page index into a document-wide position.
            return pos + offsets[page - 1];
        }
        return -1;
    }

    private RectangleIndex calculateIndex(TextRectArray rects) {
        RectangleIndex index = new RectangleIndex();
        for (int i = 0; i < rects.length(); i++) {
            TextRect textRect = rects.at(i);
            Rectangle2D rect = textRect.toRectangle2D();
            index.add(rect);
        }
        return index;
    }

    @Override
    public TextRect lookupTextRect(int page, float x, float y) {
        int pos = lookupPosition(page, x, y);
        TextRectArray rects = loadPage(page);
        if (pos >= 0) {
            // Turns the document position back into an index within the page.
            return rects.at(pos - offsets[page - 1]);
        } else {
            return null;
        }
    }

    @Override
    public TextRect textRectForPosition(int pos) {
        int page = pageForPosition(pos);
        TextRectArray rects = loadPage(page);
        return rects.at(pos - offsets[page - 1]);
    }

    private final LazyList.ISegmentProvider<Integer> createSegmentProvider(final ContentAccum<String> ca) {
        return new LazyList.ISegmentProvider<Integer>() {
            @Override
            public Pair<Integer, List<Integer>> getSegmentFor(int index) {
                // the segment is the whole page containing the index, starting at the page offset
                final int page = pageForPosition(index);
                TextRectArray rects = loadPage(page);
                int[] posContentArray = new int[rects.length()];
                for (int i = 0; i < rects.length(); ++i) {
                    posContentArray[i] = ca.dedup(rects.at(i).getText());
                }
                // The segment starts at the page offset and covers every rect on the page, so
                // LazyList loads one page per segment.
                return Pair.of(offsets[page - 1], Ints.asList(posContentArray));
            }
        };
    }

    @Override
    public List<Integer> toPosContentArray(ContentAccum<String> ca) {
        return new LazyList<>(size(), createSegmentProvider(ca));
    }

    @Override
    public String getTextRectsText() {
        StringBuilder result = new StringBuilder();
        Iterator<TextRect> iterator = textRectIterator(0);
        while (iterator.hasNext()){
            TextRect textRect = iterator.next();
            result.append(textRect.text);
        }
        return result.toString();
    }

    public int[] getLengths() {
        return Arrays.copyOf(lengths, lengths.length);
    }

    public int[] getOffsets() {
        return Arrays.copyOf(offsets, offsets.length);
    }

    public String getMd5() {
        return md5;
    }

    public Map<Integer, Pair<TextRectArray, RectangleIndex>> getCachePageMap() {
        return cachePageMap;
    }

    public int getNumPages() {
        return numPages;
    }

    @Override
    public String toString() {
        // The cache and page provider are left out of the string form.
        ToStringBuilder builder = new ToStringBuilder(this);

        builder.append("md5", md5);
        builder.append("numPages", numPages);
        builder.append("lengths", lengths);
        builder.append("offsets", offsets);

        return builder.toString();
    }
}
