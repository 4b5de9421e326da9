package com.welvitro.collaborator.json.interfaces.review.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ParticipantState {

    Integer getReviewParticipantId();

    void setReviewParticipantId(Integer reviewParticipantId);

    /**
     * State is a plain String, not an enum.
     */
    String getState();

    void setState(String state);
}
