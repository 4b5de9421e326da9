/*
 * Request about access to a review's content, declaring nothing beyond the inherited review id.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

public interface AccessReviewContentRequest extends HasReviewId {
}
