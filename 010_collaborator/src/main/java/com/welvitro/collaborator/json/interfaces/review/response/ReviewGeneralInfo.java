/*
 * General facts about a review for display: title, creation and completion dates, reject reason,
 * template, group, access settings, text reasons why actions are refused, an archive-in-any-phase
 * flag and custom field values.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.group.response.GroupDescription;
import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettingsTarget;

import java.util.List;

public interface ReviewGeneralInfo {

    String getTitle();

    void setTitle(String aTitle);

    /**
     * Dates here are strings, unlike the Date creation date in ReviewInfo, so their format is set
     * by whoever fills them.
     */
    String getCreationDate();

    void setCreationDate(String aCreationDate);

    String getCompletionDate();

    void setCompletionDate(String aCompletionDate);

    String getRejectReason();

    void setRejectReason(String aRejectReason);

    ReviewTemplate getReviewTemplate();

    void setReviewTemplate(ReviewTemplate aTemplate);

    GroupDescription getGroup();

    void setGroup(GroupDescription aDescription);

    String getReviewAccess();

    void setReviewAccess(String aReviewAccess);

    /**
     * Restricted access is a String here, while BaseReview exposes it as an AccessPolicy.
     */
    String getRestrictAccess();

    void setRestrictAccess(String aRestrictAccess);

    /**
     * Each WhyNotAllowedTo property holds text for one refused action; together they cover
     * modifying the review, its checklists, checklist items, participants, remote system links and
     * pool participants, and cancelling, rejecting, reopening or archiving.
     */
    String getWhyNotAllowedToModify();

    void setWhyNotAllowedToModify(String aValue);

    String getWhyNotAllowedToModifyReview();

    void setWhyNotAllowedToModifyReview(String aWhyNotAllowedToModifyReview);

    public String getWhyNotAllowedToModifyChecklist();

    public void setWhyNotAllowedToModifyChecklist(String aWhyNotAllowedToModifyChecklist);

    public String getWhyNotAllowedToModifyChecklistItem();

    public void setWhyNotAllowedToModifyChecklistItem(String aWhyNotAllowedToModifyChecklistItem);

    String getWhyNotAllowedToModifyParticipants();

    void setWhyNotAllowedToModifyParticipants(String aWhyNotAllowedToModifyParticipants);

    String getWhyNotAllowedToModifyRemoteSystemLinks();

    void setWhyNotAllowedToModifyRemoteSystemLinks(String aWhyNotAllowedToModifyRemoteSystemLinks);

    String getWhyNotAllowedToAddReviewPoolParticipant();

    void setWhyNotAllowedToAddReviewPoolParticipant(String aWhyNotAllowedToAddReviewPoolParticipant);

    String getWhyNotAllowedToCancel();

    void setWhyNotAllowedToCancel(String aValue);

    String getWhyNotAllowedToReject();

    void setWhyNotAllowedToReject(String aValue);

    String getWhyNotAllowedToReopen();

    void setWhyNotAllowedToReopen(String aValue);

    String getWhyNotAllowedToArchive();

    void setWhyNotAllowedToArchive(String aValue);

    /**
     * The flag's name starts with Is inside a get accessor, so its bean property name keeps the is
     * part.
     */
    Boolean getIsAllowedArchiveReviewInAnyPhase();

    void setIsAllowedArchiveReviewInAnyPhase(Boolean aIsAllowedArchiveReviewInAnyPhase);

    List<CustomFieldSettingsTarget> getCustomFieldValue();

    void setCustomFieldValue(List<CustomFieldSettingsTarget> aCustomFieldValues);
}
