package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * Persisted description of a theme part: its unique name, the element type and CSS property it
 * styles, its editor group and texts.
 */
public class WebUIThemePartInfoData extends DataObjectBase<WebUIThemePartInfo, WebUIThemePartInfoData> {
    public String cssPropertyType = "";
    public String elementType = "";
    public String group = "";
    public String name = "";
    public String title = "";
    public String description = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("cssPropertyType", new DataValidator(0, 64).setSince(855));
        // elementType and group admit at most 8 characters, far fewer than the other texts.
        validators.put("elementType", new DataValidator(0, 8).setSince(855));
        validators.put("group", new DataValidator(0, 8).setSince(855));
        // The only field with a minimum of 1, so an empty name fails validation; names must be
        // unique.
        validators.put("name", new DataValidator(1, 255, true).setSince(855));
        validators.put("title", new DataValidator(0, 255).setSince(855));
        validators.put("description", new DataValidator(0, 1024).setSince(855));
    }
}
