package com.welvitro.ccollab.datamodel.themes;

/**
 * The kind of UI element a theme part styles; stored by its one-letter code.
 */
public enum WebUIThemeElementType {
    /**
     * The code, not the constant name, is the stored form, so keep codes unique and unchanged.
     * Codes are not initials: CHAT is "T", TOOLBAR is "B".
     */
    WINDOW("W"),
    CONTROL("C"),
    SECTION("S"),
    CHAT("T"),
    HYPERLINK("L"),
    GRID("G"),
    TOOLBAR("B"),
    BUTTON("U"),
    SYSTEM("Y"),
    PHASE_DIAGRAM("P"),
    HIGHLIGHTING("H");

    private final String code;

    WebUIThemeElementType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
