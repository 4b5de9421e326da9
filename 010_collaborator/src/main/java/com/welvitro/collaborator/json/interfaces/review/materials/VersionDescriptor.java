package com.welvitro.collaborator.json.interfaces.review.materials;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface VersionDescriptor extends BaseVersionDescriptor {

    /**
     * PreviousVersionDescriptor adds nothing, so this base has no base of its own.
     */
    PreviousVersionDescriptor getBaseVersion();

    void setBaseVersion(PreviousVersionDescriptor baseVersion);
}
