package com.welvitro.collaborator.json.interfaces.review.response;

/**
 * Result of a JSON API command.
 */
public interface RecentParticipantsResponse {
}
