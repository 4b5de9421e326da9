package com.welvitro.collaborator.json.interfaces.review.conversation.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface VersionLocation extends ReviewLocation {

    /**
     * Declared here rather than through HasVersionId, so this type is not a HasVersionId.
     */
    Integer getVersionId();

    void setVersionId(Integer versionId);

    String getPath();

    void setPath(String path);
}
