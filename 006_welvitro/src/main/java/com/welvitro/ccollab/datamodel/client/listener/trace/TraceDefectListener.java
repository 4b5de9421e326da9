/*
 * Writes a debug line for each defect event, tagged with the defect's debug name and showing the
 * new value. The class is package-private and holds no state, so one instance can be registered on
 * many defects, as TraceConversationListener does.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.impl.DMUser;
import com.welvitro.ccollab.datamodel.client.listener.IDefectListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TraceDefectListener implements IDefectListener
{
	private static final Log LOG = LogFactory.getLog(TraceDefectListener.class);

	/**
	 * The prefix is exactly what getDebugName returns, with no added text, unlike the comment and
	 * conversation tracers.
	 */
	private String getLogId(IDefect defect)
	{
		return defect.getDebugName();
	}

	@Override
	public void textChanged(IDefect defect, String newText)
	{
		LOG.debug(getLogId(defect) + " text changed to '" + newText + "'");
	}

	@Override
	public void stateChanged(IDefect defect, DefectState newState)
	{
		LOG.debug(getLogId(defect) + " state changed to " + newState);
	}

	@Override
	public void assigneeChanged(IDefect defect, DMUser assignee)
	{
		// The assignee is concatenated through its toString, and a null assignee prints as "null".
		LOG.debug(getLogId(defect) + " assignee changed to " + assignee);
	}

	@Override
	public void externalNameChanged(IDefect defect, String externalName)
	{
		// Unlike the text and reason messages, the external name is not quoted, so an empty name
		// leaves the line ending in "to ".
		LOG.debug(getLogId(defect) + " external name changed to " + externalName);
	}

	@Override
	public void whyNotAllowedToFixChanged(IDefect defect, String whyNotAllowedToFix)
	{
		LOG.debug(getLogId(defect) + " why not allowed to fix changed to '" + whyNotAllowedToFix + "'");
	}

	@Override
	public void whyNotAllowedToRejectChanged(IDefect defect, String whyNotAllowedToReject)
	{
		LOG.debug(getLogId(defect) + " why not allowed to reject changed to '" + whyNotAllowedToReject + "'");
	}

	@Override
	public void whyNotAllowedToModifyChanged(IDefect defect, String whyNotAllowedToModify)
	{
		LOG.debug(getLogId(defect) + " why not allowed to modify changed to '" + whyNotAllowedToModify + "'");
	}

	@Override
	public void whyNotAllowedToDeleteChanged(IDefect defect, String whyNotAllowedToDelete)
	{
		LOG.debug(getLogId(defect) + " why not allowed to delete changed to '" + whyNotAllowedToDelete + "'");
	}
}
