package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.listener.IConversationSummaryListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs conversation summary changes at debug level; created by TraceReviewSummaryFileListener.
 */
class TraceConversationSummaryListener implements IConversationSummaryListener
{
	/**
	 * One logger for the class; its debug level must be enabled to see these lines.
	 */
	private static final Log LOG = LogFactory.getLog(TraceConversationSummaryListener.class);

	@Override
	public void unreadStateChanged(IConversationSummary conversationSummary, boolean isUnread)
	{
		// The summary's toString is its identifier in the log, so the text depends on how the
		// summary prints itself.
		LOG.debug(conversationSummary + " unread changed to " + isUnread);
	}

	@Override
	public void containsUserCommentChanged(IConversationSummary conversationSummary, boolean containsUserComment)
	{
		LOG.debug(conversationSummary + " contains user comment changed to " + containsUserComment);
	}

	@Override
	public void stateChanged(IConversationSummary conversationSummary, UserThreadState state)
	{
		LOG.debug(conversationSummary + " state changed to " + state);
	}
}
