/*
 * Exposes a review's header data: title, overview, creation and completion times each as a Date
 * plus date and time strings, deadline, access, template, group, project and creator. A large
 * group of members are permission getters returning a String, one per action such as cancel,
 * reopen, reject, archive, or modifying checklists and participants. Custom fields come from
 * ICustomFieldTarget.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;
import com.welvitro.ccollab.datamodel.client.listener.IReviewGeneralInfoListener;

import java.util.Date;

public interface IReviewGeneralInfo extends ICustomFieldTarget{
    /**
     * Implicitly public static final, with the same value, 255, as IProjectGeneralInfo's constant.
     */
    int MAX_TITLE_LENGTH = 255;

    IReviewSummary getReviewSummary();

    String getTitle();

    String getOverview();

    Date getCreationDate();

    String getCreationDateString();

    String getCreationTimeString();

    Date getCompletionDate();

    String getCompletionDateString();

    String getCompletionTimeString();

    String getRejectReason();

    IReviewTemplate getTemplate();

    IGroup getGroup();

    String getDeadline();

    String getDeadlineText();

    ReviewAccess getReviewAccess();

    DMProjectActionItem getProject();

    IReviewTemplate getReviewTemplate();

    String getWhyNotAllowedToCancel();

    String getWhyNotAllowedToUnCancel();

    String getWhyNotAllowedToModifyGeneralInfo();

    String getWhyNotAllowedToModifyReview();

    String getWhyNotAllowedToModifyChecklistIgnoreCompleted();

    String getWhyNotAllowedToModifyChecklist();

    String getWhyNotAllowedToModifyParticipants();

    String getWhyNotAllowedToAddReviewPoolParticipant();

    String getWhyNotAllowedToModifyRemoteSystemLinks();

    String getWhyNotAllowedToReopen();

    String getWhyNotAllowedToReject();

    String getWhyNotAllowedToArchive();

    /**
     * Unlike the permission strings, these two return a primitive boolean.
     */
    boolean getIsAllowedToAccessDetailedReportPage();

    boolean getIsAllowedArchiveReviewInAnyPhase();

    void addReviewGeneralInfoListener(IReviewGeneralInfoListener reviewGeneralInfoListener);

    void removeReviewGeneralInfoListener(IReviewGeneralInfoListener reviewGeneralInfoListener);

    IUser getCreator();

    boolean isUploadRestricted();
}
