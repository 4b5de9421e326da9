package com.welvitro.collaborator.json.interfaces.project.request;

import com.welvitro.collaborator.json.interfaces.project.HasProjectId;
import com.welvitro.collaborator.json.interfaces.review.HasReviewIds;

/**
 * Arguments of a JSON API command.
 */
public interface ProjectReviewsRequest extends HasProjectId, HasReviewIds {
}
