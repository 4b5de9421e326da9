/*
 * Builds a one-page PDF that shows text lines centred horizontally, for use when uploaded content
 * cannot be converted. errorDocument returns the bytes of a fixed message on an A4 page.
 * DeepBucketsLargeContentStore.initializeErrorFile stores those bytes under ERROR_MD5. errorPage
 * rasterises such a page to an RGB image instead.
 */
package com.welvitro.ccollab.contentstore;

import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.ccollab.binary.ZoomScale;
import com.welvitro.util.NumberUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class DocumentErrorUtil {
    /**
     * Read once at class load from a system property, with 162 as the fallback argument.
     */
    public static final long DPI = NumberUtils.parseLongSpecial(
        System.getProperty("com.welvitro.diff.image.resolution.scale"), 162L);
    /**
     * A fixed key for the error document; it is not computed here from the generated bytes.
     */
    public static final String ERROR_MD5 = "6e61f5f507d128a546606d285106ae57";

    public static ByteArrayInputStream errorDocument() {
        try {
            String uploadedFileCannotBeConverted =
                "Uploaded file cannot be converted. Probably the file is broken.";
            ByteArrayOutputStream os =
                DocumentErrorUtil.errorStreamPage(PDRectangle.A4, uploadedFileCannotBeConverted, ZoomScale.ONEHUNDRED_PERCENT);
            return new ByteArrayInputStream(os.toByteArray());
        } catch (IOException err) {
            // Wraps the checked IOException so callers of errorDocument need no throws clause.
            throw new BinaryFileConversionException("Error occurred during generating error page", err);
        }
    }

    public static BufferedImage errorPage(PDRectangle dimensions, String text, ZoomScale scale) throws IOException {
        final PDDocument pdDocument = getPDDocument(dimensions, text);
        final PDFRenderer pdfRenderer = new PDFRenderer(pdDocument);
        // Renders page index 0, the only page, at the base DPI adjusted by the zoom scale.
        return pdfRenderer.renderImageWithDPI(0, scale.scaleDPI((int) DPI), ImageType.RGB);
    }

    public static ByteArrayOutputStream errorStreamPage(PDRectangle dimensions, String text, ZoomScale scale) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PDDocument pdDocument = getPDDocument(dimensions, text);
        // The document is saved before it is closed; the bytes stay in the returned stream.
        pdDocument.save(out);
        pdDocument.close();
        return out;
    }

    private static PDDocument getPDDocument(PDRectangle dimensions, String text) throws IOException {
        PDPage page = new PDPage(dimensions);
        // Each newline-separated part becomes its own centred row.
        String[] lines = text.split("\n");
        try (PDPageContentStream stream = new PDPageContentStream(new PDDocument(), page)) {
            PDFont font = PDType1Font.HELVETICA;
            int fontSize = 20;
            // Font bounding-box height is in thousandths of text space, so scaling by the size of
            // 20 gives the step between lines.
            float fontHeight = font.getFontDescriptor().getFontBoundingBox().getHeight() / 1000 * fontSize;
            stream.setFont(font, fontSize);
            stream.setStrokingColor(Color.black);
            stream.beginText();

            // Places the text cursor 50 points below the top edge, about 791.9 on an A4 page 841.9
            // points high.
            stream.moveTextPositionByAmount(0, page.getMediaBox().getHeight() - 50);
            for (String line : lines) {
                // For a 300-point line on A4, (595.3 - 300) / 2 gives an offset of about 147.6.
                float width = (font.getStringWidth(line)) / 1000 * fontSize;
                float centerFrom0 = (page.getMediaBox().getWidth() - width) / 2;
                // A line wider than the page starts at the left edge and runs off the right side.
                if (centerFrom0 < 0) {
                    centerFrom0 = 0;
                }
                stream.moveTextPositionByAmount(centerFrom0, -fontHeight);
                stream.drawString(line);
                // Moves back to x = 0 so the next line's offset is measured from the left edge
                // again.
                stream.moveTextPositionByAmount(-centerFrom0, 0);

            }
            stream.endText();
        }
        // The page is added to a fresh document, which the caller must close.
        PDDocument pdDocument = new PDDocument();
        pdDocument.addPage(page);
        return pdDocument;
    }
}
