/*
 * Runs document conversions on a fixed thread pool and tracks one conversion task per content MD5
 * and zoom scale in an expiring cache map. getConversionTask is the hub: it looks up the task,
 * returns null or a running or successful one, and retries a failed one until the attempt limit is
 * reached. On the last attempt it marks the version's content as an error and posts a comment to
 * its review. The status methods all query the 100% task without creating one, while getPageCount
 * and convertDocument create it on demand. Cache entries expire after the retry delay, so a failed
 * conversion is forgotten and may start again later.
 */
package com.welvitro.ccollab.binary;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.Workflow;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.impl.ConvertProgress;
import com.welvitro.collections.Pair;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.PoolThreadFactory;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentConversionService
{
    private final static Log LOG = LogFactory.getLog(DocumentConversionService.class);

    private final static int DEFAULT_NUM_THREADS = 4;

    private final Collection<IBinaryFileConverterFactory> converterFactories;
    /**
     * Keyed by content MD5 and scale, so versions with identical content share one task; this is a
     * view of the Guava cache, so entries vanish after the retry delay.
     */
    private final ConcurrentMap<Pair<String, ZoomScale>, DocumentConversionFutureTask> conversionTasks;
    private final ExecutorService executorService;
    //max conversion attempts
    private final Integer MAX_CONVERSION_ATTEMPTS = 3;

    private final static String RETRY_DELAY_PROPERTY = "com.welvitro.documentConversion.retry.delay.seconds";
    private final static String RETRY_DELAY_DEFAULT = "28800";//8hours

    /**
     * Creates a converter service backed by a fixed-size thread pool.
     */
    public DocumentConversionService(Collection<IBinaryFileConverterFactory> factories)
    {
        super();

        // Copied so the factory order seen by getFactory stays fixed even if the caller's
        // collection changes.
        this.converterFactories = new ArrayList<>(factories);

        int threads = NumberUtils.parseInteger(System.getProperty("com.welvitro.ccollab.binary.converter.threads"), DEFAULT_NUM_THREADS);
        // Zero or negative counts would make newFixedThreadPool throw, so they are replaced by 4.
        if (threads <= 0)
            threads = DEFAULT_NUM_THREADS;
        LOG.info("Starting document conversion pool with " + threads + " threads.");
        executorService = Executors.newFixedThreadPool(threads, new PoolThreadFactory("document-converter"));

        this.conversionTasks = initializeconversionTasks();
    }

    private ConcurrentMap<Pair<String, ZoomScale>, DocumentConversionFutureTask> initializeconversionTasks()
    {
        // expireAfterWrite drops a task that long after it was inserted, whatever its state, so a
        // later request builds a fresh one.
        Cache<Pair<String, ZoomScale>, DocumentConversionFutureTask> cache = CacheBuilder.newBuilder().initialCapacity(30)
                .concurrencyLevel(16).expireAfterWrite(getRetryDelaySeconds(), TimeUnit.SECONDS).build();
        return cache.asMap();
    }

    /**
     * Gets delay (seconds) when we will repeat conversion of file for Review Summary (for example)
     */
    private long getRetryDelaySeconds()
    {
        String delay = System.getProperty(RETRY_DELAY_PROPERTY, RETRY_DELAY_DEFAULT);
        int secs = -1;
        try
        {
            secs = Integer.parseInt(delay);
        }
        catch (NumberFormatException e)
        {
            // keep -1 so the default is used
        }
        // A negative value such as "-5" parses but is rejected here, so it logs a warning and
        // yields 28800 just like unparsable text.
        if (secs >= 0)
            return secs;
        LOG.warn("Couldn't parse option " + RETRY_DELAY_PROPERTY + "=" + delay + ". Using default: " + RETRY_DELAY_DEFAULT);
        return Integer.parseInt(RETRY_DELAY_DEFAULT);
    }

    public int getPageCount(Version version) throws IOException
    {
        // Checked before creating a task so a conversion is never started for content that cannot
        // be read.
        if (!version.isContentAvailable())
        {
            String errorMsg = "Version content (MD5 " + version.getContentMD5() + ") missing from content cache";
            LOG.error(errorMsg);
            throw new BinaryFileConversionException(errorMsg);
        }
        // Creates and submits the task if none exists; whether getPageCount waits for the
        // conversion depends on the task class.
        DocumentConversionFutureTask task = getConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT, true);
        int pageCount = task.getPageCount();

        return pageCount;
    }

    public Integer getPageProcessedTotal(Version version) throws IOException
    {
        // Passes false so polling progress never starts a conversion.
        DocumentConversionFutureTask task = getConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT, false);
        if (task != null && task.status != DocumentConversionFutureTask.Status.FINISHED)
        {
            return task.getPageCount();
        }
        // When no task exists or it has finished, the FINISHED status value is returned as a
        // sentinel instead of a page count.
        return ConvertProgress.Status.FINISHED.getValue();
    }

    public Integer getPageProcessed(Version version) throws BinaryFileConversionException,
            IOException
    {
        DocumentConversionFutureTask task = getConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT, false);
        if (task != null && task.status != DocumentConversionFutureTask.Status.FINISHED)
        {
            return task.getPageProcessed();
        }
        return ConvertProgress.Status.FINISHED.getValue();
    }

    public boolean isInProgress(Version version) throws BinaryFileConversionException
    {
        DocumentConversionFutureTask task = getConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT, false);
        if (task == null)
        {
            return false;
        }
        // No task means nothing is running, whereas isFinished treats the same case as finished.
        return task.status != DocumentConversionFutureTask.Status.FINISHED;
    }

    public boolean isFinished(Version version) throws BinaryFileConversionException
    {
        DocumentConversionFutureTask task = getConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT, false);
        if (task == null)
        {
            return true;
        }
        return task.status == DocumentConversionFutureTask.Status.FINISHED;
    }

    public boolean isSuccess(Version version) throws BinaryFileConversionException
    {
        DocumentConversionFutureTask task = getConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT, false);
        if (task == null)
        {
            return false;
        }
        // Unlike isFinished, a missing task counts as not successful.
        return task.isSuccess;
    }

    boolean isFirstAccessReviewSummaryAndSet(Version version, boolean value) throws BinaryFileConversionException
    {
        DocumentConversionFutureTask task = getConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT, false);
        if (task == null)
        {
            return false;
        }
        // Atomically returns the previous flag and stores the new one, so among concurrent callers
        // passing false after a true flag, only one sees true; with no task nothing is stored.
        return task.isFirstAccessReviewSummary().getAndSet(value);
    }

    boolean isFirstAccessReviewFileAndSet(Version version, boolean value) throws BinaryFileConversionException
    {
        DocumentConversionFutureTask task = getConversionTask(version, ZoomScale.ONEHUNDRED_PERCENT, false);
        if (task == null)
        {
            return false;
        }
        return task.isFirstAccessReviewFile().getAndSet(value);
    }

    boolean isScalable(Version version)
    {
        // A version no factory accepts is treated as not scalable.
        IBinaryFileConverterFactory factory = getFactory(version);
        if (factory != null)
        {
            return factory.isScalable();
        }
        return false;
    }

    @Deprecated
    void convertDocument(Version version, ZoomScale scale) throws BinaryFileConversionException
    {
        // Passes true so the task is created and submitted if needed; task.get then blocks the
        // caller until it ends.
        DocumentConversionFutureTask task = getConversionTask(version, scale, true);

        String failMessage = null;
        Throwable t = null;
        try
        {
            task.get();
            return;
        }
        catch (CancellationException ce)
        {
            // canceled before completion - save failure info
            failMessage = "The conversion was canceled.";
            t = ce;
        }
        catch (ExecutionException ee)
        {
            // exception during a conversion - save failure info
            failMessage = "There was an exception during the file conversion: " + ee.getCause().getMessage();
            t = ee.getCause();
        }
        catch (InterruptedException ie)
        {
            // interrupted - save failure info
            failMessage = "The conversion was interrupted.";
            t = ie;
        }

        // Messages containing this text are logged and thrown without the version prefix.
        if (!failMessage.contains("No Permission for converting page to image"))
        {
            failMessage = "Conversion failed for version #" + version.getId() + " " + version.getContentMD5() + "; " + failMessage;
        }
        // note: we don't want the stack trace of the ExecutionException in the log; we need the stack trace of its cause
        LOG.error(failMessage, t);
        throw new BinaryFileConversionException(failMessage, t);
    }

    void shutdown()
    {
        executorService.shutdownNow();
    }

    /**
     * Explicitly removes task for Version's contentMD5 from cache
     * @param version file Version
     * @param scale zoom scale
     */
    public void removeConversionTask(Version version, ZoomScale scale)
    {
        String contentMD5 = version.getContentMD5();
        Pair<String, ZoomScale> taskKey = Pair.of(contentMD5, scale);
        // Removing the entry does not stop a task already on the pool; only the next
        // getConversionTask call creates a new one.
        this.conversionTasks.remove(taskKey);
    }

    /**
     * Returns the existing or newly submitted task for the version's content at the given scale,
     * or null when none exists and createIfAbsent is false.
     */
    public DocumentConversionFutureTask getConversionTask(Version version, ZoomScale scale, boolean createIfAbsent)
    {
        String contentMD5;
        Pair<String, ZoomScale> taskKey;
        DocumentConversionFutureTask task;
        boolean isRepeat;
        // Kept outside the loop so a repeat pass, and the task built after the loop, keeps the
        // count reached so far.
        int attempts = 0;
        do
        {
            // Re-read on each pass so a repeat after updateContentByError looks up the key for
            // whatever content the version then reports.
            contentMD5 = version.getContentMD5();
            taskKey = Pair.of(contentMD5, scale);
            task = conversionTasks.get(taskKey);
            isRepeat = false;
            if (task == null && !createIfAbsent)
            {
                return null;
            }
            if (task != null)
            {
                // A successful task, or one still queued or running, is returned unchanged.
                if (task.isSuccess)
                {
                    return task;
                }
                if (task.status != DocumentConversionFutureTask.Status.FINISHED || noAttemptsLeft(task))
                {
                    return task;
                }
                // Example with the limit of 3: a failed task whose counter is 2 moves to 3, so
                // isLastAttempt is true; a counter at 3 moves to 4 and noAttemptsLeft holds.
                attempts = task.getConversionAttempts().addAndGet(1);
                if (noAttemptsLeft(task))
                {
                    // The failed task stays in the map, so when control reaches putIfAbsent below,
                    // the existing entry is returned and the task built there is never submitted.
                    LOG.warn("Max repeat count=" + MAX_CONVERSION_ATTEMPTS + " reached for " + task.getConversion().getConversionInfo());
                }
                else
                {
                    // Removing the failed entry makes room for the new task that putIfAbsent
                    // inserts after the loop.
                    conversionTasks.remove(taskKey);
                    DocumentProvider documentProvider = version.getEngine().getDocumentProvider();

                    // The error-content switch happens only once, on the third attempt, and only
                    // if an auxiliary copy of the content exists.
                    if (isLastAttempt(task) &&
                            !version.isErrorContent() &&
                            version.isContentAvailable() &&
                            documentProvider.isAuxiliaryExists(version))
                    {
                        version.updateContentByError();

                        // add a comment about the failed conversion to the review
                        Engine engine = version.getEngine();
                        // Only the first review found for the version's changelist receives the
                        // comment.
                        Review review = SmartBearUtils.getFirstObject(engine.reviewsFind(10, version.getChangelist()));
                        if (review != null)
                        {
                            LOG.warn("Review #" + review.getId() + ": can't convert " + version.getFilePath());
                            Conversation conversation = version.getEngine().conversationFindOrCreate(review, null, OverallLocator.INSTANCE);
                            Workflow.addComment(review, review.getCreator(), null,
                                    OverallLocator.INSTANCE,
                                    "Can't convert " + version.getFilePath(),
                                    conversation,
                                    CommentType.DOCUMENT_CONVERSION);
                        }

                        // Loops again so the lookup uses the updated content; createIfAbsent is
                        // forced true so that pass cannot return null.
                        isRepeat = true;
                        createIfAbsent = true;
                    }
                }
            }
        }
        while (isRepeat);
        IBinaryFileConverterFactory factory = getFactory(version);
        // Non-scalable converters only have 100% tasks, so other scales are redirected to that
        // key, and an existing 100% task is reused.
        if (factory != null && !factory.isScalable() && scale != ZoomScale.ONEHUNDRED_PERCENT)
        {
            scale = ZoomScale.ONEHUNDRED_PERCENT;
            taskKey = Pair.of(contentMD5, scale);
            task = conversionTasks.get(taskKey);
            if (task != null)
            {
                return task;
            }
        }

        ILargeObjectStore store = version.getEngine().getLargeObjectStore();

        String path = version.getFilePath();
        if (factory != null)
        {
            // The attempt count is handed to the new task so retries continue from it instead of
            // starting from zero.
            task = DocumentConversionFutureTask.create(factory, store, path, contentMD5, scale, attempts, version.getPageConverterFramework(), version.isRemoveHeadersAndFooters);
        }

        // putIfAbsent settles races between threads: only the caller whose task was inserted
        // submits it, and everyone else gets the stored task.
        DocumentConversionFutureTask result = conversionTasks.putIfAbsent(taskKey, task);
        if (result == null)
        {
            result = task;
            executorService.execute(task);
        }

        return result;
    }

    private boolean noAttemptsLeft(DocumentConversionFutureTask task)
    {
        // Strictly greater, so a counter equal to the limit still allows the final attempt.
        return task.getConversionAttempts().get() > MAX_CONVERSION_ATTEMPTS;
    }

    private boolean isLastAttempt(DocumentConversionFutureTask task)
    {
        // True for exactly one counter value, so the error-content handling runs once per task
        // chain.
        return task.getConversionAttempts().get() == MAX_CONVERSION_ATTEMPTS;
    }

    public IBinaryFileConverterFactory getFactory(Version version)
    {
        // The first factory that accepts the version wins, in the order the constructor received
        // them.
        for (IBinaryFileConverterFactory factory : converterFactories)
        {
            if (factory.apply(version))
            {
                return factory;
            }
        }
        return null;
    }

    public ConcurrentMap<Pair<String, ZoomScale>, DocumentConversionFutureTask> getConversionTasks()
    {
        // Returns the live cache view, so removals or insertions by callers directly change which
        // tasks this service sees.
        return conversionTasks;
    }

    public ExecutorService getExecutorService()
    {
        // Callers share this pool, and shutdown stops it for all of them.
        return executorService;
    }
}
