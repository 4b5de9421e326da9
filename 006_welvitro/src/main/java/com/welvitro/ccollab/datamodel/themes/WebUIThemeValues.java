package com.welvitro.ccollab.datamodel.themes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A detached copy of a web UI theme: its identity and the value of every theme part, as sent to
 * and received from the web client.
 */
public class WebUIThemeValues implements IWebUITheme, Serializable {
    /**
     * Holds its own copy of the part values. Edits made through it stay in this object until it is
     * handed to IWebUIThemesManager.saveTheme.
     */
    private String key;
    private String title;
    private String description;
    private boolean builtIn;
    /**
     * Declared as HashMap, a Serializable type, rather than as Map. It starts empty and no method
     * here reassigns it.
     */
    private HashMap<String, String> partValues = new HashMap<String, String>();

    /**
     * Leaves key, title and description null, builtIn false and the map empty.
     */
    WebUIThemeValues() {
    }

    /**
     * Takes title, description and values as given; nothing here checks that a name is a known
     * part or that a value is valid CSS.
     */
    public WebUIThemeValues(String key, String title, String description, boolean builtIn, Map<String, String> partValues) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.builtIn = builtIn;
        // Copies the entries, so later changes to the caller's map do not show here. A null map
        // throws NullPointerException; null keys and values are kept.
        this.partValues.putAll(partValues);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isBuiltIn() {
        return builtIn;
    }

    @Override
    public Map<String, String> getPartValues() {
        // Returns the live map, not a copy. A put or remove here changes this theme and what every
        // parts view reads, including views obtained earlier.
        return partValues;
    }

    /** The value of the named part, or null when the theme does not have it. */
    public String getPartValue(String partName) {
        // A part missing from the map and a part stored with a null value both give null, and so
        // do the view getters built on this method.
        return partValues.get(partName);
    }

    @Override
    public IWebUITheme getRpcThis() {
        // This object is already detached, so it returns itself rather than a copy; edits through
        // either reference change the same theme.
        return this;
    }

    @Override
    public IWebUIWindowParts getWindowParts() {
        // Each call builds a new view, so two calls never return the same object. A view keeps no
        // values of its own and reads the map on every call.
        return new WindowParts(this);
    }

    @Override
    public IWebUIControlParts getControlParts() {
        return new ControlParts(this);
    }

    @Override
    public IWebUISectionParts getSectionParts() {
        return new SectionParts(this);
    }

    @Override
    public IWebUIChatParts getChatParts() {
        return new ChatParts(this);
    }

    @Override
    public IWebUILinkParts getLinkParts() {
        return new LinkParts(this);
    }

    @Override
    public IWebUIButtonParts getButtonParts() {
        return new ButtonParts(this);
    }

    @Override
    public IWebUIGridParts getGridParts() {
        return new GridParts(this);
    }

    @Override
    public IWebUISystemParts getSystemParts() {
        return new SystemParts(this);
    }

    @Override
    public IWebUIPhaseDiagramParts getPhaseDiagramParts() {
        return new PhaseDiagramParts(this);
    }

    @Override
    public IWebUIToolbarParts getToolbarParts() {
        return new ToolbarParts(this);
    }

    @Override
    public IWebUIHighlightingParts getHighlightingParts() {
        return new HighlightingParts(this);
    }

    /**
     * View of the Window_, Dialog_ and Tab_ parts. Each getter names its part literally, and the
     * name must match the stored part name exactly; otherwise the getter silently returns null.
     */
    static final class WindowParts implements IWebUIWindowParts, Serializable {
        /**
         * The field is not transient, so serializing a view also serializes the whole theme and
         * all its values.
         */
        private WebUIThemeValues theme;

        /**
         * Leaves theme null, and every getter dereferences it, so a view made this way throws
         * NullPointerException when read. The same holds for the no-argument constructor of every
         * view below.
         */
        WindowParts() {
        }

        /**
         * Keeps a reference, not a copy, so the view follows later changes to the theme's map.
         */
        WindowParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getBackgroundColor() { return theme.getPartValue("Window_BackgroundColor"); }
        /**
         * The stored name puts Text before Description (Window_TextDescriptionColor), unlike the
         * getter; keep the string as it is.
         */
        @Override public String getDescriptionTextColor() { return theme.getPartValue("Window_TextDescriptionColor"); }
        /**
         * Same word order as above: Window_TextDescriptionFontSize.
         */
        @Override public String getDescriptionTextFontSize() { return theme.getPartValue("Window_TextDescriptionFontSize"); }
        @Override public String getDialogBackgroundColor() { return theme.getPartValue("Dialog_BackgroundColor"); }
        @Override public String getDialogButtonsBackgroundColor() { return theme.getPartValue("Dialog_ButtonsBackgroundColor"); }
        @Override public String getDialogButtonsHoverTextColor() { return theme.getPartValue("Dialog_ButtonsHoverTextColor"); }
        @Override public String getDialogButtonsTextColor() { return theme.getPartValue("Dialog_ButtonsTextColor"); }
        @Override public String getDialogCaptionBackgroundColor() { return theme.getPartValue("Dialog_CaptionBackgroundColor"); }
        @Override public String getDialogCaptionTextColor() { return theme.getPartValue("Dialog_CaptionTextColor"); }
        @Override public String getDialogFrameColor() { return theme.getPartValue("Dialog_FrameColor"); }
        @Override public String getDialogTextColor() { return theme.getPartValue("Dialog_TextColor"); }
        @Override public String getLoginPromptTextColor() { return theme.getPartValue("Window_LoginPromptTextColor"); }
        @Override public String getTabBackgroundColor() { return theme.getPartValue("Tab_BackgroundColor"); }
        @Override public String getTabFrameColor() { return theme.getPartValue("Tab_FrameColor"); }
        @Override public String getTabInactiveBackgroundColor() { return theme.getPartValue("Tab_InactiveBackgroundColor"); }
        @Override public String getTabInactiveFrameColor() { return theme.getPartValue("Tab_InactiveFrameColor"); }
        @Override public String getTabInactiveTextColor() { return theme.getPartValue("Tab_InactiveTextColor"); }
        @Override public String getTabMouseOverBackgroundColor() { return theme.getPartValue("Tab_MouseOverBackgroundColor"); }
        @Override public String getTabMouseOverTextColor() { return theme.getPartValue("Tab_MouseOverTextColor"); }
        @Override public String getTabTextColor() { return theme.getPartValue("Tab_TextColor"); }
        @Override public String getTextColor() { return theme.getPartValue("Window_TextColor"); }
        @Override public String getWorkspaceColor() { return theme.getPartValue("Window_WorkspaceColor"); }
        @Override public String getWorkspaceTextColor() { return theme.getPartValue("Window_WorkspaceTextColor"); }
    }

    /**
     * View of the Control_ parts: normal, disabled, mouse-over, pressed and selection states.
     */
    static final class ControlParts implements IWebUIControlParts, Serializable {
        private WebUIThemeValues theme;

        ControlParts() {
        }

        ControlParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getBackgroundColor() { return theme.getPartValue("Control_BackgroundColor"); }
        @Override public String getBorderColor() { return theme.getPartValue("Control_BorderColor"); }
        @Override public String getDisabledBackgroundColor() { return theme.getPartValue("Control_DisabledBackgroundColor"); }
        @Override public String getDisabledBorderColor() { return theme.getPartValue("Control_DisabledBorderColor"); }
        @Override public String getDisabledTextColor() { return theme.getPartValue("Control_DisabledTextColor"); }
        @Override public String getMouseOverBackgroundColor() { return theme.getPartValue("Control_MouseOverBackgroundColor"); }
        @Override public String getMouseOverBorderColor() { return theme.getPartValue("Control_MouseOverBorderColor"); }
        @Override public String getMouseOverTextColor() { return theme.getPartValue("Control_MouseOverTextColor"); }
        @Override public String getPressedBackgroundColor() { return theme.getPartValue("Control_PressedBackgroundColor"); }
        @Override public String getPressedBorderColor() { return theme.getPartValue("Control_PressedBorderColor"); }
        @Override public String getPressedTextColor() { return theme.getPartValue("Control_PressedTextColor"); }
        @Override public String getSelectionBackgroundColor() { return theme.getPartValue("Control_SelectionBackgroundColor"); }
        @Override public String getSelectionTextColor() { return theme.getPartValue("Control_SelectionTextColor"); }
        @Override public String getTextColor() { return theme.getPartValue("Control_TextColor"); }
    }

    /**
     * View of the Section_ parts. BorderRadius is a length, not a color, but it is returned as a
     * string like the rest.
     */
    static final class SectionParts implements IWebUISectionParts, Serializable {
        private WebUIThemeValues theme;

        SectionParts() {
        }

        SectionParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getBackgroundColor() { return theme.getPartValue("Section_BackgroundColor"); }
        @Override public String getBorderColor() { return theme.getPartValue("Section_BorderColor"); }
        @Override public String getBorderRadius() { return theme.getPartValue("Section_BorderRadius"); }
        @Override public String getHeaderBackgroundColor() { return theme.getPartValue("Section_HeaderBackgroundColor"); }
        @Override public String getHeaderTextColor() { return theme.getPartValue("Section_HeaderTextColor"); }
        @Override public String getTextColor() { return theme.getPartValue("Section_TextColor"); }
    }

    /**
     * View of the Chat_ parts: balloons, defect states and the texts of review events.
     */
    static final class ChatParts implements IWebUIChatParts, Serializable {
        private WebUIThemeValues theme;

        ChatParts() {
        }

        ChatParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getAcceptedTextColor() { return theme.getPartValue("Chat_AcceptedTextColor"); }
        @Override public String getBalloonBackgroundColor() { return theme.getPartValue("Chat_BalloonBackgroundColor"); }
        @Override public String getBalloonBorderColor() { return theme.getPartValue("Chat_BalloonBorderColor"); }
        @Override public String getBalloonDisabledTextColor() { return theme.getPartValue("Chat_BalloonDisabledTextColor"); }
        @Override public String getBalloonTextColor() { return theme.getPartValue("Chat_BalloonTextColor"); }
        @Override public String getBalloonUnreadBackgroundColor() { return theme.getPartValue("Chat_BalloonUnreadBackgroundColor"); }
        @Override public String getBalloonUnreadBorderColor() { return theme.getPartValue("Chat_BalloonUnreadBorderColor"); }
        @Override public String getBalloonUnreadDisabledTextColor() { return theme.getPartValue("Chat_BalloonUnreadDisabledTextColor"); }
        @Override public String getBalloonUnreadTextColor() { return theme.getPartValue("Chat_BalloonUnreadTextColor"); }
        @Override public String getChangedDefectTextColor() { return theme.getPartValue("Chat_ChangedDefectTextColor"); }
        @Override public String getCheckedChecklistItemTextColor() { return theme.getPartValue("Chat_CheckedChecklistItemTextColor"); }
        @Override public String getCreatedDefectTextColor() { return theme.getPartValue("Chat_CreatedDefectTextColor"); }
        @Override public String getDeclinedToSignTextColor() { return theme.getPartValue("Chat_DeclinedToSignTextColor"); }
        /**
         * Opacity parts come back as strings like every other part, and they can be null. Reading
         * them as numbers is left to the caller.
         */
        @Override public String getDefectsBorderOpacityValue() { return theme.getPartValue("Chat_DefectsBorderOpacityValue"); }
        @Override public String getDefectsOpacityValue() { return theme.getPartValue("Chat_DefectsOpacityValue"); }
        @Override public String getDeletedDefectTextColor() { return theme.getPartValue("Chat_DeletedDefectTextColor"); }
        @Override public String getExternalDefectBackgroundColor() { return theme.getPartValue("Chat_ExternalDefectBackgroundColor"); }
        @Override public String getExternalDefectBorderColor() { return theme.getPartValue("Chat_ExternalDefectBorderColor"); }
        @Override public String getExternalDefectTextColor() { return theme.getPartValue("Chat_ExternalDefectTextColor"); }
        @Override public String getFixedDefectBackgroundColor() { return theme.getPartValue("Chat_FixedDefectBackgroundColor"); }
        @Override public String getFixedDefectBorderColor() { return theme.getPartValue("Chat_FixedDefectBorderColor"); }
        @Override public String getFixedDefectTextColor() { return theme.getPartValue("Chat_FixedDefectTextColor"); }
        @Override public String getMovedTextColor() { return theme.getPartValue("Chat_MovedTextColor"); }
        @Override public String getNotExternalDefectTextColor() { return theme.getPartValue("Chat_NotExternalDefectTextColor"); }
        @Override public String getOpenedDefectBackgroundColor() { return theme.getPartValue("Chat_OpenedDefectBackgroundColor"); }
        @Override public String getOpenedDefectBorderColor() { return theme.getPartValue("Chat_OpenedDefectBorderColor"); }
        @Override public String getOpenedDefectTextColor() { return theme.getPartValue("Chat_OpenedDefectTextColor"); }
        @Override public String getRejectDefectBackgroundColor() { return theme.getPartValue("Chat_RejectDefectBackgroundColor"); }
        @Override public String getRejectDefectBorderColor() { return theme.getPartValue("Chat_RejectDefectBorderColor"); }
        @Override public String getRejectDefectTextColor() { return theme.getPartValue("Chat_RejectDefectTextColor"); }
        @Override public String getRemovedFileTextColor() { return theme.getPartValue("Chat_RemovedFileTextColor"); }
        @Override public String getSignedTextColor() { return theme.getPartValue("Chat_SignedTextColor"); }
        @Override public String getUncheckedChecklistItemTextColor() { return theme.getPartValue("Chat_UncheckedChecklistItemTextColor"); }
        @Override public String getUploadedFileTextColor() { return theme.getPartValue("Chat_UploadedFileTextColor"); }
    }

    /**
     * View of the Link_ parts for dialog, grid, section, toolbar and window links. Only grid links
     * have text-decoration and transition parts.
     */
    static final class LinkParts implements IWebUILinkParts, Serializable {
        private WebUIThemeValues theme;

        LinkParts() {
        }

        LinkParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getDialogActiveColor() { return theme.getPartValue("Link_DialogActiveColor"); }
        @Override public String getDialogColor() { return theme.getPartValue("Link_DialogColor"); }
        @Override public String getDialogHoverColor() { return theme.getPartValue("Link_DialogHoverColor"); }
        @Override public String getDialogVisitedColor() { return theme.getPartValue("Link_DialogVisitedColor"); }
        @Override public String getGridActiveColor() { return theme.getPartValue("Link_GridActiveColor"); }
        @Override public String getGridActiveTextDecoration() { return theme.getPartValue("Link_GridActiveTextDecoration"); }
        @Override public String getGridActiveTransition() { return theme.getPartValue("Link_GridActiveTransition"); }
        @Override public String getGridColor() { return theme.getPartValue("Link_GridColor"); }
        @Override public String getGridHoverColor() { return theme.getPartValue("Link_GridHoverColor"); }
        @Override public String getGridHoverTextDecoration() { return theme.getPartValue("Link_GridHoverTextDecoration"); }
        @Override public String getGridHoverTransition() { return theme.getPartValue("Link_GridHoverTransition"); }
        @Override public String getGridTextDecoration() { return theme.getPartValue("Link_GridTextDecoration"); }
        @Override public String getGridTransition() { return theme.getPartValue("Link_GridTransition"); }
        @Override public String getGridVisitedColor() { return theme.getPartValue("Link_GridVisitedColor"); }
        @Override public String getGridVisitedTextDecoration() { return theme.getPartValue("Link_GridVisitedTextDecoration"); }
        @Override public String getGridVisitedTransition() { return theme.getPartValue("Link_GridVisitedTransition"); }
        @Override public String getSectionActiveColor() { return theme.getPartValue("Link_SectionActiveColor"); }
        @Override public String getSectionColor() { return theme.getPartValue("Link_SectionColor"); }
        @Override public String getSectionHoverColor() { return theme.getPartValue("Link_SectionHoverColor"); }
        @Override public String getSectionVisitedColor() { return theme.getPartValue("Link_SectionVisitedColor"); }
        @Override public String getToolbarActiveColor() { return theme.getPartValue("Link_ToolbarActiveColor"); }
        @Override public String getToolbarColor() { return theme.getPartValue("Link_ToolbarColor"); }
        @Override public String getToolbarHoverColor() { return theme.getPartValue("Link_ToolbarHoverColor"); }
        @Override public String getToolbarVisitedColor() { return theme.getPartValue("Link_ToolbarVisitedColor"); }
        @Override public String getWindowActiveColor() { return theme.getPartValue("Link_WindowActiveColor"); }
        @Override public String getWindowColor() { return theme.getPartValue("Link_WindowColor"); }
        @Override public String getWindowHoverColor() { return theme.getPartValue("Link_WindowHoverColor"); }
        @Override public String getWindowVisitedColor() { return theme.getPartValue("Link_WindowVisitedColor"); }
    }

    /**
     * View of the Button_ parts. It mirrors ControlParts but adds BorderRadius and has no
     * selection parts.
     */
    static final class ButtonParts implements IWebUIButtonParts, Serializable {
        private WebUIThemeValues theme;

        ButtonParts() {
        }

        ButtonParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getBackgroundColor() { return theme.getPartValue("Button_BackgroundColor"); }
        @Override public String getBorderColor() { return theme.getPartValue("Button_BorderColor"); }
        @Override public String getBorderRadius() { return theme.getPartValue("Button_BorderRadius"); }
        @Override public String getDisabledBackgroundColor() { return theme.getPartValue("Button_DisabledBackgroundColor"); }
        @Override public String getDisabledBorderColor() { return theme.getPartValue("Button_DisabledBorderColor"); }
        @Override public String getDisabledTextColor() { return theme.getPartValue("Button_DisabledTextColor"); }
        @Override public String getMouseOverBackgroundColor() { return theme.getPartValue("Button_MouseOverBackgroundColor"); }
        @Override public String getMouseOverBorderColor() { return theme.getPartValue("Button_MouseOverBorderColor"); }
        @Override public String getMouseOverTextColor() { return theme.getPartValue("Button_MouseOverTextColor"); }
        @Override public String getPressedBackgroundColor() { return theme.getPartValue("Button_PressedBackgroundColor"); }
        @Override public String getPressedBorderColor() { return theme.getPartValue("Button_PressedBorderColor"); }
        @Override public String getPressedTextColor() { return theme.getPartValue("Button_PressedTextColor"); }
        @Override public String getTextColor() { return theme.getPartValue("Button_TextColor"); }
    }

    /**
     * View of the Grid_ parts; even and odd rows have separate colors.
     */
    static final class GridParts implements IWebUIGridParts, Serializable {
        private WebUIThemeValues theme;

        GridParts() {
        }

        GridParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getBackgroundColor() { return theme.getPartValue("Grid_BackgroundColor"); }
        @Override public String getEvenRowColor() { return theme.getPartValue("Grid_EvenRowColor"); }
        @Override public String getHeaderBackgroundColor() { return theme.getPartValue("Grid_HeaderBackgroundColor"); }
        @Override public String getHeaderTextColor() { return theme.getPartValue("Grid_HeaderTextColor"); }
        @Override public String getLineColor() { return theme.getPartValue("Grid_LineColor"); }
        @Override public String getOddRowColor() { return theme.getPartValue("Grid_OddRowColor"); }
        @Override public String getTextColor() { return theme.getPartValue("Grid_TextColor"); }
    }

    /**
     * Gathers parts with several prefixes: Error_, Footer_, Metrics_, Warning_, Workspace_ and
     * three Toolbar_ToggleButton parts.
     */
    static final class SystemParts implements IWebUISystemParts, Serializable {
        private WebUIThemeValues theme;

        SystemParts() {
        }

        SystemParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getErrorBackgroundColor() { return theme.getPartValue("Error_BackgroundColor"); }
        @Override public String getErrorBorderColor() { return theme.getPartValue("Error_BorderColor"); }
        @Override public String getErrorTextColor() { return theme.getPartValue("Error_TextColor"); }
        @Override public String getFooterBackgroundColor() { return theme.getPartValue("Footer_BackgroundColor"); }
        @Override public String getFooterHoverTextColor() { return theme.getPartValue("Footer_HoverTextColor"); }
        @Override public String getFooterTextColor() { return theme.getPartValue("Footer_TextColor"); }
        @Override public String getMetricsBackgroundColor() { return theme.getPartValue("Metrics_BackgroundColor"); }
        @Override public String getMetricsBorderColor() { return theme.getPartValue("Metrics_BorderColor"); }
        @Override public String getMetricsTextColor() { return theme.getPartValue("Metrics_TextColor"); }
        /**
         * The toggle button parts share the Toolbar_ prefix but are read here. ToolbarParts has no
         * getter for them.
         */
        @Override public String getToolbarToggleButtonBackgroundColor() { return theme.getPartValue("Toolbar_ToggleButtonBackgroundColor"); }
        @Override public String getToolbarToggleButtonColor() { return theme.getPartValue("Toolbar_ToggleButtonColor"); }
        @Override public String getToolbarToggleButtonOpacity() { return theme.getPartValue("Toolbar_ToggleButtonOpacity"); }
        @Override public String getWarningBackgroundColor() { return theme.getPartValue("Warning_BackgroundColor"); }
        @Override public String getWarningBorderColor() { return theme.getPartValue("Warning_BorderColor"); }
        @Override public String getWarningTextColor() { return theme.getPartValue("Warning_TextColor"); }
        @Override public String getWorkspaceSectionGap() { return theme.getPartValue("Workspace_SectionGap"); }
        @Override public String getWorkspaceSidesMargin() { return theme.getPartValue("Workspace_SidesMargin"); }
    }

    /**
     * View of the Phase_ parts. Not every phase has every state: Planning has only Active and
     * Passed, Signature has no Next, Inspection and Annotation have no Ahead, and Terminal has
     * only Active.
     */
    static final class PhaseDiagramParts implements IWebUIPhaseDiagramParts, Serializable {
        private WebUIThemeValues theme;

        PhaseDiagramParts() {
        }

        PhaseDiagramParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getAnnotationActiveBackgroundColor() { return theme.getPartValue("Phase_AnnotationActiveBackgroundColor"); }
        @Override public String getAnnotationActiveTextColor() { return theme.getPartValue("Phase_AnnotationActiveTextColor"); }
        @Override public String getAnnotationNextBackgroundColor() { return theme.getPartValue("Phase_AnnotationNextBackgroundColor"); }
        @Override public String getAnnotationNextTextColor() { return theme.getPartValue("Phase_AnnotationNextTextColor"); }
        @Override public String getAnnotationPassedBackgroundColor() { return theme.getPartValue("Phase_AnnotationPassedBackgroundColor"); }
        @Override public String getAnnotationPassedTextColor() { return theme.getPartValue("Phase_AnnotationPassedTextColor"); }
        /**
         * Spike widths and item sizes are CSS lengths, still returned as strings.
         */
        @Override public String getArrowSpikeWidth() { return theme.getPartValue("Phase_ArrowSpikeWidth"); }
        @Override public String getChiselSpikeWidth() { return theme.getPartValue("Phase_ChiselSpikeWidth"); }
        @Override public String getCompletedActiveBackgroundColor() { return theme.getPartValue("Phase_CompletedActiveBackgroundColor"); }
        @Override public String getCompletedActiveTextColor() { return theme.getPartValue("Phase_CompletedActiveTextColor"); }
        @Override public String getCompletedAheadBackgroundColor() { return theme.getPartValue("Phase_CompletedAheadBackgroundColor"); }
        @Override public String getCompletedAheadTextColor() { return theme.getPartValue("Phase_CompletedAheadTextColor"); }
        @Override public String getCompletedNextBackgroundColor() { return theme.getPartValue("Phase_CompletedNextBackgroundColor"); }
        @Override public String getCompletedNextTextColor() { return theme.getPartValue("Phase_CompletedNextTextColor"); }
        @Override public String getCompletedPassedBackgroundColor() { return theme.getPartValue("Phase_CompletedPassedBackgroundColor"); }
        @Override public String getCompletedPassedTextColor() { return theme.getPartValue("Phase_CompletedPassedTextColor"); }
        @Override public String getInspectionActiveBackgroundColor() { return theme.getPartValue("Phase_InspectionActiveBackgroundColor"); }
        @Override public String getInspectionActiveTextColor() { return theme.getPartValue("Phase_InspectionActiveTextColor"); }
        @Override public String getInspectionNextBackgroundColor() { return theme.getPartValue("Phase_InspectionNextBackgroundColor"); }
        @Override public String getInspectionNextTextColor() { return theme.getPartValue("Phase_InspectionNextTextColor"); }
        @Override public String getInspectionPassedBackgroundColor() { return theme.getPartValue("Phase_InspectionPassedBackgroundColor"); }
        @Override public String getInspectionPassedTextColor() { return theme.getPartValue("Phase_InspectionPassedTextColor"); }
        @Override public String getItemGap() { return theme.getPartValue("Phase_ItemGap"); }
        @Override public String getItemHeight() { return theme.getPartValue("Phase_ItemHeight"); }
        @Override public String getItemWidth() { return theme.getPartValue("Phase_ItemWidth"); }
        @Override public String getPlanningActiveBackgroundColor() { return theme.getPartValue("Phase_PlanningActiveBackgroundColor"); }
        @Override public String getPlanningActiveTextColor() { return theme.getPartValue("Phase_PlanningActiveTextColor"); }
        @Override public String getPlanningPassedBackgroundColor() { return theme.getPartValue("Phase_PlanningPassedBackgroundColor"); }
        @Override public String getPlanningPassedTextColor() { return theme.getPartValue("Phase_PlanningPassedTextColor"); }
        @Override public String getReworkActiveBackgroundColor() { return theme.getPartValue("Phase_ReworkActiveBackgroundColor"); }
        @Override public String getReworkActiveTextColor() { return theme.getPartValue("Phase_ReworkActiveTextColor"); }
        @Override public String getReworkAheadBackgroundColor() { return theme.getPartValue("Phase_ReworkAheadBackgroundColor"); }
        @Override public String getReworkAheadTextColor() { return theme.getPartValue("Phase_ReworkAheadTextColor"); }
        @Override public String getReworkNextBackgroundColor() { return theme.getPartValue("Phase_ReworkNextBackgroundColor"); }
        @Override public String getReworkNextTextColor() { return theme.getPartValue("Phase_ReworkNextTextColor"); }
        @Override public String getReworkPassedBackgroundColor() { return theme.getPartValue("Phase_ReworkPassedBackgroundColor"); }
        @Override public String getReworkPassedTextColor() { return theme.getPartValue("Phase_ReworkPassedTextColor"); }
        @Override public String getSignatureActiveBackgroundColor() { return theme.getPartValue("Phase_SignatureActiveBackgroundColor"); }
        @Override public String getSignatureActiveTextColor() { return theme.getPartValue("Phase_SignatureActiveTextColor"); }
        @Override public String getSignatureAheadBackgroundColor() { return theme.getPartValue("Phase_SignatureAheadBackgroundColor"); }
        @Override public String getSignatureAheadTextColor() { return theme.getPartValue("Phase_SignatureAheadTextColor"); }
        @Override public String getSignaturePassedBackgroundColor() { return theme.getPartValue("Phase_SignaturePassedBackgroundColor"); }
        @Override public String getSignaturePassedTextColor() { return theme.getPartValue("Phase_SignaturePassedTextColor"); }
        @Override public String getTerminalActiveBackgroundColor() { return theme.getPartValue("Phase_TerminalActiveBackgroundColor"); }
        @Override public String getTerminalActiveTextColor() { return theme.getPartValue("Phase_TerminalActiveTextColor"); }
        /**
         * Phase_WaitTextColor has no phase or state in its name and no matching background part.
         */
        @Override public String getWaitTextColor() { return theme.getPartValue("Phase_WaitTextColor"); }
    }

    /**
     * View of the Toolbar_ parts for the action and pager toolbars, popups and the review title.
     */
    static final class ToolbarParts implements IWebUIToolbarParts, Serializable {
        private WebUIThemeValues theme;

        ToolbarParts() {
        }

        ToolbarParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getActionToolbarFontSize() { return theme.getPartValue("Toolbar_ActionToolbarFontSize"); }
        @Override public String getActionToolbarHeight() { return theme.getPartValue("Toolbar_ActionToolbarHeight"); }
        @Override public String getAltBackgroundColor() { return theme.getPartValue("Toolbar_AltBackgroundColor"); }
        @Override public String getAltTextColor() { return theme.getPartValue("Toolbar_AltTextColor"); }
        @Override public String getBackgroundColor() { return theme.getPartValue("Toolbar_BackgroundColor"); }
        @Override public String getButtonMouseOverBackgroundColor() { return theme.getPartValue("Toolbar_ButtonMouseOverBackgroundColor"); }
        @Override public String getButtonMouseOverBorderColor() { return theme.getPartValue("Toolbar_ButtonMouseOverBorderColor"); }
        @Override public String getButtonMouseOverTextColor() { return theme.getPartValue("Toolbar_ButtonMouseOverTextColor"); }
        /**
         * The stored name is Toolbar_HighlightBackgroundColor, without the "ed" of the getter;
         * keep the string as it is.
         */
        @Override public String getHighlightedBackgroundColor() { return theme.getPartValue("Toolbar_HighlightBackgroundColor"); }
        /**
         * Likewise, the stored name is Toolbar_HighlightTextColor.
         */
        @Override public String getHighlightedTextColor() { return theme.getPartValue("Toolbar_HighlightTextColor"); }
        @Override public String getPagerToolbarFontSize() { return theme.getPartValue("Toolbar_PagerToolbarFontSize"); }
        @Override public String getPagerToolbarHeight() { return theme.getPartValue("Toolbar_PagerToolbarHeight"); }
        @Override public String getPagerToolbarItemGap() { return theme.getPartValue("Toolbar_PagerToolbarItemGap"); }
        @Override public String getPagerToolbarItemStrokeHeight() { return theme.getPartValue("Toolbar_PagerToolbarItemStrokeHeight"); }
        @Override public String getPagerToolbarItemStrokeOffset() { return theme.getPartValue("Toolbar_PagerToolbarItemStrokeOffset"); }
        @Override public String getPopupBackgroundColor() { return theme.getPartValue("Toolbar_PopupBackgroundColor"); }
        @Override public String getPopupSelectionBackgroundColor() { return theme.getPartValue("Toolbar_PopupSelectionBackgroundColor"); }
        @Override public String getPopupSelectionTextColor() { return theme.getPartValue("Toolbar_PopupSelectionTextColor"); }
        @Override public String getPopupTextColor() { return theme.getPartValue("Toolbar_PopupTextColor"); }
        @Override public String getReviewTitleFontSize() { return theme.getPartValue("Toolbar_ReviewTitleFontSize"); }
        @Override public String getTextColor() { return theme.getPartValue("Toolbar_TextColor"); }
    }

    /**
     * View of the Highlighting_ parts: diff colors for added, changed and deleted lines and their
     * Inner variants, code syntax styles, line numbers and the selected line.
     */
    static final class HighlightingParts implements IWebUIHighlightingParts, Serializable {
        private WebUIThemeValues theme;

        HighlightingParts() {
        }

        HighlightingParts(WebUIThemeValues theme) {
            this.theme = theme;
        }

        @Override public String getAddedBackgroundColor() { return theme.getPartValue("Highlighting_AddedBackgroundColor"); }
        @Override public String getAddedBorderColor() { return theme.getPartValue("Highlighting_AddedBorderColor"); }
        @Override public String getBackgroundColor() { return theme.getPartValue("Highlighting_BackgroundColor"); }
        @Override public String getChangedBackgroundColor() { return theme.getPartValue("Highlighting_ChangedBackgroundColor"); }
        @Override public String getChangedBorderColor() { return theme.getPartValue("Highlighting_ChangedBorderColor"); }
        @Override public String getCodeCommentTextColor() { return theme.getPartValue("Highlighting_CodeCommentTextColor"); }
        @Override public String getCodeConstantTextColor() { return theme.getPartValue("Highlighting_CodeConstantTextColor"); }
        /**
         * Font weights are CSS font-weight values held as strings, not colors.
         */
        @Override public String getCodeFunctionFontWeight() { return theme.getPartValue("Highlighting_CodeFunctionFontWeight"); }
        @Override public String getCodeFunctionTextColor() { return theme.getPartValue("Highlighting_CodeFunctionTextColor"); }
        @Override public String getCodeKeywordFontWeight() { return theme.getPartValue("Highlighting_CodeKeywordFontWeight"); }
        @Override public String getCodeKeywordTextColor() { return theme.getPartValue("Highlighting_CodeKeywordTextColor"); }
        @Override public String getDeletedBackgroundColor() { return theme.getPartValue("Highlighting_DeletedBackgroundColor"); }
        @Override public String getDeletedBorderColor() { return theme.getPartValue("Highlighting_DeletedBorderColor"); }
        @Override public String getInnerAddedBackgroundColor() { return theme.getPartValue("Highlighting_InnerAddedBackgroundColor"); }
        @Override public String getInnerAddedBorderColor() { return theme.getPartValue("Highlighting_InnerAddedBorderColor"); }
        @Override public String getInnerBorderWidth() { return theme.getPartValue("Highlighting_InnerBorderWidth"); }
        @Override public String getInnerChangedBackgroundColor() { return theme.getPartValue("Highlighting_InnerChangedBackgroundColor"); }
        @Override public String getInnerChangedBorderColor() { return theme.getPartValue("Highlighting_InnerChangedBorderColor"); }
        @Override public String getInnerDeletedBackgroundColor() { return theme.getPartValue("Highlighting_InnerDeletedBackgroundColor"); }
        @Override public String getInnerDeletedBorderColor() { return theme.getPartValue("Highlighting_InnerDeletedBorderColor"); }
        @Override public String getLineNumberBackgroundColor() { return theme.getPartValue("Highlighting_LineNumberBackgroundColor"); }
        @Override public String getLineNumberBorderColor() { return theme.getPartValue("Highlighting_LineNumberBorderColor"); }
        @Override public String getLineNumberTextColor() { return theme.getPartValue("Highlighting_LineNumberTextColor"); }
        @Override public String getMarginBackgroundColor() { return theme.getPartValue("Highlighting_MarginBackgroundColor"); }
        @Override public String getSelectedLineNumberTextColor() { return theme.getPartValue("Highlighting_SelectedLineNumberTextColor"); }
        @Override public String getSelectedLineOutlineColor() { return theme.getPartValue("Highlighting_SelectedLineOutlineColor"); }
        @Override public String getSelectedLineOutlineWidth() { return theme.getPartValue("Highlighting_SelectedLineOutlineWidth"); }
        @Override public String getTextColor() { return theme.getPartValue("Highlighting_TextColor"); }
    }
}
