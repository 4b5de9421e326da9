/*
 * Edit payload combining the BaseReview fields and a review id with a list of PullRequestMerge
 * entries, the same type ReviewSummary returns.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.response.PullRequestMerge;

import java.util.List;

public interface EditReviewRequest extends BaseReview, HasReviewId {

    List<PullRequestMerge> getPullRequestMerges();

    void setPullRequestMerges(List<PullRequestMerge> prMerges);


}
