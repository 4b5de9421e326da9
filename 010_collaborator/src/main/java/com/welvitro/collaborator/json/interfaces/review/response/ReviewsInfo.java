/*
 * Adds no members; it only names a type that extends HasReviewIds.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.HasReviewIds;

public interface ReviewsInfo extends HasReviewIds {

}
