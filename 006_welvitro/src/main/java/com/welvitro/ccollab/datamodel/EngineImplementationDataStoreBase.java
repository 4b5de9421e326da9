/*
 * EngineImplementationDataStoreBase loads data objects by class name through the engine's query
 * builder and returns each row as a map from field name to value. Columns are paired with field
 * descriptors by position, and a special maxResults value switches the query to a row count.
 * setEngine must be called first, because queries and the administrator lookup go through the
 * stored engine. The system administrator id is resolved once and then cached for the life of this
 * store.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.query.Query;
import com.welvitro.database.query.QueryVisitorDisplay;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class EngineImplementationDataStoreBase
        implements IEngineImplementationDataStore {
    private static Log log =
            LogFactory.getLog(EngineImplementationDataStoreBase.class);

    /**
     * Read once at class load from a system property; when true, each query and every returned row
     * is logged at info level.
     */
    private static final boolean dumpDebuggingInfo =
            BooleanUtils.toBoolean(System
                    .getProperty("smartbear.datastore.verbose"));

    /**
     * Passes both the engine and this store to the stored procedures, so they share one engine.
     */
    @Override
    public final void setEngine(Engine engine) {
        this.engine = engine;
        getStoredProcedures().setEngine(engine, this);
    }

    public final Engine getEngine() {
        return engine;
    }

    /**
     * Builds the criteria {"id": id} with a limit of 1 and returns the first row's map, or null
     * when nothing matches.
     */
    @Override
    public Map loadById(String clazz, Integer id) {
        Map criteria = new HashMap();
        criteria.put("id", id);

        List datas = queryObjectsSimple(clazz, criteria, 1);
        if ((datas == null) || (datas.size() == 0)) {
            return null;
        } else {
            return (Map) datas.get(0);
        }
    }

    @Override
    public List queryObjectsSimple(String clazz,
                                   Map criteria,
                                   int maxResults) {
        Class<? extends DataObjectBase<?, ?>> javaClass =
                Engine.getDataObjectClass(clazz);
        DataFieldInfo[] fields = Engine.getFields(javaClass);

        Query query = engine.createQuerySimple(javaClass, criteria);

        // This value puts the query in count mode: ordering is cleared, a count is requested and
        // the row limit is lifted, so the caller gets back a single map holding the count under
        // "n".
        if (maxResults == -99999) {
            query.clearOrderBy();
            query.setCountOf(true);
            maxResults = Integer.MAX_VALUE;
        }

        if (dumpDebuggingInfo) {
            ICollaboratorStoredProcedures storedProcedures =
                    getStoredProcedures();
            IDatabaseDialect databaseDialect =
                    storedProcedures.getDatabaseDialect();
            log.info("executing: " +
                             QueryVisitorDisplay.getDebuggingDisplay(databaseDialect,
                                     query));
        }

        List<Object[]> rows = query(maxResults, query);
        if (rows != null) {
            //
            // if counting then we queried for count(n) and should return
            // that in the first field of the first row
            //
            if (query.isCountOf()) {
                // The count is the first column of the first row, wrapped as a one-element list.
                HashMap row = new HashMap();
                row.put("n", rows.get(0)[0]);
                ArrayList results = new ArrayList(1);
                results.add(row);
                return results;
            } else {
                ArrayList<HashMap> results =
                        new ArrayList<HashMap>(rows.size());
                for (Object[] row : rows) {
                    if (dumpDebuggingInfo) {
                        log.info("row: " + Strings.getDebugString(row));
                    }

                    // Iterating from the end pairs row[f] with fields[f].name, so column order
                    // must match Engine.getFields order and a row may not have more columns than
                    // there are fields.
                    HashMap data = new HashMap(row.length * 2);
                    for (int f = row.length; f-- > 0; ) {
                        data.put(fields[f].name, row[f]);
                    }

                    // A missing or non-numeric id is only logged; the map is still added to the
                    // results.
                    if (!(data.get("id") instanceof Number)) {
                        if (data.get("id") == null) {
                            log.error("Object loaded by query has no id.  " +
                                              "Data: " +
                                              Strings.getDebugString(row) +
                                              "  Fields: " +
                                              Strings.getDebugString(fields));
                        } else {
                            log.error("Object loaded by query has bad id " +
                                              "type:  " +
                                              data.get("id")
                                                      .getClass()
                                                      .getName() +
                                              " Data: " +
                                              Strings.getDebugString(row) +
                                              "  Fields: " +
                                              Strings.getDebugString(fields));
                        }
                    }

                    results.add(data);
                }

                return results;
            }
        } else {
            // A null result from query becomes an immutable empty list.
            return Collections.emptyList();
        }
    }

    /**
     * First call uses the configured login: an existing user gives its id; otherwise, if the login
     * is non-empty and Collaborator authentication is off, the user is created and saveAll runs so
     * it has an id; otherwise the smallest stored user id is used. Later config changes are not
     * seen once cached.
     */
    @Override
    public Integer getSystemAdministratorId() {
        if (cacheSystemAdminId == null) {

            String administratorLogin =
                    CollabConfig.instance.getSystemAdministrator();

            User administrator = engine.userByLogin(administratorLogin);
            if (administrator != null) {
                cacheSystemAdminId = administrator.getId();
            } else if (StringUtils.isNotEmpty(administratorLogin)
                    && (!CollabConfig.instance.isCollaboratorAuthentication())) {
                administrator = engine.userCreate(administratorLogin);
                engine.saveAll();

                cacheSystemAdminId = administrator.getId();
            } else {
                cacheSystemAdminId =
                        getStoredProcedures().queryMinId(UserData.class
                                .getName())
                                .intValue();
            }

            log.trace("System administrator ID is being cached as: " +
                              cacheSystemAdminId);
        }

        return cacheSystemAdminId;
    }

    /**
     * Stays null until the first getSystemAdministratorId call.
     */
    private Integer cacheSystemAdminId = null;

    private Engine  engine;

    @Override
    public String getHostGuid() {
        return engine.getSystemGlobals()
                .getServerGuid();
    }

    /**
     * Resolves the class name to its data class before looking up the field descriptor.
     */
    protected final DataFieldInfo getField(String clazz, String fieldName) {
        return Engine.getField(Engine.getDataObjectClass(clazz), fieldName);
    }

    /**
     * Same class-name resolution, returning every field descriptor in the order used for query
     * columns.
     */
    protected final DataFieldInfo[] getFields(String clazz) {
        return Engine.getFields(Engine.getDataObjectClass(clazz));
    }
}
