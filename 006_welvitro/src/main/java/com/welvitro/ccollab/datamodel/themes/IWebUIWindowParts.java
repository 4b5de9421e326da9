package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of the main window, its tabs and dialogs.
 */
public interface IWebUIWindowParts extends IWebUIBaseParts {

    /** Part {@code Window_BackgroundColor}. */
    String getBackgroundColor();
    /** Part {@code Window_TextDescriptionColor}. */
    String getDescriptionTextColor();
    /** Part {@code Window_TextDescriptionFontSize}. */
    String getDescriptionTextFontSize();
    /** Part {@code Dialog_BackgroundColor}. */
    String getDialogBackgroundColor();
    /** Part {@code Dialog_ButtonsBackgroundColor}. */
    String getDialogButtonsBackgroundColor();
    /** Part {@code Dialog_ButtonsHoverTextColor}. */
    String getDialogButtonsHoverTextColor();
    /** Part {@code Dialog_ButtonsTextColor}. */
    String getDialogButtonsTextColor();
    /** Part {@code Dialog_CaptionBackgroundColor}. */
    String getDialogCaptionBackgroundColor();
    /** Part {@code Dialog_CaptionTextColor}. */
    String getDialogCaptionTextColor();
    /** Part {@code Dialog_FrameColor}. */
    String getDialogFrameColor();
    /** Part {@code Dialog_TextColor}. */
    String getDialogTextColor();
    /** Part {@code Window_LoginPromptTextColor}. */
    String getLoginPromptTextColor();
    /** Part {@code Tab_BackgroundColor}. */
    String getTabBackgroundColor();
    /** Part {@code Tab_FrameColor}. */
    String getTabFrameColor();
    /** Part {@code Tab_InactiveBackgroundColor}. */
    String getTabInactiveBackgroundColor();
    /** Part {@code Tab_InactiveFrameColor}. */
    String getTabInactiveFrameColor();
    /** Part {@code Tab_InactiveTextColor}. */
    String getTabInactiveTextColor();
    /** Part {@code Tab_MouseOverBackgroundColor}. */
    String getTabMouseOverBackgroundColor();
    /** Part {@code Tab_MouseOverTextColor}. */
    String getTabMouseOverTextColor();
    /** Part {@code Tab_TextColor}. */
    String getTabTextColor();
    /** Part {@code Window_TextColor}. */
    String getTextColor();
    /** Part {@code Window_WorkspaceColor}. */
    String getWorkspaceColor();
    /** Part {@code Window_WorkspaceTextColor}. */
    String getWorkspaceTextColor();
}
