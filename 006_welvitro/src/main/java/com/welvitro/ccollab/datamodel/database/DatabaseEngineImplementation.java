/*
 * Stores engine data in a relational database through one shared connection and its SQL dialect,
 * giving each data class a table named by the dialect and each field description a column. The
 * constructor chooses between transactional and autocommit mode from the dialect's isolation
 * level. flush and close commit or roll back only in transactional mode, and queued command-line
 * triggers run only when that step raises no SQLException; otherwise they are cleared. create,
 * importData and save build row arrays from maps keyed by field name, walking the fields in
 * getFields order, where index 0 is treated as the id column.
 */
package com.welvitro.ccollab.datamodel.database;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineImplementationDataStoreBase;
import com.welvitro.ccollab.datamodel.NotUpdatable;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.ccollab.datamodel.triggers.CommandLineTrigger;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.IHasDatabaseConnection;
import com.welvitro.database.query.Query;
import com.welvitro.database.query.QueryComparison;
import com.welvitro.database.query.QueryConstantInteger;
import com.welvitro.util.commons.ObjectUtils;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;

/**
 * Implements the Engine implementation to use a database backend for all of its
 * data storage.
 *
 */
public class DatabaseEngineImplementation extends EngineImplementationDataStoreBase implements IHasDatabaseConnection {
    private static final boolean USE_PREPARED_STATEMENTS = false;

    /**
     * The single connection used by every operation here; close() closes it, and
     * getDatabaseConnection hands out this same instance.
     */
    private DatabaseConnection db;

    private ICollaboratorStoredProcedures storedProcedures;

    /**
     * Fixed at construction; when false, each statement commits on its own, so flush and close
     * skip commit and rollback.
     */
    private final boolean supportsTransactions;

    public DatabaseEngineImplementation(DatabaseConnection pDb, ICollaboratorStoredProcedures pStoredProcedures) throws SQLException {
        db = pDb;
        storedProcedures = pStoredProcedures;

        int dbTransactionIsolationLevel = pDb.getDialect().getTransactionIsolationLevel();
        // An isolation level of 0 (JDBC's TRANSACTION_NONE) means no transactions; any positive
        // level, for example 2 for READ_COMMITTED, is applied and autocommit is turned off.
        if (dbTransactionIsolationLevel > 0) {
            // supports transactions... use them, else just leave auto commit on and
            // just be less ACID compliant
            supportsTransactions = true;
            db.getConnection().setTransactionIsolation(dbTransactionIsolationLevel);
            // With autocommit off, writes become durable only when flush or close(true) commits
            // them.
            db.getConnection().setAutoCommit(false);
        } else {
            supportsTransactions = false;
            db.getConnection().setAutoCommit(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void close(boolean successful) {
        // Stays true unless both the commit or rollback and db.close finish without a
        // SQLException, so triggers run only after a clean, successful close.
        boolean error = true;
        try {
            try {
                if (supportsTransactions && !db.getConnection().isClosed()) {
                    if (successful) {
                        db.getConnection().commit();
                    } else {
                        db.getConnection().rollback();
                    }
                }
            } finally {
                // The inner finally closes the connection even when commit or rollback throws;
                // that exception then reaches the outer catch and is logged, not rethrown.
                db.close();
            }
            error = false;
        } catch (SQLException e) {
            DatabaseConnection.getLog().warn("closing the JDBC connection", e);
        } finally {
            // close(false) or any SQLException discards the queued triggers. Without transaction
            // support, close(true) still runs them even though nothing was committed here.
            if (!error && successful) {
                CommandLineTrigger.executeAll();
            } else {
                CommandLineTrigger.clearAll();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void flush() {
        boolean error = true;
        try {
            // If the connection is already closed, no commit happens, but triggers still run
            // because error is cleared.
            if (supportsTransactions && !db.getConnection().isClosed()) {
                db.getConnection().commit();
            }

            error = false;
        } catch (SQLException e) {
            DatabaseConnection.getLog().warn("flushing the JDBC connection", e);
        } finally {
            if (!error) {
                CommandLineTrigger.executeAll();
            } else {
                CommandLineTrigger.clearAll();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isValid() {
        Query query = new Query();
        query.appendColumn("activity", "id", Integer.class);
        // The condition 1 = 2 never matches, so the query only checks that the activity table and
        // its id column can be queried, without reading rows.
        query.appendWhereClause(new QueryComparison(new QueryConstantInteger(1, null), new QueryConstantInteger(2, null), QueryComparison.Operator.EQUAL, false));

        try {
            db.query(1, query);
        } catch (SQLException sqle) {
            DatabaseConnection.getLog().info("Database is not valid: " + sqle.getMessage());
            return false;
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void getInfo(Map<String, Object> pMap) {
        pMap.put("type", "Database-backed");

        try {
            pMap.putAll(DatabaseUtils.getHumanReadableConnectionInfo(db.getConnection()));
        } catch (SQLException e) {
            // The "type" entry has already been set, so a failed lookup still leaves it in the map
            // alongside "error".
            pMap.put("error", e.getMessage());
        }
    }

    private void createTable(Set<String> pTables, String pDataClass, int pDatabaseVersion, SearchSettings pSearchSettings) throws SQLException {
        String tableNameRoot = db.getDialect().getNormalizedTableName(pDataClass);
        String tableName = db.getDialect().getNormalizedTableNameForFields(pDataClass);

        List<DataFieldInfo> fields = new ArrayList<DataFieldInfo>();

        // Only fields present at the requested database version become columns.
        for (DataFieldInfo field : getFields(pDataClass)) {
            if (field.isPresentWhen(pDatabaseVersion)) {
                fields.add(field);
            }
        }

        // Passed to db.createTable with the filtered fields; create and save likewise treat index
        // 0 of getFields as the id column.
        int primaryKey = 0;

        if (pTables.contains(tableNameRoot)) {
            // An existing table is dropped before being recreated, so any rows it held are lost.
            db.deleteTable(tableNameRoot);
        }

        db.createTable(tableNameRoot, tableName, fields.toArray(DataFieldInfo.EMPTY_ARRAY), primaryKey, pSearchSettings);
    }

    /** {@inheritDoc} */
    @Override
    public void createDataClass(String pDataClass, int pDatabaseVersion) throws SQLException {
        createDataClass(pDataClass, pDatabaseVersion, null);
    }

    /** {@inheritDoc} */
    @Override
    public void createDataClass(String pDataClass, int pDatabaseVersion, SearchSettings pSearchSettings) throws SQLException {
        Set tables = db.getDialect().getTables(db);
        createTable(tables, pDataClass, pDatabaseVersion, pSearchSettings);
    }

    /** {@inheritDoc} */
    @Override
    public DatabaseConnection getDatabaseConnection() {
        return db;
    }

    /** {@inheritDoc} */
    @Override
    public void initializeDataStore() throws SQLException {
        // The table list is read once, before any table is dropped or created.
        Set tables = db.getDialect().getTables(db);

        Class<?>[] dataClasses = Engine.getAllDataClasses();
        int databaseVersion = 932;

        for (Class<?> clazz : dataClasses) {
            // Every data class returned by Engine.getAllDataClasses gets its table rebuilt, with
            // fields filtered by the fixed version 932.
            createTable(tables, clazz.getName(), databaseVersion, null);
        }
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings("unchecked")
    public Map createMap() {
        return new HashMap();
    }

    /** {@inheritDoc} */
    @Override
    public Map createMap(int pEstimatedSize) {
        return new HashMap(pEstimatedSize);
    }

    /** {@inheritDoc} */
    @Override
    public Map correctMap(Map pMap) {
        // Maps are returned unchanged.
        return pMap;
    }

    /** {@inheritDoc} */
    @Override
    public Integer create(String pClass, Map pData) {
        try {
            String tableNameRoot = db.getDialect().getNormalizedTableName(pClass);
            String tableName = db.getDialect().getNormalizedTableNameForFields(pClass);

            DataFieldInfo[] fields = getFields(pClass);

            // Without an "id" key, the loop below starts at 1 and leaves rowData[0] null. For
            // fields [id, name, title] and data {name: "a"}, rowData becomes [null, "a", null] and
            // insertingWithId is false.
            boolean insertingWithId = pData.containsKey("id");

            Object[] rowData = new Object[fields.length];
            for (int f = insertingWithId ? 0 : 1; f < rowData.length; ++f) {
                rowData[f] = pData.get(fields[f].getName());
            }

            return db.insert(tableNameRoot, tableName, fields, rowData, insertingWithId);
        } catch (SQLException e) {
            // Failures are logged, and the method returns null instead of throwing, so callers
            // must handle a null id.
            DatabaseConnection.getLog().error("Exception executing create: " + pClass + "\n" , e);
        }

        return null;
    }

    @Override
    public void importData(String pClass, List<? extends Map<?, ?>> pData) {
        try {
            String tableNameRoot = db.getDialect().getNormalizedTableName(pClass);
            String tableName = db.getDialect().getNormalizedTableNameForFields(pClass);

            DataFieldInfo[] fields = getFields(pClass);

            // One array per map, all passed to a single insert call; an empty list still reaches
            // db.insert as a zero-row array.
            Object[][] rows = new Object[pData.size()][];
            for (int d = 0; d < rows.length; ++d) {
                Object[] rowData = new Object[fields.length];

                // Unlike create, every field including index 0 is copied from the map.
                for (int f = 0; f < rowData.length; ++f) {
                    Object o = pData.get(d).get(fields[f].getName());

                    o = truncate(fields[f], o);

                    // The default applies both to missing keys and to keys mapped to null; it
                    // comes after truncate, so defaults are not shortened.
                    rowData[f] = ObjectUtils.defaultIfNull(o, fields[f].getDefaultValue());
                }

                rows[d] = rowData;
            }

            db.insert(tableNameRoot, tableName, fields, rows);
        } catch (SQLException e) {
            // As in create, the error is only logged; the caller cannot tell that the import
            // failed.
            DatabaseConnection.getLog().error("Exception executing create: " + pClass + "\n" , e);
        }
    }

    /**
     * Truncates strings so that they can be imported back into the system without throwing.
     *
     * @param pDataFieldInfo The information about the entity encompassing the string.
     * @param pObject        The object with the property
     * @return String possibly truncated.
     */
    private Object truncate(DataFieldInfo pDataFieldInfo, Object pObject) {
        // Only non-null String values of fields with a validator are cut. With max 10,
        // "abcdefghijkl" (12 characters) becomes "abcdefghij".
        if (pObject != null && pDataFieldInfo.getValidator() != null && pDataFieldInfo.getType() == String.class) {
            String s = (String) pObject;
            int max = pDataFieldInfo.getValidator().max;
            if (s.length() > max) {
                pObject = s.substring(0, max);
            }
        }

        return pObject;
    }

    @Override
    public void save(String pClass, Map pData) {
        try {
            String tableNameRoot = db.getDialect().getNormalizedTableName(pClass);
            String tableName = db.getDialect().getNormalizedTableNameForFields(pClass);

            DataFieldInfo[] fields = getFields(pClass);

            // Build the lists of columns and values that should be updated.
            // Some of the fields should never be updated, and some may not be specified
            // in the generated data object, so select what to include dynamically.
            ArrayList<DataFieldInfo> fieldsToUpdate = new ArrayList<DataFieldInfo>();
            ArrayList<Object> values = new ArrayList<Object>();

            // Index 0 is skipped because the id is passed separately as the row selector in the
            // update call below.
            for (int f = 1; f < fields.length; ++f) {
                DataFieldInfo field = fields[f];
                String fieldName = field.getName();

                // Do not update fields where the underlying Java field definition has been tagged
                // with the NotUpdatable annotation.
                if (!shouldSkipFieldUpdate(field)) {
                    // Fields absent from the map keep their stored values; a key present with a
                    // null value is included and writes null.
                    if (pData.containsKey(fieldName)) {
                        fieldsToUpdate.add(field);
                        values.add(pData.get(fieldName));
                    }
                }
            }

            db.update(tableNameRoot, tableName, fieldsToUpdate.toArray(DataFieldInfo.EMPTY_ARRAY), values.toArray(ArrayUtils.EMPTY_OBJECT_ARRAY), (Integer) pData.get("id"));
        } catch (SQLException e) {
            DatabaseConnection.getLog().warn("Exception executing save: " + pClass + "\n" , e);
            // Unlike create and importData, save and delete rethrow the failure wrapped in
            // CollaboratorDatabaseException after logging it.
            throw new CollaboratorDatabaseException("Exception executing save: " + pClass, e);
        }
    }

    @Override
    public void delete(String pClass, Integer pDataSourceId) {
        try {
            String tableNameRoot = db.getDialect().getNormalizedTableName(pClass);
            String tableName = db.getDialect().getNormalizedTableNameForFields(pClass);

            // The row is chosen by id alone.
            db.delete(tableNameRoot, tableName, pDataSourceId);
        } catch (SQLException e) {
            DatabaseConnection.getLog().warn("Exception executing delete: " + pClass + "\n" , e);
            throw new CollaboratorDatabaseException("Exception executing delete: " + pClass, e);
        } 
    }

    @Override
    public ICollaboratorStoredProcedures getStoredProcedures() {
        return storedProcedures;
    }

    @Override
    public IDatabaseDialect getDatabaseDialect(){
    	return db.getDialect();
    }
    
    @Override
    public List<Object[]> query(int maxResults, Query query) {
        try {
            return db.query(maxResults, query);
        } catch (SQLException e) {
            // Returns null after logging, so callers must tell a failed query apart from an empty
            // result list.
            db.logSqlError(e, query);
            return null;
        }
    }
    
    @Override
    public List<Object[]> querySql(int maxResults, String sqlQuery, Class<?>[] types) {
        try {
            return db.querySql(maxResults, sqlQuery, types);
        } catch (SQLException e) {
            // The raw SQL text is logged, since no Query object is available here.
            db.logSqlError(e, sqlQuery, "");
            return null;
        }
    }
    
    @Override
    public void setLoggingSqlErrors(boolean loggingErrors) {
    	// The setting is stored on the shared connection and affects every later call that goes
    	// through it.
    	db.setLoggingSqlErrors(loggingErrors);
    }
    
    /**
     * Return true, if the field should be skipped when saving. This is done via a setting on the
     * Java object indicating the field should not be updated.
     *
     * @param pFieldInfo The data field information. 
     * @return Returns true if the field's value should not be updated, otherwise false (then the
     *         field is updated).
     */
    private boolean shouldSkipFieldUpdate(DataFieldInfo pFieldInfo) {
        // isAnnotationPresent sees NotUpdatable only if that annotation is retained at runtime.
        Field field = pFieldInfo.getField(); // Get the Java field definition, so the annotations can be checked

        return (field.isAnnotationPresent(NotUpdatable.class));
    }
}
