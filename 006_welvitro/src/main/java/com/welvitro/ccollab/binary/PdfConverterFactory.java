package com.welvitro.ccollab.binary;

import com.welvitro.FileUtils;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.Version;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The converter factory of PDF documents: their pages are rendered and their text read by Apache
 * PDFBox, whichever page converter framework the version names (PDFBox is the one this server
 * has). It also takes the error document a version's content is replaced by when its conversion
 * keeps failing, which is a PDF whatever the file's name.
 */
public class PdfConverterFactory implements IBinaryFileConverterFactory {

    private static final String PDF_EXTENSION = "pdf";

    @Override
    public boolean apply(Version version) {
        // Error content counts as a PDF whatever its name; the extension is compared without case,
        // so "PDF" matches too.
        return version.isErrorContent() || PDF_EXTENSION.equalsIgnoreCase(FileUtils.getExtension(version.getFilePath()));
    }

    @Override
    public IBinaryFileConverter createConverter(File inputFile, SystemGlobals.PageConverterFramework converter) {
        // The framework named by the version is not used; every PDF goes to PDFBox.
        return new PdfBoxConverter(inputFile);
    }

    /**
     * A PDF has no headers and footers to take away: the third argument changes nothing.
     */
    @Override
    public IBinaryFileConverter createConverter(File inputFile, SystemGlobals.PageConverterFramework converter, boolean isScalable) {
        return new PdfBoxConverter(inputFile);
    }

    @Override
    public String getConverterName() {
        return "PDF";
    }

    /**
     * Pages are rendered at each zoom level's own resolution.
     */
    @Override
    public boolean isScalable() {
        return true;
    }

    /**
     * The original is a PDF already: the copy in the folder is the PDF.
     */
    @Override
    public File convertToTempPdf(File original, File tmpdir, boolean jpedalFallback) throws Exception {
        File pdf = File.createTempFile("document", "." + PDF_EXTENSION, tmpdir);
        // REPLACE_EXISTING is needed because createTempFile has already made the file; the
        // original is left untouched.
        Files.copy(original.toPath(), pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return pdf;
    }
}
