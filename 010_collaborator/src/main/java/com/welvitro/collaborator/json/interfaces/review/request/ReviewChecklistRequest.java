package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

/**
 * Arguments of a JSON API command.
 */
public interface ReviewChecklistRequest extends HasReviewId {

    /**
     * Sent with the inherited review id; both are boxed and can be null.
     */
    Integer getChecklistId();

    void setChecklistId(Integer checklistId);
}
