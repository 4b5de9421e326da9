package com.welvitro.collaborator.json.interfaces.review.conversation.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.request.CustomField;

import java.util.List;

/**
 * Arguments of a JSON API command.
 */
public interface ReviewDefectRequest extends HasReviewId {

    String getComment();

    void setComment(String comment);

    /**
     * Same CustomField list as EditDefectRequest; every VersionDefectRequest subtype inherits it
     * too.
     */
    List<CustomField> getCustomFields();

    void setCustomFields(List<CustomField> customFields);
}
