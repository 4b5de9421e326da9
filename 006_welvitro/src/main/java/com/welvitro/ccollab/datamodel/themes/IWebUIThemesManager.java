package com.welvitro.ccollab.datamodel.themes;

import java.util.List;

/**
 * Stores and looks up web UI themes.
 */
public interface IWebUIThemesManager {

    /** Writes the built-in themes when the theme tables are empty. */
    void initBuiltInThemes();

    /** Replaces the built-in themes with their original values. */
    void restoreBuiltInThemes();

    /** The theme with the given key, or null. */
    IWebUITheme getTheme(String themeKey);

    /** The theme chosen as system default, else the first built-in theme. */
    IWebUITheme getDefaultTheme();

    /**
     * The stored themes as IWebUITheme; call getRpcThis on one before sending it to the web
     * client.
     */
    List<IWebUITheme> enumThemes();

    /**
     * Creates a theme with a new key.
     *
     * @param copyFrom theme whose part values the new one starts with; null for the defaults
     */
    IWebUITheme createTheme(String title, String description, IWebUITheme copyFrom);

    /** Stores the title, description and part values of an existing theme. */
    void saveTheme(IWebUITheme theme);

    /** @return false when no theme has the key */
    boolean deleteTheme(String themeKey);
}
