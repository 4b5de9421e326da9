/*
 * Holds the review id list in one field; the setter stores the given reference and the getter
 * returns that same reference, so no copy is made.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

public class ReviewsinfoImpl implements ReviewsInfo {

    private List<Integer> reviewIds;

    @Override
    public List<Integer> getReviewIds() {
        return reviewIds;
    }

    @Override
    public void setReviewIds(List<Integer> reviewIds) {
        this.reviewIds = reviewIds;
    }
}
