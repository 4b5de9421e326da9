/*
 * Project-side conversation callbacks, tagged by extending IConversationListener; they report
 * comments added to a conversation in a batch, read-state and user-thread-state changes, and the
 * accept-refusal string.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IProjectComment;
import com.welvitro.ccollab.datamodel.client.IProjectConversation;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectConversation;

import java.util.ArrayList;

public interface IProjectConversationListener extends IConversationListener
{
	public void commentsAdded(IProjectConversation conversation, ArrayList<? extends IProjectComment> comments);

	public void isReadChanged(IProjectConversation proxy, boolean isRead);

	public void userThreadStateChanged(
			IProjectConversation proxy,
			UserThreadState userThreadState);

	/**
	 * Unlike the other callbacks here, this one receives the concrete DMProjectConversation rather
	 * than the IProjectConversation interface.
	 */
	public void whyNotAllowedToAcceptChanged(DMProjectConversation conversation,
			String whyNotAllowedToAccept);
}
