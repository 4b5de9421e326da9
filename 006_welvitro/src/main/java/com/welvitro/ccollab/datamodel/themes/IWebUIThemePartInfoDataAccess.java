package com.welvitro.ccollab.datamodel.themes;

/**
 * Raw fields of the description of a theme part: its name, the element and CSS property it
 * styles, and the texts shown in the theme editor.
 */
public interface IWebUIThemePartInfoDataAccess {

    Integer getId();

    String getNameRawData();

    String getCssPropertyTypeRawData();

    String getElementTypeRawData();

    String getGroupRawData();

    String getTitleRawData();

    /**
     * Only the editor texts have setters; name, CSS property, element type and group stay as
     * stored.
     */
    void setTitleRawData(String title);

    String getDescriptionRawData();

    void setDescriptionRawData(String description);
}
