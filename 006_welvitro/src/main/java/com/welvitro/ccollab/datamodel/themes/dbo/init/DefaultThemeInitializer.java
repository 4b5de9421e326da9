package com.welvitro.ccollab.datamodel.themes.dbo.init;

/**
 * The standard theme: every part keeps its declared default. Its key is the system's default
 * theme key.
 */
public class DefaultThemeInitializer extends BaseThemeInitializer {
    /**
     * Constant identifier this initializer hands to its base class; the title and description are
     * the texts the theme is shown with.
     */
    private static final String THEME_GUID = "8168CA30D84D40C5B1A84298E0A30A72";
    private static final String THEME_TITLE = "Default";
    private static final String THEME_DESCRIPTION = "Default WebUI theme";

    @Override
    protected String getThemeGuid() {
        return THEME_GUID;
    }

    @Override
    protected String getThemeTitle() {
        return THEME_TITLE;
    }

    @Override
    protected String getThemeDescription() {
        return THEME_DESCRIPTION;
    }
}
