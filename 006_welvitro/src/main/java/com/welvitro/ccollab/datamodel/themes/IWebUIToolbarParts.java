package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of toolbars.
 */
public interface IWebUIToolbarParts extends IWebUIBaseParts {

    /** Part {@code Toolbar_ActionToolbarFontSize}. */
    String getActionToolbarFontSize();
    /** Part {@code Toolbar_ActionToolbarHeight}. */
    String getActionToolbarHeight();
    /** Part {@code Toolbar_AltBackgroundColor}. */
    String getAltBackgroundColor();
    /** Part {@code Toolbar_AltTextColor}. */
    String getAltTextColor();
    /** Part {@code Toolbar_BackgroundColor}. */
    String getBackgroundColor();
    /** Part {@code Toolbar_ButtonMouseOverBackgroundColor}. */
    String getButtonMouseOverBackgroundColor();
    /** Part {@code Toolbar_ButtonMouseOverBorderColor}. */
    String getButtonMouseOverBorderColor();
    /** Part {@code Toolbar_ButtonMouseOverTextColor}. */
    String getButtonMouseOverTextColor();
    /** Part {@code Toolbar_HighlightBackgroundColor}. */
    String getHighlightedBackgroundColor();
    /** Part {@code Toolbar_HighlightTextColor}. */
    String getHighlightedTextColor();
    /** Part {@code Toolbar_PagerToolbarFontSize}. */
    String getPagerToolbarFontSize();
    /** Part {@code Toolbar_PagerToolbarHeight}. */
    String getPagerToolbarHeight();
    /** Part {@code Toolbar_PagerToolbarItemGap}. */
    String getPagerToolbarItemGap();
    /** Part {@code Toolbar_PagerToolbarItemStrokeHeight}. */
    String getPagerToolbarItemStrokeHeight();
    /** Part {@code Toolbar_PagerToolbarItemStrokeOffset}. */
    String getPagerToolbarItemStrokeOffset();
    /** Part {@code Toolbar_PopupBackgroundColor}. */
    String getPopupBackgroundColor();
    /** Part {@code Toolbar_PopupSelectionBackgroundColor}. */
    String getPopupSelectionBackgroundColor();
    /** Part {@code Toolbar_PopupSelectionTextColor}. */
    String getPopupSelectionTextColor();
    /** Part {@code Toolbar_PopupTextColor}. */
    String getPopupTextColor();
    /** Part {@code Toolbar_ReviewTitleFontSize}. */
    String getReviewTitleFontSize();
    /** Part {@code Toolbar_TextColor}. */
    String getTextColor();
}
