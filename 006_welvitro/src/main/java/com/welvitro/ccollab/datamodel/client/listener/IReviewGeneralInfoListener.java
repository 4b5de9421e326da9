/*
 * Callbacks for a review's general info, each passing the IReviewGeneralInfo first. They cover
 * editable fields (title, overview, completion date and its string forms, deadline and its text,
 * reject reason, access, project and template). They also cover why-not-allowed strings for
 * actions such as cancel, uncancel, reopen, reject, archive and modifying parts of the review,
 * plus a few boolean permission flags.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IReviewGeneralInfo;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;

import java.util.Date;

public interface IReviewGeneralInfoListener {

	public void titleChanged(IReviewGeneralInfo proxy, String title);

	public void overviewChanged(IReviewGeneralInfo proxy, String description);

	/**
	 * The completion date is reported three ways, as a Date here and as separate date and time
	 * strings in the next two callbacks, so each form can reach listeners on its own.
	 */
	public void completionDateChanged(IReviewGeneralInfo proxy,
			Date completionDate);

	public void completionDateStringChanged(IReviewGeneralInfo proxy,
			String completionDateString);

	public void completionTimeStringChanged(IReviewGeneralInfo proxy,
			String completionTimeString);

	/**
	 * The deadline likewise has two callbacks, one for the deadline string and one for its text.
	 */
	public void deadlineChanged(IReviewGeneralInfo proxy, String deadline);

    public void deadlineTextChanged(IReviewGeneralInfo proxy, String deadlineText);

	public void rejectReasonTextChanged(IReviewGeneralInfo proxy, String rejectReasonText);

	public void reviewAccessChanged(IReviewGeneralInfo proxy,
			ReviewAccess reviewAccess);

	/**
	 * The project arrives as the concrete DMProjectActionItem from the impl package rather than as
	 * an interface type.
	 */
	public void projectChanged(IReviewGeneralInfo proxy, DMProjectActionItem project);

	public void reviewTemplateChanged(IReviewGeneralInfo proxy, IReviewTemplate reviewTemplate);

	public void whyNotAllowedToCancelChanged(IReviewGeneralInfo proxy,
			String whyNotAllowedToCancel);

	public void whyNotAllowedToUnCancelChanged(IReviewGeneralInfo proxy,
			String whyNotAllowedToUnCancel);

	public void whyNotAllowedToModifyGeneralInfoChanged(
			IReviewGeneralInfo proxy, String whyNotAllowedToModifyGeneralInfo);

	public void whyNotAllowedToModifyReviewChanged(IReviewGeneralInfo proxy,
			String whyNotAllowedToModifyReview);

	public void whyNotAllowedToModifyChecklistIgnoreCompletedChanged(
			IReviewGeneralInfo proxy,
			String whyNotAllowedToModifyChecklistIgnoreCompleted);

	public void whyNotAllowedToModifyChecklistChanged(IReviewGeneralInfo proxy,
			String whyNotAllowedToModifyChecklist);

	public void whyNotAllowedToModifyParticipantsChanged(
			IReviewGeneralInfo proxy, String whyNotAllowedToModifyParticipants);

	public void whyNotAllowedToModifyRemoteSystemLinksChanged(
			IReviewGeneralInfo proxy,
			String whyNotAllowedToModifyRemoteSystemLinks);

	public void whyNotAllowedToAddReviewPoolParticipantChanged(
			IReviewGeneralInfo proxy,
			String whyNotAllowedToAddReviewPoolParticipant);

	public void whyNotAllowedToReopenChanged(IReviewGeneralInfo proxy,
			String whyNotAllowedToReopen);

	public void whyNotAllowedToRejectChanged(IReviewGeneralInfo proxy,
			String whyNotAllowedToReject);

	public void whyNotAllowedToArchiveChanged(IReviewGeneralInfo proxy, String whyNotAllowedToArchive);

	/**
	 * This, the next callback and restrictUploadChanged are the only ones here carrying a boolean;
	 * all the others pass objects or strings.
	 */
	public void isAllowedToAccessDetailedReportPage(IReviewGeneralInfo proxy,
			boolean isAllowedToAccessDetailedReportPage);

	public void isAllowedToArchiveReviewInAnyPhase(IReviewGeneralInfo proxy, boolean isAllowedToArchiveReviewInAnyPhase);

	public void restrictUploadChanged(IReviewGeneralInfo proxy,
			boolean restrictUpload);


}
