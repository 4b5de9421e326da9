package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;

/**
 * The stored description of a theme part.
 */
public class WebUIThemePartInfo extends EngineObjectBase<WebUIThemePartInfo, WebUIThemePartInfoData> {

    public WebUIThemePartInfo(Engine engine, WebUIThemePartInfoData data) {
        super(engine, data);
    }

    /**
     * The name is the part's unique key and has no setter here.
     */
    public String getName() {
        return data.name;
    }
}
