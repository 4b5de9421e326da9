/*
 * Gives review general-info listeners an empty base and a way to catch up on current state.
 * ReviewGeneralInfoAdapter implements the listener's callbacks as empty methods, so a subclass
 * overrides only the events it cares about. The static init method reads each property of an
 * IReviewGeneralInfo through its getter and pushes it into a listener through the matching
 * callback. A listener attached late therefore starts from the same values it would have built up
 * from change events.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IReviewGeneralInfo;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;
import com.welvitro.ccollab.datamodel.client.listener.IReviewGeneralInfoListener;

import java.util.Date;

/**
 * Concrete and stateless: it holds no fields and every method body is empty, so an instance can be
 * registered as a listener and ignores all notifications until a subclass overrides methods.
 */
public class ReviewGeneralInfoAdapter implements IReviewGeneralInfoListener
{

	/**
	 * Each callback receives the source general info first and the new value second; the bodies do
	 * nothing, so calling super from an override has no effect.
	 */
	public void titleChanged(IReviewGeneralInfo reviewGeneralInfo, String newTitle)
	{

	}

	public void overviewChanged(IReviewGeneralInfo reviewGeneralInfo, String newOverview)
	{

	}

	public void completionDateChanged(IReviewGeneralInfo reviewGeneralInfo, Date newCompletionDate)
	{

	}

	public void completionDateStringChanged(IReviewGeneralInfo reviewGeneralInfo, String newCompletionDateString)
	{

	}

	public void completionTimeStringChanged(IReviewGeneralInfo reviewGeneralInfo, String newCompletionTimeString)
	{

	}
	
	public void rejectReasonTextChanged(IReviewGeneralInfo reviewGeneralInfo, String newRejectReasonText)
	{

	}

	public void deadlineChanged(IReviewGeneralInfo reviewGeneralInfo, String newDeadLineDateString)
	{

	}

	public void deadlineTextChanged(IReviewGeneralInfo reviewGeneralInfo, String newDeadLineText)
	{

	}

	public void reviewAccessChanged(IReviewGeneralInfo reviewGeneralInfo, ReviewAccess newReviewAccess)
	{

	}
	
	public void projectChanged(IReviewGeneralInfo reviewGeneralInfo, DMProjectActionItem newProject)
	{

	}	

	public void reviewTemplateChanged(IReviewGeneralInfo reviewGeneralInfo, IReviewTemplate newReviewTemplate)
	{

	}	

	public void restrictUploadChanged(IReviewGeneralInfo reviewGeneralInfo, boolean newRestrictUpload)
	{

	}

	public void whyNotAllowedToCancelChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToCancel)
	{

	}

	public void whyNotAllowedToUnCancelChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToUnCancel)
	{

	}
	
	public void whyNotAllowedToModifyGeneralInfoChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToModifyGeneralInfo)
	{

	}

	public void whyNotAllowedToModifyReviewChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToModifyReview)
	{

	}
	
	public void whyNotAllowedToModifyChecklistIgnoreCompletedChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToModifyChecklistIgnoreCompletedChanged)
	{

	}
	

	public void whyNotAllowedToModifyChecklistChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToModifyChecklist)
	{

	}
	
	public void whyNotAllowedToModifyParticipantsChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToModifyParticipants)
	{

	}

	public void whyNotAllowedToModifyRemoteSystemLinksChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToModifyRemoteSystemLinks)
	{

	}

	public void whyNotAllowedToAddReviewPoolParticipantChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToAddReviewPoolParticipant)
	{

	}

	public void whyNotAllowedToReopenChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToReopen)
	{

	}
	
	public void whyNotAllowedToRejectChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToReject)
	{

	}

	public void whyNotAllowedToArchiveChanged(IReviewGeneralInfo reviewGeneralInfo, String whyNotAllowedToArchive)
	{
	
	}
	
	/**
	 * Despite the question-style name, this and the next method are callbacks, not getters: they
	 * return void and receive the new boolean permission, which init supplies from the matching
	 * getIsAllowed getter.
	 */
	public void isAllowedToAccessDetailedReportPage(IReviewGeneralInfo reviewGeneralInfo, boolean isAllowedToAccessDetailedReportPage)
	{
	
	}

	public void isAllowedToArchiveReviewInAnyPhase(IReviewGeneralInfo reviewGeneralInfo, boolean isAllowedToArchiveReviewInAnyPhase)
	{
	
	}
	
	/**
	 * Calls each of the adapter's callbacks exactly once, in the order written, passing the
	 * getter's current value as the new value. Nothing is compared or filtered, so null strings,
	 * dates or project values from the getters reach the listener as they are, and a listener with
	 * side effects sees every property fire even if nothing changed. A null generalInfo or
	 * listener fails with a NullPointerException on the first call.
	 */
	public static void init(IReviewGeneralInfo generalInfo, IReviewGeneralInfoListener listener) {
		// Overview is replayed right after the title, like the other text properties.
		listener.titleChanged(generalInfo, generalInfo.getTitle());
		listener.overviewChanged(generalInfo, generalInfo.getOverview());
		// The completion date is sent as a Date first and then as separate date and time strings,
		// so a listener that keeps both forms sees the Date before its text versions.
		listener.completionDateChanged(generalInfo, generalInfo.getCompletionDate());
		listener.completionDateStringChanged(generalInfo, generalInfo.getCompletionDateString());
		listener.completionTimeStringChanged(generalInfo, generalInfo.getCompletionTimeString());
		listener.rejectReasonTextChanged(generalInfo, generalInfo.getRejectReason());
		listener.deadlineChanged(generalInfo, generalInfo.getDeadline());
		listener.deadlineTextChanged(generalInfo, generalInfo.getDeadlineText());
		listener.reviewAccessChanged(generalInfo, generalInfo.getReviewAccess());
		listener.projectChanged(generalInfo, generalInfo.getProject());
		listener.reviewTemplateChanged(generalInfo, generalInfo.getReviewTemplate());
		listener.restrictUploadChanged(generalInfo, generalInfo.isUploadRestricted());
		// Each why-not-allowed callback that follows passes the getter's string through unchanged;
		// this method gives null or empty text no meaning and leaves that to the listener.
		listener.whyNotAllowedToCancelChanged(generalInfo, generalInfo.getWhyNotAllowedToCancel());
		listener.whyNotAllowedToUnCancelChanged(generalInfo, generalInfo.getWhyNotAllowedToUnCancel());
		listener.whyNotAllowedToModifyGeneralInfoChanged(generalInfo, generalInfo.getWhyNotAllowedToModifyGeneralInfo());
		listener.whyNotAllowedToModifyReviewChanged(generalInfo, generalInfo.getWhyNotAllowedToModifyReview());
		listener.whyNotAllowedToModifyChecklistIgnoreCompletedChanged(generalInfo, generalInfo.getWhyNotAllowedToModifyChecklistIgnoreCompleted());
		listener.whyNotAllowedToModifyChecklistChanged(generalInfo, generalInfo.getWhyNotAllowedToModifyChecklist());
		listener.whyNotAllowedToModifyParticipantsChanged(generalInfo, generalInfo.getWhyNotAllowedToModifyParticipants());
		listener.whyNotAllowedToModifyRemoteSystemLinksChanged(generalInfo, generalInfo.getWhyNotAllowedToModifyRemoteSystemLinks());
		listener.whyNotAllowedToAddReviewPoolParticipantChanged(generalInfo, generalInfo.getWhyNotAllowedToAddReviewPoolParticipant());
		listener.whyNotAllowedToReopenChanged(generalInfo, generalInfo.getWhyNotAllowedToReopen());
		listener.whyNotAllowedToRejectChanged(generalInfo, generalInfo.getWhyNotAllowedToReject());
		listener.whyNotAllowedToArchiveChanged(generalInfo, generalInfo.getWhyNotAllowedToArchive());
		// The two permission flags are replayed last, after all the reason texts.
		listener.isAllowedToAccessDetailedReportPage(generalInfo, generalInfo.getIsAllowedToAccessDetailedReportPage());
		listener.isAllowedToArchiveReviewInAnyPhase(generalInfo, generalInfo.getIsAllowedArchiveReviewInAnyPhase());
	}
}
