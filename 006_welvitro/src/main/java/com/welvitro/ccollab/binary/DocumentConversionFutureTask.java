/*
 * Runs one document's page conversion as a FutureTask, so it can execute on an executor while
 * other threads poll its progress. The nested DocumentConversion callable gets a converter lazily
 * and computes the page count through a second FutureTask that it runs itself. It saves that count
 * to the store and then visits every page through a CachePopulatingBinaryFileVisitor keyed by the
 * content MD5. The public status field moves from INIT through STARTED and PDF_READY to FINISHED,
 * and getPageCount and getPageProcessed read it to choose between blocking, returning a sentinel,
 * or asking the converter. Tasks come from create, which links the task and the conversion to each
 * other after both are built.
 */
package com.welvitro.ccollab.binary;

import com.google.common.base.Throwables;
import com.google.common.io.Closeables;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.client.impl.ConvertProgress;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.NullProgressMonitor;

public class DocumentConversionFutureTask extends FutureTask<Void> {
	/**
	 * PDF_READY means the page count has been computed and stored while the pages are still being
	 * rendered.
	 */
	public static enum Status {INIT, STARTED, PDF_READY, FINISHED};
	/**
	 *	Use factory approach for creating.
	 */
	static DocumentConversionFutureTask create(IBinaryFileConverterFactory factory,
											   ILargeObjectStore store, String path,
			String contentMd5, ZoomScale scale, Integer attempts, SystemGlobals.PageConverterFramework pageConverterFramework, boolean isRemoveHeadersAndFooters)
	{
		// A converter that cannot scale always renders at 100%, so the requested scale is replaced
		// before it reaches the conversion info, the visitor calls and convertSpecificPage.
		if (!factory.isScalable())
			scale = ZoomScale.ONEHUNDRED_PERCENT;
		DocumentConversion conversion = new DocumentConversion(factory, store, path, contentMd5,scale, pageConverterFramework, isRemoveHeadersAndFooters);
		DocumentConversionFutureTask task = new DocumentConversionFutureTask(conversion);
		// Carries over attempts from earlier tries; for example, attempts = 2 leaves the new
		// task's counter at 2.
		task.getConversionAttempts().addAndGet(attempts);
		// The back-reference is set only after construction, because the task's super(conversion)
		// call needs the conversion to exist first.
		conversion.setTask(task);
		return task;
	}

	private static final Log LOG = LogFactory.getLog("documentConversion");
	private DocumentConversion conversion; // NOSONAR not a callback
	public Status status = Status.INIT;
	public boolean isSuccess = false;
	public Long totalTime = 0L;
	private AtomicInteger conversionAttempts = new AtomicInteger(0);
	public AtomicBoolean isFirstAccessReviewSummary = new AtomicBoolean(false);
	public AtomicBoolean isFirstAccessReviewFile = new AtomicBoolean(false);
	/**
	 * Asks the shared converter for its page count; call() runs it only after converter.init(), so
	 * get() blocks until then.
	 */
	private FutureTask<Integer> pageCount = new FutureTask<Integer>(new Callable<Integer>() {
		@Override
		public Integer call() throws IOException {
			return conversion.getConverterInstance().getPageCount();
		}
	});

	private DocumentConversionFutureTask(DocumentConversion conversion)
	{
		super(conversion);
		conversion.setPageCount(pageCount);
		this.conversion = conversion;
	}

	public int getPageCount() throws BinaryFileConversionException {
		// Until the count exists, returns the STARTED progress value instead of blocking the
		// caller.
		if (this.status == Status.INIT || this.status == Status.STARTED) {
			return ConvertProgress.Status.STARTED.getValue();
		}
		final String conversionInfo = getConversion().getConversionInfo();
		try {	
			// In PDF_READY the count is already computed, so get() returns at once. In FINISHED
			// after a failure, for example when init threw, the count never ran: the zero-timeout
			// get throws TimeoutException, and the generic catch turns it into the "check uploaded
			// file" error.
			if (status == Status.PDF_READY)
				return pageCount.get();
			else {
				int count = pageCount.get(0, TimeUnit.SECONDS); // no waiting: fails if the count isn't computed yet
				// A page count of zero or less is treated as a bad upload.
				if (count > 0)
					return count;
				else {
					final String errorMsg = "Please check if uploaded file is correct, " + conversionInfo;
					LOG.error(errorMsg);
					throw new BinaryFileConversionException(errorMsg);
				}
			}
		} catch (InterruptedException e) {
			final String errorMsg = "The conversion was interrupted.";
			LOG.error(errorMsg, e);
			throw new BinaryFileConversionException(errorMsg, e);
		} catch (ExecutionException e) {
			// ExecutionException means the converter's getPageCount threw. A
			// BinaryFileConversionException cause is rethrown as it is; any other cause goes to
			// Throwables.propagate, which rethrows unchecked causes and wraps checked ones such as
			// IOException in RuntimeException.
			Throwables.propagateIfInstanceOf(e.getCause(), BinaryFileConversionException.class);
			throw Throwables.propagate(e.getCause());
		} catch (Exception e) {
			final String errorMsg = "Please check if uploaded file is correct, " + conversionInfo;
			LOG.error(errorMsg, e);
			throw new BinaryFileConversionException(errorMsg , e);
		}
	}    

	public Integer getPageProcessed() throws BinaryFileConversionException, IOException {
		// While the task is not finished, asks the converter for progress, which may create it on
		// first use. After FINISHED, close() has cleared the converter, so the FINISHED value is
		// returned rather than building a new one.
		if (this.status != Status.FINISHED)
			return conversion.getConverterInstance().getPageProcessed();
		else
			return ConvertProgress.Status.FINISHED.getValue();
	}
	@Override
	public void run()
	{
		try {
			// isSuccess turns true only at the end of a successful call(), so it stays false on
			// any failure path.
			conversion.task.isSuccess = false;
			super.run();
		} catch (Exception e) {
			LOG.error("Error during conversion: " + e);
			// Marks the task FINISHED and releases the converter so that pollers stop waiting.
			conversion.onFinish();
		}
	}

	public DocumentConversion getConversion() {
		return conversion;
	}

	public AtomicInteger getConversionAttempts() {
		return conversionAttempts;
	}

	public AtomicBoolean isFirstAccessReviewSummary() {
		return isFirstAccessReviewSummary;
	}

	public AtomicBoolean isFirstAccessReviewFile() {
		return isFirstAccessReviewFile;
	}

	public static class DocumentConversion implements Callable<Void> {
		private static final Log LOG = LogFactory.getLog("documentConversion");
		private final ILargeObjectStore store;
		private final String path;
		private final String contentMd5;
		private final IBinaryFileConverterFactory factory;
		private boolean isRemoveHeadersAndFooters;
		private SystemGlobals.PageConverterFramework pageConverterFramework;
		private final ZoomScale scale;
		private IBinaryFileConverter converter; // NOSONAR not a callback
		private DocumentConversionFutureTask task;
		private CachePopulatingBinaryFileVisitor visitor;
		private FutureTask<Integer> pageCount; // NOSONAR not a callback

		/**
		 * Order matters: init comes before pageCount.run because the count callable queries the
		 * same converter, and status becomes PDF_READY only after the count is computed and saved.
		 */
		public Void call() throws Exception {
			LOG.info("STARTED " + getConversionInfo());
			task.status = Status.STARTED;
			final long startTime = System.currentTimeMillis();
			try {
				IBinaryFileConverter converter = getConverterInstance();
				converter.init();
				pageCount.run();
				// pageCount.run() captures any exception, so get() rethrows it here as an
				// ExecutionException, which reaches the catch below.
				final Integer pageNumber = pageCount.get();
				// Stored as decimal text in UTF-8 under the content MD5; for example, 12 pages
				// becomes the bytes "12".
				store.saveAuxiliary(contentMd5, SystemGlobals.DOCUMENT_PAGE_NUMBER_FILE, new ByteArrayInputStream(String.valueOf(pageNumber).getBytes("UTF-8")), new NullProgressMonitor());
				task.status = Status.PDF_READY;
				converter.visitAllPages(visitor, scale);
				task.isSuccess = true;
			} catch (Exception e) {
				LOG.error("Error occurred during conversion for pdf to images, Please zip the files from the directory collaborator-content-cache/" 
						+ contentMd5 
						+ " and send to Collaborator support team! ", e);
				// Failures are logged and swallowed, so the FutureTask completes normally with
				// null; callers learn of the failure only through isSuccess and status.
				return null;
			} finally {
				// Runs on both the success and the failure path, so totalTime is always recorded
				// and the converter is always released.
				task.totalTime = System.currentTimeMillis() - startTime;
				onFinish();
			}
			return null;
		}

		/**
		 * Sets both first-access flags on every finish, success or failure, and then closes the
		 * converter; a failure while closing is only logged.
		 */
		private void onFinish()
		{
			task.status = Status.FINISHED;
			task.isFirstAccessReviewSummary.set(true);
			task.isFirstAccessReviewFile.set(true);
			if (task.isSuccess)
				LOG.info("FINISHED " + getConversionInfo());
			else 
				LOG.error("ERROR " + getConversionInfo());
			try
			{
				close();
			}
			catch (IOException e)
			{
				LOG.error("Error close file: " + e);
			}
		}

		private DocumentConversion(IBinaryFileConverterFactory factory,
				ILargeObjectStore store, String path,
				String contentMd5, ZoomScale scale, SystemGlobals.PageConverterFramework pageConverterFramework, boolean isRemoveHeadersAndFooters)
		{
			this.factory = factory;
			this.store = store;
			this.path = path;
			this.contentMd5 = contentMd5;
			this.scale = scale;
			// The visitor writes to the same store under contentMd5, the same key used for the
			// page-count file in call().
			this.visitor = new CachePopulatingBinaryFileVisitor(store, contentMd5);
			this.pageConverterFramework = pageConverterFramework;
			this.isRemoveHeadersAndFooters = isRemoveHeadersAndFooters;
		}

		private void setTask(DocumentConversionFutureTask task) {
			this.task = task;
		}

		/**
		 * Renders one page on demand with the same visitor and scale, sharing the converter with
		 * the full run through the synchronized getter.
		 */
		public void convertSpecificPage(int page) throws IOException, BinaryFileConversionException
		{
			IBinaryFileConverter converter = getConverterInstance();
			converter.convertSpecificPage(visitor, page, scale);
		}

		public String getConversionInfo() {
			final String conversionInfo = "conversion of content: ".concat(contentMd5)
					.concat(", scale: ").concat(scale.getLabel())
					.concat(", path: ").concat(path);
			return conversionInfo;
		}

		public String getContentMd5() {
			return contentMd5;
		}

		/**
		 * Checks on every call that the content is still in the store before returning the cached
		 * converter. Because the method is synchronized, the conversion thread and polling threads
		 * can never create two converters at once.
		 */
		private synchronized IBinaryFileConverter getConverterInstance() throws BinaryFileConversionException, IOException { 
			if (!store.exists(contentMd5)) {
				final String errorMsg = "Version content (MD5 " + contentMd5 + ") missing from content cache";
				LOG.error(errorMsg);
				throw new BinaryFileConversionException(errorMsg);
			}
			if (null == converter) {
				LOG.info("Version content (MD5 " + contentMd5 + "} will be converted with " + pageConverterFramework.name());
				converter = factory.createConverter(store.loadFromFile(contentMd5), pageConverterFramework, isRemoveHeadersAndFooters);
			}
			// Reached when the factory returned null for this content.
			if (null == converter) {
				final String errorMsg = "Unable to create converter for " + path;
				LOG.error(errorMsg);
				throw new BinaryFileConversionException(errorMsg);
			}
			return converter;
		}
		/**
		 * Lets the converter finish and then closes it; Closeables.close with true swallows an
		 * IOException from close. Clearing the field means a later getConverterInstance would
		 * build a fresh converter.
		 */
		synchronized void close() throws IOException {
			if (converter != null)
				converter.onFinish();
			Closeables.close(converter, true);
			converter = null;
		}
		public String getPath() {
			return path;
		}

		public FutureTask<Integer> getPageCount() {
			return pageCount;
		}

		/**
		 * Called from the task constructor, so call() and the task's getPageCount share the same
		 * FutureTask.
		 */
		public void setPageCount(FutureTask<Integer> pageCount) {
			this.pageCount = pageCount;
		}
	}
}
