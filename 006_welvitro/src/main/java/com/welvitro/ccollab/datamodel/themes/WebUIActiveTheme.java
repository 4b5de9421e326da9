/*
 * Holds one static IWebUITheme and serves the CSS strings the WebUI styles are built from, grouped
 * into nested classes by screen area. assign stores the theme and copies its eleven part objects
 * into static fields. Each getter that consults the theme reads only its own nested class's part
 * field, and returns an inline CSS string when that field is null, so the getters give values
 * before any theme is assigned. Some values never consult the theme: the body font, the gaps,
 * button and tool button sizes, the editor minimum height and the last workspace gap. Derived
 * lengths go through CssFloatValueParser, which splits a string such as "13px" into a number and a
 * unit, does arithmetic on the number and joins the two again; derived colors go through
 * ColorUtils.
 */
package com.welvitro.ccollab.datamodel.themes;

import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;

/**
 * Wrapper for accessing WebUI theme.
 * <pre>
 * In order to use an existing or create a new theme specifying appearance,
 * follow the next steps:
 *
 * - Create new theme (see IWebUITheme interface methods)
 * IWebUITheme customTheme = new IWebUITheme() {
 *      ... // overriden methods, used for return values of corresponding methods
 * };
 *
 * - Set the active theme
 * WebUIActiveTheme.assign(customTheme);
 *
 * </pre>
 */
public class WebUIActiveTheme
{
    /**
     * Last theme given to assign, returned unchanged by getActiveTheme. None of the nested getters
     * read this field; they read only the part fields below.
     */
    private static IWebUITheme activeTheme;

    /**
     * Part objects taken from the active theme when assign runs. Each nested class reads only its
     * own field, and a null field puts that class's getters on their inline defaults. These are
     * snapshots: if the theme later hands out a different part object, nothing here sees it until
     * assign is called again.
     */
    private static IWebUIWindowParts windowParts;
    private static IWebUIControlParts controlParts;
    private static IWebUISectionParts sectionParts;
    private static IWebUIChatParts chatParts;
    private static IWebUILinkParts linkParts;
    private static IWebUIButtonParts buttonParts;
    private static IWebUIGridParts gridParts;
    private static IWebUISystemParts systemParts;
    private static IWebUIPhaseDiagramParts phaseDiagramParts;
    private static IWebUIToolbarParts toolbarParts;
    private static IWebUIHighlightingParts highlightingParts;

    /**
     * Getters read the static fields at call time, so a string fetched before this call keeps the
     * earlier theme's value; anything built from such strings has to be fetched again to pick up
     * the new theme.
     */
    public static void assign(IWebUITheme theme)
    {
        activeTheme = theme;
        // A null theme clears activeTheme but skips this block, so the part fields keep whatever
        // an earlier assign stored. In that case getActiveTheme returns null while the nested
        // getters still answer from the earlier theme's parts.
        if (activeTheme != null)
        {
            // A part getter that returns null leaves only that area on its inline defaults while
            // the other areas use the theme, so a theme can override just some areas.
            windowParts = activeTheme.getWindowParts();
            controlParts = activeTheme.getControlParts();
            sectionParts = activeTheme.getSectionParts();
            chatParts = activeTheme.getChatParts();
            linkParts = activeTheme.getLinkParts();
            buttonParts = activeTheme.getButtonParts();
            gridParts = activeTheme.getGridParts();
            systemParts = activeTheme.getSystemParts();
            phaseDiagramParts = activeTheme.getPhaseDiagramParts();
            toolbarParts = activeTheme.getToolbarParts();
            highlightingParts = activeTheme.getHighlightingParts();
        }
    }

    /**
     * The body values and the gap sizes below are fixed strings and ignore the active theme.
     */
    public static String getBodyMinWidth()
    {
        return "960px";
    }

    public static String getBodyFontFamily()
    {
        return  "Arial, Helvetica, sans-serif";
    }

    public static String getBodyFontSize()
    {
        return  "11px";
    }

    /**
     * Scales the body font size by 7: the 11px body size gives 11 * 7 = 77, which Java
     * float-to-string conversion returns as "77.0px".
     */
    public static String getScaledBodyFontSizeByDefault()
    {
        return getScaledBodyFontSize(7);
    }

    /**
     * Works on whatever getBodyFontSize returns, so changing that string changes every scaled
     * result. A size the parser cannot match is read as 0 with unit px, which gives "0.0px" for
     * any positive scale.
     */
    public static String getScaledBodyFontSize(float scale)
    {
        String bodyFontSize = getBodyFontSize();
        CssFloatValueParser fontSizeParser = new CssFloatValueParser(bodyFontSize);

        float fontSizeValue = fontSizeParser.getValue();
        String fontSizeUnits= fontSizeParser.getUnits();

        // Only the number is scaled and the unit is carried over unchanged; for example, scale 1.5
        // on 11px gives 16.5 and "16.5px".
        float result = fontSizeValue * scale;

        return CssFloatValueParser.toCssFloatPropertyValue(result, fontSizeUnits);
    }

    public static String getQuarterGap()
    {
        return "2px";
    }

    public static String getHalfGap()
    {
        return "4px";
    }

    public static String getThreeQuarterGap()
    {
        return "6px";
    }

    public static String getDefaultGap()
    {
        return "8px";
    }

    /**
     * Tied to getDefaultGap, so changing the default gap also changes the gap between buttons.
     */
    public static String getButtonsGap()
    {
        return getDefaultGap();
    }

    public static String getDoubleGap()
    {
        return "16px";
    }

    /**
     * Returns null before any assign and after assign(null). The nested getters still return
     * strings in both cases, either inline defaults or the earlier parts.
     */
    public static IWebUITheme getActiveTheme()
    {
        return activeTheme;
    }

    /**
     * Splits a CSS length such as "13px" into a float and a unit string so that the derived sizes
     * in this class can do arithmetic on the number and then put the unit back. All parsing
     * happens once in the constructor; after that the object only exposes the result.
     */
    public static class CssFloatValueParser
    {
        /**
         * Group 1 takes digits and dots and group 2 takes lowercase letters. exec is not anchored,
         * so the first matching substring is used. For "-13px" the minus sign is skipped and the
         * value read is 13, and in "13px 4px" only "13px" is read. Uppercase units such as "PX",
         * and a unitless "0", do not match at all.
         */
        private static final String CSS_FLOAT_VALUE_PATTERN = "([0-9.]+)([a-z]+)";

        /**
         * Kept when nothing matches, so input the pattern cannot match reads as 0 rather than
         * throwing.
         */
        private float value = 0;
        /**
         * Default unit when nothing matches; a matched input replaces it with the letters it
         * found.
         */
        private String units = "px";

        public CssFloatValueParser(String cssPropertyValue)
        {
            // The pattern is compiled on every construction, and the derived getters create a new
            // parser on each call.
            RegExp regExp = RegExp.compile(CSS_FLOAT_VALUE_PATTERN);
            // Returns null when no substring of the input matches, which leaves both defaults in
            // place.
            MatchResult execResult = regExp.exec(cssPropertyValue);
            if (execResult != null)
            {
                // In the GWT regexp API the group count includes group 0, the whole match, so a
                // match of this two-group pattern reports 3.
                int groupCount = execResult.getGroupCount();
                // A match of this pattern always has both groups, so any non-null result passes
                // this check.
                if (groupCount == 3)
                {
                    // Group 1 can hold text Float.parseFloat rejects, such as "1.2.3" from
                    // "1.2.3px" or a lone "." from ".px". The resulting NumberFormatException is
                    // not caught here and reaches the caller of the constructor.
                    value = Float.parseFloat(execResult.getGroup(1));
                    // Units hold only lowercase letters, so an input such as "50%" finds no match
                    // at all and is read as 0 px.
                    units = execResult.getGroup(2);
                }
            }
        }

        /**
         * Joins number and unit by Java string conversion with no separator or rounding. Whole
         * numbers keep a trailing ".0" ("13.0px"), and a negative zero would print as "-0.0px".
         */
        public static String toCssFloatPropertyValue(float value, String units)
        {
            return value + units;
        }

        public float getValue()
        {
            return value;
        }

        public String getUnits()
        {
            return units;
        }
    }

    /**
     * Window and dialog colors. Each returns the window part's value when a theme with window
     * parts has been assigned, and the inline string otherwise.
     */
    public static class Window
    {
        public static String getBackgroundColor()
        {
            return windowParts != null ? windowParts.getBackgroundColor() : "#22232A";
        }

        /**
         * Derived from getBackgroundColor rather than stored, so it follows a themed background.
         * ColorUtils.getDarkerColor does the shading and receives whatever color string the theme
         * supplies, unchanged.
         */
        public static String getBackgroundDarkerColor()
        {
            return ColorUtils.getDarkerColor(getBackgroundColor());
        }

        public static String getTextColor()
        {
            return windowParts != null ? windowParts.getTextColor() : "#ffffff";
        }

        public static String getLoginPromptTextColor()
        {
            return windowParts != null ? windowParts.getLoginPromptTextColor() : "#AAA";
        }

        public static String getDescriptionTextColor()
        {
            return windowParts != null ? windowParts.getDescriptionTextColor() : "#606060";
        }

        public static String getDescriptionTextFontSize()
        {
            return windowParts != null ? windowParts.getDescriptionTextFontSize() : "11px";
        }

        public static String getWorkspaceColor()
        {
            return windowParts != null ? windowParts.getWorkspaceColor() : "#72c2ec";
        }

        public static String getWorkspaceTextColor()
        {
            return windowParts != null ? windowParts.getWorkspaceTextColor() : "#000000";
        }

        public static String getTabBackgroundColor()
        {
            return windowParts != null ? windowParts.getTabBackgroundColor() : "#1974D2";
        }

        public static String getTabTextColor()
        {
            return windowParts != null ? windowParts.getTabTextColor() : "#FFFFFF";
        }

        public static String getTabFrameColor()
        {
            return windowParts != null ? windowParts.getTabFrameColor() : "#1974D2";
        }

        public static String getTabInactiveBackgroundColor()
        {
            return windowParts != null ? windowParts.getTabInactiveBackgroundColor() : "#d8e8fe";
        }

        public static String getTabInactiveTextColor()
        {
            return windowParts != null ? windowParts.getTabInactiveTextColor() : "#505050";
        }

        public static String getTabInactiveFrameColor()
        {
            return windowParts != null ? windowParts.getTabInactiveFrameColor() : "#d8e8fe";
        }

        public static String getTabMouseOverBackgroundColor()
        {
            return windowParts != null ? windowParts.getTabMouseOverBackgroundColor() : "#4688CE";
        }

        public static String getTabMouseOverTextColor()
        {
            return windowParts != null ? windowParts.getTabMouseOverTextColor() : "#FFFFFF";
        }

        /**
         * Dialog values form their own group, with caption, frame and button-area colors that are
         * separate from the page-level window colors above.
         */
        public static String getDialogBackgroundColor()
        {
            return windowParts != null ? windowParts.getDialogBackgroundColor() : "#FAEEDD";
        }

        public static String getDialogTextColor()
        {
            return windowParts != null ? windowParts.getDialogTextColor() : "#3D2B1F";
        }

        public static String getDialogCaptionBackgroundColor()
        {
            return windowParts != null ? windowParts.getDialogCaptionBackgroundColor() : "#FAE7B5";
        }

        public static String getDialogCaptionBackgroundDarkerColor()
        {
            // Darkens the caption color at call time, so a themed caption color is darkened too;
            // the theme has no separate entry for this darker shade.
            String color = getDialogCaptionBackgroundColor();
            return ColorUtils.getDarkerColor(color);
        }

        public static String getDialogCaptionTextColor()
        {
            return windowParts != null ? windowParts.getDialogCaptionTextColor() : "#6D6552";
        }

        public static String getDialogFrameColor()
        {
            return windowParts != null ? windowParts.getDialogFrameColor() : "#FFDEAD";
        }

        public static String getDialogButtonsBackgroundColor()
        {
            return windowParts != null ? windowParts.getDialogButtonsBackgroundColor() : "#FDD9B5";
        }

        public static String getDialogButtonsTextColor()
        {
            return windowParts != null ? windowParts.getDialogButtonsTextColor() : "#2F353B";
        }

        public static String getDialogButtonsHoverTextColor()
        {
            return windowParts != null ? windowParts.getDialogButtonsHoverTextColor() : "#474A51";
        }
    }

    /**
     * Control colors for the normal, disabled, mouse-over, pressed and selection states. Apart
     * from the fixed minimum editor height, each value comes from the control part when one is
     * set.
     */
    public static class Control
    {
        /**
         * Minimum height of single-line editor controls.
         */
        public static String getSingleLineEditorMinHeight()
        {
            return "15px";
        }

        public static String getBackgroundColor()
        {
            return controlParts != null ? controlParts.getBackgroundColor() : "#ffffff";
        }

        public static String getTextColor()
        {
            return controlParts != null ? controlParts.getTextColor() : "#000000";
        }

        public static String getBorderColor()
        {
            return controlParts != null ? controlParts.getBorderColor() : "#cccccc";
        }

        public static String getDisabledBackgroundColor()
        {
            return controlParts != null ? controlParts.getDisabledBackgroundColor() : "#cccccc";
        }

        public static String getDisabledTextColor()
        {
            return controlParts != null ? controlParts.getDisabledTextColor() : "#696969";
        }

        public static String getDisabledBorderColor()
        {
            return controlParts != null ? controlParts.getDisabledBorderColor() : "#aaaaaa";
        }

        public static String getMouseOverBackgroundColor()
        {
            return controlParts != null ? controlParts.getMouseOverBackgroundColor() : "#F2F7FF";
        }

        public static String getMouseOverTextColor()
        {
            return controlParts != null ? controlParts.getMouseOverTextColor() : "#1800AA";
        }

        public static String getMouseOverBorderColor()
        {
            return controlParts != null ? controlParts.getMouseOverBorderColor() : "#dddddd";
        }

        public static String getPressedBackgroundColor()
        {
            return controlParts != null ? controlParts.getPressedBackgroundColor() : "#ffffff";
        }

        public static String getPressedTextColor()
        {
            return controlParts != null ? controlParts.getPressedTextColor() : "#1A153F";
        }

        public static String getPressedBorderColor()
        {
            return controlParts != null ? controlParts.getPressedBorderColor() : "#bbbbbb";
        }

        public static String getSelectionBackgroundColor()
        {
            return controlParts != null ? controlParts.getSelectionBackgroundColor() : "#1976d2";
        }

        public static String getSelectionTextColor()
        {
            return controlParts != null ? controlParts.getSelectionTextColor() : "#FFFFFF";
        }
    }

    /**
     * Section styling. getBorderRadius is the only value here that is not a color, and like the
     * colors it can come from the theme.
     */
    public static class Section
    {
        public static String getBorderRadius()
        {
            return sectionParts != null ? sectionParts.getBorderRadius() : "5px";
        }
        public static String getHeaderBackgroundColor()
        {
            return sectionParts != null ? sectionParts.getHeaderBackgroundColor() : "#cccccc";
        }

        public static String getHeaderTextColor()
        {
            return sectionParts != null ? sectionParts.getHeaderTextColor() : "#000000";
        }

        public static String getBackgroundColor()
        {
            return sectionParts != null ? sectionParts.getBackgroundColor() : "#ffffff";
        }

        public static String getTextColor()
        {
            return sectionParts != null ? sectionParts.getTextColor() : "#000000";
        }

        public static String getBorderColor()
        {
            return sectionParts != null ? sectionParts.getBorderColor() : "#98B0FF";
        }
    }

    /**
     * Chat balloon and event colors. Text colors pass straight through from the chat part or the
     * defaults. Defect background and border colors are combined with an opacity value before they
     * are returned, so a theme supplies them as a color in the form ColorUtils.getRgbaFromHex
     * takes, plus separate opacity strings.
     */
    public static class Chat
    {
        /**
         * The only place in this class that hands a color and an opacity string to
         * ColorUtils.getRgbaFromHex. The opacity goes on as a string and is not checked here.
         */
        private static String getColorRgbaFromHex(String hexColor, String opacityValue)
        {
            return ColorUtils.getRgbaFromHex(hexColor, opacityValue);
        }

        /**
         * Balloon background and border share the same default string, so without a theme the
         * border matches the background; the unread background and border share another.
         */
        public static String getBalloonBackgroundColor()
        {
            return chatParts != null ? chatParts.getBalloonBackgroundColor() : "#f1f1f3";
        }

        public static String getBalloonBorderColor()
        {
            return chatParts != null ? chatParts.getBalloonBorderColor() : "#f1f1f3";
        }

        public static String getBalloonTextColor()
        {
            return chatParts != null ? chatParts.getBalloonTextColor() : "#000000";
        }

        public static String getBalloonDisabledTextColor()
        {
            return chatParts != null ? chatParts.getBalloonDisabledTextColor() : "#dfdfdf";
        }

        public static String getBalloonUnreadBackgroundColor()
        {
            return chatParts != null ? chatParts.getBalloonUnreadBackgroundColor() : "#ffff90";
        }

        public static String getBalloonUnreadBorderColor()
        {
            return chatParts != null ? chatParts.getBalloonUnreadBorderColor() : "#ffff90";
        }

        public static String getBalloonUnreadTextColor()
        {
            return chatParts != null ? chatParts.getBalloonUnreadTextColor() : "#000000";
        }

        public static String getBalloonUnreadDisabledTextColor()
        {
            return chatParts != null ? chatParts.getBalloonUnreadDisabledTextColor() : "#dfdfdf";
        }

        /**
         * Created, opened and not-external defects, removed files and unchecked items share one
         * default text color. Fixed defects, uploaded files, checked items and accepted share
         * another. A theme can still set each of them separately.
         */
        public static String getCreatedDefectTextColor()
        {
            return chatParts != null ? chatParts.getCreatedDefectTextColor() : "#bd0000";
        }

        public static String getOpenedDefectTextColor()
        {
            return chatParts != null ? chatParts.getOpenedDefectTextColor() : "#bd0000";
        }

        public static String getFixedDefectTextColor()
        {
            return chatParts != null ? chatParts.getFixedDefectTextColor() : "#009700";
        }

        public static String getRejectDefectTextColor()
        {
            return chatParts != null ? chatParts.getRejectDefectTextColor() : "#646464";
        }

        public static String getExternalDefectTextColor()
        {
            return chatParts != null ? chatParts.getExternalDefectTextColor() : "#3FB3FF";
        }

        public static String getNotExternalDefectTextColor()
        {
            return chatParts != null ? chatParts.getNotExternalDefectTextColor() : "#bd0000";
        }

        public static String getChangedDefectTextColor()
        {
            return chatParts != null ? chatParts.getChangedDefectTextColor() : "#231f20";
        }

        public static String getDeletedDefectTextColor()
        {
            return chatParts != null ? chatParts.getDeletedDefectTextColor() : "#808184";
        }

        public static String getUploadedFileTextColor()
        {
            return chatParts != null ? chatParts.getUploadedFileTextColor() : "#009700";
        }

        public static String getRemovedFileTextColor()
        {
            return chatParts != null ? chatParts.getRemovedFileTextColor() : "#bd0000";
        }

        public static String getCheckedChecklistItemTextColor()
        {
            return chatParts != null ? chatParts.getCheckedChecklistItemTextColor() : "#009700";
        }

        public static String getUncheckedChecklistItemTextColor()
        {
            return chatParts != null ? chatParts.getUncheckedChecklistItemTextColor() : "#bd0000";
        }

        /**
         * Signed, declined-to-sign and moved events share one default text color.
         */
        public static String getSignedTextColor()
        {
            return chatParts != null ? chatParts.getSignedTextColor() : "#c9c8c8";
        }

        public static String getAcceptedTextColor()
        {
            return chatParts != null ? chatParts.getAcceptedTextColor() : "#009700";
        }

        public static String getDeclinedToSignTextColor()
        {
            return chatParts != null ? chatParts.getDeclinedToSignTextColor() : "#c9c8c8";
        }

        public static String getMovedTextColor()
        {
            return chatParts != null ? chatParts.getMovedTextColor() : "#c9c8c8";
        }

        /**
         * Reads the same opened-defect background as getOpenedDefectBackgroundColor, so both
         * change together under a theme. The plain color is darkened first, and the darker result
         * then gets the same defect opacity as the undarkened background.
         */
        public static String getOpenedDefectBackgroundDarkerColor()
        {
            String defectBackgroundColor = chatParts != null ? chatParts.getOpenedDefectBackgroundColor() : "#f9dcde";
            String defectBackgroundDarkerColor = ColorUtils.getDarkerColor(defectBackgroundColor);
            return getColorRgbaFromHex(defectBackgroundDarkerColor, getDefectsOpacityValue());
        }

        /**
         * Background colors take getDefectsOpacityValue and border colors take
         * getDefectsBorderOpacityValue; with no chat part these are 0.4 and 0.8.
         */
        public static String getOpenedDefectBackgroundColor()
        {
            String hexColor = chatParts != null ? chatParts.getOpenedDefectBackgroundColor() : "#f9dcde";
            return getColorRgbaFromHex(hexColor, getDefectsOpacityValue());
        }

        public static String getOpenedDefectBorderColor()
        {
            String hexColor = chatParts != null ? chatParts.getOpenedDefectBorderColor() : "#e8d3d2";
            return getColorRgbaFromHex(hexColor, getDefectsBorderOpacityValue());
        }

        public static String getFixedDefectBackgroundColor()
        {
            String hexColor = chatParts != null ? chatParts.getFixedDefectBackgroundColor() : "#cdebcf";
            return getColorRgbaFromHex(hexColor, getDefectsOpacityValue());
        }

        public static String getFixedDefectBorderColor()
        {
            String hexColor = chatParts != null ? chatParts.getFixedDefectBorderColor() : "#c5ddc7";
            return getColorRgbaFromHex(hexColor, getDefectsBorderOpacityValue());
        }

        /**
         * Reject background and border share one default color string, but the returned values
         * still differ because they get opacity 0.4 and 0.8 by default.
         */
        public static String getRejectDefectBackgroundColor()
        {
            String hexColor = chatParts != null ? chatParts.getRejectDefectBackgroundColor() : "#8f8f8f";
            return getColorRgbaFromHex(hexColor, getDefectsOpacityValue());
        }

        public static String getRejectDefectBorderColor()
        {
            String hexColor = chatParts != null ? chatParts.getRejectDefectBorderColor() : "#8f8f8f";
            return getColorRgbaFromHex(hexColor, getDefectsBorderOpacityValue());
        }

        public static String getExternalDefectBackgroundColor()
        {
            String hexColor = chatParts != null ? chatParts.getExternalDefectBackgroundColor() : "#e1e9fc";
            return getColorRgbaFromHex(hexColor, getDefectsOpacityValue());
        }

        public static String getExternalDefectBorderColor()
        {
            String hexColor = chatParts != null ? chatParts.getExternalDefectBorderColor() : "#d4deea";
            return getColorRgbaFromHex(hexColor, getDefectsBorderOpacityValue());
        }

        /**
         * Read by every defect background getter above, including the darker opened shade, so a
         * theme that changes it changes all of them. The string goes to ColorUtils unchanged.
         */
        public static String getDefectsOpacityValue()
        {
            return chatParts != null ? chatParts.getDefectsOpacityValue() : "0.4";
        }

        /**
         * Border counterpart of getDefectsOpacityValue, read by the four defect border getters.
         */
        public static String getDefectsBorderOpacityValue()
        {
            return chatParts != null ? chatParts.getDefectsBorderOpacityValue() : "0.8";
        }
    }

    /**
     * Link colors per context (dialog, window, section, toolbar, grid) and per state (normal,
     * visited, hover, active). The grid context also has text-decoration and transition strings.
     */
    public static class Link
    {
        public static String getDialogColor()
        {
            return linkParts != null ? linkParts.getDialogColor() : "#0201ee";
        }

        public static String getDialogVisitedColor()
        {
            return linkParts != null ? linkParts.getDialogVisitedColor() : "#551b8b";
        }

        public static String getDialogHoverColor()
        {
            return linkParts != null ? linkParts.getDialogHoverColor() : "#4169E1";
        }

        public static String getDialogActiveColor()
        {
            return linkParts != null ? linkParts.getDialogActiveColor() : "#ff0e17";
        }

        public static String getWindowColor()
        {
            return linkParts != null ? linkParts.getWindowColor() : "#ffffff";
        }

        public static String getWindowVisitedColor()
        {
            return linkParts != null ? linkParts.getWindowVisitedColor() : "#ffffff";
        }

        public static String getWindowHoverColor() {
            return linkParts != null ? linkParts.getWindowHoverColor() : "#55AAFF";
        }

        /**
         * Darkened from getWindowHoverColor at call time, so it follows a themed hover color.
         */
        public static String getWindowHoverDarkerColor()
        {
            return ColorUtils.getDarkerColor(getWindowHoverColor());
        }

        public static String getWindowActiveColor()
        {
            return linkParts != null ? linkParts.getWindowActiveColor() : "#A2A2D0";
        }

        public static String getSectionColor()
        {
            return linkParts != null ? linkParts.getSectionColor() : "#0201ee";
        }

        public static String getSectionVisitedColor()
        {
            return linkParts != null ? linkParts.getSectionVisitedColor() : "#551b8b";
        }

        public static String getSectionHoverColor()
        {
            return linkParts != null ? linkParts.getSectionHoverColor() : "#4169E1";
        }

        public static String getSectionActiveColor()
        {
            return linkParts != null ? linkParts.getSectionActiveColor() : "#ff0e17";
        }

        public static String getToolbarColor()
        {
            return linkParts != null ? linkParts.getToolbarColor() : "#640bac";
        }

        public static String getToolbarVisitedColor()
        {
            return linkParts != null ? linkParts.getToolbarVisitedColor() : "#640bac";
        }

        public static String getToolbarHoverColor()
        {
            return linkParts != null ? linkParts.getToolbarHoverColor() : "#4169E1";
        }

        public static String getToolbarActiveColor()
        {
            return linkParts != null ? linkParts.getToolbarActiveColor() : "#ff0e17";
        }

        public static String getGridColor()
        {
            return linkParts != null ? linkParts.getGridColor() : "#1800AD";
        }

        public static String getGridVisitedColor()
        {
            return linkParts != null ? linkParts.getGridVisitedColor() : "#240935";
        }

        public static String getGridHoverColor()
        {
            return linkParts != null ? linkParts.getGridHoverColor() : "#2439FF";
        }

        public static String getGridActiveColor()
        {
            return linkParts != null ? linkParts.getGridActiveColor() : "#ff0e17";
        }

        /**
         * By default only hover and active grid links are underlined; normal and visited use
         * "none".
         */
        public static String getGridTextDecoration()
        {
            return linkParts != null ? linkParts.getGridTextDecoration() : "none";
        }

        public static String getGridVisitedTextDecoration()
        {
            return linkParts != null ? linkParts.getGridVisitedTextDecoration() : "none";
        }

        public static String getGridHoverTextDecoration()
        {
            return linkParts != null ? linkParts.getGridHoverTextDecoration(): "underline";
        }

        public static String getGridActiveTextDecoration()
        {
            return linkParts != null ? linkParts.getGridActiveTextDecoration() : "underline";
        }

        /**
         * By default the normal and hover states animate, while visited and active use "unset".
         * These CSS transition strings are passed through unchanged.
         */
        public static String getGridTransition()
        {
            return linkParts != null ? linkParts.getGridTransition() : "all 0.7s ease";
        }

        public static String getGridVisitedTransition()
        {
            return linkParts != null ? linkParts.getGridVisitedTransition() : "unset";
        }

        public static String getGridHoverTransition()
        {
            return linkParts != null ? linkParts.getGridHoverTransition() : "all 0.7s ease";
        }

        public static String getGridActiveTransition()
        {
            return linkParts != null ? linkParts.getGridActiveTransition(): "unset";
        }
    }

    /**
     * Button styling. Minimum height and width are fixed, while the border radius and the state
     * colors can come from the button part.
     */
    public static class Button
    {
        public static String getMinHeight()
        {
            return "25px";
        }

        public static String getMinWidth()
        {
            return "75px";
        }

        /**
         * Defaults to the same 5px as Section.getBorderRadius, but the two read different parts
         * and can differ under a theme.
         */
        public static String getBorderRadius()
        {
            return buttonParts != null ? buttonParts.getBorderRadius() : "5px";
        }

        public static String getBackgroundColor()
        {
            return buttonParts != null ? buttonParts.getBackgroundColor() : "#606060";
        }

        public static String getTextColor()
        {
            return buttonParts != null ? buttonParts.getTextColor() : "#ffffff";
        }

        public static String getBorderColor()
        {
            return buttonParts != null ? buttonParts.getBorderColor() : "#606060";
        }

        public static String getDisabledBackgroundColor()
        {
            return buttonParts != null ? buttonParts.getDisabledBackgroundColor() : "#606060";
        }

        public static String getDisabledTextColor()
        {
            return buttonParts != null ? buttonParts.getDisabledTextColor() : "#cccccc";
        }

        public static String getDisabledBorderColor()
        {
            return buttonParts != null ? buttonParts.getDisabledBorderColor() : "#606060";
        }

        public static String getMouseOverBackgroundColor()
        {
            return buttonParts != null ? buttonParts.getMouseOverBackgroundColor() : "#686868";
        }

        public static String getMouseOverTextColor()
        {
            return buttonParts != null ? buttonParts.getMouseOverTextColor() : "#ffffff";
        }

        public static String getMouseOverBorderColor()
        {
            return buttonParts != null ? buttonParts.getMouseOverBorderColor() : "#606060";
        }

        public static String getPressedBackgroundColor()
        {
            return buttonParts != null ? buttonParts.getPressedBackgroundColor() : "#4c4c4c";
        }

        public static String getPressedTextColor()
        {
            return buttonParts != null ? buttonParts.getPressedTextColor() : "#ffffff";
        }

        public static String getPressedBorderColor()
        {
            return buttonParts != null ? buttonParts.getPressedBorderColor() : "#606060";
        }

    }

    /**
     * Grid header, line, row and body colors, each taken from the grid part when one is set.
     */
    public static class Grid
    {
        public static String getHeaderTextColor()
        {
            return gridParts != null ? gridParts.getHeaderTextColor() : "#000000";
        }

        public static String getHeaderBackgroundColor()
        {
            return gridParts != null ? gridParts.getHeaderBackgroundColor() : "#d8e8ff";
        }

        public static String getLineColor()
        {
            return gridParts != null ? gridParts.getLineColor() : "#c9c8c8";
        }

        /**
         * Odd and even rows have different defaults, so they are colored differently even without
         * a theme.
         */
        public static String getOddRowColor()
        {
            return gridParts != null ? gridParts.getOddRowColor() : "#ffffff";
        }

        public static String getEvenRowColor()
        {
            return gridParts != null ? gridParts.getEvenRowColor() : "#f2f2f2";
        }

        public static String getBackgroundColor()
        {
            return gridParts != null ? gridParts.getBackgroundColor() : "#ffffff";
        }

        public static String getTextColor()
        {
            return gridParts != null ? gridParts.getTextColor() : "#000000";
        }
    }

    /**
     * Inside WebUIActiveTheme this nested class shadows java.lang.System, so code here that needs
     * the JDK class has to write java.lang.System in full.
     */
    public static class System
    {
        /**
         * Error and metrics share the same three default colors for background, text and border; a
         * theme may give them different values.
         */
        public static String getErrorBackgroundColor()
        {
            return systemParts != null ? systemParts.getErrorBackgroundColor() : "#870102";
        }

        public static String getErrorTextColor()
        {
            return systemParts != null ? systemParts.getErrorTextColor() : "#ffffff";
        }

        public static String getErrorBorderColor()
        {
            return systemParts != null ? systemParts.getErrorBorderColor() : "#ec1c24";
        }

        public static String getWarningBackgroundColor()
        {
            return systemParts != null ? systemParts.getWarningBackgroundColor() : "#BE7400";
        }

        public static String getWarningTextColor()
        {
            return systemParts != null ? systemParts.getWarningTextColor() : "#FFFFFF";
        }

        public static String getWarningBorderColor()
        {
            return systemParts != null ? systemParts.getWarningBorderColor() : "#FF8800";
        }

        public static String getMetricsBackgroundColor()
        {
            return systemParts != null ? systemParts.getMetricsBackgroundColor() : "#870102";
        }

        public static String getMetricsTextColor()
        {
            return systemParts != null ? systemParts.getMetricsTextColor() : "#ffffff";
        }

        public static String getMetricsBorderColor()
        {
            return systemParts != null ? systemParts.getMetricsBorderColor() : "#ec1c24";
        }

        /**
         * The default footer background matches the default of Window.getBackgroundColor, but the
         * two are read from different parts and can differ under a theme.
         */
        public static String getFooterBackgroundColor()
        {
            return systemParts != null ? systemParts.getFooterBackgroundColor() : "#22232A";
        }

        public static String getFooterTextColor()
        {
            return systemParts != null ? systemParts.getFooterTextColor() : "#ffffff";
        }

        public static String getFooterHoverTextColor()
        {
            return systemParts != null ? systemParts.getFooterHoverTextColor() : "#C2F0FF";
        }

        public static String getToolbarToggleButtonBackgroundColor()
        {
            return systemParts != null ? systemParts.getToolbarToggleButtonBackgroundColor() : "#28272f";
        }

        public static String getToolbarToggleButtonColor()
        {
            return systemParts != null ? systemParts.getToolbarToggleButtonColor() : "#555555";
        }

        /**
         * Opacity is returned as a string, as the chat opacities are, and is not parsed here.
         */
        public static String getToolbarToggleButtonOpacity()
        {
            return systemParts != null ? systemParts.getToolbarToggleButtonOpacity() : "0.15";
        }

        /**
         * Defaults to the same 8px as getDefaultGap but comes from the system part, so the two
         * values are independent.
         */
        public static String getWorkspaceSectionGap()
        {
            return systemParts != null ? systemParts.getWorkspaceSectionGap() : "8px";
        }

        /**
         * Fixed and not themeable, unlike the workspace values next to it.
         */
        public static String getWorkspaceLastGap()
        {
            return "64px";
        }

        public static String getWorkspaceSidesMargin()
        {
            return systemParts != null ? systemParts.getWorkspaceSidesMargin() : "4px";
        }
    }

    /**
     * Sizes and state colors for the phase diagram. The spike widths, item height and item gap are
     * the themeable inputs, and the gap and offset getters derive further lengths from them
     * through CssFloatValueParser. A theme therefore has to supply those inputs in a form the
     * parser matches, or the derived values are computed from 0 px.
     */
    public static class PhaseDiagram
    {
        /**
         * Input to getArrowGap, getReversedArrowGap, getChiselGap and getArrowSpikeOffsetX.
         */
        public static String getArrowSpikeWidth()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getArrowSpikeWidth() : "13px";
        }

        public static String getChiselSpikeWidth()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getChiselSpikeWidth() : "26px";
        }

        /**
         * Spike width plus item gap, in the spike's unit: the defaults 13px and 0px give 13 + 0 =
         * "13.0px". The gap's own unit is dropped, so mixed units such as 13px and 1em simply add
         * the raw numbers into "14.0px".
         */
        public static String getArrowGap()
        {
            String spikeWidth = getArrowSpikeWidth();
            CssFloatValueParser widthValueParser = new CssFloatValueParser(spikeWidth);

            float spikeWidthValue = widthValueParser.getValue();
            String spikeWidthUnits= widthValueParser.getUnits();

            String gap = getItemGap();
            CssFloatValueParser gapValueParser = new CssFloatValueParser(gap);

            float gapValue = gapValueParser.getValue();

            float result = spikeWidthValue + gapValue;

            return CssFloatValueParser.toCssFloatPropertyValue(result, spikeWidthUnits);
        }

        /**
         * Two spike widths plus the gap, in the spike's unit: 13 * 2 + 0 = 26, returned as
         * "26.0px".
         */
        public static String getReversedArrowGap()
        {
            String spikeWidth = getArrowSpikeWidth();
            CssFloatValueParser widthValueParser = new CssFloatValueParser(spikeWidth);

            float spikeWidthValue = widthValueParser.getValue();
            String spikeWidthUnits= widthValueParser.getUnits();

            String gap = getItemGap();
            CssFloatValueParser gapValueParser = new CssFloatValueParser(gap);

            float gapValue = gapValueParser.getValue();

            float result = spikeWidthValue * 2 + gapValue;

            return CssFloatValueParser.toCssFloatPropertyValue(result, spikeWidthUnits);
        }

        /**
         * The result uses the chisel spike's unit; the arrow spike width is read only for the
         * subtraction and addition below.
         */
        public static String getChiselGap()
        {
            String arrowSpikeWidth = getArrowSpikeWidth();
            CssFloatValueParser arrowSpikeWidthValueParser = new CssFloatValueParser(arrowSpikeWidth);

            float arrowSpikeWidthValue = arrowSpikeWidthValueParser.getValue();

            String spikeWidth = getChiselSpikeWidth();
            CssFloatValueParser widthValueParser = new CssFloatValueParser(spikeWidth);

            float spikeWidthValue = widthValueParser.getValue();
            String spikeWidthUnits= widthValueParser.getUnits();

            // The arrow width is subtracted here and added back on return, so the result equals
            // the chisel spike width apart from float rounding: 26 - 13 = 13, then 13 + 13 gives
            // "26.0px".
            float result = spikeWidthValue - arrowSpikeWidthValue;

            return CssFloatValueParser.toCssFloatPropertyValue(result + arrowSpikeWidthValue, spikeWidthUnits);
        }

        /**
         * Negated arrow spike width in its own unit: 13px becomes "-13.0px".
         */
        public static String getArrowSpikeOffsetX()
        {
            String spikeWidth = getArrowSpikeWidth();
            CssFloatValueParser widthValueParser = new CssFloatValueParser(spikeWidth);

            float spikeWidthValue = widthValueParser.getValue();
            String spikeWidthUnits= widthValueParser.getUnits();

            // Zero is returned unchanged because negating 0 gives -0.0, which Java would print as
            // "-0.0px".
            float result = spikeWidthValue != 0 ? -spikeWidthValue : spikeWidthValue;

            return CssFloatValueParser.toCssFloatPropertyValue(result, spikeWidthUnits);
        }

        /**
         * Half the item height in its own unit: the default 22px gives 22 / 2 = "11.0px", and 23px
         * gives "11.5px".
         */
        public static String getArrowSpikeOffsetY()
        {
            String itemHeight = getItemHeight();
            CssFloatValueParser heightValueParser = new CssFloatValueParser(itemHeight);

            float offsetValue = heightValueParser.getValue();
            String offsetUnits= heightValueParser.getUnits();

            // For a height of 0 the zero branch returns 0, the same value the division would give.
            float result = offsetValue != 0 ? offsetValue / 2 : offsetValue;

            return CssFloatValueParser.toCssFloatPropertyValue(result, offsetUnits);
        }

        /**
         * Same negation as getArrowSpikeOffsetX, applied to the chisel spike: 26px gives
         * "-26.0px", and 0 stays "0.0px".
         */
        public static String getChiselSpikeOffsetX()
        {
            String spikeWidth = getChiselSpikeWidth();
            CssFloatValueParser widthValueParser = new CssFloatValueParser(spikeWidth);

            float spikeWidthValue = widthValueParser.getValue();
            String spikeWidthUnits= widthValueParser.getUnits();

            float result = spikeWidthValue != 0 ? -spikeWidthValue : spikeWidthValue;

            return CssFloatValueParser.toCssFloatPropertyValue(result, spikeWidthUnits);
        }

        /**
         * Read by getArrowSpikeOffsetY, so a themed item height also moves the spike's vertical
         * offset.
         */
        public static String getItemHeight()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getItemHeight() : "22px";
        }

        public static String getItemWidth()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getItemWidth() : "85px";
        }

        /**
         * Read by getArrowGap and getReversedArrowGap, which use only its number and drop its
         * unit.
         */
        public static String getItemGap()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getItemGap() : "0px";
        }

        /**
         * Each phase (planning, annotation, inspection, rework, completed, signature, terminal)
         * has its own background and text pair for each state it offers, so a theme can color each
         * cell separately. By default every active background except terminal's is "#00b2ff".
         */
        public static String getPlanningActiveBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getPlanningActiveBackgroundColor() : "#00b2ff";
        }

        public static String getPlanningActiveTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getPlanningActiveTextColor() : "#ffffff";
        }

        public static String getPlanningPassedBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getPlanningPassedBackgroundColor() : "#ffffff";
        }

        public static String getPlanningPassedTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getPlanningPassedTextColor() : "#cccccc";
        }

        public static String getAnnotationNextBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getAnnotationNextBackgroundColor() : "#ffffff";
        }

        public static String getAnnotationNextTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getAnnotationNextTextColor() : "#00aa00";
        }

        public static String getAnnotationActiveBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getAnnotationActiveBackgroundColor() : "#00b2ff";
        }

        public static String getAnnotationActiveTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getAnnotationActiveTextColor() : "#ffffff";
        }

        public static String getAnnotationPassedBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getAnnotationPassedBackgroundColor() : "#ffffff";
        }

        public static String getAnnotationPassedTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getAnnotationPassedTextColor() : "#cccccc";
        }

        public static String getInspectionNextBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getInspectionNextBackgroundColor() : "#ffffff";
        }

        public static String getInspectionNextTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getInspectionNextTextColor() : "#00aa00";
        }

        public static String getInspectionActiveBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getInspectionActiveBackgroundColor() : "#00b2ff";
        }

        public static String getInspectionActiveTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getInspectionActiveTextColor() : "#ffffff";
        }

        public static String getInspectionPassedBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getInspectionPassedBackgroundColor() : "#ffffff";
        }

        public static String getInspectionPassedTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getInspectionPassedTextColor() : "#cccccc";
        }

        /**
         * The wait state has only a text color; there is no background getter for it here.
         */
        public static String getWaitTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getWaitTextColor() : "#0000ff";
        }

        public static String getReworkAheadBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getReworkAheadBackgroundColor() : "#ffffff";
        }

        public static String getReworkAheadTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getReworkAheadTextColor() : "#cccccc";
        }

        public static String getReworkNextBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getReworkNextBackgroundColor() : "#ffffff";
        }

        public static String getReworkNextTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getReworkNextTextColor() : "#ff0000";
        }

        public static String getReworkActiveBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getReworkActiveBackgroundColor() : "#00b2ff";
        }

        public static String getReworkActiveTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getReworkActiveTextColor() : "#ffffff";
        }

        public static String getReworkPassedBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getReworkPassedBackgroundColor() : "#ffffff";
        }

        public static String getReworkPassedTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getReworkPassedTextColor() : "#cccccc";
        }

        public static String getCompletedAheadBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getCompletedAheadBackgroundColor() : "#ffffff";
        }

        public static String getCompletedAheadTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getCompletedAheadTextColor() : "#cccccc";
        }

        public static String getCompletedNextBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getCompletedNextBackgroundColor() : "#ffffff";
        }

        public static String getCompletedNextTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getCompletedNextTextColor() : "#00aa00";
        }

        public static String getCompletedActiveBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getCompletedActiveBackgroundColor() : "#00b2ff";
        }

        public static String getCompletedActiveTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getCompletedActiveTextColor() : "#ffffff";
        }

        /**
         * The passed state of completed defaults to the same background as its active state, while
         * signature's passed state has a background default of its own.
         */
        public static String getCompletedPassedBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getCompletedPassedBackgroundColor() : "#00b2ff";
        }

        public static String getCompletedPassedTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getCompletedPassedTextColor() : "#ffffff";
        }

        public static String getSignatureAheadBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getSignatureAheadBackgroundColor() : "#ffffff";
        }

        public static String getSignatureAheadTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getSignatureAheadTextColor() : "#cccccc";
        }

        public static String getSignatureActiveBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getSignatureActiveBackgroundColor() : "#00b2ff";
        }

        public static String getSignatureActiveTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getSignatureActiveTextColor() : "#ffffff";
        }

        public static String getSignaturePassedBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getSignaturePassedBackgroundColor() : "#00aa00";
        }

        public static String getSignaturePassedTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getSignaturePassedTextColor() : "#ffffff";
        }

        public static String getTerminalActiveBackgroundColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getTerminalActiveBackgroundColor() : "#ff0000";
        }

        public static String getTerminalActiveTextColor()
        {
            return phaseDiagramParts != null ? phaseDiagramParts.getTerminalActiveTextColor() : "#ffffff";
        }
    }

    /**
     * Toolbar sizes and colors. Tool button height and width are fixed; the other values can come
     * from the toolbar part.
     */
    public static class Toolbar
    {
        public static String getToolButtonHeight()
        {
            return "30px";
        }

        public static String getToolButtonWidth()
        {
            return "30px";
        }

        /**
         * The fixed tool button width plus 2 in the same unit: 30 + 2 gives "32.0px". Changing
         * getToolButtonWidth also changes this value.
         */
        public static String getMultiToolButtonWidth()
        {
            String toolButtonWidth = getToolButtonWidth();
            CssFloatValueParser parser = new CssFloatValueParser(toolButtonWidth);

            float toolButtonWidthValue = parser.getValue();
            String toolButtonWidthUnit = parser.getUnits();
            return CssFloatValueParser.toCssFloatPropertyValue(toolButtonWidthValue + 2, toolButtonWidthUnit);
        }

        public static String getBackgroundColor()
        {
            return toolbarParts != null ? toolbarParts.getBackgroundColor() : "#f1f3ff";
        }

        public static String getTextColor()
        {
            return toolbarParts != null ? toolbarParts.getTextColor() : "#000000";
        }

        public static String getAltBackgroundColor()
        {
            return toolbarParts != null ? toolbarParts.getAltBackgroundColor() : "#dee0ec";
        }

        public static String getAltTextColor()
        {
            return toolbarParts != null ? toolbarParts.getAltTextColor() : "#696969";
        }

        public static String getHighlightedBackgroundColor()
        {
            return toolbarParts != null ? toolbarParts.getHighlightedBackgroundColor() : "#00b2ff";
        }

        public static String getHighlightedTextColor()
        {
            return toolbarParts != null ? toolbarParts.getHighlightedTextColor() : "#ffffff";
        }

        public static String getPopupBackgroundColor()
        {
            return toolbarParts != null ? toolbarParts.getPopupBackgroundColor() : "#dee0ec";
        }

        public static String getPopupTextColor()
        {
            return toolbarParts != null ? toolbarParts.getPopupTextColor() : "#000000";
        }

        public static String getPopupSelectionBackgroundColor()
        {
            return toolbarParts != null ? toolbarParts.getPopupSelectionBackgroundColor() : "#1976d2";
        }

        public static String getPopupSelectionTextColor()
        {
            return toolbarParts != null ? toolbarParts.getPopupSelectionTextColor() : "#FFFFFF";
        }

        public static String getButtonMouseOverBackgroundColor()
        {
            return toolbarParts != null ? toolbarParts.getButtonMouseOverBackgroundColor() : "#d8e8fe";
        }

        public static String getButtonMouseOverTextColor()
        {
            return toolbarParts != null ? toolbarParts.getButtonMouseOverTextColor() : "#1a74d2";
        }

        public static String getButtonMouseOverBorderColor()
        {
            return toolbarParts != null ? toolbarParts.getButtonMouseOverBorderColor() : "#71c3ec";
        }

        /**
         * Font sizes and heights from here on are themeable CSS strings, unlike the fixed tool
         * button sizes above.
         */
        public static String getActionToolbarFontSize()
        {
            return toolbarParts != null ? toolbarParts.getActionToolbarFontSize() : "12px";
        }

        public static String getActionToolbarHeight()
        {
            return toolbarParts != null ? toolbarParts.getActionToolbarHeight() : "34px";
        }

        public static String getReviewTitleFontSize()
        {
            return toolbarParts != null ? toolbarParts.getReviewTitleFontSize() : "13px";
        }

        public static String getPagerToolbarFontSize()
        {
            return toolbarParts != null ? toolbarParts.getPagerToolbarFontSize() : "13px";
        }

        public static String getPagerToolbarHeight()
        {
            return toolbarParts != null ? toolbarParts.getPagerToolbarHeight() : "30px";
        }

        /**
         * Pager stroke values are returned as given and are not parsed or combined with other
         * values here.
         */
        public static String getPagerToolbarItemStrokeHeight()
        {
            return toolbarParts != null ? toolbarParts.getPagerToolbarItemStrokeHeight() : "2px";
        }

        public static String getPagerToolbarItemStrokeOffset()
        {
            return toolbarParts != null ? toolbarParts.getPagerToolbarItemStrokeOffset() : "6px";
        }

        public static String getPagerToolbarItemGap()
        {
            return toolbarParts != null ? toolbarParts.getPagerToolbarItemGap() : "7px";
        }
    }

    /**
     * Colors and sizes for code highlighting: added, deleted and changed lines in outer and inner
     * variants, the line-number gutter, the selected line, and syntax token styles.
     */
    public static class Highlighting
    {
        public static String getBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getBackgroundColor() : "#ffffff";
        }

        public static String getTextColor()
        {
            return highlightingParts != null ? highlightingParts.getTextColor() : "#000000";
        }

        public static String getAddedBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getAddedBackgroundColor() : "#C0FFC0";
        }

        public static String getDeletedBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getDeletedBackgroundColor() : "#FFCCCC";
        }

        public static String getChangedBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getChangedBackgroundColor() : "#FFFFCC";
        }

        public static String getAddedBorderColor()
        {
            return highlightingParts != null ? highlightingParts.getAddedBorderColor() : "#B0F0B0";
        }

        public static String getDeletedBorderColor()
        {
            return highlightingParts != null ? highlightingParts.getDeletedBorderColor() : "#F0B0B0";
        }

        public static String getChangedBorderColor()
        {
            return highlightingParts != null ? highlightingParts.getChangedBorderColor() : "#EEEE99";
        }

        /**
         * Each kind's inner background and inner border share the same default string.
         */
        public static String getInnerAddedBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getInnerAddedBackgroundColor() : "#90F090";
        }

        public static String getInnerDeletedBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getInnerDeletedBackgroundColor() : "#EE8888";
        }

        public static String getInnerChangedBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getInnerChangedBackgroundColor() : "#FFFF88";
        }

        public static String getInnerAddedBorderColor()
        {
            return highlightingParts != null ? highlightingParts.getInnerAddedBorderColor() : "#90F090";
        }

        public static String getInnerDeletedBorderColor()
        {
            return highlightingParts != null ? highlightingParts.getInnerDeletedBorderColor() : "#EE8888";
        }

        public static String getInnerChangedBorderColor()
        {
            return highlightingParts != null ? highlightingParts.getInnerChangedBorderColor() : "#FFFF88";
        }

        /**
         * A CSS length string; the default 0px gives inner borders no width unless a theme sets
         * one.
         */
        public static String getInnerBorderWidth()
        {
            return highlightingParts != null ? highlightingParts.getInnerBorderWidth() : "0px";
        }

        public static String getMarginBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getMarginBackgroundColor() : "#FFFFFF";
        }

        /**
         * Line-number background and border share a default, so without a theme the gutter border
         * matches its background.
         */
        public static String getLineNumberBackgroundColor()
        {
            return highlightingParts != null ? highlightingParts.getLineNumberBackgroundColor() : "#DDECFE";
        }

        public static String getLineNumberTextColor()
        {
            return highlightingParts != null ? highlightingParts.getLineNumberTextColor() : "#333333";
        }

        public static String getLineNumberBorderColor()
        {
            return highlightingParts != null ? highlightingParts.getLineNumberBorderColor() : "#DDECFE";
        }

        public static String getSelectedLineOutlineColor()
        {
            return highlightingParts != null ? highlightingParts.getSelectedLineOutlineColor() : "#225EF0";
        }

        /**
         * Selected-line outline width and color are both themeable strings and are not parsed
         * here.
         */
        public static String getSelectedLineOutlineWidth()
        {
            return highlightingParts != null ? highlightingParts.getSelectedLineOutlineWidth() : "1px";
        }

        public static String getSelectedLineNumberTextColor()
        {
            return highlightingParts != null ? highlightingParts.getSelectedLineNumberTextColor() : "#FFFFFF";
        }

        public static String getCodeCommentTextColor()
        {
            return highlightingParts != null ? highlightingParts.getCodeCommentTextColor() : "#777777";
        }

        public static String getCodeConstantTextColor()
        {
            return highlightingParts != null ? highlightingParts.getCodeConstantTextColor() : "#000088";
        }

        public static String getCodeKeywordTextColor()
        {
            return highlightingParts != null ? highlightingParts.getCodeKeywordTextColor() : "#884488";
        }

        /**
         * Font weights are CSS keyword strings; keywords and functions share the same default
         * color and weight.
         */
        public static String getCodeKeywordFontWeight()
        {
            return highlightingParts != null ? highlightingParts.getCodeKeywordFontWeight() : "bold";
        }

        public static String getCodeFunctionTextColor()
        {
            return highlightingParts != null ? highlightingParts.getCodeFunctionTextColor() : "#884488";
        }

        public static String getCodeFunctionFontWeight()
        {
            return highlightingParts != null ? highlightingParts.getCodeFunctionFontWeight() : "bold";
        }
    }
}
