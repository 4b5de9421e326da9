/*
 * Location holding only a review ID, which reads as 0 until setReviewID is called.
 */
package com.welvitro.ccollab.service.api.v7001.data;

public class ReviewLocation extends Location
{
    private static final long serialVersionUID = 1L;
    private int reviewID;

    public int getReviewID()
    {
        return reviewID;
    }
    
    public void setReviewID(int reviewId)
    {
        this.reviewID = reviewId;
    }
}
