package com.welvitro.ccollab.database;

import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.database.QueryExecutionMonitor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Builds the engine implementation for one kind of database over a JDBC connection.
 */
public interface IDatabaseEngineImplementationFactory {

    /**
     * Each implementation pairs a dialect over dbConnection with its stored procedures.
     */
    DatabaseEngineImplementation createImpl(Connection dbConnection, QueryExecutionMonitor monitor) throws SQLException;
}
