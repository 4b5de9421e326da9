/*
 * Traces changes to a review conversation and, as child objects appear, attaches tracing listeners
 * to them so their later events are logged too. New comments get a shared comment tracer. New
 * defects get a shared defect tracer plus one custom-field tracer for each defect custom field of
 * the conversation's provider, and deleted defects have those same registrations removed. The
 * other events only write a debug line prefixed with the conversation's origin locator.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;
import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;
import com.welvitro.ccollab.datamodel.client.listener.IDefectListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewConversationListener;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TraceConversationListener implements IReviewConversationListener
{
	private static final Log LOG = LogFactory.getLog(TraceConversationListener.class);

	/**
	 * One instance of each child tracer serves every comment, defect and field this listener sees,
	 * and removal passes the same object that was added, so the add and remove calls refer to one
	 * listener.
	 */
	private final ICommentListener commentListener = new TraceCommentListener();
	private final IDefectListener defectListener = new TraceDefectListener();
	private final ICustomFieldListener customFieldListener = new TraceCustomFieldListener();

	private String getLogId(IReviewConversation convo)
	{
		return "Conversation originally on " + convo.getOriginLocator();
	}

	@Override
	public void commentsAdded(IReviewConversation conversation, ArrayList<? extends IReviewComment> newComments)
	{
		// The list is rendered by ArrayList's bracketed, comma-separated toString, with one entry
		// per new comment.
		LOG.debug(getLogId(conversation) + " added comments " + newComments);
		for (IReviewComment comment : newComments)
			comment.addCommentListener(commentListener);
	}

	@Override
	public void defectsAdded(IReviewConversation conversation, ArrayList<? extends IDefect> newDefects)
	{
		LOG.debug(getLogId(conversation) + " added defects " + newDefects);
		for (IDefect defect : newDefects)
		{
			defect.addDefectListener(defectListener);
			// The fields come from the conversation's provider at the moment of the call, not from
			// the defect, so every defect in the batch gets a listener for the same set of fields.
			for (ICustomField customField : conversation.getConversationProvider().getDefectCustomFields())
			{
				defect.addCustomFieldListener(customField, customFieldListener);
			}
		}
	}

	@Override
	public void defectsDeleted(IReviewConversation conversation, ArrayList<? extends IDefect> deletedDefects)
	{
		LOG.debug(getLogId(conversation) + " deleted defects " + deletedDefects);
		for (IDefect defect : deletedDefects)
		{
			defect.removeDefectListener(defectListener);
			// Removal walks the provider's current field list again, so it matches what
			// defectsAdded registered only while that list is unchanged.
			for (ICustomField customField : conversation.getConversationProvider().getDefectCustomFields())
			{
				defect.removeCustomFieldListener(customField, customFieldListener);
			}
		}
	}

	@Override
	public void whyNotAllowedToAcceptChanged(IReviewConversation conversation,
	                                         String whyNotAllowedToAccept)
	{
		LOG.debug(getLogId(conversation) + " why not allowed to accept change to '" + whyNotAllowedToAccept + "'");
	}

	@Override
	public void isReadChanged(IReviewConversation conversation, boolean isRead)
	{
		LOG.debug(getLogId(conversation) + " 'is read' changed to " + isRead);
	}

	@Override
	public void userThreadStateChanged(IReviewConversation conversation, UserThreadState userThreadState)
	{
		// name() dereferences the state, so a null userThreadState throws NullPointerException
		// here instead of being logged.
		LOG.debug(getLogId(conversation) + " user thread state changed to " + userThreadState.name());
	}
}
