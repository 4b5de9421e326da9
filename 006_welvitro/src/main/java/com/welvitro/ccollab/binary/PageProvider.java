/*
 * Loads the text rectangles of one page of a version for the lazy text map built by
 * DocumentProvider. It first fetches the page's 100% image through getPageData, which checks the
 * page number and forces a conversion if the image is missing. It then reads that page's
 * serialized text from the version's large-object store. A missing image or missing text yields an
 * empty TextRectArray instead of an error.
 */
package com.welvitro.ccollab.binary;

import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.index.IPageProvider;
import com.welvitro.index.TextRectArray;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PageProvider implements IPageProvider {
    private static final Log LOG = LogFactory.getLog(PageProvider.class);
    private Version version;
    private final DocumentProvider documentProvider;
    /**
     * Suppress log error if page can not be loaded
     */
    private boolean suppressLogErrors = false;

    public PageProvider(Version version, DocumentProvider documentProvider) {
        this.version = version;
        this.documentProvider = documentProvider;
    }

    @Override
    public TextRectArray loadPage(int page) throws BinaryFileConversionException, IOException {
        TextRectArray trects = new TextRectArray();
        InputStream pageData = documentProvider.getPageData(version, ZoomScale.ONEHUNDRED_PERCENT, page);
        if (pageData == null) {
            if (!suppressLogErrors) {
                LOG.error("Could not find data for page " + page + " in document " + version.getContentMD5() + ". This might be an error from a previous conversion.");
                // Only the first miss per provider instance is logged; later misses return an
                // empty result silently.
                suppressLogErrors = true;
            }
            return trects;
        }
        // The image stream only proves the page exists and is closed unread.
        pageData.close();
        ILargeObjectStore los = version.getEngine().getLargeObjectStore();
        InputStream aux = los.loadAuxiliary(version.getContentMD5(), DocumentProvider.getPageTextName(page));
        try {
            if (aux == null) {
                if (!suppressLogErrors) {
                    LOG.error("Could not find text for page " + page + " in document " + version.getContentMD5() + ". This might be an error from a previous conversion.");
                    suppressLogErrors = true;
                }
                return trects;
            }
            trects.readFrom(aux);
        } finally {
            IOUtils.closeQuietly(aux);
        }
        return trects;
    }
}
