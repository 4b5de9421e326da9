package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.themes.IWebUIThemePartDataAccess;

/**
 * Reads and writes the fields of a {@link WebUIThemePartData}.
 */
public class WebUIThemePartDataAccess implements IWebUIThemePartDataAccess {
    /**
     * Setters write into the given data object directly; nothing here saves it.
     */
    private final WebUIThemePartData data;

    public WebUIThemePartDataAccess(WebUIThemePartData data) {
        this.data = data;
    }

    @Override
    public Integer getInfoIdRawData() {
        return data.infoId;
    }

    @Override
    public String getValueRawData() {
        return data.value;
    }

    @Override
    public void setValueRawData(String value) {
        data.value = value;
    }
}
