package com.welvitro.collaborator.json.interfaces.review.request;

/**
 * Arguments of a JSON API command.
 */
public interface RecentParticipantRequest {
}
