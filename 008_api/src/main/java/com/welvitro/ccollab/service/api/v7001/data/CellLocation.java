package com.welvitro.ccollab.service.api.v7001.data;

/**
 * Targets a cell of a spreadsheet version in a review; row and column count from 0.
 */
public class CellLocation extends Location
{
    private static final long serialVersionUID = 1L;

    /**
     * Review and version ids default to 0 until set.
     */
    private int reviewID;
    private int versionID;
    private String sheet;
    /**
     * Row and column are not range-checked here; a negative value is passed on as given.
     */
    private int row;
    private int column;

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

    public String getSheet()
    {
        return sheet;
    }

    public void setSheet(String sheet)
    {
        this.sheet = sheet;
    }

    public int getRow()
    {
        return row;
    }

    public void setRow(int row)
    {
        this.row = row;
    }

    public int getColumn()
    {
        return column;
    }

    public void setColumn(int column)
    {
        this.column = column;
    }

}
