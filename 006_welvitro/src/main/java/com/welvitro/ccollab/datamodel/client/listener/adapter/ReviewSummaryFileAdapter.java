/*
 * Provides a concrete no-op listener for review summary files and a static init that replays one
 * IReviewSummaryFile's current state into any listener. Each replayed callback gets the file and
 * the getter's value. The conversation list is the only collection and is sent as an addition
 * rather than a replacement. init does not replay the user version state map.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryFileListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * All bodies are empty, so subclasses override only the notifications they need.
 */
public class ReviewSummaryFileAdapter implements IReviewSummaryFileListener
{
	public void latestVersionIdChanged(IReviewSummaryFile reviewSummaryFile, int newLatestVersionId)
	{

	}
	
	public void annotationChanged(IReviewSummaryFile reviewSummaryFile, String newAnnotation)
	{

	}
	
    public void conversationsAdded(IReviewSummaryFile reviewSummaryFile, ArrayList<? extends IConversationSummary> addedConversations)
    {

    }

    public void userVersionStatesChanged(IReviewSummaryFile reviewFile, Map<String, VersionState> userVersionStatesMap)
    {
    	
    }

	/**
	 * Counts and progress arrive as Integer rather than int, so an override that unboxes them
	 * throws NullPointerException if a caller passes null.
	 */
	public void linesAddedChanged(IReviewSummaryFile reviewSummaryFile, Integer newLinesAdded)
	{

	}
	
	public void linesModifiedChanged(IReviewSummaryFile reviewSummaryFile, Integer newLinesModified)
	{

	}
	
	public void linesDeletedChanged(IReviewSummaryFile reviewSummaryFile, Integer newLinesDeleted)
	{

	}
	
	public void progressChanged(IReviewSummaryFile reviewSummaryFile, Integer newProgress)
	{

	}
	
	public void statusTextChanged(IReviewSummaryFile reviewSummaryFile, String newStatusText)
	{

	}
	
	public void numReworksChanged(IReviewSummaryFile reviewSummaryFile, Integer newNumReworks)
	{

	}
	
	public void changeTypeChanged(IReviewSummaryFile reviewSummaryFile, ChangeType newChangeType) {

	}
	
	public void fileSourceChanged(IReviewSummaryFile reviewSummaryFile, FileSource newFileSource)
	{

	}
	
	
	public static void init(IReviewSummaryFile summaryFile, IReviewSummaryFileListener listener) {
		listener.latestVersionIdChanged(summaryFile, summaryFile.getLatestVersionId());
		listener.annotationChanged(summaryFile, summaryFile.getAnnotation());
		ArrayList<? extends IConversationSummary> convos = summaryFile.getConversations();
		// Conversations are announced only when there are some; an empty list produces no
		// conversationsAdded call.
		if (!convos.isEmpty()) {
		    listener.conversationsAdded(summaryFile, convos);
		}
		// The change type is sent before the line counts, so a listener learns the kind of change
		// before its size.
		listener.changeTypeChanged(summaryFile, summaryFile.getChangeType());
		listener.linesAddedChanged(summaryFile, summaryFile.getLinesAdded());
		listener.linesModifiedChanged(summaryFile, summaryFile.getLinesModified());
		listener.linesDeletedChanged(summaryFile, summaryFile.getLinesDeleted());
		listener.progressChanged(summaryFile, summaryFile.getProgress());
		listener.statusTextChanged(summaryFile, summaryFile.getStatusText());
		listener.numReworksChanged(summaryFile, summaryFile.getNumReworks());
		listener.fileSourceChanged(summaryFile, summaryFile.getFileSource());
	}

}
