package com.welvitro.index;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.collections.Pair;

/**
 * The text of a paged document as one sequence of text rectangles. A position is the index of a
 * rectangle in the whole document; pages are numbered from 1.
 */
public interface IPagedDocTextMap {

    /**
     * Builds the map from pages 1 to numPages of pp.
     */
    void init(IPageProvider pp, int numPages) throws IOException, BinaryFileConversionException;

    void updatePageProvider(IPageProvider pp);

    /** The number of rectangles in the document. */
    int size();

    void clearCache();

    int numPages();

    /** All rectangles with their page numbers, in order. */
    Iterator<Pair<Integer, TextRect>> iterPageRects();

    /**
     * Throws IllegalArgumentException for a page outside 1 to numPages().
     */
    Iterator<TextRect> iterPageRects(int page) throws IllegalArgumentException;

    /** The position of the first rectangle of the page and the page's number of rectangles. */
    Pair<Integer, Integer> getTextRectBounds(int page) throws IllegalArgumentException;

    String getMD5();

    /** The first position from frompos on where the text starts with the needle, ignoring case; -1 if none. */
    int indexOfIgnoreCase(String needle, int frompos);

    /** The rectangles from fromindex on whose text together equals the needle, ignoring case; empty if they do not. */
    List<TextRect> matchesAtIgnoreCase(String needle, int fromindex);

    /**
     * Like indexOfIgnoreCase, but tests only at frompos itself.
     */
    boolean startsWithIgnoreCase(String needle, int frompos);

    /** The page holding a position. */
    int pageForPosition(int pos) throws IndexOutOfBoundsException;

    /** The position of the rectangle at a point of a page, or -1. */
    int lookupPosition(int page, float x, float y);

    TextRect lookupTextRect(int page, float x, float y);

    TextRect textRectForPosition(int pos);

    /** The document as the sequence of ids the accumulator gives the rectangles' texts. */
    List<Integer> toPosContentArray(ContentAccum<String> ca);

    /** The text of all rectangles joined. */
    String getTextRectsText();
}
