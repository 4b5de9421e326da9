package com.welvitro.ccollab.datamodel.search;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.converters.DatabaseConverter11;
import com.welvitro.ccollab.datamodel.DataModelNotSupportedException;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IOracleDatabaseDialect;

import java.sql.SQLException;
import java.util.Map;

/**
 * Keeps the search settings in the "System" metadata category and, on Oracle, keeps the Oracle
 * Text indexes of the searchable columns in line with them.
 */
public class SearchManager implements ISearchManager {

    /**
     * The sync type and interval are stored as enum constant names. Renaming a constant makes
     * valueOf throw when settings stored earlier are read.
     */
    private static final String CATEGORY = "System";
    private static final String USE_ORACLE_TEXT = "search-use-oracle-text";
    private static final String CTX_SYNC_TYPE = "search-ctx-sync-type";
    private static final String CTX_SYNC_INTERVAL = "search-ctx-sync-interval";

    private final Engine engine;
    private final DatabaseConnection db;

    public SearchManager(Engine engine, DatabaseConnection db) {
        this.engine = engine;
        this.db = db;
    }

    public static SearchSettings getDefaultSearchSettings() {
        return new SearchSettings();
    }

    /**
     * Declares the keys the settings are stored under: a Y/N character and two constant names.
     */
    public static void createSystemMetaData(Engine engine) {
        engine.metaDataDescriptionCreate(CATEGORY, USE_ORACLE_TEXT, MetaDataDescription.Type.CHARACTER, null);
        engine.metaDataDescriptionCreate(CATEGORY, CTX_SYNC_TYPE, MetaDataDescription.Type.STRING, null);
        engine.metaDataDescriptionCreate(CATEGORY, CTX_SYNC_INTERVAL, MetaDataDescription.Type.STRING, null);
    }

    @Override
    public SearchSettings getSearchSettings() {
        MetaDataObject globals = MetaDataObject.createFromCategory(engine, CATEGORY, null);
        SearchSettings defaults = getDefaultSearchSettings();
        // Any stored value but 'Y', including none, reads as Oracle Text off.
        return new SearchSettings(globals.getChar(USE_ORACLE_TEXT) == 'Y',
                CtxIndexSyncType.valueOf(globals.getString(CTX_SYNC_TYPE, defaults.getSyncType().name())),
                CtxIndexSyncInterval.valueOf(globals.getString(CTX_SYNC_INTERVAL, defaults.getSyncInterval().name())));
    }

    @Override
    public void applySearchSettings(SearchSettings settings) {
        if (settings.useOracleText()) {
            IOracleDatabaseDialect oracle = getOracleDialect();
            if (oracle == null) {
                throw new DataModelNotSupportedException("Oracle Text search needs an Oracle database");
            }
            // The preferences are created once, before any index that uses them.
            if (!oracle.checkCtxPreferences(db)) {
                oracle.createCtxIndexPreferences(db);
            }
            // Memory is left empty so the clause has no MEMORY part, e.g. SYNC (EVERY
            // "SYSDATE+1/24").
            String syncClause = settings.getSyncType().getSyncClause(settings.getSyncInterval(), "");
            // Existing indexes only get their SYNC clause changed and missing ones are created, so
            // applying the same settings again leaves the indexes as they are.
            for (Map.Entry<String, String> column : DatabaseConverter11.COLUMNS_TO_CTX_INDEX_V11) {
                if (oracle.isCtxIndexExists(db, column.getKey(), column.getValue())) {
                    execute(oracle.getSqlAlterCtxIndexSync(column.getKey(), column.getValue(), syncClause));
                } else {
                    execute(oracle.getSqlAddCtxIndex(column.getKey(), column.getValue(), syncClause));
                }
            }
        } else {
            // This stores the switch as off with the old sync values. store below then overwrites
            // them with the given ones.
            disableOracleCtxIndices();
        }
        // Reached only when every index statement succeeded. A failing statement throws and leaves
        // the stored settings as they were. Indexes already changed stay changed, since Oracle
        // commits DDL at once.
        store(settings);
    }

    @Override
    public boolean isOracleTextSearchAvailable() {
        IOracleDatabaseDialect oracle = getOracleDialect();
        // The cheap checks run first: the dialect, then the stored switch. Only then are the
        // indexes looked up in the database.
        return oracle != null && getSearchSettings().useOracleText() && oracle.checkCtxIndices(db);
    }

    @Override
    public void disableOracleCtxIndices() {
        // On other databases there is nothing to drop, but the switch is still stored as off.
        IOracleDatabaseDialect oracle = getOracleDialect();
        if (oracle != null) {
            for (Map.Entry<String, String> column : DatabaseConverter11.COLUMNS_TO_CTX_INDEX_V11) {
                if (oracle.isCtxIndexExists(db, column.getKey(), column.getValue())) {
                    execute("DROP INDEX " + oracle.getCtxIndexName(column.getKey(), column.getValue()));
                }
            }
        }
        SearchSettings current = getSearchSettings();
        // Keeps the stored sync type and interval, so switching Oracle Text back on reuses them.
        store(new SearchSettings(false, current.getSyncType(), current.getSyncInterval()));
    }

    private IOracleDatabaseDialect getOracleDialect() {
        // Null on every database but Oracle.
        return db.getDialect() instanceof IOracleDatabaseDialect ? (IOracleDatabaseDialect) db.getDialect() : null;
    }

    private void execute(String sql) {
        try {
            db.executeStatement(sql);
        } catch (SQLException e) {
            // Unchecked, so the first failing statement ends the whole apply or disable.
            throw new CollaboratorDatabaseException("Could not change the Oracle Text indexes", e);
        }
    }

    private void store(SearchSettings settings) {
        MetaDataObject globals = MetaDataObject.createFromCategory(engine, CATEGORY, null);
        globals.setChar(USE_ORACLE_TEXT, settings.useOracleText() ? 'Y' : 'N');
        globals.setString(CTX_SYNC_TYPE, settings.getSyncType().name());
        globals.setString(CTX_SYNC_INTERVAL, settings.getSyncInterval().name());
        globals.save(true);
    }
}
