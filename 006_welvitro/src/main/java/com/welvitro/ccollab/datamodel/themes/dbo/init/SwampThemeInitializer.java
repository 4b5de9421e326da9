/*
 * Defines one web UI theme as a fixed set of named style values. A single static array pairs each
 * part name, a slot such as a color or a size prefixed by the UI area it belongs to, with a string
 * value. The class hands the base initializer an identifier, a title, a description and a map
 * built from that array, through four overridden protected getters. All four read only static
 * constants, so the class holds no per-instance state, its instances are interchangeable and the
 * getters may be called in any order or repeatedly.
 */
package com.welvitro.ccollab.datamodel.themes.dbo.init;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass that only supplies data: beyond its static constants it declares no fields and no
 * behavior other than the four getters.
 */
public class SwampThemeInitializer extends BaseThemeInitializer {

	// region variables

	private static final String THEME_GUID = "0784C658F92B489D9541AA790B0F5F20";

	/**
	 * Short display name, returned unchanged by getThemeTitle.
	 */
	private static final String THEME_TITLE = "Swamp";

	/**
	 * One-line description text, returned unchanged by getThemeDescription.
	 */
	private static final String THEME_DESCRIPTION = "Swamp WebUI theme";

	/**
	 * Ordered list of part name and value pairs that becomes the override map. Names follow an
	 * Area_Property pattern (Window_, Tab_, Dialog_, Control_, Button_, Grid_, Chat_, Link_,
	 * Phase_, Toolbar_ and others); values are raw strings in CSS-style syntax: hex colors like
	 * "#31372b", lengths like "8px", keywords like "none" or "unset", a transition "all 0.7s ease"
	 * and a bare opacity "0.7". Nothing in this class checks a value's format or a name's
	 * spelling. Array order is lost in the map and matters only if a name repeats, where the later
	 * pair wins.
	 */
	private static final PartValue[] OVERRIDES = {
			new PartValue("Window_BackgroundColor", "#31372b"),
			new PartValue("Window_TextColor", "#c8ed91"),
			new PartValue("Window_TextDescriptionColor", "#656b66"),
			new PartValue("Window_WorkspaceColor", "#004524"),
			new PartValue("Window_WorkspaceTextColor", "#FFFFFF"),

			new PartValue("Tab_FrameColor", "#425e17"),
			new PartValue("Tab_InactiveFrameColor", "#00541F"),
			new PartValue("Tab_BackgroundColor", "#9ACD32"),
			new PartValue("Tab_InactiveBackgroundColor", "#317757"),
			new PartValue("Tab_TextColor", "#001815"),
			new PartValue("Tab_InactiveTextColor", "#C5ED95"),

			new PartValue("Dialog_BackgroundColor", "#FAEEDD"),
			new PartValue("Dialog_TextColor", "#3D2B1F"),
			new PartValue("Dialog_CaptionBackgroundColor", "#FAE7B5"),
			new PartValue("Dialog_CaptionTextColor", "#6D6552"),
			new PartValue("Dialog_FrameColor", "#FFDEAD"),
			new PartValue("Dialog_ButtonsBackgroundColor", "#FDD9B5"),
			new PartValue("Dialog_ButtonsTextColor", "#2F353B"),
			new PartValue("Dialog_ButtonsHoverTextColor", "#474A51"),

			new PartValue("Control_BackgroundColor", "#BEEC63"),
			new PartValue("Control_DisabledBackgroundColor", "#2F4538"),
			new PartValue("Control_MouseOverBackgroundColor", "#BEEC63"),
			new PartValue("Control_PressedBackgroundColor", "#323914"),
			new PartValue("Control_TextColor", "#000000"),
			new PartValue("Control_DisabledTextColor", "#575e4e"),
			new PartValue("Control_MouseOverTextColor", "#000000"),
			new PartValue("Control_PressedTextColor", "#3d761e"),
			new PartValue("Control_BorderColor", "#27671E"),
			new PartValue("Control_DisabledBorderColor", "#1E5945"),
			new PartValue("Control_MouseOverBorderColor", "#237916"),
			new PartValue("Control_PressedBorderColor", "#2A5C03"),
			new PartValue("Control_SelectionBackgroundColor", "#b2fab4"),
			new PartValue("Control_SelectionTextColor", "#000000"),

			new PartValue("Button_BorderRadius", "0px"),
			new PartValue("Button_BackgroundColor", "#343B29"),
			new PartValue("Button_DisabledBackgroundColor", "#2F4538"),
			new PartValue("Button_MouseOverBackgroundColor", "#414833"),
			new PartValue("Button_PressedBackgroundColor", "#142300"),
			new PartValue("Button_TextColor", "#c8ed91"),
			new PartValue("Button_DisabledTextColor", "#575e4e"),
			new PartValue("Button_MouseOverTextColor", "#71e830"),
			new PartValue("Button_PressedTextColor", "#3d761e"),
			new PartValue("Button_BorderColor", "#1E5945"),
			new PartValue("Button_DisabledBorderColor", "#1E5945"),
			new PartValue("Button_MouseOverBorderColor", "#BDECB6"),
			new PartValue("Button_PressedBorderColor", "#1E5945"),

			new PartValue("Grid_HeaderTextColor", "#000000"),
			new PartValue("Grid_HeaderBackgroundColor", "#00A550"),
			new PartValue("Grid_LineColor", "#007937"),
			new PartValue("Grid_OddRowColor", "#9ACD32"),
			new PartValue("Grid_EvenRowColor", "#BEEC63"),
			new PartValue("Grid_BackgroundColor", "#9ACD32"),
			new PartValue("Grid_TextColor", "#000000"),

			new PartValue("Error_BackgroundColor", "#bd0000"),
			new PartValue("Error_TextColor", "#57a639"),
			new PartValue("Error_BorderColor", "#ff0000"),

			new PartValue("Metrics_BackgroundColor", "#870102"),
			new PartValue("Metrics_TextColor", "#ffffff"),
			new PartValue("Metrics_BorderColor", "#ec1c24"),

			new PartValue("Footer_BackgroundColor", "#22232A"),
			new PartValue("Footer_TextColor", "#ffffff"),
			new PartValue("Footer_HoverTextColor", "#C2F0FF"),

			new PartValue("Workspace_SectionGap", "8px"),
			new PartValue("Workspace_SidesMargin", "4px"),

			new PartValue("Section_BorderRadius", "0px"),
			new PartValue("Section_HeaderBackgroundColor", "#4F923A"),
			new PartValue("Section_HeaderTextColor", "#000000"),
			new PartValue("Section_BackgroundColor", "#9ACD32"),
			new PartValue("Section_TextColor", "#000000"),
			new PartValue("Section_BorderColor", "#007937"),

			new PartValue("Chat_BalloonBackgroundColor", "#556832"),
			new PartValue("Chat_BalloonBorderColor", "#57a639"),
			new PartValue("Chat_BalloonTextColor", "#57a639"),
			new PartValue("Chat_BalloonDisabledTextColor", "#b8c18e"),
			new PartValue("Chat_BalloonUnreadBackgroundColor", "#ffff00"),
			new PartValue("Chat_BalloonUnreadBorderColor", "#57a639"),
			new PartValue("Chat_BalloonUnreadDisabledTextColor", "#dfdfdf"),
			new PartValue("Chat_CreatedDefectTextColor", "#ff0000"),
			new PartValue("Chat_OpenedDefectTextColor", "#ff0000"),
			new PartValue("Chat_FixedDefectTextColor", "#00ff00"),
			new PartValue("Chat_RejectDefectTextColor", "#00ff00"),
			new PartValue("Chat_ExternalDefectTextColor", "#0000ff"),
			new PartValue("Chat_NotExternalDefectTextColor", "#ff0000"),
			new PartValue("Chat_ChangedDefectTextColor", "#ff0000"),
			new PartValue("Chat_DeletedDefectTextColor", "#b8c18e"),
			new PartValue("Chat_UploadedFileTextColor", "#57a639"),
			new PartValue("Chat_RemovedFileTextColor", "#ff0000"),
			new PartValue("Chat_CheckedChecklistItemTextColor", "#00ff00"),
			new PartValue("Chat_UncheckedChecklistItemTextColor", "#ff0000"),
			new PartValue("Chat_SignedTextColor", "#57a639"),
			new PartValue("Chat_AcceptedTextColor", "#57a639"),
			new PartValue("Chat_DeclinedToSignTextColor", "#57a639"),
			new PartValue("Chat_MovedTextColor", "#57a639"),
			new PartValue("Chat_OpenedDefectBackgroundColor", "#bd0000"),
			new PartValue("Chat_OpenedDefectBorderColor", "#ff0000"),
			new PartValue("Chat_FixedDefectBackgroundColor", "#009700"),
			new PartValue("Chat_FixedDefectBorderColor", "#00ff00"),
			new PartValue("Chat_ExternalDefectBackgroundColor", "#006ad7"),
			new PartValue("Chat_ExternalDefectBorderColor", "#0000ff"),
			new PartValue("Chat_DefectsOpacityValue", "0.7"),

			new PartValue("Link_DialogColor", "#0201ee"),
			new PartValue("Link_DialogVisitedColor", "#551b8b"),
			new PartValue("Link_DialogHoverColor", "#4169E1"),
			new PartValue("Link_DialogActiveColor", "#ff0e17"),
			new PartValue("Link_WindowColor", "#c8ed91"),
			new PartValue("Link_WindowVisitedColor", "#c8ed91"),
			new PartValue("Link_WindowHoverColor", "#D0F0C0"),
			new PartValue("Link_WindowActiveColor", "#8CCB5E"),
			new PartValue("Link_SectionColor", "#0201ee"),
			new PartValue("Link_SectionVisitedColor", "#551b8b"),
			new PartValue("Link_SectionHoverColor", "#4169E1"),
			new PartValue("Link_SectionActiveColor", "#ff0e17"),
			new PartValue("Link_ToolbarColor", "#640bac"),
			new PartValue("Link_ToolbarVisitedColor", "#640bac"),
			new PartValue("Link_ToolbarHoverColor", "#4169E1"),
			new PartValue("Link_ToolbarActiveColor", "#ff0e17"),
			new PartValue("Link_GridColor", "#1800AD"),
			new PartValue("Link_GridVisitedColor", "#240935"),
			new PartValue("Link_GridHoverColor", "#2439FF"),
			new PartValue("Link_GridActiveColor", "#ff0e17"),
			new PartValue("Link_GridTextDecoration", "none"),
			new PartValue("Link_GridVisitedTextDecoration", "none"),
			new PartValue("Link_GridHoverTextDecoration", "underline"),
			new PartValue("Link_GridActiveTextDecoration", "underline"),
			new PartValue("Link_GridTransition", "all 0.7s ease"),
			new PartValue("Link_GridVisitedTransition", "unset"),
			new PartValue("Link_GridHoverTransition", "all 0.7s ease"),
			new PartValue("Link_GridActiveTransition", "unset"),

			new PartValue("Phase_ItemHeight", "22px"),
			new PartValue("Phase_ItemWidth", "85px"),
			new PartValue("Phase_ItemGap", "0px"),
			new PartValue("Phase_ArrowSpikeWidth", "13px"),
			new PartValue("Phase_ChiselSpikeWidth", "26px"),

			new PartValue("Phase_PlanningActiveBackgroundColor", "#ffb300"),
			new PartValue("Phase_PlanningActiveTextColor", "#000000"),
			new PartValue("Phase_PlanningPassedBackgroundColor", "#ffecb3"),
			new PartValue("Phase_PlanningPassedTextColor", "#cbba83"),
			new PartValue("Phase_AnnotationNextBackgroundColor", "#fff9c4"),
			new PartValue("Phase_AnnotationNextTextColor", "#ffb300"),
			new PartValue("Phase_AnnotationActiveBackgroundColor", "#ffb300"),
			new PartValue("Phase_AnnotationActiveTextColor", "#000000"),
			new PartValue("Phase_AnnotationPassedBackgroundColor", "#ffecb3"),
			new PartValue("Phase_AnnotationPassedTextColor", "#cbba83"),
			new PartValue("Phase_InspectionNextBackgroundColor", "#fff9c4"),
			new PartValue("Phase_InspectionNextTextColor", "#ffb300"),
			new PartValue("Phase_InspectionActiveBackgroundColor", "#ffb300"),
			new PartValue("Phase_InspectionActiveTextColor", "#000000"),
			new PartValue("Phase_InspectionPassedBackgroundColor", "#ffecb3"),
			new PartValue("Phase_InspectionPassedTextColor", "#cbba83"),
			new PartValue("Phase_WaitTextColor", "#0000ff"),
			new PartValue("Phase_ReworkAheadBackgroundColor", "#fff9c4"),
			new PartValue("Phase_ReworkAheadTextColor", "#cbba83"),
			new PartValue("Phase_ReworkNextBackgroundColor", "#fff9c4"),
			new PartValue("Phase_ReworkNextTextColor", "#ff3d00"),
			new PartValue("Phase_ReworkActiveBackgroundColor", "#ff3d00"),
			new PartValue("Phase_ReworkActiveTextColor", "#FFFFFF"),
			new PartValue("Phase_ReworkPassedBackgroundColor", "#ffecb3"),
			new PartValue("Phase_ReworkPassedTextColor", "#cbba83"),
			new PartValue("Phase_CompletedAheadBackgroundColor", "#fff9c4"),
			new PartValue("Phase_CompletedAheadTextColor", "#cbba83"),
			new PartValue("Phase_CompletedNextBackgroundColor", "#fff9c4"),
			new PartValue("Phase_CompletedNextTextColor", "#ffb300"),
			new PartValue("Phase_CompletedActiveBackgroundColor", "#ffb300"),
			new PartValue("Phase_CompletedActiveTextColor", "#000000"),
			new PartValue("Phase_CompletedPassedBackgroundColor", "#304ffe"),
			new PartValue("Phase_CompletedPassedTextColor", "#FFFFFF"),
			new PartValue("Phase_SignatureAheadBackgroundColor", "#fff9c4"),
			new PartValue("Phase_SignatureAheadTextColor", "#cbba83"),
			new PartValue("Phase_SignatureActiveBackgroundColor", "#ffb300"),
			new PartValue("Phase_SignatureActiveTextColor", "#000000"),
			new PartValue("Phase_SignaturePassedBackgroundColor", "#304ffe"),
			new PartValue("Phase_SignaturePassedTextColor", "#FFFFFF"),
			new PartValue("Phase_TerminalActiveBackgroundColor", "#ff3d00"),
			new PartValue("Phase_TerminalActiveTextColor", "#FFFFFF"),

			new PartValue("Toolbar_BackgroundColor", "#7bcd20"),
			new PartValue("Toolbar_TextColor", "#000000"),
			new PartValue("Toolbar_AltBackgroundColor", "#a7e745"),
			new PartValue("Toolbar_AltTextColor", "#4e6637"),
			new PartValue("Toolbar_HighlightBackgroundColor", "#048021"),
			new PartValue("Toolbar_HighlightTextColor", "#54fb0c"),
			new PartValue("Toolbar_PopupBackgroundColor", "#dee0ec"),
			new PartValue("Toolbar_PopupTextColor", "#000000"),
			new PartValue("Toolbar_PopupSelectionBackgroundColor", "#1976d2"),
			new PartValue("Toolbar_PopupSelectionTextColor", "#FFFFFF"),
			new PartValue("Toolbar_ActionToolbarFontSize", "12px"),
			new PartValue("Toolbar_ActionToolbarHeight", "34px"),
			new PartValue("Toolbar_ReviewTitleFontSize", "13px"),
			new PartValue("Toolbar_PagerToolbarFontSize", "13px"),
			new PartValue("Toolbar_PagerToolbarHeight", "30px"),
			new PartValue("Toolbar_PagerToolbarItemStrokeHeight", "2px"),
			new PartValue("Toolbar_PagerToolbarItemStrokeOffset", "6px"),
			new PartValue("Toolbar_PagerToolbarItemGap", "7px")
	};

	// endregion

	public SwampThemeInitializer() {
	}

	/**
	 * Supplies the identifier of this theme; returning the same constant on every call keeps the
	 * value identical across instances and across runs.
	 */
	@Override
	protected String getThemeGuid() {
		return THEME_GUID;
	}

	/**
	 * Returns the display title from the constant above, with no lookup or formatting applied.
	 */
	@Override
	protected String getThemeTitle() {
		return THEME_TITLE;
	}

	/**
	 * Returns the description; like the other getters it reads a static constant, so repeated
	 * calls always give the same string.
	 */
	@Override
	protected String getThemeDescription() {
		return THEME_DESCRIPTION;
	}

	/**
	 * Turns OVERRIDES into a lookup from part name to value. Each call builds and returns a new
	 * HashMap, so a caller that adds, removes or replaces entries changes only its own map, never
	 * the array or the result of a later call.
	 */
	@Override
	protected Map<String, String> getOverriddenValues() {
		// The array length is passed as the initial capacity. HashMap rounds it up to a power of
		// two and resizes once its size passes three quarters of that capacity, so for a long
		// array a resize can still happen while the map fills.
		Map<String, String> result = new HashMap<>(OVERRIDES.length);
		// Walks the array in declaration order; because put replaces the value of an existing key,
		// a part name listed twice would keep the value from its last occurrence.
		for (PartValue partValue: OVERRIDES) {
			// Each pair becomes one entry keyed by its part name. A HashMap keeps no insertion
			// order, so code reading the returned map cannot rely on entries coming back in the
			// order they are listed above.
			result.put(partValue.getPartName(), partValue.getPartValue());
		}

		// The map holds one entry per distinct part name in OVERRIDES; when no name repeats, its
		// size equals OVERRIDES.length.
		return result;
	}
}
