package com.welvitro.database;

import com.google.common.base.Joiner;
import com.welvitro.ccollab.datamodel.client.unversioned.DatabaseDialectType;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.periodic.IPeriodicTask;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.collections.Pair;
import com.welvitro.database.dataimport.IDataImportHelper;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Client-specific database settings, normalized to avoid problems with DDL and SQL restrictions for different databases
 */
public interface IDatabaseDialect {
    /**
     * The concrete engine this dialect speaks for.
     */
    DatabaseDialectType getType();

    /**
     * @return true if dialect works only in Trial mode
     */
    boolean isTrialOnly();

    /**
     * Maximum length of database object (table, column, view etc.)
     *
     * @return The maximum length of a database object (table, column, view etc)
     */
    int getMaximumColumnNameLength();

    /**
     * Maximum value that database can store in numeric field OUTSIDE of primary key feature
     */
    int getMaximumLimit();

    /**
     * @return maximum allowed length of 'normal' string (varchar), in UTF-8 Bytes
     */
    int getMaximumNormalStringLength();

    /**
     * @return maximum allowed length of 'big' string, in UTF-8 Bytes
     */
    int getMaximumBigStringLength();

    /**
     * @return int  the maximum number of items a database Engine can allow in a SQL In clause.  A value of
     *              0 indicates no a no-limit (a magnanious database), which is pretty much never the case.
     */
    int getMaximumItemsForInClause();

    /**
     * @return The string to use for concatenating multiple strings
     */
    String concatinateStrings(String... expressions);

    /**
     * @return int  the maximum number of items a database Engine can allow in a SQL "Case When" clause.  A value of
     *              0 indicates a no-limit (a magnanious database), which is pretty much never the case.
     */
    int getMaximumItemsForCaseClause();

    /**
     * Translate a table name into something this DB engine can handle "normally", bracketing it if
     * needed to match default engine normalization rules.
     *
     * @param name the name of the table to be normalize
     * @return the table name fully lowered, or upper-cased as required by the DB
     */
    String getNormalizedTableName(final String name);

    /**
     * Same normalization as getNormalizedTableName, for a name used in field-related contexts.
     */
    String getNormalizedTableNameForFields(final String columnName);

    /**
     * Normalized name for a temporary table.
     */
    String getNormalizedTableNameTemporary(final String columnName);

    /**
     * Normalized index name for the given column.
     */
    String getNormalizedIndexName(final String columnName, final String indexName);

    /**
     * Normalize the names of an index that will be used as a string name
     * @param columnName the column of the index
     * @param indexName the name of the index, a suffix will be added to indicate that this index is a string index.
     * @return the indexName with a suffix appended to indicate that this is a string index.
     */
    String getNormalizedStringIndexName(final String columnName, final String indexName);

    /**
     * Translate a column name into something this DB engine can handle "normally", bracketing it if
     * needed to match default engine normalization rules.
     * <p>
     *
     * @param columnName the name of the column to be normalized
     * @return A version of the column name, adjusted to conform with the rules of this engine.
     */
    String getNormalizedFieldName(final String columnName, final String fieldName);

    /**
     * Resolves the column name for a field description under the given connection info.
     */
    String getNormalizedFieldName(String connectionInfo, DataFieldInfo field);

    /**
     * Quotes or escapes an object name so it can appear in SQL as is.
     */
    String getEscapedDatabaseObjectName(String field);

    /** @return The Engine Constant for boolean TRUE in the SQL dialect of this DB engine */
    String getSqlConstantTrue();

    /** @return The Engine Constant for boolean FALSE in the SQL dialect of this DB engine */
    String getSqlConstantFalse();

    /**
     * Format a string value suitable to be inserted into a SQL statement
     *
     * @param value String
     * @return A version of the string suitable to be inserted into a SQL query, including the wrapping
     *         single quotes around it
     */
    String getStringConstant(String value);

    /**
     * Single-character form of getStringConstant.
     */
    String getStringConstant(char value);

    /**
     * Format a string value suitable to be inserted into a SQL statement
     *
     * @param value int
     * @return A version of the integer suitable to be inserted into a SQL query.
     */
    String getIntegerConstant(int value);

    /**
     * Format a string value suitable to be inserted into a SQL statement
     *
     * @param value long
     * @return A version of the long suitable to be inserted into a SQL query.
     */
    String getLongConstant(long value);

    /**
     * @return A DateTime constant suitable to be inserted into a Sql statement in the given DB Engine.
     *         This ensures that Date/Time zone is handled properly for Sql.
     */
    String getDatetimeConstant(Date value);

    /**
     * Given two date/time expressions, return the difference between them in Seconds.
     *
     * @param startValue starting point of the time interval
     * @param endValue ending point of the time interval
     * @return The number of seconds between startValue and endValue
     */
    String getDateDiffInSecondsExpression(String startValue, String endValue);

    /** @return The expression to provide the current date and time in SQL. */
    String getDatetimeNow();

    /**
     * @param dateExpression The expression for any date/time
     * @return The Expression to tell how many seconds old the given date/time expression is
     */
    String getDateAgeInSecondsExpression(String dateExpression);

    /**
     * Compare text values. "case_sensitivity" parameter specifies case-sensitive compare or not.
     *
     * @param expression1 left expression
     * @param expression2 right expression
     * @param caseSensitivity empty string for case-sensitive compare, "collate nocase" for case - insensitive compare
     * @return SQL expression to compare strings
     */
    String getStringComparisonExpression(String expression1, String expression2, String caseSensitivity);

    /**
     * Translates a SQL sum over a column into whatever is needed in this engine.
     *
     * @param columnName The name of the column on which to do summation
     */
    String getSqlSumFunction(String columnName);

    /**
     * Provides the MAX function over a column in the syntax of this engine.
     *
     * @param columnName string Column name from which to get the MAX
     * @return string SQL snippet representing the property selection
     */
    String getSqlMaxFunction(String columnName);

    /**
     * Provides the MIN function over a column in the syntax of this engine.
     *
     * @param columnName column name
     * @return a statement to apply function over the column
     */
    String getSqlMinFunction(String columnName);

    /**
     * Provides the COUNT function over a column in the syntax of this engine.
     *
     * @param columnName string a column to count
     * @return string  SQL statement to apply function over the column
     */
    String getSqlCountFunction(String columnName);
    /**
     * Gets the outcome of dividing numberExpression with divisorExpr
     * @param numberExpression - number part
     * @param divisorExpr - divisor
     * @return SQL expression for the remainder of number divided by divisor
     */
    String getModuloFunction(String numberExpression, String divisorExpr);

    /**
     * Provides the rounding of a column in the syntax of this engine.
     *
     * @param columnName SQL snippet pointing to the column name to be rounded
     * @return SQL snippet that returns the rounded value of the given column name
     */
    String getSqlRoundFunction(String columnName);

    /**
     * Provides a conditional expression in the syntax of this engine.
     *
     * @param leftExpression  left part of the condition. i.e. 'Field1'
     * @param operation operation to perform on both sides. i.e '='
     * @param trueExpr Expression that needs to have the "True" part of an if statement
     * @param falseExpr Expression that has the "False" part of an if statement
     * @return the SQL fragment with the given arguments.
     */
    String getSqlConditionalFunction(String leftExpression, String operation, String trueExpr, String falseExpr);

    /**
     * Provides a conditional expression in the syntax of this engine.
     *
     * @param boolExpr bool expression value i.e. 'Field1 = "value" OR Field2 = "something else"'
     * @param trueExpr Expression that needs to have the "True" part of an if statement
     * @param falseExpr Expression that has the "False" part of an if statement
     * @return the SQL fragment with the given arguments.
     */
    String getSqlConditionalFunction(String boolExpr, String trueExpr, String falseExpr);

    /**
     * Provides a CASE expression in the syntax of this engine.
     *
     * @param expression expression the cases are matched against
     * @param cases pairs of case value and result
     * @param elseExpr result when no case matches
     * @return SQL CASE expression
     */
    String getSqlCaseFunction(String expression, List<Pair<String, String>> cases, String elseExpr);

    /**
     * Provides a NULL-safe expression in the syntax of this engine.
     *
     * @param leftExpr This column or SQL is CHECKED for NULL value
     * @param rightExpr This column or SQL is returned INSTEAD of "leftExpr" when NULL is found in "leftExpr"
     *
     * @return SQL statement that is NULL-safe
     */
    String getSqlNullValueFunction(String leftExpr, String rightExpr);

    /**
     * The SQL functions to trim strings are inconsistent across DB platforms
     *
     * @param columnName a column on which to TRIM
     * @return a SQL fragment to trim a column, in accordance to the appropriate SQL
     */
    String getSqlTrimFunction(String columnName);

    /**
     * The SQL functions to determine the length of a database column are inconsistent across DB platforms
     *
     * @param columnName a column on which to ask for a length
     * @return a SQL fragment to determine a column length, in accordance to the appropriate SQL
     */
    String getSqlLengthFunction(String columnName);

    /**
     * Provide the SQL left function.
     *
     * @param columnName the column to get the left hand side of
     * @param totalLen - the desired length
     */
    String getSqlLeftFunction(String columnName, String totalLen);

    /**
     * Provide function to add number of second to the SQL expression
     *
     * @param dateExpression expression or field name for date
     * @param secondsExpr seconds expression
     * @return SQL for select with dateExpression+seconds expression
     */
    String getSqlAddSeconds(String dateExpression, String secondsExpr);

    /**
     * The Conversion from Unix 'time' representation (expressed as {@code INT}) to a 'datetime' representation.
     * @param unixExpression 'int' value to be converted to datetime.
     * @return SQL expression to convert 'Unix' time to datetime
     * @deprecated do not convert Unix-Epochs values to date/time.
     */
    @Deprecated
    String getSqlConvertUnixSecondsToDateTime(String unixExpression);

    /**
     * Builds an IN clause from raw SQL operands; the operands are not quoted.
     */
    String getSqlInExpressions(String columnName, List<String> operands);

    /**
     * Like getSqlInExpressions, but quotes each value as a string constant.
     */
    String getSqlInStrings(String columnName, List<String> values);

    /**
     * Builds an IN clause from integer values.
     */
    String getSqlInIntegers(String columnName, List<Integer> values);

    /**
     * Creates a table with the given fields.
     *
     * @param connection database connection
     * @param tableName name of the table
     * @param description description of the table
     * @param fields the field definitions of the table
     * @param initialRowCount expected initial number of rows
     * @param searchSettings indexed-tablename, indexed field names and results.
     */
    void createTable(DatabaseConnection connection, String tableName, String description, DataFieldInfo[] fields,
        int initialRowCount, SearchSettings searchSettings) throws SQLException;

    /**
     * Drops the table that of the supplied name should it exist.
     *
     * @param connection database connection
     * @param tableName Safe name of the table to drop, i.e. NOT normalized.
     */
    void deleteTable(DatabaseConnection connection, String tableName, boolean cascade) throws SQLException;

    /**
     * Names of the tables in the connected database.
     */
    Set<String> getTables(DatabaseConnection connection) throws SQLException;

    /**
     * Creates a View with the supplied params.
     *
     * @param connection database connection
     * @param viewName name of the view
     * @param sqlSelectStatement the SQL statement representing the View's fields
     */
    void createView(DatabaseConnection connection, String viewName, String sqlSelectStatement) throws SQLException;

    /**
     * Drop View if it exists.
     *
     * @param connection the connection out of which to delete
     * @param tablename the view to be deleted
     */
    void deleteView(DatabaseConnection connection, String tablename) throws SQLException;

    /**
     * Rename a database table (and all associated indices and primary keys, if the database is set up to do that
     * automagically).
     *
     * @param oldTable old view/table name
     * @param newName new view/table name
     * @return SQL statement to rename table or view
     * @throws SQLException exception
     */
    String getSqlRenameTable(String oldTable, String newName) throws SQLException;

    /**
     * Inserts one row and lets the database assign the id; fieldNames and valuesExpr are
     * ready-made SQL.
     */
    void executeInsertWithAutoIncrementId(DatabaseConnection connection, String tableName, String fieldNames, String valuesExpr)
        throws SQLException;

    /**
     * Engine-specific backup; engines that have none may do nothing.
     */
    void backup(DatabaseConnection connection) throws SQLException;

    /**
     * Engine-specific shutdown through this connection.
     */
    void shutdown(DatabaseConnection connection) throws SQLException;

    /**
     * Called before any DB operations are executed on this Dialect.  It is up to the implementor of this interface
     * to see if they need this handled.
     *
     * @throws SQLException on database error
     */
    void prepareNewConnection(DatabaseConnection connection) throws SQLException;

    /**
     * Drop an index if it exists to remove ambiguity and expensive error processing.
     *
     * @param indexName Name of index to drop.
     * @param tableName table on which index exists.  There is no way to tell if an Index just doesn't exist or
     *                  if it's just "on a different table" than you thought.
     */
    void dropIndexIfExists(DatabaseConnection connection, String tableName, String indexName);

    /**
     * Add a column.
     *
     * @param tableName table name
     * @param columnName column name
     * @param type type of data that are going to be inserted into the column
     * @param validator parameters of column definition (precision, etc)
     * @param defaultValue string value
     * @return SQL to alter table
     */
    String[] getSqlAddColumn(String tableName, String columnName, Class<?> type, DataValidator validator, Object defaultValue);

    /**
     * Changes the definition of a column.
     *
     * @param tableName tableName
     * @param columnName columnName
     * @param type type of data that are going to be inserted into the column
     * @param validator parameters of column definition (precision, etc)
     * @return SQL to modify a column
     */
    String getSqlModifyColumn(String tableName, String columnName, Class<?> type, DataValidator validator);

    /**
     * Renames a column to a target name. Note: Target implies data-safety.
     *
     * @param tableName tableName
     * @param originalColumnName original Column
     * @param destinationColumnName target Column
     * @param Type Type of data that are going to be inserted into the column
     * @param nullable Whether a column is nullable or not
     * @return SQL to perform rename operation
     */
    String getSqlRenameColumn(String tableName, String originalColumnName, String destinationColumnName,
        Class<?> Type, boolean nullable);

    /**
     * Add an index
     *
     * @param indexName index name
     * @param validator parameters of column definition (precision, etc)
     * @param tableName table name
     * @return SQL to create index for the columns
     */
    String getSqlAddIndex(String indexName, String tableName, DataValidator validator);

    /**
     * String-column variant of getSqlAddIndex, named as in getNormalizedStringIndexName.
     */
    String getSqlAddStringIndex(String indexName, String tableName, DataValidator validator);

    /**
     * Index over one or more named columns.
     */
    String getSqlAddIndex(String tableName, String... columnNames);

    /**
     * String index over a single column.
     */
    String getSqlAddStringIndex(String tableName, String columnName);
    
    /**
     * Delete a column.
     *
     * @param tableName table name
     * @param columnName column name
     * @return SQL to drop column from a table
     */
    String getSqlDeleteColumn(String tableName, String columnName);

    /**
     * Handle SQL matching using wild card '%'.
     *
     * @param left Left value, which can just be a column name or more interesting with filtering. ie: "UPPER(NAME)"
     * @param right What the value should "look like" - case sensitivity may be relevant!
     * @return SQL expression telling whether the left value "looks like" the right value or not.
     */
    String getSqlLike(String left, String right);

    /**
     *
     * @param limit maximum number of rows
     * @param offset number of rows to skip
     * @return SQL expression for the query (string to be added to the query) that limits result set
     */
    String getSqlLimitWithOffset(int limit, int offset);

    /**
     * Take a part of SQL WHERE clause and add "full-text" search on
     * a part that uses '%' wildcards and case sensitivity
     *
     * @param fieldName The field name that you want to search with contains
     * @param value The field value that represents the actual query
     * @param searchMode search mode
     * @return a valid SQL phrase to handle the query, but requires translation prior to be put in the
     *         DBMS as a WHERE clause part.
     */
    String getSqlContains(String fieldName, String value, int searchMode);

    /**
     * Completes a select that has no tables in the syntax of this engine.
     *
     * @param statement select statement without tables
     * @return select statement suitable for this engine
     */
    String getSqlSelectWithoutTables(String statement);

    /**
     * Constructs an SQL string with the given query statement to be used in creating string that
     * can check if the statement or object exists.
     *
     * @param query The query statement to use as the object to check for existence
     * @return a valid query string that contain EXISTS () blob for the statement passed in.
     */
    String getSqlCheckIfExist(String query);

    /**
     * Key produced by the last insert on this statement or table.
     */
    Integer getLastKey(DatabaseConnection connection, String tableName, Statement statement) throws SQLException;

    /**
     * Whether executeUpdate can be used with this driver.
     */
    boolean getDriverSupportsExecuteUpdate();

    /**
     * Date constant as used by DatabaseUtils.getSqlConstant for Date values.
     */
    String getDateConstant(Date value);

    /**
     * Limits the number of rows returned for a query.
     *
     * @param statement statement to limit
     * @param query query to limit
     * @param maxRows maximum number of rows
     * @return query to execute
     */
    String setMaxRows(Statement statement, String query, int maxRows);

    /**
     * Check if error encountered on DROP or SELECT query means that table does not exist already.
     * @param errorMessage the reported error message when running a drop or select statement on
     *        a table that is suspected to not exist.
     * @return true if the error indicates the table does not exist, else false.
     */
    boolean isErrorTableDoesNotExist(String errorMessage);

    /**
     * Check if error encountered on DROP or SELECT query means that table does not exist already.
     * @param e the exception that was thrown when attempting to drop or select from a table suspected
     *          to not exist
     * @return true if the error indicates the table does not exist, else false.
     */
    boolean isErrorTableDoesNotExist(SQLException e);
    /**
     * Checks if a throwable indicates that an index or key with the same name already exists.
     * @param th the error to check
     * @return true if the error indicates the index or key already existst, else false.
     */
    boolean isErrorDuplicateIndexName(Throwable th);

    /**
     * Checks when it is safe to ignore database exception
     * @param e database exception
     * @return true if the database error is benign and can be ignored, else false.
     */
    boolean isBenignError(SQLException e);

    /**
     * Returns true if the database supports the usage of multiple values in a single VALUES clause.
     * For example:
     *
     *  insert into mytable values(1,2,3),(4,5,6),(7,8,9);
     *
     * @return True if it does support multiple values in a single VALUES clause, else false.
     */
    boolean supportsMultipleValues();

    /**
     * @return The transaction isolation level that this database engine can most appropriately support.
     *          This does not guarantee that the engine will not step over this, but it does make mention
     *          of what is used in a connection if it is passed to the Dialect for establishment.
     */
    int getTransactionIsolationLevel();

    /**
     * Provide expression to convert Varchar column to Int
     *
     * @param columnName expression or field name of varchar column
     * @return SQL expression converting the column to int
     */
    String getCastVarcharToInt(String columnName);

    /**
     * Provide expression to convert Int column to Varchar
     *
     * @param intExpr expression or field name of int column
     * @return SQL for select with Int column (appropriate DB syntax)
     */
    String getCastIntToVarchar(String intExpr);

    /**
     * Converts a value read from the database to the expected type.
     *
     * @param value the value to be converted
     * @param dbType the expected return type
     * @return null if something goes wrong, conversion failed or an input parameter is null.
     */
    Object convertSql(Object value, Class<?> dbType);

    /**
     * Converts a value read by the JDBC driver to a simple type.
     * 
     * @param value from database "as-is"
     * @return A value ready to be called .toString() on
     */
    Object convertJdbcToSimpleType(Object value);

    /**
     * @param obj the object to translate to a Boolean
     * @return the value as a boolean
     */
    boolean convertSqlToBoolean(Object obj);

    /**
     * @param value Object any conversion of time form database out to Java.Util.Date
     * @return Date the value as a date
     */
    Date convertSqlToDate(Object value);

    /**
     * @param value Object any conversion of an integer from DB to Java
     * @return an Integer, or null
     */
    Integer convertSqlToInteger(Object value);

    /**
     * @param value Object to turn into a string
     * @return String any conversion of a string from DB to Java
     */
    String convertSqlToString(Object value);

    /**
     * Like convertSqlToString, with the trimming step made optional.
     */
    String convertSqlToString(Object value, boolean trimNeeded);

    /**
     * @return periodic tasks needed by this dialect
     */
    Collection<? extends IPeriodicTask> createPeriodicTasks();

    /**
     * @param connection database connection
     * @return details of the triggers in the database
     */
    List<TriggerDetails> getTriggers(DatabaseConnection connection) throws SQLException;

    /**
     * @return The engine's ability to support ROWNUM.
     */
    boolean isRowNumSupported();

    /**
     *
     * @return The engine's ability to support $limit.
     */
    boolean isLimitSupported();

    /**
     *
     * @return The engine's ability to support backward search.
     */
    boolean isBackwardSearchSupported();

    /**
     * Whether the engine has CLOB columns.
     */
    boolean isClobSupported();

    /**
     * Whether the named column is stored as a CLOB.
     */
    boolean isClobColumn(String tableName, String columnName);

    /**
     * Helper used when importing data into this engine.
     */
    IDataImportHelper getDataImportHelper();

    /**
     * Version number this dialect reports for itself.
     */
    int getCurrentVersion();

    /**
     * This struct-like class contains details of a database trigger.
     */
    class TriggerDetails {
        private String table;
        private String column;
        private String body;
        private String name;

        @Override
        public String toString() {
            // Only non-empty fields appear, one per line; an all-empty trigger prints an empty
            // string.
            List<String> parts = new ArrayList<String>(10);
            if (have(name)) {
                parts.add("Name: " + name);
            }
            if (have(table)) {
                parts.add("Table: " + table);
            }
            if (have(column)) {
                parts.add("Column: " + column);
            }
            if (have(body)) {
                parts.add("Body: " + body);
            }
            return Joiner.on("\n").join(parts);
        }

        private boolean have(String s) {
            return s != null && !s.isEmpty();
        }

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }

        public String getColumn() {
            return column;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
