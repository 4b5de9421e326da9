package com.welvitro.collaborator.json.interfaces.review;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasReviewPhase {
}
