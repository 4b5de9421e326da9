package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.IReviewParticipant;
import com.welvitro.ccollab.datamodel.client.UserThreadState;

/**
 * Tells about the thread state of a conversation for one review participant.
 */
public interface IConversationSummaryStateListener {
	/**
	 * Unlike the summary listener, this names the participant whose thread state changed, not only
	 * the current user.
	 */
	void stateChanged(IConversationSummary conversationSummary, IReviewParticipant participant, UserThreadState state);
}
