/*
 * Supplies a dark visual theme to the theme setup in BaseThemeInitializer: a fixed identifier,
 * title and description, plus a table of named UI parts mapped to style values. Most colors are
 * held once as named hex constants and reused across many parts, so editing one constant recolors
 * every part that shares it. The parts live in a static PartValue array, and getOverriddenValues
 * copies that array into a new map on each call. All state is static and final, and the four
 * overridden methods neither read nor change anything another sets, so they may be called in any
 * order.
 */
package com.welvitro.ccollab.datamodel.themes.dbo.init;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold no fields of their own; everything they report comes from the static constants
 * below, so separate instances return equal results.
 */
public class VsDarkThemeInitializer extends BaseThemeInitializer {
    /**
     * Background of the main window and of the muted surfaces: inactive tabs, disabled controls
     * and buttons, odd grid rows, the footer and the toolbar.
     */
    private static final String DARK_GRAY_BACKGROUND = "#2D2D30";
    /**
     * Default text color for most parts, and also the normal and visited color of toolbar links
     * and the normal color of grid links.
     */
    private static final String WHITE_TEXT = "#FFFFFF";
    /**
     * Read only by Window_TextDescriptionColor; PHASE_AHEAD_TEXT holds the same string but is a
     * separate constant, so editing one leaves the other unchanged.
     */
    private static final String GRAY_TEXT = "#999999";
    /**
     * Shared by inactive tab frames, disabled control and button text and borders, and disabled
     * chat balloon text; PHASE_INACTIVE_TEXT repeats the value independently.
     */
    private static final String DISABLED_GRAY = "#4E4E50";
    private static final String ACTIVE_BLUE = "#7AC1FF";
    /**
     * Accent for the selected tab and its frame, hover and pressed borders of controls and
     * buttons, button hover and pressed text, the metrics block and the highlighted toolbar item.
     */
    private static final String BRIGHT_BLUE = "#007ACC";
    /**
     * Background for tabs under the mouse and for selected items inside controls.
     */
    private static final String HIGHLIGHT_BLUE = "#1C97EA";
    /**
     * Fills both the dialog caption and the dialog frame, so changing it moves both together.
     */
    private static final String DIALOG_CAPTION_GRAY = "#808080";
    /**
     * Only Dialog_CaptionTextColor reads this; changing it leaves all other white text alone even
     * though the value equals WHITE_TEXT.
     */
    private static final String DIALOG_CAPTION_WHITE = "#FFFFFF";
    private static final String DIALOG_WHITE_TEXT = "#FFFFFF";
    /**
     * The darker surface: workspace, dialogs and their button bar, pressed buttons, grid header,
     * even rows and body, section bodies, the alternate toolbar and the code margin.
     */
    private static final String BLACK_BACKGROUND = "#252526";
    /**
     * Only the toolbar popup background uses this.
     */
    private static final String MENU_BLACK_BACKGROUND = "#1B1B1C";
    /**
     * Normal and active link color in dialogs, windows and sections, the active color of toolbar
     * and grid links, and the dialog button text.
     */
    private static final String BLUE_HYPERLINK = "#1195F9";
    /**
     * Hover color for links in every area and for dialog buttons, and also the footer hover text
     * and the toolbar popup selection and button mouse-over text and border.
     */
    private static final String BLUE_HOVER_HYPERLINK = "#55AAFF";
    /**
     * Visited color for dialog, window and section links; toolbar and grid links take their
     * visited colors elsewhere.
     */
    private static final String BLUE_VISITED_HYPERLINK = "#0768B6";
    /**
     * Visited color for grid links only; visited toolbar links stay WHITE_TEXT.
     */
    private static final String WHITE_VISITED_HYPERLINK = "#B0B0B0";
    /**
     * Base control background, chat balloon fill and border, and the hover or selection background
     * inside toolbar popups and buttons; PHASE_INACTIVE_BACKGROUND carries the same string
     * independently.
     */
    private static final String CONTROL_GRAY_BACKGROUND = "#333337";
    /**
     * Border for controls, buttons, grid lines, the metrics block and sections.
     */
    private static final String CONTROL_GRAY_BORDER = "#434346";
    /**
     * Used for button faces, control and button hover, pressed controls and section headers;
     * pressed buttons take BLACK_BACKGROUND instead.
     */
    private static final String CONTROL_ACTIVE_GRAY_BACKGROUND = "#3F3F46";
    private static final String PHASE_LIGHT_GRAY_TEXT = "#505050";
    /**
     * The three ERROR_ constants feed only the Error_ parts, one each for background, text and
     * border.
     */
    private static final String ERROR_BACKGROUND = "#9F3334";
    private static final String ERROR_TEXT = "#FFFFFF";
    private static final String ERROR_BORDER = "#ff3D00";
    /**
     * The three WARNING_ constants map one to one onto the Warning_ parts, in the same shape as
     * the error group.
     */
    private static final String WARNING_BACKGROUND = "#6A3C03";
    private static final String WARNING_TEXT = "#FFFFFF";
    private static final String WARNING_BORDER = "#A75900";
    /**
     * Read only by Chat_ExternalDefectTextColor.
     */
    private static final String TOP_TOOLBAR_BLUE = "#3FB3FF";
    /**
     * The PHASE_ pairs color the phase states, which differ per phase: Planning has Active and
     * Passed, Annotation and Inspection add Next, Rework and Completed have Ahead, Next, Active
     * and Passed, Signature has Ahead, Active and Passed, and Terminal has only Active.
     */
    private static final String PHASE_INACTIVE_BACKGROUND = "#333337";
    /**
     * Passed text for Planning, Annotation, Inspection and Rework; Completed's Passed text uses
     * PHASE_COMPLETED_BACKGROUND instead.
     */
    private static final String PHASE_INACTIVE_TEXT = "#4E4E50";
    /**
     * Background of every Ahead and Next state; Next states then take the active color of the
     * phase they lead to as text, for example Phase_ReworkNextTextColor is
     * PHASE_REWORK_BACKGROUND.
     */
    private static final String PHASE_AHEAD_BACKGROUND = "#505050";
    /**
     * Text for Ahead states and for the neutral chat events: rejected, changed, deleted and moved.
     */
    private static final String PHASE_AHEAD_TEXT = "#999999";
    /**
     * Active background for Planning, Annotation, Inspection and Signature, and the Next text for
     * Annotation and Inspection.
     */
    private static final String PHASE_ACTIVE_BACKGROUND = "#CD7F32";
    /**
     * Active text for Planning, Annotation, Inspection and Signature; Rework, Completed and
     * Terminal use their own text constants.
     */
    private static final String PHASE_ACTIVE_TEXT = "#FFFFFF";
    /**
     * Besides the Completed phase, this value fills Signature's Passed background and colors chat
     * text for fixed, uploaded, checked, signed and accepted items.
     */
    private static final String PHASE_COMPLETED_BACKGROUND = "#11B054";
    /**
     * Completed active text and Signature passed text.
     */
    private static final String PHASE_COMPLETED_TEXT = "#FFFFFF";
    /**
     * Rework's active background and Next text, and the chat text for created, opened,
     * not-external and removed items and unchecked checklist entries.
     */
    private static final String PHASE_REWORK_BACKGROUND = "#FF7575";
    private static final String PHASE_REWORK_TEXT = "#FFFFFF";
    /**
     * Terminal's only background, also reused for Chat_DeclinedToSignTextColor.
     */
    private static final String PHASE_TERMINAL_BACKGROUND = "#FF0000";
    private static final String PHASE_TERMINAL_TEXT = "#FFFFFF";

    /**
     * Handed unchanged to the base class through getThemeGuid; the string has no hyphens or
     * braces.
     */
    private static final String THEME_GUID = "776DAFA7E28F451D81ECB062A0191456";
    /**
     * Title and description are returned verbatim by their getters; nothing in this class
     * localizes or formats them.
     */
    private static final String THEME_TITLE = "Dark";
    private static final String THEME_DESCRIPTION = "Dark WebUI theme";

    /**
     * Grouped by area prefix such as Window_, Tab_, Control_, Phase_ and Highlighting_, though
     * order has no effect once the pairs go into the HashMap. Values are plain strings: hex
     * colors, pixel lengths, a four-value border width, opacities, text decorations, transitions
     * and font weights, and nothing here checks their format. Some colors are written inline, such
     * as the unread chat balloon and code highlighting colors, so editing the constants above does
     * not touch them. Part names must stay unique, because a repeated name is replaced by its
     * later entry.
     */
    private static final BaseThemeInitializer.PartValue[] overrides = new BaseThemeInitializer.PartValue[]{
            new BaseThemeInitializer.PartValue("Window_BackgroundColor", DARK_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Window_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Window_TextDescriptionColor", GRAY_TEXT),
            new BaseThemeInitializer.PartValue("Window_WorkspaceColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Window_WorkspaceTextColor", WHITE_TEXT),

            new BaseThemeInitializer.PartValue("Tab_BackgroundColor", BRIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Tab_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Tab_FrameColor", BRIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Tab_InactiveBackgroundColor", DARK_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Tab_InactiveTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Tab_InactiveFrameColor", DISABLED_GRAY),
            new BaseThemeInitializer.PartValue("Tab_MouseOverBackgroundColor", HIGHLIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Tab_MouseOverTextColor", WHITE_TEXT),

            new BaseThemeInitializer.PartValue("Dialog_BackgroundColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Dialog_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Dialog_CaptionBackgroundColor", DIALOG_CAPTION_GRAY),
            new BaseThemeInitializer.PartValue("Dialog_CaptionTextColor", DIALOG_CAPTION_WHITE),
            new BaseThemeInitializer.PartValue("Dialog_FrameColor", DIALOG_CAPTION_GRAY),

            new BaseThemeInitializer.PartValue("Dialog_ButtonsBackgroundColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Dialog_ButtonsTextColor", BLUE_HYPERLINK),
            new BaseThemeInitializer.PartValue("Dialog_ButtonsHoverTextColor", BLUE_HOVER_HYPERLINK),

            new BaseThemeInitializer.PartValue("Control_BackgroundColor", CONTROL_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Control_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Control_BorderColor", CONTROL_GRAY_BORDER),

            new BaseThemeInitializer.PartValue("Control_DisabledBackgroundColor", DARK_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Control_DisabledTextColor", DISABLED_GRAY),
            new BaseThemeInitializer.PartValue("Control_DisabledBorderColor", DISABLED_GRAY),

            new BaseThemeInitializer.PartValue("Control_MouseOverBackgroundColor", CONTROL_ACTIVE_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Control_MouseOverBorderColor", BRIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Control_MouseOverTextColor", WHITE_TEXT),

            new BaseThemeInitializer.PartValue("Control_PressedBackgroundColor", CONTROL_ACTIVE_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Control_PressedTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Control_PressedBorderColor", BRIGHT_BLUE),

            new BaseThemeInitializer.PartValue("Control_SelectionBackgroundColor", HIGHLIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Control_SelectionTextColor", WHITE_TEXT),

            new BaseThemeInitializer.PartValue("Button_BorderRadius", "3px"),
            new BaseThemeInitializer.PartValue("Button_BackgroundColor", CONTROL_ACTIVE_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Button_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Button_BorderColor", CONTROL_GRAY_BORDER),

            new BaseThemeInitializer.PartValue("Button_DisabledBackgroundColor", DARK_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Button_DisabledTextColor", DISABLED_GRAY),
            new BaseThemeInitializer.PartValue("Button_DisabledBorderColor", DISABLED_GRAY),

            new BaseThemeInitializer.PartValue("Button_MouseOverBackgroundColor", CONTROL_ACTIVE_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Button_MouseOverTextColor", BRIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Button_MouseOverBorderColor", BRIGHT_BLUE),

            new BaseThemeInitializer.PartValue("Button_PressedBackgroundColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Button_PressedTextColor", BRIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Button_PressedBorderColor", BRIGHT_BLUE),

            new BaseThemeInitializer.PartValue("Grid_HeaderTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Grid_HeaderBackgroundColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Grid_LineColor", CONTROL_GRAY_BORDER),
            new BaseThemeInitializer.PartValue("Grid_OddRowColor", DARK_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Grid_EvenRowColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Grid_BackgroundColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Grid_TextColor", WHITE_TEXT),

            new BaseThemeInitializer.PartValue("Error_BackgroundColor", ERROR_BACKGROUND),
            new BaseThemeInitializer.PartValue("Error_TextColor", ERROR_TEXT),
            new BaseThemeInitializer.PartValue("Error_BorderColor", ERROR_BORDER),

            new BaseThemeInitializer.PartValue("Warning_BackgroundColor", WARNING_BACKGROUND),
            new BaseThemeInitializer.PartValue("Warning_TextColor", WARNING_TEXT),
            new BaseThemeInitializer.PartValue("Warning_BorderColor", WARNING_BORDER),

            new BaseThemeInitializer.PartValue("Metrics_BackgroundColor", BRIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Metrics_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Metrics_BorderColor", CONTROL_GRAY_BORDER),

            new BaseThemeInitializer.PartValue("Footer_BackgroundColor", DARK_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Footer_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Footer_HoverTextColor", BLUE_HOVER_HYPERLINK),

            new BaseThemeInitializer.PartValue("Workspace_SectionGap", "8px"),
            new BaseThemeInitializer.PartValue("Workspace_SidesMargin", "4px"),

            new BaseThemeInitializer.PartValue("Section_BorderRadius", "3px"),
            new BaseThemeInitializer.PartValue("Section_HeaderBackgroundColor", CONTROL_ACTIVE_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Section_HeaderTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Section_BackgroundColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Section_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Section_BorderColor", CONTROL_GRAY_BORDER),

            new BaseThemeInitializer.PartValue("Chat_BalloonBackgroundColor", CONTROL_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_BalloonBorderColor", CONTROL_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_BalloonTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Chat_BalloonDisabledTextColor", DISABLED_GRAY),
            new BaseThemeInitializer.PartValue("Chat_BalloonUnreadBackgroundColor", "#5b530d"),
            new BaseThemeInitializer.PartValue("Chat_BalloonUnreadBorderColor", "#646117"),
            new BaseThemeInitializer.PartValue("Chat_BalloonUnreadTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Chat_BalloonUnreadDisabledTextColor", DISABLED_GRAY),

            new BaseThemeInitializer.PartValue("Chat_CreatedDefectTextColor", PHASE_REWORK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_OpenedDefectTextColor", PHASE_REWORK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_FixedDefectTextColor", PHASE_COMPLETED_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_RejectDefectTextColor", PHASE_AHEAD_TEXT),
            new BaseThemeInitializer.PartValue("Chat_ExternalDefectTextColor", TOP_TOOLBAR_BLUE),
            new BaseThemeInitializer.PartValue("Chat_NotExternalDefectTextColor", PHASE_REWORK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_ChangedDefectTextColor", PHASE_AHEAD_TEXT),
            new BaseThemeInitializer.PartValue("Chat_DeletedDefectTextColor", PHASE_AHEAD_TEXT),
            new BaseThemeInitializer.PartValue("Chat_UploadedFileTextColor", PHASE_COMPLETED_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_RemovedFileTextColor", PHASE_REWORK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_CheckedChecklistItemTextColor", PHASE_COMPLETED_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_UncheckedChecklistItemTextColor", PHASE_REWORK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_SignedTextColor", PHASE_COMPLETED_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_AcceptedTextColor", PHASE_COMPLETED_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_DeclinedToSignTextColor", PHASE_TERMINAL_BACKGROUND),
            new BaseThemeInitializer.PartValue("Chat_MovedTextColor", PHASE_AHEAD_TEXT),

            new BaseThemeInitializer.PartValue("Chat_OpenedDefectBackgroundColor", "#F9DCDE"),
            new BaseThemeInitializer.PartValue("Chat_OpenedDefectBorderColor", "#F9DCDE"),
            new BaseThemeInitializer.PartValue("Chat_FixedDefectBackgroundColor", "#EFFFEF"),
            new BaseThemeInitializer.PartValue("Chat_FixedDefectBorderColor", "#EFFFEF"),
            new BaseThemeInitializer.PartValue("Chat_ExternalDefectBackgroundColor", "#E1E9FC"),
            new BaseThemeInitializer.PartValue("Chat_ExternalDefectBorderColor", "#E1E9FC"),

            new BaseThemeInitializer.PartValue("Chat_DefectsOpacityValue", "0.4"),
            new BaseThemeInitializer.PartValue("Chat_DefectsBorderOpacityValue", "0.8"),

            new BaseThemeInitializer.PartValue("Link_DialogColor", BLUE_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_DialogVisitedColor", BLUE_VISITED_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_DialogHoverColor", BLUE_HOVER_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_DialogActiveColor", BLUE_HYPERLINK),

            new BaseThemeInitializer.PartValue("Link_WindowColor", BLUE_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_WindowVisitedColor", BLUE_VISITED_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_WindowHoverColor", BLUE_HOVER_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_WindowActiveColor", BLUE_HYPERLINK),

            new BaseThemeInitializer.PartValue("Link_SectionColor", BLUE_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_SectionVisitedColor", BLUE_VISITED_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_SectionHoverColor", BLUE_HOVER_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_SectionActiveColor", BLUE_HYPERLINK),

            new BaseThemeInitializer.PartValue("Link_ToolbarColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Link_ToolbarVisitedColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Link_ToolbarHoverColor", BLUE_HOVER_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_ToolbarActiveColor", BLUE_HYPERLINK),

            new BaseThemeInitializer.PartValue("Link_GridColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Link_GridVisitedColor", WHITE_VISITED_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_GridHoverColor", BLUE_HOVER_HYPERLINK),
            new BaseThemeInitializer.PartValue("Link_GridActiveColor", BLUE_HYPERLINK),

            new BaseThemeInitializer.PartValue("Link_GridTextDecoration", "none"),
            new BaseThemeInitializer.PartValue("Link_GridVisitedTextDecoration", "none"),
            new BaseThemeInitializer.PartValue("Link_GridHoverTextDecoration", "underline"),
            new BaseThemeInitializer.PartValue("Link_GridActiveTextDecoration", "underline"),
            new BaseThemeInitializer.PartValue("Link_GridTransition", "all 0.7s ease"),
            new BaseThemeInitializer.PartValue("Link_GridVisitedTransition", "unset"),
            new BaseThemeInitializer.PartValue("Link_GridHoverTransition", "all 0.7s ease"),
            new BaseThemeInitializer.PartValue("Link_GridActiveTransition", "unset"),

            new BaseThemeInitializer.PartValue("Phase_PlanningActiveBackgroundColor", PHASE_ACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_PlanningActiveTextColor", PHASE_ACTIVE_TEXT),
            new BaseThemeInitializer.PartValue("Phase_PlanningPassedBackgroundColor", PHASE_INACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_PlanningPassedTextColor", PHASE_INACTIVE_TEXT),

            new BaseThemeInitializer.PartValue("Phase_AnnotationNextBackgroundColor", PHASE_AHEAD_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_AnnotationNextTextColor", PHASE_ACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_AnnotationActiveBackgroundColor", PHASE_ACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_AnnotationActiveTextColor", PHASE_ACTIVE_TEXT),
            new BaseThemeInitializer.PartValue("Phase_AnnotationPassedBackgroundColor", PHASE_INACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_AnnotationPassedTextColor", PHASE_INACTIVE_TEXT),

            new BaseThemeInitializer.PartValue("Phase_InspectionNextBackgroundColor", PHASE_AHEAD_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_InspectionNextTextColor", PHASE_ACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_InspectionActiveBackgroundColor", PHASE_ACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_InspectionActiveTextColor", PHASE_ACTIVE_TEXT),
            new BaseThemeInitializer.PartValue("Phase_InspectionPassedBackgroundColor", PHASE_INACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_InspectionPassedTextColor", PHASE_INACTIVE_TEXT),

            new BaseThemeInitializer.PartValue("Phase_WaitTextColor", ACTIVE_BLUE),

            new BaseThemeInitializer.PartValue("Phase_ReworkAheadBackgroundColor", PHASE_AHEAD_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_ReworkAheadTextColor", PHASE_AHEAD_TEXT),
            new BaseThemeInitializer.PartValue("Phase_ReworkNextBackgroundColor", PHASE_AHEAD_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_ReworkNextTextColor", PHASE_REWORK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_ReworkActiveBackgroundColor", PHASE_REWORK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_ReworkActiveTextColor", PHASE_REWORK_TEXT),
            new BaseThemeInitializer.PartValue("Phase_ReworkPassedBackgroundColor", PHASE_INACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_ReworkPassedTextColor", PHASE_INACTIVE_TEXT),

            new BaseThemeInitializer.PartValue("Phase_CompletedAheadBackgroundColor", PHASE_AHEAD_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_CompletedAheadTextColor", PHASE_AHEAD_TEXT),
            new BaseThemeInitializer.PartValue("Phase_CompletedNextBackgroundColor", PHASE_AHEAD_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_CompletedNextTextColor", PHASE_COMPLETED_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_CompletedActiveBackgroundColor", PHASE_COMPLETED_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_CompletedActiveTextColor", PHASE_COMPLETED_TEXT),
            new BaseThemeInitializer.PartValue("Phase_CompletedPassedBackgroundColor", PHASE_INACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_CompletedPassedTextColor", PHASE_COMPLETED_BACKGROUND),

            new BaseThemeInitializer.PartValue("Phase_SignatureAheadBackgroundColor", PHASE_AHEAD_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_SignatureAheadTextColor", PHASE_AHEAD_TEXT),
            new BaseThemeInitializer.PartValue("Phase_SignatureActiveBackgroundColor", PHASE_ACTIVE_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_SignatureActiveTextColor", PHASE_ACTIVE_TEXT),
            new BaseThemeInitializer.PartValue("Phase_SignaturePassedBackgroundColor", PHASE_COMPLETED_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_SignaturePassedTextColor", PHASE_COMPLETED_TEXT),

            new BaseThemeInitializer.PartValue("Phase_TerminalActiveBackgroundColor", PHASE_TERMINAL_BACKGROUND),
            new BaseThemeInitializer.PartValue("Phase_TerminalActiveTextColor", PHASE_TERMINAL_TEXT),

            new BaseThemeInitializer.PartValue("Phase_ItemHeight", "22px"),
            new BaseThemeInitializer.PartValue("Phase_ItemWidth", "85px"),
            new BaseThemeInitializer.PartValue("Phase_ItemGap", "0px"),
            new BaseThemeInitializer.PartValue("Phase_ArrowSpikeWidth", "13px"),
            new BaseThemeInitializer.PartValue("Phase_ChiselSpikeWidth", "26px"),

            new BaseThemeInitializer.PartValue("Toolbar_BackgroundColor", DARK_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Toolbar_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Toolbar_AltBackgroundColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Toolbar_AltTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Toolbar_HighlightBackgroundColor", BRIGHT_BLUE),
            new BaseThemeInitializer.PartValue("Toolbar_HighlightTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Toolbar_PopupBackgroundColor", MENU_BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Toolbar_PopupTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Toolbar_PopupSelectionBackgroundColor", CONTROL_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Toolbar_PopupSelectionTextColor", BLUE_HOVER_HYPERLINK),

            new BaseThemeInitializer.PartValue("Toolbar_ButtonMouseOverBackgroundColor", CONTROL_GRAY_BACKGROUND),
            new BaseThemeInitializer.PartValue("Toolbar_ButtonMouseOverTextColor", BLUE_HOVER_HYPERLINK),
            new BaseThemeInitializer.PartValue("Toolbar_ButtonMouseOverBorderColor", BLUE_HOVER_HYPERLINK),

            new BaseThemeInitializer.PartValue("Toolbar_ActionToolbarFontSize", "12px"),
            new BaseThemeInitializer.PartValue("Toolbar_ActionToolbarHeight", "34px"),
            new BaseThemeInitializer.PartValue("Toolbar_ReviewTitleFontSize", "13px"),
            new BaseThemeInitializer.PartValue("Toolbar_PagerToolbarFontSize", "13px"),
            new BaseThemeInitializer.PartValue("Toolbar_PagerToolbarHeight", "30px"),
            new BaseThemeInitializer.PartValue("Toolbar_PagerToolbarItemStrokeHeight", "2px"),
            new BaseThemeInitializer.PartValue("Toolbar_PagerToolbarItemStrokeOffset", "6px"),
            new BaseThemeInitializer.PartValue("Toolbar_PagerToolbarItemGap", "7px"),

            new BaseThemeInitializer.PartValue("Highlighting_BackgroundColor", "#1E1E1E"),
            new BaseThemeInitializer.PartValue("Highlighting_TextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Highlighting_AddedBackgroundColor", "#265E4D"),
            new BaseThemeInitializer.PartValue("Highlighting_AddedBorderColor", "#424846"),
            new BaseThemeInitializer.PartValue("Highlighting_DeletedBackgroundColor", "#3C0000"),
            new BaseThemeInitializer.PartValue("Highlighting_DeletedBorderColor", "#350808"),
            new BaseThemeInitializer.PartValue("Highlighting_ChangedBackgroundColor", "#15352C"),
            new BaseThemeInitializer.PartValue("Highlighting_ChangedBorderColor", "#16322B"),
            new BaseThemeInitializer.PartValue("Highlighting_InnerAddedBackgroundColor", "#265E4D"),
            new BaseThemeInitializer.PartValue("Highlighting_InnerAddedBorderColor", "#76923C"),
            new BaseThemeInitializer.PartValue("Highlighting_InnerDeletedBackgroundColor", "#3C0000"),
            new BaseThemeInitializer.PartValue("Highlighting_InnerDeletedBorderColor", "#FF6666"),
            new BaseThemeInitializer.PartValue("Highlighting_InnerChangedBackgroundColor", "#265E4D"),
            new BaseThemeInitializer.PartValue("Highlighting_InnerChangedBorderColor", "#76923C"),
            new BaseThemeInitializer.PartValue("Highlighting_InnerBorderWidth", "2px 0px 2px 0px"),
            new BaseThemeInitializer.PartValue("Highlighting_MarginBackgroundColor", BLACK_BACKGROUND),
            new BaseThemeInitializer.PartValue("Highlighting_LineNumberBackgroundColor", "#1E1E1E"),
            new BaseThemeInitializer.PartValue("Highlighting_LineNumberTextColor", "#2B91AF"),
            new BaseThemeInitializer.PartValue("Highlighting_LineNumberBorderColor", "#49494B"),
            new BaseThemeInitializer.PartValue("Highlighting_SelectedLineOutlineColor", "#264F78"),
            new BaseThemeInitializer.PartValue("Highlighting_SelectedLineOutlineWidth", "2px"),
            new BaseThemeInitializer.PartValue("Highlighting_SelectedLineNumberTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Highlighting_CodeCommentTextColor", "#4F9C3E"),
            new BaseThemeInitializer.PartValue("Highlighting_CodeConstantTextColor", WHITE_TEXT),
            new BaseThemeInitializer.PartValue("Highlighting_CodeKeywordTextColor", "#569CD6"),
            new BaseThemeInitializer.PartValue("Highlighting_CodeKeywordFontWeight", "normal"),
            new BaseThemeInitializer.PartValue("Highlighting_CodeFunctionTextColor", "#4EC9B0"),
            new BaseThemeInitializer.PartValue("Highlighting_CodeFunctionFontWeight", "normal")
    };

    /**
     * Gives the base class the fixed identifier; every call returns the same string.
     */
    @Override
    protected String getThemeGuid() {
        return THEME_GUID;
    }

    /**
     * Returns the display title directly, with no lookup.
     */
    @Override
    protected String getThemeTitle() {
        return THEME_TITLE;
    }

    /**
     * Returns the description directly, with no lookup.
     */
    @Override
    protected String getThemeDescription() {
        return THEME_DESCRIPTION;
    }

    /**
     * Builds the name-to-value map from the static array on every call, so each caller gets its
     * own HashMap and can add or remove entries without affecting the array or other callers.
     */
    @Override
    protected Map<String, String> getOverriddenValues() {
        // The length is only a sizing hint: HashMap rounds it up to a power of two and, with its
        // default 0.75 load factor, 10 entries would get 16 slots and a threshold of 12 with no
        // resize, while 200 would get 256 slots, a threshold of 192 and one resize.
        Map<String, String> result = new HashMap<>(overrides.length);
        // Walks the array in declaration order, so if two entries ever shared a part name, the
        // later value would be the one kept.
        for (BaseThemeInitializer.PartValue partValue : overrides) {
            // HashMap accepts a null key or value here rather than rejecting it, so a malformed
            // entry would pass through this method unnoticed.
            result.put(partValue.getPartName(), partValue.getPartValue());
        }
        // The returned map is mutable and unordered; a caller needing a stable order must sort the
        // keys itself.
        return result;
    }
}
