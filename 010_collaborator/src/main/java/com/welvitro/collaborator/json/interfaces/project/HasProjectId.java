package com.welvitro.collaborator.json.interfaces.project;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasProjectId {

    /**
     * Boxed Integer. ProjectGetRequest and ProjectReviewsRequest share this field.
     */
    Integer getProjectId();

    void setProjectId(Integer projectId);
}
