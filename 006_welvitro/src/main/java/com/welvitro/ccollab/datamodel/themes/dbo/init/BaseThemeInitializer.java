/*
 * Builds one shared catalogue of web UI theme parts and uses it to describe a built-in theme and
 * supply that theme's values. Each part is a name with an element type, a CSS property type, a
 * title, a description and a default value string. A static block fills two maps keyed by part
 * name, and createThemePartInfo gives each part a numeric id in the order it is declared. A
 * concrete subclass supplies the theme key, title, description and an optional map of overridden
 * values, which the constructor reads at once. enumThemePartData then turns every catalogued part
 * into a new part record holding the override if one exists, else the default.
 */
package com.welvitro.ccollab.datamodel.themes.dbo.init;

import com.welvitro.ccollab.datamodel.themes.CssPropertyType;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemeDataAccess;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemeInitializer;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemePartDataAccess;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemePartInfoDataAccess;
import com.welvitro.ccollab.datamodel.themes.WebUIThemeElementType;
import com.welvitro.ccollab.datamodel.themes.WebUIThemePartGroup;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemeData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemeDataAccess;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartDataAccess;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfoData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfoDataAccess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the theme record and the source of its parts: it extends WebUIThemeDataAccess, so
 * the theme fields it sets in the constructor live on this object, and getThemeData hands back the
 * object itself. Subclasses only add identity and overrides; the part catalogue is static and
 * shared by every subclass and instance.
 */
public abstract class BaseThemeInitializer extends WebUIThemeDataAccess implements IWebUIThemeInitializer {

    /**
     * Part metadata keyed by part name. It is written only from createThemePartInfo, which is
     * reached only from the static initializer, so after class initialization it is only read. As
     * a HashMap, it iterates in hash order, not in declaration order.
     */
    private static Map<String, IWebUIThemePartInfoDataAccess> themePartInfoMap;
    /**
     * Default value string for each part name, filled in the same call that adds the name to
     * themePartInfoMap. Both maps therefore always hold the same set of keys.
     */
    private static Map<String, String> themePartDefaultValues;
    /**
     * Per-instance overrides keyed by part name, taken from getOverriddenValues during
     * construction. createThemePart calls containsKey on it, so it must be non-null by the time
     * enumThemePartData runs.
     */
    private Map<String, String> overriddenValues = null;

    static {
        // Both maps must exist before initThemeParts runs, because every add*Part call writes into
        // them; reordering these lines would throw a NullPointerException during class
        // initialization.
        themePartInfoMap = new HashMap<String, IWebUIThemePartInfoDataAccess>();
        themePartDefaultValues = new HashMap<String, String>();
        // Runs exactly once per class load, so the catalogue is built before any instance or
        // static method can use it.
        initThemeParts();
    }


    /**
     * Package-private, so only classes in this package can subclass it. The theme record starts as
     * an empty WebUIThemeData and is filled in the steps below. The two calls after super reach
     * abstract or overridable methods before the subclass's own field initializers have run, so
     * those overrides must not depend on subclass instance fields.
     */
    BaseThemeInitializer() {
        super(new WebUIThemeData());
        // Captures the overrides first, so createThemePart can merge them later; a subclass
        // without overrides gets an empty map from the default getOverriddenValues.
        overrideValues();
        // Copies the subclass's key, title and description into the theme record and marks it
        // built-in.
        initializeTheme();
    }

    /**
     * Declares every part in a fixed order, and that order fixes the ids, because each id is the
     * map size at the moment its part is added. Inserting a new call in the middle shifts the id
     * of every part declared after it; adding at the end leaves existing ids unchanged.
     */
    private static void initThemeParts() {

        //region Window theme parts initialization
        addWindowPart(CssPropertyType.BACKGROUND_COLOR,
                "Window_BackgroundColor",
                "Background color",
                "The background color of the main window.",
                "#22232A");

        // Window_BackgroundColor, the call above, found the map empty and got id 0; this is the
        // second part declared, so it receives id 1.
        addWindowPart(CssPropertyType.COLOR,
                "Window_TextColor",
                "Text color",
                "The color of the text in the client area of the main window.",
                "#ffffff");

        // Stored with CSS property type COLOR under the WINDOW element type, like the other parts
        // passed through addWindowPart.
        addWindowPart(CssPropertyType.COLOR,
                "Window_LoginPromptTextColor",
                "Login prompt text color",
                "The color of the login prompt text in the login page.",
                "#AAA");

        addWindowPart(CssPropertyType.COLOR,
                "Window_TextDescriptionColor",
                "Text description color",
                "The color of the description text in the client area of the main window.",
                "#606060");

        // A FONT_SIZE part whose default carries its unit inside the string; nothing here parses
        // or checks the value, it is stored exactly as written.
        addWindowPart(CssPropertyType.FONT_SIZE,
                "Window_TextDescriptionFontSize",
                "Text description font size",
                "The font size of the description text in the client area of the main window.",
                "11px");

        // A second BACKGROUND_COLOR part under WINDOW; only the name tells it apart from
        // Window_BackgroundColor, so names must stay unique.
        addWindowPart(CssPropertyType.BACKGROUND_COLOR,
                "Window_WorkspaceColor",
                "Workspace color",
                "The second background color - color of the workspace area.",
                "#72c2ec");

        // A text color paired with Window_WorkspaceColor; the two are independent entries, so
        // overriding one leaves the other at its default.
        addWindowPart(CssPropertyType.COLOR,
                "Window_WorkspaceTextColor",
                "Workspace text color",
                "The color of the text in the workspace area of a window.",
                "#000000");


        // Tab parts are also added with addWindowPart, so they carry the WINDOW element type; the
        // Tab_ prefix exists only in the name.
        addWindowPart(CssPropertyType.BACKGROUND_COLOR,
                "Tab_BackgroundColor",
                "Tab background color",
                "The background color of the active tab.",
                "#1974D2");

        addWindowPart(CssPropertyType.COLOR,
                "Tab_TextColor",
                "Tab text color",
                "The color of the text of the active tab.",
                "#FFFFFF");

        // Starts with the same default as Tab_BackgroundColor, but it is a separate name, so a
        // subclass that overrides one of them leaves the other unchanged.
        addWindowPart(CssPropertyType.BORDER_COLOR,
                "Tab_FrameColor",
                "Tab border color",
                "The color of the active tab's border.",
                "#1974D2");

        // The inactive tab's background, declared as a separate part from the active tab's.
        addWindowPart(CssPropertyType.BACKGROUND_COLOR,
                "Tab_InactiveBackgroundColor",
                "Tab inactive background color",
                "The background color of an inactive tab.",
                "#d8e8fe");

        addWindowPart(CssPropertyType.COLOR,
                "Tab_InactiveTextColor",
                "Tab inactive text color",
                "The color of the text of an inactive tab.",
                "#505050");

        // Shares its default with Tab_InactiveBackgroundColor, the same pairing that the active
        // tab's frame and background have.
        addWindowPart(CssPropertyType.BORDER_COLOR,
                "Tab_InactiveFrameColor",
                "Tab inactive border color",
                "The color of an inactive tab's border.",
                "#d8e8fe");

        // The hover background has its own entry; nothing derives it from the active or inactive
        // tab colors.
        addWindowPart(CssPropertyType.BACKGROUND_COLOR,
                "Tab_MouseOverBackgroundColor",
                "Tab hover background color",
                "The background color of the hovered tab.",
                "#4688CE");

        // Together with the part above, this completes the hover state for tabs; its default
        // equals the active tab's text color.
        addWindowPart(CssPropertyType.COLOR,
                "Tab_MouseOverTextColor",
                "Tab hover text color",
                "The color of the text of the hovered tab.",
                "#FFFFFF");
        //endregion

        //region Dialog theme parts initialization
        addDialogPart(CssPropertyType.BACKGROUND_COLOR,
                "Dialog_BackgroundColor",
                "Dialog background color",
                "The background color in the client area of a popup dialog.",
                "#FAEEDD");

        // Dialog parts go through addDialogPart, which passes the WINDOW element type, so their
        // element code matches the window parts and only the Dialog_ prefix sets them apart.
        addDialogPart(CssPropertyType.COLOR,
                "Dialog_TextColor",
                "Dialog text color",
                "The color of the text in the client area of a popup dialog.",
                "#3D2B1F");

        // The caption, or title bar, has its own background and text parts, separate from the
        // dialog's client area.
        addDialogPart(CssPropertyType.BACKGROUND_COLOR,
                "Dialog_CaptionBackgroundColor",
                "Dialog caption background color",
                "The background color of the popup dialog title bar.",
                "#FAE7B5");

        addDialogPart(CssPropertyType.COLOR,
                "Dialog_CaptionTextColor",
                "Dialog caption text color",
                "The color of the text in popup dialog's title bar.",
                "#6D6552");

        // A BORDER_COLOR part; the CSS property type is stored as its short name in the part info.
        addDialogPart(CssPropertyType.BORDER_COLOR,
                "Dialog_FrameColor",
                "Dialog frame color",
                "The color of a popup dialog's frame.",
                "#FFDEAD");

        // The buttons area of a dialog has its own background, distinct from
        // Dialog_BackgroundColor.
        addDialogPart(CssPropertyType.BACKGROUND_COLOR,
                "Dialog_ButtonsBackgroundColor",
                "Dialog buttons area background color",
                "The background color in the buttons area of a popup dialog.",
                "#FDD9B5");

        addDialogPart(CssPropertyType.COLOR,
                "Dialog_ButtonsTextColor",
                "Dialog buttons area text color",
                "The color of the text in the buttons area of a popup dialog.",
                "#2F353B");

        // The last dialog part; it sets only a text color, and no matching background part is
        // declared for hover.
        addDialogPart(CssPropertyType.COLOR,
                "Dialog_ButtonsHoverTextColor",
                "Dialog buttons area hovered text (hyperlink) color",
                "The color of the hovered text (hyperlink) in the buttons area of a popup dialog.",
                "#474A51");
        //endregion

        //region Control theme parts initialization
        addControlPart(CssPropertyType.BACKGROUND_COLOR,
                "Control_BackgroundColor",
                "Normal background color",
                "The background color of the control.",
                "#ffffff");

        // A state variant of Control_BackgroundColor; each state of a control is its own part name
        // with its own default.
        addControlPart(CssPropertyType.BACKGROUND_COLOR,
                "Control_DisabledBackgroundColor",
                "Disabled background color",
                "The background color of the disabled control.",
                "#cccccc");

        // From here most control parts pass an empty description, so setDescriptionRawData
        // receives "" rather than null.
        addControlPart(CssPropertyType.BACKGROUND_COLOR,
                "Control_MouseOverBackgroundColor",
                "Hover background color",
                "",
                "#F2F7FF");

        // Its default equals that of Control_BackgroundColor, so out of the box the pressed state
        // has the same background as the normal state.
        addControlPart(CssPropertyType.BACKGROUND_COLOR,
                "Control_PressedBackgroundColor",
                "Pressed (focused) background color",
                "",
                "#ffffff");

        // Text colors for the normal, disabled, hover and pressed states follow as four separate
        // COLOR parts.
        addControlPart(CssPropertyType.COLOR,
                "Control_TextColor",
                "Normal text color",
                "",
                "#000000");

        addControlPart(CssPropertyType.COLOR,
                "Control_DisabledTextColor",
                "Disabled text color",
                "",
                "#696969");

        // The hover state has a text color that differs from the normal one by default, while its
        // background is declared separately above.
        addControlPart(CssPropertyType.COLOR,
                "Control_MouseOverTextColor",
                "Hover text color",
                "",
                "#1800AA");

        addControlPart(CssPropertyType.COLOR,
                "Control_PressedTextColor",
                "Pressed (focused) text color",
                "",
                "#1A153F");

        // Border colors for the same four states follow as BORDER_COLOR parts.
        addControlPart(CssPropertyType.BORDER_COLOR,
                "Control_BorderColor",
                "Normal border color",
                "",
                "#cccccc");

        addControlPart(CssPropertyType.BORDER_COLOR,
                "Control_DisabledBorderColor",
                "Disabled border color",
                "",
                "#aaaaaa");

        // The hover border default differs from both the normal and the pressed border defaults.
        addControlPart(CssPropertyType.BORDER_COLOR,
                "Control_MouseOverBorderColor",
                "Hover border color",
                "",
                "#dddddd");

        addControlPart(CssPropertyType.BORDER_COLOR,
                "Control_PressedBorderColor",
                "Pressed (focused) border color",
                "",
                "#bbbbbb");

        // Uses the same default as Toolbar_PopupSelectionBackgroundColor, declared further down;
        // they are still separate entries.
        addControlPart(CssPropertyType.BACKGROUND_COLOR,
                "Control_SelectionBackgroundColor",
                "Selection background color",
                "Background color of the selected item in the list controls.",
                "#1976d2");

        // Text on the selected list item; together with the part above, this pair is the only
        // control selection styling declared.
        addControlPart(CssPropertyType.COLOR,
                "Control_SelectionTextColor",
                "Selection text color",
                "Text color of the selected item in the list controls.",
                "#FFFFFF");
        //endregion

        //region Section theme parts initialization
        addSectionPart(CssPropertyType.BORDER_RADIUS,
                "Section_BorderRadius",
                "Border radius",
                "Section border radius.",
                "5px");

        // Section_BorderRadius, the call above, is a BORDER_RADIUS part with a px string; this one
        // starts the header colors.
        addSectionPart(CssPropertyType.BACKGROUND_COLOR,
                "Section_HeaderBackgroundColor",
                "Header background color",
                "The background color in the header a section.",
                "#cccccc");

        // The header text color is independent of Section_TextColor, which styles the body.
        addSectionPart(CssPropertyType.COLOR,
                "Section_HeaderTextColor",
                "Header text color",
                "The color of the text in the section's header.",
                "#000000");

        // The body background of a section, separate from the header background.
        addSectionPart(CssPropertyType.BACKGROUND_COLOR,
                "Section_BackgroundColor",
                "Background color",
                "The color of the section's workspace area.",
                "#ffffff");

        addSectionPart(CssPropertyType.COLOR,
                "Section_TextColor",
                "Text color",
                "The color of the text in the section's workspace area.",
                "#000000");

        // The last section part; its default is not reused by any other part in this catalogue.
        addSectionPart(CssPropertyType.BORDER_COLOR,
                "Section_BorderColor",
                "Border color",
                "The color of the section border.",
                "#98B0FF");
        //endregion

        //region Chat theme parts initialization
        addChatPart(CssPropertyType.BACKGROUND_COLOR,
                "Chat_BalloonBackgroundColor",
                "Balloon background color",
                "The background color in the balloon a chat.",
                "#f1f1f3");

        // The balloon border starts equal to the balloon background, so the border blends in until
        // a subclass overrides one of them.
        addChatPart(CssPropertyType.BORDER_COLOR,
                "Chat_BalloonBorderColor",
                "Balloon border color",
                "The border color of the balloon a chat.",
                "#f1f1f3");

        // The default text color inside a chat balloon.
        addChatPart(CssPropertyType.COLOR,
                "Chat_BalloonTextColor",
                "Balloon text color",
                "The text color of the balloon a chat.",
                "#000000");

        // The disabled text variant of balloon text, declared as its own part.
        addChatPart(CssPropertyType.COLOR,
                "Chat_BalloonDisabledTextColor",
                "Balloon disabled text color",
                "The disabled text color of the balloon a chat.",
                "#dfdfdf");

        // The unread balloon set repeats the normal set (background, border, text, disabled text)
        // under separate names.
        addChatPart(CssPropertyType.BACKGROUND_COLOR,
                "Chat_BalloonUnreadBackgroundColor",
                "Balloon unread background color",
                "The background color in the unread balloon a chat.",
                "#ffff90");

        // Like the normal balloon, the unread border starts equal to the unread background.
        addChatPart(CssPropertyType.BORDER_COLOR,
                "Chat_BalloonUnreadBorderColor",
                "Balloon unread border color",
                "The border color in the unread balloon a chat.",
                "#ffff90");

        addChatPart(CssPropertyType.COLOR,
                "Chat_BalloonUnreadTextColor",
                "Balloon unread text color",
                "The text color in the unread balloon a chat.",
                "#000000");

        addChatPart(CssPropertyType.COLOR,
                "Chat_BalloonUnreadDisabledTextColor",
                "Balloon unread disabled text color",
                "The text color in the unread disabled balloon a chat.",
                "#dfdfdf");

        // Defect status text colors begin here; Chat_CreatedDefectTextColor and
        // Chat_OpenedDefectTextColor share the same default, but remain separate parts.
        addChatPart(CssPropertyType.COLOR,
                "Chat_CreatedDefectTextColor",
                "Created defect text color",
                "The created defect text color in the chat.",
                "#bd0000");

        addChatPart(CssPropertyType.COLOR,
                "Chat_OpenedDefectTextColor",
                "Opened defect text color",
                "The opened defect text color in the chat.",
                "#bd0000");

        // The fixed-defect text color shares its default with Chat_UploadedFileTextColor and
        // Chat_AcceptedTextColor, declared later.
        addChatPart(CssPropertyType.COLOR,
                "Chat_FixedDefectTextColor",
                "Fixed defect text color",
                "The fixed defect text color in the chat.",
                "#009700");

        addChatPart(CssPropertyType.COLOR,
                "Chat_RejectDefectTextColor",
                "Rejected defect text color",
                "The rejected defect text color in the chat.",
                "#646464");

        // External and not-external defect markings get two different default colors.
        addChatPart(CssPropertyType.COLOR,
                "Chat_ExternalDefectTextColor",
                "External defect text color",
                "The external marked defect text color in the chat.",
                "#3FB3FF");

        addChatPart(CssPropertyType.COLOR,
                "Chat_NotExternalDefectTextColor",
                "Not external defect text color",
                "The not external marked defect text color in the chat.",
                "#bd0000");

        // The changed and deleted defect text colors follow, each with its own default.
        addChatPart(CssPropertyType.COLOR,
                "Chat_ChangedDefectTextColor",
                "Changed defect text color",
                "The changed defect text color in the chat.",
                "#231f20");

        addChatPart(CssPropertyType.COLOR,
                "Chat_DeletedDefectTextColor",
                "Deleted defect text color",
                "The deleted defect text color in the chat.",
                "#808184");

        // File events in the chat have their own text colors, separate from the defect colors.
        addChatPart(CssPropertyType.COLOR,
                "Chat_UploadedFileTextColor",
                "Uploaded file text color",
                "The uploaded file text color in the chat.",
                "#009700");

        addChatPart(CssPropertyType.COLOR,
                "Chat_RemovedFileTextColor",
                "Removed file text color",
                "The removed file text color in the chat.",
                "#bd0000");

        // The checked and unchecked checklist item colors reuse the defaults of the fixed and
        // removed file colors, but are looked up by their own names.
        addChatPart(CssPropertyType.COLOR,
                "Chat_CheckedChecklistItemTextColor",
                "Checked checklist item text color",
                "The checked checklist item text color in the chat.",
                "#009700");

        addChatPart(CssPropertyType.COLOR,
                "Chat_UncheckedChecklistItemTextColor",
                "Unchecked checklist item text color",
                "The unchecked checklist item text color in the chat.",
                "#bd0000");

        // Chat_SignedTextColor, Chat_DeclinedToSignTextColor and Chat_MovedTextColor all start
        // with the same default, and Grid_LineColor shares it as well.
        addChatPart(CssPropertyType.COLOR,
                "Chat_SignedTextColor",
                "Signed text color",
                "The signed text color in the chat.",
                "#c9c8c8");

        addChatPart(CssPropertyType.COLOR,
                "Chat_AcceptedTextColor",
                "Accepted text color",
                "The accepted text color in the chat.",
                "#009700");

        addChatPart(CssPropertyType.COLOR,
                "Chat_DeclinedToSignTextColor",
                "Declined to sign text color",
                "The declined to sign text color in the chat.",
                "#c9c8c8");

        addChatPart(CssPropertyType.COLOR,
                "Chat_MovedTextColor",
                "Moved text color",
                "The moved text color in the chat.",
                "#c9c8c8");

        // Defect form styling begins: each form state has a background part followed by a border
        // part.
        addChatPart(CssPropertyType.BACKGROUND_COLOR,
                "Chat_OpenedDefectBackgroundColor",
                "Opened defect form background color",
                "The opened defect form background color.",
                "#f9dcde");

        addChatPart(CssPropertyType.BORDER_COLOR,
                "Chat_OpenedDefectBorderColor",
                "Opened defect form border color",
                "The opened defect form border color.",
                "#e8d3d2");

        // The fixed form's background and border defaults are close to each other but not equal.
        addChatPart(CssPropertyType.BACKGROUND_COLOR,
                "Chat_FixedDefectBackgroundColor",
                "Fixed defect form background color",
                "The fixed defect form background color.",
                "#cdebcf");

        addChatPart(CssPropertyType.BORDER_COLOR,
                "Chat_FixedDefectBorderColor",
                "Fixed defect form border color",
                "The fixed defect form border color.",
                "#c5ddc7");

        // For the rejected form, border and background share one default.
        addChatPart(CssPropertyType.BACKGROUND_COLOR,
                "Chat_RejectDefectBackgroundColor",
                "Reject defect form background color",
                "The reject defect form background color.",
                "#8f8f8f");

        addChatPart(CssPropertyType.BORDER_COLOR,
                "Chat_RejectDefectBorderColor",
                "Reject defect form border color",
                "The reject defect form border color.",
                "#8f8f8f");

        // The external defect form has its own background and border defaults.
        addChatPart(CssPropertyType.BACKGROUND_COLOR,
                "Chat_ExternalDefectBackgroundColor",
                "External defect form background color",
                "The external defect form background color.",
                "#e1e9fc");

        addChatPart(CssPropertyType.BORDER_COLOR,
                "Chat_ExternalDefectBorderColor",
                "External defect form border color",
                "The external defect form border color.",
                "#d4deea");

        // An OPACITY part stored as the string "0.4"; the 0 to 1 range mentioned in its
        // description is not checked here, and getPartDefaultValue returns the text unchanged.
        addChatPart(CssPropertyType.OPACITY,
                "Chat_DefectsOpacityValue",
                "Defects forms opacity value",
                "The defects forms opacity value(0 - invisible, 1 - full visible).",
                "0.4");

        // A second opacity for defect form borders; since it is independent of the one above,
        // borders and fills can fade by different amounts.
        addChatPart(CssPropertyType.OPACITY,
                "Chat_DefectsBorderOpacityValue",
                "Defects forms border opacity value",
                "The defects forms border opacity value(0 - invisible, 1 - full visible).",
                "0.8");
        //endregion

        //region Hyperlink theme parts initialization
        addLinkPart(CssPropertyType.COLOR,
                "Link_DialogColor",
                "Dialog color",
                "The color of the hyperlink in the client area of a dialog.",
                "#0201ee");

        // Each hyperlink context has four pseudo-state parts (normal, visited, hover, active)
        // declared in that order.
        addLinkPart(CssPropertyType.COLOR,
                "Link_DialogVisitedColor",
                "Dialog color - visited",
                "The color of the visited hyperlink in the client area of a dialog.",
                "#551b8b");

        addLinkPart(CssPropertyType.COLOR,
                "Link_DialogHoverColor",
                "Dialog color - hover",
                "The color of the hovered hyperlink in the client area of a dialog.",
                "#4169E1");

        addLinkPart(CssPropertyType.COLOR,
                "Link_DialogActiveColor",
                "Dialog color - active",
                "The color of the active hyperlink in the client area of a dialog.",
                "#ff0e17");

        // The window link parts start here; Link_WindowColor and Link_WindowVisitedColor share one
        // default, so visited links look the same until overridden.
        addLinkPart(CssPropertyType.COLOR,
                "Link_WindowColor",
                "Window color",
                "The color of the hyperlink in the client area of a window.",
                "#ffffff");

        addLinkPart(CssPropertyType.COLOR,
                "Link_WindowVisitedColor",
                "Window color - visited",
                "The color of the visited hyperlink in the client area of a window.",
                "#ffffff");

        addLinkPart(CssPropertyType.COLOR,
                "Link_WindowHoverColor",
                "Window color - hover",
                "The color of the hovered hyperlink in the client area of a window.",
                "#55AAFF");

        addLinkPart(CssPropertyType.COLOR,
                "Link_WindowActiveColor",
                "Window color - active",
                "The color of the active hyperlink in the client area of a window.",
                "#A2A2D0");

        // The section link defaults repeat the dialog link defaults value for value, but are
        // separate names, so they can diverge.
        addLinkPart(CssPropertyType.COLOR,
                "Link_SectionColor",
                "Section color",
                "The color of the hyperlink in the client area of a section.",
                "#0201ee");

        addLinkPart(CssPropertyType.COLOR,
                "Link_SectionVisitedColor",
                "Section color - visited",
                "The color of the visited hyperlink in the client area of a section.",
                "#551b8b");

        addLinkPart(CssPropertyType.COLOR,
                "Link_SectionHoverColor",
                "Section color - hover",
                "The color of the hovered hyperlink in the client area of a section.",
                "#4169E1");

        addLinkPart(CssPropertyType.COLOR,
                "Link_SectionActiveColor",
                "Section color - active",
                "The color of the active hyperlink in the client area of a section.",
                "#ff0e17");

        // In the toolbar links, normal and visited share one default, while hover and active reuse
        // the dialog hover and active defaults.
        addLinkPart(CssPropertyType.COLOR,
                "Link_ToolbarColor",
                "Toolbar color",
                "The color of the hyperlink on the toolbar.",
                "#640bac");

        addLinkPart(CssPropertyType.COLOR,
                "Link_ToolbarVisitedColor",
                "Toolbar color - visited",
                "The color of the visited hyperlink on the toolbar.",
                "#640bac");

        addLinkPart(CssPropertyType.COLOR,
                "Link_ToolbarHoverColor",
                "Toolbar color - hover",
                "The color of the hovered hyperlink on the toolbar.",
                "#4169E1");

        addLinkPart(CssPropertyType.COLOR,
                "Link_ToolbarActiveColor",
                "Toolbar color - active",
                "The color of the active hyperlink on the toolbar.",
                "#ff0e17");

        // Grid links have colors plus text-decoration and transition parts for each of the four
        // states.
        addLinkPart(CssPropertyType.COLOR,
                "Link_GridColor",
                "Grid color",
                "The color of the hyperlink in the Grid cells.",
                "#1800AD");

        addLinkPart(CssPropertyType.COLOR,
                "Link_GridVisitedColor",
                "Grid color - visited",
                "The color of the visited hyperlink in the Grid cells.",
                "#240935");

        addLinkPart(CssPropertyType.COLOR,
                "Link_GridHoverColor",
                "Grid color - hover",
                "The color of the hovered hyperlink in the Grid cells.",
                "#2439FF");

        addLinkPart(CssPropertyType.COLOR,
                "Link_GridActiveColor",
                "Grid color - active",
                "The color of the active hyperlink in the Grid cells.",
                "#ff0e17");

        // A TEXT_DECORATION part holding a CSS keyword string; normal and visited links start with
        // "none", hover and active with "underline".
        addLinkPart(CssPropertyType.TEXT_DECORATION,
                "Link_GridTextDecoration",
                "Grid text decoration",
                "Specifies the appearance of decorative lines used on the hyperlink in the Grid cells. ",
                "none");

        addLinkPart(CssPropertyType.TEXT_DECORATION,
                "Link_GridVisitedTextDecoration",
                "Grid text decoration - visited",
                "Specifies the appearance of decorative lines used on the visited hyperlink in the Grid cells. ",
                "none");

        addLinkPart(CssPropertyType.TEXT_DECORATION,
                "Link_GridHoverTextDecoration",
                "Grid text decoration - hover",
                "Specifies the appearance of decorative lines used on the hovered hyperlink in the Grid cells. ",
                "underline");

        addLinkPart(CssPropertyType.TEXT_DECORATION,
                "Link_GridActiveTextDecoration",
                "Grid text decoration - active",
                "Specifies the appearance of decorative lines used on the acrive hyperlink in the Grid cells. ",
                "underline");

        // A TRANSITION part storing the whole shorthand as one string; nothing splits it into
        // duration or easing.
        addLinkPart(CssPropertyType.TRANSITION,
                "Link_GridTransition",
                "Grid transition",
                "Specifies the transition properties for the hyperlink in the Grid cells.",
                "all 0.7s ease");

        // "unset" for the visited and active states; only the normal and hover states start with
        // an actual transition.
        addLinkPart(CssPropertyType.TRANSITION,
                "Link_GridVisitedTransition",
                "Grid transition - visited",
                "Specifies the transition properties for the visited hyperlink in the Grid cells.",
                "unset");

        addLinkPart(CssPropertyType.TRANSITION,
                "Link_GridHoverTransition",
                "Grid transition - hover",
                "Specifies the transition properties for the hovered hyperlink in the Grid cells.",
                "all 0.7s ease");

        // The last link part; all grid link parts are HYPERLINK element types, added through
        // addLinkPart.
        addLinkPart(CssPropertyType.TRANSITION,
                "Link_GridActiveTransition",
                "Grid transition - active",
                "Specifies the transition properties for the active hyperlink in the Grid cells.",
                "unset");
        //endregion

        //region Button theme parts initialization
        addButtonPart(CssPropertyType.BORDER_RADIUS,
                "Button_BorderRadius",
                "Border radius",
                "Button border radius.",
                "5px");

        // Button_BorderRadius, the call above, shares its "5px" default with Section_BorderRadius,
        // but the two are independent parts.
        addButtonPart(CssPropertyType.BACKGROUND_COLOR,
                "Button_BackgroundColor",
                "Enabled background color",
                "The background color of the enabled button.",
                "#606060");

        // The disabled button background starts equal to the enabled one; only the text color
        // tells the states apart by default.
        addButtonPart(CssPropertyType.BACKGROUND_COLOR,
                "Button_DisabledBackgroundColor",
                "Disabled background color",
                "The background color of the disabled button.",
                "#606060");

        addButtonPart(CssPropertyType.BACKGROUND_COLOR,
                "Button_MouseOverBackgroundColor",
                "Hover background color",
                "The background color of the hovered button.",
                "#686868");

        // The pressed background default differs from the enabled and hover defaults.
        addButtonPart(CssPropertyType.BACKGROUND_COLOR,
                "Button_PressedBackgroundColor",
                "Pressed background color",
                "The background color of the pressed button.",
                "#4c4c4c");

        addButtonPart(CssPropertyType.COLOR,
                "Button_TextColor",
                "Enabled text color",
                "The color of the enabled button text.",
                "#ffffff");

        // The disabled text color is the only button text default that differs from the others.
        addButtonPart(CssPropertyType.COLOR,
                "Button_DisabledTextColor",
                "Disabled text color",
                "The color of the text of the disabled button.",
                "#cccccc");

        addButtonPart(CssPropertyType.COLOR,
                "Button_MouseOverTextColor",
                "Hover text color",
                "The color of the text of the hovered button.",
                "#ffffff");

        addButtonPart(CssPropertyType.COLOR,
                "Button_PressedTextColor",
                "Pressed text color",
                "The text color of the pressed button.",
                "#ffffff");

        // All four button border parts (enabled, disabled, hover, pressed) share one default,
        // which also equals the enabled background.
        addButtonPart(CssPropertyType.BORDER_COLOR,
                "Button_BorderColor",
                "Enabled border color",
                "The color of the button's border.",
                "#606060");

        addButtonPart(CssPropertyType.BORDER_COLOR,
                "Button_DisabledBorderColor",
                "Disabled border color",
                "The color of the border of the disabled button.",
                "#606060");

        addButtonPart(CssPropertyType.BORDER_COLOR,
                "Button_MouseOverBorderColor",
                "Hover border color",
                "The color of the border of the hovered button.",
                "#606060");

        addButtonPart(CssPropertyType.BORDER_COLOR,
                "Button_PressedBorderColor",
                "Pressed border color",
                "The border color of the pressed button.",
                "#606060");
        //endregion

        //region Grid theme parts initialization
        addGridPart(CssPropertyType.COLOR,
                "Grid_HeaderTextColor",
                "Header text color",
                "The text color of the grid header row.",
                "#000000");

        // The header row has its own text and background parts, separate from the body text color,
        // Grid_TextColor.
        addGridPart(CssPropertyType.BACKGROUND_COLOR,
                "Grid_HeaderBackgroundColor",
                "Header background color",
                "The background color of the grid header row.",
                "#d8e8ff");

        // Declared as BORDER_COLOR although it colors grid lines; the CSS property type is what
        // the part info records.
        addGridPart(CssPropertyType.BORDER_COLOR,
                "Grid_LineColor",
                "Grid line color",
                "The color of the grid lines.",
                "#c9c8c8");

        // The odd and even row backgrounds pass an empty description.
        addGridPart(CssPropertyType.BACKGROUND_COLOR,
                "Grid_OddRowColor",
                "Odd row background color",
                "",
                "#ffffff");

        addGridPart(CssPropertyType.BACKGROUND_COLOR,
                "Grid_EvenRowColor",
                "Even row background color",
                "",
                "#f2f2f2");

        // The background of the grid's free space is separate from the odd and even row colors.
        addGridPart(CssPropertyType.BACKGROUND_COLOR,
                "Grid_BackgroundColor",
                "Background color",
                "The background color of the grid's free space.",
                "#ffffff");

        addGridPart(CssPropertyType.COLOR,
                "Grid_TextColor",
                "Text Color",
                "The color of the grid's text.",
                "#000000");
        //endregion

        //region System theme parts
        addSystemPart(CssPropertyType.BACKGROUND_COLOR,
                "Error_BackgroundColor",
                "Error block background color",
                "Background color of the system wide and error messages.",
                "#870102");

        // The system messages have error, warning and metrics blocks, each with background, text
        // and border parts.
        addSystemPart(CssPropertyType.COLOR,
                "Error_TextColor",
                "Error block text color",
                "Text color of the system wide and error messages.",
                "#ffffff");

        addSystemPart(CssPropertyType.BORDER_COLOR,
                "Error_BorderColor",
                "Error block border color",
                "Border color of the system wide and error messages.",
                "#ec1c24");

        // The warning block uses the same three-part layout as the error block, with its own
        // defaults.
        addSystemPart(CssPropertyType.BACKGROUND_COLOR,
                "Warning_BackgroundColor",
                "Warning block background color",
                "Background color of the system wide and warning messages.",
                "#BE7400");

        addSystemPart(CssPropertyType.COLOR,
                "Warning_TextColor",
                "Warning block text color",
                "Text color of the system wide and warning messages.",
                "#FFFFFF");

        addSystemPart(CssPropertyType.BORDER_COLOR,
                "Warning_BorderColor",
                "Warning block border color",
                "Border color of the system wide and warning messages.",
                "#FF8800");

        // The three metrics defaults equal the three error defaults, but they are separate names,
        // so overriding Error_* leaves Metrics_* unchanged.
        addSystemPart(CssPropertyType.BACKGROUND_COLOR,
                "Metrics_BackgroundColor",
                "Metrics block background color",
                "Background color of the metrics block on the Review General Info section.",
                "#870102");

        addSystemPart(CssPropertyType.COLOR,
                "Metrics_TextColor",
                "Metrics block text color",
                "Text color of the metrics block on the Review General Info section.",
                "#ffffff");

        addSystemPart(CssPropertyType.BORDER_COLOR,
                "Metrics_BorderColor",
                "Metrics block border color",
                "Border color of the metrics block on the Review General Info section.",
                "#ec1c24");

        // The footer background default matches Window_BackgroundColor.
        addSystemPart(CssPropertyType.BACKGROUND_COLOR,
                "Footer_BackgroundColor",
                "Footer background color",
                "Background color of the footer bar.",
                "#22232A");

        addSystemPart(CssPropertyType.COLOR,
                "Footer_TextColor",
                "Footer text color",
                "Color of the text on the footer bar.",
                "#ffffff");

        // A hover text color for the footer; no footer hover background is declared.
        addSystemPart(CssPropertyType.COLOR,
                "Footer_HoverTextColor",
                "Footer hovered text color",
                "Color of the text under mouse on the footer bar.",
                "#C2F0FF");

        // Added through addSystemPart, so it carries the SYSTEM element type despite the Toolbar_
        // prefix; the element type comes from the helper, not from the name.
        addSystemPart(CssPropertyType.BACKGROUND_COLOR,
                "Toolbar_ToggleButtonBackgroundColor",
                "Toolbar toggle button background color",
                "Background color of toolbar toggle button.",
                "#28272f");

        addSystemPart(CssPropertyType.COLOR,
                "Toolbar_ToggleButtonColor",
                "Toolbar toggle button foreground color",
                "Foreground color of toolbar toggle button.",
                "#555555");

        // Another OPACITY string, stored as written and not range-checked.
        addSystemPart(CssPropertyType.OPACITY,
                "Toolbar_ToggleButtonOpacity",
                "Toolbar toggle button opacity",
                "Opacity for toolbar toggle button.",
                "0.15");

        // A MARGIN part used for the gap between workspace sections; the value keeps its px unit.
        addSystemPart(CssPropertyType.MARGIN,
                "Workspace_SectionGap",
                "Workspace section gap",
                "A gap between sections in the Review Overview workspace area.",
                "8px");

        // The last system part; it holds the left and right workspace margin as one string.
        addSystemPart(CssPropertyType.MARGIN,
                "Workspace_SidesMargin",
                "Workspace sides margin",
                "Workspace left and right margin.",
                "4px");
        //endregion

        //region Phase diagram theme parts initialization
        addPhaseDiagramPart(CssPropertyType.HEIGHT,
                "Phase_ItemHeight",
                "Phase item height",
                "The height of the phase item.",
                "22px");

        // Phase_ItemHeight, the call above, is a HEIGHT part; this is the matching WIDTH part for
        // a phase item.
        addPhaseDiagramPart(CssPropertyType.WIDTH,
                "Phase_ItemWidth",
                "Phase item width",
                "The width of the phase item.",
                "85px");

        // Starts at "0px"; the description speaks of a minimum tied to the arrow spike width, but
        // no such rule is enforced here.
        addPhaseDiagramPart(CssPropertyType.MARGIN,
                "Phase_ItemGap",
                "Phase item gap",
                "The extra space between phase items. Minimum value depends on arrow spike width.",
                "0px");

        // Two WIDTH parts give the spike or tail length for the arrow and chisel shapes; the
        // chisel default is twice the arrow default.
        addPhaseDiagramPart(CssPropertyType.WIDTH,
                "Phase_ArrowSpikeWidth",
                "Phase item arrow spike or tail width",
                "Length of the classic arrow spike or tail.",
                "13px");

        addPhaseDiagramPart(CssPropertyType.WIDTH,
                "Phase_ChiselSpikeWidth",
                "Phase item chisel spike or tail width",
                "Length of the chisel like spike or tail.",
                "26px");

        // Phase state colors begin here as background/text pairs with empty descriptions, grouped
        // by phase and then by state (ahead, next, active, passed).
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_PlanningActiveBackgroundColor",
                "Planning active background color",
                "",
                "#00b2ff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_PlanningActiveTextColor",
                "Planning active text color",
                "",
                "#ffffff");

        // For the passed state of planning, the background and text defaults repeat the pattern
        // used for passed, ahead and next states in later phases.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_PlanningPassedBackgroundColor",
                "Planning passed background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_PlanningPassedTextColor",
                "Planning passed text color",
                "",
                "#cccccc");

        // The annotation phase adds a next state on top of the active and passed states used for
        // planning.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_AnnotationNextBackgroundColor",
                "Annotation next background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_AnnotationNextTextColor",
                "Annotation next text color",
                "",
                "#00aa00");

        // The active state defaults are the same for every phase: the same background and text
        // colors repeat for planning, annotation, inspection, rework, completed and signature.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_AnnotationActiveBackgroundColor",
                "Annotation active background color",
                "",
                "#00b2ff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_AnnotationActiveTextColor",
                "Annotation active text color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_AnnotationPassedBackgroundColor",
                "Annotation passed background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_AnnotationPassedTextColor",
                "Annotation passed text color",
                "",
                "#cccccc");

        // The inspection parts follow the same next/active/passed layout as the annotation parts,
        // with the same defaults.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_InspectionNextBackgroundColor",
                "Inspection next background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_InspectionNextTextColor",
                "Inspection next text color",
                "",
                "#00aa00");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_InspectionActiveBackgroundColor",
                "Inspection active background color",
                "",
                "#00b2ff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_InspectionActiveTextColor",
                "Inspection active text color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_InspectionPassedBackgroundColor",
                "Inspection passed background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_InspectionPassedTextColor",
                "Inspection passed text color",
                "",
                "#cccccc");

        // A text-only part; no Phase_WaitBackgroundColor is declared, so getPartDefaultValue
        // returns "" for that name.
        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_WaitTextColor",
                "Wait text color",
                "",
                "#0000ff");

        // The rework phase has four states (ahead, next, active, passed); its next state uses a
        // text default different from the next state in other phases.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_ReworkAheadBackgroundColor",
                "Rework ahead background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_ReworkAheadTextColor",
                "Rework ahead text color",
                "",
                "#cccccc");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_ReworkNextBackgroundColor",
                "Rework next background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_ReworkNextTextColor",
                "Rework next text color",
                "",
                "#ff0000");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_ReworkActiveBackgroundColor",
                "Rework active background color",
                "",
                "#00b2ff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_ReworkActiveTextColor",
                "Rework active text color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_ReworkPassedBackgroundColor",
                "Rework passed background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_ReworkPassedTextColor",
                "Rework passed text color",
                "",
                "#cccccc");

        // The completed phase also has four states, with the next state again using the
        // green-family default shared with annotation and inspection.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_CompletedAheadBackgroundColor",
                "Completed ahead background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_CompletedAheadTextColor",
                "Completed ahead text color",
                "",
                "#cccccc");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_CompletedNextBackgroundColor",
                "Completed next background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_CompletedNextTextColor",
                "Completed next text color",
                "",
                "#00aa00");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_CompletedActiveBackgroundColor",
                "Completed active background color",
                "",
                "#00b2ff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_CompletedActiveTextColor",
                "Completed active text color",
                "",
                "#ffffff");

        // Completed passed uses the active background and text defaults, unlike the passed states
        // of other phases.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_CompletedPassedBackgroundColor",
                "Completed passed background color",
                "",
                "#00b2ff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_CompletedPassedTextColor",
                "Completed passed text color",
                "",
                "#ffffff");

        // The signature phase has no next state, only ahead, active and passed.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_SignatureAheadBackgroundColor",
                "Signature ahead background color",
                "",
                "#ffffff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_SignatureAheadTextColor",
                "Signature ahead text color",
                "",
                "#cccccc");

        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_SignatureActiveBackgroundColor",
                "Signature active background color",
                "",
                "#00b2ff");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_SignatureActiveTextColor",
                "Signature active text color",
                "",
                "#ffffff");

        // The signature passed background shares its default with the next-state text color of
        // other phases.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_SignaturePassedBackgroundColor",
                "Signature passed background color",
                "",
                "#00aa00");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_SignaturePassedTextColor",
                "Signature passed text color",
                "",
                "#ffffff");

        // Terminal has only an active state, declared as the last background/text pair of the
        // phase diagram.
        addPhaseDiagramPart(CssPropertyType.BACKGROUND_COLOR,
                "Phase_TerminalActiveBackgroundColor",
                "Terminal active background color",
                "",
                "#ff0000");

        addPhaseDiagramPart(CssPropertyType.COLOR,
                "Phase_TerminalActiveTextColor",
                "Terminal active text color",
                "",
                "#ffffff");
        //endregion

        //region Toolbar theme parts initialization
        addToolbarPart(CssPropertyType.BACKGROUND_COLOR,
                "Toolbar_BackgroundColor",
                "Toolbar background color",
                "The background color of the toolbar.",
                "#f1f3ff");

        // Toolbar parts are added through addToolbarPart and get the TOOLBAR element type.
        addToolbarPart(CssPropertyType.COLOR,
                "Toolbar_TextColor",
                "Toolbar text color",
                "The text color of the toolbar.",
                "#000000");

        // The Alt pair gives a second background and text combination for the toolbar; its
        // background default also equals Toolbar_PopupBackgroundColor.
        addToolbarPart(CssPropertyType.BACKGROUND_COLOR,
                "Toolbar_AltBackgroundColor",
                "Toolbar alternative background color",
                "The variation of the background color of the toolbar.",
                "#dee0ec");

        addToolbarPart(CssPropertyType.COLOR,
                "Toolbar_AltTextColor",
                "Toolbar alternative text color",
                "The variation of the text color of the toolbar.",
                "#696969");

        // The highlight pair shares its defaults with the active phase state colors.
        addToolbarPart(CssPropertyType.BACKGROUND_COLOR,
                "Toolbar_HighlightBackgroundColor",
                "Highlighted background color",
                "The color or background of the special highlighted element.",
                "#00b2ff");

        addToolbarPart(CssPropertyType.COLOR,
                "Toolbar_HighlightTextColor",
                "Highlighted text color",
                "The text color of the special highlighted element.",
                "#ffffff");

        // Dropdown and popup menus have separate background, text and selection parts.
        addToolbarPart(CssPropertyType.BACKGROUND_COLOR,
                "Toolbar_PopupBackgroundColor",
                "Dropdown menu background color",
                "The background color of the popup menu or dropdown list.",
                "#dee0ec");

        addToolbarPart(CssPropertyType.COLOR,
                "Toolbar_PopupTextColor",
                "Dropdown menu items text color",
                "The text color of the menu item.",
                "#000000");

        addToolbarPart(CssPropertyType.BACKGROUND_COLOR,
                "Toolbar_PopupSelectionBackgroundColor",
                "Dropdown menu selection background color",
                "Background color of the selected item of the dropdown menu or popup.",
                "#1976d2");

        addToolbarPart(CssPropertyType.COLOR,
                "Toolbar_PopupSelectionTextColor",
                "Dropdown menu selection text color",
                "Text color of the selected item of the dropdown menu or popup.",
                "#FFFFFF");

        // The button hover background starts equal to Tab_InactiveBackgroundColor; they remain
        // separate parts.
        addToolbarPart(CssPropertyType.BACKGROUND_COLOR,
                "Toolbar_ButtonMouseOverBackgroundColor",
                "Toolbar button hover background color",
                "The background color of the toolbar button under mouse cursor.",
                "#d8e8fe");

        addToolbarPart(CssPropertyType.COLOR,
                "Toolbar_ButtonMouseOverTextColor",
                "Toolbar button hover text color",
                "The text color of the toolbar button under mouse cursor.",
                "#1a74d2");

        addToolbarPart(CssPropertyType.COLOR,
                "Toolbar_ButtonMouseOverBorderColor",
                "Toolbar button hover border color",
                "The border color of the toolbar button under mouse cursor.",
                "#71c3ec");

        // FONT_SIZE and HEIGHT parts for the action toolbar follow, each stored as a px string.
        addToolbarPart(CssPropertyType.FONT_SIZE,
                "Toolbar_ActionToolbarFontSize",
                "Actions toolbar font size",
                "The size of the font used on the actions toolbar.",
                "12px");

        addToolbarPart(CssPropertyType.HEIGHT,
                "Toolbar_ActionToolbarHeight",
                "Actions toolbar height",
                "The desired height of the actions toolbar.",
                "34px");

        // The review title font size is kept apart from the pager toolbar font size, though both
        // start at "13px".
        addToolbarPart(CssPropertyType.FONT_SIZE,
                "Toolbar_ReviewTitleFontSize",
                "Review title font size",
                "The size of the font used for the review title.",
                "13px");

        addToolbarPart(CssPropertyType.FONT_SIZE,
                "Toolbar_PagerToolbarFontSize",
                "Pager toolbar font size",
                "The size of the font used on the pager toolbar.",
                "13px");

        // The pager toolbar height, with the item stroke parts that follow it.
        addToolbarPart(CssPropertyType.HEIGHT,
                "Toolbar_PagerToolbarHeight",
                "Pager toolbar height",
                "The desired height of the pager toolbar.",
                "30px");

        addToolbarPart(CssPropertyType.HEIGHT,
                "Toolbar_PagerToolbarItemStrokeHeight",
                "Pager toolbar selected item stroke height",
                "The height of the selected item's stroke on the pager toolbar.",
                "2px");

        // Declared as MARGIN although it gives a horizontal offset; the CSS property type recorded
        // is MARGIN.
        addToolbarPart(CssPropertyType.MARGIN,
                "Toolbar_PagerToolbarItemStrokeOffset",
                "Pager toolbar selected item stroke offset",
                "The horizontal offset of the selected item's stroke on the pager toolbar.",
                "6px");

        // The last toolbar part; the space between pager items.
        addToolbarPart(CssPropertyType.MARGIN,
                "Toolbar_PagerToolbarItemGap",
                "Pager toolbar item gap",
                "The space between pager toolbar items.",
                "7px");
        //endregion

        //region Highlighting theme parts initialization
        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_BackgroundColor",
                "Background color",
                "The background color of the diff viewer.",
                "#ffffff");

        // Highlighting_BackgroundColor, the call above, and this text color are the base pair for
        // the diff viewer.
        addHighlightingPart(CssPropertyType.COLOR,
                "Highlighting_TextColor",
                "Text Color",
                "The color of the diff viewer text.",
                "#000000");

        // The added, deleted and changed content each get a background and a border part, declared
        // in that order.
        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_AddedBackgroundColor",
                "Added background color",
                "The background color of the added content.",
                "#C0FFC0");

        addHighlightingPart(CssPropertyType.BORDER_COLOR,
                "Highlighting_AddedBorderColor",
                "Added border color",
                "The border color of the added content.",
                "#B0F0B0");

        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_DeletedBackgroundColor",
                "Deleted background color",
                "The background color of the deleted content.",
                "#FFCCCC");

        addHighlightingPart(CssPropertyType.BORDER_COLOR,
                "Highlighting_DeletedBorderColor",
                "Deleted border color",
                "The border color of the deleted content.",
                "#F0B0B0");

        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_ChangedBackgroundColor",
                "Changed background color",
                "The background color of the changed content.",
                "#FFFFCC");

        addHighlightingPart(CssPropertyType.BORDER_COLOR,
                "Highlighting_ChangedBorderColor",
                "Changed border color",
                "The border color of the changed content.",
                "#EEEE99");

        // The inner variants follow for added, deleted and changed content; each inner border
        // starts equal to its inner background.
        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_InnerAddedBackgroundColor",
                "Inner added background color",
                "The background color of the inner added content.",
                "#90F090");

        addHighlightingPart(CssPropertyType.BORDER_COLOR,
                "Highlighting_InnerAddedBorderColor",
                "Inner added border color",
                "The border color of the inner added content.",
                "#90F090");

        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_InnerDeletedBackgroundColor",
                "Inner deleted background color",
                "The background color of the inner deleted content.",
                "#EE8888");

        addHighlightingPart(CssPropertyType.BORDER_COLOR,
                "Highlighting_InnerDeletedBorderColor",
                "Inner deleted border color",
                "The border color of the inner deleted content.",
                "#EE8888");

        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_InnerChangedBackgroundColor",
                "Inner changed background color",
                "The background color of the inner changed content.",
                "#FFFF88");

        addHighlightingPart(CssPropertyType.BORDER_COLOR,
                "Highlighting_InnerChangedBorderColor",
                "Inner changed border color",
                "The border color of the inner changed content.",
                "#FFFF88");

        // A WIDTH part starting at "0px", so inner change borders are not drawn until it is
        // overridden.
        addHighlightingPart(CssPropertyType.WIDTH,
                "Highlighting_InnerBorderWidth",
                "Inner change border width",
                "The border width of the inner changed content.",
                "0px");

        // The margin column and line number column parts follow.
        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_MarginBackgroundColor",
                "Margin background color",
                "The background color of the margin column.",
                "#FFFFFF");

        addHighlightingPart(CssPropertyType.BACKGROUND_COLOR,
                "Highlighting_LineNumberBackgroundColor",
                "Line number background color",
                "The background color of the line number column.",
                "#DDECFE");

        addHighlightingPart(CssPropertyType.COLOR,
                "Highlighting_LineNumberTextColor",
                "Line number text color",
                "The text color of the line number column.",
                "#333333");

        addHighlightingPart(CssPropertyType.BORDER_COLOR,
                "Highlighting_LineNumberBorderColor",
                "Line number border color",
                "The border color of the line number column.",
                "#DDECFE");
        
        // The selected line outline color, paired with the width part below.
        addHighlightingPart(CssPropertyType.BORDER_COLOR,
                "Highlighting_SelectedLineOutlineColor",
                "Selected line outline color",
                "The color of the selected line outline.",
                "#225EF0");
        
        addHighlightingPart(CssPropertyType.WIDTH,
                "Highlighting_SelectedLineOutlineWidth",
                "Selected line outline width",
                "The width the selected line width.",
                "1px");

        // The text color of the selected line number has no matching background part here.
        addHighlightingPart(CssPropertyType.COLOR,
                "Highlighting_SelectedLineNumberTextColor",
                 "Selected line number text color",
                 "The text color of the selected line number.",
                 "#FFFFFF");
        
        // The syntax token colors begin; the keyword and function parts also get FONT_WEIGHT
        // parts.
        addHighlightingPart(CssPropertyType.COLOR,
                "Highlighting_CodeCommentTextColor",
                "Color of the comment",
                "The text color of the comment.",
                "#777777");

        addHighlightingPart(CssPropertyType.COLOR,
                "Highlighting_CodeConstantTextColor",
                "Color of the constant",
                "The text color of the constant.",
                "#000088");

        addHighlightingPart(CssPropertyType.COLOR,
                "Highlighting_CodeKeywordTextColor",
                "Color of the keyword",
                "The text color of the keyword.",
                "#884488");

        // A FONT_WEIGHT part holding the CSS keyword "bold" as a string.
        addHighlightingPart(CssPropertyType.FONT_WEIGHT,
                "Highlighting_CodeKeywordFontWeight",
                "Font weight of the keyword",
                "The font weight of the keyword.",
                "bold");

        addHighlightingPart(CssPropertyType.COLOR,
                "Highlighting_CodeFunctionTextColor",
                "Color of the function",
                "The text color of the function.",
                "#884488");

        // The last part declared, so it gets the highest id, equal to the catalogue size minus
        // one.
        addHighlightingPart(CssPropertyType.FONT_WEIGHT,
                "Highlighting_CodeFunctionFontWeight",
                "Font weight of the function",
                "The font weight of the function.",
                "bold");
        //endregion

    }

    /**
     * The overload that every add*Part helper in this class calls; it fills in
     * WebUIThemePartGroup.UNDEFINED, so every part declared here carries that group code.
     */
    private static IWebUIThemePartInfoDataAccess createThemePartInfo(WebUIThemeElementType type,
                                                                     CssPropertyType cssPropertyType,
                                                                     String name,
                                                                     String title,
                                                                     String description,
                                                                     String defaultValue) {
        return createThemePartInfo(type, cssPropertyType, name, title, description, defaultValue, WebUIThemePartGroup.UNDEFINED);
    }

    /**
     * Builds one part info record, assigns its id, and registers both its metadata and its default
     * under the same name. Callers must pass a unique name, and the maps must already exist.
     */
    private static IWebUIThemePartInfoDataAccess createThemePartInfo(WebUIThemeElementType type,
                                                                     CssPropertyType cssPropertyType,
                                                                     String name,
                                                                     String title,
                                                                     String description,
                                                                     String defaultValue,
                                                                     WebUIThemePartGroup group) {
        // With assertions enabled (-ea), a repeated name throws AssertionError during class
        // initialization, and the class cannot be used. With assertions off, this check does not
        // run.
        assert !themePartInfoMap.containsKey(name) : "Part name '" + name + "' already exists. Part name must be unique.";
        WebUIThemePartInfoData partInfoData = new WebUIThemePartInfoData();
        // The element type, group and CSS property type are stored as their codes or short names,
        // not as enum values.
        partInfoData.elementType = type.getCode();
        partInfoData.group = group.getCode();
        partInfoData.cssPropertyType = cssPropertyType.getShortName();
        partInfoData.name = name;
        // Title and description go through the wrapper's raw-data setters, not directly into
        // partInfoData fields.
        IWebUIThemePartInfoDataAccess partInfoDataAccess = new WebUIThemePartInfoDataAccess(partInfoData);
        partInfoDataAccess.setTitleRawData(title);
        partInfoDataAccess.setDescriptionRawData(description);
        // The id is read before the put, so it equals the number of parts already registered. The
        // first part sees an empty map and gets 0, the second gets 1, and so on in declaration
        // order.
        partInfoData.id = themePartInfoMap.size();
        themePartInfoMap.put(name, partInfoDataAccess);
        // Keeps the default map in step with the info map; both are keyed by the same name.
        themePartDefaultValues.put(name, defaultValue);
        // The add*Part helpers return this record, but initThemeParts ignores every return value.
        return partInfoDataAccess;
    }

    /**
     * Registers a part under the CONTROL element type.
     */
    private static IWebUIThemePartInfoDataAccess addControlPart(CssPropertyType cssPropertyType,
                                                                String name,
                                                                String title,
                                                                String description,
                                                                String value) {
        return createThemePartInfo(WebUIThemeElementType.CONTROL, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the WINDOW element type; the Window_ and Tab_ parts are declared
     * through it.
     */
    private static IWebUIThemePartInfoDataAccess addWindowPart(CssPropertyType cssPropertyType,
                                                               String name,
                                                               String title,
                                                               String description,
                                                               String value) {
        return createThemePartInfo(WebUIThemeElementType.WINDOW, cssPropertyType, name, title, description, value);
    }
    
    /**
     * Passes WINDOW as the element type, the same as addWindowPart, so dialog parts and window
     * parts share an element code.
     */
    private static IWebUIThemePartInfoDataAccess addDialogPart(CssPropertyType cssPropertyType,
                                                               String name,
                                                               String title,
                                                               String description,
                                                               String value) {
        return createThemePartInfo(WebUIThemeElementType.WINDOW, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the SECTION element type.
     */
    private static IWebUIThemePartInfoDataAccess addSectionPart(CssPropertyType cssPropertyType,
                                                                String name,
                                                                String title,
                                                                String description,
                                                                String value) {
        return createThemePartInfo(WebUIThemeElementType.SECTION, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the CHAT element type.
     */
    private static IWebUIThemePartInfoDataAccess addChatPart(CssPropertyType cssPropertyType,
                                                             String name,
                                                             String title,
                                                             String description,
                                                             String value) {
        return createThemePartInfo(WebUIThemeElementType.CHAT, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the HYPERLINK element type, used for all Link_ parts.
     */
    private static IWebUIThemePartInfoDataAccess addLinkPart(CssPropertyType cssPropertyType,
                                                             String name,
                                                             String title,
                                                             String description,
                                                             String value) {
        return createThemePartInfo(WebUIThemeElementType.HYPERLINK, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the GRID element type.
     */
    private static IWebUIThemePartInfoDataAccess addGridPart(CssPropertyType cssPropertyType,
                                                             String name,
                                                             String title,
                                                             String description,
                                                             String value) {
        return createThemePartInfo(WebUIThemeElementType.GRID, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the TOOLBAR element type; the Toolbar_ToggleButton parts use
     * addSystemPart instead.
     */
    private static IWebUIThemePartInfoDataAccess addToolbarPart(CssPropertyType cssPropertyType,
                                                                String name,
                                                                String title,
                                                                String description,
                                                                String value) {
        return createThemePartInfo(WebUIThemeElementType.TOOLBAR, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the BUTTON element type.
     */
    private static IWebUIThemePartInfoDataAccess addButtonPart(CssPropertyType cssPropertyType,
                                                               String name,
                                                               String title,
                                                               String description,
                                                               String value) {
        return createThemePartInfo(WebUIThemeElementType.BUTTON, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the SYSTEM element type, used for the message, footer, toggle button
     * and workspace parts.
     */
    private static IWebUIThemePartInfoDataAccess addSystemPart(CssPropertyType cssPropertyType,
                                                               String name,
                                                               String title,
                                                               String description,
                                                               String value) {
        return createThemePartInfo(WebUIThemeElementType.SYSTEM, cssPropertyType, name, title, description, value);
    }

    /**
     * Registers a part under the PHASE_DIAGRAM element type.
     */
    private static IWebUIThemePartInfoDataAccess addPhaseDiagramPart(CssPropertyType cssPropertyType,
                                                                     String name,
                                                                     String title,
                                                                     String description,
                                                                     String value) {
        return createThemePartInfo(WebUIThemeElementType.PHASE_DIAGRAM, cssPropertyType, name, title, description, value);
    }
    
    /**
     * Registers a part under the HIGHLIGHTING element type, used for the diff viewer and syntax
     * parts.
     */
    private static IWebUIThemePartInfoDataAccess addHighlightingPart(CssPropertyType cssPropertyType,
                                                                     String name,
                                                                     String title,
                                                                     String description,
                                                                     String value) {
        return createThemePartInfo(WebUIThemeElementType.HIGHLIGHTING, cssPropertyType, name, title, description, value);
    }

    /**
     * Returns the values view of the static HashMap, not a copy, so it iterates in hash order. To
     * recover declaration order, sort by getId.
     */
    public static Collection<IWebUIThemePartInfoDataAccess> enumThemePartInfo() {
        return themePartInfoMap.values();
    }

    /**
     * Looks up a part's default by name. An unknown name, or one whose part was never declared,
     * gives "" instead of null. For example, "Window_TextColor" gives "#ffffff", and
     * "Phase_WaitBackgroundColor" gives "".
     */
    public static String getPartDefaultValue(String partName) {
        if (themePartDefaultValues.containsKey(partName)) {
            return themePartDefaultValues.get(partName);
        }
        return "";
    }

    /**
     * Fills the theme record from the subclass hooks. Because it runs from the constructor, the
     * hooks see the subclass before its own fields are initialized.
     */
    private void initializeTheme() {
        setThemeKeyRawData(getThemeGuid());
        setTitleRawData(getThemeTitle());
        setDescriptionRawData(getThemeDescription());
        // Every theme built through this class is marked built-in.
        setBuiltInRawData(true);
    }

    /**
     * Stores the subclass's override map in this instance, once, at construction time.
     */
    private void overrideValues() {
        overriddenValues = getOverriddenValues();
        // When assertions are on, a null map fails here. When they are off, a null map is kept,
        // and createThemePart would then throw a NullPointerException on containsKey.
        assert overriddenValues != null: "You must override getOverriddenValues() method and return non-null result";
    }

    /**
     * Builds a new part record for one theme, linked to the shared part info by id. Its value is
     * the override if the map has the key, else the default.
     */
    private IWebUIThemePartDataAccess createThemePart(String partName) {
        IWebUIThemePartInfoDataAccess partInfoDataAccess = themePartInfoMap.get(partName);
        // With assertions on, a name missing from the catalogue fails here. enumThemePartData only
        // passes names taken from the catalogue, so that path always finds one.
        assert partInfoDataAccess != null : "Part information must be declared first: '" + partName + "'";
        WebUIThemePartData webUIThemePartData = new WebUIThemePartData();
        // The new record links to its metadata only through the numeric id, so the id order set in
        // createThemePartInfo must not change between runs that store part data.
        webUIThemePartData.infoId = partInfoDataAccess.getId();
        IWebUIThemePartDataAccess result = new WebUIThemePartDataAccess(webUIThemePartData);
        String value = themePartDefaultValues.get(partName);
        // Uses containsKey rather than a null check, so an override mapped to null replaces the
        // default with null. Override names that are not catalogued are never looked at, because
        // only catalogued names reach this method.
        if(overriddenValues.containsKey(partName)) {
            value = overriddenValues.get(partName);
        }
        // For example, with overrides {"Window_BackgroundColor": "#000000"}, that part gets
        // "#000000" and every other part keeps the default from themePartDefaultValues.
        result.setValueRawData(value);
        return result;
    }

    //region Methods provided by subclasses

    protected abstract String getThemeGuid();

    /**
     * The title hook, like getThemeGuid and getThemeDescription, is called once from the
     * constructor through initializeTheme.
     */
    protected abstract String getThemeTitle();

    protected abstract String getThemeDescription();

    /**
     * The default returns a new, empty map on each call, so a subclass that does not override this
     * keeps every catalogued default. An override must not return null.
     */
    protected Map<String, String> getOverriddenValues() {
        return new HashMap<String, String>(0);
    }
    //endregion

    //region IWebUIThemeInitializer implementation
    @Override
    public IWebUIThemeDataAccess getThemeData() {
        // The initializer is itself the theme data access, so callers get this same object with
        // the key, title, description and built-in flag set in the constructor.
        return this;
    }

    @Override
    public Collection<IWebUIThemePartDataAccess> enumThemePartData() {
        // Each call builds a new list of new part records, so changing a returned record does not
        // affect later calls or the shared catalogue.
        List<IWebUIThemePartDataAccess> result = new ArrayList<IWebUIThemePartDataAccess>();
        // Iterates the HashMap key set, so the list follows hash order, not declaration order.
        // Each catalogued name yields exactly one record.
        for (String partName : themePartInfoMap.keySet()) {
            IWebUIThemePartDataAccess partDataAccess = createThemePart(partName);
            result.add(partDataAccess);
        }
        return result;
    }
    //endregion

    public static class PartValue {
        /**
         * A name/value pair with no setters; both fields are set only by the constructor.
         */
        private String partName;
        private String partValue;

        /**
         * Package-private, so only code in this package can create instances. Nothing in this
         * class checks the arguments, so either field may be null.
         */
        PartValue(String partName, String partValue) {
            this.partName = partName;
            this.partValue = partValue;
        }

        /**
         * Returns the part name given at construction.
         */
        public String getPartName() {
            return partName;
        }

        /**
         * Returns the value given at construction, as passed in; it is not checked against the
         * catalogue or the defaults.
         */
        public String getPartValue() {
            return partValue;
        }
    }
}
