package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of grids and tables.
 */
public interface IWebUIGridParts extends IWebUIBaseParts {

    /** Part {@code Grid_BackgroundColor}. */
    String getBackgroundColor();
    /** Part {@code Grid_EvenRowColor}. */
    String getEvenRowColor();
    /** Part {@code Grid_HeaderBackgroundColor}. */
    String getHeaderBackgroundColor();
    /** Part {@code Grid_HeaderTextColor}. */
    String getHeaderTextColor();
    /** Part {@code Grid_LineColor}. */
    String getLineColor();
    /** Part {@code Grid_OddRowColor}. */
    String getOddRowColor();
    /** Part {@code Grid_TextColor}. */
    String getTextColor();
}
