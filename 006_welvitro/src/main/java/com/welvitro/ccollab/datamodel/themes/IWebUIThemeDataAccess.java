package com.welvitro.ccollab.datamodel.themes;

/**
 * Raw fields of a stored web UI theme.
 */
public interface IWebUIThemeDataAccess {

    /**
     * Holds the theme record only; its part values are separate records, as IWebUIThemeInitializer
     * shows.
     */
    String getThemeKeyRawData();

    void setThemeKeyRawData(String themeKey);

    String getTitleRawData();

    void setTitleRawData(String title);

    String getDescriptionRawData();

    void setDescriptionRawData(String description);

    boolean isBuiltInRawData();

    void setBuiltInRawData(boolean builtIn);
}
