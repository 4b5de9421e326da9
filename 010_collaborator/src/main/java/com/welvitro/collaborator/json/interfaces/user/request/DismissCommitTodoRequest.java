package com.welvitro.collaborator.json.interfaces.user.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

/**
 * Arguments of a JSON API command.
 */
public interface DismissCommitTodoRequest extends HasReviewId {
}
