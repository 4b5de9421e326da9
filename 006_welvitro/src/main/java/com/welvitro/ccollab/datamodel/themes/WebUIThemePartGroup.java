package com.welvitro.ccollab.datamodel.themes;

/**
 * A group that theme parts can be shown under in the theme editor; stored by its code.
 */
public enum WebUIThemePartGroup {
    /**
     * The only constant, so a stored group code other than "U" matches none.
     */
    UNDEFINED("U");

    private final String code;

    WebUIThemePartGroup(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
