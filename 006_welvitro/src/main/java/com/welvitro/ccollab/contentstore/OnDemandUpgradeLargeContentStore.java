package com.welvitro.ccollab.contentstore;

import com.welvitro.ccollab.SimpleLargeContentStore;
import com.welvitro.ccollab.datamodel.ArchiveResult;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.ObjectSummary;
import com.welvitro.utils.Hashing;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Provides access to the content in the new Deep Buckets location by doing a move operation as data is encountered in
 * the old Simple large content store.
 */
public class OnDemandUpgradeLargeContentStore implements ILargeObjectStore
{
	private final DeepBucketsLargeContentStore target;
	private final SimpleLargeContentStore source;

	public OnDemandUpgradeLargeContentStore(DeepBucketsLargeContentStore target, SimpleLargeContentStore source)
	{
		this.target = target;
		this.source = source;
	}

	@Override
	public void accept(ILargeObjectStore.ILargeObjectVisitor visitor) throws IOException
	{
		//visit target, then source, unless the visitor asked to stop while visiting target
		VisitorWrapper wrapped = new VisitorWrapper(visitor);
		target.accept(wrapped);
		if(wrapped.wasStopped())
		{
			return;
		}
		// Runs only if the visitor never returned false during the target pass, so a stop request
		// also ends the walk over source.
		source.accept(wrapped);
	}

	@Override
	public ArchiveResult archive(ArchiveResult result, String md5, ILargeObjectStore.IObjectStoreArchive archive) throws IOException
	{
		//make sure the data we want to archive is in the target, and remove it from source
		tryUpgrade(md5);

		//try archiving it
		int beforeFails = result.getFailedFileCount();
		// The failed-file count is sampled first so a rise during this call marks the archive of
		// this md5 as failed.
		result = target.archive(result, md5, archive);

		//if we have archived the content successfully then also remove the md5 from the old bucket structure.
		if(beforeFails == result.getFailedFileCount())
		{
			// This deletes from both stores, including the target copy that was just archived; it
			// runs only when no new failure was counted.
			delete(md5);
		}

		return result;
	}

	@Override
	public boolean auxiliaryExists(String md5, String name) throws IOException
	{
		//don't bother trying to upgrade data if md5 is bad
		if(!Hashing.isValidMd5(md5))
		{
			return false;
		}

		//first just test target
		if(target.auxiliaryExists(md5, name))
		{
			return true;
		}
		//if we don't find it, try upgrading and then attempt it again.
		tryUpgrade(md5, name);
		return target.auxiliaryExists(md5, name);
	}

	@Override
	public void delete(String md5) throws IOException
	{
		source.delete(md5);
		target.delete(md5);
	}

	@Override
	public boolean exists(String md5) throws IOException
	{
		//don't bother trying to upgrade data if md5 is bad
		if(!Hashing.isValidMd5(md5))
		{
			return false;
		}
		//first just test target
		if(target.exists(md5))
		{
			return true;
		}
		//if we don't find it, try upgrading and then attempt it again.
		tryUpgrade(md5);
		return target.exists(md5);
	}

	@Override
	public long getBytes(String md5) throws IOException
	{
		// A false from exists() (invalid md5, or absent after the upgrade attempt) reports 0
		// rather than asking target.
		return exists(md5) ? target.getBytes(md5) : 0;
	}

	@Override
	public long getBytes(String md5, boolean includeAuxiliary)
	{
		try
		{
			//exists() also upgrades the content into target
			if(!exists(md5))
			{
				return 0;
			}
		}
		catch(IOException e)
		{
			// An IOException here is only logged, and the size is still read from both stores as
			// if the content existed.
			log.warn("Exception while checking for content existance", e);
		}
		long size = target.getBytes(md5, includeAuxiliary);

		// Anything left in source, such as auxiliary items not yet moved, is counted on top of the
		// target size.
		size += source.getBytes(md5, includeAuxiliary);

		return size;
	}

	@Override
	public ILargeObjectStore.IObjectSummary getObjectSummaryEstimate() throws IOException
	{
		//NOT ON DEMAND!!!
		ILargeObjectStore.IObjectSummary targetSummary = target.getObjectSummaryEstimate();
		// Both stores are summed as they stand, so content not yet moved counts under source and
		// moved content under target.
		ILargeObjectStore.IObjectSummary sourceSummary = source.getObjectSummaryEstimate();

		return new ObjectSummary(targetSummary.getNumObjects() + sourceSummary.getNumObjects()
				, targetSummary.getTotalBytes() + sourceSummary.getTotalBytes()
				, targetSummary.isEstimate() || sourceSummary.isEstimate());
	}

	@Override
	public String getStoreInfo()
	{
		return "On-Demand Upgrading Composite, Source=`"+ source.getStoreInfo() +"` Target=`"+ target.getStoreInfo() +"`";
	}

	@Override
	public void initialize() throws IOException
	{
		source.initialize();
		target.initialize();
	}

	@Override
	public void initializeErrorFile() throws IOException
	{
		source.initializeErrorFile();
		target.initializeErrorFile();
	}

	@Override
	public ILargeObjectStore.IObjectStoreArchive initializeArchive(String name) throws IOException
	{
		return target.initializeArchive(name);
	}

	@Override
	public InputStream load(String md5) throws IOException
	{
		//first just test target
		InputStream result = target.load(md5);

		if(result != null)
		{
			return result;
		}

		//if we don't find it, try upgrading and then attempt it again.
		tryUpgrade(md5);
		return target.load(md5);
	}

	@Override
	public File loadFromFile(String md5) throws IOException
	{
		File result = target.loadFromFile(md5);

		// A File may be returned for a path that is not on disk, so the file's presence is checked
		// as well as non-null.
		if(result != null && result.exists())
		{
			return result;
		}
		//if we don't find it, try upgrading and then attempt it again.
		tryUpgrade(md5);
		return target.loadFromFile(md5);
	}

	@Override
	public InputStream loadAuxiliary(String md5, String name) throws IOException
	{
		//first just test target
		InputStream result = target.loadAuxiliary(md5, name);

		if(result != null)
		{
			return result;
		}

		//if we don't find it, try upgrading and then attempt it again.
		tryUpgrade(md5, name);
		return target.loadAuxiliary(md5, name);
	}

	@Override
	public String loadAuxiliaryPath(String md5, String name)
	{
		// Only the target location is resolved, with no upgrade, so the path may not exist yet if
		// the item is still in source.
		return target.locationForAuxiliary(md5, name).getPath();
	}

	/** On demand upgrading transfer of a data item */
	private void tryUpgrade(String md5)
	{
		// A missing source file is the normal case for content already moved or never stored.
		File sourceFile = source.locationFor(md5);
		if(!sourceFile.exists())
		{
			//if source doesn't have it, then just return
			return;
		}

		File targetFile = target.locationFor(md5);
		try
		{
			// Deep bucket directories may not exist yet, and the move needs the parent directory
			// in place.
			DeepBucketsLargeContentStore.ensureParentExists(targetFile);
			// moveFile fails if targetFile already exists; the failure is logged and the source
			// copy stays where it was.
			FileUtils.moveFile(sourceFile, targetFile);
		}
		catch (IOException ioe)
		{
			log.warn("Exception upgrading content " + md5, ioe);
		}
	}

	/** On demand upgrading transfer of an auxiliary data item */
	private void tryUpgrade(String md5, String name)
	{
		// Same move as for main content, but applied to the named auxiliary item of this md5.
		File sourceFile = source.locationForAuxiliary(md5, name);
		if(!sourceFile.exists())
		{
			//if source doesn't already have it, then just return
			return;
		}

		File targetFile = target.locationForAuxiliary(md5, name);
		try
		{
			DeepBucketsLargeContentStore.ensureParentExists(targetFile);
			FileUtils.moveFile(sourceFile, targetFile);
		}
		catch (IOException ioe)
		{
			log.warn("Exception upgrading auxiliary content " + md5 + " " + name, ioe);
		}
	}

	@Override
	public void save(String md5, InputStream data, IProgressMonitor monitor) throws IOException
	{
		// New data is written only to target; source is read and drained but never written.
		target.save(md5, data, monitor);
	}

	@Override
	public void save(String md5, ILargeObjectStore.ISaveObjectCallback callback) throws IOException
	{
		target.save(md5, callback);
	}

	@Override
	public void saveAuxiliary(String md5, String name, InputStream data, IProgressMonitor monitor) throws IOException
	{
		target.saveAuxiliary(md5, name, data, monitor);
	}

	@Override
	public void saveAuxiliary(String md5, String name, ILargeObjectStore.ISaveObjectCallback callback) throws IOException
	{
		target.saveAuxiliary(md5, name, callback);
	}

	/** Forwards visits to the wrapped visitor and remembers whether it asked to stop. */
	private static class VisitorWrapper implements ILargeObjectStore.ILargeObjectVisitor
	{
		private boolean stopped = false;
		private final ILargeObjectStore.ILargeObjectVisitor visitor;

		public VisitorWrapper(ILargeObjectStore.ILargeObjectVisitor visitor)
		{
			this.visitor = visitor;
		}

		@Override
		public boolean visit(String md5) throws IOException
		{
			// Once the inner visitor returns false the flag stays set, even if a later visit
			// returns true.
			if(visitor.visit(md5))
			{
				return true;
			}
			//the inner visitor returned false, so record that iteration was stopped
			stopped = true;
			return false;
		}

		/** True if our inner visit returned false at some point */
		public boolean wasStopped()
		{
			return stopped;
		}
	}

	private static final Log log = LogFactory.getLog(OnDemandUpgradeLargeContentStore.class);
}
