/*
 * Builds a MariaDB-backed engine implementation by wrapping the JDBC connection with the MariaDB
 * dialect and the query monitor, then pairing it with the MariaDB stored procedures.
 */
package com.welvitro.ccollab.database;

import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DatabaseDialectMariaDB;
import com.welvitro.database.QueryExecutionMonitor;

import java.sql.Connection;
import java.sql.SQLException;

public class MariaDBDatabaseEngineImplementationFactory implements IDatabaseEngineImplementationFactory {
    @Override
    public DatabaseEngineImplementation createImpl(final Connection dbConnection, final QueryExecutionMonitor monitor) throws SQLException {
        DatabaseConnection db = new DatabaseConnection(new DatabaseDialectMariaDB(dbConnection), dbConnection, monitor);
        // The stored procedures get the same DatabaseConnection instance, so both share one
        // dialect and one monitor.
        return new DatabaseEngineImplementation(db, new MariaDBCollaboratorStoredProcedures(db));
    }
}
