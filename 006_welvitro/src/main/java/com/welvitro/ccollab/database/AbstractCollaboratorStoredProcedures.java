package com.welvitro.ccollab.database;

import com.google.common.collect.Sets;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.converters.DatabaseConverter11;
import com.welvitro.ccollab.database.converters.DatabaseConverter12;
import com.welvitro.ccollab.database.converters.DatabaseConverter13;
import com.welvitro.ccollab.database.converters.DatabaseConverter14;
import com.welvitro.ccollab.database.converters.IDatabaseConverter;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.UserNotification;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner.Result;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DialectTable;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.UtcDateUtils;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base implementation of ICollaboratorStoredProcedures for the Collaborator database.
 */
public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {
    private final static Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);
    /**
     * Also used as the row limit for the repair queries in fixDatabaseData, so each repair step
     * handles at most this many groups per run.
     */
    public static final int MAX_NUM_ITEMS_IN_DROPDOWN_FIELD_EVER = 10000;
    private static final String ID = "id";
    private static final String COMMA_SAPERATOR = ",";  
    private final String CUSTOM_FIELD_REVIEW_REJECT_REASONS = "Review Reject Reasons";

    private ISearchHelper                       searchHelper;
    protected Engine engine;

    private static final int BUFFER_LENGTH = 100;
    private static final int BIG_BUFFER_LENGTH = 4096;
    
    protected AbstractCollaboratorStoredProcedures(DatabaseConnection connection) {
        super(connection);
    }
    
    protected ISearchHelper createSearchHelper(Engine engine, IEngineImplementationDataStore dataStore) {
        return new BaseSearchHelper(engine, dataStore);
    }

    @Override
    protected List<IDatabaseConverter> createConverters() {
        List<IDatabaseConverter> converters = new ArrayList<IDatabaseConverter>();
        converters.add(new DatabaseConverter11(connection, this));
        converters.add(new DatabaseConverter12(connection, this));
        converters.add(new DatabaseConverter13(connection, this));
        converters.add(new DatabaseConverter14(connection, this));
        return converters;
    }

    /**
     * Builds a SQL snippet that can be used in an 'IN' statement to select all
     * CommentTypes that should be counted for metrics.
     *
     * @param dialect the dialect used to render the comment type codes
     * @return the parenthesized, comma-separated list of comment type codes
     */
    public static String getInClauseForCommentsCountingForMetrics(IDatabaseDialect dialect) {
    	StringBuilder sql = new StringBuilder(300);    
    	int counter = 0;
        for (CommentType type : CommentType.values()) {
            if (type.isCountedInMetricsSummary()) {            	
                // The first qualifying code is prefixed with '(' and each later one with ','; if
                // no type counts for metrics, the result is just ")", which is not a valid IN
                // list.
                sql.append(counter++ > 0 ? ',' : '(');
                sql.append(dialect.getStringConstant(type.getCode()));
            }
        }
        sql.append(')');
        return sql.toString();
    }

    public void setEngine(Engine engine, IEngineImplementationDataStore dataStore) {
        this.engine = engine;
        this.searchHelper = createSearchHelper(engine, dataStore);
    }

    public IDatabaseDialect getDatabaseDialect() {
        return connection.getDialect();
    }
    
    public IQueryResultStream queryDynamicReport(int maxResults, String sql) {
        return DatabaseHelper.executeQuery(connection, maxResults, sql);
    }
    
    public void checkDatabaseSchema(IDiagnosticRunner runner) {
        IDatabaseDialect dialect = connection.getDialect();
        Set<String> actualTableNames;
        try {
            actualTableNames = dialect.getTables(connection);
        } catch (SQLException e) {
            throw new CollaboratorDatabaseException(e);
        }
        //Check for each table's presence.
        @SuppressWarnings("unchecked")
        Class<? extends DataObjectBase<?, ?>>[] dataClasses = Engine.getAllDataClasses();
        Set<String> expectedTableNames = Sets.newLinkedHashSet();
        for (Class<? extends DataObjectBase<?, ?>> dataClass : dataClasses) {
            // Both expected and actual names go through the dialect's normalization so the
            // contains() and difference() checks compare like with like.
            String tableName = dialect.getNormalizedTableName(getTableName(dataClass));
            expectedTableNames.add(tableName);
            if (!actualTableNames.contains(tableName)) {
                runner.registerDiagnosticCompletion(
                        "'" + tableName + "' Table",
                        Result.FAILURE,
                        "The '" + tableName + "' table is missing from the database.");
            } else {
                // Columns are compared only for tables that exist; a missing table yields one
                // FAILURE and no per-column results.
                checkDatabaseTableSchema(dataClass, runner);
            }
        }
        // Sets.difference returns a live view of actualTableNames minus expectedTableNames, so
        // both sets must stay unchanged while it is iterated.
        Set<String> extraTables = Sets.difference(actualTableNames, expectedTableNames);
        for (String tableName : extraTables) {
            runner.registerDiagnosticCompletion(
                    "Extra Tables",
                    Result.WARNING,
                    "Found an unknown table: " + tableName);
        }
        // The SUCCESS entry is added only when no extra table was reported, so the runner never
        // holds both a warning and a success under "Extra Tables".
        if (extraTables.isEmpty()) {
            runner.registerDiagnosticCompletion(
                    "Extra Tables",
                    Result.SUCCESS,
                    "No extra tables found.");
        }

        // Passing null is harmless only because checkDatabaseTableIndexes ignores its arguments.
        checkDatabaseTableIndexes(null, runner);

        checkDatabaseTableTriggers(runner);
    }

    private void checkDatabaseTableTriggers(IDiagnosticRunner runner) {
        List<IDatabaseDialect.TriggerDetails> triggers;
        try {
            triggers = connection.getDialect().getTriggers(connection);
        } catch (SQLException e) {
            runner.registerDiagnosticCompletion(
                    "Checking Database Triggers",
                    Result.WARNING,
                    "Error while checking the Database for triggers: " + e.getMessage());
            log.warn("Error while checking the databse for triggers.", e);
            return;
        }

        // A null list is only logged, so no Triggers result is registered with the runner at all.
        if (triggers == null) {
            // The dialect may not implement trigger lookup.
            log.error("Dialect.getTriggers() returned null. Unimplemented?");
        } else if (triggers.size() == 0) {
            runner.registerDiagnosticCompletion(
                    "Triggers",
                    Result.SUCCESS,
                    "No database triggers found.");
        } else {
            for (IDatabaseDialect.TriggerDetails deets : triggers) {

                String triggerName = deets.getName();
                // Triggers whose names end in "_SEQ_TRIGGER" are skipped and never reported; every
                // other trigger, including one with a null or empty name, yields a warning.
                if (triggerName != null && !triggerName.equals("") && triggerName.endsWith("_SEQ_TRIGGER")) {
                    continue;
                }

                String message = "Found the following unknown trigger. It may adversely affect your server's performance:\n" + deets.toString();
                runner.registerDiagnosticCompletion("Unexpected Trigger", Result.WARNING, message);
            }
        }
    }

    private void checkDatabaseTableIndexes(Class<? extends DataObjectBase<?, ?>> dataClass, IDiagnosticRunner runner) {
        // Index checking is not performed.
    }


    private void checkDatabaseTableSchema(Class<? extends DataObjectBase<?, ?>> dataClass, IDiagnosticRunner runner) {
        DialectTable table = new DialectTable(connection.getDialect(), dataClass.getName());
        
        String[] cols = DatabaseHelper.getColumnsInTable(connection, table.getRawName());
        // Column names from the database are compared as-is against table.getField() output, so
        // both must use the same case and quoting for the difference checks to hold.
        Set<String> actualColumnNames = Sets.newHashSet(Arrays.asList(cols));
        
        DataFieldInfo[] expectedColumns = Engine.getFields(dataClass);
        Set<String> expectedColumnNames = Sets.newHashSetWithExpectedSize(expectedColumns.length);
        for (int i = 0; i < expectedColumns.length; i++) {
            String fieldName = table.getField(expectedColumns[i].getName());
            expectedColumnNames.add(fieldName);
        }

        Set<String> extraColumns = Sets.difference(actualColumnNames, expectedColumnNames);
        Set<String> missingColumns = Sets.difference(expectedColumnNames, actualColumnNames);

        final String testName = "'" + table.getName() + "' Table";
        for (String colName : extraColumns) {
            runner.registerDiagnosticCompletion(
                    testName,
                    Result.WARNING,
                    "Table has an extra column: " + colName);
        }
        for (String colName : missingColumns) {
            runner.registerDiagnosticCompletion(
                    testName,
                    Result.FAILURE,
                    "Table is missing a column: " + colName);
        }
        // SUCCESS is registered only when the column sets match exactly, so any extra or missing
        // column suppresses it.
        if (actualColumnNames.equals(expectedColumnNames)) {
            runner.registerDiagnosticCompletion(
                    testName,
                    Result.SUCCESS,
                    "The table has the expected columns.");
        }
    }

    private String getTableName(Class<? extends DataObjectBase<?, ?>> dataClass) {
        String tableName = dataClass.getName();
        tableName = StringUtils.substringAfterLast(tableName, ".");
        // Assumes every data class name ends in "Data"; e.g. "com.x.UserData" becomes "User". A
        // shorter simple name would throw StringIndexOutOfBoundsException.
        tableName = tableName.substring(0, tableName.length() - "Data".length());
        return tableName;
    }
    
    public int deleteOldNotificationsData(IDiagnosticRunner runner) {
        // Notifications older than 90 days before the current UTC time are deleted.
        final int MAX_NOTIFICATION_AGE_DAYS = 90;	//last three months
        
        // The runner is optional here; with null the delete still runs and only the count is
        // returned.
        boolean runningInteractively = (runner != null);
        // drop old notifications from the DB
        IDatabaseDialect dialect = connection.getDialect();
        Calendar cal = Calendar.getInstance();
        
        // Starting from UTC time rather than the local clock keeps the cutoff consistent with
        // dates written through UtcDateUtils.
        cal.setTime(UtcDateUtils.UTC());
        cal.add(Calendar.DAY_OF_MONTH, -MAX_NOTIFICATION_AGE_DAYS);
        
        String sqlCutoffDate = dialect.getDateConstant(cal.getTime());
        
        String sqlNotificationTable = dialect.getNormalizedTableName("notification");
        String sqlNotificationCreatedOnField = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("notification"), "createdOn");
        
        String deleteQuery = "DELETE FROM " + sqlNotificationTable + " WHERE " + sqlNotificationCreatedOnField + " < " + sqlCutoffDate;
        
        int deletedCount = DatabaseHelper.executeQueryIgnoreResult(connection, deleteQuery);
        if (runningInteractively) {
            Result res;
            String comment;
            // A negative count from executeQueryIgnoreResult is treated as a query error; zero or
            // more is the number of rows deleted.
            if (deletedCount < 0) {
                res = Result.FAILURE;
                comment = "Database query error, check server logs for more information";
            } else {
                res = Result.SUCCESS;
                comment = deletedCount + " old notifications deleted";
            }
            runner.registerDiagnosticCompletion("old notification data deletion complete", res, comment);            
        }
        return deletedCount;
    }

    /**
     * Rows with createdOn strictly before cutoffDate are removed; a row exactly at the cutoff is
     * kept. Returns the executeQueryIgnoreResult count, which may be negative on error.
     */
    public int deleteOldUserNotificationsData(Date cutoffDate) {
        IDatabaseDialect dialect = connection.getDialect();

        String sqlCutoffDate = dialect.getDateConstant(cutoffDate);

        String userNotificationTableName = dialect.getNormalizedTableName(UserNotification.class.getSimpleName());
        String userNotificationTableNameFields = dialect.getNormalizedTableNameForFields(UserNotification.class.getSimpleName());
        String userNotificationCreatedOnColumn = dialect.getNormalizedFieldName(userNotificationTableNameFields, "createdOn");

        String deleteQuery = "DELETE FROM " + userNotificationTableName + " WHERE " + userNotificationCreatedOnColumn + " < " + sqlCutoffDate;

        return DatabaseHelper.executeQueryIgnoreResult(connection, deleteQuery);
    }

    /**
     * Each numbered step runs regardless of earlier results, and every step reports to runner, so
     * runner must not be null. FAILURE in these reports means rows needed repair, not that the
     * repair failed.
     */
    public void fixDatabaseData(IDiagnosticRunner runner) {
        IDatabaseDialect dialect = connection.getDialect();
        
        //
        // #0. Reset dates earlier than the minimum database date to that minimum.
        //
        {
            String sqlMinDate = dialect.getDateConstant(Engine.MIN_DATABASE_DATE);
            
            @SuppressWarnings("unchecked")
            Class<? extends DataObjectBase<?, ?>>[] dataClasses = Engine.getAllDataClasses();
            for (Class<? extends DataObjectBase<?, ?>> clazz : dataClasses) {
                String sqlTableName = dialect.getNormalizedTableName(clazz.getName());
                String sqlTableFieldName = dialect.getNormalizedTableNameForFields(clazz.getName());
                
                for (DataFieldInfo field : Engine.getFields(clazz)) {
                    if (Date.class.equals(field.getType())) {
                        String sqlFieldName = dialect.getNormalizedFieldName(sqlTableFieldName, field.getName());
                        // Dates below Engine.MIN_DATABASE_DATE are raised to that minimum, one
                        // UPDATE per Date-typed field of every data class.
                        int nUpdates = DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + sqlTableName + " SET " + sqlFieldName + "=" + sqlMinDate + " WHERE " + sqlFieldName + "<" + sqlMinDate);
                        runner.registerDiagnosticCompletion(
                                sqlFieldName + " early",
                                nUpdates == 0 ? Result.SUCCESS : Result.FAILURE,
                                nUpdates >= 0 ? nUpdates + " dates in " + sqlFieldName + " were earlier than the minimum date of " + sqlMinDate : "Database query error");
                    }
                }
            }
        }
        
        
        //
        // #1. Reset comment line numbers of a million or more to zero.
        //
        {
            String sqlCommentTable = dialect.getNormalizedTableName("comment");
            String sqlCommentLineNumberField = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("comment"), "lineNumber");
            
            String sqlZero = dialect.getIntegerConstant(0);
            String sqlMillion = dialect.getIntegerConstant(1000000);
            
            // Line numbers of 1,000,000 or more are reset to 0; e.g. 1,000,000 becomes 0 while
            // 999,999 is left unchanged.
            int nUpdates = DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + sqlCommentTable + " SET " + sqlCommentLineNumberField + "=" + sqlZero + " WHERE " + sqlCommentLineNumberField + ">=" + sqlMillion);
            runner.registerDiagnosticCompletion(
                    sqlCommentLineNumberField + " too large",
                    nUpdates == 0 ? Result.SUCCESS : Result.FAILURE,
                    nUpdates >= 0 ? nUpdates + " comments had invalid, large line number" : "Database query error");

        }

        //
        // #2. Delete GroupUsers records that reference users that no longer exist.
        //
        {
            String sqlGroupUsersTable = dialect.getNormalizedTableName("groupusers");
            String sqlGroupUsersTableForFields = dialect.getNormalizedTableNameForFields("groupusers");
            String sqlUserTableForFields = dialect.getNormalizedTableNameForFields("user");
            String sqlUserIdField = dialect.getNormalizedFieldName(sqlUserTableForFields, "id");
            String sqlUserTable = dialect.getNormalizedTableName("user");
            String sqlGroupUserIdField = dialect.getNormalizedFieldName(sqlGroupUsersTableForFields, "userId");

            // The LEFT OUTER JOIN with user id IS NULL finds group memberships whose user row is
            // gone. At most MAX_NUM_ITEMS_IN_DROPDOWN_FIELD_EVER rows are read per run, so larger
            // backlogs need repeated runs.
            List<Object[]> dups = QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, MAX_NUM_ITEMS_IN_DROPDOWN_FIELD_EVER, "SELECT " + sqlGroupUserIdField + " FROM " + sqlGroupUsersTable + " LEFT OUTER JOIN " + sqlUserTable + " ON " + sqlGroupUserIdField + " = " + sqlUserIdField + " WHERE " + sqlUserIdField + " IS NULL"));

            int deletedRefs = 0;
            for (Object[] dup : dups) {
                // The same dangling user id can appear once per membership, so later DELETEs for
                // an id already handled match no rows and add 0.
                int danglingUserId = ((Number) dup[0]).intValue();

                // A negative error count from a failed DELETE is added into deletedRefs as well,
                // which can reduce the total.
                deletedRefs += DatabaseHelper.executeQueryIgnoreResult(connection, "DELETE FROM " + sqlGroupUsersTable + " WHERE " + sqlGroupUserIdField + " = " + dialect.getIntegerConstant(danglingUserId));
            }

            runner.registerDiagnosticCompletion(
                    "Invalid Group -> User member records",
                    deletedRefs == 0 ? Result.SUCCESS : Result.FAILURE,
                    "Deleted " + deletedRefs + " invalid records");
        }
        
        //
        // #3. Remove duplicate GroupGroups records, keeping the one with the lowest id.
        //
        {
            String sqlGroupGroupsTable = dialect.getNormalizedTableName("groupgroups");
            String sqlGroupGroupsTableForFields = dialect.getNormalizedTableNameForFields("groupgroups");
            String sqlIdField = dialect.getNormalizedFieldName(sqlGroupGroupsTableForFields, "id");
            String sqlParentIdField = dialect.getNormalizedFieldName(sqlGroupGroupsTableForFields, "parentId");
            String sqlChildIdField = dialect.getNormalizedFieldName(sqlGroupGroupsTableForFields, "childId");
            
            // Each row returned is (lowest id, parentId, childId) for a pair stored more than
            // once. Deleting every other id for that pair leaves exactly one link; e.g. ids 4, 9
            // and 12 for the same pair keep 4 and delete 2 rows.
            List<Object[]> dups = QueryResultStreamUtils.resultsToList(
                    DatabaseHelper.executeQuery(connection, MAX_NUM_ITEMS_IN_DROPDOWN_FIELD_EVER,
                            "SELECT MIN(" + sqlIdField + "), " + sqlParentIdField + ", " + sqlChildIdField + " " +
                            "FROM " + sqlGroupGroupsTable + " " +
                            "GROUP BY " + sqlParentIdField + ", " + sqlChildIdField + " " +
                            "HAVING COUNT(*) > 1"));
            
            int deletedDups = 0;
            for (Object[] dup : dups) {
                int minId = ((Number)dup[0]).intValue();
                int parentId = ((Number)dup[1]).intValue();
                int childId = ((Number)dup[2]).intValue();
                
                deletedDups += DatabaseHelper.executeQueryIgnoreResult(connection,
                        "DELETE FROM " + sqlGroupGroupsTable + " " +
                        "WHERE " + sqlIdField + " <> " + dialect.getIntegerConstant(minId) + " AND " +
                        sqlParentIdField + " = " + dialect.getIntegerConstant(parentId) + " AND " +
                        sqlChildIdField + " = " + dialect.getIntegerConstant(childId));
            }
            
            runner.registerDiagnosticCompletion(
                    "Duplicate Group -> Group member records",
                    deletedDups == 0 ? Result.SUCCESS : Result.FAILURE,
                    "Deleted " + deletedDups + " duplicate records");
        }
        
        //
        // #4. Remove duplicate GroupUsers records, keeping the one with the lowest id.
        //
        {
            String sqlUserLinkTable = dialect.getNormalizedTableName("groupusers");
            String sqlUserLinkTableForFields = dialect.getNormalizedTableNameForFields("groupusers");
            String sqlUserLinkIdField = dialect.getNormalizedFieldName(sqlUserLinkTableForFields, "id");
            String sqlUserLinkGroupIdField = dialect.getNormalizedFieldName(sqlUserLinkTableForFields, "groupId");
            String sqlUserLinkUserIdField = dialect.getNormalizedFieldName(sqlUserLinkTableForFields, "userId");
            
            // Same approach as step #3, keyed on groupId and userId. It runs after step #2, so
            // links to deleted users are already gone.
            List<Object[]> dups = QueryResultStreamUtils.resultsToList(
                    DatabaseHelper.executeQuery(connection, MAX_NUM_ITEMS_IN_DROPDOWN_FIELD_EVER,
                            "SELECT MIN(" + sqlUserLinkIdField + "), " + sqlUserLinkGroupIdField + ", " + sqlUserLinkUserIdField + " " +
                            "FROM " + sqlUserLinkTable + " " +
                            "GROUP BY " + sqlUserLinkGroupIdField + ", " + sqlUserLinkUserIdField + " " +
                            "HAVING COUNT(*) > 1"));
            
            int deletedDups = 0;
            for (Object[] dup : dups) {
                int minId = ((Number)dup[0]).intValue();
                int groupId = ((Number)dup[1]).intValue();
                int userId = ((Number)dup[2]).intValue();
                
                deletedDups += DatabaseHelper.executeQueryIgnoreResult(connection,
                        "DELETE FROM " + sqlUserLinkTable + " " +
                                "WHERE " + sqlUserLinkIdField + " <> " + dialect.getIntegerConstant(minId) + " AND " +
                                sqlUserLinkGroupIdField + " = " + dialect.getIntegerConstant(groupId) + " AND " +
                                sqlUserLinkUserIdField + " = " + dialect.getIntegerConstant(userId));
            }
            
            runner.registerDiagnosticCompletion(
                    "Duplicate Group -> User member records",
                    deletedDups == 0 ? Result.SUCCESS : Result.FAILURE,
                    "Deleted " + deletedDups + " duplicate records");
        }
        
        //
        // #5. Remove duplicate GroupAdmins records, keeping the one with the lowest id.
        //
        {
            String sqlGroupAdminsTable = dialect.getNormalizedTableName("groupadmins");
            String sqlGroupAdminsTableForFields = dialect.getNormalizedTableNameForFields("groupadmins");
            String sqlAdminIdField = dialect.getNormalizedFieldName(sqlGroupAdminsTableForFields, "id");
            String sqlAdminGroupIdField = dialect.getNormalizedFieldName(sqlGroupAdminsTableForFields, "groupId");
            String sqlAdminUserIdField = dialect.getNormalizedFieldName(sqlGroupAdminsTableForFields, "adminUserId");
            
            // Duplicates are keyed on the (groupId, adminUserId) pair; the lowest id in each pair
            // survives.
            List<Object[]> dups = QueryResultStreamUtils.resultsToList(
                    DatabaseHelper.executeQuery(connection, MAX_NUM_ITEMS_IN_DROPDOWN_FIELD_EVER,
                            "SELECT MIN(" + sqlAdminIdField + "), " + sqlAdminGroupIdField + ", " + sqlAdminUserIdField + " " +
                            "FROM " + sqlGroupAdminsTable + " " +
                            "GROUP BY " + sqlAdminGroupIdField + ", " + sqlAdminUserIdField + " " +
                            "HAVING COUNT(*) > 1"));
            
            int deletedDups = 0;
            for (Object[] dup : dups) {
                int minId = ((Number)dup[0]).intValue();
                int groupId = ((Number)dup[1]).intValue();
                int adminUserId = ((Number)dup[2]).intValue();
                
                deletedDups += DatabaseHelper.executeQueryIgnoreResult(connection,
                        "DELETE FROM " + sqlGroupAdminsTable + " " +
                                "WHERE " + sqlAdminIdField + " <> " + dialect.getIntegerConstant(minId) + " AND " +
                                sqlAdminGroupIdField + " = " + dialect.getIntegerConstant(groupId) + " AND " +
                                sqlAdminUserIdField + " = " + dialect.getIntegerConstant(adminUserId));
            }
            
            runner.registerDiagnosticCompletion(
                    "Duplicate Group -> Group Admin member records",
                    deletedDups == 0 ? Result.SUCCESS : Result.FAILURE,
                    "Deleted " + deletedDups + " duplicate records");
        }
    }

}
