package com.welvitro.collaborator.json.interfaces.review.materials;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasChangelistId {

    /**
     * Boxed Integer; ChangelistDescriptor carries it, and it can be null.
     */
    Integer getChangelistId();

    void setChangelistId(Integer changelistId);
}
