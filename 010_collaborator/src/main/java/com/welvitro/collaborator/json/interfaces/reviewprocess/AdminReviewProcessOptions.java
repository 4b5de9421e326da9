/*
 * Declares get/set pairs for system-wide review process options: permission switches, a review
 * deadline, metrics collection, character sets for the diff viewer, review reject reasons, file
 * hiding rules and size limits. All values are object types, so any of them can be null, and the
 * interface keeps no state, order or defaults; implementations supply those.
 */
package com.welvitro.collaborator.json.interfaces.reviewprocess;

import java.util.List;

public interface AdminReviewProcessOptions {
    Boolean getAllowSystemAdministratorPerformReviews();

    void setAllowSystemAdministratorPerformReviews(Boolean allowSystemAdministratorPerformReviews);

    Boolean getAllowMarkAllRead();

    void setAllowMarkAllRead(Boolean allowMarkAllRead);

    Boolean getAllowEditReviewDetailsAfterComplete();

    void setAllowEditReviewDetailsAfterComplete(Boolean allowEditReviewDetailsAfterComplete);

    Boolean getCreateCommitActionItem();

    void setCreateCommitActionItem(Boolean createCommitActionItem);

    Boolean getAllowDeleteReviews();

    void setAllowDeleteReviews(Boolean allowDeleteReviews);

    Boolean getAllowParticipantsRejectReviews();

    void setAllowParticipantsRejectReviews(Boolean allowParticipantsRejectReviews);

    Boolean getAllowUploadURL();

    void setAllowUploadURL(Boolean allowUploadURL);

    Boolean getAllowDownloadReviewMaterials();

    void setAllowDownloadReviewMaterials(Boolean allowDownloadReviewMaterials);

    Integer getReviewDeadline();

    void setReviewDeadline(Integer reviewDeadline);

    Boolean getCollectMetrics();

    void setCollectMetrics(Boolean collectMetrics);

    /**
     * Character set names are stored as plain Strings, and nothing here checks that they name real
     * charsets.
     */
    List<String> getCharacterSetsForDiffViewer();

    void setCharacterSetsForDiffViewer(List<String> characterSetsForDiffViewer);

    Boolean getEnableUserFileActivityLog();

    void setEnableUserFileActivityLog(Boolean enableUserFileActivityLog);

	Boolean getMakeContributorAnAuthor();

	void setMakeContributorAnAuthor(Boolean makeContributorAnAuthor);

    Boolean getAllowCommentsBeforeInspectionPhase();

    void setAllowCommentsBeforeInspectionPhase(Boolean allowCommentsBeforeInspectionPhase);

    Boolean getMovePullRequestReviewToInspection();

    void setMovePullRequestReviewToInspection(Boolean movePullRequestReviewToInspection);

    /**
     * Reject reasons come as a description String plus a separate list of reason Strings, and the
     * interface does not relate their contents.
     */
    String getReviewRejectReasonDescription();

    void setReviewRejectReasonDescription(String reviewRejectReasonDescription);

    List<String> getReviewRejectReasons();

    void setReviewRejectReasons(List<String> reviewRejectReasons);

    /**
     * The hide-files role and phase are plain Strings, not enums, so any value can be set through
     * these methods.
     */
    String getHideFilesAllowedRole();

    void setHideFilesAllowedRole(String hideFilesAllowedRole);

    Boolean getShowHiddenFileOnChange();

    void setShowHiddenFileOnChange(Boolean showHiddenFileOnChange);

    String getHideFilesAllowedPhase();

    void setHideFilesAllowedPhase(String hideFilesAllowedPhase);

    /**
     * Both limits are Integers with no unit stated here, and the type allows a null value.
     */
    Integer getAttachmentMaxSize();

    void setAttachmentMaxSize(Integer attachmentMaxSize);

    Integer getFileSizeLimit();

    void setFileSizeLimit(Integer fileSizeLimit);

}
