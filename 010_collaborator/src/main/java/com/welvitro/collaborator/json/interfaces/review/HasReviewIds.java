package com.welvitro.collaborator.json.interfaces.review;

import java.util.List;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasReviewIds {

    /**
     * A list of boxed ids. ProjectReviewsRequest combines it with HasProjectId.
     */
    List<Integer> getReviewIds();

    void setReviewIds(List<Integer> reviewIds);
}
