package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.session.request.ClientBuildRequest;

/**
 * Arguments of a JSON API command.
 */
public interface ReviewTemplateRequest extends HasReviewId, ClientBuildRequest {
}
