/*
 * Logs each change reported for a review summary file at debug level, tagging every message with
 * the file's bare name. When conversations are added to the file, it logs them and then attaches
 * one shared conversation listener to each, so later changes to those conversations are traced as
 * well. The class keeps no per-file state; its only instance field is that shared listener, which
 * every conversation from every file it sees receives.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.listener.IConversationSummaryListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryFileListener;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TraceReviewSummaryFileListener implements IReviewSummaryFileListener
{
    private static final Log LOG = LogFactory.getLog(TraceReviewSummaryFileListener.class);
    /**
     * One instance serves all conversations; it is attached in conversationsAdded, and nothing in
     * this class detaches it again.
     */
    private final IConversationSummaryListener convoListener = new TraceConversationSummaryListener();

    /**
     * FilenameUtils.getName keeps only the text after the last slash or backslash, so
     * "src/main/App.java" logs as "File App.java"; two files with the same name in different
     * folders therefore share one log id.
     */
    private String getLogId(IReviewSummaryFile file)
    {
        return "File " + FilenameUtils.getName(file.getPath());
    }

    @Override
    public void latestVersionIdChanged(IReviewSummaryFile file, int latestVersionId)
    {
        LOG.debug(getLogId(file) + " version id changed to " + latestVersionId);
    }

    @Override
    public void annotationChanged(IReviewSummaryFile file, String annotation)
    {
        LOG.debug(getLogId(file) + " annotation changed to '" + annotation + "'");
    }

    @Override
    public void changeTypeChanged(IReviewSummaryFile file, ChangeType changeType)
    {
        LOG.debug(getLogId(file) + " change type changed to " + changeType);
    }

    @Override
    public void fileSourceChanged(IReviewSummaryFile file, FileSource fileSource)
    {
        LOG.debug(getLogId(file) + " file source changed to " + fileSource);
    }

    @Override
    public void linesAddedChanged(IReviewSummaryFile file, Integer linesAdded)
    {
        LOG.debug(getLogId(file) + " lines added changed to " + linesAdded);
    }

    @Override
    public void linesModifiedChanged(IReviewSummaryFile file, Integer linesModified)
    {
        LOG.debug(getLogId(file) + " lines modified changed to " + linesModified);
    }

    @Override
    public void linesDeletedChanged(IReviewSummaryFile file, Integer linesDeleted)
    {
        LOG.debug(getLogId(file) + " lines deleted changed to " + linesDeleted);
    }

    @Override
    public void progressChanged(IReviewSummaryFile file, Integer progress)
    {
        LOG.debug(getLogId(file) + " progress changed to " + progress);
    }

    @Override
    public void statusTextChanged(IReviewSummaryFile file, String statusText)
    {
        LOG.debug(getLogId(file) + " status text changed to '" + statusText + "'");
    }

    @Override
    public void numReworksChanged(IReviewSummaryFile file, Integer numReworks)
    {
        LOG.debug(getLogId(file) + " num reworks changed to '" + numReworks + "'");
    }

    /**
     * The list is logged through its toString before any listener is attached, so an empty list
     * logs "[]" and registers nothing.
     */
    @Override
    public void conversationsAdded(IReviewSummaryFile file, ArrayList<? extends IConversationSummary> addedConversations)
    {
        LOG.debug(getLogId(file) + " added conversations " + addedConversations);
        // Each conversation gets the same listener instance, so its messages can't be told apart
        // by listener.
        for (IConversationSummary convoSummary : addedConversations)
        {
            convoSummary.addConversationSummaryListener(convoListener);
        }
    }

    @Override
    public void userVersionStatesChanged(IReviewSummaryFile reviewFile, Map<String, VersionState> userVersionStates)
    {
        LOG.debug(getLogId(reviewFile) + " user version states changed to " + userVersionStates);
    }
}
