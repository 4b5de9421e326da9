package com.welvitro.ccollab.database;

import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DatabaseDialectHypersonic;
import com.welvitro.database.QueryExecutionMonitor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Creates the engine implementation for the embedded HSQLDB database, with the shared stored
 * procedures.
 */
public class HypersonicDatabaseEngineImplementationFactory implements IDatabaseEngineImplementationFactory {
    @Override
    public DatabaseEngineImplementation createImpl(final Connection dbConnection, final QueryExecutionMonitor monitor) throws SQLException {
        DatabaseConnection db = new DatabaseConnection(new DatabaseDialectHypersonic(dbConnection), dbConnection, monitor);
        // The empty anonymous subclass takes every stored procedure from the abstract base; the
        // dialect and the procedures share one DatabaseConnection.
        return new DatabaseEngineImplementation(db, new AbstractCollaboratorStoredProcedures(db) {
        });
    }
}
