/*
 * Extends the base trigger request with the data for creating or adding to a review: the target
 * review id, an add-on-match flag, the author, the review and changelist messages, and a list of
 * reviewers from the message.
 */
package com.welvitro.collaborator.json.interfaces.triggers.request;

import java.util.List;

public interface TriggerCreateReviewRequest extends TriggerBaseRequest {
    Integer getReviewId();
    void setReviewId(Integer reviewId);

    /**
     * Boxed flag, so null and false are distinct values that callers must handle.
     */
    Boolean isAddOnMatch();
    void setAddOnMatch(Boolean addOnMatch);

    String getAuthor();
    void setAuthor(String author);

    String getReviewMessage();
    void setReviewMessage(String reviewMessage);

    String getChangelistDisplayMessage();
    void setChangelistDisplayMessage(String changelistDisplayMessage);

    List<String> getReviewersFromMessage();
    void setReviewersFromMessage(List<String> reviewersFromMessage);
}
