package com.welvitro.ccollab.service.api.v7001.data;

/**
 * Targets a point, or a box when xx and yy are set, on a page of a file version in a review.
 */
public class CoordLocation extends Location
{
    private static final long serialVersionUID = 1L;

    private int reviewID;
    private int versionID;
    /**
     * Like every field here it defaults to 0 until set.
     */
    private int id;
    private int page;
    private int x;
    private int y;
    /**
     * Being ints, xx and yy can't be absent; left at 0 they mean no box, only the point at x and
     * y.
     */
    private int xx;
    private int yy;
    /**
     * Not checked here; any int is kept as given.
     */
    private int pinNumber;

    public int getReviewID()
    {
        return reviewID;
    }

    public void setReviewID(int reviewID)
    {
        this.reviewID = reviewID;
    }

    public int getVersionID()
    {
        return versionID;
    }

    public void setVersionID(int versionID)
    {
        this.versionID = versionID;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public int getX()
    {
        return x;
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public int getY()
    {
        return y;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public int getXx()
    {
        return xx;
    }

    public void setXx(int xx)
    {
        this.xx = xx;
    }

    public int getYy()
    {
        return yy;
    }

    public void setYy(int yy)
    {
        this.yy = yy;
    }

    public int getPinNumber()
    {
        return pinNumber;
    }

    public void setPinNumber(int pinNumber)
    {
        this.pinNumber = pinNumber;
    }

}
