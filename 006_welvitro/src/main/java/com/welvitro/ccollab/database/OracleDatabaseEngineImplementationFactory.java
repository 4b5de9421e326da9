package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.database.search.OracleSearchHelper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DatabaseDialectOracle;
import com.welvitro.database.QueryExecutionMonitor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Creates the Oracle engine implementation; its stored procedures search through the Oracle
 * search helper, which can use Oracle Text.
 */
public class OracleDatabaseEngineImplementationFactory implements IDatabaseEngineImplementationFactory {
    @Override
    public DatabaseEngineImplementation createImpl(final Connection dbConnection, final QueryExecutionMonitor monitor) throws SQLException {
        DatabaseConnection db = new DatabaseConnection(new DatabaseDialectOracle(dbConnection), dbConnection, monitor);
        // An anonymous subclass of the shared base that overrides a single factory method.
        return new DatabaseEngineImplementation(db, new AbstractCollaboratorStoredProcedures(db) {
            @Override
            protected ISearchHelper createSearchHelper(Engine engine, IEngineImplementationDataStore dataStore) {
                // Only the search helper differs from the shared procedures: searches go through
                // OracleSearchHelper, given the engine and its data store.
                return new OracleSearchHelper(engine, dataStore);
            }
        });
    }
}
