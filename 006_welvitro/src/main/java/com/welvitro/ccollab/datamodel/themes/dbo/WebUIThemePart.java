package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;

/**
 * The stored value one theme gives one part.
 */
public class WebUIThemePart extends EngineObjectBase<WebUIThemePart, WebUIThemePartData> {

    public WebUIThemePart(Engine engine, WebUIThemePartData data) {
        super(engine, data);
    }

    /**
     * Package-private, so only code in this package reads or changes a stored part value.
     */
    Integer getInfoId() {
        return data.infoId;
    }

    String getValue() {
        return data.value;
    }

    void setValue(String value) {
        data.value = value;
    }
}
