package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of buttons.
 */
public interface IWebUIButtonParts extends IWebUIBaseParts {

    /** Part {@code Button_BackgroundColor}. */
    String getBackgroundColor();
    /** Part {@code Button_BorderColor}. */
    String getBorderColor();
    /** Part {@code Button_BorderRadius}. */
    String getBorderRadius();
    /** Part {@code Button_DisabledBackgroundColor}. */
    String getDisabledBackgroundColor();
    /** Part {@code Button_DisabledBorderColor}. */
    String getDisabledBorderColor();
    /** Part {@code Button_DisabledTextColor}. */
    String getDisabledTextColor();
    /** Part {@code Button_MouseOverBackgroundColor}. */
    String getMouseOverBackgroundColor();
    /** Part {@code Button_MouseOverBorderColor}. */
    String getMouseOverBorderColor();
    /** Part {@code Button_MouseOverTextColor}. */
    String getMouseOverTextColor();
    /** Part {@code Button_PressedBackgroundColor}. */
    String getPressedBackgroundColor();
    /** Part {@code Button_PressedBorderColor}. */
    String getPressedBorderColor();
    /** Part {@code Button_PressedTextColor}. */
    String getPressedTextColor();
    /** Part {@code Button_TextColor}. */
    String getTextColor();
}
