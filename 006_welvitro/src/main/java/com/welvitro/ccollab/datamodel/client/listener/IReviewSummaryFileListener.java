/*
 * Callbacks for one file in a review summary. Latest version ID, annotation, change type, file
 * source, line counts, progress, status text and rework count are reported one at a time.
 * Conversation summaries arrive as a batch and per-user version states as a whole map.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.VersionState;

import java.util.ArrayList;
import java.util.Map;

public interface IReviewSummaryFileListener
{
	/**
	 * The latest version ID is a primitive int and cannot be null, unlike the Integer values in
	 * the callbacks below.
	 */
	public void latestVersionIdChanged(
            IReviewSummaryFile reviewSummaryFile, int latestVersionId);

	public void annotationChanged(IReviewSummaryFile reviewSummaryFile,
			String annotation);

	public void changeTypeChanged(IReviewSummaryFile reviewSummaryFile,
			ChangeType changeType);

	public void fileSourceChanged(IReviewSummaryFile reviewSummaryFile,
			FileSource fileSource);

	/**
	 * Line counts, progress and rework count use boxed Integer, so a listener must check for null
	 * before unboxing to int.
	 */
	public void linesAddedChanged(IReviewSummaryFile reviewSummaryFile,
			Integer linesAdded);

	public void linesModifiedChanged(IReviewSummaryFile reviewSummaryFile,
			Integer linesModified);

	public void linesDeletedChanged(IReviewSummaryFile reviewSummaryFile,
			Integer linesDeleted);

	public void progressChanged(IReviewSummaryFile reviewSummaryFile,
			Integer progress);

	public void statusTextChanged(IReviewSummaryFile reviewSummaryFile,
			String statusText);

	public void numReworksChanged(IReviewSummaryFile reviewSummaryFile,
			Integer numReworks);

	public void conversationsAdded(
			IReviewSummaryFile reviewSummaryFile,
			ArrayList<? extends IConversationSummary> proxies);

	/**
	 * Same shape as the matching callback for review files: a String-keyed map of VersionState
	 * passed whole.
	 */
	public void userVersionStatesChanged(IReviewSummaryFile reviewSummaryFile,
	   Map<String, VersionState> newUserVersionStateMap);
}
