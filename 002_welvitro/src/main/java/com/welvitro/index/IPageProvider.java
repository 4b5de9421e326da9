package com.welvitro.index;

import java.io.IOException;

import com.welvitro.ccollab.binary.BinaryFileConversionException;

/**
 * Loads the text rectangles of one page of a document.
 */
public interface IPageProvider {

    /** The text of a page (1-based); an empty array for a page without text. */
    TextRectArray loadPage(int page) throws BinaryFileConversionException, IOException;
}
