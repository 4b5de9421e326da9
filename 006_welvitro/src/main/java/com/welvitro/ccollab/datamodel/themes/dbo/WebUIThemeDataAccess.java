package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemeDataAccess;

/**
 * Reads and writes the fields of a {@link WebUIThemeData}.
 */
public class WebUIThemeDataAccess implements IWebUIThemeDataAccess {
    /**
     * The data object is shared with whoever built this accessor; setters change its fields
     * directly and nothing here saves them.
     */
    private final WebUIThemeData data;

    public WebUIThemeDataAccess(WebUIThemeData data) {
        this.data = data;
    }

    @Override
    public String getThemeKeyRawData() {
        return data.key;
    }

    @Override
    public void setThemeKeyRawData(String themeKey) {
        data.key = themeKey;
    }

    @Override
    public String getTitleRawData() {
        return data.title;
    }

    @Override
    public void setTitleRawData(String title) {
        data.title = title;
    }

    @Override
    public String getDescriptionRawData() {
        return data.description;
    }

    @Override
    public void setDescriptionRawData(String description) {
        data.description = description;
    }

    @Override
    public boolean isBuiltInRawData() {
        // Only the exact value Engine.CHAR_Y reads as built in; any other stored value, null
        // included, reads as not built in.
        return Engine.CHAR_Y.equals(data.builtin);
    }

    @Override
    public void setBuiltInRawData(boolean builtIn) {
        // Writes one of the two values the reader tells apart, so a flag set here reads back
        // unchanged.
        data.builtin = builtIn ? Engine.CHAR_Y : Engine.CHAR_N;
    }
}
