package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import java.util.Map;

/**
 * The cells of one worksheet. Rows and columns count from 0.
 */
public interface ICells {

    /**
     * @return the cell, or null when it holds nothing
     */
    ICell checkCell(int row, int column);

    /** number of cells holding something */
    int getCount();

    /** last row holding data, -1 when there is none */
    int getMaxDataRow();

    /** last column holding data, -1 when there is none */
    int getMaxDataColumn();

    /**
     * Any column has a width, including those past the last data column. Columns without a width
     * of their own get the sheet's default.
     */
    int getColumnWidthPixel(int column);

    int getRowHeightPixel(int row);

    /**
     * @return for every cell that is part of a merged area, keyed "row,col": the style class of
     *         the merged area for its top-left cell, "NONE" for the cells it covers
     */
    Map<String, String> getMergedCells();
}
