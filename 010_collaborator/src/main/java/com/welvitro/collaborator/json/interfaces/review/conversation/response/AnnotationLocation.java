package com.welvitro.collaborator.json.interfaces.review.conversation.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface AnnotationLocation extends VersionLocation {
}
