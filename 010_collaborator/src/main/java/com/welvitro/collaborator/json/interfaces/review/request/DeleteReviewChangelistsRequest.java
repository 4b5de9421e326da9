/*
 * Request to delete changelists from a review, giving the review id and a list of integer
 * changelist ids.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

import java.util.List;

public interface DeleteReviewChangelistsRequest extends HasReviewId {

    void setChangelistIds(List<Integer> aChangelistIds);

    List<Integer> getChangelistIds();
}
