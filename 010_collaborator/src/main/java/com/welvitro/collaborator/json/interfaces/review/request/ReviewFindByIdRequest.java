package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

/**
 * Arguments of a JSON API command.
 */
public interface ReviewFindByIdRequest extends HasReviewId {
}
