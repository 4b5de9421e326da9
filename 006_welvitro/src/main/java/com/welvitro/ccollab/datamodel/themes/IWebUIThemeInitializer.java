package com.welvitro.ccollab.datamodel.themes;

import java.util.Collection;

/**
 * Supplies a built-in theme: its record and the value of each of its parts.
 */
public interface IWebUIThemeInitializer {

    IWebUIThemeDataAccess getThemeData();

    /**
     * One entry per part value, each tied to its part description through getInfoIdRawData.
     */
    Collection<IWebUIThemePartDataAccess> enumThemePartData();
}
