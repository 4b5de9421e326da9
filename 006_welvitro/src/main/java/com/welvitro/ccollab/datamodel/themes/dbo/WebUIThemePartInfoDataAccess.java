package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.themes.IWebUIThemePartInfoDataAccess;

/**
 * Reads and writes the fields of a {@link WebUIThemePartInfoData}.
 */
public class WebUIThemePartInfoDataAccess implements IWebUIThemePartInfoDataAccess {
    /**
     * Name, CSS property type, element type and group can only be read through this accessor; only
     * title and description can be changed, and setters write the data object without saving it.
     */
    private final WebUIThemePartInfoData data;

    public WebUIThemePartInfoDataAccess(WebUIThemePartInfoData data) {
        this.data = data;
    }

    @Override
    public Integer getId() {
        return data.id;
    }

    @Override
    public String getNameRawData() {
        return data.name;
    }

    @Override
    public String getCssPropertyTypeRawData() {
        return data.cssPropertyType;
    }

    @Override
    public String getElementTypeRawData() {
        return data.elementType;
    }

    @Override
    public String getGroupRawData() {
        return data.group;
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
}
