/*
 * Keeps review file content in a local large-object store keyed by MD5, and contacts the server
 * only when the store lacks an entry. Both getContent and getPageContent check the store, create
 * the shared server session if it is null, stream the server response into the store and return an
 * accessor that reads from the store later. Page images are kept as auxiliary entries under the
 * content MD5, named from page number and zoom scale. The session is set to null by a
 * connection-config listener, so the next cache miss builds one from the current options.
 * Instances come from create, which initializes the store first.
 */
package com.welvitro.collaborator;

import com.welvitro.ccollab.SimpleLargeContentStore;
import com.welvitro.ccollab.binary.ZoomScale;
import com.welvitro.ccollab.client.CollabClientServerConnectivityException;
import com.welvitro.ccollab.client.CollabServerSession;
import com.welvitro.ccollab.client.HttpClientResponseException;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.util.Strings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Caches file content of all review versions on a client
 * 
 */
public class ClientContentManager
{
	/**
	 * {0} is filled with the version id and {1} with the review id by getContentUrl, so the
	 * argument order there is reversed from the method parameters.
	 */
	public static String DATA_SERVLET_FORMAT = "data/server?versionid={0}&reviewid={1}"; 
	/**
	 * Filled by getPageContentUrl with review id, version id, page number and scale label, in that
	 * order.
	 */
	public static String DOCUMENT_PAGE_SERVLET_FORMAT = "document?r={0}&v={1}&p={2}&s={3}";
	
	/**
	 * Volatile so the null written by the config listener is seen by threads that later check it
	 * in getContent or getPageContent.
	 */
	private volatile CollabServerSession session;
	private final ILargeObjectStore contentCache;
	
	/**
	 * The listener is registered for the life of this instance; any connection config change
	 * forces a fresh session on the next cache miss.
	 */
	private ClientContentManager(ILargeObjectStore contentCache)
	{
		this.contentCache = contentCache;
		
		Collaborator.addConnectionConfigListener(new IConnectionConfigListener()
		{

			public void connectionConfigChanged()
			{
				session = null;	
			}
			
		});
	}
	
	/**
	 * @param md5
	 * @return true if the content of the given MD5 is cached
	 */
	public boolean isCached(String md5)
	{
		// A store failure is logged and reported as not cached, so callers never see the
		// IOException here.
		try
		{
			return contentCache.exists(md5);
		}
		catch (IOException e)
		{
			Collaborator.log(e);
			return false;
		}
	}
	
	public IContentAccessor getContent(IVersion version, IProgressMonitor monitor) throws CollabClientServerConnectivityException, IOException, NotAllowedToAccessVersionContentException
	{
		return getContent(version.getReviewFile().getId(), version.getId(), version.getContentMd5(), monitor);
	}

	public IContentAccessor getContent(final int reviewId, final int versionId, final String md5, final IProgressMonitor monitor) throws CollabClientServerConnectivityException, IOException, NotAllowedToAccessVersionContentException
	{
		// On a hit no session is created and the server is not contacted.
		if (!contentCache.exists(md5))
		{
			if (session == null)
			{
				try
				{
					// A CollabClientException here is rethrown as a connectivity error of type
					// NO_URL, carrying the original message.
					session = new CollabServerSession(Collaborator.getOptions(), Collaborator.getClientInterface());
				}
				catch (CollabClientException e)
				{
					throw new CollabClientServerConnectivityException(
							CollabClientServerConnectivityException.ConnectionErrorType.NO_URL,
							"Fail to connect to server, " + e.getMessage());
				}
			}
			InputStream serverContent = null;
			try
			{
				monitor.subTask("Connecting to " + Product.current.getProductName() + " Server");
				try
				{
					serverContent = session.getPageAsStream(getContentUrl(reviewId, versionId));
				}
				catch (HttpClientResponseException e)
				{
					// Only a forbidden response becomes NotAllowedToAccessVersionContentException;
					// any other HTTP error propagates unchanged.
					if (e.isForbidden())
						throw new NotAllowedToAccessVersionContentException(e.getForbiddenReason());
					else
						throw e;
				}
				monitor.subTask("Downloading content from " + Product.current.getProductName() + " Server");
				// The store reads the server stream here, before the finally block closes it.
				contentCache.save(md5, serverContent, monitor);
			}
			finally
			{
				// Null when getPageAsStream threw, so only a stream that was actually opened is
				// closed.
				if (serverContent != null)
					serverContent.close();
			}
		}
		
		// content should now be loaded in the cache
		return new IContentAccessor()
		{
			public InputStream getContent() throws IOException
			{
				return contentCache.load(md5);
			}
		};
	}

	public IContentAccessor getPageContent(final IVersion version, final int page, final ZoomScale scale, final IProgressMonitor monitor) throws CollabClientServerConnectivityException, IOException, NotAllowedToAccessVersionContentException
	{
		return getPageContent(version.getReviewFile().getId(), version.getId(), version.getContentMd5(), page, scale, monitor);
	}
	
	public IContentAccessor getPageContent(final int reviewId, final int versionId, final String md5, final int page, final ZoomScale scale, final IProgressMonitor monitor) throws CollabClientServerConnectivityException, IOException, NotAllowedToAccessVersionContentException
	{
		// For page 3 at ONEHUNDRED_PERCENT this gives "img-p3.png".
		final String pageName = getPageName(page, scale);
		// Checks the auxiliary entry for this page and scale, not the main content entry, so a
		// page can be fetched without the whole file being cached.
		if (!contentCache.auxiliaryExists(md5, pageName))
		{
			if (session == null)
			{
				try
				{
					session = new CollabServerSession(Collaborator.getOptions(), Collaborator.getClientInterface());
				}
				catch (CollabClientException e)
				{
					throw new CollabClientServerConnectivityException(
							CollabClientServerConnectivityException.ConnectionErrorType.NO_URL,
							"Fail to connect to server, " + e.getMessage());
				}
			}
			InputStream serverContent = null;
			try
			{
				monitor.subTask("Connecting to " + Product.current.getProductName() + " Server");
				try
				{
					serverContent = session.getPageAsStream(getPageContentUrl(reviewId, versionId, page, scale));
				}
				catch (HttpClientResponseException e)
				{
					if (e.isForbidden())
						throw new NotAllowedToAccessVersionContentException(e.getForbiddenReason());
					else
						throw e;
				}
				monitor.subTask("Downloading page content from " + Product.current.getProductName() + " Server");
				contentCache.saveAuxiliary(md5, pageName, serverContent, monitor);
			}
			finally
			{
				if (serverContent != null)
					serverContent.close();
			}
		}
		
		// content should now be loaded in the cache
		return new IContentAccessor()
		{
			public InputStream getContent() throws IOException
			{
				return contentCache.loadAuxiliary(md5, pageName);
			}
		};
	}
	
	public ILargeObjectStore.IObjectSummary getCacheSummaryEstimate() throws IOException
	{
		return contentCache.getObjectSummaryEstimate();
	}
	
	/**
	 * Deletes all the files in the cache.
	 * @param monitor
	 * @throws IOException
	 */
	public void clearCache(final IProgressMonitor monitor) throws IOException
	{
		final ILargeObjectStore.IObjectSummary summary = contentCache.getObjectSummaryEstimate();
		// The progress total is the object count from the summary; each visited entry adds one
		// unit.
		monitor.beginTask("Deleting cached file content", summary.getNumObjects());

		// The visitor deletes each entry it is given and returns true so the walk continues.
		contentCache.accept(new ILargeObjectStore.ILargeObjectVisitor()
		{
			@Override
			public boolean visit(String md5) throws IOException
			{
				contentCache.delete(md5);
				monitor.worked(1);
				return true;
			}
		});

		monitor.done();
	}
		
	static final ClientContentManager create(File contentCacheDir) throws IOException
	{
		SimpleLargeContentStore contentCache = new SimpleLargeContentStore(contentCacheDir.getPath());
		// The store is initialized before the manager exists, so every instance wraps a ready
		// store.
		contentCache.initialize();

		return new ClientContentManager(contentCache);
	}
	
	private String getContentUrl(int reviewId, int versionId)
	{
		return Strings.substitute(DATA_SERVLET_FORMAT, new String[] {Integer.toString(versionId), Integer.toString(reviewId)});
	}
	
	private String getPageContentUrl(int reviewId, int versionId, int page, ZoomScale scale)
	{
		return Strings.substitute(DOCUMENT_PAGE_SERVLET_FORMAT, new String[] {Integer.toString(reviewId), Integer.toString(versionId), Integer.toString(page), scale.getLabel()});
	}

	/**
	 * ONEHUNDRED_PERCENT gets no scale suffix; any other scale appends its label, giving
	 * "img-p3-<label>.png" for page 3.
	 */
	public static String getPageName(int pageNumber, ZoomScale scale)
    {
	    if (scale == ZoomScale.ONEHUNDRED_PERCENT)
	    	return "img-p" + pageNumber + ".png";
	    else
			return "img-p" + pageNumber + "-" + scale.getLabel() + ".png";
    }

	public static interface IContentAccessor
	{
		/** 
		 * @return {@link InputStream} for reading the content data.
		 * @throws IOException 
		 */
		InputStream getContent() throws IOException;
	}

	/**
	 * Enum singleton whose getContent always throws, for callers that need an accessor with no
	 * content behind it.
	 */
	public enum NullContentAccessor implements IContentAccessor
	{
		INSTANCE;
		
		public InputStream getContent() throws IOException
		{
			// Every call fails, so callers must handle IOException as they would for a missing
			// cache entry.
			throw new IOException("Content not available");
		}
	}
}
