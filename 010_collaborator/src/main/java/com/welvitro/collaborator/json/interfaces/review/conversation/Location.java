package com.welvitro.collaborator.json.interfaces.review.conversation;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface Location {
}
