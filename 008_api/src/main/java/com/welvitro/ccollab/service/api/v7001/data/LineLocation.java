/*
 * Location for a span of lines in one version of a file in a review, held as four plain int
 * fields. The span runs from lineNumber to lineNumberEnd, but the class never compares the two, so
 * it stores any pair it is given, even an end that comes before the start.
 */
package com.welvitro.ccollab.service.api.v7001.data;

public class LineLocation extends Location
{
    private static final long serialVersionUID = 1L;
    private int versionID;
    private int reviewID;
    /**
     * Any int is accepted, including 0 or a negative value, and an unset field reads as 0.
     */
    private int lineNumber;
    private int lineNumberEnd;

    public int getVersionID()
    {
        return versionID;
    }

    public void setVersionID(int versionID)
    {
        this.versionID = versionID;
    }
    
    public int getReviewID()
    {
        return reviewID;
    }

    public void setReviewID(int reviewID)
    {
        this.reviewID = reviewID;
    }
    
    public int getLineNumber()
    {
        return lineNumber;
    }
    
    public void setLineNumber(int lineNumber)
    {
        this.lineNumber = lineNumber;
    }
    
    public int getLineNumberEnd()
    {
        return lineNumberEnd;
    }
    
    public void setLineNumberEnd(int lineNumberEnd)
    {
        this.lineNumberEnd = lineNumberEnd;
    }
}
