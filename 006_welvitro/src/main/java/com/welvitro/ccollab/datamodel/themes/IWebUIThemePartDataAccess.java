package com.welvitro.ccollab.datamodel.themes;

/**
 * Raw fields of the value one theme gives one part.
 */
public interface IWebUIThemePartDataAccess {

    /** Id of the part description ({@link IWebUIThemePartInfoDataAccess}). */
    Integer getInfoIdRawData();

    /**
     * There is no setter for the info id, so only the value can change.
     */
    String getValueRawData();

    void setValueRawData(String value);
}
