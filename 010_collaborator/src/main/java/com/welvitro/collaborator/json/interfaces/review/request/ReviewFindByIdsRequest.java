/*
 * Lookup request for several reviews, taking its ids wholly from HasReviewIds.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewIds;

public interface ReviewFindByIdsRequest extends HasReviewIds {
}
