package com.welvitro.collaborator.json.interfaces.review.materials;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasVersionId {

    /**
     * Shared by LocatorByVersion, ReviewFileRequest and VersionDefectRequest, among others.
     */
    Integer getVersionId();

    void setVersionId(Integer versionId);
}
