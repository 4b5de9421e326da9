/*
 * Traces a review summary changelist and forwards tracing to the files it contains. Files reported
 * as added get a shared file tracer, and files reported as deleted have it removed. Every other
 * event writes one debug line prefixed with "Changelist " and the changelist's name. The class is
 * package-private, and the file tracer is its only state.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryChangelistListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryFileListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TraceReviewSummaryChangelistListener implements IReviewSummaryChangelistListener
{
	private static final Log LOG = LogFactory.getLog(TraceReviewSummaryChangelistListener.class);

	/**
	 * One tracer instance serves all files, so filesDeleted removes exactly the object that
	 * filesAdded registered.
	 */
	private final IReviewSummaryFileListener fileListener = new TraceReviewSummaryFileListener();

	private String getLogId(IReviewSummaryChangelist changelist)
	{
		return "Changelist " + changelist.getName();
	}

	@Override
	public void idsChanged(IReviewSummaryChangelist changelist, Set<Integer> ids)
	{
		// The id set prints through its own toString, so the order of ids follows the set
		// implementation passed in.
		LOG.debug(getLogId(changelist) + " ids changed to " + ids);
	}

	@Override
	public void authorsAdded(IReviewSummaryChangelist changelist, ArrayList<String> addedAuthors)
	{
		LOG.debug(getLogId(changelist) + " added authors " + addedAuthors);
	}

	@Override
	public void authorsDeleted(IReviewSummaryChangelist changelist, ArrayList<String> deletedAuthors)
	{
		LOG.debug(getLogId(changelist) + " deleted authors " + deletedAuthors);
	}

	@Override
	public void nameChanged(IReviewSummaryChangelist changelist, String name)
	{
		LOG.debug(getLogId(changelist) + " name changed to " + name);
	}

	@Override
	public void descriptionChanged(IReviewSummaryChangelist changelist, String description)
	{
		LOG.debug(getLogId(changelist) + " description changed to " + description);
	}

	/**
	 * Only the string form of the date reaches the log, through dateStringChanged.
	 */
	@Override
	public void dateChanged(IReviewSummaryChangelist changelist, Date date)
	{
		//no-op
	}

	@Override
	public void dateStringChanged(IReviewSummaryChangelist changelist, String dateString)
	{
		LOG.debug(getLogId(changelist) + " date changed to " + dateString);
	}

	@Override
	public void changelistChanged(IReviewSummaryChangelist changelist, List<? extends IReviewSummaryChange> changes)
	{
		// The changes list prints through its toString, with one entry per change.
		LOG.debug(getLogId(changelist) + " changelist changed to " + changes);
	}

	@Override
	public void filesAdded(IReviewSummaryChangelist changelist, ArrayList<? extends IReviewSummaryFile> addedFiles)
	{
		LOG.debug(getLogId(changelist) + " added files " + addedFiles);
		// Each added file is followed from here on, and its own events are logged by
		// TraceReviewSummaryFileListener.
		for (IReviewSummaryFile file : addedFiles)
		{
			file.addFileListener(fileListener);
		}
	}

	@Override
	public void filesDeleted(IReviewSummaryChangelist changelist, ArrayList<? extends IReviewSummaryFile> deletedFiles)
	{
		LOG.debug(getLogId(changelist) + " deleted files " + deletedFiles);
		// The same shared instance is passed to removeFileListener, so it matches the registration
		// made in filesAdded.
		for (IReviewSummaryFile file : deletedFiles)
		{
			file.removeFileListener(fileListener);
		}
	}
}
