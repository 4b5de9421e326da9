/*
 * Logs every change to a review's general information at debug level, one line per event, with the
 * review name as prefix. Most events concern editable review fields such as title, overview,
 * dates, deadline, access, project and template. The rest report why an action is not allowed, or
 * a boolean permission flag, and quote the value so that empty reasons remain visible. No state is
 * kept and nothing is registered on other objects.
 */
package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IReviewGeneralInfo;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;
import com.welvitro.ccollab.datamodel.client.listener.IReviewGeneralInfoListener;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TraceReviewGeneralInfoListener implements IReviewGeneralInfoListener
{
	private static final Log LOG = LogFactory.getLog(TraceReviewGeneralInfoListener.class);

	/**
	 * Reaches through getReviewSummary to the review's name and appends " General Info ". Because
	 * most messages then begin with a space of their own, their lines contain two spaces, for
	 * example "R1 General Info  title changed to 'x'".
	 */
	private String getLogId(IReviewGeneralInfo generalInfo)
	{
		return generalInfo.getReviewSummary().getName() + " General Info ";
	}

	@Override
	public void titleChanged(IReviewGeneralInfo generalInfo, String title)
	{
		LOG.debug(getLogId(generalInfo) + " title changed to '" + title + "'");
	}

	@Override
	public void overviewChanged(IReviewGeneralInfo generalInfo, String overview)
	{
		LOG.debug(getLogId(generalInfo) + " overview changed to '" + overview + "'");
	}

	@Override
	public void completionDateChanged(IReviewGeneralInfo generalInfo, Date completionDate)
	{
		// Both the Date and its string form are traced. The Date prints through Date.toString,
		// while completionDateStringChanged logs the already formatted text under the same
		// wording.
		LOG.debug(getLogId(generalInfo) + " completion date changed to " + completionDate);
	}

	@Override
	public void completionDateStringChanged(IReviewGeneralInfo generalInfo, String completionDateString)
	{
		LOG.debug(getLogId(generalInfo) + " completion date changed to " + completionDateString);
	}

	@Override
	public void completionTimeStringChanged(IReviewGeneralInfo generalInfo, String completionTimeString)
	{
		// The time string is logged as given, without quotes.
		LOG.debug(getLogId(generalInfo) + " completion time changed to " + completionTimeString);
	}

	@Override
	public void rejectReasonTextChanged(IReviewGeneralInfo generalInfo, String rejectReason)
	{
		LOG.debug(getLogId(generalInfo) + " reject reason changed to " + rejectReason);
	}

	@Override
	public void deadlineChanged(IReviewGeneralInfo generalInfo, String deadline)
	{
		LOG.debug(getLogId(generalInfo) + " deadline changed to " + deadline);
	}

	@Override
	public void deadlineTextChanged(IReviewGeneralInfo generalInfo, String deadlineText)
	{
		LOG.debug(getLogId(generalInfo) + " deadline text changed to " + deadlineText);
	}

	@Override
	public void reviewAccessChanged(IReviewGeneralInfo generalInfo, ReviewAccess reviewAccess)
	{
		// This handler and the project and template handlers call a method on the argument, so a
		// null argument throws NullPointerException instead of printing "null".
		LOG.debug(getLogId(generalInfo) + " review access changed to " + reviewAccess.getValue());
	}

	@Override
	public void projectChanged(IReviewGeneralInfo generalInfo, DMProjectActionItem project)
	{
		// Logs the project's display text rather than the object itself.
		LOG.debug(getLogId(generalInfo) + " project changed to " + project.getProjectText());
	}

	@Override
	public void reviewTemplateChanged(IReviewGeneralInfo generalInfo, IReviewTemplate reviewTemplate)
	{
		// Prints only the template's name.
		LOG.debug(getLogId(generalInfo) + " review template changed to " + reviewTemplate.getName());
	}

	@Override
	public void restrictUploadChanged(IReviewGeneralInfo generalInfo, boolean uploadRestricted)
	{
		// This message has no leading space of its own, so it follows the prefix's single trailing
		// space directly.
		LOG.debug(getLogId(generalInfo) + "upload restricted  changed to " + uploadRestricted);
	}

	@Override
	public void whyNotAllowedToCancelChanged(IReviewGeneralInfo generalInfo,
	                                         String whyNotAllowedToCancel)
	{
		// The reason strings in these handlers are quoted, so a cleared reason logs as '' and
		// stays visible in the line.
		LOG.debug(getLogId(generalInfo) + " why not allowed to cancel changed to '" + whyNotAllowedToCancel + "'");
	}

	@Override
	public void whyNotAllowedToUnCancelChanged(IReviewGeneralInfo generalInfo,
	                                           String whyNotAllowedToUnCancel)
	{
		LOG.debug(getLogId(generalInfo) + " why not allowed to un-cancel changed to '" + whyNotAllowedToUnCancel + "'");
	}

	@Override
	public void whyNotAllowedToModifyGeneralInfoChanged(IReviewGeneralInfo generalInfo, String whyNotAllowedToModify)
	{
		LOG.debug(getLogId(generalInfo) + " why not allowed to modify general info changed to '" + whyNotAllowedToModify + "'");
	}

	@Override
	public void whyNotAllowedToModifyReviewChanged(IReviewGeneralInfo generalInfo, String whyNotAllowedToModify)
	{
		// Shares the "why not allowed to modify" wording with the general-info handler above, so
		// only the words "general info" tell the two apart in the log.
		LOG.debug(getLogId(generalInfo) + " why not allowed to modify changed to '" + whyNotAllowedToModify + "'");
	}

	@Override
	public void whyNotAllowedToModifyChecklistIgnoreCompletedChanged(IReviewGeneralInfo generalInfo, String whyNotAllowedToModify)
	{
		LOG.debug(getLogId(generalInfo) + " why not allowed to modify checklist changed to '" + whyNotAllowedToModify + "'");
	}

	@Override
	public void whyNotAllowedToModifyChecklistChanged(IReviewGeneralInfo generalInfo, String whyNotAllowedToModify)
	{
		LOG.debug(getLogId(generalInfo) + " why not allowed to modify checklist item changed to '" + whyNotAllowedToModify + "'");
	}

	@Override
	public void whyNotAllowedToModifyParticipantsChanged(IReviewGeneralInfo generalInfo, String whyNotAllowedToModifyParticipants)
	{
		// The participants reason is quoted like the other reasons, and null prints as 'null'.
		LOG.debug(getLogId(generalInfo) + " why not allowed to modify participants changed to '" +
				whyNotAllowedToModifyParticipants + "'");
	}

	@Override
	public void whyNotAllowedToModifyRemoteSystemLinksChanged(IReviewGeneralInfo generalInfo,
	                                                          String whyNotAllowedToModifyRemoteSystemLinks)
	{
		LOG.debug(getLogId(generalInfo) + " why not allowed to modify remote system links changed to '" +
				whyNotAllowedToModifyRemoteSystemLinks + "'");
	}

	@Override
	public void whyNotAllowedToAddReviewPoolParticipantChanged(IReviewGeneralInfo generalInfo,
	                                                           String whyNotAllowedToAddReviewPoolParticipant)
	{
		LOG.debug(getLogId(generalInfo) + " why not allowed to add review pool participant changed to '" +
				whyNotAllowedToAddReviewPoolParticipant + "'");
	}

	@Override
	public void whyNotAllowedToReopenChanged(IReviewGeneralInfo generalInfo, String whyNotAllowedToReopen)
	{
		LOG.debug(getLogId(generalInfo) + " why not allowed to re-open changed to '" + whyNotAllowedToReopen + "'");
	}

	@Override
	public void whyNotAllowedToRejectChanged(IReviewGeneralInfo generalInfo, String whyNotAllowedToReject)
	{
		LOG.debug(getLogId(generalInfo) + " why not allowed to reject changed to '" + whyNotAllowedToReject + "'");
	}

	@Override
	public void isAllowedToAccessDetailedReportPage(IReviewGeneralInfo generalInfo, boolean isAllowedToAccessDetailedReportPage)
	{
		// The boolean is quoted like the reason strings, so the line ends in 'true' or 'false'.
		LOG.debug(getLogId(generalInfo) + " is allowed to access detailed reports page changed to  '" +
				isAllowedToAccessDetailedReportPage + "'");
	}

	@Override
	public void isAllowedToArchiveReviewInAnyPhase(IReviewGeneralInfo generalInfo, boolean isAllowedArchiveReviewInAnyPhase)
	{
		LOG.debug(getLogId(generalInfo) + " is allowed to archive review in any phase changed to '" +
				isAllowedArchiveReviewInAnyPhase + "'");
	}

	@Override
	public void whyNotAllowedToArchiveChanged(IReviewGeneralInfo generalInfo, String whyNotAllowedToArchive)
	{
		// Follows the same pattern as the other reason handlers, and a null reason concatenates to
		// 'null'.
		LOG.debug(getLogId(generalInfo) + " why not allowed to archive changed to '" +
				whyNotAllowedToArchive + "'");
	}

}
