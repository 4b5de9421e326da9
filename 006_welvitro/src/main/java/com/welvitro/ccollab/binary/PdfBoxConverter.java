package com.welvitro.ccollab.binary;

import com.welvitro.ccollab.contentstore.DocumentErrorUtil;
import com.welvitro.index.TextRectArray;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * Converts a PDF with Apache PDFBox: each page is rendered to an image at the zoom level's
 * resolution (the base resolution is the one the error pages are rendered at) and its characters
 * are read with their boxes, in pixels of the page's image at 100%.
 */
public class PdfBoxConverter implements IBinaryFileConverter {

    /**
     * The base resolution is truncated to whole dots per inch.
     */
    private static final int BASE_DPI = (int) DocumentErrorUtil.DPI;
    private static final float POINTS_PER_INCH = 72f;

    private final File inputFile;
    private final AtomicInteger pageProcessed = new AtomicInteger();
    private PDDocument document;
    private PDFRenderer renderer;

    public PdfBoxConverter(File inputFile) {
        this.inputFile = inputFile;
    }

    @Override
    public synchronized void init() throws BinaryFileConversionException {
        // init may be called again: it opens the document only while none is open, including after
        // close.
        if (document != null) {
            return;
        }
        try {
            document = PDDocument.load(inputFile);
        } catch (IOException e) {
            throw new BinaryFileConversionException("Cannot read the PDF " + inputFile + ": " + e.getMessage(), e);
        }
        renderer = new PDFRenderer(document);
    }

    @Override
    public int getPageCount() throws BinaryFileConversionException {
        init();
        return document.getNumberOfPages();
    }

    @Override
    public int getPageProcessed() {
        return pageProcessed.get();
    }

    @Override
    public void visitAllPages(IBinaryFileVisitor visitor, ZoomScale scale) throws BinaryFileConversionException {
        int count = getPageCount();
        // Page numbers start at 1.
        for (int page = 1; page <= count; page++) {
            boolean goOn = visitPage(visitor, page, scale);
            // Progress counts the page even when the visitor stops after it; visitEOF is reached
            // only when every page was visited.
            pageProcessed.set(page);
            if (!goOn) {
                return;
            }
        }
        visitor.visitEOF();
    }

    /**
     * A page asked for after the conversion closed the document is read from a document opened
     * for it alone.
     */
    @Override
    public synchronized void convertSpecificPage(IBinaryFileVisitor visitor, int pageNumber, ZoomScale scale)
            throws BinaryFileConversionException, IndexOutOfBoundsException {
        // Whether the document was closed is taken before getPageCount, which opens it again
        // through init.
        boolean closed = document == null;
        try {
            if (pageNumber < 1 || pageNumber > getPageCount()) {
                throw new IndexOutOfBoundsException("Page " + pageNumber + " of " + getPageCount());
            }
            visitPage(visitor, pageNumber, scale);
        } finally {
            if (closed) {
                try {
                    close();
                } catch (IOException e) {
                    throw new BinaryFileConversionException("Cannot close the PDF " + inputFile, e);
                }
            }
        }
    }

    /**
     * Renders the page and hands image and text to the visitor.
     *
     * @return whether the visitor wants the next page
     */
    private synchronized boolean visitPage(IBinaryFileVisitor visitor, int pageNumber, ZoomScale scale) {
        try {
            // PDFBox counts pages from 0; the image uses the zoom's resolution, while the text
            // boxes stay at the base resolution.
            BufferedImage image = renderer.renderImageWithDPI(pageNumber - 1, scale.scaleDPI(BASE_DPI), ImageType.RGB);
            visitor.visitPageText(pageNumber, readText(pageNumber));
            return visitor.visitPage(pageNumber, scale, image);
        } catch (IOException e) {
            throw new BinaryFileConversionException("Cannot convert page " + pageNumber + " of " + inputFile + ": " + e.getMessage(), e);
        }
    }

    /**
     * The characters of the page, each with its box: the search and the diffs of documents take
     * the page's text a character at a time.
     */
    private TextRectArray readText(int pageNumber) throws IOException {
        final TextRectArray rects = new TextRectArray();
        // A point is 1/72 inch: at 96 DPI, for instance, 72 points become 96 pixels.
        final float toPixels = BASE_DPI / POINTS_PER_INCH;
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String text, List<TextPosition> positions) {
                for (TextPosition position : positions) {
                    // YDirAdj is the baseline measured down from the page's top; subtracting the
                    // height gives the box's top edge.
                    float top = position.getYDirAdj() - position.getHeightDir();
                    rects.add(position.getUnicode(), position.getXDirAdj() * toPixels, top * toPixels,
                            position.getWidthDirAdj() * toPixels, position.getHeightDir() * toPixels);
                }
            }
        };
        // Sorting by position hands the characters over in reading order, not in the order of the
        // content stream.
        stripper.setSortByPosition(true);
        stripper.setStartPage(pageNumber);
        stripper.setEndPage(pageNumber);
        // The returned text is not needed; the characters are collected in writeString.
        stripper.getText(document);
        rects.sortElementsByCoordinates();
        return rects;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public synchronized void close() throws IOException {
        if (document != null) {
            document.close();
            // Clearing the fields lets init open the document again.
            document = null;
            renderer = null;
        }
    }
}
