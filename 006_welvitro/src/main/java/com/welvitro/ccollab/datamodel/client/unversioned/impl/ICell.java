package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import java.util.Map;

/**
 * One cell of a spreadsheet: its content and how it is shown.
 */
public interface ICell {

    /**
     * When this is true, getFormula returns the formula; otherwise it returns null.
     */
    boolean isFormula();

    /** the formula as written, for a formula cell */
    String getFormula();

    /** the value as the spreadsheet application shows it (a formula's result) */
    String getDisplayStringValue();

    /** the value as text */
    String getStringValue();

    /** the content with its formatting, as HTML */
    String getHtmlString();

    /**
     * These are the presenter's TextAlignmentType codes. PoiWorkbook gives 0 when the cell has no
     * alignment of its own.
     */
    int getHorizontalAlignment();

    int getVerticalAlignment();

    /** text rotation in degrees */
    int getRotationAngle();

    /** CSS border properties of the cell by border side */
    Map<String, String> getBorderInfoMap();
}
