package com.welvitro.ccollab.datamodel.themes;

import java.util.Map;

/**
 * A web UI theme: its identity and the values of its parts, grouped by the UI elements they style.
 */
public interface IWebUITheme {

    /** The theme's GUID. */
    String getKey();

    String getTitle();

    String getDescription();

    /** True for the themes that come with the product; they cannot be deleted. */
    boolean isBuiltIn();

    /** Part name to CSS value, for every part of the theme. */
    Map<String, String> getPartValues();

    /** A detached copy that can be sent to the web client. */
    IWebUITheme getRpcThis();

    /**
     * Typed views over getPartValues, one per element type. In WebUIThemeValues each call builds a
     * fresh view, and a part the theme lacks reads as null.
     */
    IWebUIWindowParts getWindowParts();

    IWebUIControlParts getControlParts();

    IWebUISectionParts getSectionParts();

    IWebUIChatParts getChatParts();

    IWebUILinkParts getLinkParts();

    IWebUIButtonParts getButtonParts();

    IWebUIGridParts getGridParts();

    IWebUISystemParts getSystemParts();

    IWebUIPhaseDiagramParts getPhaseDiagramParts();

    IWebUIToolbarParts getToolbarParts();

    IWebUIHighlightingParts getHighlightingParts();
}
