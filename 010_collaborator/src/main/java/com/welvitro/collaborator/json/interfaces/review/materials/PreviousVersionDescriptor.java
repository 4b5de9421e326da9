package com.welvitro.collaborator.json.interfaces.review.materials;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface PreviousVersionDescriptor extends BaseVersionDescriptor {
}
