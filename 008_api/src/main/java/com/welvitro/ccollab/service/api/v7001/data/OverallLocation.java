/*
 * Location for comments that apply to a whole review rather than one line or label. Unlike
 * ReviewLocation it also carries a version ID, and both IDs read as 0 until their setters are
 * called.
 */
package com.welvitro.ccollab.service.api.v7001.data;

/** Location for overall review comments */
public class OverallLocation extends Location
{
    private static final long serialVersionUID = 1L;
    private int reviewID;
    private int versionID;

    public int getReviewID()
    {
        return reviewID;
    }
    
    public void setReviewID(int reviewId)
    {
        this.reviewID = reviewId;
    }

    public int getVersionID()
    {
        return versionID;
    }
    
    public void setVersionID(int versionId)
    {
        this.versionID = versionId;
    }
}
