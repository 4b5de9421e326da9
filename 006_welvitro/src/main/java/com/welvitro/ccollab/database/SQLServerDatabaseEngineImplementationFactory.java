package com.welvitro.ccollab.database;

import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DatabaseDialectSQLServer;
import com.welvitro.database.QueryExecutionMonitor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Creates the SQL Server engine implementation, with the shared stored procedures.
 */
public class SQLServerDatabaseEngineImplementationFactory implements IDatabaseEngineImplementationFactory {
    @Override
    public DatabaseEngineImplementation createImpl(final Connection dbConnection, final QueryExecutionMonitor monitor) throws SQLException {
        DatabaseConnection db = new DatabaseConnection(new DatabaseDialectSQLServer(dbConnection), dbConnection, monitor);
        // An empty anonymous subclass: SQL Server uses the shared stored procedures unchanged,
        // over the same DatabaseConnection as the dialect.
        return new DatabaseEngineImplementation(db, new AbstractCollaboratorStoredProcedures(db) {
        });
    }
}
