/*
 * Request to delete comments that declares nothing of its own and takes its fields from
 * HasReviewId.
 */
package com.welvitro.collaborator.json.interfaces.review.conversation.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

public interface DeleteReviewCommentsRequest extends HasReviewId {

}
