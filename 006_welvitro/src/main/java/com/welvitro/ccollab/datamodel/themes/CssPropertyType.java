package com.welvitro.ccollab.datamodel.themes;

/**
 * The CSS property a theme part sets; stored by its CSS name.
 */
public enum CssPropertyType {
    BACKGROUND_COLOR("background-color"),
    BORDER_COLOR("border-color"),
    BORDER_RADIUS("border-radius"),
    COLOR("color"),
    FONT_SIZE("font-size"),
    FONT_WEIGHT("font-weight"),
    HEIGHT("height"),
    MARGIN("margin"),
    OPACITY("opacity"),
    TEXT_DECORATION("text-decoration"),
    TRANSITION("transition"),
    WIDTH("width");

    /**
     * This CSS name, not the constant name, is what is stored. Changing it changes what lookups of
     * stored theme parts must match.
     */
    private final String shortName;

    CssPropertyType(String shortName) {
        this.shortName = shortName;
    }

    /** The CSS property name, e.g. "background-color". */
    public String getShortName() {
        return shortName;
    }
}
