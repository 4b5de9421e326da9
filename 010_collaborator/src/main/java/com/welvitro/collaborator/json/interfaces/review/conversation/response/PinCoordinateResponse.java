package com.welvitro.collaborator.json.interfaces.review.conversation.response;

/**
 * Result of a JSON API command.
 */
public interface PinCoordinateResponse {
}
