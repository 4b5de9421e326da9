/*
 * Review-side conversation callbacks, tagged through IConversationListener: comments and defects
 * arrive or leave in batches as ArrayLists, while read state, user thread state and accept-refusal
 * text are reported one value at a time.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.UserThreadState;

import java.util.ArrayList;

public interface IReviewConversationListener extends IConversationListener
{
	/**
	 * The wildcard element type lets a caller pass a list of any IReviewComment subtype without
	 * copying it into a new list.
	 */
	public void commentsAdded(IReviewConversation conversation, ArrayList<? extends IReviewComment> comments);

	public void defectsAdded(IReviewConversation conversation, ArrayList<? extends IDefect> defects);

	public void defectsDeleted(IReviewConversation conversation, ArrayList<? extends IDefect> defects);

	public void whyNotAllowedToAcceptChanged(IReviewConversation conversation,
			String whyNotAllowedToAccept);

	public void isReadChanged(IReviewConversation proxy, boolean isRead);

	public void userThreadStateChanged(
			IReviewConversation proxy,
			UserThreadState userThreadState);

}
