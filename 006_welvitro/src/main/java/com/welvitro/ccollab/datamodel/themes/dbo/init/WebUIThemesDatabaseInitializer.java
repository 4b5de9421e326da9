/*
 * Seeds the built-in web UI themes into the database by building dialect-specific INSERT
 * statements. initBuiltInWebUIThemes first fills a static map from each part-info id supplied by
 * BaseThemeInitializer to the id the database holds for that row. It fills the map either by
 * inserting every part-info row and keeping the generated ids, or, when those rows already exist,
 * by matching stored rows to supplied ones by name. It then inserts one theme row per initializer
 * from BuiltInWebUIThemesRepository and one part row per theme part, translating each part's info
 * id through the map. Failures are logged as fatal and rethrown as CollaboratorDatabaseException.
 */
package com.welvitro.ccollab.datamodel.themes.dbo.init;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementation;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemeDataAccess;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemeInitializer;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemePartDataAccess;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemePartInfoDataAccess;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfo;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfoData;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

public class WebUIThemesDatabaseInitializer {

    /**
     * Logical table names; every statement below passes them through the dialect's
     * getNormalizedTableName rather than using them directly.
     */
    public static final String WEB_UI_THEME_NAME = "WebUITheme";

    public static final String WEB_UI_THEME_PART_NAME = "WebUIThemePart";

    public static final String WEB_UI_THEME_PART_INFO_NAME = "WebUIThemePartInfo";

    /**
     * Map that associates part info's ids with its real ids in SQL table
     */
    private static Map<Integer, Integer> partInfoIdToRealId;

    /**
     * Lets the dialect render a Java string as a SQL literal, so quoting follows the target
     * database; every text value in the INSERTs goes through here.
     */
    private static String getString(IDatabaseDialect dialect, String strValue) {
        return dialect.getStringConstant(strValue);
    }

    private static String getInteger(IDatabaseDialect dialect, int intValue) {
        return dialect.getIntegerConstant(intValue);
    }

    /**
     * Booleans are stored as a one-character string literal, so true is written as the dialect's
     * literal for Engine.CHAR_Y and false as that for Engine.CHAR_N.
     */
    private static String getBoolChar(IDatabaseDialect dialect, boolean boolValue) {
        Character result = boolValue ? Engine.CHAR_Y : Engine.CHAR_N;
        return dialect.getStringConstant(result);
    }

    /**
     * Inserts one part-info row per entry from BaseThemeInitializer.enumThemePartInfo and maps
     * each entry's supplied id to the id returned by executeInsertStatement. The id column is left
     * out of the column list so that the database assigns it. The first failing insert stops the
     * loop, and the map then holds only the ids gathered before it.
     */
    private static void fillPartInfoTable(DatabaseConnection connection, Log log) {
        IDatabaseDialect dialect = connection.getDialect();

        // Table and column names are normalized once, before the loop, so each iteration only
        // builds the VALUES part.
        final String uiThemePartInfoTable = dialect.getNormalizedTableName(WEB_UI_THEME_PART_INFO_NAME);
        final String uiThemePartInfoTable_field_id = dialect.getNormalizedFieldName(uiThemePartInfoTable, "id");
        final String uiThemePartInfoTable_field_CssPropertyType =
                dialect.getNormalizedFieldName(uiThemePartInfoTable, "cssPropertyType");
        final String uiThemePartInfoTable_field_ElementType =
                dialect.getNormalizedFieldName(uiThemePartInfoTable, "elementType");
        final String uiThemePartInfoTable_field_group =
                dialect.getNormalizedFieldName(uiThemePartInfoTable, "group");
        final String uiThemePartInfoTable_field_name =
                dialect.getNormalizedFieldName(uiThemePartInfoTable, "name");
        final String uiThemePartInfoTable_field_title =
                dialect.getNormalizedFieldName(uiThemePartInfoTable, "title");
        final String uiThemePartInfoTable_field_description =
                dialect.getNormalizedFieldName(uiThemePartInfoTable, "description");

        Collection<IWebUIThemePartInfoDataAccess> partInfoDataList = BaseThemeInitializer.enumThemePartInfo();

        // The map is recreated on every call, replacing whatever an earlier call left, and is
        // presized to the number of entries.
        partInfoIdToRealId = new HashMap<Integer, Integer>(partInfoDataList.size());
        for (IWebUIThemePartInfoDataAccess partInfo : partInfoDataList) {
            String createPartInfoSqlQuery =
                    "INSERT INTO " + uiThemePartInfoTable + " (" +
                            uiThemePartInfoTable_field_CssPropertyType + "," + uiThemePartInfoTable_field_ElementType + "," +
                            uiThemePartInfoTable_field_group + "," + uiThemePartInfoTable_field_name + "," +
                            uiThemePartInfoTable_field_title + "," + uiThemePartInfoTable_field_description +
                            ") VALUES (" +
                            getString(dialect, partInfo.getCssPropertyTypeRawData()) + "," +
                            getString(dialect, partInfo.getElementTypeRawData()) + "," +
                            getString(dialect, partInfo.getGroupRawData()) + "," +
                            getString(dialect, partInfo.getNameRawData()) + "," +
                            getString(dialect, partInfo.getTitleRawData()) + "," +
                            getString(dialect, partInfo.getDescriptionRawData()) +
                            ")";

            try {
                int partInfoId =
                        connection.executeInsertStatement(uiThemePartInfoTable, uiThemePartInfoTable_field_id,
                                createPartInfoSqlQuery, false);
                // For example, an entry supplied with id 3 that the database stores as 41 adds 3
                // -> 41; theme parts that refer to info id 3 are later written with 41.
                partInfoIdToRealId.put(partInfo.getId(), partInfoId);
            } catch (Exception e) {
                // The exception is logged and then wrapped, so callers see
                // CollaboratorDatabaseException whatever the underlying cause.
                log.fatal(e);
                throw new CollaboratorDatabaseException(e);
            }
        }
    }

    /**
     * Rebuilds the id map when the part-info rows already exist. It indexes the supplied entries
     * by name, then walks the WebUIThemePartInfo objects the engine returns and pairs the supplied
     * id with the stored id for each name. Names are the join key, and if two supplied entries
     * share a name, the later one wins in initNameToId.
     */
    private static void mapPartInfoIdToRealId(Engine engine) {
        Collection<IWebUIThemePartInfoDataAccess> partInfoDataList = BaseThemeInitializer.enumThemePartInfo();

        Map<String, Integer> initNameToId = new HashMap<String, Integer>(partInfoDataList.size());

        for (IWebUIThemePartInfoDataAccess initPartInfo : partInfoDataList) {
            initNameToId.put(initPartInfo.getNameRawData(), initPartInfo.getId());
        }

        partInfoIdToRealId = new HashMap<Integer, Integer>(partInfoDataList.size());

        IEngineImplementation engineImpl = engine.getImpl();
        Iterable<WebUIThemePartInfo> partInfoIterator =
                Engine.getObjectIterable(engine,
                        WebUIThemePartInfoData.class, engineImpl.createMap());

        for (WebUIThemePartInfo dbPartInfo : partInfoIterator) {
            // A stored row whose name matches no supplied entry gets null from initNameToId.get,
            // and that null is used as the map key unchanged.
            partInfoIdToRealId.put(initNameToId.get(dbPartInfo.getName()), dbPartInfo.getId());
        }
    }

    /**
     * initPartInfoTable chooses how the id map is built: true inserts fresh part-info rows, false
     * reads back the rows already present. In both cases the map must be complete before the theme
     * loop, because every part's info id is looked up in it.
     */
    public static void initBuiltInWebUIThemes(Engine engine, DatabaseConnection connection,
                                                      boolean initPartInfoTable, Log log) {
        if (initPartInfoTable) {
            fillPartInfoTable(connection, log);
        } else {
            mapPartInfoIdToRealId(engine);
        }

        IDatabaseDialect dialect = connection.getDialect();

        final String uiThemeTable = dialect.getNormalizedTableName(WEB_UI_THEME_NAME);
        final String uiThemeTable_field_id = dialect.getNormalizedFieldName(uiThemeTable, "id");
        // The theme key is written to the column named "key".
        final String uiThemeTable_field_SchemaGuid = dialect.getNormalizedFieldName(uiThemeTable, "key");
        final String uiThemeTable_field_title = dialect.getNormalizedFieldName(uiThemeTable, "title");
        final String uiThemeTable_field_description = dialect.getNormalizedFieldName(uiThemeTable, "description");
        final String uiThemeTable_field_builtin = dialect.getNormalizedFieldName(uiThemeTable, "builtin");

        final String uiThemePartTable = dialect.getNormalizedTableName(WEB_UI_THEME_PART_NAME);
        final String uiThemePartTable_field_id = dialect.getNormalizedFieldName(uiThemePartTable, "id");
        final String uiThemePartTable_field_info_id = dialect.getNormalizedFieldName(uiThemePartTable, "infoId");
        final String uiThemePartTable_field_theme_id = dialect.getNormalizedFieldName(uiThemePartTable, "themeId");
        final String uiThemePartTable_field_linked_info_id =
                dialect.getNormalizedFieldName(uiThemePartTable, "linkedInfoId");
        final String uiThemePartTable_field_value = dialect.getNormalizedFieldName(uiThemePartTable, "value");

        // One try covers the whole theme loop, so the first failing insert aborts all remaining
        // themes and parts; rows inserted before it are left in place by this code.
        try {
            Collection<IWebUIThemeInitializer> themeInitializers =
                    BuiltInWebUIThemesRepository.getInstance().enumThemeInitializers();

            for (IWebUIThemeInitializer themeInitializer : themeInitializers) {
                IWebUIThemeDataAccess themeData = themeInitializer.getThemeData();

                String createThemeSqlQuery =
                        "INSERT INTO " + uiThemeTable + " (" +
                                uiThemeTable_field_SchemaGuid + "," + uiThemeTable_field_title + "," +
                                uiThemeTable_field_description + "," + uiThemeTable_field_builtin + ") VALUES (" +
                                getString(dialect, themeData.getThemeKeyRawData()) + "," +
                                getString(dialect, themeData.getTitleRawData()) + "," +
                                getString(dialect, themeData.getDescriptionRawData()) + "," +
                                getBoolChar(dialect, themeData.isBuiltInRawData()) +
                                ")";

                // The generated theme id is kept because each of this theme's part rows refers to
                // it in the themeId column.
                int themeId = connection.executeInsertStatement(uiThemeTable, uiThemeTable_field_id,
                        createThemeSqlQuery, false);

                Collection<IWebUIThemePartDataAccess> themeParts = themeInitializer.enumThemePartData();
                for (IWebUIThemePartDataAccess partDataAccess : themeParts) {
                    Integer tempInfoId = partDataAccess.getInfoIdRawData();
                    // When assertions are disabled, an info id missing from the map makes
                    // realInfoId null; unboxing it for getInteger throws NullPointerException,
                    // which the outer catch rethrows as CollaboratorDatabaseException.
                    assert (partInfoIdToRealId.containsKey(tempInfoId));
                    Integer realInfoId = partInfoIdToRealId.get(tempInfoId);
                    // Every built-in part is written with linkedInfoId -1; no linked info id is
                    // taken from the part data.
                    Integer realLinkedInfoId = -1;

                    String createThemePartSqlQuery =
                            "INSERT INTO " + uiThemePartTable + " (" +
                                    uiThemePartTable_field_info_id + "," + uiThemePartTable_field_theme_id +
                                    "," + uiThemePartTable_field_linked_info_id + "," +
                                    uiThemePartTable_field_value + ") VALUES (" +
                                    getInteger(dialect, realInfoId) + "," + getInteger(dialect, themeId) +
                                    "," + getInteger(dialect, realLinkedInfoId) + "," +
                                    getString(dialect, partDataAccess.getValueRawData()) + ")";

                    // The generated part id is not needed afterwards, so the return value is
                    // ignored.
                    connection.executeInsertStatement(uiThemePartTable, uiThemePartTable_field_id,
                            createThemePartSqlQuery, false);
                }
            }
        } catch (Exception e) {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }
}
