/*
 * Holds the review fields shared by create, edit and info payloads: title, group, project,
 * template name, deadline, access policy and four custom field lists. CreateReviewRequest,
 * EditReviewRequest and ReviewInfo all extend it, so a field added here reaches all three.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.welvitro.collaborator.json.interfaces.project.response.ProjectInfo;
import com.welvitro.collaborator.json.interfaces.subscription.HasTemplateId;
import com.welvitro.collaborator.json.utils.MultiPatternDateDeserializer;

import java.util.Date;
import java.util.List;

public interface BaseReview extends HasTemplateId {

    /**
     * No setter is declared for the secret key, unlike the other properties here.
     */
    public String getSecretKey();

    public String getTitle();

    public void setTitle(String aTitle);

    public String getGroupGuid();

    public void setGroupGuid(String aGroupGuid);

    public ProjectInfo getProject();

    public void setProject(ProjectInfo aProject);

    public String getTemplateName();

    public void setTemplateName(String aTemplateName);

    public Date getDeadline();

    /**
     * Jackson reads the deadline through the MultiPatternDateDeserializer class instead of its
     * default date handling, because the annotation is placed on this setter.
     */
    @JsonDeserialize(using = MultiPatternDateDeserializer.class)
    public void setDeadline(Date aDeadline);

    AccessPolicy getRestrictAccess();

    void setRestrictAccess(AccessPolicy aRestrictAccess);

    List<CustomField> getCustomFields();

    void setCustomFields(List<CustomField> aCustomFields);

    public List<CustomField> getInternalCustomFields();

    public void setInternalCustomFields(List<CustomField> aInternalCustomFields);

    List<CustomField> getParticipantCustomFields();

    void setParticipantCustomFields(List<CustomField> aParticipantCustomFields);

    List<CustomField> getChecklistItemCustomFields();

    void setChecklistItemCustomFields(List<CustomField> aChecklistItemCustomFields);
}
