package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.listener.IConversationSummaryListener;

/**
 * No-op conversation summary listener, so a subclass overrides only the events it needs; init
 * replays the current state of a conversation into any listener.
 */
public class ConversationSummaryAdapter implements IConversationSummaryListener
{
	public void unreadStateChanged(IConversationSummary conversationSummary, boolean isUnread)
	{
	}

	public void containsUserCommentChanged(IConversationSummary conversationSummary, boolean containsUserComment)
	{
	}

	public void stateChanged(IConversationSummary conversationSummary, UserThreadState state)
	{
	}

	/**
	 * Tells the listener the conversation's current state, as if it had just changed.
	 */
	public static void init(IConversationSummary conversationSummary, IConversationSummaryListener listener)
	{
		// Every current value is sent whatever it is, since a new listener has no earlier state to
		// compare with. The order is unread state, user comment, then thread state.
		listener.unreadStateChanged(conversationSummary, conversationSummary.isUnread());
		listener.containsUserCommentChanged(conversationSummary, conversationSummary.containsUserComment());
		listener.stateChanged(conversationSummary, conversationSummary.getState());
	}
}
