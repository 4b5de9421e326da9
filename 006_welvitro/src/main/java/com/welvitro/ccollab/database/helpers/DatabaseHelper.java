package com.welvitro.ccollab.database.helpers;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.ResultSetQueryResultIterator;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.IEngineObject;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.UtcDateUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DatabaseHelper {
	private final static Log log = LogFactory.getLog(DatabaseHelper.class);

	/**
	 * Executes the specified SQL select statement. NOTE: the returned
	 * ResultSetQueryResultIterator needs to be closed, or statement and database connection
	 * resources won't be cleaned up until finalize() is called. It is auto-closeable
	 * 
	 * @param databaseConnection the connection provider.
	 * @param maxResults the maximum number of results.
	 * @param query a SQL select statement.
	 * @return a query result iterator iterating over the results.
	 */
	public static ResultSetQueryResultIterator executeQuery(DatabaseConnection databaseConnection, int maxResults, String query) {
		if (log.isDebugEnabled())
			log.debug("Executing query: " + query);

		IDatabaseDialect dialect = databaseConnection.getDialect();
		// The dialect's ceiling wins over the caller's request, so asking for more rows than the
		// database allows silently yields at most getMaximumLimit() rows.
		int realMaxResults = Math.min(dialect.getMaximumLimit(), maxResults);
		
		Statement statement = null;
		ResultSet rs = null;
		Connection connection = databaseConnection.getConnection();
 
			try {

				statement = connection.createStatement();

				// The dialect may rewrite the query text to apply the row limit, so the rewritten
				// query is the one executed and the one reported on error.
				query = dialect.setMaxRows(statement, query, realMaxResults);
				statement.execute(query);
				rs = statement.getResultSet();

				// The statement is left open on success: closing the returned iterator is what
				// releases it, so callers must use try-with-resources or close it themselves.
				return new ResultSetQueryResultIterator(rs,dialect);
				
			} catch (SQLException sqle) {
				databaseConnection.logSqlError(sqle, query, null);
				
				// On failure no iterator exists to own the statement, so it is closed here before
				// rethrowing; a close error is only logged so the original SQL error is the one
				// reported.
				if ( statement != null ){
					try {
						statement.close();
					} catch ( SQLException e ){
						log.warn( "Exception closing statement.", e);
					}
				}	
				throw new CollaboratorDatabaseException("Exception occurred executing query:\n" + query, sqle);
			}
	}

	/**
	 * Executes the specified SQL select statement and returns the first column of the first row.
	 * 
	 * @param databaseConnection the connection provider.
	 * @param query the select statement to be executed.
	 * @param defaultValue the value to be returned if the specified query does not return a value.
	 * @return the result of the statement or defaultValue.
	 */
	public static Object executeQueryScalar(DatabaseConnection databaseConnection, String query, Object defaultValue) {
		// Asking for a single row keeps the scalar lookup cheap; try-with-resources closes the
		// iterator and its statement.
		try (ResultSetQueryResultIterator rs = executeQuery(databaseConnection,1, query))
		{
			Object[] row =  rs.read();
 			// An empty result or a row with no columns both fall back to defaultValue, so a null
 			// column value is still returned as null and not as the default.
 			if (row==null || row.length == 0)
			{
				return defaultValue;
			}
			return row[0];
		} 	
	}

	/**
	 * Executes the specified statement when the return value and returned data is not relevant.
	 * 
	 * @param databaseConnection the connection provider.
	 * @param query the statement to be executed.
	 */
	public static int executeQueryIgnoreResult(DatabaseConnection databaseConnection, String query, boolean quiet) {
		if (log.isDebugEnabled())
            log.debug("Executing: " + query);
		
		try {
			Connection sqlConnection = databaseConnection.getConnection();
			try (Statement statement = sqlConnection.createStatement()) {
				statement.execute(query);	

				return statement.getUpdateCount();
			}
		} catch (SQLException sqle) {
			// Errors the dialect calls benign are swallowed and reported as an update count of -1,
			// so callers summing counts must allow for a negative result.
			if (!databaseConnection.getDialect().isBenignError(sqle)) {
				// The quiet flag only suppresses logging; the exception is still thrown, and debug
				// logging overrides quiet.
				if (log.isDebugEnabled() || !quiet)
					databaseConnection.logSqlError(sqle, query, null);
				throw new CollaboratorDatabaseException("Exception occurred executing query.", sqle);
            }
            return -1;
		}
	}
	
	public static void executeQueryIgnoreResult(DatabaseConnection databaseConnection, String[] queries) {
		for (String query : queries)
		{
			executeQueryIgnoreResult(databaseConnection, query);
		}
	}

	public static int executeQueryIgnoreResult(DatabaseConnection databaseConnection, String query) {
		return executeQueryIgnoreResult(databaseConnection, query, false);
	}

	/**
	 * Returns an array of column names for the specified table.
	 * 
	 * @param databaseConnection connection provider.
	 * @param rawTableName the table in question.
	 * @return the column names for the specified dataset.
	 */
	public static String[] getColumnsInTable(DatabaseConnection databaseConnection, String rawTableName) {
		IDatabaseDialect dialect = databaseConnection.getDialect();
		String normalizedTableName = dialect.getNormalizedTableName(rawTableName);

		// Perform a query on the table to retrieve the columns.
		// This will at least be correct.
		try (ResultSetQueryResultIterator iter = executeQuery(databaseConnection, 1,"SELECT * FROM " + normalizedTableName))
		{
			return iter.getColumnNames();
		}
	}

	/**
	 * Returns true if the specified column exists in the specified data set.
	 * Note: this method should not typically be used to check if a column
	 * is going to be added before creating that column. Multiple servers
	 * may be initializing the database simultaneously and cause an error.
	 * 
	 * @param databaseConnection database connection provider
	 * @param rawTableName the table in question.
	 * @param rawFieldName the field to check for.
	 * @return true if field exists, false otherwise.
	 */
	public static boolean containsColumn(DatabaseConnection databaseConnection, String rawTableName, String rawFieldName) {
		String[] columnNames = getColumnsInTable(databaseConnection, rawTableName);

		IDatabaseDialect dialect = databaseConnection.getDialect();
		String tableNameForFields = dialect
				.getNormalizedTableNameForFields(rawTableName);
		String normalizedFieldName = dialect.getNormalizedFieldName(tableNameForFields, rawFieldName);

		log.debug("scanning columns for: " + normalizedFieldName);
		for (String name : columnNames) {
			log.debug("column: " + name);
			// Names are compared case-insensitively because databases may report column names in a
			// different case from the normalized name.
			if (normalizedFieldName.equalsIgnoreCase(name))
				return true;
		}

		return false;
	}

    /**
     * Creates the table for the specified IEngineObject class, but only if it does not already exist.
     *
     * @param databaseConnection database connection provider.
     * @param dataStore engine
	 * @param dataModelClass class of type IEngineObject
     * @param alwaysDropFirst create the table without checking whether it already exists.
     * @param databaseVersion for the database.
     * @return true if the table was created, false it it already existed and alwaysDropFirst is not true.
     * @throws com.welvitro.ccollab.database.CollaboratorDatabaseException if an error occurs.
     */
	public static boolean createNewTable(DatabaseConnection databaseConnection, IEngineImplementationDataStore dataStore, Class<? extends IEngineObject<?>> dataModelClass, boolean alwaysDropFirst, int databaseVersion) throws CollaboratorDatabaseException {
        return createNewTable(databaseConnection, dataStore, dataModelClass, alwaysDropFirst, databaseVersion, null);
    }

    /**
     * Creates the table for the specified IEngineObject class, but only if it does not already exist.
     *
     * @param databaseConnection database connection provider.
	 * @param dataStore engine
	 * @param dataModelClass class of type IEngineObject
     * @param alwaysDropFirst create the table without checking whether it already exists.
     * @param databaseVersion for the database.
     * @return true if the table was created, false it it already existed and alwaysDropFirst is not true.
     * @throws com.welvitro.ccollab.database.CollaboratorDatabaseException if an error occurs.
     */
    public static boolean createNewTable( DatabaseConnection databaseConnection, IEngineImplementationDataStore dataStore,
                                          Class<? extends IEngineObject<?>> dataModelClass, boolean alwaysDropFirst,
                                          int databaseVersion, SearchSettings searchSettings) throws CollaboratorDatabaseException {

		try {
			// With alwaysDropFirst the existence check is skipped and creation always proceeds.
			if (!alwaysDropFirst && databaseConnection.tableExists(dataModelClass.getName()))
				return false;	// The table already exists.
		}
		catch (SQLException sqle) {
			log.fatal("Could not get table names to safely create table for " + dataModelClass.getName(), sqle);
			throw new CollaboratorDatabaseException(sqle);
		}

        try {
			// The data class name is the model class name with "Data" appended.
			dataStore.createDataClass(dataModelClass.getName() + "Data", databaseVersion, searchSettings);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }

		return true;
	}

	public static <T> void addColumnIfNotAlreadyExists(DatabaseConnection databaseConnection, String rawTableName, String rawFieldName, Class<T> dataType, DataValidator validator, T defaultValue)
	{
		IDatabaseDialect dialect = databaseConnection.getDialect();
		// Checking and then adding is not atomic; two servers initializing at once can both see
		// the column missing, and the second add then fails.
		if (!containsColumn(databaseConnection, rawTableName, rawFieldName))
		{
			String[] sql = dialect.getSqlAddColumn(rawTableName, rawFieldName, dataType, validator, defaultValue);
			executeQueryIgnoreResult(databaseConnection, sql);
		}
	}

	public static void deleteColumnIfExists(DatabaseConnection databaseConnection, String rawTableName, String rawFieldName) {
		IDatabaseDialect dialect = databaseConnection.getDialect();
		if (containsColumn(databaseConnection, rawTableName, rawFieldName))
		{
			String sql = dialect.getSqlDeleteColumn(rawTableName, rawFieldName);
			executeQueryIgnoreResult(databaseConnection, sql);
		}
	}

	/**
	 * Executes an UPDATE or DELETE command on the specified database connection.
	 * @param databaseConnection the database connection provider.
	 * @param ids the list of IDs to use in the specified sql statement.
	 * @return the number of rows updated.
	 */
	public static int updateOrDeleteRowsByIds(DatabaseConnection databaseConnection, String sqlPattern, List<Integer> ids) {
		int maxItemsPerInClause = databaseConnection.getDialect().getMaximumItemsForInClause();
		int countUpdatedRows = 0;

		// Ids are split into chunks no larger than the dialect's IN-clause limit, one statement
		// per chunk; for example 2,500 ids with a limit of 1,000 run three statements of 1,000,
		// 1,000 and 500 ids.
		for (List<Integer> idSubList : Lists.partition(ids, maxItemsPerInClause)) {
			// An empty id list produces no partitions, so nothing is executed and 0 is returned.
			if (idSubList.size() > 0) {

				String idList = StringUtils.join(idSubList.iterator(), ",");
				// Every "{0}" in the pattern is replaced by the comma-joined ids, such as
				// "3,7,12", so the pattern should place it inside an IN (...) clause.
				String query = StringUtils.replace(sqlPattern, "{0}", idList);

				// A benign error in one chunk adds -1 to the total instead of failing the whole
				// update.
				countUpdatedRows += executeQueryIgnoreResult(databaseConnection,query);
			}
		}

		return countUpdatedRows;
	}

	/**
	 * Returns a date which makes more sense to use for retrieving the minimum date.
	 * @param minDate the date to be used if it is later than the database origin.
	 * @return the date used to get the lower bound.
	 */
	public static Date getLowerBoundDate( Date minDate )
	{
		if ( minDate == null ) return Engine.MIN_DATABASE_DATE;

		// This is a case when looking for the latest changed items.  Since this date will then
		// be used in a "change date > date" comparison, we need to ensure it is not earlier than the database origin.
		return CompareUtils.getLaterDate(Engine.MIN_DATABASE_DATE,minDate);
	}

	/**
	 * Returns a date which makes more sense to use for retrieving the maximum date.
	 * @param maxDate the date to be used if it is earlier than the maximum database date;
	 *                if null, the current date + 2 days is used.
	 * @return the date used to get the upper bound.
	 */
	public static Date getUpperBoundDate( Date maxDate )
	{
		if ( maxDate == null )
			return UtcDateUtils.UTC(System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 2);

		// Clamping to the database maximum keeps the bound within the range the database can
		// store.
		return CompareUtils.getEarlierDate( Engine.MAX_DATABASE_DATE, maxDate );
	}

	/**
	 * add an index to the database.  The "add index" sql is executed quietly; an
	 * error because the index already exists is logged as info, any other error is logged.
	 * Note: this is only valid for indexes that don't already exist. Same caution as
	 * "if not exists" clauses not being used. This doesn't find and fix already existing
	 * indexs between multiple servers initializing the database simultaneously.
	 * @param databaseConnection provides database and connection info.
	 * @param addIndexSql the sql that will create the index.
	 * @param indexDescription a short description of the index.
	 */
	public static void quietExecuteAddIndex(DatabaseConnection databaseConnection, String addIndexSql, String indexDescription) {
        IDatabaseDialect dialect = databaseConnection.getDialect();

        try {
            // Run quietly so an expected duplicate-index error is not logged at error level before
            // it is classified below.
            executeQueryIgnoreResult(databaseConnection,addIndexSql , true);
        } catch (CollaboratorDatabaseException cde) {
            Throwable e = cde.getCause();
            // The dialect test is run on the underlying SQL cause, since the wrapper exception
            // carries no dialect-specific detail.
            if (dialect.isErrorDuplicateIndexName(e)) {
                log.info("Index already existed: " + indexDescription + ".  Ignoring.");
            }
            else
            {
                // Other failures are logged but not rethrown, so a failed index creation never
                // stops the caller.
                log.error("Error creating index: " + indexDescription + ".", e);
            }
        }
	}

	/**
	 * removes the index associated with the specified column in the
	 * specified table if one exists. Typically used when converting to larger
	 * data types (e.g. varchar to text).
	 * @param databaseConnection provides database and connection info.
	 * @param tableRawName the table where the index exists
	 * @param columnName the column associated with the index.
	 */
	public static void removeColumnIndex(DatabaseConnection databaseConnection, String tableRawName, String columnName) {
		IDatabaseDialect dialect = databaseConnection.getDialect();
		String indexName = dialect.getNormalizedIndexName(tableRawName, columnName);
		// The index name is derived from the table and column by the dialect, so this only removes
		// indexes named by that same convention.
		dialect.dropIndexIfExists(databaseConnection, tableRawName, indexName);
	}
}
