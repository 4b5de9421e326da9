package com.welvitro.database;

/**
 * Something that works over a database connection and hands it out.
 */
public interface IHasDatabaseConnection {

    /**
     * Returns the connection this object runs its SQL over.
     */
    DatabaseConnection getDatabaseConnection();
}
