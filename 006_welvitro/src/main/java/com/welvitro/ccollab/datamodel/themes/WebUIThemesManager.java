package com.welvitro.ccollab.datamodel.themes;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUITheme;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemeData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfoData;
import com.welvitro.ccollab.datamodel.themes.dbo.init.BaseThemeInitializer;
import com.welvitro.ccollab.datamodel.themes.dbo.init.WebUIThemesDatabaseInitializer;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.utils.Hashing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps the web UI themes in the database through the engine.
 */
public class WebUIThemesManager implements IWebUIThemesManager {
    private final Engine engine;
    private final DatabaseConnection databaseConnection;

    public WebUIThemesManager(Engine engine, DatabaseConnection databaseConnection) {
        this.engine = engine;
        this.databaseConnection = databaseConnection;
    }

    private boolean hasPartInfos() {
        return engine.getObjectDataCount(WebUIThemePartInfoData.class, engine.getImpl().createMap()) > 0;
    }

    @Override
    public void initBuiltInThemes() {
        // Without a database connection there are no tables to fill.
        if (databaseConnection == null)
            return;
        // Any stored theme row, built in or not, skips seeding, so this only fills an empty table.
        if (engine.getObjectDataCount(WebUIThemeData.class, engine.getImpl().createMap()) > 0)
            return;
        // The third argument is true only when no part info rows are stored yet.
        WebUIThemesDatabaseInitializer.initBuiltInWebUIThemes(engine, databaseConnection, !hasPartInfos(), engine.getLog());
    }

    @Override
    public void restoreBuiltInThemes() {
        if (databaseConnection == null)
            return;
        for (WebUITheme theme : findAll()) {
            if (theme.isBuiltIn())
                theme.delete();
        }
        // Deletions are written out before the built-ins are created again.
        engine.saveAll();
        WebUIThemesDatabaseInitializer.initBuiltInWebUIThemes(engine, databaseConnection, !hasPartInfos(), engine.getLog());
        // Cached objects are purged only after the rebuild, so later reads come from the new rows.
        engine.purgeCaches(true);
    }

    private List<WebUITheme> findAll() {
        List<WebUITheme> result = new ArrayList<WebUITheme>();
        for (WebUITheme theme : Engine.getObjectIterable(engine, WebUIThemeData.class, engine.getImpl().createMap()))
            result.add(theme);
        return result;
    }

    private WebUITheme find(String themeKey) {
        // A null or blank key gives null without a query.
        if (StringUtils.isBlank(themeKey))
            return null;
        // At most one row is read; if keys were ever duplicated, only the first match is used.
        List<WebUITheme> found = engine.queryObjectsSimple(WebUIThemeData.class, Collections.singletonMap("key", themeKey), 1);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public IWebUITheme getTheme(String themeKey) {
        return find(themeKey);
    }

    @Override
    public IWebUITheme getDefaultTheme() {
        WebUITheme theme = find(engine.getSystemGlobals().getDefaultWebUIThemeKey());
        if (theme != null)
            return theme;
        // Fallback when the configured key is missing or unknown: the first built-in theme in
        // iteration order, or null when there is none.
        for (WebUITheme candidate : findAll()) {
            if (candidate.isBuiltIn())
                return candidate;
        }
        return null;
    }

    @Override
    public List<IWebUITheme> enumThemes() {
        return new ArrayList<IWebUITheme>(findAll());
    }

    @Override
    public IWebUITheme createTheme(String title, String description, IWebUITheme copyFrom) {
        WebUIThemeData data = new WebUIThemeData();
        // A fresh GUID key keeps the new theme apart from every existing key, and 'N' keeps
        // restoreBuiltInThemes from deleting it.
        data.key = Hashing.getGuid();
        data.title = title;
        data.description = description == null ? "" : description;
        data.builtin = Engine.CHAR_N;
        // The theme must be a loaded object with an id before its part rows can be written.
        WebUITheme theme = engine.loadEngineObjectById(WebUITheme.class, engine.createHelper(data));
        Map<String, String> values;
        if (copyFrom != null) {
            values = copyFrom.getPartValues();
        } else {
            values = new HashMap<String, String>();
            for (IWebUIThemePartInfoDataAccess info : BaseThemeInitializer.enumThemePartInfo())
                values.put(info.getNameRawData(), BaseThemeInitializer.getPartDefaultValue(info.getNameRawData()));
        }
        theme.setPartValues(values);
        return theme;
    }

    @Override
    public void saveTheme(IWebUITheme theme) {
        // The argument may be a value snapshot, so the stored object is looked up by key and
        // updated. A blank or unknown key throws IllegalArgumentException.
        WebUITheme stored = find(theme.getKey());
        if (stored == null)
            throw new IllegalArgumentException("There is no web UI theme with the key " + theme.getKey());
        stored.setTitle(theme.getTitle());
        stored.setDescription(theme.getDescription());
        // Title and description are saved here; setPartValues saves or creates each part row
        // itself.
        stored.save();
        stored.setPartValues(theme.getPartValues());
    }

    @Override
    public boolean deleteTheme(String themeKey) {
        WebUITheme theme = find(themeKey);
        // False only for a blank or unknown key.
        if (theme == null)
            return false;
        theme.delete();
        return true;
    }
}
