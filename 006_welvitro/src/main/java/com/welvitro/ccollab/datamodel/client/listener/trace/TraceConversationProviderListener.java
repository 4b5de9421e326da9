/*
 * Traces the events of a conversation provider by writing one debug line per event, each prefixed
 * with the provider's name. It keeps no state and registers no listeners on the conversations it
 * is told about, so added or removed conversations are logged but not followed. Events about why
 * an action is not allowed log the reason text in single quotes, which keeps an empty reason
 * visible.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IConversation;
import com.welvitro.ccollab.datamodel.client.IConversationProvider;
import com.welvitro.ccollab.datamodel.client.IReviewConversationProvider;
import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TraceConversationProviderListener implements IConversationProviderListener
{
	private static final Log LOG = LogFactory.getLog(TraceConversationProviderListener.class);

	/**
	 * Uses the provider name alone as the prefix. It is called while the message is built, so the
	 * name is fetched even when debug logging is disabled.
	 */
	private String getLogId(IConversationProvider convoProvider)
	{
		return convoProvider.getName();
	}

	@Override
	public void refreshIntervalChanged(IConversationProvider conversationProvider, int newRefreshInterval)
	{
		LOG.debug(getLogId((IReviewConversationProvider) conversationProvider) + " refresh interval changed to " +
				newRefreshInterval);
	}

	@Override
	public void conversationsAdded(IConversationProvider conversationProvider,
	                               ArrayList<? extends IConversation> newConversations)
	{
		// The conversations appear through ArrayList's toString, so two entries log as "[a, b]",
		// each shown by the conversation's own toString.
		LOG.debug(getLogId(conversationProvider) + " added conversations " + newConversations);
	}

	@Override
	public void conversationsRemoved(IConversationProvider conversationProvider,
	                                 ArrayList<? extends IConversation> removedConversations)
	{
		LOG.debug(getLogId(conversationProvider) + " removed conversations " + removedConversations);
	}

	@Override
	public void whyNotAllowedToCreateCommentChanged(IConversationProvider conversationProvider,
	                                                String whyNotAllowedToCreateComment)
	{
		LOG.debug(getLogId(conversationProvider) + " why not allowed to create comment changed to '" +
				whyNotAllowedToCreateComment + "'");
	}

	@Override
	public void whyNotAllowedToCreateDefectChanged(IConversationProvider conversationProvider,
	                                               String whyNotAllowedToCreateDefect)
	{
		LOG.debug(getLogId(conversationProvider) + " why not allowed to create defect changed to '" +
				whyNotAllowedToCreateDefect + "'");
	}

	@Override
	public void whyNotAllowedToMarkReadChanged(IConversationProvider conversationProvider,
	                                           String whyNotAllowedToMarkRead)
	{
		// A null reason concatenates to 'null' rather than failing.
		LOG.debug(getLogId(conversationProvider) + " why not allowed to mark read changed to '" +
				whyNotAllowedToMarkRead + "'");
	}

	@Override
	public void whyNotAllowedToUploadContentChanged(IConversationProvider conversationProvider, String whyNotAllowedToUploadContent)
	{
		LOG.debug(getLogId(conversationProvider) + " why not allowed to upload content change to '" +
				whyNotAllowedToUploadContent + "'");
	}
}
