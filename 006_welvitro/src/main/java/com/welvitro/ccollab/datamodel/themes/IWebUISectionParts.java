package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of page sections.
 */
public interface IWebUISectionParts extends IWebUIBaseParts {

    /** Part {@code Section_BackgroundColor}. */
    String getBackgroundColor();
    /** Part {@code Section_BorderColor}. */
    String getBorderColor();
    /** Part {@code Section_BorderRadius}. */
    String getBorderRadius();
    /** Part {@code Section_HeaderBackgroundColor}. */
    String getHeaderBackgroundColor();
    /** Part {@code Section_HeaderTextColor}. */
    String getHeaderTextColor();
    /** Part {@code Section_TextColor}. */
    String getTextColor();
}
