package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface ReviewParticipantsResponse {

    /**
     * Check for null before iterating; nothing here guarantees a list.
     */
    List<Assignment> getAssignments();

    void setAssignments(List<Assignment> assignments);
}
