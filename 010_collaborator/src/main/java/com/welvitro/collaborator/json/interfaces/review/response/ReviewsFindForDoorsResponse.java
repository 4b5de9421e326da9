/*
 * Carries the found reviews as a single String rather than as a list.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

public interface ReviewsFindForDoorsResponse {
    void setReviews(String reviews);
    String getReviews();
}
