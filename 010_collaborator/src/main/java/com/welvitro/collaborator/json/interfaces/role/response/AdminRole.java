/*
 * Describes a role's admin settings: an id from HasId, participant counts, Character privilege
 * codes for defects and comments, and a set of Boolean permission flags, each as a get/set pair.
 */
package com.welvitro.collaborator.json.interfaces.role.response;

import com.welvitro.collaborator.json.interfaces.HasId;

public interface AdminRole extends HasId {
    /**
     * The three counts are independent Integers; the interface enforces no ordering between
     * minimum and maximum, and each may be null.
     */
    Integer getMinRequiredInReview();

    void setMinRequiredInReview(Integer minRequiredInReview);

    Integer getMinNumberToFinishReview();

    void setMinNumberToFinishReview(Integer minNumberToFinishReview);

    Integer getMaxAllowedInReview();

    void setMaxAllowedInReview(Integer maxAllowedInReview);

    Boolean isAllowedToFinishReviews();

    void setAllowedToFinishReviews(Boolean allowedToFinishReviews);

    /**
     * Defect privileges are single Character codes, one for the role's own defects and one for
     * other defects, and the code values are not defined here.
     */
    Character getOwnDefectPrivileges();

    void setOwnDefectPrivileges(Character ownDefectPrivileges);

    Character getOtherDefectPrivileges();

    void setOtherDefectPrivileges(Character otherDefectPrivileges);

    Boolean isForcedToReadAllComments();

    void setForcedToReadAllComments(Boolean forcedToReadAllComments);

    Boolean isAllowedToModifyReviewGeneralInfo();

    void setAllowedToModifyReviewGeneralInfo(Boolean allowedToModifyReviewGeneralInfo);

    Boolean isAllowedToModifyChecklist();

    void setAllowedToModifyChecklist(Boolean allowedToModifyChecklist);

    Boolean isAllowedToModifyParticipants();

    void setAllowedToModifyParticipants(Boolean allowedToModifyParticipants);

    Boolean isAllowedToModifyRemoteSystemLinks();

    void setAllowedToModifyRemoteSystemLinks(Boolean allowedToModifyRemoteSystemLinks);

    Boolean isAllowedToConvertComment();

    void setAllowedToConvertComment(Boolean allowedToConvertComment);

    Boolean isRequiredElectronicSignature();

    void setRequiredElectronicSignature(Boolean requiredElectronicSignature);

    Character isRedactCommentPrivileges();

    void setRedactCommentPrivileges(Character redactCommentPrivileges);
}
