package com.welvitro.ccollab.datamodel.themes.dbo;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.themes.IWebUIButtonParts;
import com.welvitro.ccollab.datamodel.themes.IWebUIChatParts;
import com.welvitro.ccollab.datamodel.themes.IWebUIControlParts;
import com.welvitro.ccollab.datamodel.themes.IWebUIGridParts;
import com.welvitro.ccollab.datamodel.themes.IWebUIHighlightingParts;
import com.welvitro.ccollab.datamodel.themes.IWebUILinkParts;
import com.welvitro.ccollab.datamodel.themes.IWebUIPhaseDiagramParts;
import com.welvitro.ccollab.datamodel.themes.IWebUISectionParts;
import com.welvitro.ccollab.datamodel.themes.IWebUISystemParts;
import com.welvitro.ccollab.datamodel.themes.IWebUIToolbarParts;
import com.welvitro.ccollab.datamodel.themes.IWebUIWindowParts;
import com.welvitro.ccollab.datamodel.themes.IWebUITheme;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemePartInfoDataAccess;
import com.welvitro.ccollab.datamodel.themes.WebUIThemeValues;
import com.welvitro.ccollab.datamodel.themes.dbo.init.BaseThemeInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stored web UI theme. Parts the theme has no stored value for take the declared default.
 */
public class WebUITheme extends EngineObjectBase<WebUITheme, WebUIThemeData> implements IWebUITheme {

    public WebUITheme(Engine engine, WebUIThemeData data) {
        super(engine, data);
    }

    @Override
    public String getKey() {
        return data.key;
    }

    @Override
    public String getTitle() {
        return data.title;
    }

    public void setTitle(String title) {
        data.title = title;
    }

    @Override
    public String getDescription() {
        return data.description;
    }

    public void setDescription(String description) {
        data.description = description;
    }

    @Override
    public boolean isBuiltIn() {
        // Only exactly 'Y' counts as built in; null or any other character does not.
        return Engine.CHAR_Y.equals(data.builtin);
    }

    private List<WebUIThemePart> getParts() {
        return getEngine().queryObjectsSimple(WebUIThemePartData.class, Collections.singletonMap("themeId", getId()), 0);
    }

    /** Stored part info id by part name. */
    private Map<String, Integer> getPartInfoIds() {
        Map<String, Integer> ids = new HashMap<String, Integer>();
        // Maps each stored part info name to its id; if two infos share a name, the later one
        // wins.
        for (WebUIThemePartInfo info : Engine.getObjectIterable(getEngine(), WebUIThemePartInfoData.class, getEngine().getImpl().createMap()))
            ids.put(info.getName(), info.getId());
        return ids;
    }

    @Override
    public Map<String, String> getPartValues() {
        // Declared defaults come first so every declared part has a value even without a stored
        // row, and stored rows then override them. Example: declared parts A and B with one stored
        // row B = "x" give {A: default of A, B: "x"}.
        Map<String, String> values = new HashMap<String, String>();
        for (IWebUIThemePartInfoDataAccess info : BaseThemeInitializer.enumThemePartInfo())
            values.put(info.getNameRawData(), BaseThemeInitializer.getPartDefaultValue(info.getNameRawData()));
        Map<Integer, String> names = new HashMap<Integer, String>();
        for (Map.Entry<String, Integer> e : getPartInfoIds().entrySet())
            names.put(e.getValue(), e.getKey());
        for (WebUIThemePart part : getParts()) {
            String name = names.get(part.getInfoId());
            // Rows whose info id has no stored part info are skipped.
            if (name != null)
                values.put(name, part.getValue());
        }
        return values;
    }

    /** Stores the given part values; parts without a stored row get one. Unknown names are skipped. */
    public void setPartValues(Map<String, String> values) {
        // Only parts named in the given map are touched; parts left out keep their stored rows,
        // and no row is ever deleted here.
        Map<String, Integer> infoIds = getPartInfoIds();
        Map<Integer, WebUIThemePart> existing = new HashMap<Integer, WebUIThemePart>();
        for (WebUIThemePart part : getParts())
            existing.put(part.getInfoId(), part);
        for (Map.Entry<String, String> e : values.entrySet()) {
            Integer infoId = infoIds.get(e.getKey());
            if (infoId == null)
                continue;
            WebUIThemePart part = existing.get(infoId);
            if (part == null) {
                WebUIThemePartData partData = new WebUIThemePartData();
                partData.infoId = infoId;
                partData.themeId = getId();
                partData.value = e.getValue();
                getEngine().createHelper(partData);
            } else if (!String.valueOf(e.getValue()).equals(part.getValue())) {
                part.setValue(e.getValue());
                part.save();
            }
        }
    }

    @Override
    public IWebUITheme getRpcThis() {
        // Every call builds a full snapshot, so each part-group getter below reruns the part and
        // part info queries.
        return new WebUIThemeValues(getKey(), getTitle(), getDescription(), isBuiltIn(), getPartValues());
    }

    @Override
    public IWebUIWindowParts getWindowParts() {
        return getRpcThis().getWindowParts();
    }

    @Override
    public IWebUIControlParts getControlParts() {
        return getRpcThis().getControlParts();
    }

    @Override
    public IWebUISectionParts getSectionParts() {
        return getRpcThis().getSectionParts();
    }

    @Override
    public IWebUIChatParts getChatParts() {
        return getRpcThis().getChatParts();
    }

    @Override
    public IWebUILinkParts getLinkParts() {
        return getRpcThis().getLinkParts();
    }

    @Override
    public IWebUIButtonParts getButtonParts() {
        return getRpcThis().getButtonParts();
    }

    @Override
    public IWebUIGridParts getGridParts() {
        return getRpcThis().getGridParts();
    }

    @Override
    public IWebUISystemParts getSystemParts() {
        return getRpcThis().getSystemParts();
    }

    @Override
    public IWebUIPhaseDiagramParts getPhaseDiagramParts() {
        return getRpcThis().getPhaseDiagramParts();
    }

    @Override
    public IWebUIToolbarParts getToolbarParts() {
        return getRpcThis().getToolbarParts();
    }

    @Override
    public IWebUIHighlightingParts getHighlightingParts() {
        return getRpcThis().getHighlightingParts();
    }

    @Override
    protected void deleteParts() {
        // Removes every part row of this theme, so none is left pointing at its id.
        for (WebUIThemePart part : getParts())
            part.delete();
    }
}
