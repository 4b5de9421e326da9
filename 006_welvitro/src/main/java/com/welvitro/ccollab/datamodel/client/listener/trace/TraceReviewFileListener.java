/*
 * Traces a review file's events and extends tracing to the file's versions. Versions reported as
 * added get a version tracer attached, and versions reported as removed have it detached.
 * Map-valued events print the map's contents, while change-information and user-state events log
 * only that a change happened. The file's name prefixes every line.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IFileChangeInformation;
import com.welvitro.ccollab.datamodel.client.IReviewFile;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.listener.IReviewFileListener;
import com.welvitro.ccollab.datamodel.client.listener.IVersionListener;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TraceReviewFileListener implements IReviewFileListener
{
	private static final Log LOG = LogFactory.getLog(TraceReviewFileListener.class);

	/**
	 * Created once in the constructor and reused for every version, so versionsRemoved detaches
	 * the same listener object that versionsAdded attached.
	 */
	private final IVersionListener versionListener;

	public TraceReviewFileListener()
	{
		this.versionListener = new TraceVersionListener();
	}

	private String getLogId(IReviewFile reviewFile)
	{
		return reviewFile.getName();
	}

	@Override
	public void versionsAdded(IReviewFile reviewFile, ArrayList<? extends IVersion> addedVersions)
	{
		LOG.debug(getLogId(reviewFile) + " added versions " + addedVersions);
		for (IVersion version: addedVersions)
		{
			version.addVersionListener(versionListener);
		}
	}

	@Override
	public void versionsRemoved(IReviewFile reviewFile, ArrayList<? extends IVersion> removedVersions)
	{
		LOG.debug(getLogId(reviewFile) + " removed versions " + removedVersions);
		for (IVersion version: removedVersions)
		{
			version.removeVersionListener(versionListener);
		}
	}

	@Override
	public void reviewPathVersionIdsAdded(IReviewFile file, Map<String, Integer> addedReviewPathVersionIds)
	{
		// The map's own toString supplies the path-to-version-id pairs shown in the line.
		LOG.debug(getLogId(file) + " added review path -> version ids " + addedReviewPathVersionIds);
	}

	@Override
	public void reviewPathVersionIdsRemoved(IReviewFile file, Map<String, Integer> removedReviewPathVersionIds)
	{
		LOG.debug(getLogId(file) + " removed review path -> version ids " + removedReviewPathVersionIds);
	}

	@Override
	public void fileChangeInformationChanged(IReviewFile file,
	                                         IFileChangeInformation fileChangeInformation)
	{
		// The fileChangeInformation argument is not printed, so only the fact of a change reaches
		// the log.
		LOG.debug(getLogId(file) + " changed file change information");
	}

	@Override
	public void userVersionStatesChanged(IReviewFile file, Map<String, VersionState> userVersionStates)
	{
		// The userVersionStates map is likewise left out of the message.
		LOG.debug(getLogId(file) + " changed user version states information");
	}
}
