package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.UserThreadState;

/**
 * Events of a conversation summary as seen by the current user.
 */
public interface IConversationSummaryListener {
	/**
	 * Only the new value is passed, so a listener that needs the old one must keep it itself.
	 */
	void unreadStateChanged(IConversationSummary conversationSummary, boolean isUnread);

	void containsUserCommentChanged(IConversationSummary conversationSummary, boolean containsUserComment);

	void stateChanged(IConversationSummary conversationSummary, UserThreadState state);
}
