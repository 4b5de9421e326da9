package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IConversation;
import com.welvitro.ccollab.datamodel.client.IConversationProvider;

import java.util.ArrayList;

/**
 * Events of something that holds conversations (a review, a review file, a project); add and
 * remove callbacks pass only the conversations that changed.
 */
public interface IConversationProviderListener {
	void refreshIntervalChanged(IConversationProvider convoProvider, int newRefreshInterval);

	/**
	 * These lists hold only the changed conversations, so a listener keeping its own list must
	 * merge them in rather than replace it.
	 */
	void conversationsAdded(IConversationProvider convoProvider, ArrayList<? extends IConversation> newConversations);

	void conversationsRemoved(IConversationProvider convoProvider, ArrayList<? extends IConversation> removedConversations);

	/**
	 * Each why-not event carries one reason on its own; a change in one does not come with the
	 * others.
	 */
	void whyNotAllowedToCreateCommentChanged(IConversationProvider convoProvider, String whyNotAllowedToCreateComment);

	void whyNotAllowedToCreateDefectChanged(IConversationProvider convoProvider, String whyNotAllowedToCreateDefect);

	void whyNotAllowedToMarkReadChanged(IConversationProvider convoProvider, String whyNotAllowedToMarkRead);

	void whyNotAllowedToUploadContentChanged(IConversationProvider convoProvider, String whyNotAllowedToUploadContent);
}
