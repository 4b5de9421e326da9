package com.welvitro.ccollab.database;

import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DatabaseDialectMySQL;
import com.welvitro.database.QueryExecutionMonitor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Creates the MySQL engine implementation; the dialect and the stored procedures share one
 * DatabaseConnection.
 */
public class MySQLDatabaseEngineImplementationFactory implements IDatabaseEngineImplementationFactory {
    @Override
    public DatabaseEngineImplementation createImpl(final Connection dbConnection, final QueryExecutionMonitor monitor) throws SQLException {
        DatabaseConnection db = new DatabaseConnection(new DatabaseDialectMySQL(dbConnection), dbConnection, monitor);
        // MySQL gets its own stored procedures class; the other engines here use an anonymous
        // subclass of the shared base.
        return new DatabaseEngineImplementation(db, new MySQLCollaboratorStoredProcedures(db));
    }
}
