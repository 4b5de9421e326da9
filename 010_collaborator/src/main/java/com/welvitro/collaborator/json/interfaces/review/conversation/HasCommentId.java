package com.welvitro.collaborator.json.interfaces.review.conversation;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasCommentId {

    /**
     * Boxed Integer: the id can be null, and unboxing it then throws.
     */
    Integer getCommentId();

    void setCommentId(Integer commentId);
}
