package com.welvitro.database;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;

import java.util.Set;

/**
 * The Oracle dialect's handling of Oracle Text (CTX) indexes, which serve the text searches.
 */
public interface IOracleDatabaseDialect extends IDatabaseDialect {

    /**
     * The getSql methods only build SQL text; the caller runs it.
     */
    String getSqlAddCtxIndex(String rawTableName, String rawFieldName, String syncIntervalClause);

    String getSqlAlterCtxIndexSync(String rawTableName, String rawFieldName, String syncIntervalClause);

    /**
     * Names of the CTX indexes present in the database reached through db.
     */
    Set<String> getCtxIndices(DatabaseConnection db);

    /** @return true if the lexer and word list preferences of the CTX indexes exist */
    boolean checkCtxPreferences(DatabaseConnection db);

    /** @return true if every CTX index that the text fields need exists */
    boolean checkCtxIndices(DatabaseConnection db);

    boolean isCtxIndexExists(DatabaseConnection db, String rawTableName, String rawFieldName);

    String getCtxIndexName(String rawTableName, String rawFieldName);

    /**
     * Reports failure by throwing CollaboratorDatabaseException, whereas the check methods report
     * through their boolean result.
     */
    void createCtxIndexPreferences(DatabaseConnection db) throws CollaboratorDatabaseException;

    String getSqlSynchronizeCtxIndex(String rawTableName, String rawFieldName);

    String getSqlOptimizeCtxIndex(String rawTableName, String rawFieldName, String optimizationMode, String maxTime);
}
