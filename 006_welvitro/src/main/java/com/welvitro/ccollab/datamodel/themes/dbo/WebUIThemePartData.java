package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * Persisted value of one part (infoId) in one theme (themeId).
 */
public class WebUIThemePartData extends DataObjectBase<WebUIThemePart, WebUIThemePartData> {
    public Integer infoId = 0;
    public Integer themeId = 0;
    /**
     * Defaults to -1, the one value below zero that its validator admits.
     */
    public Integer linkedInfoId = -1;
    public String value = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Both ids are indexed foreign keys: infoId to a part description, themeId to a theme.
        validators.put("infoId", DataValidator.getIndexedId().setForeignKey(WebUIThemePartInfoData.class, false).setSince(855));
        validators.put("themeId", DataValidator.getIndexedId().setForeignKey(WebUIThemeData.class, false).setSince(855));
        validators.put("linkedInfoId", new DataValidator(-1, Integer.MAX_VALUE).setSince(855));
        // The minimum of 0 admits the empty default value.
        validators.put("value", new DataValidator(0, 255).setSince(855));
    }
}
