/*
 * Shared property contract for an administered review template. It covers names and title
 * templates, a role, checklists, and three custom field lists for reviews, participants and
 * defects. It also covers automatic and remote system links, plus flags for comment, defect and
 * deadline behaviour. Three settings pair an override flag with the value it governs. Every flag
 * and number is boxed, so any of them may be null when unset.
 */
package com.welvitro.collaborator.json.interfaces.template;

import com.welvitro.collaborator.json.interfaces.automaticlink.response.AdminAutomaticLink;
import com.welvitro.collaborator.json.interfaces.customfield.response.AdminCustomField;
import com.welvitro.collaborator.json.interfaces.role.response.AdminRole;
import com.welvitro.collaborator.json.interfaces.template.response.AdminRemoteSystemLink;
import com.welvitro.collaborator.json.interfaces.template.response.AdminTemplateChecklist;

import java.util.List;

public interface AdminTemplateBase {
    String getName();
    void setName(String name);

    String getDescription();
    void setDescription(String description);

    /**
     * Plain reviews and pull request reviews each get their own title template, set independently.
     */
    String getReviewTitleTemplate();
    void setReviewTitleTemplate(String reviewTitleTemplate);

    String getPrReviewTitleTemplate();
    void setPrReviewTitleTemplate(String prReviewTitleTemplate);

    AdminRole getRole();
    void setRole(AdminRole role);

    Boolean getUseReviewRejectReason();
    void setUseReviewRejectReason(Boolean useReviewRejectReason);

    List<AdminTemplateChecklist> getAdminChecklists();
    void setAdminChecklists(List<AdminTemplateChecklist> adminChecklists);

    /**
     * The three custom field lists share the AdminCustomField type and differ only in what they
     * attach to: the review, each participant, or each defect.
     */
    List<AdminCustomField> getReviewCustomFields();
    void setReviewCustomFields(List<AdminCustomField> reviewCustomFields);

    List<AdminCustomField> getParticipantCustomFields();
    void setParticipantCustomFields(List<AdminCustomField> participantCustomFields);

    List<AdminCustomField> getDefectCustomFields();
    void setDefectCustomFields(List<AdminCustomField> defectCustomFields);

    List<AdminAutomaticLink> getAutomaticLinks();
    void setAutomaticLinks(List<AdminAutomaticLink> automaticLinks);

    /**
     * The enable flag and the link list are separate properties and are set independently.
     */
    Boolean isRemoteSystemLinksEnabled();
    void setRemoteSystemLinksEnabled(Boolean remoteSystemLinksEnabled);

    List<AdminRemoteSystemLink> getRemoteSystemLinks();
    void setRemoteSystemLinks(List<AdminRemoteSystemLink> remoteSystemLinks);

    Boolean isCommentsDuringReworkEnabled();
    void setCommentsDuringReworkEnabled(Boolean commentsDuringReworkEnabled);

    Boolean isCommentsAfterDeadlineEnabled();
    void setCommentsAfterDeadlineEnabled(Boolean commentsAfterDeadlineEnabled);

    Boolean isReopenReviewIfCommentAdded();
    void setReopenReviewIfCommentAdded(Boolean reopenReviewIfCommentAdded);

    Boolean isAllowToAssignDefects();
    void setAllowToAssignDefects(Boolean allowToAssignDefects);

    Boolean isRemoveHeadersAndFooters();
    void setRemoveHeadersAndFooters(Boolean removeHeadersAndFooters);

    /**
     * The override flag is paired with the day count below it, and the Integer count can be null.
     */
    Boolean isOverrideGlobalReviewDeadline();
    void setOverrideGlobalReviewDeadline(Boolean overrideGlobalDeadline);

    Integer getReviewDeadlineDays();
    void setReviewDeadlineDays(Integer reviewDeadlineDays);

    /**
     * Override flag for editable comments, followed by the value it governs.
     */
    Boolean isOverrideGlobalEnableEditableComments();
    void setOverrideGlobalEnableEditableComments(Boolean overrideGlobalEditableComments);

    Boolean isEnableEditableComments();
    void setEnableEditableComments(Boolean enableEditableComments);

    Boolean isOverrideGlobalReviewAccessRestriction();
    void setOverrideGlobalReviewAccessRestriction(Boolean overrideGlobalReviewAccessRestriction);

    /**
     * Access restriction is a free-form String rather than an enum, so any text satisfies this
     * contract.
     */
    String getReviewAccessRestriction();
    void setReviewAccessRestriction(String reviewAccessRestriction);
}
