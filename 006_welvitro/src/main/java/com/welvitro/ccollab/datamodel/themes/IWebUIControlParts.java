package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of input controls.
 */
public interface IWebUIControlParts extends IWebUIBaseParts {

    /** Part {@code Control_BackgroundColor}. */
    String getBackgroundColor();
    /** Part {@code Control_BorderColor}. */
    String getBorderColor();
    /** Part {@code Control_DisabledBackgroundColor}. */
    String getDisabledBackgroundColor();
    /** Part {@code Control_DisabledBorderColor}. */
    String getDisabledBorderColor();
    /** Part {@code Control_DisabledTextColor}. */
    String getDisabledTextColor();
    /** Part {@code Control_MouseOverBackgroundColor}. */
    String getMouseOverBackgroundColor();
    /** Part {@code Control_MouseOverBorderColor}. */
    String getMouseOverBorderColor();
    /** Part {@code Control_MouseOverTextColor}. */
    String getMouseOverTextColor();
    /** Part {@code Control_PressedBackgroundColor}. */
    String getPressedBackgroundColor();
    /** Part {@code Control_PressedBorderColor}. */
    String getPressedBorderColor();
    /** Part {@code Control_PressedTextColor}. */
    String getPressedTextColor();
    /** Part {@code Control_SelectionBackgroundColor}. */
    String getSelectionBackgroundColor();
    /** Part {@code Control_SelectionTextColor}. */
    String getSelectionTextColor();
    /** Part {@code Control_TextColor}. */
    String getTextColor();
}
