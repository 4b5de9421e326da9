/*
 * Serves rendered page images, page text maps and document diffs for document versions, backed by
 * a conversion service and the version's large-object store. A version counts as a document when
 * one of the given converter factories applies to it, and the page paths check that first. They
 * then work out the page count from stored metrics and the stored page images, and go to the
 * conversion service when the count is missing or does not match the stored images. Page images
 * and text are auxiliary objects stored under the content MD5, named by getPageName and
 * getPageTextName. Text maps and diff pairs sit in soft-valued caches keyed by content MD5, and
 * entries expire four hours after being written.
 */
package com.welvitro.ccollab.binary;

import com.google.common.base.Objects;
import com.google.common.base.Throwables;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.welvitro.ccollab.datamodel.FileMetrics;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.PageNotFoundException;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.utils.FileMetricsUtil;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.ContextualDifferencer;
import com.welvitro.diffs.Diff;
import com.welvitro.diffs.IDifferencer;
import com.welvitro.index.ContentAccum;
import com.welvitro.index.IPageProvider;
import com.welvitro.index.IPagedDocTextMap;
import com.welvitro.index.LazyPagedDocData;
import com.welvitro.index.LazyPagedDocTextMap;
import com.welvitro.utils.Hashing;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentProvider {
    private static final Log LOG = LogFactory.getLog("documentConversion");
    private DocumentConversionService converterService;
    /**
     * Cleared by shutdown. getPageCountAndUpdateMetrics and getPageData check it first and throw
     * IllegalStateException once it is false.
     */
    private AtomicBoolean running = new AtomicBoolean(true);

    /**
     * Scanned in order by getFactory, so when several factories apply to a version the earliest
     * one wins; the same list is handed to the conversion service.
     */
    private ImmutableList<IBinaryFileConverterFactory> factories;

    // pdtm cache
    private Cache<String, LazyPagedDocData> pdtmCache = CacheBuilder.newBuilder()
            .expireAfterWrite(4, TimeUnit.HOURS)
            .softValues()
            .build();

    // diff
    private static class DiffKey {
        /**
         * Content MD5 of the before and after documents. The pair is ordered, so (a, b) and (b, a)
         * are separate cache entries, each holding both diff directions.
         */
        private final String beforeMD5;
        private final String afterMD5;

        private DiffKey(String beforeMD5, String afterMD5) {
            // Only enforced when assertions are enabled; equals dereferences both fields, so both
            // must be non-null.
            assert beforeMD5 != null && afterMD5 != null;
            this.beforeMD5 = beforeMD5;
            this.afterMD5 = afterMD5;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(beforeMD5, afterMD5);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof DiffKey)) {
                return false;
            }
            DiffKey other = (DiffKey) obj;
            return beforeMD5.equals(other.beforeMD5) && afterMD5.equals(other.afterMD5);
        }
    }

    /**
     * Holds the forward and backward diff lists per ordered MD5 pair. Soft values let the garbage
     * collector drop entries under memory pressure, and each entry expires four hours after it was
     * written.
     */
    private Cache<DiffKey, Pair<List<Diff>, List<Diff>>> docDiffCache = CacheBuilder.newBuilder()
            .expireAfterWrite(4, TimeUnit.HOURS)
            .softValues()
            .build();

    public DocumentProvider(Collection<IBinaryFileConverterFactory> factories) {
        // Copies the given collection, so later changes to the caller's collection do not affect
        // lookups; ImmutableList rejects null elements with a NullPointerException.
        this.factories = new ImmutableList.Builder<IBinaryFileConverterFactory>().addAll(factories).build();
        converterService = new DocumentConversionService(this.factories);
    }

    /**
     * Check if the version is a document having a converter
     * @param version
     * @return true only if it is a document and it has a converter
     */
    public boolean isDocument(Version version) {
        IBinaryFileConverterFactory factory = getFactory(version);
        return factory != null;
    }

    public boolean isFirstAccessReviewSummaryAndSet(Version version, boolean includeOldVersion) {
        return converterService.isFirstAccessReviewSummaryAndSet(version, includeOldVersion);
    }

    public boolean isFirstAccessReviewFileAndSet(Version version, boolean includeOldVersion) {
        return converterService.isFirstAccessReviewFileAndSet(version, includeOldVersion);
    }

    /**
     * Whether the document supports scalable mode when changing zoom
     * @param version
     */
    public boolean isScalable(Version version) {
        // Scaling is reported off for every version when the product features exclude document
        // review, whatever the converter says.
        if (!Product.getFeatures().supportsDocumentReview()) {
            return false;
        }
        IBinaryFileConverterFactory factory = getFactory(version);
        return factory != null && factory.isScalable();
    }

    /**
     * @see DocumentConversionService#getPageProcessed(Version)
     * @param version
     * @throws BinaryFileConversionException
     * @throws NonDocumentException
     * @throws IOException
     */
    public Integer getPageProcessed(Version version) throws BinaryFileConversionException, NonDocumentException, IOException {
        return converterService.getPageProcessed(version);
    }

    /**
     * @see DocumentConversionService#getPageProcessedTotal(Version)
     * @param version
     * @return The total number of pages in the document, or null if no conversion is in progress
     * @throws BinaryFileConversionException
     * @throws NonDocumentException
     * @throws IOException
     */
    public Integer getPageProcessedTotal(Version version) throws BinaryFileConversionException, NonDocumentException, IOException {
        // Returns null without asking for the total when no processed count is available, which
        // matches the documented meaning of null as no conversion in progress.
        Integer pageProcessed = getPageProcessed(version);
        if (pageProcessed != null) {
            return converterService.getPageProcessedTotal(version);
        } else {
            return null;
        }
    }

    /**
     * Check to see if the document conversion finished anyhow
     * @param version
     * @return true if the conversion has finished, successfully or not, or if the status can't be determined
     */
    public boolean isFinished(Version version) {
        try {
            // Any failure reports true here and in isInProgress. isSuccess and isReadyForUse
            // report false on error instead.
            return converterService.isFinished(version);
        } catch (Exception e) {
            LOG.error("Error with calculating isFinished status for file. ", e);
            return true;
        }
    }

    public boolean isInProgress(Version version) {
        try {
            return converterService.isInProgress(version);
        } catch (Exception e) {
            LOG.error("Error with calculating isInProgress status for file. ", e);
            return true;
        }
    }

    // check to see if the document was converted successfully
    public boolean isSuccess(Version version) {
        try {
            // There are three ways to count as converted: the service reports success; the 100%
            // image of the last page exists in the store; or, only when the system property is set
            // to true, the source file is missing or its first line is exactly Hashing.MD5_LENGTH
            // characters long. Any exception yields false.
            return converterService.isSuccess(version)
                    || isAuxiliaryExists(version)
                    || Boolean.parseBoolean(System.getProperty("com.welvitro.ccollab.datamodel.binary.check.file.obfuscated", "false")) && isObfuscatedOrNoContent(version);
        } catch (Exception e) {
            LOG.error("Error with calculating isSuccess status for file. ", e);
            return false;
        }
    }

    public boolean isReadyForUse(Version version) {
        try {
            return isSuccess(version) || isAuxiliaryExists(version);
        } catch (Exception e) {
            LOG.error("Error with calculating isReadyForUse status for file. ", e);
            return false;
        }
    }

    private boolean isObfuscatedOrNoContent(Version realVersion) {
        try {
            File file = realVersion.getFile();
            return !file.exists() || readFirstLine(file).length() == Hashing.MD5_LENGTH;
        } catch (IOException e) {
            return false;
        }
    }

    private String readFirstLine(File file) throws IOException {
        // Decodes as UTF-8 and closes the stream on every path. An empty file yields an empty
        // string rather than null, so the length check in the caller never sees null.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line = br.readLine();
            return line == null ? "" : line;
        }
    }

    /**
     * Looks for the 100% image of the last page. For example, metrics recording 4 pages lead to a
     * lookup of img-p4.png under the content MD5. With no metrics or zero pages, it first resolves
     * the count through getPageCountAndUpdateMetrics, and a count of zero or less gives false.
     * Only IOException is caught here; other exceptions from that call reach the caller.
     */
    public boolean isAuxiliaryExists(Version version) {
        FileMetrics metrics = FileMetricsUtil.getMetrics(true, version);
        ILargeObjectStore store = getStore(version);
        try {
            if (metrics == null || metrics.getPages() == 0) {
                int pageCount = getPageCountAndUpdateMetrics(version);
                if (pageCount <= 0) {
                    return false;
                }
                return store.auxiliaryExists(version.getContentMD5(), getPageName(pageCount, ZoomScale.ONEHUNDRED_PERCENT));
            }
            return store.auxiliaryExists(version.getContentMD5(), getPageName(metrics.getPages(), ZoomScale.ONEHUNDRED_PERCENT));
        } catch (IOException e) {
            LOG.error("Error in auxiliaryExists for file. ", e);
            return false;
        }

    }

    /**
     * Trusts the metrics page count only after checking it against the store. If the 100% image of
     * that last page is missing, the count comes from the conversion service; if the next page's
     * image exists, the count keeps rising while further images exist. For example, metrics say 3,
     * img-p3.png through img-p5.png exist and img-p6.png does not, so it returns 5.
     */
    public int getPageCountAndUpdateMetrics(Version version) throws BinaryFileConversionException, NonDocumentException, IOException {
        if(!running.get()) {
            throw new IllegalStateException("Document conversion service has been shut down.");
        }
        // Fails with NonDocumentException before any metrics or store access when no factory
        // applies.
        requireDocument(version);
        FileMetrics metrics = FileMetricsUtil.getMetrics(true, version);
        int numPages = 0;
        if(metrics == null) {
            LOG.debug("Version " + version.getContentMD5() + " return null Metric!");
        } else {
            numPages = metrics.getPages();
        }
        if (numPages != 0) {
            String md5 = version.getContentMD5();
            // make sure the default zoom level of the last page still exists
            ILargeObjectStore store = getStore(version);
            if (!store.auxiliaryExists(md5, getPageName(numPages, ZoomScale.ONEHUNDRED_PERCENT))) {
                // default zoom level of last page does not exist, reconvert the file to fix page count
                LOG.debug("Document " + md5 + " has less pages than the metrics tell. Attempting to reconvert to update the metrics.");
                numPages = converterService.getPageCount(version);
            } else if(store.auxiliaryExists(md5, getPageName(numPages + 1, ZoomScale.ONEHUNDRED_PERCENT))){
                LOG.debug("Document " + md5 + " has more pages than the metrics tell. Updating the value in the metrics.");
                // more pages are stored than recorded; count them
                do {
                    numPages++;
                } while (store.auxiliaryExists(md5, getPageName(numPages + 1, ZoomScale.ONEHUNDRED_PERCENT)));
            }
        } else {
            // With no metrics or a recorded count of 0, the conversion service alone decides the
            // count.
            numPages = converterService.getPageCount(version);
        }
        return numPages;

    }

    /**
     * Removes the conversion task of the version explicitly
     * @param version
     */
    public void removeConversionTask(Version version){
        converterService.removeConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT);
    }

    /**
     * The checks run in this order: service running, version is a document, page number at least 1
     * (so 0 is rejected too), count positive, and page within the count. For example, a 5-page
     * document asked for page 6 gets PageNotFoundException.
     */
    public InputStream getPageData(Version version, ZoomScale scale, int pageNumber) throws NonDocumentException, PageNotFoundException, IOException, BinaryFileConversionException {
        if(!running.get()) {
            throw new IllegalStateException("Document conversion service has been shut down.");
        }
        requireDocument(version);
        if (pageNumber < 1) {
            throw new IllegalArgumentException("Negative page numbers are not allowed.");
        }
        // May itself go to the conversion service when the stored count is missing or does not
        // match the stored images.
        int pageCount = getPageCountAndUpdateMetrics(version);
        if (pageCount <= 0){
            throw new PageNotFoundException("Page number " + pageNumber + " isn't ready");
        }
        if (pageNumber > pageCount) {
            throw new PageNotFoundException("Page number " + pageNumber + " is more than pageCount " + pageCount);
        }
        ILargeObjectStore store = getStore(version);
        String pageName = getPageName(pageNumber, scale);
        // The 100% images existing does not mean this page exists at the requested scale. A
        // conversion of just this page is forced through the conversion task for that scale before
        // loading.
        if (!store.auxiliaryExists(version.getContentMD5(), pageName)) {
            // make sure we get back some data by forcing a conversion
            DocumentConversionFutureTask.DocumentConversion documentConversion = converterService.getConversionTask(version, scale, true).getConversion();
            documentConversion.convertSpecificPage(pageNumber);
        }
        return store.loadAuxiliary(version.getContentMD5(), pageName);
    }

    public void shutdown() {
        // The flag is cleared before the service stops, so new page requests fail with
        // IllegalStateException instead of reaching a service that is shutting down.
        running.set(false);
        converterService.shutdown();
    }

    private void requireDocument(Version version) throws NonDocumentException {
        if (!isDocument(version)) {
            throw new NonDocumentException();
        }
    }

    private static ILargeObjectStore getStore(Version version) {
        return version.getEngine().getLargeObjectStore();
    }

    /**
     * Names the stored image: page 2 at 100% is img-p2.png, and page 2 at FIFTY_PERCENT is
     * img-p2-50.png. Only 100% has no label suffix, and that is the name the page-count checks
     * look for.
     */
    public static String getPageName(int pageNumber, ZoomScale scale) {
        if (scale == ZoomScale.ONEHUNDRED_PERCENT) {
            return "img-p" + pageNumber + ".png";
        } else {
            return "img-p" + pageNumber + "-" + scale.getLabel() + ".png";
        }
    }

    /**
     * Names the serialized text rectangles of a page, for example text-p3.serial; PageProvider
     * reads this object after making sure the page image exists.
     */
    public static String getPageTextName(int pageNumber) {
        return "text-p" + pageNumber + ".serial";
    }

    /**
     * Find the converter that applies to the version
     * @param version
     * @return null if no converter applies
     */
    private IBinaryFileConverterFactory getFactory(Version version) {
        for (IBinaryFileConverterFactory factory : factories)
            if (factory.apply(version))
                return factory;
        return null;
    }


    /**
     * Used to access the page text of the version.
     */
    private IPageProvider newPageProvider(final Version v) {
        // A new provider is made on each call, and each one keeps its own flag for logging a
        // missing page only once.
        return new PageProvider(v, this);
    }

    /**
     * Returns a cached or brand-new pair of lists of differences for viewing the documents in both directions. <b>Caches
     * them</b> (into soft references).
     * @param v1 the V1 version.
     * @param v2 the V2 version.
     * @return diff pair.
     */
    public Pair<List<Diff>, List<Diff>> getDiffs(final IPagedDocTextMap v1, final IPagedDocTextMap v2) {
        // The loader runs only on a cache miss for this ordered MD5 pair. Guava's cache makes
        // concurrent callers for the same key wait for a single load.
        try {
            return docDiffCache.get(new DiffKey(v1.getMD5(), v2.getMD5()), new Callable<Pair<List<Diff>, List<Diff>>>() {
                public Pair<List<Diff>, List<Diff>> call() throws Exception {
                    // One accumulator is passed to both conversions, so both integer sequences are
                    // built against the same accumulator before the differencer compares them.
                    ContentAccum<String> accum = new ContentAccum<>();
                    LOG.debug("begin -- creating posContentArray for before version: " + v1.getMD5());
                    List<Integer> beforeContent = v1.toPosContentArray(accum);
                    LOG.debug("begin -- creating posContentArray for after version: " + v2.getMD5());
                    List<Integer> afterContent = v2.toPosContentArray(accum);
                    IDifferencer<Integer> diff = new ContextualDifferencer();
                    LOG.debug("begin -- calculating forward diffs " + v1.getMD5() + "-->" + v2.getMD5());
                    // Both directions come from the same two sequences, before to after and then
                    // after to before, and each result is copied into a list.
                    List<Diff> forwardDiffs = Lists.newArrayList(diff.computeDifferences(beforeContent, afterContent));
                    LOG.debug("begin -- calculating backward diffs " + v2.getMD5() + "-->" + v1.getMD5());
                    List<Diff> backwardDiffs = Lists.newArrayList(diff.computeDifferences(afterContent, beforeContent));
                    LOG.debug("end -- returning diff pair for " + v2.getMD5() + "-->" + v1.getMD5());
                    return Pair.of(forwardDiffs, backwardDiffs);
                }
            });
        } catch (ExecutionException e) {
            // Unwraps the loader's cause and rethrows it, wrapped in a RuntimeException if
            // checked, so callers never see the cache's wrapper exceptions.
            throw Throwables.propagate(e.getCause());
        } catch (UncheckedExecutionException e) {
            throw Throwables.propagate(e.getCause());
        } catch (ExecutionError e) {
            throw Throwables.propagate(e.getCause());
        }
    }

    /**
     * Returns a cached or brand-new copy of {@link LazyPagedDocTextMap} for given version. <b>Caches
     * them</b> (into soft references).
     * @param v the version.
     * @return the text map of document; it's lazy, page data is not loaded for the returned object.
     * @throws IOException in case of problems.
     * @throws NonDocumentException if version is not doc
     */
    public IPagedDocTextMap loadPDTM(final Version v) throws IOException, NonDocumentException, BinaryFileConversionException {
        // Cached by content MD5, so versions with identical content share one LazyPagedDocData,
        // while each call gets a new wrapper bound to a page provider for the given version. A
        // failed load throws and leaves nothing cached, so the next call tries again.
        try {
            LazyPagedDocData data = pdtmCache.get(v.getContentMD5(), () -> {
                if (!isDocument(v)) {
                    throw new NonDocumentException();
                }
                int pageCount = getPageCountAndUpdateMetrics(v);
                // A document with no known pages is reported as a conversion failure instead of
                // being cached as empty.
                if (pageCount <= 0)
                    throw new BinaryFileConversionException("Invalid number of pages " + pageCount + " for version " + v.getId());

                LOG.debug("started docMap for version " + v.getId() + " with " + pageCount + " pages");
                LazyPagedDocData pdtm = LazyPagedDocTextMap.newPagedDocData(v.getContentMD5(), newPageProvider(v), pageCount);
                LOG.debug("finished docMap for version " + v.getId());
                return pdtm;
            });
            return new LazyPagedDocTextMap(data, newPageProvider(v));
        } catch (ExecutionException e) {
            // Checked causes such as IOException come out unchanged; any other cause is rethrown
            // unchecked.
            Throwable cause = e.getCause();
            Throwables.propagateIfInstanceOf(cause, IOException.class);
            Throwables.propagateIfInstanceOf(cause, BinaryFileConversionException.class);
            throw Throwables.propagate(cause);
        } catch (UncheckedExecutionException e) {
            Throwable cause = e.getCause();
            Throwables.propagateIfInstanceOf(cause, NonDocumentException.class);
            throw Throwables.propagate(cause);
        } catch (ExecutionError e) {
            throw Throwables.propagate(e.getCause());
        }
    }
}
