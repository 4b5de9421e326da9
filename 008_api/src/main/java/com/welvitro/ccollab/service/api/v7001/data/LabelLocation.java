/*
 * Location made of a review ID, a version ID and a free-text label, each stored by its setter and
 * returned by its getter as given. It can be passed wherever the service interface takes a
 * Location.
 */
package com.welvitro.ccollab.service.api.v7001.data;

public class LabelLocation extends Location
{
    private static final long serialVersionUID = 1L;
    /**
     * Both IDs read as 0 and label reads as null until set, and the setters accept any value.
     */
    private int reviewID;
    private int versionID;
    private String label;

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

    public String getLabel()
    {
        return label;
    }
    
    public void setLabel(String label)
    {
        this.label = label;
    }

}
