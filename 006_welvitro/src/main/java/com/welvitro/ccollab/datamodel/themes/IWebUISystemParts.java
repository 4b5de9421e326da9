package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of system messages and states.
 */
public interface IWebUISystemParts extends IWebUIBaseParts {

    /** Part {@code Error_BackgroundColor}. */
    String getErrorBackgroundColor();
    /** Part {@code Error_BorderColor}. */
    String getErrorBorderColor();
    /** Part {@code Error_TextColor}. */
    String getErrorTextColor();
    /** Part {@code Footer_BackgroundColor}. */
    String getFooterBackgroundColor();
    /** Part {@code Footer_HoverTextColor}. */
    String getFooterHoverTextColor();
    /** Part {@code Footer_TextColor}. */
    String getFooterTextColor();
    /** Part {@code Metrics_BackgroundColor}. */
    String getMetricsBackgroundColor();
    /** Part {@code Metrics_BorderColor}. */
    String getMetricsBorderColor();
    /** Part {@code Metrics_TextColor}. */
    String getMetricsTextColor();
    /** Part {@code Toolbar_ToggleButtonBackgroundColor}. */
    String getToolbarToggleButtonBackgroundColor();
    /** Part {@code Toolbar_ToggleButtonColor}. */
    String getToolbarToggleButtonColor();
    /** Part {@code Toolbar_ToggleButtonOpacity}. */
    String getToolbarToggleButtonOpacity();
    /** Part {@code Warning_BackgroundColor}. */
    String getWarningBackgroundColor();
    /** Part {@code Warning_BorderColor}. */
    String getWarningBorderColor();
    /** Part {@code Warning_TextColor}. */
    String getWarningTextColor();
    /** Part {@code Workspace_SectionGap}. */
    String getWorkspaceSectionGap();
    /** Part {@code Workspace_SidesMargin}. */
    String getWorkspaceSidesMargin();
}
