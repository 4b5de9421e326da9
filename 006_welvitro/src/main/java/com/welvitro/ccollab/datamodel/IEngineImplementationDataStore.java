package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.query.Query;

import java.sql.SQLException;
import java.util.List;

/**
 * Storage of an Engine that keeps the data itself (a database), as opposed to one that forwards
 * to a server.
 */
public interface IEngineImplementationDataStore extends IEngineImplementation {

    void setEngine(Engine engine);

    /**
     * Only stores that keep the data themselves offer stored procedures and a dialect.
     */
    ICollaboratorStoredProcedures getStoredProcedures();

    IDatabaseDialect getDatabaseDialect();

    /** Creates the table of a data class that does not have one yet. */
    void createDataClass(String dataClass, int databaseVersion) throws SQLException;

    /**
     * Also takes the search settings used when the table is made.
     */
    void createDataClass(String dataClass, int databaseVersion, SearchSettings searchSettings) throws SQLException;

    /** Creates the tables, views and indexes of a new store. */
    void initializeDataStore() throws SQLException;

    List<Object[]> query(int maxResults, Query query);

    /**
     * Each result row is an Object[] of column values.
     */
    List<Object[]> querySql(int maxResults, String sqlQuery, Class<?>[] types);

    void setLoggingSqlErrors(boolean loggingErrors);

    void flush();

    /** Ends the work on the store, committing it when successful. */
    void close(boolean successful);

    boolean isValid();
}
