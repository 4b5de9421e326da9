/*
 * Writes one debug-level line through Commons Logging for each comment event it receives and
 * leaves the comment untouched. Every message starts with the prefix built by getLogId, so all
 * lines about one comment share a searchable tag.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IComment;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TraceCommentListener implements ICommentListener
{
	private static final Log LOG = LogFactory.getLog(TraceCommentListener.class);

	/**
	 * Builds the prefix from the numeric id in decimal, so for id 42 markedRead logs "Comment 42
	 * marked read". The message is concatenated before LOG.debug runs, so getId is called even
	 * when debug output is off.
	 */
	private String getLogId(IComment comment)
	{
		return "Comment " + Integer.toString(comment.getId());
	}

	@Override
	public void markedRead(IComment comment)
	{
		LOG.debug(getLogId(comment) + " marked read");
	}

	@Override
	public void editabilityChanged(IComment comment, boolean isEditable)
	{
		LOG.debug(getLogId(comment) + " editability changed");
	}

	@Override
	public void convertabilityChanged(IComment comment, boolean isPromotable)
	{
		LOG.debug(getLogId(comment) + " convertability changed");
	}

	@Override
	public void originalVersionTitleChanged(IComment comment)
	{
		LOG.debug(getLogId(comment) + " original version title changed");
	}

	@Override
	public void textChanged(IComment comment, String text)
	{
		LOG.debug(getLogId(comment) + " text changed");
	}

	@Override
	public void commentDeleted(IComment comment)
	{
		LOG.debug(getLogId(comment) + " comment deleted");
	}

	@Override
	public void whyNotAllowedToRedactChanged(IComment comment, String whyNotAllowedToRedact)
	{
		// The reason text is wrapped in single quotes, so an empty string shows as '' and null
		// shows as 'null'.
		LOG.debug(getLogId(comment) + " why not allowed to redact changed to '" + whyNotAllowedToRedact + "'");
	}

	@Override
	public void publishStateChanged(IComment comment, PublishState publishState)
	{
		LOG.debug(getLogId(comment) + " publish state changed to " + publishState);
	}
}
