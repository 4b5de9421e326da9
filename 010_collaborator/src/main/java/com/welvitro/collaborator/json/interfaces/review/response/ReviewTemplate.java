/*
 * Declares a get/set pair for each property of a review template: id, name, description, role
 * settings, custom field settings for reviews, participants and defects, automatic links, and a
 * set of Boolean, Integer and String options. Every property uses an object type, so null can be
 * read or written, and unboxing a null Boolean or Integer into a primitive throws
 * NullPointerException. The interface holds no state or logic, so storage, defaults and validation
 * belong to implementing classes.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.AutomaticLink;
import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettings;
import com.welvitro.collaborator.json.interfaces.systemadmin.RoleSettings;

import java.util.List;

public interface ReviewTemplate {
    Integer getId();

    void setId(Integer id);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    /**
     * The three custom field lists share the CustomFieldSettings element type, and only the
     * accessor name tells which scope a list belongs to.
     */
    List<RoleSettings> getRoles();

    void setRoles(List<RoleSettings> roles);

    List<CustomFieldSettings> getReviewCustomFields();

    void setReviewCustomFields(List<CustomFieldSettings> reviewCustomFields);

    List<CustomFieldSettings> getParticipantCustomFields();

    void setParticipantCustomFields(List<CustomFieldSettings> participantCustomFields);

    List<CustomFieldSettings> getDefectCustomFields();

    void setDefectCustomFields(List<CustomFieldSettings> defectCustomFields);

    List<AutomaticLink> getAutomaticLinks();

    void setAutomaticLinks(List<AutomaticLink> automaticLinks);

    Boolean getActive();

    void setActive(Boolean active);

    Boolean getUsedByDefault();

    void setUsedByDefault(Boolean usedByDefault);

    Boolean getRemoteSystemLinksEnabled();

    void setRemoteSystemLinksEnabled(Boolean remoteSystemLinksEnabled);

    /**
     * From here on, Boolean getters use an is prefix while the earlier ones use get, so
     * implementations must declare each name exactly as written here.
     */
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
     * Each override flag is declared separately from its value (deadline days, editable comments,
     * access restriction), and the interface itself ties neither to the other.
     */
    Boolean isOverrideGlobalReviewDeadline();
    
    void setOverrideGlobalReviewDeadline(Boolean overrideGlobalReviewDeadline);
    
    Integer getReviewDeadlineDays();
    
    void setReviewDeadlineDays(Integer reviewDeadlineDays);

    Boolean isOverrideGlobalEnableEditableComments();

    void setOverrideGlobalEnableEditableComments(Boolean overrideGlobalEnableEditableComments);

    Boolean isEnableEditableComments();

    void setEnableEditableComments(Boolean enableEditableComments);
    
    Boolean isOverrideGlobalReviewAccessRestriction();
    
    void setOverrideGlobalReviewAccessRestriction(Boolean overrideGlobalReviewAccessRestriction);
    
    String getReviewAccessRestriction();
    
    void setReviewAccessRestriction(String reviewAccessRestriction);

    String getRestrictAccess();

    void setRestrictAccess(String restrictAccess);
}
