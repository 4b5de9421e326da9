/*
 * Plain holder for ResponseReviewByIds with two fields read and written by its accessors; both
 * stay null until set.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

public class ResponseReviewByIdsImpl implements ResponseReviewByIds {
    private List<ReviewInfo> reviewInfoList;
    private List<Integer> reviewsNotFound;


    @Override
    public List<ReviewInfo> getReviewInfoList() {
        return reviewInfoList;
    }

    @Override
    public void setReviewInfoList(List<ReviewInfo> listofinfo) {
        reviewInfoList = listofinfo;
    }

    @Override
    public List<Integer> getReviewsNotFound() {
        return reviewsNotFound;
    }

    @Override
    public void setReviewsNotFound(List<Integer> reviewNotfound) {
        reviewsNotFound = reviewNotfound;
    }

}
