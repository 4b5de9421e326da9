package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of hyperlinks.
 */
public interface IWebUILinkParts extends IWebUIBaseParts {

    /** Part {@code Link_DialogActiveColor}. */
    String getDialogActiveColor();
    /** Part {@code Link_DialogColor}. */
    String getDialogColor();
    /** Part {@code Link_DialogHoverColor}. */
    String getDialogHoverColor();
    /** Part {@code Link_DialogVisitedColor}. */
    String getDialogVisitedColor();
    /** Part {@code Link_GridActiveColor}. */
    String getGridActiveColor();
    /** Part {@code Link_GridActiveTextDecoration}. */
    String getGridActiveTextDecoration();
    /** Part {@code Link_GridActiveTransition}. */
    String getGridActiveTransition();
    /** Part {@code Link_GridColor}. */
    String getGridColor();
    /** Part {@code Link_GridHoverColor}. */
    String getGridHoverColor();
    /** Part {@code Link_GridHoverTextDecoration}. */
    String getGridHoverTextDecoration();
    /** Part {@code Link_GridHoverTransition}. */
    String getGridHoverTransition();
    /** Part {@code Link_GridTextDecoration}. */
    String getGridTextDecoration();
    /** Part {@code Link_GridTransition}. */
    String getGridTransition();
    /** Part {@code Link_GridVisitedColor}. */
    String getGridVisitedColor();
    /** Part {@code Link_GridVisitedTextDecoration}. */
    String getGridVisitedTextDecoration();
    /** Part {@code Link_GridVisitedTransition}. */
    String getGridVisitedTransition();
    /** Part {@code Link_SectionActiveColor}. */
    String getSectionActiveColor();
    /** Part {@code Link_SectionColor}. */
    String getSectionColor();
    /** Part {@code Link_SectionHoverColor}. */
    String getSectionHoverColor();
    /** Part {@code Link_SectionVisitedColor}. */
    String getSectionVisitedColor();
    /** Part {@code Link_ToolbarActiveColor}. */
    String getToolbarActiveColor();
    /** Part {@code Link_ToolbarColor}. */
    String getToolbarColor();
    /** Part {@code Link_ToolbarHoverColor}. */
    String getToolbarHoverColor();
    /** Part {@code Link_ToolbarVisitedColor}. */
    String getToolbarVisitedColor();
    /** Part {@code Link_WindowActiveColor}. */
    String getWindowActiveColor();
    /** Part {@code Link_WindowColor}. */
    String getWindowColor();
    /** Part {@code Link_WindowHoverColor}. */
    String getWindowHoverColor();
    /** Part {@code Link_WindowVisitedColor}. */
    String getWindowVisitedColor();
}
