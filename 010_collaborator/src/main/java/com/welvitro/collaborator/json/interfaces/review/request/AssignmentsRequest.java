package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.response.Assignment;

import java.util.List;

/**
 * Arguments of a JSON API command.
 */
public interface AssignmentsRequest extends HasReviewId {

    /**
     * Reuses the response Assignment type as input, so a change to it affects both directions.
     */
    List<Assignment> getAssignments();

    void setAssignments(List<Assignment> assignments);
}
