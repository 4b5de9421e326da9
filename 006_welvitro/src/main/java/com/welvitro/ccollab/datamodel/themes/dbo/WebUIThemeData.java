package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * Persisted web UI theme: its GUID key, texts and whether it is built in ('Y' / 'N').
 */
public class WebUIThemeData extends DataObjectBase<WebUITheme, WebUIThemeData> {
    public String key = "";
    public String title = "";
    public String description = "";
    /**
     * New rows are not built in unless set otherwise.
     */
    public Character builtin = Engine.CHAR_N;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Key holds up to 64 characters, enough for the GUID from createTheme.
        validators.put("key", new DataValidator(0, 64, true).setSince(855));
        validators.put("title", new DataValidator(0, 255).setSince(855));
        validators.put("description", new DataValidator(0, 1024).setSince(855));
        // The flag is exactly one character, 'Y' or 'N'.
        validators.put("builtin", new DataValidator(1, 1).setSince(855));
    }
}
