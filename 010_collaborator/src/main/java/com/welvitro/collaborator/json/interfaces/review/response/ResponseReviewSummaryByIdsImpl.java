/*
 * Mutable holder behind ResponseReviewSummaryByIds: three list fields, each set and returned as
 * given with no copying or checks.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

public class ResponseReviewSummaryByIdsImpl implements ResponseReviewSummaryByIds {
    /**
     * All three fields stay null until their setters run, so a reply built without them carries
     * null lists, not empty ones.
     */
    private List<ReviewSummary> reviewSummaryInfoList;
    private List<Integer> reviewsNotFound;
    private List<Integer> reviewsNotAccessible;

    @Override
    public List<ReviewSummary> getReviewSummaryInfoList() {
        return reviewSummaryInfoList;
    }

    @Override
    public void setReviewSummaryInfoList(List<ReviewSummary> aReviewSummaryList) {
        // Keeps the reference passed in; a caller editing that list afterwards changes what the
        // getter returns.
        reviewSummaryInfoList = aReviewSummaryList;
    }

    @Override
    public List<Integer> getReviewsNotFound() {
        return reviewsNotFound;
    }

    @Override
    public void setReviewsNotFound(List<Integer> aReviewNotfound) {
        reviewsNotFound = aReviewNotfound;
    }

    @Override
    public List<Integer> getReviewsNotAccessible() {
        return reviewsNotAccessible;
    }

    @Override
    public void setReviewsNotAccessible(List<Integer> aNotAllowedToSeeContent) {
        reviewsNotAccessible = aNotAllowedToSeeContent;
    }


}
