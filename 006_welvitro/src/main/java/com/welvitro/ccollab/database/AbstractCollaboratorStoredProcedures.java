package com.welvitro.ccollab.database;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.converters.DatabaseConverter11;
import com.welvitro.ccollab.database.converters.DatabaseConverter12;
import com.welvitro.ccollab.database.converters.DatabaseConverter13;
import com.welvitro.ccollab.database.converters.DatabaseConverter14;
import com.welvitro.ccollab.database.converters.IDatabaseConverter;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.database.helpers.QueryAssignmentsHelper;
import com.welvitro.ccollab.database.search.FilterParticipant;
import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.database.search.options.ISearchOption;
import com.welvitro.ccollab.datamodel.ActiveUserCounterSingleton;
import com.welvitro.ccollab.datamodel.Activity;
import com.welvitro.ccollab.datamodel.AppState;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.AssignmentData;
import com.welvitro.ccollab.datamodel.Attachment;
import com.welvitro.ccollab.datamodel.Checklist;
import com.welvitro.ccollab.datamodel.ChecklistData;
import com.welvitro.ccollab.datamodel.ChecklistItem;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.DiffEl;
import com.welvitro.ccollab.datamodel.DiffPair;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.GroupAdmins;
import com.welvitro.ccollab.datamodel.GroupAncestry;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.GroupDescriptionData;
import com.welvitro.ccollab.datamodel.GroupGroups;
import com.welvitro.ccollab.datamodel.GroupTemplates;
import com.welvitro.ccollab.datamodel.GroupUsers;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.JiraAssignment;
import com.welvitro.ccollab.datamodel.LabeledLocation;
import com.welvitro.ccollab.datamodel.LicenseCountReached;
import com.welvitro.ccollab.datamodel.LoginTicket;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataSelectItem;
import com.welvitro.ccollab.datamodel.MetaDataValue;
import com.welvitro.ccollab.datamodel.NotificationData;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.PageCoordinate;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemData;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.RemoteUserMapping;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewChecklistEvent;
import com.welvitro.ccollab.datamodel.ReviewChecklistItem;
import com.welvitro.ccollab.datamodel.ReviewEvent;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.ScmConfig;
import com.welvitro.ccollab.datamodel.ScmData;
import com.welvitro.ccollab.datamodel.SpreadsheetCell;
import com.welvitro.ccollab.datamodel.Subscription;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.Todo;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserNotification;
import com.welvitro.ccollab.datamodel.UserVersionAction;
import com.welvitro.ccollab.datamodel.UsersStatistic;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.VersionLocatableDataObjectBase;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner.Result;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.collections.Pair;
import com.welvitro.collections.PathTree;
import com.welvitro.collections.Triplet;
import com.welvitro.database.CriteriaFilter;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.DatabaseDialectOracle;
import com.welvitro.database.DatabaseDialectSQLServer;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.DialectTable;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.query.QueryComparison;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.TypedInputStreamUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base implementation of ICollaboratorStoredProcedures for the Collaborator database.
 * <p>
 * Builds SQL text for subscription and group lookups. Table and column names always come from the
 * connection's dialect, so the same query text works on each supported database. Short aliases
 * such as "s", "g" and "u" are used in the WHERE clauses, so renaming an alias means changing
 * every place it is used.
 * <p>
 * Stored procedure logic for the collaborator database.
 * <p>
 * Base class for schema upgrade steps. Each upgradeDatabaseVersionNToVersionM moves the schema
 * from version N to M. The steps are meant to run in ascending order, since later steps rely on
 * columns and tables that earlier steps create.
 * <p>
 * Maintenance methods that build SQL through the database dialect:
 * updating conversation dates, fixing pushpin coordinates, counting reviews with defects,
 * creating indexes, purging old diffs, and checking for unread conversations.
 */
@SuppressWarnings({"JpaQlInspection", "JpaQlInspectionForQueriesInSources"})
public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {
    // initialize logger
    /**
     * Class logger.
     */
    private final static Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);
    /**
     * Also used as the row limit for the repair queries in fixDatabaseData, so each repair step
     * handles at most this many groups per run.
     */
    public static final int MAX_NUM_ITEMS_IN_DROPDOWN_FIELD_EVER = 10000;
    private static final String ID = "id";
    private static final String COMMA_SAPERATOR = ",";  
    private final String CUSTOM_FIELD_REVIEW_REJECT_REASONS = "Review Reject Reasons";

	/**
	 * All full-text and metadata searches are delegated to this helper. It must be assigned before
	 * any search method is called, or those calls throw NullPointerException.
	 */
    private ISearchHelper                       searchHelper;
    /**
     * Current engine.
     */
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

    @Override
    public void fixUserLoginsDifferingByCase(IDiagnosticRunner runner) {
        IDatabaseDialect dialect = getDatabaseDialect();

        String userTable = dialect.getNormalizedTableName("user");
        String userPrefix = dialect.getNormalizedTableNameForFields("user");
        String userIdField = dialect.getNormalizedFieldName(userPrefix, "id");
        String userLoginField = dialect.getNormalizedFieldName(userPrefix, "login");
        String loginFieldsEquivalentCondition =
                dialect.getStringComparisonExpression("u1." + userLoginField, "=", "u2." + userLoginField);

        // Pairs every two users whose logins match under the dialect's string comparison; "u1.id <
        // u2.id" keeps the lower id as the survivor and lists each pair once. With ids 3, 7 and 9
        // sharing a login, the rows are (3,7), (3,9) and (7,9).
        String locateIdsQuery = Strings.substitute("SELECT u1.{1} good, u2.{1} bad, u1.{2} goodlogin, u2.{2} badlogin " +
                "FROM {0} u1, {0} u2 " +
                "WHERE {3} AND u1.{1} < u2.{1} ORDER BY u1.{1} ASC",
                new String[]{userTable, userIdField, userLoginField, loginFieldsEquivalentCondition});

        ResultSetQueryResultIterator queryResults = null;

        try {
            // Collects ids whose data has already been merged; these are exactly the rows to
            // delete afterwards.
            HashSet<Integer> updatedIds = new HashSet<Integer>(30);
            queryResults =
                    DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(),
                            locateIdsQuery);
            for (Object[] result = queryResults.read(); result != null; result = queryResults.read()) {
                Integer good = ((Number) result[0]).intValue();
                Integer bad = ((Number) result[1]).intValue();
                String goodLogin = (String) result[2];
                String badLogin = (String) result[3];
                // A user may show up as "bad" in several rows (7 in both (3,7) and (7,9) is only
                // the "good" side once); each bad id has its keys moved only the first time,
                // toward the lowest-id match that ordering by u1 puts first.
                if (!updatedIds.contains(bad)) {
                    updateUserIdForeignKeys(dialect, bad, good);
                    runner.registerDiagnosticCompletion("user_login_case_data", IDiagnosticRunner.Result.SUCCESS,
                            "Applied data for user '" + badLogin + "' (" + bad + ") to user '" + goodLogin +
                                    "' (" + good + ").");
                    updatedIds.add(bad);
                }
            }
            log.info("Removing user accounts that contained duplicate logins: " +
                    Strings.getDebugString(updatedIds));
            // Deletion waits until every foreign key has been moved, so no surviving row still
            // points at a removed user while the loop is running.
            for (Integer updatedId : updatedIds) {
                String deleteUserQuery = Strings.substitute("DELETE FROM {0} WHERE {1}={2}",
                        new String[]{userTable, userIdField, dialect.getIntegerConstant(updatedId)});
                DatabaseHelper.executeQueryIgnoreResult(connection, deleteUserQuery);
                runner.registerDiagnosticCompletion("user_login_case_cleanup", IDiagnosticRunner.Result.SUCCESS,
                        "Removed duplicate user (" + updatedId +")");
            }

        } finally {
            // The cursor is closed even when a key update or a delete throws partway through.
            if (queryResults != null) {
                queryResults.close();
            }
        }
    }

    @Override
    public void fixAllUsersMissingMembers(IDiagnosticRunner runner) {
        GroupDescription allUsersGroup = runner.getEngine().groupFindBuiltIn(GroupDescription.GroupType.ALL_USERS);
        if (null == allUsersGroup) {
            runner.registerDiagnosticCompletion("locate_all_users_group", IDiagnosticRunner.Result.FAILURE,
                    "Unable to locate built in group 'All Users'");
            return;
        }

        Set<User> usersNotInAllUsers = findUsersNotInAllUsers(runner, allUsersGroup);

        if (usersNotInAllUsers.isEmpty()) {
            runner.registerDiagnosticCompletion("verify_all_users_consistent", IDiagnosticRunner.Result.SUCCESS,
                    "Group 'All Users' contained all of the known users in the system");
            return;
        }

        // The count is taken before the set is replaced by the re-check, so the success message
        // reports how many users were fixed.
        int numOrphanedUsers = usersNotInAllUsers.size();

        // Copying and sorting happen only when debug logging is on, which avoids the cost
        // otherwise.
        if (log.isDebugEnabled()) {
            List<User> sortable = new ArrayList<User>(usersNotInAllUsers);
            Collections.sort(sortable);
            log.debug("Users not in group 'All Users': " +
                    sortable);
        }

        for (User user : usersNotInAllUsers) {
            runner.getEngine().associateUserWithGroup(user, allUsersGroup);
            log.info("User " + user.getLogin() + " associated with group " +
                    allUsersGroup.getDisplayName());
        }

        // The missing users are looked up again instead of trusting the associate calls, so a
        // silent failure shows up as a FAILURE result.
        usersNotInAllUsers = findUsersNotInAllUsers(runner, allUsersGroup);

        if (!usersNotInAllUsers.isEmpty()) {
            runner.registerDiagnosticCompletion("associate_orphaned_users_with_all_users_group",
                    IDiagnosticRunner.Result.FAILURE,
                    "Unable able to associate the following users with Group 'All Users': " +
                            usersNotInAllUsers);
        } else {
            runner.registerDiagnosticCompletion("associate_orphaned_users_with_all_users_group",
                    IDiagnosticRunner.Result.SUCCESS,
                    "Associated " + numOrphanedUsers + " orphaned users with Group 'All Users'");
        }
    }

    private Set<User> findUsersNotInAllUsers(IDiagnosticRunner runner, GroupDescription allUsersGroup) {
        List<User> usersInAllUsers = runner.getEngine().usersByGroup(allUsersGroup);

        int numUsersInSystem = runner.getEngine().usersNumTotal();
        // Asks for as many users as the total count reports, so the whole user list is compared
        // against the group.
        List<User> usersInSystem = runner.getEngine().usersFind(numUsersInSystem);

        // The set of users not in the group all users:
        Set<User> usersNotInAllUsers = new HashSet<User>(usersInSystem);
        usersNotInAllUsers.removeAll(usersInAllUsers);

        return usersNotInAllUsers;
    }

    @Override
    public Long queryActivityTotalDuration(Date startDate, Date endDate, Character code) {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewTable = dialect.getNormalizedTableName("review");
        String activityTable = dialect.getNormalizedTableName("activity");

        StringBuilder query = new StringBuilder(100);
        query.append("SELECT ").append(dialect.getSqlSumFunction("a.activity_durationsecs"))
                .append(' ');
        query.append("FROM " + activityTable + " a ");

        // The review table is joined only when a date bound needs review_creationdate.
        boolean usesReview = ((startDate != null) || (endDate != null));

        if (usesReview) {
            query.append(", " + reviewTable + " r ");
        }

        query.append("WHERE");

        // With no date bounds and no code there is no condition, so a dialect constant for true
        // keeps "WHERE" valid.
        if (!usesReview && code == null) {
            query.append(dialect.getSqlConstantTrue());
        } else {
            if (usesReview) {
                query.append("  r.review_id = a.activity_reviewid");
            }

            if (startDate != null) {
                query.append(" AND r.review_creationdate" +
                        " > " + dialect.getDatetimeConstant(startDate));
            }

            if (endDate != null) {
                query.append(" AND r.review_creationdate" +
                        " < " + dialect.getDatetimeConstant(endDate));
            }

            if (code != null) {
                // The code condition only needs " AND " when the join condition came first;
                // otherwise it is the first predicate.
                if (usesReview) {
                    query.append(" AND ");
                }
                query.append(" a.activity_code = "
                        + dialect.getStringConstant(code.toString()));
            }
        }

        // The default of 0 covers an empty result; the dialect may return SUM as any Number type,
        // so it is widened to Long, and anything else, such as a SQL NULL sum, gives 0.
        Object queryResult = DatabaseHelper.executeQueryScalar(connection, query.toString(), 0L);
        if (queryResult instanceof Long) {
            return (Long) queryResult;
        } else if (queryResult instanceof Number) {
            return ((Number) queryResult).longValue();
        }
        return 0L;
    }

    @Override
    public IQueryResultStream queryAssignmentsRecent(int maxResults, int creatorId,
                                                     ReviewTemplate template, GroupDescription group) {
        String request = QueryAssignmentsHelper.selectRecentAssignments(connection, creatorId, template, group);
        return DatabaseHelper.executeQuery(connection, maxResults, request);
    }

    @Override
    public IQueryResultStream queryAssignments(int maxResults,
                                               Integer phaseId,
                                               Integer userId,
                                               AssignmentState actionCode,
                                               SignatureStatus signatureStatus,
                                               Todo.Action todo,
                                               Todo.Status status,
                                               boolean onlyHoldsUpReview,
                                               Date noCommentsSince,
                                               Date noNotificationsSince,
                                               boolean sortOldestFirst,
                                               long elapsedForApproachingDeadline) {
        String request = QueryAssignmentsHelper.selectAssignments(connection, phaseId, userId, actionCode,
                signatureStatus, todo, status, onlyHoldsUpReview, noCommentsSince,
                noNotificationsSince, sortOldestFirst, elapsedForApproachingDeadline);
        return DatabaseHelper.executeQuery(connection, maxResults, request);
    }

    @SuppressWarnings("deprecation")
    private StringBuilder appendReviewFilter(StringBuilder query, String title,
                                             String changelistName, Integer scmConfigId,
                                             Integer creatorId, Integer phaseId,
                                             Integer groupId) {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewTable = dialect.getNormalizedTableName("review");

        String joinReviewChangelistTable = dialect.getNormalizedTableName("joinreviewchangelist");
        String jrcFieldTable = dialect.getNormalizedTableNameForFields("joinreviewchangelist");
        String changelistTable = dialect.getNormalizedTableName("changelist");
        String scmTable = dialect.getNormalizedTableName("scm");
        String scmTableForFields = dialect.getNormalizedTableNameForFields("scm");
        String scmConfigTable = dialect.getNormalizedTableName("scmconfig");
        String scmConfigTableForFields = dialect.getNormalizedTableNameForFields("scmconfig");

        query.append("FROM " + reviewTable + " r ");
        // The changelist and join tables are needed both for a changelist name and for an SCM
        // config, because the SCM link goes through the changelist.
        if ((changelistName != null) || (scmConfigId != null)) {
            query.append(", ").append(changelistTable).append(" c, ").append(joinReviewChangelistTable).append(" j ");
        }

        if (scmConfigId != null) {
            query.append(", ").append(scmTable).append(" s, ").append(scmConfigTable).append(" sc ");
        }

        query.append("WHERE ");

        // Tracks whether a predicate has already been written, so " AND " goes only between
        // conditions. With no filters at all, the clause ends in a bare "WHERE " and the query is
        // invalid.
        boolean requiresAnd = false;
        if ((changelistName != null) || (scmConfigId != null)) {
            query.append("r.review_id = j.").append(jrcFieldTable).append("_reviewid");
            query.append(" AND ");
            query.append("c.changelist_id = j.").append(jrcFieldTable).append("_changelistid");
            requiresAnd = true;
        }

        if (title != null) {
            if (requiresAnd) {
                query.append(" AND ");
            }
            query.append(dialect.getStringComparisonExpression(" r.review_title", "=", dialect.getStringConstant(title)));
            requiresAnd = true;
        }

        if (creatorId != null) {
            if (requiresAnd) {
                query.append(" AND ");
            }
            query.append(" r.review_creatorid = ")
                    .append(dialect.getIntegerConstant(creatorId.intValue()));
            requiresAnd = true;
        }

        if (phaseId != null) {
            if (requiresAnd) {
                query.append(" AND ");
            }
            query.append(" r.review_phaseid = ")
                    .append(dialect.getIntegerConstant(phaseId.intValue()));
            requiresAnd = true;
        }

        if (groupId != null) {
            if (requiresAnd) {
                query.append(" AND ");
            }
            query.append(" r.review_groupid = ")
                    .append(dialect.getIntegerConstant(groupId.intValue()));
            requiresAnd = true;
        }

        if (changelistName != null) {
            // Prepares the name as a SQL string constant for the scmidentifier column, with 32
            // passed as its length.
            String changelistNameConstant = DatabaseUtils.getSqlStringValue(dialect, 32, changelistName,
                    "changelist.scmidentifier");

            if (requiresAnd) {
                query.append(" AND ");
            }
            query.append(dialect.getStringComparisonExpression(" c.changelist_scmidentifier", "=", changelistNameConstant));
            requiresAnd = true;
        }

        if (scmConfigId != null) {
            if (requiresAnd) {
                query.append(" AND ");
            }
            // Chains changelist to scm to scmconfig and then filters on the config id. This part
            // always comes last, so its own internal ANDs stay valid.
            query.append("c.changelist_scmid = s.").append(scmTableForFields).append("_id").
                    append(" AND ");
            query.append("s.").append(scmTableForFields).append("_scmconfigid = sc.").
                    append(scmConfigTableForFields).append("_id AND ");
            query.append("sc.").append(scmConfigTableForFields).append("_id = ")
                    .append(dialect.getIntegerConstant(scmConfigId.intValue()));
            requiresAnd = true;
        }

        return query;
    }

    @Override
    public IQueryResultStream queryReviews(int maxResults, String title, String changelistName,
                                           Integer scmConfigId, Integer creatorId,
                                           Integer phaseId, Integer groupId) {
        StringBuilder query = new StringBuilder(100);
        // DISTINCT is used because joining through changelists can repeat a review once per
        // matching changelist; countReviews counts distinct ids for the same reason.
        query.append("SELECT DISTINCT r.review_id ");
        appendReviewFilter(query, title, changelistName, scmConfigId, creatorId, phaseId, groupId);
        query.append(" ORDER BY r.review_id ASC");
        return DatabaseHelper.executeQuery(connection, maxResults, query.toString());
    }

    @Override
    public int countReviews(String title, String changelistName, Integer scmConfigId, Integer creatorId, Integer phaseId, Integer groupId) {
        StringBuilder query = new StringBuilder(100);
        query.append("SELECT COUNT(DISTINCT r.review_id) ");
        appendReviewFilter(query, title, changelistName, scmConfigId, creatorId, phaseId, groupId);
        // A default of -1 lets a caller tell "no result" apart from a real zero count.
        return ((Number)DatabaseHelper.executeQueryScalar(connection, query.toString(), -1)).intValue();
    }

    @Override
    public IQueryResultStream queryReviews(int maxResults, Date startDate, Date endDate, String creatorLike) {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewTable = dialect.getNormalizedTableName("review");
        String userTable = dialect.getNormalizedTableName("user");

        StringBuilder query = new StringBuilder(100);
        query.append("SELECT DISTINCT r.review_id ");
        // The user join is always there, because the creator text filter matches against the
        // creator's name or login.
        query.append("FROM " + reviewTable + " r, " + userTable + " u ");
        query.append("WHERE");
        query.append("  r.review_creatorid = u.user_id");
        if (!StringUtils.isBlank(creatorLike)) {
            // The name and login LIKE tests are wrapped in parentheses so the OR does not swallow
            // the date conditions ANDed after them.
            query.append(" AND ( ")
                    .append(dialect.getSqlLike("u.user_name", creatorLike));
            query.append("    OR ")
                    .append(dialect.getSqlLike("u.user_login", creatorLike))
                    .append(" )");
        }

        // These date bounds are inclusive, unlike the strict bounds in queryActivityTotalDuration.
        if (startDate != null) {
            query.append(" AND r.review_creationdate >= "
                    + dialect.getDatetimeConstant(startDate));
        }

        if (endDate != null) {
            query.append(" AND r.review_creationdate <= "
                    + dialect.getDatetimeConstant(endDate));
        }

        query.append(" ORDER BY r.review_id DESC");
        return DatabaseHelper.executeQuery(connection, maxResults, query.toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public Integer queryLargestReviewId() {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewTable = dialect.getNormalizedTableName("review");

        StringBuilder query = new StringBuilder(100);
        // No space is appended after the MAX expression, so the text returned by the dialect must
        // end in a way that lets "FROM" follow directly.
        query.append("SELECT ").append(dialect.getSqlMaxFunction("r.review_id"));
        query.append("FROM " + reviewTable + " r");

        Object queryResult = DatabaseHelper.executeQueryScalar(connection, query.toString(), 0);
        return dialect.convertSqlToInteger(queryResult);
    }

    @Override
    public Integer queryLargestPinNumber(List<Integer> versionIds) {
        IDatabaseDialect dialect = connection.getDialect();

        String pagecoordinateTable = dialect.getNormalizedTableName("pagecoordinate");

        String initialVersionIdField = dialect.getNormalizedFieldName(pagecoordinateTable, "initialVersionid");
        String pinNumberField = dialect.getNormalizedFieldName(pagecoordinateTable, "pinnumber");

        StringBuilder query = new StringBuilder(100);
        query.append("SELECT ").append(dialect.getSqlMaxFunction(pinNumberField));
        query.append(" FROM " + pagecoordinateTable);
        // The ids are joined into a literal IN list; an empty list gives "in ()".
        query.append(" WHERE " + initialVersionIdField + " in (" + Joiner.on(",").join(versionIds) + ")");

        Object queryResult = DatabaseHelper.executeQueryScalar(connection, query.toString(), 0);
        return dialect.convertSqlToInteger(queryResult);
    }

    @Override
    public IQueryResultStream queryActiveUsers(int maxResults, boolean includeSysadmin,
                                               Date activeAfter, boolean loggedInOrder,
                                               boolean onlyCountLoggedIn) {
        return searchHelper.queryActiveUsers(maxResults, includeSysadmin, activeAfter, loggedInOrder,
                onlyCountLoggedIn);
    }

    @Override
    public int countObjectsWithFilter(Class<? extends EngineObjectBase<?,?>> tableClass, List<CriteriaFilter> criteriaFilter) {
        IDatabaseDialect dialect = connection.getDialect();
        DialectTable table = new DialectTable(dialect, tableClass);

        StringBuilder query = new StringBuilder();
        query.append("SELECT COUNT(*) ");
        query.append(" FROM ").append(table.getName());
        query.append(createWhereClause(criteriaFilter, table));

        return ((Number) DatabaseHelper.executeQueryScalar(connection,
                query.toString(), 0)).intValue();
    }

    @Override
    public IQueryResultStream queryObjectsWithFilter(Class<? extends EngineObjectBase<?,?>> tableClass,
                                                     List<CriteriaFilter> criteriaFilter) {
        IDatabaseDialect dialect = connection.getDialect();
        DialectTable table = new DialectTable(dialect, tableClass);

        StringBuilder query = new StringBuilder();
        query.append("SELECT ").append(table.get("id"));
        query.append(" FROM ").append(table.getName());
        query.append(createWhereClause(criteriaFilter, table));

        // A limit of 0 is passed here, while the other queries pass an explicit maximum.
        return DatabaseHelper.executeQuery(connection, 0, query.toString());
    }

    @Override
    public IQueryResultStream queryObjectsWithFilterSortLimit(Class<? extends EngineObjectBase<?, ?>> tableClass, List<CriteriaFilter> criteriaFilter, Pair<List<String>, String> criteriaSort, int offset, int limit) {

        IDatabaseDialect dialect = connection.getDialect();
        DialectTable table = new DialectTable(dialect, tableClass);

        StringBuilder query = new StringBuilder();
        query.append("SELECT ").append(table.get("id"));
        query.append(" FROM ").append(table.getName());
        query.append(createWhereClause(criteriaFilter, table));
        query.append(createOrderByClause(criteriaSort, table));
        // Paging is applied after ORDER BY, so offset and limit act on the sorted rows.
        insertLimitWithOffset(query, dialect, offset, limit);
        return DatabaseHelper.executeQuery(connection, 0, query.toString());

    }

    private String createWhereClause(List<CriteriaFilter> criteriaFilter, DialectTable table) {
        // A single space stands in for "no clause", so callers can append it with no checks.
        if (criteriaFilter == null || criteriaFilter.isEmpty()) {
            return " ";
        }

        StringBuilder whereClause = new StringBuilder();
        IDatabaseDialect dialect = connection.getDialect();

        for (CriteriaFilter filter : criteriaFilter) {
            String criteriaValue = transformToString(filter.getFilterValue());
            String columnName = table.get(filter.getColumnName());
            whereClause.append(" AND ");

            // Here the value is a second column name, so it is resolved through the table and not
            // quoted.
            if (filter.isFilterValueAnotherColumn()) {
                whereClause.append(columnName)
                        .append(filter.getOperator().getSql())
                        .append(table.get(criteriaValue));
                continue;
            }

            if (CriteriaFilter.Operator.LIKE.equals(filter.getOperator())) {
                whereClause.append(dialect.getSqlLike(columnName, criteriaValue));
            } else if (CriteriaFilter.Operator.IN_INTEGER.equals(filter.getOperator())) {
                List<Integer> criteriaList = transformToIntegerList(filter.getFilterValue());
                if (criteriaList != null) {
                    whereClause.append(dialect.getSqlInIntegers(columnName, criteriaList));
                }
            } else if (CriteriaFilter.Operator.IN_STRING.equals(filter.getOperator())) {
                List<String> criteriaList = transformToStringList(filter.getFilterValue());
                if (criteriaList != null) {
                    whereClause.append(dialect.getSqlInStrings(columnName, criteriaList));
                }
            } else if (StringUtils.isEmpty(criteriaValue)) {
                // an empty value also matches NULL columns
                whereClause.append("(").append(columnName).append(filter.getOperator().getSql())
                        .append(dialect.getStringConstant(criteriaValue)).append(" OR ")
                        .append(columnName).append(" IS NULL ").append(")");
            } else if (filter.getFilterValue() instanceof Date) {
                // A Date value was already turned into a dialect date literal by
                // transformToString, so it is appended without extra quoting.
                whereClause.append(columnName).append(filter.getOperator().getSql())
                        .append(criteriaValue);
            } else {
                whereClause.append(columnName).append(filter.getOperator().getSql())
                        .append(dialect.getStringConstant(criteriaValue));
            }

        }
        // Every filter starts with " AND ", so turning the first "AND" into "WHERE" gives a valid
        // clause; a filter that adds " AND " but nothing after it (an IN filter whose value is not
        // a Collection) leaves a dangling AND.
        return  whereClause.toString().replaceFirst("AND", "WHERE");

    }

    private String transformToString(Object filterValue) {
        if (filterValue instanceof Date) {
            return this.getDatabaseDialect().getDateConstant((Date)filterValue);
        } else {
            // A null filter value fails here. The IN operators reach this point too and receive
            // the collection's toString, which is not used afterwards.
            return filterValue.toString();
        }
    }

    @SuppressWarnings("unchecked")
    private List<Integer> transformToIntegerList(Object filterValue) {
        if (filterValue != null && filterValue instanceof Collection) {
            // The elements are not checked; the cast to List<Integer> holds only if the caller
            // supplied Integers.
            return (List<Integer>) ((Collection<?>)filterValue).stream()
                    .collect(Collectors.toList());
        } else {
            return null;
        }

    }

    private List<String> transformToStringList(Object filterValue) {
        if (filterValue != null && filterValue instanceof Collection) {
            // Each element goes through transformToString, so Date elements become dialect date
            // constants.
            return ((Collection<?>)filterValue).stream()
                    .map(value -> transformToString(value))
                    .collect(Collectors.toList());
        } else {
            return null;
        }

    }

    private String createOrderByClause(Pair<List<String>, String> criteriaSort, DialectTable table) {
        if (criteriaSort == null) {
            return " ";
        }
        List<String> sortByColumns = criteriaSort.getA();
        String sortValue = criteriaSort.getB();

        // Sorting happens only when there is at least one column and a direction is given;
        // otherwise no ORDER BY is added.
        if (sortByColumns.isEmpty() || StringUtils.isEmpty(sortValue)) {
            return " ";
        }

        StringBuilder sortByBuilder = new StringBuilder();
        sortByBuilder.append(" ORDER BY ");

        for (String column : sortByColumns) {
            sortByBuilder.append(table.get(column));
            // indexOf finds the first occurrence, so a column listed twice gets the separator
            // logic of its first position, and the result can end with " , ".
            if (sortByColumns.indexOf(column) < sortByColumns.size() -1) {
                sortByBuilder.append(" , ");
            }
        }

        String sortDirection = sortValue.trim();
        // Only ASC or DESC, in any case and with surrounding spaces trimmed, reaches the SQL,
        // because the direction text is appended as-is.
        if (!"ASC".equalsIgnoreCase(sortDirection) && !"DESC".equalsIgnoreCase(sortDirection)) {
            throw new IllegalArgumentException("Unsupported sort direction: " + sortValue);
        }

        // The single direction applies to the last listed column; earlier columns use the
        // database's default order.
        sortByBuilder.append(" ");
        sortByBuilder.append(sortDirection);
        sortByBuilder.append(" ");

        return sortByBuilder.toString();
    }

	/**
	 * Rewrites the query in place so that it returns only a window of rows. Callers must pass a
	 * query that already ends with its ORDER BY clause.
	 */
	private void insertLimitWithOffset(StringBuilder query, IDatabaseDialect dialect, int offset, int limit) {
        if (dialect instanceof DatabaseDialectOracle) {
            // Oracle pagination: rownum is taken in a wrapper around the already ordered query, so
            // the numbering follows the inner ORDER BY. The outer select then filters on rn.
            query.insert(0, "select * from (SELECT tmp.*, rownum rn FROM (")
                    .append(" ) tmp) ")
                    .append(dialect.getSqlLimitWithOffset(limit, offset));
        }
        else if (dialect instanceof DatabaseDialectSQLServer) {
            // SQL Server pagination: the ORDER BY is moved into ROW_NUMBER() OVER (...) so the
            // limit/offset can filter on rn. The query must contain both " FROM" and "ORDER BY".
            // indexOf finds only the first " FROM", so the rn column lands at the end of the outer
            // select list.
            int positionToInsertRowNum = query.indexOf(" FROM");
            String orderByClause = query.substring(query.indexOf("ORDER BY"));
            // The ORDER BY is cut from the query only after its text has been copied into
            // orderByClause. positionToInsertRowNum was taken before the cut, so it stays valid as
            // long as " FROM" comes before "ORDER BY".
            query = query.replace(query.indexOf("ORDER BY"), query.length(), "");

            query.insert(positionToInsertRowNum, ", ROW_NUMBER() OVER (" + orderByClause + ") AS rn");
            // The derived table is aliased tmp so the outer filter on rn can refer to its columns.
            query.insert(0, "SELECT * FROM (").append(") tmp ")
                  .append(dialect.getSqlLimitWithOffset(limit, offset));
        }
        else {
            // Other dialects can append the limit/offset clause directly to the end of the query.
            query.append(dialect.getSqlLimitWithOffset(limit, offset));
        }
	}

    @Override
    public IQueryResultStream queryReviewContributors(int reviewId) {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewIdConstant = dialect.getIntegerConstant(reviewId);

        DialectTable table = new DialectTable(dialect, Assignment.class);
        StringBuilder assignmentsBuilder = new StringBuilder();
        assignmentsBuilder.append("SELECT ").append(table.get("userid"));
        assignmentsBuilder.append(" FROM ").append(table.getName());
        assignmentsBuilder.append(" WHERE ");
        assignmentsBuilder.append(table.get("reviewid")).append(" = ").append(reviewIdConstant);
        String sqlAssignments = assignmentsBuilder.toString();

        DialectTable commentTable = new DialectTable(dialect, Comment.class);
        StringBuilder commentsBuilder = new StringBuilder();
        commentsBuilder.append("SELECT ").append(commentTable.get("userid"));
        commentsBuilder.append(" FROM ").append(commentTable.getName());
        commentsBuilder.append(" WHERE ");
        commentsBuilder.append(commentTable.get("reviewid")).append(" = ").append(reviewIdConstant);
        String sqlComments = commentsBuilder.toString();

        StringBuilder defectsBuilder = new StringBuilder();
        DialectTable defectTable = new DialectTable(dialect, Defect.class);
        defectsBuilder = new StringBuilder();
        defectsBuilder.append("SELECT ").append(defectTable.get("userid"));
        defectsBuilder.append(" FROM ").append(defectTable.getName());
        defectsBuilder.append(" WHERE ");
        defectsBuilder.append(defectTable.get("reviewid")).append(" = ").append(reviewIdConstant);
        String sqlDefects = defectsBuilder.toString();

        StringBuilder reviewBuilder = new StringBuilder();
        DialectTable reviewTable = new DialectTable(dialect, Review.class);
        reviewBuilder = new StringBuilder();
        reviewBuilder.append("SELECT ").append(reviewTable.get("creatorid"));
        reviewBuilder.append(" FROM ").append(reviewTable.getName());
        reviewBuilder.append(" WHERE ");
        reviewBuilder.append(reviewTable.get("id")).append(" = ").append(reviewIdConstant);
        String sqlReview = reviewBuilder.toString();

        StringBuilder sql = new StringBuilder();
        sql.append(sqlAssignments).append(" UNION ");
        sql.append(sqlComments).append(" UNION ");
        sql.append(sqlDefects).append(" UNION ");
        sql.append(sqlReview);

        // At most 1000 rows are read from this query.
        return DatabaseHelper.executeQuery(connection, 1000, sql.toString());
    }

    @Override
    public String querySystemGlobalString(String key) {
        return searchHelper.querySystemGlobalString(key);
    }

    @Override
    public String querySystemGlobalStringBig(String key) {
        return searchHelper.querySystemGlobalStringBig(key);
    }

    @Override
    public IQueryResultStream queryReviewTemplateByUniqueNameAndGroup(GroupDescription group, int maxResults, boolean onlyActive) {
        IDatabaseDialect dialect = connection.getDialect();
        String reviewTemplateTable = dialect.getNormalizedTableName("reviewtemplate");

        String reviewTemplateIdField = dialect.getNormalizedFieldName(reviewTemplateTable, "id");
        String reviewTemplateNameField = dialect.getNormalizedFieldName(reviewTemplateTable, "name");
        String reviewTemplateActiveField = dialect.getNormalizedFieldName(reviewTemplateTable, "active");

        String activeCondition = onlyActive ? dialect.getStringConstant('Y') : dialect.getStringConstant('N');

        String groupTemplateTable = dialect.getNormalizedTableName("grouptemplates");

        String groupTemplateGroupIdField = dialect.getNormalizedFieldName(groupTemplateTable, "groupid");
        String groupTemplateReviewTemplateIdField = dialect.getNormalizedFieldName(groupTemplateTable, "reviewtemplateid");

        boolean noNeedToQueryGroup = true;
        if(group != null && !group.isAllTemplates()) {
            noNeedToQueryGroup = false;
        }

        String tables = noNeedToQueryGroup ? reviewTemplateTable : (reviewTemplateTable + ", " + groupTemplateTable);
        // queryGroup is either empty or ends with " AND ", so the MAX(id) condition that follows
        // always stays a valid conjunct. group.getId() is read only when group is non-null.
        String queryGroup = noNeedToQueryGroup ? "" : (groupTemplateGroupIdField + " = " + group.getId() + " AND " + reviewTemplateIdField + " = " + groupTemplateReviewTemplateIdField + " AND " );

        String sql = "SELECT " + reviewTemplateIdField + " FROM " + tables + " WHERE  " +
                reviewTemplateActiveField + " = " + activeCondition  + " AND " + queryGroup +
                reviewTemplateIdField + " IN(  SELECT DISTINCT MAX(" + reviewTemplateIdField + ") FROM " + reviewTemplateTable + " GROUP BY " + reviewTemplateNameField + ")";

        return DatabaseHelper.executeQuery(connection, maxResults, sql);
    }

    @Override
    public IQueryResultStream queryAssignableUsersLike(int maxResults, String like, String sysadmin, Integer groupId) {

        boolean filterGroup = groupId > 0;

        IDatabaseDialect dialect = connection.getDialect();
        String userTable = dialect.getNormalizedTableName("user");
        String userTableFields = dialect.getNormalizedTableNameForFields("user");

        String groupUsersTable = dialect.getNormalizedTableName("groupUsers");
        String groupUsersTableFields = dialect.getNormalizedTableNameForFields("groupUsers");
        String groupAncestryTable = dialect.getNormalizedTableName("groupAncestry");
        // groupAncestryTableFields comes from getNormalizedTableName, not
        // getNormalizedTableNameForFields, unlike the other two tables.
        String groupAncestryTableFields = dialect.getNormalizedTableName("groupAncestry");

        List<FilterParticipant> participantList = new ArrayList<FilterParticipant>();
        // A comma-separated like yields one filter per token, and the tokens are not trimmed. A
        // single term is trimmed. A null or empty like adds no text filter at all.
        if(!Strings.isNullOrEmpty(like)) {
            String[] filters;

            if (like.contains(",")) {
                filters = like.split(",");
            } else {
                filters =  new String[]{like.trim()};
            }
            for (String search : filters) {
                participantList.add(new FilterParticipant(search));
            }
        }

        StringBuilder query = new StringBuilder(100);
        query.append("SELECT DISTINCT u.").append(userTableFields).append("_id id, ");

        query.append("u." + userTableFields + "_login login, ");
        query.append("u." + userTableFields + "_name displayname, ");
        query.append("u." + userTableFields + "_email emailId ");
        query.append("FROM ").append(userTable).append(" u ");

        if(filterGroup) {
            query.append(", ").append(groupUsersTable).append(" gu, ").append(groupAncestryTable).append(" ga ");
        }
        query.append("WHERE ");

        // Each filter becomes a parenthesised group, and the groups are ORed together. A filter
        // with an email matches on email only; otherwise login or display name is matched.
        if (participantList.size() > 0) {
            query.append("( ");
            for (FilterParticipant participant : participantList) {
                query.append(" (");
                if (!Strings.isNullOrEmpty(participant.getEmail())) {
                    query.append(dialect.getSqlLike("u." + userTableFields + "_email", participant.getEmail()));
                } else {
                    query.append(dialect.getSqlLike("u." + userTableFields + "_login", participant.getUser()));
                    query.append(" OR ");
                    query.append(dialect.getSqlLike("u." + userTableFields + "_name", participant.getUser()));
                }
                // indexOf returns the first equal element, so this test assumes the filters are
                // unique; a duplicate may leave the last-element test misjudged and the OR chain
                // broken.
                if (participantList.indexOf(participant) == participantList.size() - 1) {
                    query.append(") ");
                } else {
                    query.append(") OR");
                }
            }
            query.append(" ) AND ");
        }

        // Only active users are returned.
        query.append(" u.").append(userTableFields).append("_active = ").append(dialect.getStringConstant('Y')).append(' ');

        // A non-blank sysadmin login is excluded from the results.
        if (StringUtils.isNotBlank(sysadmin)) {
            query.append("AND ").append(dialect.getStringComparisonExpression("u." + userTableFields + "_login", "<>", dialect.getStringConstant(sysadmin)));
        }

        // Users match if they belong to the given group or to any descendant of it, through
        // groupAncestry.
        if(filterGroup) {
            query.append(" AND u.").append(userTableFields).append("_id = gu.").append(groupUsersTableFields).append("_userid");
            query.append(" AND gu.").append(groupUsersTableFields).append("_groupid = ga.").append(groupAncestryTableFields).append("_descendantid");
            query.append(" AND ga.").append(groupAncestryTableFields).append("_ancestorid = ").append(dialect.getIntegerConstant(groupId));
        }

        // Sorts by the alias displayname from the select list.
        query.append(" ORDER BY displayname ASC");
        String sql = query.toString();
        return DatabaseHelper.executeQuery(connection, maxResults, sql);
    }

	@Override
	public IQueryResultStream queryAssignableTemplatesLike(int maxResults, String like) {
		IDatabaseDialect dialect = connection.getDialect();
		String reviewTemplateTable = dialect.getNormalizedTableName("reviewtemplate");

		String reviewTemplateIdField = dialect.getNormalizedFieldName(reviewTemplateTable, "id");
        // The id is cast to varchar so that it can be concatenated with the name.
        String reviewTemplateIdFieldString = dialect.getCastIntToVarchar(reviewTemplateIdField);

		String reviewTemplateNameField = dialect.getNormalizedFieldName(reviewTemplateTable, "name");

		String reviewTemplateColumnNameAndId = dialect.concatinateStrings(reviewTemplateNameField, "' (id '", reviewTemplateIdFieldString);

		String sqlContainsCondition = dialect.getSqlLike(reviewTemplateColumnNameAndId, like);

		String sql = "SELECT " + reviewTemplateIdField + ", " + reviewTemplateNameField +
		             " FROM " + reviewTemplateTable +
		             " WHERE (" + sqlContainsCondition + ")" +
		             " ORDER BY " + reviewTemplateIdField + " ASC";

		return DatabaseHelper.executeQuery(connection, maxResults, sql);
	}

	@Override
	public int queryDatabaseVersion() {
		return MetaDataTablesHelper.queryDatabaseVersion(connection);
	}

	@Override
	public void setStoredLicenseCodeBootstrapped(String companyKey, String licenseCodeList) {

		MetaDataTablesHelper.setMetadataLicenseInfo(connection, "metadatavaluestring", "license-company-key", companyKey);
		MetaDataTablesHelper.setMetadataLicenseInfo(connection, "metadatavaluestringbig", "license-list", licenseCodeList);
	}

	@Override
	public void setDatabaseVersion(int version) {
		MetaDataTablesHelper.setDatabaseVersion(connection, version);
	}

	/* Recreates the views used by the application. */
	@Override
	public void refreshViews() {

		IDatabaseDialect dialect = connection.getDialect();
		String sqlConstantAuthor = dialect.getStringConstant("Author");

		String sqlTableJoinReviewChangelist = dialect.getNormalizedTableName("joinreviewchangelist");
		String sqlTableComment = dialect.getNormalizedTableName("comment");
		String sqlTableAssignment = dialect.getNormalizedTableName("assignment");

		// Updating into the database views from the field table
		refreshDefectFieldsViews();

		// Update review fields views
		refreshReviewFieldsViews();

        // Updating into the database views from user fields table
        refreshParticipantFieldsViews();

		// userprefs is a view of the 'user' table
		refreshViewMetaDataWithCompat("userprefs", dialect.getNormalizedTableName("user"), dialect.getNormalizedTableNameForFields("user"),
		                       new String[] {"SystemUserPrefs"}, true);

		// Build the review_activity view, with the following fields
		// reviewid and userid identify the review from activity table
		// roleid is the role assigned to the user
		// person_hours equals the sum of the activity during the review for this
		// user, if the user assigned a role
		StringBuilder query = new StringBuilder(300);
		query.append(
			"SELECT a.activity_reviewid AS reviewid, a.activity_userid AS userid, s.assignment_roleid AS roleid, " + " SUM( a.activity_durationsecs )/3600.0 AS person_hours "
		);
		// The WHERE on activity_code drops the null-extended rows from the outer join, so
		// assignments with no activity do not appear in this view.
		query.append(
			"FROM " + sqlTableAssignment + " s LEFT OUTER JOIN activity a" + " ON ( a.activity_reviewid = s.assignment_reviewid AND a.activity_userid = s.assignment_userid )"
		);
		// Exclude activities with code 'F'
		query.append(" WHERE a.activity_code != ").append(connection.getDialect().getStringConstant("F"));
		query.append(" GROUP BY a.activity_reviewid, s.assignment_roleid, a.activity_userid");

		recreateView("review_activity", query.toString());

		// Build review_activity_summary view, with the following fields
		// review_id identifies the review from activity table
		// total_person_hours includes all the activity made by the users in this review
		String reviewer_active = dialect.getStringConstant(Activity.CODE_REVIEW);
		String reviewer_passive = dialect.getStringConstant(Activity.CODE_PASSIVE);
		String author_activity = dialect.getStringConstant(Activity.CODE_AUTHOR);

		StringBuilder activitySummaryQuery = new StringBuilder(300);
		// reviewer_hours counts both active and passive review time. For example, 3600 active
		// seconds plus 1800 passive seconds gives 1.5.
		Strings.build(activitySummaryQuery,
			"SELECT a.activity_reviewid AS review_id ",
			", SUM( a.activity_durationsecs )/3600.0 AS total_person_hours ",
			", MIN( a.activity_startdate ) AS first_activity_date ",
			", MAX(", dialect.getSqlAddSeconds("a.activity_startdate", "a.activity_durationsecs"), ") AS last_activity_date ",
			", SUM( CASE a.activity_code", " WHEN ", author_activity, " THEN a.activity_durationsecs", " ELSE 0 END )/3600.0 AS author_hours ",
			", SUM( CASE a.activity_code", " WHEN ", reviewer_active, " THEN a.activity_durationsecs", " WHEN ", reviewer_passive, " THEN a.activity_durationsecs", " ELSE 0 END )/3600.0 AS reviewer_hours ",
			", SUM( CASE a.activity_code", " WHEN ", reviewer_active, " THEN a.activity_durationsecs", " ELSE 0 END )/3600.0 AS active_reviewer_hours ",
			", SUM( CASE a.activity_code", " WHEN ", reviewer_passive, " THEN a.activity_durationsecs", " ELSE 0 END )/3600.0 AS passive_reviewer_hours "
		);

		activitySummaryQuery.append("FROM activity a ");
		activitySummaryQuery.append("GROUP BY a.activity_reviewid ");
		recreateView("review_activity_summary", activitySummaryQuery.toString());

		// Build the review_comment_summary view, with the following fields
		// review_id identifies the review from review table
		// author_comments is the total number of comments made by the author
		// reviewer_comments is the total number of comments made by users with
		// a different role than author
		StringBuilder commentSummaryQuery = new StringBuilder(300);
        
        // A comment counts 1 only if its type is one of the types counted for metrics. That flag
        // is multiplied by the author or non-author flag, so the per-role sums stay inside
        // total_comments.
        String sqlMetricsComment = dialect.getSqlConditionalFunction("c.comment_type IN " + getInClauseForCommentsCountingForMetrics(dialect), "1", "0");

        String sqlAuthorComment = sqlMetricsComment + "*" + dialect.getSqlConditionalFunction("role.role_systemname", sqlConstantAuthor, "1", "0");
        // A comment whose user has no assignment gets a null role. Unless the conditional function
        // treats null specially, such a comment falls into reviewer_comments.
        String sqlNonAuthorComment = sqlMetricsComment + "*" + dialect.getSqlConditionalFunction("role.role_systemname", sqlConstantAuthor, "0", "1");

        commentSummaryQuery
                .append("SELECT r.review_id AS review_id ")
                .append(", SUM( " + sqlMetricsComment + " ) AS total_comments ")
                .append(", SUM( " + sqlAuthorComment + " ) AS author_comments ")
                .append(", SUM( " + sqlNonAuthorComment + " ) AS reviewer_comments ");
		commentSummaryQuery
			.append("FROM review r LEFT OUTER JOIN " + sqlTableComment + " c")
			.append(" ON ( r.review_id = c.comment_reviewid )")
			.append(" LEFT OUTER JOIN assignment a")
			.append(" ON ( c.comment_userid = a.assignment_userid AND c.comment_reviewid = a.assignment_reviewid )")
			.append(" LEFT OUTER JOIN role")
			.append(" ON ( a.assignment_roleid = role.role_id ) ");

		commentSummaryQuery.append("GROUP BY r.review_id");
		recreateView("review_comment_summary", commentSummaryQuery.toString());

		// Build the review_defect_summary view, with the following fields
		// review_id identifies the review from the review table
		// total_defects is number of defects entered during the review
		StringBuilder defectSummaryQuery = new StringBuilder(300);
		// COUNT(d.defect_id) ignores the nulls from the outer join, so a review with no defects
		// gets 0 instead of 1.
		defectSummaryQuery
			.append("SELECT r.review_id AS review_id ")
			.append(", COUNT( d.defect_id ) AS total_defects ");

		defectSummaryQuery
			.append("FROM review r LEFT OUTER JOIN defect d")
			.append(" ON ( r.review_id = d.defect_reviewid ) ");

		defectSummaryQuery.append("GROUP BY r.review_id");
		recreateView("review_defect_summary", defectSummaryQuery.toString());

		// Build review_version_list view, with the following fields
		// review_id as the review identifier
		// version_id the versions that are contained in the review via changelist

		// joinreviewchangelist is joined here using an inner join. Reviews with
		// no changelists attached to it or changelists with no versions are
		// left out of the view.
		StringBuilder versionListQuery = new StringBuilder(300);
		versionListQuery.append("SELECT r.review_id AS review_id, v.version_id ");
		versionListQuery.append("FROM review r, " + sqlTableJoinReviewChangelist + " jrc, version v ");
		versionListQuery.append("WHERE r.review_id = jrc." + sqlTableJoinReviewChangelist + "_reviewid AND ");
		versionListQuery.append("v.version_changelistid = jrc." + sqlTableJoinReviewChangelist + "_changelistid");
		recreateView("review_version_list", versionListQuery.toString());

		// Build the review_version_summary view, with the following fields
		// review_id as the review identifier
		// total_versions the number of versions on the review via changelist
		// total_loc as the sum of the filemetrics lines of those versions
		// loc_reviewed as the lines added, modified and removed on the review via changelist
		// loc_added lines added on the review via changelist
		// loc_modified lines modified on the review via changelist
		// loc_removed lines removed on the review via changelist
		// loc_uncontrolled lines of the uncontrolled versions
		String uncontrolledChangeType = dialect.getStringConstant("U");
		// Lines are counted only for versions with change type U; every other version contributes
		// 0.
		String uncontrolledLines = dialect.getSqlConditionalFunction("v.version_changetype", uncontrolledChangeType, "fm.filemetrics_lines", dialect.getIntegerConstant(0));
		
		StringBuilder versionSummaryQuery =  new StringBuilder(300);
		versionSummaryQuery
				.append("SELECT rv.review_id AS review_id ")
				.append(", COUNT( rv.version_id ) AS total_versions")
				.append(", SUM( fm.filemetrics_lines ) AS total_loc")
				.append(", SUM( fm.filemetrics_linesadded + fm.filemetrics_linesmodified + fm.filemetrics_linesremoved ) AS loc_reviewed")
				.append(", SUM( fm.filemetrics_linesadded ) AS loc_added")
				.append(", SUM( fm.filemetrics_linesmodified ) AS loc_modified")
				.append(", SUM( fm.filemetrics_linesremoved ) AS loc_removed ")
				.append(", SUM( " + uncontrolledLines + " ) AS loc_uncontrolled ");

		// Inner joins: versions with no filemetrics row are left out of every count and sum here.
		versionSummaryQuery.append("FROM review_version_list rv, filemetrics fm, version v ");
		versionSummaryQuery
				.append("WHERE rv.version_id = fm.filemetrics_versionid AND rv.version_id = v.version_id ");
		versionSummaryQuery.append("GROUP BY rv.review_id ");
		recreateView("review_version_summary", versionSummaryQuery.toString());

		// Build review_metrics_summary with the data provided by the previous steps,
		// with the following fields:
		// kloc_per_hour is the amount of lines reviewed (in thousands) per
		// reviewer hour. It's 0 when reviewer_hours is 0.
		// defects_per_hour is the number of defects found for every reviewer
		// hour. It's 0 when reviewer_hours is 0.
		// defects_per_kloc is the number of defects per 1,000 lines of code
		// reviewed. It's 0 when no lines were reviewed.
		// total_defects as the number of defects in the whole review
		// reviewer_hours the number of hours spent by reviewers in the review
		// loc_reviewed as the total lines reviewed
		// total_versions as the amount of versions on the review

		String sqlKLOC = "(v.loc_reviewed/1000.0)";
		// A guard on reviewer_hours = 0 avoids a division by zero. For example, 2500 lines over 2
		// hours gives 2.5 / 2 = 1.25 kloc per hour.
		String sqlKlocPerHour = dialect.getSqlConditionalFunction("a.reviewer_hours", "0", "0", "(v.loc_reviewed/1000.0) / a.reviewer_hours");
		String sqlDefectsPerHour = dialect.getSqlConditionalFunction("a.reviewer_hours", "0", "0", "d.total_defects / a.reviewer_hours");
		// The guard compares the derived KLOC with 0. For example, 4 defects over 500 lines gives
		// 4 / 0.5 = 8.
		String sqlDefectsPerKloc = dialect.getSqlConditionalFunction(sqlKLOC, "0", "0", "d.total_defects / " +sqlKLOC);
		StringBuilder metricsSummaryQuery = new StringBuilder(300);
		metricsSummaryQuery
			.append("SELECT a.review_id ")
			.append(", " + sqlKlocPerHour + " AS kloc_per_hour ")
			.append(", " + sqlDefectsPerHour + " AS defects_per_hour ")
			.append(", " + sqlDefectsPerKloc + " AS defects_per_kloc ")
			.append(", d.total_defects AS total_defects ")
			.append(", a.reviewer_hours AS reviewer_hours ")
			.append(", v.loc_reviewed AS loc_reviewed ")
			.append(", v.total_versions ");
		// Inner joins: a review appears only if it has activity, versions with metrics, and a row
		// in the defect summary.
		metricsSummaryQuery.append("FROM review_activity_summary a, review_version_summary v, review_defect_summary d ");
		metricsSummaryQuery.append("WHERE a.review_id = v.review_id AND a.review_id = d.review_id ");
		recreateView("review_metrics_summary", metricsSummaryQuery.toString());

        // Build the defects by path View
        // Fields:
        // * version_filepath as file_path
        // * number of defects per versions as num_defects
        // * lines of code, total added+modified+removed as loc_reviewed
        StringBuilder defectsByPathQuery = new StringBuilder(300);
        defectsByPathQuery.append("SELECT v.version_filepath AS file_path ");
        defectsByPathQuery.append(", COUNT( d.defect_id ) AS num_defects");
        defectsByPathQuery.append(", SUM( fm.filemetrics_linesadded + fm.filemetrics_linesmodified + fm.filemetrics_linesremoved ) AS loc_reviewed ");

        // Inner joins: only versions that have at least one defect and a metrics row appear. A
        // version with several defects repeats its metrics row, so loc_reviewed is counted once
        // per defect.
        defectsByPathQuery.append("FROM version v, filemetrics fm, defect d ");
        defectsByPathQuery.append("WHERE v.version_id = fm.filemetrics_versionid ");
        defectsByPathQuery.append("AND v.version_id = d.defect_versionid ");
        defectsByPathQuery.append("GROUP BY v.version_filepath ");
        recreateView("defects_by_path", defectsByPathQuery.toString());

		// Build the role_view view
		String roleViewSql = "SELECT role_id AS id, role_displayname AS name, role_template AS template "
						   + "FROM role";
		recreateView("role_view", roleViewSql);

        // DialectTable supplies the dialect-specific column and table names; the aliases hide the
        // user_* names.
        DialectTable user = new DialectTable(dialect, User.class);
		// Build the user_view view, so removing actual user_* identifiers
		String userViewSql = "SELECT "
				+ user.get("id") + " AS id"
				+ ", " + user.get("name") + " AS name"
                + ", " + user.get("login") + " AS login"
                + ", " + user.get("email") + " AS email"
				+ " FROM " + user;
		recreateView("user_view", userViewSql);

        // Build the assignment_view view, so removing actual assignment_* identifiers.
        String assignmentViewSql = "SELECT assignment_userid AS user_id, assignment_roleid AS role_id, "
                                 + "assignment_reviewid AS review_id "
                                 + "FROM assignment";
        recreateView("assignment_view", assignmentViewSql);

		String reviewViewSql =
		        "SELECT review_id AS id, review_title AS title, review_phaseid AS phase_id, "
		        + "review_creationdate AS creation_date, review_creatorid AS creator_id "
		        + "FROM review";
		recreateView("review_view", reviewViewSql);
        
        String defectViewSql =
                "SELECT defect_id AS id, defect_reviewid AS review_id, defect_text AS text, "
                + "defect_state AS state, defect_userid AS user_id, defect_createdon AS created_on "
                + "FROM defect";
        recreateView("defect_view", defectViewSql);

		// Updating into the database views the phase related fields
		refreshPhaseView();

		// Updating the defect state view
		refreshDefectStateView();

		// Updating the assignment state view
		refreshAssignmentStateView();

        // Updating review signatures
        refreshReviewSignaturesView();
	}

    /**
     * Recreates the view including information about custom defect fields.
     */
    @Override
    public void refreshDefectFieldsViews() {
        IDatabaseDialect dialect = connection.getDialect();

        refreshDropdownView("AdminDefectFields", "defect_custom_dropdowns");

        // defectcustom is a view of the 'defect' table
        refreshViewMetaDataWithCompat("defectcustom", dialect.getNormalizedTableName("defect"), dialect.getNormalizedTableNameForFields("defect"),
                new String[]{"AdminDefectFields"}, true);
    }

    /**
     * Recreates the view including information about custom review fields.
     */
    @Override
    public void refreshReviewFieldsViews() {
        IDatabaseDialect dialect = connection.getDialect();

        refreshDropdownView("AdminReviewFields", "review_custom_dropdowns");

        // reviewcustom is a view of the 'review' table
        refreshViewMetaDataWithCompat("reviewcustom", dialect.getNormalizedTableName("review"), dialect.getNormalizedTableNameForFields("review"),
                new String[]{"AdminReviewFields"}, true);
    }

	public void refreshParticipantFieldsViews() {

		// create AdminReviewParticipantFields
		refreshDropdownView("AdminReviewParticipantFields", "participant_custom_dropdowns");

		refreshParticipantValuesView("participant_select_values", MetaDataDescription.Type.SELECTION);
		refreshParticipantValuesView("participant_singleline_values", MetaDataDescription.Type.STRING);
		refreshParticipantValuesView("participant_multiline_values", MetaDataDescription.Type.STRINGBIG);
	}

	protected void refreshPhaseView() {
		IDatabaseDialect dialect = connection.getDialect();
		List<String> rows = Lists.newArrayListWithCapacity(30);
		// Builds one constant row per db code, joined with UNION. A code with no matching Phase
		// still gets a row, titled "Unused", so every id in PHASE_IDS_FOR_VIEW is present in the
		// view.
		for (int dbCode : Phase.PHASE_IDS_FOR_VIEW) {
			StringBuilder query = new StringBuilder(300);

			Phase phase = Phase.fromDbCode(dbCode);
			String title = (phase == null) ? "Unused" : phase.getName();

			query.append("SELECT ").
					append(dialect.getIntegerConstant(dbCode)).append(" phase_id, ").
					append(dialect.getStringConstant("")).append(" phase_help1, ").
					append(dialect.getStringConstant("")).append(" phase_help2, ").
					append(dialect.getStringConstant("")).append(" phase_help3, ").
					append(dialect.getStringConstant(title)).append(" phase_title");

			rows.add(dialect.getSqlSelectWithoutTables(query.toString()));
		}
		// UNION removes duplicate rows, so a code repeated in the list yields a single row.
		String query = Joiner.on(" UNION ").join(rows);

		recreateView("phase", query);
	}

	protected void refreshDefectStateView() {
		IDatabaseDialect dialect = connection.getDialect();
		List<String> rows = Lists.newArrayListWithCapacity(30);
		// One constant row per enum value, so the view always matches the enum as compiled and
		// needs refreshing whenever the enum changes.
		for (DefectState state : DefectState.values()) {
			String row = "SELECT " + dialect.getStringConstant(state.getCode().charValue()) + " AS code, " +
					dialect.getStringConstant(state.getName()) + " AS name";
			rows.add(dialect.getSqlSelectWithoutTables(row));
		}
		String query = Joiner.on(" UNION ").join(rows);
		recreateView("defect_state", query);
	}

	protected void refreshAssignmentStateView() {
		IDatabaseDialect dialect = getDatabaseDialect();
		ArrayList<String> rows = Lists.newArrayListWithCapacity(30);
		for (AssignmentState state : AssignmentState.values()) {
			String row = "SELECT " + dialect.getStringConstant(state.charValue()) + " AS code, " +
					dialect.getStringConstant(state.name()) + " AS name, " +
					dialect.getStringConstant(state.getDescription(false)) + " AS description";

			rows.add(dialect.getSqlSelectWithoutTables(row));
		}

		String query = Joiner.on(" UNION ").join(rows);
		recreateView("assignment_state", query);
	}

	private void refreshReviewSignaturesView() {
		IDatabaseDialect dialect = getDatabaseDialect();

		DialectTable review = new DialectTable(dialect, Review.class);
		DialectTable assignment = new DialectTable(dialect, Assignment.class);
		DialectTable internalSigMatrixView = new DialectTable(dialect, "internal_sig_matrix_view");

		// Builds one row per review/assignment pair with one column per signature status. Each
		// column holds the status code when the assignment has that status and NULL otherwise, so
		// a later COUNT over the column counts only matching assignments.
		String sigMatrixQuery = "SELECT " + review.getField("id");
		for (SignatureStatus signatureStatus : SignatureStatus.values()) {
			String constant = dialect.getStringConstant(signatureStatus.getCharCode());
			String condition = dialect.getStringComparisonExpression(assignment.getField("signatureStatus"),
					"=", constant);
			sigMatrixQuery += ", " + dialect.getSqlConditionalFunction(condition, constant, "NULL") +
					" " + internalSigMatrixView.getField("sig_" + signatureStatus.name());
		}
		String whereRoles;
		// In template mode, the roles that require a signature come from the engine and are
		// matched on the full roleId, not a remainder.
		if (SystemGlobals.ESigEnableStatus.YES_TEMPLATE.equals(engine.getSystemGlobals().getESignatureEnableStatus())) {
			List<Role> rolesSign = engine.rolesBySignatureStatus(true);
			List<Integer> sigRoleIds = rolesSign.stream().map(EngineObjectBase::getId).collect(Collectors.toList());
			whereRoles = dialect.getSqlInIntegers(assignment.getField("roleId"), sigRoleIds);
		} else {
			List<Integer> sigRoleIds = Lists.newArrayListWithCapacity(4);
			if (SystemGlobals.ESigEnableStatus.YES_GLOBAL.equals(engine.getSystemGlobals().getESignatureEnableStatus())) {
				for (SystemGlobals.ESigRole sigRole : engine.getSystemGlobals().getESigRoles()) {
					sigRoleIds.add(sigRole.getRoleId());
				}
			}

			// Outside template mode, signature roles are matched on roleId modulo 4, so the
			// e-signature role ids from system globals are compared against that remainder. When
			// e-signatures are not globally enabled, the id list stays empty.
			whereRoles = dialect.getSqlInIntegers(dialect.getModuloFunction(assignment.getField("roleId"), "4"), sigRoleIds);
		}
		sigMatrixQuery += " FROM " + review + " INNER JOIN " + assignment + " ON (" +
				review.getField("id") + " = " + assignment.getField("reviewId") + ") " + "WHERE " +
				whereRoles;
		recreateView(internalSigMatrixView.getName(), sigMatrixQuery);

		// This view depends on internal_sig_matrix_view, so it must be recreated after it. It
		// holds one count per status per review, because COUNT skips the NULLs.
		DialectTable internalSigCountView = new DialectTable(dialect, "internal_sig_count_view");
		String sigCountQuery = "SELECT " + review.getField("id");
		for (SignatureStatus signatureStatus : SignatureStatus.values()) {
			sigCountQuery += ", " +
					dialect.getSqlCountFunction(internalSigMatrixView.getField("sig_" + signatureStatus.name())) +
					" " +
					internalSigCountView.getField("num_" + signatureStatus.name()) +
					"";
		}
		sigCountQuery += " FROM " + internalSigMatrixView + " GROUP BY " + review.getField("id");
		recreateView(internalSigCountView.getName(), sigCountQuery);

		// The overall status is chosen in priority order: any DECLINED gives DECLINED, otherwise
		// any UNSIGNED gives UNSIGNED, otherwise SIGNED. A review appears here only when at least
		// one assignment passed the role filter.
		DialectTable reviewSignaturesView = new DialectTable(dialect, "review_signatures_view");
		String query = "SELECT " + review.getField("id") + " AS " + reviewSignaturesView.getField("reviewId") + ", " +
				dialect.getSqlConditionalFunction(
						internalSigCountView.getField("num_" + SignatureStatus.DECLINED.name()) + " > 0",
						dialect.getStringConstant(SignatureStatus.DECLINED.getCharCode()),
						dialect.getSqlConditionalFunction(
								internalSigCountView.getField("num_" + SignatureStatus.UNSIGNED.name()) + " > 0",
								dialect.getStringConstant(SignatureStatus.UNSIGNED.getCharCode()),
								dialect.getStringConstant(SignatureStatus.SIGNED.getCharCode()))) +
				" " + reviewSignaturesView.getField("signatureStatus");

		StringBuilder queryBuilder = new StringBuilder(query);
		for (SignatureStatus signatureStatus : SignatureStatus.values()) {
			String rawFieldName = "num_" + signatureStatus.name();
			queryBuilder.append(", ");
			queryBuilder.append(internalSigCountView.getField(rawFieldName));
			queryBuilder.append(" AS ");
			queryBuilder.append(reviewSignaturesView.getField(rawFieldName));
		}
		queryBuilder.append(" FROM ");
		queryBuilder.append(internalSigCountView.getName());
		recreateView(reviewSignaturesView.getName(), queryBuilder.toString());
	}

	private void refreshDropdownView(String category, String viewName) {
		recreateView(viewName, MetaDataTablesHelper.getDropdownValueQuery(connection, category, false));
	}

	@SuppressWarnings("unused")
	private String getPhaseNameQuery(String reviewTableAlias) {
		IDatabaseDialect dialect = connection.getDialect();
		String reviewTableForFields = dialect.getNormalizedTableNameForFields("review");
		String phaseField = dialect.getNormalizedFieldName(reviewTableForFields, "phaseId");
		List<Pair<String, String>> ifThenExprs = new ArrayList<>(Phase.values().length);
		for (Phase phase : Phase.values()) {
			ifThenExprs.add(Pair.of(dialect.getIntegerConstant(phase.getDbCode()),
					dialect.getStringConstant(phase.getName())));
		}
		return dialect.getSqlCaseFunction(reviewTableAlias + "." + phaseField, ifThenExprs,
				dialect.getStringConstant("Unknown"));
	}

	@SuppressWarnings("SameParameterValue")
	private void refreshViewMetaDataWithCompat(String viewName,
											   String tableNameRoot,
											   String tableName,
											   String[] categories,
											   boolean onlyActive) {
		refreshViewMetaData(viewName, tableNameRoot, tableName, categories, onlyActive, false);
		refreshViewMetaData(viewName + "_compat", tableNameRoot, tableName, categories, onlyActive, true);
	}

	@SuppressWarnings("ConstantConditions")
	private void refreshViewMetaData(String viewName,
									 String tableNameRoot,
									 String tableName,
									 String[] categories,
									 boolean onlyActive,
									 boolean compatibleColumnNames) {
		IDatabaseDialect dialect = connection.getDialect();
		String metadatadescriptionTable = dialect.getNormalizedTableName("metadatadescription");
		String mddFieldTable = dialect.getNormalizedTableNameForFields("metadatadescription");
		String objectIdField = tableName + "_id";
		String fullObjectIdField = tableNameRoot + "." + objectIdField;
		String metaselectItemTable = dialect.getNormalizedTableName("metadataselectitem");

		// These are the column values needed from metadatadescription:
		// fieldid, title, type
		ArrayList<Object[]> metadata = new ArrayList<>();

		StringBuilder query = new StringBuilder("SELECT " + mddFieldTable + "_id, " +
				mddFieldTable + "_title, " +
				mddFieldTable + "_type");
		query.append(" FROM " + metadatadescriptionTable + " WHERE ( ");
		// The category conditions are ORed together. An empty categories array would leave "WHERE
		// ( )", which is not valid SQL.
		for (int k = 0; k < categories.length; k++) {
			if (k > 0) {
				query.append(" OR ");
			}
			query.append(mddFieldTable + "_category=").append(dialect.getStringConstant(categories[k]));
		}
		query.append(')');
		// Fields whose seq equals 99999 are left out when only active fields are wanted.
		if (onlyActive) {
			query.append(" AND " + mddFieldTable + "_seq<>").
					append(dialect.getIntegerConstant(99999));
		}
		// The ORDER BY belongs to the metadata lookup and is not part of the view, so the view's
		// column order follows seq.
		query.append(" ORDER BY " + mddFieldTable + "_seq");

		ResultSetQueryResultIterator iter = DatabaseHelper.executeQuery(connection, 100, query.toString());

		// When reading fails, the error is only logged and the view is still built with just the
		// object id column plus whatever metadata rows were read.
		try {
			metadata.addAll(TypedInputStreamUtils.readAllAndCloseAlways(iter));
		} catch (IOException e) {
			log.error("Exception loading meta-data info for view refreshing", e);
		}

		StringBuilder select = new StringBuilder("SELECT " + fullObjectIdField);
		StringBuilder from = new StringBuilder(" FROM " + tableNameRoot);
		int counter = 0;
		for (Object[] row : metadata) {
			Number metaId = (Number) row[0];
			String metaTitleRaw = (String) row[1];
			MetaDataDescription.Type metaType =
					MetaDataDescription.Type.fromDatabaseChar(row[2].toString().charAt(0));

			// The counter advances before any type check, so skipped MULTI_SELECTION or unknown
			// types still use up an alias number and a slot counted by isMetaTitleCountAllow.
			// Aliases therefore stay unique but can have gaps.
			counter++;
			String metaTableAlias = "meta" + counter;
			// Subclasses can cap the number of columns. Once the hook returns false, the remaining
			// fields are dropped.
			if (!isMetaTitleCountAllow(counter)) break;

			String metaTitle; // Field name (in view) after translation.
			if (compatibleColumnNames) {
				metaTitle = "custom_id_" + metaId;
			} else {
				// Convert title to a legal column identifier. (Can it start with a parenthesis?)
				metaTitle = postMetaTitleProcess(metaId, dialect.getEscapedDatabaseObjectName(metaTitleRaw));
			}

			String metaValueTable = dialect.getNormalizedTableName(MetaDataDescription.UnderlyingType.get(metaType).getDataModelValueClass().getName());
			boolean translateValueAsSelectItem;
			switch (metaType) {
				case INTEGER:
				case STRING:
				case STRINGBIG:
				case CHARACTER:
				case DATE:
					translateValueAsSelectItem = false;
					break;
				case SELECTION:
				case TREE_SELECTION:

					translateValueAsSelectItem = true;
					break;
				case MULTI_SELECTION:
					// haven't handled it and won't for now
					continue;
				default:
					log.error("Don't have meta-data table reference for type: " + metaType);
					continue;
			}
			select.append(',');
			String metaTableFieldValue = metaTableAlias + "." + metaValueTable + "_value";
			// Selection values store a select-item id, so a correlated subquery replaces the id
			// with the item title.
			if (translateValueAsSelectItem) {
				// need subquery for selects within the select
				select.append("(SELECT ").append(metaselectItemTable).append("_title " + "FROM ").
						append(metaselectItemTable).append(" WHERE ").
						append(metaselectItemTable).append("_id=");
				select.append(metaTableFieldValue);
				select.append(")");

			} else {
				select.append(metaTableFieldValue);
			}
			select.append(" AS ").append(metaTitle);

			// LEFT OUTER JOIN keeps objects that have no value for a field, giving NULL in that
			// column. Each field joins its own aliased copy of the value table, filtered by
			// fieldid.
			from.append(" LEFT OUTER JOIN ").append(metaValueTable).append(' ').append(metaTableAlias).append(" ON ( ").
					append(fullObjectIdField).append('=').append(metaTableAlias).append('.').append(metaValueTable).
					append("_targetid AND ").append(metaTableAlias).append('.').append(metaValueTable).
					append("_fieldid=").append(metaId).append(')');
		}
		recreateView(viewName, select.append(from).toString());
	}

	/**
	 * Hook for subclasses; the base class places no limit on the number of metadata columns.
	 */
	protected boolean isMetaTitleCountAllow(int counter) {
		return true;
	}

	/**
	 * Hook for subclasses to rewrite a column name; the base class returns the escaped title
	 * unchanged.
	 */
	protected String postMetaTitleProcess(Number metaId, String metaTitle) {
		return metaTitle;
	}

	private void refreshParticipantValuesView(String viewName, MetaDataDescription.Type metaDataType) {
		IDatabaseDialect dialect = connection.getDialect();
		DialectTable customField = new DialectTable(dialect, MetaDataDescription.class);
		boolean isSelect = false;

		String fieldTypeFilter;
		switch (metaDataType) {
			case STRING:
			case STRINGBIG:
				fieldTypeFilter = dialect.getStringComparisonExpression(customField.getField("type"), "=",
						dialect.getStringConstant(metaDataType.getDatabaseChar().charValue()));
				break;
			case SELECTION:
			case MULTI_SELECTION:
				isSelect = true;
				// Both single and multi selection types are matched, so a view created for either
				// one covers both kinds of field.
				List<String> codes = Arrays.asList(MetaDataDescription.Type.MULTI_SELECTION.getDatabaseChar().toString(), MetaDataDescription.Type.SELECTION.getDatabaseChar().toString());
				fieldTypeFilter = dialect.getSqlInStrings(customField.getField("type"), codes);
				break;
			default:
				log.error("Unknown or null metaDataType in refreshParticipantValuesView(). Not creating view.");
				return;
		}

		DialectTable assignment = new DialectTable(dialect, Assignment.class);
		DialectTable review = new DialectTable(dialect, Review.class);

		DialectTable valueTable = new DialectTable(dialect, MetaDataDescription.UnderlyingType.get(metaDataType).getDataModelValueClass());
		valueTable.setAlias("valueTable");

		String value;
		String moreTables = "";
		if (!isSelect) {
			value = valueTable.get("value");
		} else {
			DialectTable item = new DialectTable(dialect, MetaDataSelectItem.class);
			item.setAlias("item");
			value = item.get("title");
			moreTables = " LEFT OUTER JOIN " + item + " " + item.getAlias() + " ON " + valueTable.get("value") +
					"=" + item.get("id");
		}

		// Exactly one mapping field from participant fields to review templates is expected. With
		// zero or more than one, the view is not created and the previous one is kept.
		List<MetaDataDescription> results = engine.metaDataDescriptionsFind(false, 2,
				"TemplateCustomFields",
				"ParticipantFields");
		if (results.size() < 1) {
			log.error("Could not find map from Participant Custom Fields to Review Templates.  Skipping view creation.");
			return;
		}
		if (results.size() > 1) {
			log.error("Found too many Participant custom Fields!?");
			return;
		}
		MetaDataDescription participantFieldsForTemplate = results.get(0);
		Integer mappingFieldId = participantFieldsForTemplate.getId();

		DialectTable fieldToReview = new DialectTable(dialect, "metadatavalueinteger");
		fieldToReview.setAlias("fieldToReview");

		// A review joins to its template's participant fields through the integer metadata value
		// stored under the mapping field id. Values are LEFT joined per user and review, so fields
		// with no entered value still appear, with a NULL value.
		StringBuilder sql = Strings.build(new StringBuilder(),
				"SELECT", " ", assignment.get("reviewId"), " reviewId", ",", customField.get("title"), " fieldName", ",",
				assignment.get("userId"), " userId", ",", value, " value",
				" FROM", " ", assignment,
				" INNER JOIN ", review, " ON ", review.getField("id"), "=", assignment.get("reviewId"),
				" INNER JOIN ", fieldToReview, " ", fieldToReview.getAlias(), " ON ",
				fieldToReview.get("fieldId"), "=", dialect.getIntegerConstant(mappingFieldId), " AND ",
				fieldToReview.get("targetId"), "=", review.get("customFieldTemplateId"),
				" INNER JOIN ", customField, " ON ", customField.get("id"), "=", fieldToReview.get("value"),
				" AND ", fieldTypeFilter,
				" LEFT OUTER JOIN ", valueTable, " ", valueTable.getAlias(), " ON ",
				valueTable.get("fieldId"), "=", customField.get("id"),
				" AND ", valueTable.get("userId"), "=", assignment.get("userId"),
				" AND ", valueTable.get("targetId"), "=", assignment.get("reviewId"),
				moreTables);
		recreateView(viewName, sql.toString());
	}

	@SuppressWarnings("unused")
	protected void recreateView(String viewName, String query) {
		// Views must not carry ORDER BY, so any query containing " order by " (case-insensitive,
		// with surrounding spaces) is rejected and only logged; the view is left as it was.
		// Callers that need ordering must sort when reading from the view.
		if (query.toLowerCase().indexOf(" order by ") >= 0) {
			log.error("Not allowed to use `ORDER BY` clauses when creating views.");
			return;
		}

		// A SQLException is logged together with the full query and swallowed, so one failing view
		// never stops the remaining refresh steps.
		try {
			connection.getDialect().createView(connection, viewName, query);
		} catch (SQLException e) {
			log.error("Error attempting to (re)create database view '" + viewName + "' based on query \n" + query, e);
		}
	}

	public IQueryResultStream queryReportReviewActivityOverTime(Date startDate, Date endDate, Integer userId) {

		// One-hour buckets: start seconds are divided by 3600 and rounded, then multiplied back.
		// For example, 7300 gives 2.03, which rounds to 2, giving a bucket at 7200. Because
		// rounding is used rather than truncation, 5500 also lands in the 7200 bucket.
		int SECONDS_IN_TIME_BUCKET = 60 * 60;
		IDatabaseDialect dialect = connection.getDialect();

		String activityTable = dialect.getNormalizedTableName("activity");
		String activityField = dialect.getNormalizedTableNameForFields("activity");
		String activityStart = activityTable + "." + activityField + "_startsecs";
		String activityUserId = activityTable + "." + activityField + "_userid";
		String timeBucket = dialect.getSqlRoundFunction(
				activityStart + "/" + dialect.getIntegerConstant(SECONDS_IN_TIME_BUCKET));

		StringBuilder queryUsersInBuckets = new StringBuilder(300);
		// DISTINCT leaves each user once per bucket, so the outer COUNT gives the number of
		// distinct active users per hour, not the number of activities.
		queryUsersInBuckets.append("SELECT DISTINCT ").append(timeBucket).
				append(" AS hourbucket, ").append(activityUserId).append(" AS userid ").
				append(" FROM ").append(activityTable).append(" WHERE ").
				append(dialect.getSqlConstantTrue());
		// A null start date, end date or user id leaves that filter out; the constant-true
		// condition lets every filter begin with AND.
		if (startDate != null)
			queryUsersInBuckets.append(" AND ").append(activityStart).append(">=").
					append(dialect.getLongConstant(DatabaseUtils.convertDateToUnixSeconds(startDate)));
		if (endDate != null)
			queryUsersInBuckets.append(" AND ").append(activityStart).append("<=").
					append(dialect.getLongConstant(DatabaseUtils.convertDateToUnixSeconds(endDate)));
		if (userId != null)
			queryUsersInBuckets.append(" AND ").append(activityUserId).append("=").
					append(dialect.getIntegerConstant(userId));

		String timeBucketSecs = "b.hourbucket * " + dialect.getIntegerConstant(SECONDS_IN_TIME_BUCKET);
		String queryNumUsersPerBucket = "SELECT " + timeBucketSecs +
				", COUNT(b.userid) FROM (" + queryUsersInBuckets +
				") b GROUP BY b.hourbucket ORDER BY b.hourbucket";

		return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), queryNumUsersPerBucket);
	}

	public ITypedInputStream<ApplicationStateLogEntry> queryReportApplicationStateLog(Date startDate, Date endDate) {
		IDatabaseDialect dialect = connection.getDialect();

		String stateTable = dialect.getNormalizedTableName("appstate");
		String stateField = dialect.getNormalizedTableNameForFields("appstate");
		String stateId = stateTable + "." + stateField + "_id";
		String stateTimestamp = stateTable + "." + stateField + "_snapshot";
		String stateNumUsersLoggedIn = stateTable + "." + stateField + "_nusersloggedin";
		String stateNumUsersActivePastMonth = stateTable + "." + stateField + "_nuserspastmonth";

		// Null dates are replaced by the helper's lower and upper bounds before being used in
		// BETWEEN, whose ends are inclusive.
		String sqlStartDate = dialect.getDatetimeConstant(DatabaseHelper.getLowerBoundDate(startDate));
		String sqlEndDate = dialect.getDatetimeConstant(DatabaseHelper.getUpperBoundDate(endDate));
		IQueryResultStream resultStream = DatabaseHelper.executeQuery(connection, 0, "SELECT " +
				stateTimestamp + "," +
				stateNumUsersLoggedIn + "," +
				stateNumUsersActivePastMonth +
				" FROM " + stateTable +
				" WHERE " + stateTimestamp + " BETWEEN " + sqlStartDate + " AND " + sqlEndDate +
				" ORDER BY " + stateId);

		return new ITypedInputStream<ApplicationStateLogEntry>() {
			@Override
			public ApplicationStateLogEntry read() throws IOException {
				// A null row marks the end of the stream and is passed through as null.
				Object[] row = resultStream.read();
				if (row == null) return null;
				return new ApplicationStateLogEntry(row);
			}

			public void close() throws IOException {
				resultStream.close();
			}
		};
	}


	@Override
	public IQueryResultStream queryReportChangesList(
			final Date startDate, final Date endDate) {

		final IDatabaseDialect dialect = connection.getDialect();
		final String jrcTable = dialect
				.getNormalizedTableName("joinreviewchangelist");
		
		final StringBuilder sql = new StringBuilder(100);
		sql.append("SELECT ");

		sql.append(" c.changelist_scmidentifier AS scmid, ");
		// Reserved words such as date and comment are escaped by the dialect so they can be used
		// as column aliases.
		sql.append(" c.changelist_date AS ").append(dialect.getEscapedDatabaseObjectName("date")).append(", ");
		sql.append(" c.changelist_author, ");
		sql.append(" c.changelist_comment AS ").append(dialect.getEscapedDatabaseObjectName("comment"));
		sql.append(" FROM ");		
		sql.append(" changelist c ");
		// Only changelists linked to a review are returned; a changelist in several reviews
		// appears once per link.
		sql.append("JOIN  " + jrcTable + " j ON (j." + jrcTable
				+ "_changelistid = c.changelist_id) ");
		
		sql.append("WHERE ");
		sql.append(" c.changelist_date > ").append(dialect.getDateConstant(startDate)).append(' ');
		sql.append(" AND ");
		sql.append(" c.changelist_date <= ").append(dialect.getDateConstant(endDate)).append(' ');
		
		sql.append("ORDER BY c.changelist_id");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportDefectList(
			final Date startDate, final Date endDate) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(100);
		final String reviewTable = dialect.getNormalizedTableName("review");
		final String userTable = dialect.getNormalizedTableName("user");
		final String versionTable = dialect.getNormalizedTableName("version");
				
		sql.append("SELECT ");

		sql.append(" d.defect_id AS id, ");
		sql.append(" d.defect_createdon AS creation_date, ");
		sql.append(" r.review_id AS review_id, ");
		sql.append(" u.user_name, ");
		sql.append(" u.user_email, ");
		sql.append(" d.defect_text AS defect_text, ");
		sql.append(" v.version_filepath AS version_path ");
		sql.append("FROM ");
		sql.append(" defect d ");
		sql.append(" INNER JOIN ").append(userTable).append(" u ON u.user_id = d.defect_userid ");
		sql.append(" INNER JOIN ").append(reviewTable).append(" r ON r.review_id = d.defect_reviewid ");
		// The outer join keeps defects that have no file version, leaving version_path null.
		sql.append(" LEFT OUTER JOIN ").append(versionTable).append(" v ON d.defect_versionid = v.version_id ");

		sql.append("WHERE ");
		sql.append(" d.defect_createdon > ").append(dialect.getDateConstant(startDate)).append(" AND ");
		sql.append(" d.defect_createdon <= ").append(dialect.getDateConstant(endDate)).append(' ');

		sql.append("ORDER BY d.defect_id ");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportReviewDetailParticipants(
			final int reviewId) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(150);
		final String userTable = dialect.getNormalizedTableName("user");

		final String sqlReviewId = dialect.getIntegerConstant(reviewId);
		
		sql.append("SELECT ");

		sql.append(" r.role_displayname AS role, ");
		sql.append(dialect.getSqlSumFunction("ac.activity_durationsecs")).append(" AS timeinreview, ");
		sql.append(" u.user_name AS username, ");
		sql.append(" u.user_id, ");
		sql.append(" r.role_id ");
		sql.append("FROM ");
		sql.append(userTable).append(" u ");
		sql.append(" INNER JOIN assignment a ON u.user_id = a.assignment_userid ");
		sql.append(" INNER JOIN role r ON r.role_id = a.assignment_roleid ");
		// Activity is joined per user and filtered to the same review below, so the summed
		// durations cover only this review; users with no activity in it are left out.
		sql.append(" INNER JOIN activity ac ON ac.activity_userid = u.user_id ");

		sql.append("WHERE");
		sql.append(" a.assignment_reviewid = ").append(sqlReviewId);
		sql.append(" AND ac.activity_reviewid = ").append(sqlReviewId).append(' ');

		sql.append("GROUP BY r.role_displayname, u.user_name, u.user_id, r.role_id ");
		sql.append("ORDER BY r.role_id ASC, u.user_name ASC ");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportReviewDetailDefects(
			final int reviewId) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(100);
		final String userTable = dialect.getNormalizedTableName("user");
		
		sql.append("SELECT ");

		sql.append(" d.defect_id AS id, ");
		sql.append(" d.defect_createdon AS creation_date, ");
		
		sql.append(" d.defect_text AS defect_text, ");
		sql.append(" u.user_name, ");
		sql.append(" u.user_email ");
		sql.append("FROM  ");
		sql.append(" defect d ");
		sql.append(" INNER JOIN ").append(userTable).append(" u ON u.user_id = d.defect_userid ");
		sql.append("WHERE ");
		sql.append(" d.defect_reviewid = ").append(dialect.getIntegerConstant(reviewId)).append(' ');
		sql.append("ORDER BY d.defect_id DESC");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportMetricsByReview(
			final Date startDate, final Date endDate) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(100);
		final String reviewTable = dialect.getNormalizedTableName("review");
				
		sql.append("SELECT ");

		sql.append(" r.review_id AS id, ");
		sql.append(dialect.getSqlCountFunction(" d.defect_id ")).append(" AS defects, ");
		sql.append(" r.review_title title ");
		sql.append("FROM ");
		sql.append(reviewTable).append(" r ");
		// The outer join keeps reviews with no defects; counting d.defect_id rather than all rows
		// gives them 0 instead of 1.
		sql.append(" LEFT OUTER JOIN defect d ON d.defect_reviewid = r.review_id ");

		sql.append("WHERE ");
		sql.append(" r.review_creationdate > ").append(dialect.getDateConstant(startDate)).append(" AND ");
		sql.append(" r.review_creationdate <= ").append(dialect.getDateConstant(endDate)).append(" AND ");
		// Only reviews whose phase id equals 5 are listed.
		sql.append(" r.review_phaseid = ").append(dialect.getIntegerConstant(5)).append(' ');
		sql.append("GROUP BY r.review_id, r.review_title ");
		sql.append("ORDER BY r.review_id ");
		
		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	/**
	 * Counts defects per select item of the metadata field with the given title, for reviews
	 * created in the date range.
	 */
	private IQueryResultStream queryReportMetricByDefectMetaData(
			final Date startDate, final Date endDate,
			final String metaDataType) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(500);

		final String reviewTable = dialect.getNormalizedTableName("review");
		final String mddTable = dialect.getNormalizedTableName("metadatadescription");
		final String mdvsTable = dialect.getNormalizedTableName("metadatavaluestring");
		final String itemTable = dialect.getNormalizedTableName("metadataselectitem");
	
		sql.append("SELECT ");

		sql.append(" item." + itemTable + "_title AS title, ");
		sql.append(" item." + itemTable + "_description AS description, ");
		sql.append(dialect.getSqlCountFunction("d.defect_id")).append(" AS total, ");
		sql.append(" item." + itemTable + "_id, ");
		sql.append(" item." + itemTable + "_seq ");
		sql.append("FROM ");
		sql.append(reviewTable).append(" r ");
		sql.append(" INNER JOIN defect d ON d.defect_reviewid = r.review_id ");
		sql.append(" INNER JOIN " + mdvsTable + " mdvs ON mdvs."
				+ mdvsTable + "_targetid = d.defect_id ");
		// The value column holds text, so the item id is cast to varchar to compare the two.
		sql.append(" INNER JOIN " + itemTable + " item ON mdvs."
				+ mdvsTable + "_value = " + dialect.getCastIntToVarchar("item." + itemTable + "_id"));
		sql.append(" INNER JOIN "
				+ mddTable
				+ " mdd ON mdd." + mddTable + "_id = item." + itemTable + "_fieldid");

		sql.append(" WHERE ");
		sql.append(" r.review_creationdate > ").append(dialect.getDateConstant(startDate)).append(" AND ");
		sql.append(" r.review_creationdate <= ").append(dialect.getDateConstant(endDate)).append(" AND ");
		// Selects which metadata field is counted, using the title passed in by the public
		// wrappers, for example "Type" or "Severity".
		sql.append(" mdd." + mddTable + "_title = ").append(dialect.getStringConstant(metaDataType)).append(' ');
		sql.append("GROUP BY item." + itemTable + "_id, item." + itemTable + "_title, item." + itemTable 
				+ "_description, item." + itemTable + "_seq ");
		// Sorting by id after seq keeps the order fixed when items share a seq value.
		sql.append("ORDER BY item." + itemTable + "_seq ASC, item." + itemTable + "_id ASC ");
		
		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportMetricByDefectType(
			final Date startDate, final Date endDate) {

		return queryReportMetricByDefectMetaData(startDate, endDate, "Type");
	}

	@Override
	public IQueryResultStream queryReportMetricByDefectSeverity(
			final Date startDate, final Date endDate) {

		return queryReportMetricByDefectMetaData(startDate, endDate, "Severity");
	}

	@Override
	public IQueryResultStream queryReportReviewList(
			final Date startDate, final Date endDate,
			final boolean completed, final String creatorName) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(200);
		final String reviewTable = dialect.getNormalizedTableName("review");
		final String userTable = dialect.getNormalizedTableName("user");
		final String userAlias = dialect.getEscapedDatabaseObjectName("user");
		
		sql.append("SELECT ");

		sql.append(" r.review_id AS id, ");
		sql.append(" r.review_title AS title, ");
		sql.append(" r.review_creationdate AS creationdate, ");
		sql.append("  ").append(getPhaseNameQuery("r"))	.append(" AS phase, ");
		sql.append(" u.user_name AS " + userAlias + ", ");
		sql.append(" u.user_email AS email, ");
		sql.append(dialect.getSqlCountFunction("a.assignment_reviewid"))
				.append(" AS assignments ");
		sql.append("FROM ");
		sql.append(reviewTable).append(" r ");
		sql.append(" INNER JOIN ").append(userTable).append(" u ON u.user_id = r.review_creatorid ");
		// An INNER JOIN, so reviews with no assignments are left out of the list.
		sql
				.append(" INNER JOIN assignment a ON a.assignment_reviewid = r.review_id ");

		sql.append("WHERE ");
		sql.append(" r.review_creationdate > ").append(dialect.getDateConstant(startDate)).append(" AND ");
		sql.append(" r.review_creationdate <= ").append(dialect.getDateConstant(endDate)).append(' ');

		// When completed reports are excluded, only reviews whose phase code is below the
		// COMPLETED code are kept, so this relies on phase codes being ordered.
		if (!completed) {
			sql.append(" AND r.review_phaseid < ").append(dialect.getIntegerConstant(
							Phase.COMPLETED.getDbCode())).append(' ');
		}

		// A null, empty or whitespace-only creator name leaves the list unfiltered.
		if (!StringUtils.isBlank(creatorName)) {
			sql.append(" AND ").append(dialect.
					getSqlLike("u.user_name" , creatorName)).append(' ');
		}

		// Every selected non-aggregate column is grouped, because the SELECT also contains the
		// assignment count; r.review_phaseid is grouped because the phase expression reads it.
		sql
				.append("GROUP BY r.review_id, r.review_title, r.review_creationdate, r.review_phaseid, u.user_name, u.user_email ");
		sql.append("ORDER BY r.review_id DESC");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportReviewsByChangelist(
			final Date startDate, final Date endDate,
			final String changelistId, final String creatorName) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(200);
		final String reviewTable = dialect.getNormalizedTableName("review");
		final String jrcTable = dialect.getNormalizedTableName("joinreviewchangelist");
		
		sql.append("SELECT ");

		sql.append("  cl.changelist_scmidentifier AS scm_id, ");
		sql.append("  r.review_id AS review_id, ");
		sql.append("  r.review_title AS title, ");
		sql.append("  ").append(getPhaseNameQuery("r")).append(" AS phase_title, ");
		sql.append("  cl.changelist_author AS author, ");
		sql.append("  cl.changelist_date ");
		sql.append("FROM ");
		sql.append(reviewTable).append(" r ");
		sql.append("  INNER JOIN " + jrcTable + " jrc ON jrc."
				+ jrcTable + "_reviewid = r.review_id ");
		sql.append("  INNER JOIN changelist cl on cl.changelist_id = jrc."
				+ jrcTable + "_changelistid ");

		/* Changelists without a date are kept. */
		sql.append("WHERE ");
		// Each bound is wrapped in its own IS NULL test so a changelist with no date passes both
		// checks.
		sql.append("  (cl.changelist_date IS NULL OR cl.changelist_date > ").append(dialect.getDateConstant(startDate)).append(") AND ");
		sql.append("  (cl.changelist_date IS NULL OR cl.changelist_date <= ").append(dialect.getDateConstant(endDate)).append(") ");

		// An empty name or the match-all pattern "%%" means no author filter; any other value goes
		// to the dialect's LIKE expression.
		if (!StringUtils.isEmpty(creatorName) && !creatorName.equals("%%")) {
			sql.append("  AND ");
			sql.append(dialect.getSqlLike("cl.changelist_author", creatorName));			
			sql.append(' ');
		}

		// An empty id or "0" means all changelists; otherwise only an exact match on the SCM
		// identifier is kept.
		if (StringUtils.isNotEmpty(changelistId) && !"0".equals(changelistId)){

			final String changelistIdConstant = DatabaseUtils.getSqlStringValue(dialect, 32, changelistId, "changelist.scmidentifier");
			sql.append("  AND cl.changelist_scmidentifier = ").append(changelistIdConstant).append(' ');
		}

		sql.append("ORDER BY scm_id DESC");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportUserlist(final String login,
			final String fullname) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(300);
		final String userTable = dialect.getNormalizedTableName("user");
		
		sql.append("SELECT ");

		sql.append(" u.user_login, ");
		sql.append(" u.user_name, ");
		sql.append(" u.user_email, ");
		sql.append(" u.user_phone, ");
		sql.append(" u.user_lastactivity, ");
		sql.append(" u.user_active ");
		sql.append("FROM ");
		sql.append(userTable).append(" u ");

		// "%%" and empty are both treated as no filter, so WHERE is emitted only if at least one
		// criterion is real.
		final boolean noLogin = "%%".equals(login) || StringUtils.isEmpty(login);
		final boolean noFullname = "%%".equals(fullname) || StringUtils.isEmpty(fullname);

		if (!noLogin || !noFullname) {
			sql.append("WHERE ");

			boolean hasLogin = false;
			if (!noLogin) {
				sql.append(' ');
				sql.append(dialect.getSqlLike("u.user_login", login));
				sql.append(' ');
				hasLogin = true;
			}

			if (!noFullname) {
				// AND is needed only when the login condition has already been written.
				if (hasLogin) {
					sql.append(" AND ");
				}
				sql.append(' ');
				sql.append(dialect.getSqlLike("u.user_name", fullname));
				sql.append(' ');
			}
		}

		sql.append("ORDER BY u.user_login");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportUnreviewedChangelists(
			final Date startDate, final Date endDate,
			final String changelistId, final String author) {

		final IDatabaseDialect dialect = connection.getDialect();
		final String jrcTable = dialect
				.getNormalizedTableName("joinreviewchangelist");
		
		final StringBuilder sql = new StringBuilder(300);
		sql.append("SELECT ");

		sql.append("  cl.changelist_id AS ").append(dialect.getEscapedDatabaseObjectName("id")).append(", ");
		sql.append("  cl.changelist_date AS ").append(dialect.getEscapedDatabaseObjectName("date")).append(", ");
		sql.append("  cl.changelist_author AS ").append(dialect.getEscapedDatabaseObjectName("author")).append(", ");
		sql.append("  cl.changelist_comment AS ").append(dialect.getEscapedDatabaseObjectName("comment")).append(", ");
		sql.append("  cl.changelist_scmidentifier AS ").append(dialect.getEscapedDatabaseObjectName("scm_id")).append(' ');
		sql.append("FROM ");
		
		sql.append(" changelist cl ");

		// WHERE is always emitted; the date bounds below are always appended, so the clause is
		// never empty even when no changelist id or author filter applies.
		sql.append("WHERE ");

		// Tracks whether a condition has already been written, so " AND " is inserted only between
		// conditions and never right after WHERE.
		boolean printAnd = false;
		
		// A blank id or "0" means no changelist filter; the id is turned into a SQL string
		// constant via getSqlStringValue with a length of 32 for changelist.scmidentifier, not
		// pasted in raw.
		if (StringUtils.isNotBlank(changelistId) && !"0".equals(changelistId)) {
			final String changelistIdConstant = DatabaseUtils
					.getSqlStringValue(dialect, 32, changelistId,
							"changelist.scmidentifier");
						
			sql.append(dialect.getStringComparisonExpression(
							"  cl.changelist_scmidentifier", "=", changelistIdConstant)).append(' ');
			printAnd = true;
		}

		// Only the exact value "%%" skips the author filter; a null or empty author still produces
		// a LIKE condition, unlike the checks in the other report methods.
		if (!"%%".equals(author)) {
			if (printAnd) {
				sql.append(" AND ");
			}
			sql.append(' ');
			sql.append(dialect.getSqlLike("cl.changelist_author", author));		
			sql.append(' ');

			printAnd = true;
		}
		
		// The date bounds follow any earlier filter, so they need a joining AND only when printAnd
		// is set.
		if (printAnd) {
			sql.append(" AND ");			
		}
		
		// The range is exclusive at the start and inclusive at the end, as in the other
		// date-ranged reports, so adjacent ranges sharing a boundary do not count a changelist
		// twice.
		sql.append(" cl.changelist_date > ").append(dialect.getDateConstant(startDate)).append(" AND ");
		sql.append(" cl.changelist_date <= ").append(dialect.getDateConstant(endDate)).append(" AND ");

		/* Only changelists that are not attached to any review. */
		sql.append(" cl.changelist_scmidentifier NOT IN ( ");
		// The subquery matches on scmidentifier rather than changelist_id, so a changelist is
		// hidden if any changelist row with the same SCM identifier is linked to a review.
		sql.append("    SELECT ");
		sql.append("    DISTINCT cl.changelist_scmidentifier ");
		sql.append("    FROM ");
		sql.append("      changelist cl ");
		sql.append("      JOIN " + jrcTable + " jrc ON jrc." + jrcTable
				+ "_changelistid = cl.changelist_id ");
		sql.append(" ) ");

		sql.append(" ORDER BY cl.changelist_date DESC ");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryReportDefectsByUser(final Date startDate,
			final Date endDate) {

		final IDatabaseDialect dialect = connection.getDialect();
		final StringBuilder sql = new StringBuilder(300);
		final String userTable = dialect.getNormalizedTableName("user");
		final String reviewTable = dialect.getNormalizedTableName("review");
		
		sql.append("SELECT ");
		
		sql.append(" u.user_name AS name, ");
		// COUNT DISTINCT is needed because the two outer joins multiply rows: a user with 2
		// matching assignments and 3 defects yields 6 joined rows, yet counts 3 defects and 2
		// reviews.
		sql.append(dialect.getSqlCountFunction(
				"DISTINCT d.defect_id")).append(" AS defects, ");
		sql.append(dialect.getSqlCountFunction(
				"DISTINCT a.assignment_reviewid")).append(" AS reviews ");
		sql.append("FROM ");
		sql.append(userTable).append(" u ");
		// The INNER JOIN to review that follows drops users whose assignment is null, so users
		// with no assignment produce no row despite the LEFT OUTER JOIN.
		sql.append(" LEFT OUTER JOIN assignment a ON a.assignment_userid = u.user_id ");
		sql.append(" INNER JOIN ").append(reviewTable).append(" r ON a.assignment_reviewid = r.review_id ");
		sql.append(" LEFT OUTER JOIN defect d ON d.defect_userid = u.user_id ");
		sql.append("WHERE ");
		// Keeps unassigned rows or assignments whose role id leaves remainder 3 when divided by 4;
		// for example role ids 3, 7 and 11 match, while 4 and 5 do not.
		sql.append(" ( a.assignment_userid IS NULL OR ");
		sql.append("   ( a.assignment_userid = u.user_id  AND ");
		sql.append("     ( ").append(dialect.getModuloFunction("a.assignment_roleid",
		dialect.getIntegerConstant(4))).append(" ) = ")
				.append(dialect.getIntegerConstant(3)).append(" ) )");


		sql.append(" AND ");
		sql.append(" ( d.defect_id IS NULL OR d.defect_userid = u.user_id ) ");
		sql.append(" AND ");
		
		/* Only users with defects created in the given time range are counted. */
		sql.append(" ( d.defect_createdon >= ").append(dialect.getDateConstant(startDate)).append(") ");
		sql.append(" AND ");
		sql.append(" ( d.defect_createdon <= ").append(dialect.getDateConstant(endDate)).append(") ");
				
		sql.append(" AND ");
		// Counts a defect only when it belongs to the review joined through the user's assignment.
		sql.append(" ( d.defect_id IS NULL OR d.defect_reviewid = r.review_id ) ");

		sql.append("GROUP BY u.user_name ");
		sql.append("ORDER BY u.user_name ");

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryUserSubscriptionsByAuthor(
			final int authorId) {

		final IDatabaseDialect dialect = connection.getDialect();

		// Table and column names come from the mapped class names through the dialect, so they
		// follow its naming rules rather than being hard-coded.
		String subscriptionRawTableName = Subscription.class.getName();
		String subscriptionNormalizedTableName 			= dialect.getNormalizedTableName(subscriptionRawTableName);
		String subscriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(subscriptionRawTableName);
		String subscriptionFieldId 						= dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "id");
		String subscriptionFieldAuthorId				= dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "authorId");
		String subscriptionFieldSubscriberId			= dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "subscriberId");
		String subscriptionShortTableName				= "s";
		
		String userRawTableName = User.class.getName();
		String userNormalizedTableName 			= dialect.getNormalizedTableName(userRawTableName);	
		String userNormalizedTableNameForFields	= dialect.getNormalizedTableNameForFields(userRawTableName);
		String userFieldId 						= dialect.getNormalizedFieldName(userNormalizedTableNameForFields, "id");
		String userFieldActive					= dialect.getNormalizedFieldName(userNormalizedTableNameForFields, "active");
		String userShortTableName				= "u";

		final StringBuilder sql = new StringBuilder(300);
		
		sql.append("SELECT " + subscriptionShortTableName + "." + subscriptionFieldId);
		sql.append(" FROM " + subscriptionNormalizedTableName + " " + subscriptionShortTableName);
		sql.append(" INNER JOIN " + userNormalizedTableName + " " + userShortTableName + " ON " + userShortTableName + "." + userFieldId + " = " + subscriptionShortTableName + "." + subscriptionFieldSubscriberId);
		sql.append(" WHERE (");
		sql.append(subscriptionShortTableName + "." + subscriptionFieldAuthorId + "=" + dialect.getIntegerConstant(authorId));
		sql.append(") AND ");
		// Only subscribers whose active flag equals Engine.CHAR_Y are returned.
		sql.append(dialect.getStringComparisonExpression(userShortTableName + "." + userFieldActive, "=", dialect.getStringConstant(Engine.CHAR_Y.charValue())));

		return DatabaseHelper.executeQuery(connection, dialect
				.getMaximumLimit(), sql.toString());
	}

    @Override
    public IQueryResultStream queryGroupSubscriptionsByAuthor(int authorId) {
        IDatabaseDialect dialect = connection.getDialect();

        String subscriptionRawTableName = Subscription.class.getName();
        String subscriptionNormalizedTableName = dialect.getNormalizedTableName(subscriptionRawTableName);
        String subscriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(subscriptionRawTableName);
        String subscriptionFieldId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "id");
        String subscriptionFieldAuthorId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "authorId");
        String subscriptionFieldSubscriberGroupId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "subscriberGroupId");
        String subscriptionShortTableName = "s";

        String groupDescriptionRawTableName = GroupDescription.class.getName();
        String groupDescriptionNormalizedTableName = dialect.getNormalizedTableName(groupDescriptionRawTableName);
        String groupDescriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(groupDescriptionRawTableName);
        String groupDescriptionFieldId = dialect.getNormalizedFieldName(groupDescriptionNormalizedTableNameForFields, "id");
        String groupDescriptionFieldActive = dialect.getNormalizedFieldName(groupDescriptionNormalizedTableNameForFields, "active");
        String groupDescriptionFieldReviewPool = dialect.getNormalizedFieldName(groupDescriptionNormalizedTableNameForFields, "reviewPool");
        String groupDescriptionShortTableName = "g";

        StringBuilder sql = new StringBuilder(300);
        sql
                .append("SELECT ").append(subscriptionShortTableName + "." + subscriptionFieldId)
                .append(" FROM ").append(subscriptionNormalizedTableName + " " + subscriptionShortTableName)
                .append(" INNER JOIN ").append(groupDescriptionNormalizedTableName).append(" ").append(groupDescriptionShortTableName).append(" ON ").append(groupDescriptionShortTableName).append(".").append(groupDescriptionFieldId).append(" = ").append(subscriptionShortTableName).append(".").append(subscriptionFieldSubscriberGroupId) // join group table
                .append(" WHERE (")
                .append(subscriptionShortTableName + "." + subscriptionFieldAuthorId + "=" + dialect.getIntegerConstant(authorId))
                .append(") AND (").append(subscriptionShortTableName + "." + subscriptionFieldSubscriberGroupId + "!=" + dialect.getIntegerConstant(0)).append(")")
                .append(" AND ").append(dialect.getStringComparisonExpression(groupDescriptionShortTableName + "." + groupDescriptionFieldActive, "=", dialect.getStringConstant(Engine.CHAR_Y.charValue()))) // only active groups
                .append(" AND ").append(dialect.getStringComparisonExpression(groupDescriptionShortTableName + "." + groupDescriptionFieldReviewPool, "=", dialect.getStringConstant(Engine.CHAR_Y.charValue())));

        return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql.toString());
    }

    @Override
    public IQueryResultStream queryUserSubscriptionsByFilesAdded(String[] filesAdded) {
        // An empty or null array returns an empty stream without touching the connection. Without
        // this check the OR list would be empty, leaving the parentheses with nothing in them.
        if (ArrayUtils.isEmpty(filesAdded)) {
            return new DatabaseUtils.ListQueryResultIterator(Collections.emptyList());
        }

        IDatabaseDialect dialect = connection.getDialect();

        String subscriptionRawTableName = Subscription.class.getName();
        String subscriptionNormalizedTableName = dialect.getNormalizedTableName(subscriptionRawTableName);
        String subscriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(subscriptionRawTableName);
        String subscriptionFieldId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "id");
        String subscriptionFieldSubscriberId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "subscriberId");
        String subscriptionFieldFilePattern = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "filePattern");
        String subscriptionShortTableName = "s";

        String userRawTableName = User.class.getName();
        String userNormalizedTableName = dialect.getNormalizedTableName(userRawTableName);
        String userNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(userRawTableName);
        String userFieldId = dialect.getNormalizedFieldName(userNormalizedTableNameForFields, "id");
        String userFieldActive = dialect.getNormalizedFieldName(userNormalizedTableNameForFields, "active");
        String userShortTableName = "u";

        // When all added files share a path prefix, one comparison against that prefix replaces
        // one comparison per file. A subscription is then compared over at most the common
        // prefix's length. So it can match here even if its pattern goes on past that prefix in a
        // direction none of the files take.
        String commonPrefix = PathUtils.getCommonPathPrefix(filesAdded);

        // This is only the initial capacity, and StringBuilder grows past it. For example, with 3
        // files and no common prefix it is 30 + 3 * 200 = 630. With a common prefix of 12
        // characters it is 30 + 12 = 42.
        int bufLen = 30 + ((commonPrefix.length() > 0) ? commonPrefix.length() : (filesAdded.length * 200));
        StringBuilder sql = new StringBuilder(bufLen);
        sql
                .append("SELECT ").append(subscriptionShortTableName + "." + subscriptionFieldId)
                .append(" FROM ").append(subscriptionNormalizedTableName + " " + subscriptionShortTableName)
                .append(" INNER JOIN ").append(userNormalizedTableName).append(" ").append(userShortTableName).append(" ON ").append(userShortTableName).append(".").append(userFieldId).append(" = ").append(subscriptionShortTableName).append(".").append(subscriptionFieldSubscriberId) // join user table
                .append(" WHERE ");
        // Rows with an empty file pattern are excluded before any prefix matching is done.
        sql.append(dialect.getStringComparisonExpression(subscriptionShortTableName + "." + subscriptionFieldFilePattern, "!=", dialect.getStringConstant(""))).append(" AND"); // only subscriptions with a non-empty file pattern
        // The opening parenthesis groups the prefix terms, which may be a chain of ORs. The
        // closing ") AND" then makes the active-user test apply to every alternative, not just the
        // last one.
        sql.append(" ( ");

        if (commonPrefix.length() > 0) {
            sql.append(getMatchingPrefixQuery(dialect, commonPrefix))
                    .append(SystemUtils.LINE_SEPARATOR);
        } else {
            // An OR goes before every term except the first, so n files give n - 1 ORs. The line
            // separators only add whitespace to the SQL.
            for (int i = 0; i < filesAdded.length; i++) {
                if (i > 0) {
                    sql.append(" OR ");
                }
                sql.append(getMatchingPrefixQuery(dialect, filesAdded[i]))
                        .append(SystemUtils.LINE_SEPARATOR);
            }
        }

        // only active users
        sql.append(") AND ");
        sql.append(dialect.getStringComparisonExpression(userShortTableName + "." + userFieldActive, "=", dialect.getStringConstant(Engine.CHAR_Y.charValue()))); // active = 'Y'

        return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql.toString());
    }

    @Override
    public IQueryResultStream queryGroupSubscriptionsByFilesAdded(String[] filesAdded) {
        if (ArrayUtils.isEmpty(filesAdded)) {
            return new DatabaseUtils.ListQueryResultIterator(Collections.emptyList());
        }

        IDatabaseDialect dialect = connection.getDialect();

        String subscriptionRawTableName = Subscription.class.getName();
        String subscriptionNormalizedTableName = dialect.getNormalizedTableName(subscriptionRawTableName);
        String subscriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(subscriptionRawTableName);
        String subscriptionFieldId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "id");
        String subscriptionFieldSubscriberGroupId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "subscriberGroupId");
        String subscriptionFieldFilePattern = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "filePattern");
        String subscriptionShortTableName = "s";

        String groupDescriptionRawTableName = GroupDescription.class.getName();
        String groupDescriptionNormalizedTableName = dialect.getNormalizedTableName(groupDescriptionRawTableName);
        String groupDescriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(groupDescriptionRawTableName);
        String groupDescriptionFieldId = dialect.getNormalizedFieldName(groupDescriptionNormalizedTableNameForFields, "id");
        String groupDescriptionFieldActive = dialect.getNormalizedFieldName(groupDescriptionNormalizedTableNameForFields, "active");
        String groupDescriptionShortTableName = "g";

        // Same prefix strategy as the user variant. Only the join and the active test target the
        // group table instead.
        String commonPrefix = PathUtils.getCommonPathPrefix(filesAdded);

        // This is the initial capacity only, computed the same way as in the user query.
        int bufLen = 30 + ((commonPrefix.length() > 0) ? commonPrefix.length() : (filesAdded.length * 200));
        StringBuilder sql = new StringBuilder(bufLen);
        sql
                .append("SELECT ").append(subscriptionShortTableName + "." + subscriptionFieldId)
                .append(" FROM ").append(subscriptionNormalizedTableName + " " + subscriptionShortTableName)
                .append(" INNER JOIN ").append(groupDescriptionNormalizedTableName).append(" ").append(groupDescriptionShortTableName).append(" ON ").append(groupDescriptionShortTableName).append(".").append(groupDescriptionFieldId).append(" = ").append(subscriptionShortTableName).append(".").append(subscriptionFieldSubscriberGroupId) // join group table
                .append(" WHERE ");
        sql.append(dialect.getStringComparisonExpression(subscriptionShortTableName + "." + subscriptionFieldFilePattern, "!=", dialect.getStringConstant(""))).append(" AND"); // only subscriptions with a non-empty file pattern

        // The parentheses keep the OR chain from binding looser than the trailing active-group
        // condition.
        sql.append(" ( ");

        if (commonPrefix.length() > 0) {
            sql.append(getMatchingPrefixQuery(dialect, commonPrefix))
                    .append(SystemUtils.LINE_SEPARATOR);
        } else {
            for (int i = 0; i < filesAdded.length; i++) {
                if (i > 0) {
                    sql.append(" OR ");
                }
                sql.append(getMatchingPrefixQuery(dialect, filesAdded[i]))
                        .append(SystemUtils.LINE_SEPARATOR);
            }
        }

        // add only active groups
        sql.append(") AND ").append(dialect.getStringComparisonExpression(groupDescriptionShortTableName + "." + groupDescriptionFieldActive, "=", dialect.getStringConstant(Engine.CHAR_Y.charValue()))); // active = 'Y'

        return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql.toString());
    }

    @Override
    public IQueryResultStream querySubscriptionsContainsGroups() {
        IDatabaseDialect dialect = connection.getDialect();

        String subscriptionRawTableName = Subscription.class.getName();
        String subscriptionNormalizedTableName = dialect.getNormalizedTableName(subscriptionRawTableName);
        String subscriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(subscriptionRawTableName);
        String subscriptionFieldId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "id");
        String subscriptionFieldGroupId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "groupId");
        String subscriptionShortTableName = "s";

        String sql = "SELECT " + subscriptionShortTableName + "." + subscriptionFieldId +
                " FROM " + subscriptionNormalizedTableName + " " + subscriptionShortTableName +
                " WHERE " + subscriptionFieldGroupId + " != 0";

        return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql);
    }

    @Override
    public IQueryResultStream queryUserSubscriptionsByTemplateId(int templateId) {
        IDatabaseDialect dialect = connection.getDialect();

        String subscriptionRawTableName = Subscription.class.getName();
        String subscriptionNormalizedTableName = dialect.getNormalizedTableName(subscriptionRawTableName);
        String subscriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(subscriptionRawTableName);
        String subscriptionFieldId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "id");
        String subscriptionFieldTemplateId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "templateId");
        String subscriptionFieldSubscriberId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "subscriberId");
        String s = "s";

        String userRawTableName = User.class.getName();
        String userNormalizedTableName = dialect.getNormalizedTableName(userRawTableName);
        String userNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(userRawTableName);
        String userFieldId = dialect.getNormalizedFieldName(userNormalizedTableNameForFields, "id");
        String userFieldActive = dialect.getNormalizedFieldName(userNormalizedTableNameForFields, "active");
        String u = "u";

        String sql = "SELECT " + s + "." + subscriptionFieldId +
                " FROM " + subscriptionNormalizedTableName + " " + s +
                " INNER JOIN " + userNormalizedTableName + " " + u + " ON " + u + "." + userFieldId + QueryComparison.Operator.EQUAL +
                s + "." + subscriptionFieldSubscriberId +
                " WHERE (" + s + "." + subscriptionFieldTemplateId + QueryComparison.Operator.EQUAL + dialect.getIntegerConstant(templateId) +
                " AND " + dialect.getStringComparisonExpression(u + "." + userFieldActive, QueryComparison.Operator.EQUAL.toString(), dialect.getStringConstant(Engine.CHAR_Y.charValue())) + ")";

        return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql);
    }

    @Override
    public IQueryResultStream queryGroupSubscriptionsByTemplateId(int templateId, boolean reviewPoolsOnly) {
        IDatabaseDialect dialect = connection.getDialect();

        String subscriptionRawTableName = Subscription.class.getName();
        String subscriptionNormalizedTableName = dialect.getNormalizedTableName(subscriptionRawTableName);
        String subscriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(subscriptionRawTableName);
        String subscriptionFieldId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "id");
        String subscriptionFieldTemplateId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "templateId");
        String subscriptionFieldSubscriberGroupId = dialect.getNormalizedFieldName(subscriptionNormalizedTableNameForFields, "subscriberGroupId");
        String s = "s";

        String groupDescriptionRawTableName = GroupDescription.class.getName();
        String groupDescriptionNormalizedTableName = dialect.getNormalizedTableName(groupDescriptionRawTableName);
        String groupDescriptionNormalizedTableNameForFields = dialect.getNormalizedTableNameForFields(groupDescriptionRawTableName);
        String groupDescriptionFieldId = dialect.getNormalizedFieldName(groupDescriptionNormalizedTableNameForFields, "id");
        String groupDescriptionFieldActive = dialect.getNormalizedFieldName(groupDescriptionNormalizedTableNameForFields, "active");
        String groupDescriptionFieldReviewPool = dialect.getNormalizedFieldName(groupDescriptionNormalizedTableNameForFields, "reviewPool");
        String g = "g";
        String andReviewPoolQuery = reviewPoolsOnly ? " AND " + dialect.getStringComparisonExpression(g + "." + groupDescriptionFieldReviewPool, QueryComparison.Operator.EQUAL.toString(), dialect.getStringConstant(Engine.CHAR_Y.charValue())) : "";

        String sql = "SELECT " + s + "." + subscriptionFieldId +
                " FROM " + subscriptionNormalizedTableName + " " + s +
                " INNER JOIN " + groupDescriptionNormalizedTableName + " " + g + " ON " + g + "." + groupDescriptionFieldId + QueryComparison.Operator.EQUAL +
                s + "." + subscriptionFieldSubscriberGroupId +
                " WHERE (" + s + "." + subscriptionFieldTemplateId + QueryComparison.Operator.EQUAL + dialect.getIntegerConstant(templateId) +
                " AND " + s + "." + subscriptionFieldSubscriberGroupId + QueryComparison.Operator.NOT_EQUAL + dialect.getIntegerConstant(0) +
                " AND " + dialect.getStringComparisonExpression(g + "." + groupDescriptionFieldActive, QueryComparison.Operator.EQUAL.toString(), dialect.getStringConstant(Engine.CHAR_Y.charValue())) + // group is active
                andReviewPoolQuery + ")";

        return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql);
    }

    // Compares the file pattern and the prefix over the shorter of the subscription's prefix length and the prefix length.
    private String getMatchingPrefixQuery(IDatabaseDialect dialect, String prefix) {
        StringBuilder s = new StringBuilder(100);
        s.append("CASE WHEN s.subscription_prefixlen > ").append(prefix.length())
                .append(" THEN ").append(prefix.length())
                .append(" ELSE s.subscription_prefixlen END");
        String prefixLen = s.toString();

        String leftSubscription = dialect.getSqlLeftFunction("s.subscription_filepattern", prefixLen);
        // The prefix goes through getStringConstant, so the dialect handles quoting of the path
        // before it is embedded in the query.
        String leftPrefix = dialect.getSqlLeftFunction(dialect.getStringConstant(prefix), prefixLen);
        return dialect.getStringComparisonExpression(leftSubscription, "=", leftPrefix);
    }

    @Override
    public IQueryResultStream queryGroupsAndAncestorsByUser(Integer userId, boolean isAdmin) {
        // Delegates to searchHelper, which must be set before this is called.
        return searchHelper.queryGroupsAndAncestorsByUser(userId, isAdmin);
    }

    @Override
    public boolean queryUserGroupsDeepContainGroup(int userId, int groupId, boolean searchAncestors, boolean searchDescendants) {
        IDatabaseDialect dialect = connection.getDialect();

        String userConstant = dialect.getIntegerConstant(userId);
        String groupConstant = dialect.getIntegerConstant(groupId);

        String groupUsersTable = dialect.getNormalizedTableName("GroupUsers");
        String groupUsersTableForFields = dialect.getNormalizedTableNameForFields("GroupUsers");

        String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
        String groupAncestryTableForFields = dialect.getNormalizedTableNameForFields("GroupAncestry");

        String userIdField = dialect.getNormalizedFieldName(groupUsersTableForFields, "userId");
        String groupIdField = dialect.getNormalizedFieldName(groupUsersTableForFields, "groupId");

        String ancestorIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "ancestorId");
        String descendantIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "descendantId");

        StringBuilder sql = new StringBuilder();

        sql.append(" FROM ").append(groupUsersTable).append(" groupUsers");
        // The ancestry table is joined only when at least one direction is searched.
        if (searchAncestors || searchDescendants) {
            sql.append(", ").append(groupAncestryTable).append(" ancestry");
        }

        sql.append(" WHERE ").append("groupUsers.").append(userIdField).append('=').append(userConstant);
        if (searchAncestors || searchDescendants) {
            sql.append(" AND (");

            // Ancestor search: one of the user's groups is a descendant, and groupId is its
            // ancestor.
            if (searchAncestors) {
                sql.append('(').append("groupUsers.").append(groupIdField).append("=ancestry.").append(descendantIdField).append(" AND ").append("ancestry.").append(ancestorIdField).append('=').append(groupConstant).append(')');
                // When both flags are set, the two conditions are combined with OR inside the
                // parentheses opened above.
                if (searchDescendants) {
                    sql.append(" OR ");
                }
            }

            // Descendant search: one of the user's groups is an ancestor, and groupId is its
            // descendant.
            if (searchDescendants) {
                sql.append('(').append("groupUsers.").append(groupIdField).append("=ancestry.").append(ancestorIdField).append(" AND ").append("ancestry.").append(descendantIdField).append('=').append(groupConstant).append(')');
            }

            sql.append(')');
        }

        String sqlString = dialect.getSqlCheckIfExist(sql.toString());
        Object matches = DatabaseHelper.executeQueryScalar(connection, sqlString, null);

        // The scalar is read as a Number, and any count above zero means a match exists.
        return ((Number) matches).intValue() > 0;
    }

    @Override
    public boolean queryGroupDeepContainsGroup(int sourceGroupId, int targetGroupId) {
        IDatabaseDialect dialect = connection.getDialect();

        String srcGroupConstant = dialect.getIntegerConstant(sourceGroupId);
        String tgtGroupConstant = dialect.getIntegerConstant(targetGroupId);

        String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
        String ancestorIdField = dialect.getNormalizedFieldName(groupAncestryTable, "ancestorId");
        String descendantIdField = dialect.getNormalizedFieldName(groupAncestryTable, "descendantId");

        StringBuilder sql = new StringBuilder();

        sql.append(" FROM ").append(groupAncestryTable);

        sql.append(" WHERE ").append(ancestorIdField).append('=').append(srcGroupConstant);
        sql.append(" AND ").append(descendantIdField).append('=').append(tgtGroupConstant);

        String sqlString = dialect.getSqlCheckIfExist(sql.toString());
        Object matches = DatabaseHelper.executeQueryScalar(connection, sqlString, null);

        return ((Number) matches).intValue() > 0;
    }

    @Override
    public IQueryResultStream getGroupsByTemplate(int reviewtemplateId) {
        IDatabaseDialect dialect = connection.getDialect();

        String groupTemplatesTable = dialect.getNormalizedTableName("grouptemplates");
        String groupTemplatesGroupIdField = dialect.getNormalizedFieldName(groupTemplatesTable, "groupid");
        String groupTemplatesTemplateIdField = dialect.getNormalizedFieldName(groupTemplatesTable, "reviewtemplateid");

        String sql = "SELECT " + groupTemplatesGroupIdField +
                " FROM " + groupTemplatesTable + " WHERE  " + groupTemplatesTemplateIdField + " = " + reviewtemplateId;

        return DatabaseHelper.executeQuery(connection, 100000, sql);
    }

   /**
    * An empty title matches every group. Otherwise the title is split on commas and each piece is
    * matched with the dialect's LIKE, combined by OR. For example, "a,b" matches a title like a or
    * like b. At most 100000 ids are returned.
    */
   public IQueryResultStream searchGroupsByTitle(String title)
   {
       final IDatabaseDialect dialect = connection.getDialect();

       final String groupDescriptionTable = dialect.getNormalizedTableName("groupdescription");
       final String groupId = dialect.getNormalizedFieldName(groupDescriptionTable, "id");
       final String groupTitle = dialect.getNormalizedFieldName(groupDescriptionTable, "title");

       StringBuilder query = new StringBuilder(100);
       query.append(  "SELECT " + groupId + " FROM " + groupDescriptionTable);
       if (!title.isEmpty())
       {
           query.append(" WHERE ");
           String[] titlelist = title.split(",");
           for (int i=0; i<titlelist.length; i++)
           {
               // OR is placed only between terms, so the first term follows WHERE directly.
               if (i==0)
               {
                   query.append(dialect.getSqlLike(groupTitle, titlelist[i]));
               }
               else
               {
                   query.append(" OR ");
                   query.append(dialect.getSqlLike(groupTitle, titlelist[i]));
               }
           }
       }

      return DatabaseHelper.executeQuery(connection, 100000, query.toString());
   }
   
   public IQueryResultStream getGroupsByAllTemplatesFlag(boolean allTemplatesValue)
   {
        IDatabaseDialect dialect = connection.getDialect();
        
       String groupDescriptionTable = dialect.getNormalizedTableName("groupdescription");
       String groupDescription_idField = dialect.getNormalizedFieldName(groupDescriptionTable, "id");
       String groupDescription_allTemplatesField = dialect.getNormalizedFieldName(groupDescriptionTable, "allTemplates");

       // The flag is stored as the string constant Y or N, not as a boolean column.
       String yes = dialect.getStringConstant("Y");
       String no = dialect.getStringConstant("N");
       String allTemplates = allTemplatesValue ? yes : no;
       
       String sql = "SELECT " + groupDescription_idField + " FROM " + groupDescriptionTable
                    + " WHERE  " + groupDescription_allTemplatesField + " = " + allTemplates;

       return DatabaseHelper.executeQuery(connection, 100000, sql);
   }
      
   /**
    * Because each group has a self row, the user's own groups come back from both halves of the
    * query. UNION drops the duplicates, so each group id is listed once. Results are capped at
    * 1000 rows.
    */
   public IQueryResultStream queryGroupsDeepByUser(int userId)
   {
      // groups the user belongs to directly, joined with their ancestors and descendants
      IDatabaseDialect dialect = connection.getDialect();
      String userConstant = dialect.getIntegerConstant(userId);
      
      String groupUsersTable = dialect.getNormalizedTableName("GroupUsers");
      String groupUsersTableForFields = dialect.getNormalizedTableNameForFields("GroupUsers");
      
      String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
      String groupAncestryTableForFields = dialect.getNormalizedTableNameForFields("GroupAncestry");

      String userIdField = dialect.getNormalizedFieldName(groupUsersTableForFields, "userId");
      String groupIdField = dialect.getNormalizedFieldName(groupUsersTableForFields, "groupId");
      
      String ancestorIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "ancestorId");
      String descendantIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "descendantId");
      
      StringBuilder sql = new StringBuilder();
      
      //here, user is a 'descendant' of ancestor, so find it by descendant and list ancestor
      sql.append("SELECT ancestry.")
            .append(ancestorIdField)
         .append(" FROM ")
            .append(groupUsersTable)
            .append(" groupUsers, ")
            .append(groupAncestryTable)
            .append(" ancestry")
         .append(" WHERE ")
            .append("groupUsers.").append(userIdField).append('=').append(userConstant)
            .append(" AND ")
            .append("groupUsers.").append(groupIdField).append('=').append("ancestry.").append(descendantIdField);

      sql.append(" UNION ");

      //here, user's group is an 'ancestor', so find it by ancestor and list descendant
      sql.append("SELECT ancestry.")
            .append(descendantIdField)
         .append(" FROM ")
            .append(groupUsersTable)
            .append(" groupUsers, ")
            .append(groupAncestryTable)
            .append(" ancestry")
         .append(" WHERE ")
            .append("groupUsers.").append(userIdField).append('=').append(userConstant)
            .append(" AND ")
            .append("groupUsers.").append(groupIdField).append('=').append("ancestry.").append(ancestorIdField);

      return DatabaseHelper.executeQuery(connection, 1000, sql.toString());
   }
   
   public IQueryResultStream queryUsersByGroupOrDescendants(Integer groupId)
   {
      return searchHelper.queryUsersByGroupOrDescendants(groupId);
   }
   
   public IQueryResultStream queryTemplatesByGroup(Integer groupId)
   {
      return searchHelper.queryTemplatesByGroup(groupId);
   }

   /**
    * Maintains GroupAncestry as a closure table, storing one row per ancestor-descendant pair for
    * a new parent-child relation.
    */
   public void addGroupAncestry(Integer parentGroupId, Integer childGroupId)
   {
      IDatabaseDialect dialect = connection.getDialect();
      String childGroupConstant = dialect.getIntegerConstant(childGroupId);
      String parentGroupConstant = dialect.getIntegerConstant(parentGroupId);
      String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
      String groupAncestryTableForFields = dialect.getNormalizedTableNameForFields("GroupAncestry");

      String ancestorIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "ancestorId");
      String descendantIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "descendantId");

      // With equal ids only the self row is written. Later calls depend on that row when a
      // relation is added, because the join reaches the parent and the child through their self
      // rows.
      if (parentGroupId.equals(childGroupId))
      {
         // just add self reference to ancestry
         String sql = new StringBuilder().append("INSERT INTO ")
               .append(groupAncestryTable)
               .append('(')
               .append(ancestorIdField)
               .append(',')
               .append(descendantIdField)
               .append(')')

               .append(" VALUES (")
               .append(parentGroupConstant)
               .append(',')
               .append(childGroupConstant)
               .append(')')
         .toString();

         DatabaseHelper.executeQueryIgnoreResult(connection, sql);
         return;
      }
      // query new ancestries determined by the parent-child relationship and
      // then filter
      // out the ones we already have
      String newAncestry = new StringBuilder("SELECT a.")
            .append(ancestorIdField)
            .append(", d.")
            .append(descendantIdField)

            .append(" FROM ")
               .append(groupAncestryTable)
               .append(" a INNER JOIN ")
               .append(groupAncestryTable)
               .append(" d")

            .append(" ON ")
            .append("a.")
            .append(descendantIdField)
            .append('=')
            .append(parentGroupConstant)
            .append(" AND ")
            .append("d.")
            .append(ancestorIdField)
            .append('=')
            .append(childGroupConstant)
         .toString();

      // insert only the new ancestries that are not stored yet
      String sql = new StringBuilder("INSERT INTO ")
         .append(groupAncestryTable)
         .append('(')
         .append(ancestorIdField)
         .append(',')
         .append(descendantIdField)
         .append(')')

         .append(" SELECT newAncestry.")
         .append(ancestorIdField)
         .append(", newAncestry.")
         .append(descendantIdField)
         .append(" FROM (")
            .append(newAncestry)
         .append(") newAncestry LEFT OUTER JOIN ")
            .append(groupAncestryTable)
            .append(" existing")
         .append(" ON ")
            .append("newAncestry.").append(ancestorIdField).append("=existing.").append(ancestorIdField)
            .append(" AND ")
            .append("newAncestry.").append(descendantIdField).append("=existing.").append(descendantIdField)
         .append(" WHERE ")
            .append("existing.").append(ancestorIdField).append(" IS NULL")
      .toString();
      DatabaseHelper.executeQueryIgnoreResult(connection, sql);
   }

   /**
    * Removes a parent-child relation from the closure table. First every ancestor-to-descendant
    * row routed through it is deleted, then paths that still exist through other relations are
    * rebuilt.
    */
   public void removeGroupAncestry(Integer parentGroupId, Integer childGroupId)
   {
      IDatabaseDialect dialect = connection.getDialect();
      final String childGroupConstant = dialect.getIntegerConstant(childGroupId);
      final String parentGroupConstant = dialect.getIntegerConstant(parentGroupId);

      final String groupGroupsTable = dialect.getNormalizedTableName("GroupGroups");
      final String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
      final String groupGroupsTableForFields = dialect.getNormalizedTableNameForFields("GroupGroups");
      final String groupAncestryTableForFields = dialect.getNormalizedTableNameForFields("GroupAncestry");

      final String parentIdField = dialect.getNormalizedFieldName(groupGroupsTableForFields, "parentId");
      final String childIdField = dialect.getNormalizedFieldName(groupGroupsTableForFields, "childId");
      
      final String groupAncestryIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "id");
      final String ancestorIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "ancestorId");
      final String descendantIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "descendantId");

      // With equal ids only the self row is deleted; no other paths pass through a self reference.
      if (parentGroupId.equals(childGroupId))
      {
         // just remove self reference from ancestry
         String sql = new StringBuilder().append("DELETE FROM ")
               .append(groupAncestryTable)
               .append(" WHERE ")
               .append(ancestorIdField)
               .append('=')
               .append(parentGroupConstant)
               .append(" AND ")
               .append(descendantIdField)
               .append('=')
               .append(childGroupConstant)
         .toString();
         DatabaseHelper.executeQueryIgnoreResult(connection, sql);
         return;
      }
 
      // query the current ancestries for any ancestry that uses the parent-child
      // relation.  when we remove a parent-child, we have to visit every tree path that uses this relationship
      //Note: you can't do a self join for deletion that refers to the same table or use the top of a subquery
      //also, we have to store the results, since we also delete from this table!
      String sql = new StringBuilder().append("SELECT g.")
            .append(parentIdField)
            .append(", g.")
            .append(childIdField)
            .append(" FROM ")
            .append(groupGroupsTable)
            .append(" g")
            .append(" WHERE ")
            .append("g.")
            .append(parentIdField)
            .append(" IN (")
               .append(" SELECT ")
               .append(ancestorIdField)
               .append(" FROM ")
               .append(groupAncestryTable)
               .append(" a")
               .append(" WHERE a.")
               .append(descendantIdField)
               .append('=')
               .append(parentGroupConstant)
            .append(')')
            .toString();
      
      // The rows are materialized into a list now, since later steps delete from the ancestry
      // table this lookup reads. They are all GroupGroups relations whose parent is the removed
      // parent or one of its ancestors.
      List<Object[]> potentialOtherPaths = QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 100000, sql));
      
      // query for all redundant paths that need to be removed and store their ids
      sql = new StringBuilder("SELECT ")
            .append(groupAncestryIdField)
            .append(" FROM ")
            .append(groupAncestryTable)
            .append(" WHERE ")
            .append(ancestorIdField)
            .append(" IN (")
               .append(" SELECT ")
               .append(ancestorIdField)
               .append(" FROM ")
               .append(groupAncestryTable)
               .append(" a")
               .append(" WHERE a.")
               .append(descendantIdField)
               .append('=')
               .append(parentGroupConstant)
            .append(')')
            .append(" AND ")
            .append(descendantIdField)
            .append(" IN (")
               .append(" SELECT ")
               .append(descendantIdField)
               .append(" FROM ")
               .append(groupAncestryTable)
               .append(" d")
               .append(" WHERE d.")
               .append(ancestorIdField)
               .append('=')
               .append(childGroupConstant)
            .append(')')
            .append(" AND ")
            .append(" NOT ")
            .append(ancestorIdField)
            .append('=')
            .append(descendantIdField)
            .toString();
     
      //delete rows based on ids
      DatabaseHelper.updateOrDeleteRowsByIds(connection,
            "DELETE FROM " + groupAncestryTable + " WHERE " + groupAncestryIdField + " IN ( {0} )",
             QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 100000, sql)));
            
      // The relation rows were read before the delete above because the delete removes ancestry
      // rows that the lookup depends on. Each stored parent-child relation whose parent was an
      // ancestor of the removed parent is re-added, which restores every path still reachable
      // another way.
      for (Object[] otherPath : potentialOtherPaths)
      {
         // Columns come back in SELECT order: index 0 is the parent id and index 1 is the child
         // id.
         int otherPathParent = ((Number) otherPath[0]).intValue();
         int otherPathChild = ((Number) otherPath[1]).intValue();
         // The relation being removed is skipped; re-adding it would restore exactly the paths
         // just deleted.
         if (otherPathParent == parentGroupId.intValue() && otherPathChild == childGroupId.intValue())
         {
            continue;
         }

         // the parent-child relation created a group ancestry, so add it again, unless it is the same relation we're removing.
         addGroupAncestry(otherPathParent, otherPathChild);
      }
   }

   public void removeOldItemsFromReviewChecklistItem(Integer reviewId)
   {
	   IDatabaseDialect dialect = connection.getDialect();
	   
	   final String reviewItemTable = dialect.getNormalizedTableName("ReviewChecklistItem");
	   final String reviewIdField = dialect.getNormalizedFieldName(reviewItemTable, "reviewId");

       // The single review id goes in as a one-element list to reuse the id-based delete, which
       // fills the {0} placeholder.
       List<Integer> ids = new ArrayList<Integer>(1);
       ids.add(reviewId);
       
	   //delete rows based on ids
       DatabaseHelper.updateOrDeleteRowsByIds(connection, "DELETE FROM " + reviewItemTable + " WHERE " + reviewIdField + " IN ( {0} )", ids);
   }

   public void removeOldItemsFromChecklistItem(Integer checklistId)
   {
      IDatabaseDialect dialect = connection.getDialect();
      
      final String checklistItemTable = dialect.getNormalizedTableName("ChecklistItem");
      final String checklistIdField = dialect.getNormalizedFieldName(checklistItemTable, "checklistId");

      // Like the review variant, one checklist id is passed as a one-element list for the {0}
      // placeholder.
      List<Integer> ids = new ArrayList<Integer>(1);
      ids.add(checklistId);
      
      // delete rows based on ids
      DatabaseHelper.updateOrDeleteRowsByIds(connection, "DELETE FROM " + checklistItemTable + " WHERE " + checklistIdField + " IN ( {0} )", ids);
   }

   public int removeInvalidSubscriptions(IDiagnosticRunner runner)
   {
       IDatabaseDialect dialect = connection.getDialect();
       String subscriptionTable = dialect.getNormalizedTableName("subscription");
       String subscriptionIdField = dialect.getNormalizedFieldName(subscriptionTable, "id");
       String authorIdField = dialect.getNormalizedFieldName(subscriptionTable, "authorid");
       String filePatternField = dialect.getNormalizedFieldName(subscriptionTable, "filePattern");
       
       // The where clause is shared by the count and the delete, so the reported number matches
       // the rows targeted. It selects subscriptions with author id 0 and an empty file pattern.
       String whereClause = "WHERE ( + s."+authorIdField+" = "+dialect.getIntegerConstant(0)+") AND "
               +dialect.getStringComparisonExpression("s."+filePatternField, "=", dialect.getStringConstant(""));

       String sqlSelect = "SELECT COUNT( s."+subscriptionIdField+" ) FROM "+subscriptionTable + " s "+whereClause;

       Object result = DatabaseHelper.executeQueryScalar(connection, sqlSelect, 0);
       int numDelete = ((Number) result).intValue();

       // With nothing to remove, the delete is skipped and the diagnostic reports success.
       if (numDelete == 0)
       {
          runner.registerDiagnosticCompletion("Invalid Subscriptions", IDiagnosticRunner.Result.SUCCESS, "No invalid subscriptions found");
          return 0;
       }
       
       String sqlDelete = "DELETE FROM "+subscriptionTable+" s "+whereClause;
       DatabaseHelper.executeQueryIgnoreResult(connection, sqlDelete);
       // Finding rows is reported as a failure even though they were removed, and the count read
       // before the delete is returned.
       runner.registerDiagnosticCompletion("Invalid Subscriptions", IDiagnosticRunner.Result.FAILURE, "Found and removed "+numDelete+" invalid subscriptions");
       return numDelete;
   }
   
   /**
    * Returns a result stream of the archivable attachment values of reviews whose
    * last activity falls within a date range.
    * 
    * @param startDate    Lower-bound date cutoff for archivable items.
    * @param endDate      Upper-bound date cutoff for archivable items.
    * @return             The result stream.
    */
   public IQueryResultStream queryArchivableAttachments(Date startDate, Date endDate) {
      IDatabaseDialect dialect = connection.getDialect();
      String query = getArchiveAttachmentsQuery(startDate, endDate);
      // The dialect's maximum limit is used so that no archivable value is cut off.
      return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), query);
   }
   
   /**
    * Returns the query to be run in {@link #queryArchivableAttachments(Date, Date)}.
    * 
    * @param startDate   Lower-bound date cutoff for archivable items.
    * @param endDate     Upper-bound date cutoff for archivable items.
    */
   protected String getArchiveAttachmentsQuery(Date startDate,Date endDate) {
      IDatabaseDialect dialect = connection.getDialect();
      DialectTable mdvsTable = new DialectTable(dialect, "MetaDataValueString");
      mdvsTable.setAlias("mdvs");
      DialectTable mddTable = new DialectTable(dialect, "MetaDataDescription");
      mddTable.setAlias("mdd");
      DialectTable reviewTable = new DialectTable(dialect, "Review");
      reviewTable.setAlias("r");
      
      StringBuilder query = new StringBuilder(100);
      Strings.build(query,
                    "SELECT DISTINCT ",mdvsTable.getFieldWithAlias("value")," archivable",
                    " FROM ",mdvsTable.getNameWithAlias(),
                    " INNER JOIN ",mddTable.getNameWithAlias(),"  ON ",mdvsTable.getFieldWithAlias("fieldid")," = ",
                                   mddTable.getFieldWithAlias("id"),
                    " INNER JOIN ",reviewTable.getNameWithAlias(),"  ON ",mdvsTable.getFieldWithAlias("targetid")," = ",
                                   reviewTable.getFieldWithAlias("id"),
                    " LEFT JOIN (",getLastActivityQuery(dialect),") la ",
                          "  ON ",reviewTable.getFieldWithAlias("id")," = la.reviewid ",
                    " WHERE ",mddTable.getFieldWithAlias("category")," = 'ReviewAttachments' ",
                    "  AND la.starttime <= ",dialect.getLongConstant(endDate.getTime() / 1000l),
                    "  AND la.starttime >= ",dialect.getLongConstant(startDate.getTime() / 1000l)
                    );
      return query.toString();
   }
   
   /**
    * Returns the query used to find the last activity date for a review.
    * 
    * @param dialect  The current dialect.
    * @return         The query used.
    */
   protected String getLastActivityQuery(IDatabaseDialect dialect) {
      // This is one row per review, giving the latest activity start time in seconds. It is used
      // as the review's last activity.
      StringBuilder query = new StringBuilder(100);
      DialectTable activityTable = new DialectTable(dialect, "Activity");
      activityTable.setAlias("a");
      Strings.build(query,
                    "SELECT MAX( ",activityTable.getFieldWithAlias("startsecs")," )  starttime,",
                    "   ",activityTable.getFieldWithAlias("reviewid")," reviewid",
                    " FROM ",activityTable.getNameWithAlias(),
                    " GROUP BY ",activityTable.getFieldWithAlias("reviewid")
            );
      return query.toString();
   }
   
   public IQueryResultStream queryArchivableVersions(Date startDate, Date endDate) {
      String query = getArchiveQuery(startDate, endDate);
      return DatabaseHelper.executeQuery(connection, 0, query);
   }

	@Override
	public Number queryNumRows(String clazz) {
		// The table name is built straight into the SQL. A zero default is returned if the query
		// gives no value.
		String tableNameRoot = connection.getDialect().getNormalizedTableName(clazz);
		return (Number) DatabaseHelper.executeQueryScalar(
				connection,
				"SELECT COUNT(*) FROM " + tableNameRoot,
				0);
	}

	@Override
	public Number queryMinId(String clazz) {
		String tableNameRoot = connection.getDialect().getNormalizedTableName(clazz);
		String tableFieldName = connection.getDialect().getNormalizedTableNameForFields(clazz);
		// The id column is the normalized field prefix followed by "_id". This differs from the
		// getNormalizedFieldName calls used elsewhere.
		String id_field = tableFieldName + "_id";
		return (Number) DatabaseHelper.executeQueryScalar(
				connection,
				"SELECT MIN(" + id_field + ") FROM " + tableNameRoot,
				0);
	}

	@Override
	public Number queryMaxId(String clazz) {
		String tableNameRoot = connection.getDialect().getNormalizedTableName(clazz);
		String tableFieldName = connection.getDialect().getNormalizedTableNameForFields(clazz);
		String id_field = tableFieldName + "_id";
		return (Number) DatabaseHelper.executeQueryScalar(
				connection,
				"SELECT MAX(" + id_field + ") FROM " + tableNameRoot,
				0);
	}

	@Override
	public IQueryResultStream querySearchChangelistText(
			int maxResults,
			String substring,
			boolean mustHaveReview,
			Collection<ISearchOption> options) {

		return searchHelper.querySearchChangelistText(maxResults, substring, mustHaveReview, options);
	}

	@Override
	public IQueryResultStream querySearchCommentText(int maxResults,
			String substring,
			Collection<ISearchOption> options) {
		return searchHelper.querySearchCommentText(maxResults, substring, options);
	}

	@Override
	public IQueryResultStream querySearchDefectText(int maxResults,
			String substring,
			Collection<ISearchOption> options) {

		return searchHelper.querySearchDefectText(maxResults, substring, options);
	}

	@Override
	public IQueryResultStream querySearchReviewId(int maxResults,
			String substring,
			Collection<ISearchOption> options) {

		return searchHelper.querySearchReviewId(maxResults, substring, options);
	}

	@Override
	public IQueryResultStream querySearchReviewText(int maxResults,
			String substring,
			Collection<ISearchOption> options) {

		return searchHelper.querySearchReviewText(maxResults, substring, options);
	}

	@Override
	public IQueryResultStream querySearchVersionText(int maxResults,
			String substring,
			boolean mustHaveReview,
			Collection<ISearchOption> options) {

		return searchHelper.querySearchVersionText(maxResults, substring, mustHaveReview, options);
	}

	@Override
	public IQueryResultStream querySearchReviewByCommentText(
			int maxResults,
			String substring) {

		return searchHelper.querySearchReviewsByCommentText(maxResults, substring);
	}

	@Override
	public IQueryResultStream querySearchMetaDataString(
			int maxResults,
			Class targetDataClass,
			String category,
			String title,
			String substring) {

		return searchHelper.querySearchMetaDataString(maxResults, targetDataClass, category, title, substring);
	}

	@Override
	public IQueryResultStream querySearchMetaDataBigString(
			int maxResults,
			Class targetDataClass,
			String category,
			String title,
			String substring) {

		return searchHelper.querySearchMetaDataBigString(maxResults, targetDataClass, category, title, substring);
	}

	@Override
	public IQueryResultStream querySearchMetaDataSelect(
			int maxResults,
			Class targetDataClass,
			String category,
			String title,
			String substring) {

		return searchHelper.querySearchMetaDataSelect(maxResults, targetDataClass, category, title, substring);
	}

	@Override
	public IQueryResultStream queryLocalFilePaths(int maxResults,
			Integer reviewId,
			String hostGuid) {
		return searchHelper.queryLocalFilePaths(maxResults, reviewId, hostGuid);
	}

	@Override
	public IQueryResultStream queryAllReviewDataFromUser(
			int maxResults,
			int userId) {
		IDatabaseDialect dialect = connection.getDialect();
		String assignment = "assignment";
		String assignmentTableName = dialect.getNormalizedTableName(assignment);
		String assignmentName = dialect.getNormalizedTableNameForFields(assignment);
		String assignment_reviewid = dialect.getNormalizedFieldName(assignmentName, "reviewid");
		String assignment_userid = dialect.getNormalizedFieldName(assignmentName, "userid");
		String assignment_poolgroupid = dialect.getNormalizedFieldName(assignmentName, "poolgroupid");

		String groupancestry = "groupancestry";
		String groupancestryTableName = dialect.getNormalizedTableName(groupancestry);
		String groupancestryName = dialect.getNormalizedTableNameForFields(groupancestry);
		String groupancestry_descendantid = dialect.getNormalizedFieldName(groupancestryName, "descendantid");
		String groupancestry_ancestorid = dialect.getNormalizedFieldName(groupancestryName, "ancestorid");

		String groupusers = "groupusers";
		String groupusersTableName = dialect.getNormalizedTableName(groupusers);
		String groupusersName = dialect.getNormalizedTableNameForFields(groupusers);
		String groupusers_userid = dialect.getNormalizedFieldName(groupusersName, "userid");
		String groupusers_groupid = dialect.getNormalizedFieldName(groupusersName, "groupid");


		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT a." + assignment_reviewid);
		sql.append(" FROM " + assignmentTableName + " a  ");
		// userId is an int, so putting it directly into the SQL cannot inject text.
		sql.append(" WHERE " + "a." + assignment_userid + " = " + userId);
		//get all those with no user but a group... must combine some queries
		sql.append(" OR (" + "a." + assignment_userid + " = 0");
		sql.append(" AND " + "a." + assignment_poolgroupid);
		sql.append(" IN (");
		// The groupancestry table maps each descendant group to its ancestors. Joining it with the
		// user's groups gives every group the user belongs to through nesting. This assumes that
		// each group is listed as its own ancestor, or else direct membership would be missed.
		sql.append(" SELECT DISTINCT " + "ga." + groupancestry_ancestorid);
		sql.append(" FROM " + groupancestryTableName + " ga, " + groupusersTableName + " gu ");
		sql.append(" WHERE " + "gu." + groupusers_userid + " = " + userId);
		sql.append(" AND " + "gu." + groupusers_groupid + " = " + "ga." + groupancestry_descendantid);
		// The first parenthesis closes the IN list and the second closes the OR group.
		sql.append("))");

		return DatabaseHelper.executeQuery(connection, maxResults, sql.toString());
	}

	@Override
	public IQueryResultStream queryAssignmentDataForActionItems(int maxResults,
			int userId) {
		IDatabaseDialect dialect = connection.getDialect();
		String assignment = "assignment";
		String assignmentTableName = dialect.getNormalizedTableName(assignment);
		String assignmentName = dialect.getNormalizedTableNameForFields(assignment);
		String assignment_id = dialect.getNormalizedFieldName(assignmentName, "id");
		String assignment_reviewid = dialect.getNormalizedFieldName(assignmentName, "reviewid");
		String assignment_userid = dialect.getNormalizedFieldName(assignmentName, "userid");
		String assignment_poolgroupid = dialect.getNormalizedFieldName(assignmentName, "poolgroupid");

		String review = "review";
		String reviewTableName = dialect.getNormalizedTableName(review);
		String reviewName = dialect.getNormalizedTableNameForFields(review);
		String review_id = dialect.getNormalizedFieldName(reviewName, "id");
		String review_phaseid = dialect.getNormalizedFieldName(reviewName, "phaseid");

		String groupancestry = "groupancestry";
		String groupancestryTableName = dialect.getNormalizedTableName(groupancestry);
		String groupancestryName = dialect.getNormalizedTableNameForFields(groupancestry);
		String groupancestry_descendantid = dialect.getNormalizedFieldName(groupancestryName, "descendantid");
		String groupancestry_ancestorid = dialect.getNormalizedFieldName(groupancestryName, "ancestorid");

		String groupusers = "groupusers";
		String groupusersTableName = dialect.getNormalizedTableName(groupusers);
		String groupusersName = dialect.getNormalizedTableNameForFields(groupusers);
		String groupusers_userid = dialect.getNormalizedFieldName(groupusersName, "userid");
		String groupusers_groupid = dialect.getNormalizedFieldName(groupusersName, "groupid");


		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT a." + assignment_id);
		sql.append(" FROM " + assignmentTableName + " a, " + reviewTableName + " r ");
		sql.append(" WHERE " + "r." + review_id + " = a." + assignment_reviewid);
		// Reviews in phases 5, 6 and 7 give no action items. The same phase set is used for
		// archiving below.
		sql.append(" AND " + "r." + review_phaseid + " <> 5 ");
		sql.append(" AND " + "r." + review_phaseid + " <> 6 ");
		sql.append(" AND " + "r." + review_phaseid + " <> 7 ");
		// The parenthesis opened here groups the user match with the pool group match, so the
		// phase filters apply to both. The closing ")))" below ends it.
		sql.append(" AND (a." + assignment_userid + " = " + userId);

		// need to find all actionitems for groups this user is in and unassigned
		sql.append(" OR (" + "a." + assignment_userid + " = 0");
		sql.append(" AND " + "a." + assignment_poolgroupid);
		sql.append(" IN (");
		sql.append(" SELECT DISTINCT " + "ga." + groupancestry_ancestorid);
		sql.append(" FROM " + groupancestryTableName + " ga, " + groupusersTableName + " gu ");
		sql.append(" WHERE " + "gu." + groupusers_userid + " = " + userId);
		sql.append(" AND " + "gu." + groupusers_groupid + " = " + "ga." + groupancestry_descendantid);
		sql.append(")))");

		return DatabaseHelper.executeQuery(connection, maxResults, sql.toString());
	}

	@Override
	public IQueryResultStream queryRoleTextFromAssignmentForReviews(
			int maxResults,
			String reviewIdsString,
			Integer userId) {
		IDatabaseDialect dialect = connection.getDialect();
		String assignment = "assignment";
		String assignmentTableName = dialect.getNormalizedTableName(assignment);
		String assignmentName = dialect.getNormalizedTableNameForFields(assignment);
		String assignment_reviewid = dialect.getNormalizedFieldName(assignmentName, "reviewid");
		String assignment_roleid = dialect.getNormalizedFieldName(assignmentName, "roleid");
		String assignment_userid = dialect.getNormalizedFieldName(assignmentName, "userid");

		String review = "review";
		String reviewTableName = dialect.getNormalizedTableName(review);
		String reviewName = dialect.getNormalizedTableNameForFields(review);
		String review_id = dialect.getNormalizedFieldName(reviewName, "id");

		String role = "role";
		String roleTableName = dialect.getNormalizedTableName(role);
		String roleName = dialect.getNormalizedTableNameForFields(role);
		String role_id = dialect.getNormalizedFieldName(roleName, "id");
		String role_displayname = dialect.getNormalizedFieldName(roleName, "displayname");

		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT a." + assignment_reviewid + ", a." + assignment_userid + ", ro." + role_displayname);
		sql.append(" FROM " + assignmentTableName + " a, " + reviewTableName + " r, " + roleTableName + " ro ");
		// If userId is null, this renders as "= null", which matches no row.
		sql.append(" WHERE a." + assignment_userid + " = " + userId);
		sql.append(" AND " + "r." + review_id + " = a." + assignment_reviewid);
		sql.append(" AND " + "ro." + role_id + " = a." + assignment_roleid);
		sql.append(" AND r." + review_id + " IN( ");
		// The id string is parsed into integers before it goes into the SQL. An empty list results
		// in "IN( )", which most databases reject.
		sql.append(toIdList(reviewIdsString));
		sql.append("  ) ");

		return DatabaseHelper.executeQuery(connection, maxResults, sql.toString());
	}

	/**
	 * Turns a comma separated id string such as " 3, ,12" into "3, 12". Blank entries are skipped,
	 * and a non-numeric entry throws NumberFormatException, so no raw text reaches the SQL. Null
	 * input throws NullPointerException.
	 */
	private static String toIdList(String ids) {
		StringBuilder list = new StringBuilder();
		for (String id : ids.split(",")) {
			String trimmed = id.trim();
			if (trimmed.isEmpty()) {
				continue;
			}
			if (list.length() > 0) {
				list.append(", ");
			}
			list.append(Integer.parseInt(trimmed));
		}
		return list.toString();
	}

	@Override
	public IQueryResultStream queryUsedReviewTemplates() {
		IDatabaseDialect dialect = connection.getDialect();
		StringBuilder sql = new StringBuilder(300);
		String reviewTable = dialect.getNormalizedTableName("review");
		// The field is normalized against the full table name here, and not against
		// getNormalizedTableNameForFields as the other queries do.
		String ruleTemplateField = dialect.getNormalizedFieldName(reviewTable, "customfieldtemplateid");
		sql.append("SELECT DISTINCT " + ruleTemplateField + "\n");
		sql.append("FROM " + reviewTable + "\n");
		// Uses the dialect's largest limit so that all distinct template ids are returned.
		return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql.toString());
	}

	@Override
	public IQueryResultStream queryUsedRoleTemplates() {
		IDatabaseDialect dialect = connection.getDialect();
		StringBuilder sql = new StringBuilder(300);
		String reviewTemplateTable = dialect.getNormalizedTableName("reviewtemplate");
		String RoleIdField = dialect.getNormalizedFieldName(reviewTemplateTable, "roleid");
		sql.append("SELECT DISTINCT " + RoleIdField + "\n");
		sql.append("FROM " + reviewTemplateTable + "\n");
		return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql.toString());
	}

	@Override
	public Number getLicenseCountReachedForPeriod(Date startDate, Date endDate, boolean userUniqueness) {
		IDatabaseDialect dialect = connection.getDialect();
		// The table name comes from Class.toString(), which includes the "class " prefix. The
		// dialect's normalization must handle that.
		String tableName = dialect.getNormalizedTableName(LicenseCountReached.class.toString());
		String actionDateField = dialect.getNormalizedFieldName(tableName, "actionDate");
		String userIdField = dialect.getNormalizedFieldName(tableName, "userId");
		String countQuery;
		if (userUniqueness) {
			// When counting distinct users, each user in the period is counted once, however many
			// rows they have.
			countQuery = "DISTINCT " + userIdField;
		} else {
			countQuery = "*";
		}
		// Both date bounds are inclusive, and dialect constants format the dates. A zero default
		// is returned if the query gives no value.
		return (Number) DatabaseHelper.executeQueryScalar(connection, "SELECT COUNT(" + countQuery + ") FROM " + tableName + " WHERE " + actionDateField + " >= " + dialect.getDateConstant(startDate) + " AND " + actionDateField + " <= " + dialect.getDateConstant(endDate),
				0);
	}

	/**
	 * Upgrade from 2 to 3. Simply change labels.
	 */
	@Override
	public void upgradeDatabaseVersion2ToVersion3() {
		IDatabaseDialect dialect = connection.getDialect();
		String metadatadescriptionTable = dialect.getNormalizedTableName("metadatadescription");
		// Each statement matches by both type and the old title, so running the upgrade again
		// changes nothing once the titles are renamed.
		String sql = "UPDATE " + metadatadescriptionTable + " SET metadatadescription_title=" + dialect.getStringConstant("Severity") +
				", metadatadescription_seq=" + dialect.getIntegerConstant(1) +
				" WHERE metadatadescription_type=" + dialect.getStringConstant("B") +
				" AND metadatadescription_title=" + dialect.getStringConstant("defectSeverity");
		DatabaseHelper.executeQueryIgnoreResult(connection, sql);

		sql = "UPDATE " + metadatadescriptionTable + " SET metadatadescription_title=" + dialect.getStringConstant("Type") +
				", metadatadescription_seq=" + dialect.getIntegerConstant(2) +
				" WHERE metadatadescription_type=" + dialect.getStringConstant("B") +
				" AND metadatadescription_title=" + dialect.getStringConstant("defectType");
		DatabaseHelper.executeQueryIgnoreResult(connection, sql);

		sql = "UPDATE " + metadatadescriptionTable + " SET metadatadescription_title=" + dialect.getStringConstant("Purpose") +
				", metadatadescription_seq=" + dialect.getIntegerConstant(1) +
				" WHERE metadatadescription_type=" + dialect.getStringConstant("S") +
				" AND metadatadescription_title=" +
				dialect.getStringConstant("reviewPurpose");
		DatabaseHelper.executeQueryIgnoreResult(connection, sql);
		sql = "UPDATE " + metadatadescriptionTable + " SET metadatadescription_title=" + dialect.getStringConstant("Overview") +
				", metadatadescription_seq=" + dialect.getIntegerConstant(2) +
				" WHERE metadatadescription_type=" + dialect.getStringConstant("T") +
				" AND metadatadescription_title=" +
				dialect.getStringConstant("reviewOverview");
		DatabaseHelper.executeQueryIgnoreResult(connection, sql);
	}

	@Override
	public void upgradeDatabaseVersion3ToVersion4(Engine engine) throws CollaboratorDatabaseException {
		Class classMetaDataDescriptionData = Engine.getDataObjectClass("com.welvitro.ccollab.datamodel.MetaDataDescriptionData");
		IDatabaseDialect dialect = connection.getDialect();
		// Adds the validator column using the column type of the MetaDataDescriptionData class,
		// with an empty default value.
		DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlAddColumn("metadatadescription", "validator", classMetaDataDescriptionData, null, ""));
	}

	/**
	 * Builds the list of content MD5 values that may be archived for reviews whose last phase
	 * change falls in the range. A value is returned only if no review outside phases 5, 6 and 7,
	 * and no review that changed phase at or after the adjusted end, still uses that content,
	 * directly or as a previous version.
	 */
	private String getArchiveQuery(Date startDate, Date endDate) {
		IDatabaseDialect dialect = connection.getDialect();
		String jrcTable = dialect.getNormalizedTableName("joinreviewchangelist");
		String reviewTable = dialect.getNormalizedTableName("review");
		String versionTable = dialect.getNormalizedTableName("version");
		// The end date moves forward one day so that the whole end day is inside the range. For
		// example, an end of midnight on the 10th becomes midnight on the 11th, which covers
		// review phase changes made during the 10th.
		endDate = DateUtils.addDays(endDate, 1); //range is inclusive, so up date by a day since it will check to the earlier time
		// Review phase change times are stored in seconds, so both bounds are converted from
		// milliseconds with integer division.
		long startDateInSeconds = startDate.getTime() / 1000;
		long endDateInSeconds = endDate.getTime() / 1000;
		String versionIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("version"), "id");
		String versionContentMd5Col = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("version"), "contentmd5");
		String versionChangelistIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("version"), "changelistid");
		String versionPrevVersionIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("version"), "prevversionid");
		String jrcChangelistIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("joinreviewchangelist"), "changelistid");
		String jrcReviewIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("joinreviewchangelist"), "reviewid");
		String reviewIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("review"), "id");
		String reviewPhaseIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("review"), "phaseid");
		String reviewLastPhaseChangeDateInSecsCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("review"), "lastPhaseChangeDateInSecs");

		StringBuilder query = new StringBuilder(BIG_BUFFER_LENGTH);


		// Phases 5, 6 and 7 are the phases excluded from action items in
		// queryAssignmentDataForActionItems. Here, they mark reviews whose content may be
		// archived.
		String inPhaseClause = " in (5, 6, 7)";

		//Prevents returning versions that should NOT be archived...
		//Where it matters to hang on to a version(current or previous) of a file...
		//The case is where the file is used in an in progress review
		StringBuilder notExistsClausePrimaryVersion = new StringBuilder();
		// This is the NOT EXISTS body for content used directly by a changelist of a review that
		// is either still outside phases 5 to 7 or changed phase at or after the adjusted end. The
		// match is on MD5, so a shared copy of the same content in any version keeps it.
		notExistsClausePrimaryVersion.append(" (SELECT v1." + versionContentMd5Col + " \n");
		notExistsClausePrimaryVersion.append(" FROM " + versionTable + " v1 \n");
		notExistsClausePrimaryVersion.append(" INNER JOIN " + jrcTable + " jrc1 on v1." + versionChangelistIdCol + " = jrc1." + jrcChangelistIdCol + "\n");
		notExistsClausePrimaryVersion.append(" INNER JOIN " + reviewTable + " r1 on r1." + reviewIdCol + " = jrc1." + jrcReviewIdCol + "\n");
		notExistsClausePrimaryVersion.append(" WHERE (r1." + reviewPhaseIdCol + " not " + inPhaseClause + " or r1." + reviewLastPhaseChangeDateInSecsCol + " >= " + endDateInSeconds + ")\n");
		notExistsClausePrimaryVersion.append(" and v1." + versionContentMd5Col + " = v." + versionContentMd5Col + " ) \n");

		// This is the same check for content that is the previous version of a version in such a
		// review. It keeps the base of a diff available while the newer version is still under
		// review.
		StringBuilder notExistsClausePreviousVersion = new StringBuilder();
		notExistsClausePreviousVersion.append(" (SELECT v1." + versionContentMd5Col + " \n");
		notExistsClausePreviousVersion.append(" FROM " + versionTable + " v1 \n");  //find parent versions...
		notExistsClausePreviousVersion.append(" INNER JOIN " + versionTable + " v1_parent on v1_parent." + versionPrevVersionIdCol + " = v1." + versionIdCol + "\n");
		notExistsClausePreviousVersion.append(" INNER JOIN " + jrcTable + " jrc1 on v1_parent." + versionChangelistIdCol + " = jrc1." + jrcChangelistIdCol + "\n");
		notExistsClausePreviousVersion.append(" INNER JOIN " + reviewTable + " r1 on r1." + reviewIdCol + " = jrc1." + jrcReviewIdCol + "  \n");
		notExistsClausePreviousVersion.append(" WHERE (r1." + reviewPhaseIdCol + " not " + inPhaseClause + " or r1." + reviewLastPhaseChangeDateInSecsCol + " >= " + endDateInSeconds + ")\n");
		notExistsClausePreviousVersion.append(" and v1." + versionContentMd5Col + " = v." + versionContentMd5Col + " ) \n");


		// The first branch selects content of versions directly in qualifying reviews. Both NOT
		// EXISTS clauses use the outer alias v, so the outer query must keep that alias.
		query.append("SELECT distinct v." + versionContentMd5Col + " FROM " + versionTable + " v \n");
		query.append(" INNER JOIN " + jrcTable + " jrc on v." + versionChangelistIdCol + " = jrc." + jrcChangelistIdCol + "\n");
		query.append(" INNER JOIN " + reviewTable + " r on r." + reviewIdCol + " = jrc." + jrcReviewIdCol + "  \n");

		query.append(" WHERE r." + reviewPhaseIdCol + inPhaseClause);
		// Both bounds are inclusive. Since the end was already moved forward a day, a phase change
		// at exactly that next midnight also counts.
		query.append(" and r." + reviewLastPhaseChangeDateInSecsCol + " <= " + endDateInSeconds);
		query.append(" and r." + reviewLastPhaseChangeDateInSecsCol + " >= " + startDateInSeconds + "\n");
		query.append(" AND NOT EXISTS \n");
		query.append(notExistsClausePrimaryVersion);
		query.append(" AND NOT EXISTS  \n");
		query.append(notExistsClausePreviousVersion);

		// UNION removes duplicate MD5 values that appear in both branches.
		query.append(" UNION ");

		// The second branch selects content of versions that are previous versions of versions in
		// qualifying reviews. It is guarded by the same two exclusions.
		query.append("SELECT distinct v." + versionContentMd5Col + " FROM " + versionTable + " v \n");  //look for child versions
		query.append(" INNER JOIN " + versionTable + " v_parent on v_parent." + versionPrevVersionIdCol + " = v." + versionIdCol + "\n"); //find parents
		query.append(" INNER JOIN " + jrcTable + " jrc on v_parent." + versionChangelistIdCol + " = jrc." + jrcChangelistIdCol + "\n");
		query.append(" INNER JOIN " + reviewTable + " r on r." + reviewIdCol + " = jrc." + jrcReviewIdCol + "  \n");

		query.append(" WHERE r." + reviewPhaseIdCol + inPhaseClause);
		query.append(" and r." + reviewLastPhaseChangeDateInSecsCol + " <= " + endDateInSeconds);
		query.append(" and r." + reviewLastPhaseChangeDateInSecsCol + " >= " + startDateInSeconds + "\n");
		query.append(" AND NOT EXISTS \n");
		query.append(notExistsClausePrimaryVersion);
		query.append(" AND NOT EXISTS  \n");
		query.append(notExistsClausePreviousVersion);
		return query.toString();
	}

    /**
     * Version 5 updates: indexes on the version table.
     */
    @Override
    public void upgradeDatabaseVersion4ToVersion5()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String versionTable = dialect.getNormalizedTableName("version");
        String sql = "CREATE INDEX version_contentmd5 ON " +
            versionTable + " ( version_contentmd5 )";
        // These statements are not guarded against an index that already exists.
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);

        sql = "CREATE INDEX version_prevversionid ON " +
            versionTable + " ( version_prevversionid )";
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }


    /**
     * Version 7 updates.
     */
    @Override
    public void upgradeDatabaseVersion6ToVersion7() throws CollaboratorDatabaseException
    {
        final IDatabaseDialect dialect = connection.getDialect();
        String phaseTable = dialect.getNormalizedTableName("phase");
        String phaseTableForFields = dialect.getNormalizedTableNameForFields("phase");
        String idField = dialect.getNormalizedFieldName(phaseTableForFields, "id");
        String titleField = dialect.getNormalizedFieldName(phaseTableForFields, "title");
        String titleConstant = dialect.getStringConstant("Cancelled");

        try
        {
            // Inserts a phase titled Cancelled. The id comes from the insert, and the title is
            // passed through getStringConstant for quoting.
            String sql = Strings.substitute("INSERT INTO {0} ({1}) VALUES ({2})", new String[]{phaseTable, titleField, titleConstant});
            connection.executeInsertStatement(phaseTable, idField, sql, false);
        }
        catch (SQLException e)
        {
            // A failure is logged as fatal and rethrown, so the version step does not complete.
            log.fatal("Could not upgrade from database version 6 to 7", e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    /**
     * Version 8 updates.
     */
    @Override
    public void upgradeDatabaseVersion7ToVersion8() throws CollaboratorDatabaseException
    {
        final IDatabaseDialect dialect = connection.getDialect();

        String localFilePathField = "localFilePath";
        String[] sql = dialect.getSqlAddColumn("version", localFilePathField, String.class, null, "");
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 9 updates, Add hostGuid field.
     */
    @Override
    public void upgradeDatabaseVersion8ToVersion9() throws CollaboratorDatabaseException
    {
        final IDatabaseDialect dialect = connection.getDialect();

        String[] sql = dialect.getSqlAddColumn("changelist", "hostGuid", String.class, null, "");
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 12 updates, add the customFieldTemplateId field to reviews.
     */
    @Override
    public void upgradeDatabaseVersion11ToVersion12()
    {
        final IDatabaseDialect dialect = connection.getDialect();
        // Existing reviews get customFieldTemplateId 1 as their default value.
        String[] sql = dialect.getSqlAddColumn("review", "customFieldTemplateId", Integer.class, null, "1");
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 14 updates.
     */
    @Override
    public void upgradeDatabaseVersion13ToVersion14()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String userTableName = "user";
        String initialsFieldName = "initials";
        // Returns early when the column already exists, so the upgrade can be rerun.
        if (DatabaseHelper.containsColumn(connection, userTableName, initialsFieldName))
            return;

        String[] sql = dialect.getSqlAddColumn(userTableName, initialsFieldName, String.class, null, "");
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 16 updates.
     * - modify the metadatadescription category and title columns
     * - modify the review ruleTemplate column
     * - modify the role template column
     */
    @Override
    public void upgradeDatabaseVersion15ToVersion16()
    {
        final IDatabaseDialect dialect = connection.getDialect();

        DatabaseHelper.executeQueryIgnoreResult(connection,
                dialect.getSqlModifyColumn("metadatadescription", "category", String.class, new DataValidator(0, 255)));
        DatabaseHelper.executeQueryIgnoreResult(connection,
                dialect.getSqlModifyColumn("metadatadescription", "title", String.class, new DataValidator(0, 255)));

        DatabaseHelper.executeQueryIgnoreResult(connection,
            dialect.getSqlModifyColumn("review", "ruleTemplate", String.class, new DataValidator(0, 255)));

        DatabaseHelper.executeQueryIgnoreResult(connection,
            dialect.getSqlModifyColumn("role", "template", String.class, new DataValidator(2, 255, true)));
    }

    /**
     * Version 17 updates.
     * - add the invitedBackOnComment field to roles.
     */
    @Override
    public void upgradeDatabaseVersion16ToVersion17()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String roleTableName = "role";
        String invitedBackOnCommentFieldName = "invitedBackOnComment";
        if (!DatabaseHelper.containsColumn(connection, roleTableName, invitedBackOnCommentFieldName))
        {
            // Existing roles default to Y for this flag.
            String[] sql = dialect.getSqlAddColumn(roleTableName, invitedBackOnCommentFieldName, Character.class, null, "Y");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
    }

    /**
     * Version 18 updates.
     * - add the allowedToModifyReviewData field to roles.
     */
    @Override
    public void upgradeDatabaseVersion17ToVersion18()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String roleTableName = "role";
        String allowedToModifyReviewDataFieldName = "allowedToModifyReviewData";
        if (!DatabaseHelper.containsColumn(connection, roleTableName, allowedToModifyReviewDataFieldName))
        {
            // Existing roles default to Y, so roles that already exist keep the ability to modify
            // review data.
            String[] sql = dialect.getSqlAddColumn(roleTableName, allowedToModifyReviewDataFieldName, Character.class, null, "Y");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
    }

    /**
     * Version 19 updates.
     * - set the line number to 0 on comments and defects whose version id is 0
     */
    @Override
    public void upgradeDatabaseVersion18ToVersion19()
    {
        IDatabaseDialect dialect = connection.getDialect();
        String commentTableName = dialect.getNormalizedTableName("comment");
        String commentTableForFields = dialect.getNormalizedTableNameForFields("comment");
        String defectTableName = dialect.getNormalizedTableName("defect");
        String defectTableNameForFields = dialect.getNormalizedTableNameForFields("defect");

        // This targets comment rows with version id 0, meaning rows not tied to a file version,
        // and resets their line number to 0.
        String sql = Strings.substitute("UPDATE {0} SET {0}.{1}_linenumber=0 WHERE {0}.{1}_versionid=0", new String[]{commentTableName, commentTableForFields});
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);

        sql = Strings.substitute("UPDATE {0} SET {0}.{1}_linenumber=0 WHERE {0}.{1}_versionid=0", new String[]{defectTableName, defectTableNameForFields});
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    /**
     * Version 20 updates.
     * - for the two custom field template fields, remove all template rows (target id 0)
     *   except the one with the lowest id
     */
    @Override
    public void upgradeDatabaseVersion19ToVersion20()
    {
        IDatabaseDialect dialect = connection.getDialect();
        String mddTable = dialect.getNormalizedTableName("metadatadescription");
        String mddFieldId = dialect.getNormalizedTableNameForFields("metadatadescription") + "_id";
        String mddFieldCategory = dialect.getNormalizedTableNameForFields("metadatadescription") + "_category";
        String mddFieldType = dialect.getNormalizedTableNameForFields("metadatadescription") + "_type";
        String mdvcTable = dialect.getNormalizedTableName("metadatavaluecharacter");
        String mdvcFieldId = dialect.getNormalizedTableNameForFields("metadatavaluecharacter") + "_id";
        String mdvcFieldFieldId = dialect.getNormalizedTableNameForFields("metadatavaluecharacter") + "_fieldid";
        String mdvcFieldTargetId = dialect.getNormalizedTableNameForFields("metadatavaluecharacter") + "_targetid";

        /* Identify the custom field template character fields */
        int [] mddFieldIds = new int[2];
        ResultSetQueryResultIterator rsIter = DatabaseHelper.executeQuery(connection, 50, "SELECT " + mddFieldId + " FROM " + mddTable
                + " WHERE " + mddFieldCategory + "=" + dialect.getStringConstant("TemplateCustomFields")
                + " AND " + mddFieldType + "=" + dialect.getStringConstant("L"));
        try {
            // Only the first two rows are read, in whatever order the database returns them; a
            // third match is ignored, and fewer than two matches leaves read() with no row to
            // index.
            mddFieldIds[0] = ((Number)rsIter.read()[0]).intValue();
            mddFieldIds[1] = ((Number)rsIter.read()[0]).intValue();
        }
        finally {
            rsIter.close();
        }
        log.info("Identified MDD ID's for template meta-data sets: " + mddFieldIds[0] + "," + mddFieldIds[1]);

        /* Identify the lowest value characters fields */
        int [] mdvcLowestIds = new int[2];
        // Each field gets its own MIN query, so the two kept rows are chosen independently of each
        // other.
        for (int k = 0; k < 2; k++ )
        {
            // The -1 fallback applies when the scalar query gives no value; the delete below then
            // uses "id > -1", which removes every template row for that field.
            mdvcLowestIds[k] = ((Number)DatabaseHelper.executeQueryScalar(connection,
                    "SELECT MIN(" + mdvcFieldId + ") FROM " + mdvcTable
                    + " WHERE " + mdvcFieldFieldId + "=" + dialect.getIntegerConstant(mddFieldIds[k])
                    + " AND " + mdvcFieldTargetId + "=" + dialect.getIntegerConstant(0), -1)).intValue();
            log.info("For field " + mddFieldIds[k] + ": first character row is ID " + mdvcLowestIds[k]);
        }

        /* Remove all, but leave one intact */
        for (int k = 0; k < 2; k++ )
        {
            // Template rows are those with target id 0. Deleting only ids above the minimum keeps
            // exactly one row per field: with ids 12, 15 and 40, the minimum is 12, so 15 and 40
            // go.
            DatabaseHelper.executeQueryIgnoreResult(connection,
                    "DELETE FROM " + mdvcTable + " WHERE " + mdvcFieldFieldId + "=" + dialect.getIntegerConstant(mddFieldIds[k])
                    + " AND " + mdvcFieldTargetId + "=" + dialect.getIntegerConstant(0)
                    + " AND " + mdvcFieldId + ">" + dialect.getIntegerConstant(mdvcLowestIds[k]));
        }
    }

    /**
     * Version 21 updates.
     * - Deadline field for reviews
     */
    @Override
    public void upgradeDatabaseVersion20ToVersion21()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewTableName = "review";
        String deadlineFieldName = "deadline";
        if (!DatabaseHelper.containsColumn(connection, reviewTableName, deadlineFieldName))
        {
            // Existing reviews get Engine.MIN_DATABASE_DATE instead of null as their deadline.
            String[] sql = dialect.getSqlAddColumn(reviewTableName, deadlineFieldName, Date.class, null, Engine.MIN_DATABASE_DATE);
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
    }

    /**
     * Version 24 updates.
     * - Set the allowed range of line numbers on comments and defects
     */
    @Override
    public void upgradeDatabaseVersion23ToVersion24()
    {
        IDatabaseDialect dialect = connection.getDialect();
        // Line numbers from -256 to 1000000 are allowed. The negative values cover special markers
        // such as -1 for notes.
        DataValidator validator = new DataValidator(-256, 1000000);
        DatabaseHelper.executeQueryIgnoreResult(connection,
            dialect.getSqlModifyColumn("comment", "lineNumber", Integer.class, validator));
        DatabaseHelper.executeQueryIgnoreResult(connection,
            dialect.getSqlModifyColumn("defect", "lineNumber", Integer.class, validator));
    }

    /**
     * Version 25: no schema changes.
     */
    @Override
    public void upgradeDatabaseVersion24ToVersion25()
    {
    }


    /**
     * Version 26 updates.
     *  - Copy the "binary-file-patterns" setting into a new, larger "binary-file-patterns-big" field.
     */
    @Override
    public void upgradeDatabaseVersion25ToVersion26()
    {
        IDatabaseDialect dialect = connection.getDialect();
        String mddTable = dialect.getNormalizedTableName("metadatadescription");
        String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
        String mddFieldId = mddTableForFields + "_id";
        String mddFieldTitle = mddTableForFields + "_title";

        try
        {
            // The new setting is created only when the old one exists; otherwise this upgrade
            // changes nothing.
            String binaryFilePatterns = (String) MetaDataTablesHelper.executeMetaDataQueryScalar(connection,
                    "System", "binary-file-patterns", "metadatavaluestring", null);

            /* Add new meta data fields for bigger binary file-patterns */
            if (binaryFilePatterns != null)
            {
                Integer mddId = null;
                String mddFieldCategory = mddTableForFields + "_category";
                String mddFieldDescription = mddTableForFields + "_description";
                String mddFieldType = mddTableForFields + "_type";
                String mddFieldMin = mddTableForFields + "_min";
                String mddFieldMax = mddTableForFields + "_max";
                String mddFieldSeq = mddTableForFields + "_seq";
                String mddFieldRelated = mddTableForFields + "_related";
                String mddFieldValidator = mddTableForFields + "_validator";
                // The new description uses type T, range 0 to 2000000000, category System, and seq
                // and related set to 0, so the big copy can hold longer pattern lists.
                mddId = connection.executeInsertStatement(mddTable, mddFieldId,
                        "INSERT INTO " + mddTable + " (" + mddFieldTitle + ',' + mddFieldDescription + ',' + mddFieldType + ','
                                + mddFieldMin + ',' + mddFieldMax + ',' + mddFieldCategory + ','
                                + mddFieldSeq + ',' + mddFieldRelated + ',' + mddFieldValidator + ')' + " VALUES ("
                                + dialect.getStringConstant("binary-file-patterns-big") + ','
                                + dialect.getStringConstant("") + ','
                                + dialect.getStringConstant('T') + ','
                                + "0" + ','
                                + "2000000000" + ','
                                + dialect.getStringConstant("System") + ','
                                + '0' + ',' + '0' + ','
                                + dialect.getStringConstant("")
                                + ')', false);
                // A null id means there is no description to attach the value to. Stopping here
                // avoids inserting an orphan value row.
                if (mddId == null)
                {
                    throw new CollaboratorDatabaseException("Could not create binary-file-patterns-big MetaDataDescription", null);
                }

                /* Store the existing setting under the new MDD */
                String mdvStringBigTable = dialect.getNormalizedTableName("metadatavaluestringbig");
                String mdvStringBigTableForFields = dialect.getNormalizedTableNameForFields("metadatavaluestringbig");
                String mdvStringBigFieldId = mdvStringBigTableForFields + "_id";
                String mdvStringBigFieldValue = mdvStringBigTableForFields + "_value";
                String mdvStringBigFieldTargetId = mdvStringBigTableForFields + "_targetId";
                String mdvStringBigFieldFieldId = mdvStringBigTableForFields + "_fieldId";

                // Target id 0 stores the copied patterns as the system-wide value of the new
                // description.
                dialect.executeInsertWithAutoIncrementId(connection, mdvStringBigTable, mdvStringBigFieldId,
                        "INSERT INTO " + mdvStringBigTable
                                + " (" + mdvStringBigFieldFieldId + ',' + mdvStringBigFieldValue + ',' + mdvStringBigFieldTargetId + ')' +
                                " VALUES ("
                                + mddId + ","
                                + dialect.getStringConstant(binaryFilePatterns) + ","
                                + '0'
                                + ')');
            }
        }
        catch (SQLException e)
        {
            log.fatal("Could not upgrade from database version 25 to 26", e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    /**
     * Version 27 updates.
     *  - Add the guid field to users.
     */
    @Override
    public void upgradeDatabaseVersion26ToVersion27()
    {
        IDatabaseDialect dialect = connection.getDialect();

        String userTableName = "user";
        String guidFieldName = "guid";
        if (!DatabaseHelper.containsColumn(connection, userTableName, guidFieldName))
        {
            // The guid column holds at most 32 characters, and existing users get an empty string.
            DataValidator validator = new DataValidator(0, 32, 8);
            String[] sql = dialect.getSqlAddColumn(userTableName, guidFieldName, String.class, validator, "");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
    }

    /**
     * Version 28: no schema changes.
     */
    @Override
    public void upgradeDatabaseVersion27ToVersion28()
    {
    }

    /**
     * Version 29: no schema changes here; the MySQL and MariaDB procedures rebuild their indexes.
     */
    @Override
    public void upgradeDatabaseVersion28ToVersion29()
    {
    }

    /**
     * Version 30: no schema changes.
     */
    @Override
    public void upgradeDatabaseVersion29ToVersion30() {
    }

    /**
     * Add an index for every field whose validator asks for one.
     */
    @Override
    public void upgradeDatabaseVersion30ToVersion31() {
        IDatabaseDialect dialect = connection.getDialect();

        for (Class<? extends DataObjectBase<?, ?>> clazz: Engine.getAllDataClasses()) {
            for (DataFieldInfo field: Engine.getFields(clazz)) {
                // Only fields that exist at schema version 30 get an index. A field added later
                // would have no column yet, and the index would fail.
                if (field.getValidator() != null && field.getValidator().shouldIndex() && field.isPresentWhen(30)) {
                    String tableBase = dialect.getNormalizedTableNameForFields(clazz.getName());
                    String addIndexSql = dialect.getSqlAddIndex(tableBase, field.getName(), field.getValidator());
                    try {
                        DatabaseHelper.executeQueryIgnoreResult(connection, addIndexSql);
                    }
                    catch (CollaboratorDatabaseException cde) {
                        //Check the cause and decide to continue or rethrow.
                        Throwable t = cde.getCause();
                        // A missing table or an index that already exists is logged and skipped,
                        // so the upgrade can run again after a partial run. Any other database
                        // error still aborts it.
                        if (t instanceof SQLException && dialect.isErrorTableDoesNotExist((SQLException)t)) {
                            //Table does not exist so the index can't be created.  This is not an error.
                            log.debug("Table did not exist when upgrading: " + clazz.getName());
                        }
                        else if (t instanceof SQLException && dialect.isErrorDuplicateIndexName(t)) {
                            //The index is already present.  Ignore.
                            log.debug("Index already exists.  Ignoring.");
                        }
                        else {
                            throw cde;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resequence the admin review and defect fields.
     */
    @Override
    public void upgradeDatabaseVersion31ToVersion32() {
        upgradeDatabaseVersion31Resequencer("AdminReviewFields");
        upgradeDatabaseVersion31Resequencer("AdminDefectFields");
    }
    
    /**
     * Renumbers the seq column of one metadata category. It runs once for review fields and once
     * for defect fields, and each category starts again at 0.
     */
    private void upgradeDatabaseVersion31Resequencer(String metaDataCategory) {
        IDatabaseDialect dialect = connection.getDialect();
        String mddTable = dialect.getNormalizedTableName("metadatadescription");
        String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
        String mddFieldId = mddTableForFields + "_id";
        String mddFieldSeq = mddTableForFields + "_seq";

        /* Collect the ids of the fields in this category, in query order */
        List<Integer> mddIds = new ArrayList<Integer>();
        // Reads at most 10000 rows per fetch. Column 0 is taken as the description id and column 5
        // as its sequence.
        IQueryResultStream itr = DatabaseHelper.executeQuery(connection, 10000,
                MetaDataTablesHelper.getDropdownValueQueryPre512(connection, metaDataCategory, true));
        try {
            Object[] row;
            while((row = itr.read()) != null) {
                Integer rowId = dialect.convertSqlToInteger(row[0]);
                Integer seqNo = dialect.convertSqlToInteger(row[5]);
    
                //Only keep fields whose sequence number is in the range 0..99998.
                if (seqNo >= 0 && seqNo < 99999) {
                    mddIds.add(rowId);
                }
            }
        }
        finally {
            itr.close();
        }

        // Kept fields are renumbered 0, 1, 2 and so on in the order the query returned them,
        // closing any gaps. For example, old sequences 3, 7 and 20 become 0, 1 and 2.
        int startingSequenceNumber = 0;
        for (Integer mddId:mddIds) {
            String sqlUpdateSeq = "UPDATE " + mddTable + " SET " + mddTableForFields + '.' + mddFieldSeq + '=' + startingSequenceNumber++ + " WHERE " +
                mddTableForFields + '.' + mddFieldId + '=' + mddId;
            DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdateSeq);
        }
    }

    @Override
    public void upgradeDatabaseVersion32ToVersion33() {
        IDatabaseDialect dialect = connection.getDialect();

        final String versionTableName = "version";
        final String localTypeFieldName = "localType";
        // The column is added only when it is absent, so a rerun does not fail on a duplicate
        // column.
        if (!DatabaseHelper.containsColumn(connection, versionTableName, localTypeFieldName)) {
            String[] sql = dialect.getSqlAddColumn(versionTableName, localTypeFieldName, Character.class, null, FileSource.UNKNOWN.getCharCode());
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }

        // update with unknown value
        String normalizedVersionTableName = dialect.getNormalizedTableNameForFields(versionTableName);
        String normalizedLocalTypeFieldName = dialect.getNormalizedFieldName(normalizedVersionTableName, localTypeFieldName);
        String constFileUnknown = dialect.getStringConstant(FileSource.UNKNOWN.getCharCode().charValue());
        // There is no WHERE clause, so every version row is set to UNKNOWN. This includes rows
        // that already had the column before this upgrade.
        String sqlQuery = String.format("UPDATE %s SET %s=%s", normalizedVersionTableName, normalizedLocalTypeFieldName, constFileUnknown);
        DatabaseHelper.executeQueryIgnoreResult(connection, sqlQuery);
    }

    /**
     * Version 34: no schema changes.
     */
    @Override
    public void upgradeDatabaseVersion33ToVersion34() {
    }

    /**
     * Version 35 updates.
     * - Add the comment type field and set the type of generated comments,
     *   identified by their line number or text.
     */
    @Override
    public void upgradeDatabaseVersion34ToVersion35() {
        final String commentTableName = "comment";
        final String typeFieldName = "type";
        final String textFieldName = "text";
        final String lineNumberFieldName = "linenumber";


        IDatabaseDialect dialect = connection.getDialect();

        // The new type column is exactly four characters, and existing comments default to USER.
        // The updates below then reclassify generated comments.
        if (!DatabaseHelper.containsColumn(connection, commentTableName, typeFieldName)) {
            final DataValidator typeValidator = new DataValidator(4,4);
            String[] sql = dialect.getSqlAddColumn(commentTableName, typeFieldName, String.class, typeValidator, "USER");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }

        String normalizedCommentTableName = dialect.getNormalizedTableNameForFields(commentTableName);
        String normalizedTextFieldName = dialect.getNormalizedFieldName(normalizedCommentTableName, textFieldName);
        String normalizedLineNumberFieldName = dialect.getNormalizedFieldName(normalizedCommentTableName, lineNumberFieldName);

        // Comments with line number -1 become NOTE. A later pattern below can overwrite this type
        // if the text also matches.
        updateCommentTypeByContent("NOTE", normalizedLineNumberFieldName +"=" + dialect.getIntegerConstant(-1));
        updateCommentTypeByContent("ACPT", normalizedTextFieldName +" LIKE " + dialect.getStringConstant("** Accepted **"));
        updateCommentTypeByContent("MRED", normalizedTextFieldName +" LIKE " + dialect.getStringConstant("**marked as read**"));
        updateCommentTypeByContent("UPLD", normalizedTextFieldName +" LIKE " + dialect.getStringConstant("** New version uploaded **"));
        // In LIKE, % matches any run of characters. This pattern matches, for example, "Created
        // Defect D12: wrong loop bound".
        updateCommentTypeByContent("DNEW", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Created Defect D%: %"));
        updateCommentTypeByContent("DCHG", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Updated Defect D%: %"));
        updateCommentTypeByContent("DDEL", normalizedTextFieldName +" LIKE " + dialect.getStringConstant("** Defect D% deleted **"));
        updateCommentTypeByContent("DMFX", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Marked defect fixed: D%"));
        updateCommentTypeByContent("DMRJ", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Marked defect reject: D%"));
        updateCommentTypeByContent("DMOP", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Marked defect open: D%"));
        // Both the "open" and the "no longer tracked" texts map to DMOP.
        updateCommentTypeByContent("DMOP", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("No longer tracked externally: D%"));
        updateCommentTypeByContent("DMEX", normalizedTextFieldName + " LIKE " + dialect.getStringConstant("Tracked externally: D% as %"));
    }

    /**
     * Sets the type of every comment row matching the given WHERE fragment. The caller must build
     * that fragment from normalized field names.
     */
    private void updateCommentTypeByContent(String typeCode, String where) {
        IDatabaseDialect dialect = connection.getDialect();
        final String tableComment = dialect.getNormalizedTableName("comment");
        final String fieldType = dialect.getNormalizedTableNameForFields("comment") + '_' + "type";
        String sqlTypeConstant = dialect.getStringConstant(typeCode);
        // Updates run in call order, so when a row matches several patterns, the last matching
        // update decides its type.
        DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + tableComment + " SET " + fieldType + "=" + sqlTypeConstant + " WHERE " + where);
    }


    @Override
    public void upgradeDatabaseVersion35ToVersion36() {
        IDatabaseDialect dialect = connection.getDialect();
        String tableComment = dialect.getNormalizedTableName("comment");
        String fieldType = dialect.getNormalizedTableNameForFields("comment") + "_" + "type";
        String sqlWrongCode = dialect.getStringConstant("DEDT");
        String sqlRightCode = dialect.getStringConstant("DCHG");
        // Every comment of type DEDT is rewritten to DCHG; once none is left, a repeated run
        // changes nothing.
        String sqlFieldIsWrong = dialect.getStringComparisonExpression(fieldType, "=", sqlWrongCode);
        DatabaseHelper.executeQueryIgnoreResult(connection,
                "UPDATE " + tableComment + " SET " + fieldType + "=" + sqlRightCode +
                        " WHERE " + sqlFieldIsWrong);
    }

    @Override
    public void upgradeDatabaseVersion36ToVersion37() {
        IDatabaseDialect dialect = connection.getDialect();

        // adjust Review table
        String reviewTableName = "review", privateViewFieldName = "privateView", reviewIdFieldName = "id";
        // Adding the column only when it is missing lets this step run again; new rows default to
        // 'N', i.e. not private.
        if (!DatabaseHelper.containsColumn(connection, reviewTableName, privateViewFieldName)) {
            String[] sql = dialect.getSqlAddColumn(reviewTableName, privateViewFieldName,
                    Character.class, null, "N");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }

        // find "private" reviews by looking in MetaDataDescription and MetaDataValueCharacter tables
        // SELECT targetid FROM metadatadescription, metadatavaluecharacter
        //   WHERE category='ReviewInternalFields'
        //    AND title='Restricted'
        //    AND fieldid=id
        //    AND value='Y'
        String sqlMddTable = dialect.getNormalizedTableName("metadatadescription");
        String sqlMddFieldTable = dialect.getNormalizedTableNameForFields("metadatadescription");
        String sqlMddCategory = dialect.getNormalizedFieldName(sqlMddFieldTable, "category");
        String sqlMddTitle = dialect.getNormalizedFieldName(sqlMddFieldTable, "title");
        String sqlMddId = dialect.getNormalizedFieldName(sqlMddFieldTable, "id");
        String sqlMddCharValueTable = dialect.getNormalizedTableName("metadatavaluecharacter");
        String sqlMddCharValueFieldTable = dialect.getNormalizedTableNameForFields("metadatavaluecharacter");
        String sqlMddCharValueFieldId = dialect.getNormalizedFieldName(sqlMddCharValueFieldTable, "fieldid");
        String sqlMddCharValueTargetId = dialect.getNormalizedFieldName(sqlMddCharValueFieldTable, "targetid");
        String sqlMddCharValue = dialect.getNormalizedFieldName(sqlMddCharValueFieldTable, "value");
        String sqlIsCategory = dialect.getStringComparisonExpression(sqlMddCategory, "=",
                dialect.getStringConstant("ReviewInternalFields"));
        String sqlIsTitle = dialect.getStringComparisonExpression(sqlMddTitle, "=",
                dialect.getStringConstant("Restricted"));
        String sqlIsValueField = sqlMddCharValueFieldId + "=" + sqlMddId;
        String sqlIsValueY = dialect.getStringComparisonExpression(sqlMddCharValue, "=",
                dialect.getStringConstant('Y'));

        String query = "SELECT " + sqlMddCharValueTargetId + " FROM " + sqlMddTable + ", " + sqlMddCharValueTable +
                " WHERE " + sqlIsCategory + " AND " + sqlIsTitle + " AND " + sqlIsValueField + " AND " + sqlIsValueY;
        // Up to 1,000,000 target ids are read; each is a review whose Restricted internal field
        // holds 'Y'.
        List<Integer> reviewIds = QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 1000000, query));

        log.info(reviewIds.size() + " reviews have 'private' meta-data: " + Strings.getDebugString(reviewIds));

        // mark the reviews private with privateView="Y"
        String normalizedReviewTableName = dialect.getNormalizedTableName(reviewTableName);
        String normalizedPrivateFieldName = dialect.getNormalizedFieldName(normalizedReviewTableName, privateViewFieldName);
        String normalizedReviewIdFieldName = dialect.getNormalizedFieldName(normalizedReviewTableName, reviewIdFieldName);
        // The ids found above are filled into the IN ( {0} ) placeholder; an empty list marks no
        // review private.
        int numRowsAffected =
                +DatabaseHelper.updateOrDeleteRowsByIds(connection,
                        "UPDATE " + normalizedReviewTableName + " SET " + normalizedPrivateFieldName + "=" + dialect.getStringConstant('Y') +
                                " WHERE " + normalizedReviewIdFieldName + " IN ( {0} )",
                        reviewIds);

        log.info("Updated " + numRowsAffected + " reviews marked 'private' in review table");
    }

    @Override
    public void upgradeDatabaseVersion37ToVersion38() {
        // Any failure creating the AppState data class is logged as fatal and rethrown as
        // CollaboratorDatabaseException, which stops the upgrade at this step.
        try {
            engine.getImplData().createDataClass(AppState.class.getName() + "Data", 38);
        } catch (Exception e) {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion38ToVersion39() {
        // The same external-links table creation also runs as the 503 to 504 step, tagged with
        // that version instead of 39.
        createExternalLinksTable(39);
    }

    @Override
    public void upgradeDatabaseVersion39ToVersion40() {
        // The same indices are created again in the 504 to 505 step.
        createReviewCreatorAndPhaseIndices();
    }

    @Override
    public void upgradeDatabaseVersion40ToVersion41() {
        // The same clean-up runs again as the 508 to 509 step.
        cleanUpDuplicateLogins();
    }

    @Override
    public void upgradeDatabaseVersion41ToVersion42() {
        final IDatabaseDialect dialect = getDatabaseDialect();
        final String roleTableName = "Role";
        final String normalizedRoleTableName = dialect.getNormalizedTableName(roleTableName);
        final String canMarkDefectsFixedFieldName = "canMarkDefectsFixed";
        final String normalizedCanMarkDefectsFixedFieldName = dialect.getNormalizedFieldName(normalizedRoleTableName, canMarkDefectsFixedFieldName);

        // The early return makes this step harmless to repeat: once a previous run has dropped the
        // old column, nothing is added or rewritten again.
        if (!DatabaseHelper.containsColumn(connection, roleTableName, canMarkDefectsFixedFieldName)) {
            // without the old column there is nothing to convert
            return;
        }

        String ownDefectPrivilegesFieldName = "ownDefectPrivileges";
        String otherDefectPrivilegesFieldName = "otherDefectPrivileges";

        DatabaseHelper.executeQueryIgnoreResult(connection,
                dialect.getSqlAddColumn(roleTableName, ownDefectPrivilegesFieldName, Character.class,
                        new DataValidator(1, 1).setSince(42), Character.valueOf('D'))
        );
        DatabaseHelper.executeQueryIgnoreResult(connection,
                dialect.getSqlAddColumn(roleTableName, otherDefectPrivilegesFieldName, Character.class,
                        new DataValidator(1, 1).setSince(42), Character.valueOf('D'))
        );

        String normalizedOwnDefectPrivilegesFieldName = dialect.getNormalizedFieldName(normalizedRoleTableName, ownDefectPrivilegesFieldName);
        String normalizedOtherDefectPrivilegesFieldName =  dialect.getNormalizedFieldName(normalizedRoleTableName, otherDefectPrivilegesFieldName);

        String update = new StringBuilder("UPDATE ")
                .append(normalizedRoleTableName)
                .append(" SET ")
                .append(normalizedOwnDefectPrivilegesFieldName)
                .append('=')
                .append("{1}")
                .append(',')
                .append(normalizedOtherDefectPrivilegesFieldName)
                .append('=')
                .append("{2}")
                .append(" WHERE ")
                .append("{0}")
                .toString();

        String codeNone = dialect.getStringConstant('N');
        String codeModify = dialect.getStringConstant('M');
        String codeDelete = dialect.getStringConstant('D');
        String oldCodeNothingAllowed = dialect.getStringConstant('X');
        String oldCodeOwnOnly = dialect.getStringConstant('N');
        String oldCodeFixAny = dialect.getStringConstant('F');
        String oldCodeDeleteAny = dialect.getStringConstant('Y');

        DatabaseHelper.executeQueryIgnoreResult(connection,
                MessageFormat.format(update,
                        dialect.getStringComparisonExpression(normalizedCanMarkDefectsFixedFieldName, "=", oldCodeNothingAllowed),
                        codeNone,
                        codeNone));
        DatabaseHelper.executeQueryIgnoreResult(connection,
                MessageFormat.format(update,
                        dialect.getStringComparisonExpression(normalizedCanMarkDefectsFixedFieldName, "=", oldCodeOwnOnly),
                        codeDelete,
                        codeNone));
        DatabaseHelper.executeQueryIgnoreResult(connection,
                MessageFormat.format(update,
                        dialect.getStringComparisonExpression(normalizedCanMarkDefectsFixedFieldName, "=", oldCodeFixAny),
                        codeModify,
                        codeModify));
        DatabaseHelper.executeQueryIgnoreResult(connection,
                MessageFormat.format(update,
                        dialect.getStringComparisonExpression(normalizedCanMarkDefectsFixedFieldName, "=", oldCodeDeleteAny),
                        codeDelete,
                        codeDelete));

        DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(roleTableName, canMarkDefectsFixedFieldName));
    }

    @Override
    public void upgradeDatabaseVersion500ToVersion501() {
        final IDatabaseDialect dialect = connection.getDialect();

        // If the column is already in the reference table, then it's not an upgrade & can be skipped
        final String joinReviewChangelistTableName = "joinreviewchangelist";
        final String userIdFieldName = "userid";
        // The column check doubles as an upgrade test: a database that already has userid is
        // skipped entirely, so existing values are never overwritten.
        if (!DatabaseHelper.containsColumn(connection, joinReviewChangelistTableName, userIdFieldName)) {
            // The new column defaults to the system user's id, so rows that the UPDATE below does
            // not reach still hold a valid user.
            final String[] addFieldSql = dialect.getSqlAddColumn(joinReviewChangelistTableName, userIdFieldName, Integer.class, null, engine.userGetSystem().getId());
            DatabaseHelper.executeQueryIgnoreResult(connection, addFieldSql);

            // Resulting POST-upgrade SQL should look something like:
            // UPDATE joinreviewchangelist
            // SET joinreviewchangelist.userid = ( SELECT max(user.id)
            //                                    FROM changelist
            //                                    LEFT OUTER JOIN [user]
            //                                      ON changelist.author = [user].login
            //                                    WHERE (  joinreviewchangelist.changelistid = changelist.id )
            final String changeListTableName = "changelist";
            final String userTableName = "user";
            final String tableJoinReviewChangelist = dialect.getNormalizedTableName(joinReviewChangelistTableName);
            final String tableChangelist = dialect.getNormalizedTableName(changeListTableName);
            final String tableUser = dialect.getNormalizedTableName(userTableName);

            final String fieldJoinReviewChangelist = dialect.getNormalizedTableNameForFields(joinReviewChangelistTableName);
            final String fieldChangelist = dialect.getNormalizedTableNameForFields(changeListTableName);
            final String fieldUser = dialect.getNormalizedTableNameForFields(userTableName);

            final String joinReviewChangelistUserIdColumn = dialect.getNormalizedFieldName(fieldJoinReviewChangelist, userIdFieldName);

            final String joinReviewChangelistChangelistIdColumn = dialect.getNormalizedFieldName(fieldJoinReviewChangelist, "changelistid");

            final String userIdColumn = dialect.getNormalizedFieldName(fieldUser, "id");
            final String userLoginColumn = dialect.getNormalizedFieldName(fieldUser, "login");

            final String changelistIdColumn = dialect.getNormalizedFieldName(fieldChangelist, "id");
            final String changelistAuthorColumn = dialect.getNormalizedFieldName(fieldChangelist, "author");

            // MAX turns the correlated subquery into a single value even if several user rows
            // share the author login, so the SET never receives more than one row.
            final String queryGetUploader = "(SELECT " + dialect.getSqlMaxFunction(tableUser + '.' + userIdColumn) +
                    " FROM " + tableChangelist +
                    " LEFT OUTER JOIN " + tableUser + " ON (" + tableChangelist + "." + changelistAuthorColumn +
                    " = " + tableUser + "." + userLoginColumn + ")" +
                    " WHERE (" + tableJoinReviewChangelist + '.' + joinReviewChangelistChangelistIdColumn +
                    " = " + tableChangelist + '.' + changelistIdColumn + "))";

            // When the changelist author matches no login, the subquery yields null and the system
            // user's id is stored instead, so the column never ends up null.
            final String queryGetUploaderOrSystem = dialect.getSqlNullValueFunction(queryGetUploader, engine.userGetSystem().getId().toString());

            DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + tableJoinReviewChangelist +
                    " SET " + joinReviewChangelistUserIdColumn + " = " + queryGetUploaderOrSystem);
        }
    }

    @Override
    public void upgradeDatabaseVersion501ToVersion502() {
        final IDatabaseDialect dialect = connection.getDialect();

        // The system zone's raw offset is negated and turned into seconds; e.g. a zone at UTC+2
        // (7,200,000 ms) gives "-7200", so every stored date moves back two hours. The raw offset
        // ignores daylight saving, so every row moves by the same amount whatever its date.
        final String offset = String.valueOf(DatabaseUtils.convertMillisToUnixSeconds(UtcDateUtils.getSystemTimeZone().getRawOffset() * -1));

        // Every Date field that exists at version 501 in every data class is shifted. The step is
        // not guarded, so running it twice would shift all dates twice.
        for (Class<? extends DataObjectBase<?,?>> clazz : Engine.getAllDataClasses()) {
            final String sqlTableName = dialect.getNormalizedTableName(clazz.getName());
            final String sqlTableFieldName = dialect.getNormalizedTableNameForFields(clazz.getName());

            for (DataFieldInfo field : Engine.getFields(clazz)) {
                if (Date.class.equals(field.getType()) && field.isPresentWhen(501)) {
                    final String sqlFieldName = dialect.getNormalizedFieldName(sqlTableFieldName, field.getName());

                    final String sqlDateModification = dialect.getSqlAddSeconds(sqlFieldName, offset);
                    DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + sqlTableName + " SET " + sqlFieldName + '=' + sqlDateModification);
                }
            }
        }
    }

    @Override
    public void upgradeDatabaseVersion502ToVersion503() {
        DatabaseHelper.createNewTable(connection, engine.getImplData(), ScmConfig.class, true, 503);
        // Existing Scm rows get scmConfigId 0; the column is added only if missing.
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, Scm.class.getName(), "scmConfigId", Integer.class, ScmData.Validators.SCM_CONFIG_ID, 0);
    }

    @Override
    public void upgradeDatabaseVersion503ToVersion504() {
        createExternalLinksTable(504);
    }

    @Override
    public void upgradeDatabaseVersion504ToVersion505() {
        createReviewCreatorAndPhaseIndices();
    }

    @Override
    public void upgradeDatabaseVersion505ToVersion506() {
        // All five pattern columns share one validator allowing 0 to 255 characters, and each
        // column defaults to the empty string.
        final DataValidator validator = new DataValidator(0, 255).setSince(506);
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternA", String.class, validator, "");
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternB", String.class, validator, "");
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternC", String.class, validator, "");
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternD", String.class, validator, "");
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "scmPatternE", String.class, validator, "");
    }

    @Override
    public void upgradeDatabaseVersion506ToVersion507() {
        DatabaseHelper.createNewTable(connection, engine.getImplData(), Todo.class, true, 507);
    }

    @Override
    public void upgradeDatabaseVersion507ToVersion508() {
        final DataValidator validator = new DataValidator(0, 255).setSince(508);
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmConfig", "restrictExe", String.class, validator, "");
    }

    @Override
    public void upgradeDatabaseVersion508ToVersion509() {
        cleanUpDuplicateLogins();
    }

    @Override
    public void upgradeDatabaseVersion509ToVersion510() {
        final IDatabaseDialect dialect = connection.getDialect();

        final String rawMddTableName = "metadatadescription";

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, rawMddTableName, "targetType", String.class, new DataValidator(0, 30).setSince(510), "");

        // Each target type lists the meta-data categories whose descriptions are tagged with that
        // type; a category that appears in none of these lists keeps the empty default targetType.
        final Map<String, String[]> allCategories = new HashMap<String, String[]>();
        allCategories.put("Review", new String[] { "AdminReviewFields", "ReviewInternalFields", "ReviewEnterpriseCategory" });
        allCategories.put("ReviewTemplate", new String[] { "TemplateCustomFields", "TemplateDisabledExternalLinks" });
        allCategories.put("Defect", new String[] { "AdminDefectFields", "SystemDefectFields" });
        allCategories.put("User", new String[] { "SystemUserPrefs" });
        allCategories.put("MetaDataDescription", new String[] { "ReviewCustomFieldProperties" });

        final String mddTable = dialect.getNormalizedTableName(rawMddTableName);
        final String mddTableForFields = dialect.getNormalizedTableNameForFields(rawMddTableName);

        final String mddIdField = dialect.getNormalizedFieldName(mddTableForFields, "id");
        final String mddCategoryField = dialect.getNormalizedFieldName(mddTableForFields, "category");
        final String mddTypeField = dialect.getNormalizedFieldName(mddTableForFields, "type");
        final String mddRelatedField = dialect.getNormalizedFieldName(mddTableForFields, "related");
        final String mddTargetTypeField = dialect.getNormalizedFieldName(mddTableForFields, "targetType");

        for (Map.Entry<String, String[]> entry : allCategories.entrySet()) {
            final String targetType = entry.getKey();

            // For one category the ids are collected from three sources into one list:
            // descriptions in the category itself, DataTypes entries of type 'H' that a
            // description in the category points to through related, and the dropdown values given
            // by the pre-512 helper query. The same id may be collected more than once.
            for (String category : entry.getValue()) {
                final List<Integer> mddIds = new ArrayList<Integer>();

                IQueryResultStream itr = DatabaseHelper.executeQuery(connection, 10000,
                        new StringBuilder().append("SELECT mdd.")
                                .append(mddIdField)
                                .append(" FROM ")
                                .append(mddTable)
                                .append(" mdd")
                                .append(" WHERE ")
                                .append(dialect.getStringComparisonExpression("mdd." + mddCategoryField, "=", dialect.getStringConstant(category)))
                                .toString());
                try {
                    Object[] row;
                    while ((row = itr.read()) != null) {
                        mddIds.add(dialect.convertSqlToInteger(row[0]));
                    }
                } finally {
                    itr.close();
                }

                itr = DatabaseHelper.executeQuery(connection, 10000,
                        new StringBuilder().append("SELECT mddt.")
                                .append(mddIdField)
                                .append(" FROM ")
                                .append(mddTable)
                                .append(" mddt, ")
                                .append(mddTable)
                                .append(" mddv")
                                .append(" WHERE ")
                                .append(dialect.getStringComparisonExpression("mddt." + mddCategoryField, "=", dialect.getStringConstant("DataTypes")))
                                .append(" AND ")
                                .append(dialect.getStringComparisonExpression("mddt." + mddTypeField, "=", dialect.getStringConstant('H')))
                                .append(" AND ")
                                .append("mddv.")
                                .append(mddRelatedField)
                                .append("=")
                                .append("mddt.")
                                .append(mddIdField)
                                .append(" AND ")
                                .append(dialect.getStringComparisonExpression("mddv." + mddCategoryField, "=", dialect.getStringConstant(category)))
                                .toString());
                try {
                    Object[] row;
                    while ((row = itr.read()) != null) {
                        mddIds.add(dialect.convertSqlToInteger(row[0]));
                    }
                } finally {
                    itr.close();
                }

                itr = DatabaseHelper.executeQuery(connection, 10000, MetaDataTablesHelper.getDropdownValueQueryPre512(connection, category, false));
                try {
                    Object[] row;
                    while ((row = itr.read()) != null) {
                        mddIds.add(dialect.convertSqlToInteger(row[0]));
                    }
                } finally {
                    itr.close();
                }

                // One UPDATE per category tags all collected ids with the target type; the ids are
                // filled into the IN ( {0} ) placeholder.
                DatabaseHelper.updateOrDeleteRowsByIds(connection,
                        new StringBuilder().append("UPDATE ")
                                .append(mddTable)
                                .append(" SET ")
                                .append(mddTableForFields)
                                .append('.')
                                .append(mddTargetTypeField)
                                .append('=')
                                .append(dialect.getStringConstant(targetType))
                                .append(" WHERE ")
                                .append(mddTableForFields)
                                .append('.')
                                .append(mddIdField)
                                .append(" IN ({0})")
                                .toString(),
                        mddIds);
            }
        }
    }

    @Override
    public void upgradeDatabaseVersion510ToVersion511() {
        final IDatabaseDialect dialect = connection.getDialect();

        final String tableComment = dialect.getNormalizedTableName("comment");

        final String fieldType = dialect.getNormalizedTableNameForFields("comment") + '_' + "type";
        final String fieldText = dialect.getNormalizedTableNameForFields("comment") + '_' + "text";

        final String sqlWrongCode = dialect.getStringConstant("DMOP");
        final String sqlRightCode = dialect.getStringConstant("DMNX");

        // Only DMOP comments whose text matches "No longer tracked externally" become DMNX; other
        // DMOP comments stay unchanged.
        final String sqlFieldMightBeWrong = dialect.getStringComparisonExpression(fieldType, "=", sqlWrongCode);
        final String sqlTextContainsNotTrackedExternally = dialect.getSqlLike(fieldText, "No longer tracked externally");

        DatabaseHelper.executeQueryIgnoreResult(connection,
                "UPDATE " + tableComment + " SET " + fieldType + '=' + sqlRightCode +
                        " WHERE " + sqlFieldMightBeWrong + " AND " + sqlTextContainsNotTrackedExternally);
    }

	@Override
	public void upgradeDatabaseVersion511ToVersion512() {
		IDatabaseDialect dialect = connection.getDialect();
		
		// Set of meta data description IDs that needs to be removed.
		HashSet<Integer> metaDataDescriptionIdsToDelete = new HashSet<Integer>();
		
		// Normalized table names and fields.
		final String tableMdd = dialect.getNormalizedTableName("metadatadescription");
		final String fieldMddType = dialect.getNormalizedTableNameForFields("metadatadescription") + "_type";
		final String fieldMddId = dialect.getNormalizedTableNameForFields("metadatadescription") + "_id";
		final String fieldMddRelated = dialect.getNormalizedTableNameForFields("metadatadescription") + "_related";
		final String fieldMddTitle = dialect.getNormalizedTableNameForFields("metadatadescription") + "_title";		
		final String fieldMddDescription = dialect.getNormalizedTableNameForFields("metadatadescription") + "_description";
		final String fieldMddSeq = dialect.getNormalizedTableNameForFields("metadatadescription") + "_seq";
		final String fieldMddCategory = dialect.getNormalizedTableNameForFields("metadatadescription") + "_category";
		final String tableMdvs = dialect.getNormalizedTableName("metadatavaluestring");
		final String fieldMdvsId = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_id";
		final String fieldMdvsValue = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_value";
		final String fieldMdvsFieldId = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_fieldid";
		final String tableItem = dialect.getNormalizedTableName("metadataselectitem");
		final String fieldItemId = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_id";
		final String fieldItemSeq = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_seq";
		final String fieldItemEnabled = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_enabled";
		final String fieldItemTitle = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_title";
		final String fieldItemDescription = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_description";
		final String fieldItemFieldId = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_fieldid";
		final String sqlConstantB = dialect.getStringConstant('B');
		final String sqlConstantS = dialect.getStringConstant('S');
		
		// Collect the drop-down Meta Data Value String items whose values reference no existing item,
		// and delete them.
		String mdvsToDeleteQuery =
			" SELECT mdvs." + fieldMdvsId + 
			" FROM " + tableMdvs + " mdvs" +
			"  JOIN " + tableMdd + " mdd" +
			"  ON mdvs." + fieldMdvsFieldId + " = mdd." + fieldMddId +
			" WHERE mdd." + fieldMddType + " = " + sqlConstantB + 
			" AND " + dialect.getSqlLengthFunction("mdvs." + fieldMdvsValue) + " > " + dialect.getIntegerConstant(0) +
			" AND mdvs." + fieldMdvsValue + " NOT IN (" + 
			"  SELECT " + dialect.getCastIntToVarchar("item." + fieldMddId) +
			" FROM " + tableMdd + " mdf" +
			"  JOIN " + tableMdd + " item" +
			"  ON mdf." + fieldMddTitle + " = item." + fieldMddCategory +
			" WHERE mdf." + fieldMddCategory + " = " + dialect.getStringConstant("DataTypes") +
			" ) ";
		List<Integer> mdvsIdsToDelete;
		try {			
			List<Object[]> rows = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, 0, mdvsToDeleteQuery));
			mdvsIdsToDelete = new ArrayList<Integer>(rows.size());
			for (Object[] row : rows) {
				mdvsIdsToDelete.add(dialect.convertSqlToInteger(row[0]));
			}
			log.info(Strings.substitute("Deleting {0} MetaDataValueString objects: {1}", new String[] { 
					String.valueOf(mdvsIdsToDelete.size()), 
					mdvsIdsToDelete.toString() } ));
		} catch (IOException e) {
			throw new CollaboratorDatabaseException("Exception occurred executing query.", e);
		}
		// This runs before the conversion so that the remaining drop-down values all name existing
		// item IDs that the translation can map.
		DatabaseHelper.updateOrDeleteRowsByIds(connection, "" +
			" DELETE FROM " + tableMdvs + " WHERE " + fieldMdvsId + " IN ( {0} ) ", mdvsIdsToDelete);
		
		// Create metadataselectitem table.
		if (!DatabaseHelper.createNewTable(connection, engine.getImplData(), MetaDataSelectItem.class, false, 512)) {
			log.warn("Not running upgrade 511 -> 512 because the select item table already exists.");
			return;
		}
		
		// Select all metadatadescription entries that are drop downs (type = 'B').
		List<Object[]> dropDownFieldDefinitions;
		try {
			String query = Strings.substitute("SELECT {3},{4},{5} FROM {0} WHERE {1}={2}", new String[] {
					tableMdd,
					fieldMddType,
					sqlConstantB,
					fieldMddId,
					fieldMddRelated,
					fieldMddTitle } );
			dropDownFieldDefinitions = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, 10000, query));
		} catch (IOException e) {
			throw new CollaboratorDatabaseException("Exception occurred executing query.", e);
		}
		
		// Convert each drop down definition.
		for (Object[] dropDownFieldDefinition : dropDownFieldDefinitions) {
			int dropDownFieldId = dialect.convertSqlToInteger(dropDownFieldDefinition[0]);
			int dropDownFieldRelatedId = dialect.convertSqlToInteger(dropDownFieldDefinition[1]);
			String dropDownFieldTitle = dialect.convertSqlToString(dropDownFieldDefinition[2], true);
						
			// Add it for deletion when we're done.
			metaDataDescriptionIdsToDelete.add(dropDownFieldRelatedId);
			
			log.info("Converting drop-down definition ID " + dropDownFieldId + ": " + dropDownFieldTitle);
			
			// Read in the name of the category we're going to be using.
			String dropDownItemCategory;
			try {
				String query = Strings.substitute("SELECT {3} FROM {0} WHERE {1}={2}", new String[] {
						      tableMdd,
						      fieldMddId,
						      dialect.getIntegerConstant(dropDownFieldRelatedId),
						      fieldMddTitle
				});
				// This expects exactly one related row; if none comes back, get(0) throws and the
				// upgrade stops partway.
				Object[] dropDownRelated = TypedInputStreamUtils.readAllAndCloseAlways(
						DatabaseHelper.executeQuery(connection, 1, query)).get(0);
				dropDownItemCategory = dialect.convertSqlToString(dropDownRelated[0]);
			} catch (IOException e) {
				throw new CollaboratorDatabaseException("Exception occurred executing query.", e);
			}
			log.info("Converting drop-down definition ID " + dropDownFieldId + ": Loaded category: " + dropDownItemCategory);
			
			// Load in all items.			
			List<Object[]> dropDownItemInfos; 
			try {
				String query = Strings.substitute("SELECT {5},{6},{7},{8} FROM {0} WHERE {1}={2} AND {3}={4}", new String[] {
					tableMdd,
					fieldMddCategory,
					dialect.getStringConstant(dropDownItemCategory),
					fieldMddType,
					sqlConstantS,
					fieldMddId,
					fieldMddTitle,
					fieldMddDescription,
					fieldMddSeq
				});
				dropDownItemInfos = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, 10000, query));
			} catch (IOException e) {
				throw new CollaboratorDatabaseException("Exception occurred executing query.", e);
			}
			
			// Insert them, store them in a map.
			// The keys are the old IDs, the values are the new.
			HashMap<Integer, Integer> itemIdTranslation = new HashMap<Integer, Integer>();
			for (Object[] dropDownItemInfo : dropDownItemInfos) {
				int itemMetaFieldId = dialect.convertSqlToInteger(dropDownItemInfo[0]);
				String itemTitle = dialect.convertSqlToString(dropDownItemInfo[1], true);
				String itemDescription = dialect.convertSqlToString(dropDownItemInfo[2], true);
				int itemSeq = dialect.convertSqlToInteger(dropDownItemInfo[3]);
				
				// A sequence of 99999 or more means the item has been disabled.
				boolean itemEnabled = (itemSeq < 99999);
				
				// Insert the item.
				String query = Strings.substitute(""
					+ "INSERT INTO {0} ( {1},{2},{3},{4},{5} ) VALUES ( {6},{7},{8},{9},{10} )", new String[] {
					tableItem,
					fieldItemSeq,
					fieldItemTitle,
					fieldItemDescription,
					fieldItemEnabled,
					fieldItemFieldId,
					dialect.getIntegerConstant(itemSeq),
					dialect.getStringConstant(itemTitle),
					dialect.getStringConstant(itemDescription),
					dialect.getStringConstant(itemEnabled ? 'Y' : 'N'),
					dialect.getIntegerConstant(dropDownFieldId) } );
				DatabaseHelper.executeQueryIgnoreResult(connection, query);
				
				// Get the ID of the item we just inserted.
				query = Strings.substitute("SELECT {4} FROM {0} WHERE {1}={2} AND {3}", new String[] {
					tableItem,
					fieldItemFieldId,
					dialect.getIntegerConstant(dropDownFieldId),
					dialect.getStringComparisonExpression(fieldItemTitle, "=", dialect.getStringConstant(itemTitle)),
					fieldItemId } );
				// The new row is found again by field ID and title, so two items with the same
				// title under one drop-down resolve to a single ID. If no row is found the scalar
				// falls back to -1, and -1 is then stored as the new ID.
				int itemId = dialect.convertSqlToInteger(DatabaseHelper.executeQueryScalar(
						connection, query, -1));
				
				// Keys are old metadatadescription IDs and values are new metadataselectitem IDs;
				// both are needed for the offset and for the rewrite of stored string values.
				itemIdTranslation.put(itemMetaFieldId, itemId);
				
				// And remember to delete the field definition afterwards.
				metaDataDescriptionIdsToDelete.add(itemMetaFieldId);
				
				log.info("Created new ID " + itemId + " from old ID " + itemMetaFieldId + ": " + itemTitle);
			}
			
			// If we have mappings, translate them.
			if (!itemIdTranslation.isEmpty()) {
				// Calculate a safe offset.
				int safeOffset = Collections.max(itemIdTranslation.keySet()) + Collections.max(itemIdTranslation.values()) + 100;
				log.info("Safe offset for value translation: " + safeOffset);
				
				// Offset all meta field value string items.
				for (Map.Entry<Integer, Integer> pair : itemIdTranslation.entrySet()) {
					// The count is only logged; the update below runs even when it is zero or when
					// the scalar query falls back to -1.
					Object result = DatabaseHelper.executeQueryScalar(connection, 
							Strings.substitute(""
							+ "SELECT {1} FROM {0} WHERE {2}={3} AND {4}={5}", new String[] {
							tableMdvs,
							dialect.getSqlCountFunction(fieldMdvsId),
							fieldMdvsValue,
							dialect.getStringConstant(pair.getKey().toString()),
							fieldMdvsFieldId,
							dialect.getIntegerConstant(dropDownFieldId) } ),
							-1);
					log.info("Offsetting (inc) " + result + " fields for field mapping " + pair.getKey() + " -> " + pair.getValue());
					
					String query = Strings.substitute(""
							+ "UPDATE {0} SET {1}={2} WHERE {1}={3} AND {4}={5}", new String[] {
								tableMdvs,
								fieldMdvsValue,
								dialect.getStringConstant(String.valueOf(pair.getKey() + safeOffset)),
								dialect.getStringConstant(pair.getKey().toString()),
								fieldMdvsFieldId,
								dialect.getIntegerConstant(dropDownFieldId) 
						} 
					);
					DatabaseHelper.executeQueryIgnoreResult(connection, query);
				}
				// Restore from safe offset to actual value.
				for (Map.Entry<Integer, Integer> pair : itemIdTranslation.entrySet()) {
					Object result = DatabaseHelper.executeQueryScalar(connection, 
							Strings.substitute(""
							+ "SELECT {1} FROM {0} WHERE {2}={3} AND {4}={5}", new String[] {
							tableMdvs,
							dialect.getSqlCountFunction(fieldMdvsId),
							fieldMdvsValue,
							dialect.getStringConstant(String.valueOf(pair.getKey() + safeOffset)),
							fieldMdvsFieldId,
							dialect.getIntegerConstant(dropDownFieldId) } ),
						-1);
					log.info("Offsetting (dec) " + result + " fields for field mapping " + pair.getKey() + " -> " + pair.getValue());
					
					String query = Strings.substitute(""
							+ "UPDATE {0} SET {1}={2} WHERE {1}={3} AND {4}={5}", new String[] {
								tableMdvs,
								fieldMdvsValue,
								dialect.getStringConstant(pair.getValue().toString()),
								dialect.getStringConstant(String.valueOf(pair.getKey() + safeOffset)),
								fieldMdvsFieldId,
								dialect.getIntegerConstant(dropDownFieldId) 
						} 
					);
					DatabaseHelper.executeQueryIgnoreResult(connection, query);
					log.info("Updated values for " + pair.getKey() + " -> " + pair.getValue());
				}
			}
		}

		// Delete the metadatadetails.
		int numRowsDeleted = DatabaseHelper.updateOrDeleteRowsByIds(connection,
				"DELETE FROM " + tableMdd + " WHERE " + fieldMddId + " IN ( {0} )",
				new ArrayList<Integer>(metaDataDescriptionIdsToDelete));
		log.info("Deleted " + numRowsDeleted + ", expected: " + metaDataDescriptionIdsToDelete.size());
		
		// Delete the related column.
		DatabaseHelper.executeQueryIgnoreResult(connection,
				dialect.getSqlDeleteColumn(tableMdd, "related"));
	}
	
	@Override
	public void upgradeDatabaseVersion512ToVersion513() {
		IDatabaseDialect dialect = connection.getDialect();
	
		// Copy all metadatavaluestring rows that are valid into metadatavalueinteger.
		final String tableMdvs = dialect.getNormalizedTableName("metadatavaluestring");
		final String fieldMdvsFieldId = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_fieldid";
		final String fieldMdvsTargetId = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_targetid";
		final String fieldMdvsValue = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_value";
		final String tableMdvi = dialect.getNormalizedTableName("metadatavalueinteger");
		final String fieldMdviFieldId = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_fieldid";
		final String fieldMdviTargetId = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_targetid";
		final String fieldMdviValue = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_value";
		final String tableItem = dialect.getNormalizedTableName("metadataselectitem");
		final String fieldItemFieldId = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_fieldid";
		final String fieldItemId = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_id";
		
		// Only rows whose field has select items, whose target ID is positive, and whose value is
		// non-empty and equals an item ID as text are copied. DISTINCT collapses duplicate (field,
		// target, value) rows into one integer row.
		String sqlSelectValues = Strings.substitute(""
			+ "SELECT DISTINCT {0},{1},{2}"
			+ " FROM {3},{4}"
			+ " WHERE {5}={6}"
			+ " AND {1}>0"
			+ " AND {7}>0"
			+ " AND {8}={9}", new String[] {
				fieldMdvsFieldId,
				fieldMdvsTargetId,
				dialect.getCastVarcharToInt(fieldMdvsValue),
				tableMdvs,
				tableItem,
				fieldMdvsFieldId,
				fieldItemFieldId,
				dialect.getSqlLengthFunction(fieldMdvsValue),
				dialect.getCastIntToVarchar(fieldItemId),
				fieldMdvsValue
		});
		String sqlInsert = Strings.substitute(""
			+ "INSERT INTO {0} ( {1},{2},{3} ) {4}", new String[] {
				tableMdvi,
				fieldMdviFieldId,
				fieldMdviTargetId,
				fieldMdviValue,
				sqlSelectValues
		});
		DatabaseHelper.executeQueryIgnoreResult(connection, sqlInsert);
	
		// Debug output
		try {
			// This query only logs rows, and an IOException here is only logged, so a failed debug
			// query never stops the upgrade.
			String debugQuery =	Strings.substitute("" +
					"SELECT DISTINCT {0},{1},{2} " +
					"FROM {3},{4} " +
					"WHERE {5}={6} " +
					"AND {1}>0 " +
					"AND {7}>0 ",
					new String[] {
					fieldMdvsFieldId,
					fieldMdvsTargetId,
					fieldMdvsValue,
					tableMdvs,
					tableItem,
					fieldMdvsFieldId,
					fieldItemFieldId,	
					dialect.getSqlLengthFunction(fieldMdvsValue),
				});
			List<Object[]> debugResults = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, Integer.MAX_VALUE, debugQuery));
			for (Object[] result : debugResults) {
				log.info("DEBUG: Dropdown field found (w/o): " + Arrays.toString(result));
			}
		} catch (IOException e) {
			log.info("Error executing debug query.", e);
		}
		// Debug output
		try {
			String debugQuery =	Strings.substitute("" +
					"SELECT DISTINCT {0},{1},{2},{6} " +
					"FROM {3},{4} " +
					"WHERE {5}={6} " +
					"AND {1}>0 " +
					"AND {7}>0 ",
					new String[] {
					fieldMdvsFieldId,
					fieldMdvsTargetId,
					fieldMdvsValue,
					tableMdvs,
					tableItem,
					fieldMdvsFieldId,
					fieldItemFieldId,	
					dialect.getSqlLengthFunction(fieldMdvsValue),
				});
			List<Object[]> debugResults = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, Integer.MAX_VALUE, debugQuery));
			for (Object[] result : debugResults) {
				log.info("DEBUG: Dropdown field found (w): " + Arrays.toString(result));
			}
		} catch (IOException e) {
			log.info("Error executing debug query.", e);
		}
		
		// Delete metadatavaluestring rows that use old IDs.
		String sqlDelete = Strings.substitute(""
			+ "DELETE FROM {0}"
			+ " WHERE {4}>0"
			+ " AND {1} IN ( SELECT DISTINCT {2} FROM {3} )", new String[] {
				tableMdvs,
				fieldMdvsFieldId,
				fieldItemFieldId,
				tableItem,
				fieldMdvsTargetId
		});
		DatabaseHelper.executeQueryIgnoreResult(connection, sqlDelete);
	}

	@Override
	public void upgradeDatabaseVersion513ToVersion514() {
		// Delete the column on scmconfig on databases that have had it.
		DatabaseHelper.deleteColumnIfExists(connection, "scmconfig", "restrictionExecutable");
		// Now re-run the old upgrade.
		this.upgradeDatabaseVersion507ToVersion508();
	}

	@Override
	public void upgradeDatabaseVersion514ToVersion515()
	{
		final IDatabaseDialect db = this.connection.getDialect();
		
		final String locatorTypeFieldName = "locatorType";
		final String lineNumberFieldName = "lineNumber";

		for (final String table : new String[] { "comment", "defect" })
		{
			// Step 1: Add the new column.
			final String[] sql = db.getSqlAddColumn(table, locatorTypeFieldName, //$NON-NLS-1$
				Character.class, null, '?');
			DatabaseHelper.executeQueryIgnoreResult(this.connection, sql);

			// Step 2: Fix the data.
			final String tableName = db.getNormalizedTableName(table);
			final String fieldTableName = db.getNormalizedTableNameForFields(table);
			final String fieldLocatorType = fieldTableName + "_" + locatorTypeFieldName; //$NON-NLS-1$
			final String fieldLineNumber = fieldTableName + "_" + lineNumberFieldName; //$NON-NLS-1$

			// Step 2a: greater than 0 means line
			final String locatorType = db.getStringConstant(LocatorType.LINE.getCode());
			final String lineNumberThreshold = db.getIntegerConstant(0);
			final String sqlUpdateLineNumbers = Strings.substitute("UPDATE {0} SET {1} = {3} WHERE {2} > {4}" //$NON-NLS-1$
				, new String[] { tableName, fieldLocatorType, fieldLineNumber, locatorType, lineNumberThreshold } );
			DatabaseHelper.executeQueryIgnoreResult(this.connection, sqlUpdateLineNumbers);

			// Step 2b: -1 means annotation
			final String locatorType1 = db.getStringConstant(LocatorType.ANNOTATION.getCode());
			final String annotationLineNumber = db.getIntegerConstant(-1);
			final String sqlUpdateLineNumbers1 = Strings.substitute("UPDATE {0} SET {1} = {3} WHERE {2} = {4}" //$NON-NLS-1$
				, new String[] { tableName, fieldLocatorType, fieldLineNumber, locatorType1, annotationLineNumber } );
			DatabaseHelper.executeQueryIgnoreResult(this.connection, sqlUpdateLineNumbers1);

			// Step 2c: 0 means overall
			final String locatorType2 = db.getStringConstant(LocatorType.OVERALL.getCode());
			final String overallLineNumber = db.getIntegerConstant(0);
			final String sqlUpdateLineNumbers2 = Strings.substitute("UPDATE {0} SET {1} = {3} WHERE {2} = {4}" //$NON-NLS-1$
				, new String[] { tableName, fieldLocatorType, fieldLineNumber, locatorType2, overallLineNumber } );
			DatabaseHelper.executeQueryIgnoreResult(this.connection, sqlUpdateLineNumbers2);
		}
	}
	
	@Override
	public void upgradeDatabaseVersion515ToVersion516() {
		// Create PageCoordinateData.
		try {
			// Any failure is logged as fatal and rethrown, so the upgrade stops instead of
			// continuing without this data class.
			engine.getImplData().createDataClass(PageCoordinate.class.getName() + "Data", 516);
		} catch (Exception e) {
			log.fatal(e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion516ToVersion517() {
		// Drop the restrictExe column if it is present.
		DatabaseHelper.deleteColumnIfExists(connection, "scmconfig", "restrictExe");

		// Try to add enforceAccessPerm.
		final DataValidator enforceAccessPermValidator = new DataValidator(1, 1).setSince(516);
	    DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmconfig", "enforceAccessPerm", String.class, enforceAccessPermValidator, "N");
	}

	@Override
	public void upgradeDatabaseVersion517ToVersion518() {
		IEngineImplementationDataStore dataStore = engine.getImplData();
		// All four group tables are created in one step; the boolean passed here differs from the
		// 511 to 512 step, where a false return from createNewTable is used to skip the rest.
		DatabaseHelper.createNewTable(connection, dataStore, GroupDescription.class, true, 518);
		DatabaseHelper.createNewTable(connection, dataStore, GroupGroups.class, true, 518);
		DatabaseHelper.createNewTable(connection, dataStore, GroupUsers.class, true, 518);
		DatabaseHelper.createNewTable(connection, dataStore, GroupAncestry.class, true, 518);
	}

	@Override
	public void upgradeDatabaseVersion518ToVersion519()
	{
		IDatabaseDialect dialect = connection.getDialect();
		// The column names are built from the table's field prefix plus a suffix, for example the
		// activity prefix followed by "_startDate".
		String sqlStartDate = dialect.getNormalizedTableNameForFields("activity") + "_startDate";
		String sqlStartSecs =  dialect.getNormalizedTableNameForFields("activity") + "_startSecs";
		// Builds a dialect-specific expression that turns the startSecs column (Unix seconds) into
		// a datetime. Each row's new startDate is derived from its own startSecs.
		String sqlSecsToDate = dialect.getSqlConvertUnixSecondsToDateTime(sqlStartSecs);

		// The validator sets the allowed range for the new column and marks it as present since
		// schema version 519.
		DataValidator validator = new DataValidator(0, Integer.MAX_VALUE)
				.setSince(519);

		//add "startDate" column to "activity" table
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
												   "activity", "startDate", Date.class, validator,
												   Engine.MIN_DATABASE_DATE);

		//Update "startDate" column values.
		//It will calculate "startDate" values with the help of "startSecs" column.
		String sqlUpdateColumn = Strings.substitute("UPDATE {0} SET {1} = {2}",
													dialect.getNormalizedTableName("activity"), sqlStartDate, sqlSecsToDate);

		// This UPDATE has no WHERE clause, so every activity row is overwritten with its converted
		// startSecs. Rows therefore keep Engine.MIN_DATABASE_DATE only until this runs.
		DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdateColumn);

	}

	@Override
	public void upgradeDatabaseVersion519ToVersion520()
	{
		IDatabaseDialect dialect = connection.getDialect();

		final String groupTable = dialect.getNormalizedTableName("GroupDescription");
		final String groupTableForFields = dialect.getNormalizedTableNameForFields("GroupDescription");
		final String groupIdField = dialect.getNormalizedFieldName(groupTableForFields, "id");
		final String groupGuidField = dialect.getNormalizedFieldName(groupTableForFields, "guid");
		final String groupTypeField = dialect.getNormalizedFieldName(groupTableForFields, "type");
		final String groupTitleField = dialect.getNormalizedFieldName(groupTableForFields, "title");
		final String groupDescriptionField = dialect.getNormalizedFieldName(groupTableForFields, "description");
		final String groupReportingOnlyField = dialect.getNormalizedFieldName(groupTableForFields, "reportingOnly");

		final String groupUsersTable = dialect.getNormalizedTableName("GroupUsers");
		final String groupUsersTableForFields = dialect.getNormalizedTableNameForFields("GroupUsers");
		final String groupUsersGroupIdField = dialect.getNormalizedFieldName(groupUsersTableForFields, "groupId");
		final String groupUsersUserIdField = dialect.getNormalizedFieldName(groupUsersTableForFields, "userId");

		final String groupAncestryTable = dialect.getNormalizedTableName("GroupAncestry");
		final String groupAncestryTableForFields = dialect.getNormalizedTableNameForFields("GroupAncestry");
		final String groupAncestryIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "id");
		final String groupAncestryAncestorIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "ancestorId");
		final String groupAncestryDescendantIdField = dialect.getNormalizedFieldName(groupAncestryTableForFields, "descendantId");

		final String userTable = dialect.getNormalizedTableName("User");
		final String userTableForFields = dialect.getNormalizedTableNameForFields("User");
		final String userIdField = dialect.getNormalizedFieldName(userTableForFields, "id");


		final String insertGroupSqlPattern = new StringBuilder("INSERT INTO ")
				.append(groupTable)
				.append('(')
				.append(groupGuidField).append(',')
				.append(groupTypeField).append(',')
				.append(groupTitleField).append(',')
				.append(groupDescriptionField).append(',')
				.append(groupReportingOnlyField)
				.append(')')
				.append(" VALUES (")
				.append("{0},")
				.append("{1},")
				.append("{2},")
				.append("{3},")
				.append("{4}")
				.append(')')
				.toString();

		final String insertGroupAncestrySqlPattern = new StringBuilder("INSERT INTO ")
				.append(groupAncestryTable)
				.append('(')
				.append(groupAncestryAncestorIdField).append(',')
				.append(groupAncestryDescendantIdField)
				.append(')')
				.append(" VALUES (")
				.append("{0},")
				.append("{1}")
				.append(')')
				.toString();

		try {
			// insert the built-in "All Users" group
			String insertSql = Strings.substitute(insertGroupSqlPattern,
					dialect.getStringConstant(Hashing.getGuid()),
					dialect.getStringConstant('E'),
					dialect.getStringConstant("All Users"),
					dialect.getStringConstant("Built-in Group containing all Users"),
					dialect.getStringConstant('Y'));

			// The generated id of the new group is needed as a foreign key by both inserts that
			// follow, so this insert has to come first.
			Integer allUsersId = connection.executeInsertStatement(groupTable, groupIdField, insertSql, false);

			// every existing user becomes a member of the new group
			insertSql = new StringBuilder("INSERT INTO ")
					.append(groupUsersTable)
					.append('(').append(groupUsersGroupIdField).append(',').append(groupUsersUserIdField).append(')')
					.append(" SELECT ").append(dialect.getIntegerConstant(allUsersId.intValue())).append(',')
					.append(userIdField).append(" FROM ")
					.append(userTable)
					.toString();

			DatabaseHelper.executeQueryIgnoreResult(connection, insertSql);

			// the group is its own ancestor
			insertSql = Strings.substitute(insertGroupAncestrySqlPattern,
					dialect.getIntegerConstant(allUsersId),
					dialect.getIntegerConstant(allUsersId));

			connection.executeInsertStatement(groupAncestryTable, groupAncestryIdField, insertSql, false);

		} catch (SQLException e) {
			// Any SQL failure is logged and then rethrown as CollaboratorDatabaseException, so the
			// upgrade stops partway through. Rows inserted earlier in this method are not removed
			// here.
			log.fatal("Could upgrade from database version 519 to 520", e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion520ToVersion521()
	{
	}

	@Override
	public void upgradeDatabaseVersion521ToVersion522()
	{
		/* We need to update tables based on 41 version. */
		upgradeDatabaseVersion41ToVersion42();
	}

	@Override
	public void upgradeDatabaseVersion522ToVersion523()
	{
		//create NotificationTemplate table
		DatabaseHelper.createNewTable(connection, engine.getImplData(),
				NotificationTemplate.class, true, 523);

		//populate the table
		List<Triplet<Integer, String, String>> templateData = Arrays.asList(
				Triplet.of(1,
						"Review #${review.id} complete",
						"Review #${review.id}: \"${review.title}\" is complete."),
				Triplet.of(2,
						"Review #${review.id} complete and contains unread messages",
						"Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\nThank you for participating."),
				Triplet.of(3,
						"Resume inspection on Review #${review.id}",
						"Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase."),
				Triplet.of(4,
						"Review #${review.id} cancelled",
						"Review #${review.id}: \"${review.title}\" has been cancelled by ${actor.name}.  No further activity can take place."),
				Triplet.of(5,
						"New files in Review #${review.id}",
						"New files have been uploaded to Review #${review.id}: \"${review.title}\"."),
				Triplet.of(6,
						"New files in Review #${review.id}",
						"New files have been uploaded to Review #${review.id}: \"${review.title}\"."),
				Triplet.of(7,
						"Review #${review.id} complete and contains unread messages",
						"Review #${review.id}: \"${review.title}\" is complete and contains unread messages."),
				Triplet.of(8,
						"Conversation initiated in Review #${review.id}",
						"${actor.name} has commented in Review #${review.id}: \"${review.title}\".  ${user.name} is invited back to review and respond."),
				Triplet.of(9,
						"Review #${review.id} is ready for rework.",
						"Review #${review.id}: \"${review.title}\", completed the inspection phase with defects.  ${review.creator.name} will need to rework the defects."),
				Triplet.of(10,
						"Review #${review.id}: \"${review.title}\" needs your attention.",
						"Review #${review.id} is stalled because everyone is waiting for each other or has said they are done, so you are being reactivated to help resolve this issue."),
				Triplet.of(11,
						"Review #${review.id} complete and contains unread messages; Awaiting checkin.",
						"Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n${review.creator.name} needs to commit the changes to version control and take a look at the unread messages."),
				Triplet.of(12,
						"Review #${review.id}: \"${review.title}\" is currently stalled waiting for ${user.name}",
						"Review #${review.id} is awaiting approval from ${user.name} before it can be completed."),
				Triplet.of(13,
						"Review #${review.id} complete and contains unread messages",
						"Review #${review.id}: \"${review.title}\" is complete and there are messages that have not been read."),
				Triplet.of(14,
						"Start inspection on new Review #${review.id}",
						"You are a ${role.title} for new Review #${review.id}: \"${review.title}\"."),
				Triplet.of(15,
						"Review #${review.id} complete; Awaiting checkin.",
						"Review #${review.id}: \"${review.title}\" is complete.\n${review.creator.name} needs to commit the changes to version control."),
				Triplet.of(16,
						"Start inspection on Review #${review.id}",
						"${actor.name} has added you as ${role.title} in Review #${review.id}: \"${review.title}\"."),
				Triplet.of(17,
						"Respond to new chat in Review #${review.id}",
						"${actor.name} has commented in Review #${review.id}: \"${review.title}\".  You will need to read the comments and respond if appropriate."),
				Triplet.of(18,
						"Review #${review.id} is in rework.",
						"The author is reworking defects found in Review #${review.id}: \"${review.title}\".  You will be notified when you need to review the rework."),
				Triplet.of(19,
						"Review #${review.id} complete",
						"Review #${review.id}: \"${review.title}\" is complete.\nThank you for participating."),
				Triplet.of(20,
						"Resume inspection on Review #${review.id}",
						"Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase.  Users should begin reviewing the author''s proposed fixes."),
				Triplet.of(21,
						"New Review #${review.id} inspection underway",
						"Review #${review.id}: \"${review.title}\" is beginning the inspection phase."),
				Triplet.of(22,
						"No longer a participant in Review #${review.id}",
						"${actor.name} has removed you from Review #${review.id}: \"${review.title}\".\n\nYou are no longer part of this review."),
				Triplet.of(23,
						"Review #${review.id} moved to ${review.phase}",
						"Review #${review.id}: \"${review.title}\" has been moved back to the ${review.phase} phase by ${actor.name}.\n${review.creator.name} will need to finish planning the review so the inspection can continue."),
				Triplet.of(24,
						"Respond to comments on Review #${review.id}",
						"Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase."),
				Triplet.of(25,
						"Review Complete and Contains Unread Messages; Submit changes from Review #${review.id}",
						"Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\nYou can now commit these changes to version control.\nYou need to take a look at the unread messages before committing."),
				Triplet.of(26,
						"Review Complete; Submit changes from Review #${review.id}",
						"Review #${review.id}: \"${review.title}\" is complete.\nYou can now commit these changes to version control."),
				Triplet.of(27,
						"Review #${review.id} complete",
						"Review #${review.id}: \"${review.title}\" is complete."),
				Triplet.of(28,
						"All reviewers finished with Review #${review.id}: \"${review.title}\"",
						"All reviewers have marked Review #${review.id} complete.  The review will be complete when the author(s) mark the review complete."),
				Triplet.of(29,
						"Review #${review.id}: \"${review.title}\" is currently stalled waiting for ${user.name}",
						"Review #${review.id} has defects that need to be fixed by ${user.name} and verified before the review can complete."),
				Triplet.of(30,
						"Review #${review.id}: \"${review.title}\" needs your attention.",
						"Review #${review.id} has defects that you need to fix before the review can complete.  Please fix the issues, upload the fixes back to Review #${review.id}, and move the review to verification phase so it can complete."),
				Triplet.of(31,
						"Review #${review.id}: \"${review.title}\" needs your attention",
						"Review #${review.id} has not been completed and needs your attention.  Your role of ${role.title} means your approval is required before the review is complete.\n\nPlease visit Review #${review.id} as soon as you can."),
				Triplet.of(32,
						"Review #${review.id} cancelled ",
						"Review #${review.id}: \"${review.title}\" has been cancelled by ${actor.name}.  No further activity can take place."),
				Triplet.of(33,
						"Role in Review #${review.id} has changed to ${role.title}",
						"${actor.name} has changed your role to ${role.title} in Review #${review.id}: \"${review.title}\"."),
				Triplet.of(34,
						"All reviewers finished with Review #${review.id}: \"${review.title}\"",
						"All reviewers have marked Review #${review.id} complete.  You must also mark the review complete for it to be finished."),
				Triplet.of(35,
						"Continue Planning Review #${review.id}",
						"Review #${review.id}: \"${review.title}\" has been moved back to the ${review.phase} phase by ${actor.name}.\nYou need to finish planning the review so the inspection can continue."),
				Triplet.of(36,
						"Rework defects in Review #${review.id}",
						"You need to rework defects found in Review #${review.id}: \"${review.title}\"."));


		IDatabaseDialect dialect = connection.getDialect();

		String notifTemplateTableName = dialect.getNormalizedTableName("NotificationTemplate");
		String tableForFields = dialect.getNormalizedTableNameForFields("NotificationTemplate");
		String templateIdColName = dialect.getNormalizedFieldName(tableForFields, "id");
		String templateCodeColName = dialect.getNormalizedFieldName(tableForFields, "templateCode");
		String titleTemplateColName = dialect.getNormalizedFieldName(tableForFields, "titleTemplate");
		String messageTemplateColName = dialect.getNormalizedFieldName(tableForFields, "messageTemplate");

		// Each template gets its own INSERT. The first failure aborts the loop, and templates
		// already inserted stay in the table.
		for (Triplet<Integer, String, String> item : templateData)
		{
			try
			{
				String sqlTemplateCode = dialect.getIntegerConstant(item.getA());
				String sqlTitleTemplate = dialect.getStringConstant(item.getB());
				String sqlMessageTemplate = dialect.getStringConstant(item.getC());

				String statement = Strings.substitute("INSERT INTO {0} ({1}, {2}, {3})\nVALUES ({4}, {5}, {6})",
													  notifTemplateTableName, templateCodeColName, titleTemplateColName,
													  messageTemplateColName,
													  sqlTemplateCode, sqlTitleTemplate, sqlMessageTemplate);

				// The generated id column is given so the dialect can produce the key.
				// templateCode is a separate column that holds the triplet's first value.
				connection.executeInsertStatement(notifTemplateTableName, templateIdColName, statement, false);
			}
			catch (SQLException e)
			{
				log.fatal("Failure upgrading from database version 522 to 523", e);
				throw new CollaboratorDatabaseException(e);
			}
		}
	}

	@Override
	public void upgradeDatabaseVersion523ToVersion524()
	{
		final String TABLE = "role";

		final String OLDCOL = "invitedBackOnComment";
		final String NEWCOL = "forcedToReadComments";

		IDatabaseDialect dialect = connection.getDialect();

		String roleTableName = dialect.getNormalizedTableName(TABLE);
		String tableForFields = dialect.getNormalizedTableNameForFields(TABLE);
		String invitedBackColName = dialect.getNormalizedFieldName(tableForFields, OLDCOL);
		String forcedToReadCommentsColName = dialect.getNormalizedFieldName(tableForFields, NEWCOL);
		String constantN = dialect.getStringConstant('N');

		//1. add new column "forcedToReadComments" with default value 'N'

		String[] sqlAddCol = dialect.getSqlAddColumn(roleTableName, NEWCOL, Character.class, null, "N");
		DatabaseHelper.executeQueryIgnoreResult(connection, sqlAddCol);

		//2. Assign value to corresponding column:

		//check if there are roles with work independently == true

		String sqlNumberOfWorkIndependentlyRoles = Strings.substitute("SELECT {0} FROM {1} WHERE {2}",
																	  dialect.getSqlCountFunction(invitedBackColName),
																	  roleTableName,
																	  dialect.getStringComparisonExpression(invitedBackColName, "=", constantN));

		// The query counts roles whose invitedBackOnComment is 'N'. A count of zero means every
		// role has some value other than 'N' in that column.
		Integer result = ((Number) DatabaseHelper.executeQueryScalar(connection, sqlNumberOfWorkIndependentlyRoles, 0)).intValue();

		//If there are roles who work independently just copy "invitedBackOnComment" column to "forcedToReadComments" column.
		//Otherwise assign 'N'
		String newValue = invitedBackColName;

		// With no 'N' roles found, every row gets the constant 'N'. Otherwise the old column's
		// value is copied row by row. The column name is substituted as an SQL expression, not as
		// a string literal.
		if (result.equals(0))
		{
			newValue = constantN;
		}

		// This must run before the old column is dropped, because the copy branch reads
		// invitedBackOnComment.
		String sqlUpdate = Strings.substitute("UPDATE {0} SET {1} = {2}",
											  roleTableName, forcedToReadCommentsColName, newValue);

		DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdate);

		//3. drop column "invitedBackOnComment"

		String sqlDelCol = dialect.getSqlDeleteColumn(roleTableName, OLDCOL);
		// Dropping the old column comes last. Any step that still reads invitedBackOnComment has
		// to come before it.
		DatabaseHelper.executeQueryIgnoreResult(connection, sqlDelCol);
	}

	@Override
	public void upgradeDatabaseVersion524ToVersion525()
	{
		//	Change the scm_provider field value from empty string to 'none'
		// 	for the SCM with the lowest id.


		IDatabaseDialect dialect = connection.getDialect();

		String tableScm = dialect.getNormalizedTableName("scm");
		String fieldScmId = dialect.getNormalizedTableNameForFields("scm") + "_id";
		String fieldScmProvider = dialect.getNormalizedTableNameForFields("scm") + "_provider";
		String none  = dialect.getStringConstant("none");
		String blank = dialect.getStringConstant("");

		String providerIsBlank = dialect.getStringComparisonExpression(fieldScmProvider, "=", blank);

		// Only the scm row with the lowest id is changed, and only if its provider is the empty
		// string. Any other scm rows with a blank provider keep that value.
		String noneScmId = dialect.getIntegerConstant(queryMinId("scm").intValue());

		// The placeholders are not in argument order: {1} provider, {3} 'none', {4} the
		// blank-provider test, {2} id, {5} the minimum id.
		String sqlUpdate = Strings.substitute("UPDATE {0} SET {1} = {3} WHERE {4} AND {2} = {5}",
											  tableScm,
											  fieldScmProvider, fieldScmId, none,
											  providerIsBlank,
											  noneScmId);

		DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdate);
	}

	@Override
	public void upgradeDatabaseVersion525ToVersion526()
	{
		final String table = "review";
		final String column = "groupId";
		// The groupId column is added to review with default 0 and a range from 0 to
		// Integer.MAX_VALUE. The true flag is passed to DataValidator as it stands. Nothing
		// happens if the column already exists.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection, table, column, Integer.class,
				new DataValidator(0, Integer.MAX_VALUE, true), 0);
	}

	@Override
	public void upgradeDatabaseVersion526ToVersion527()
	{
		IDatabaseDialect dialect = connection.getDialect();

		String mdvi = dialect.getNormalizedTableName("metadatavalueinteger");
		String mdviId= dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_id";
		String mdviTargetId = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_targetid";
		String mdviFieldId = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_fieldid";
		String mdviValue = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_value";

		// remove duplicate rows in batches until none are left
		while(true) {

			// Caps each duplicate pass at 100 rows. Each pass deletes only the MAX id of every
			// duplicate group, so a group of four identical rows needs three passes. The loop
			// stops when the query finds no group with COUNT(*) > 1, which leaves exactly one row
			// per (targetid, fieldid, value).
			final int MAX_ROWS_PER_ITERATION = 100;

			// Only the first column, MAX(id), is used as the id to delete. The count and grouping
			// columns sit in the select list only because GROUP BY needs them to be there.
			String sqlFindDuplicates =
				Strings.substitute(
			    " SELECT MAX({1}), COUNT(*), {2}, {3}, {4} " +
				" FROM {0} " +
				" GROUP BY {2}, {3}, {4} " +
				" HAVING COUNT(*)>1 ",
				mdvi,
				mdviId, mdviTargetId, mdviFieldId, mdviValue);

			ResultSetQueryResultIterator iter =
					DatabaseHelper.executeQuery(this.connection,
												MAX_ROWS_PER_ITERATION,
												sqlFindDuplicates);

			List<Integer> idsToDelete = QueryResultStreamUtils.queryToIdList(iter);

			// An empty result means no duplicates remain. This is the only way out of the loop.
			if (idsToDelete.size() == 0)
				return;
			else {
				String sqlDeleteDuplicates =
					Strings.substitute(
						"DELETE FROM {0} WHERE {1} IN ({2})",
						mdvi,
						mdviId,
						StringUtils.join(idsToDelete, ','));
				// Each pass logs how many ids it removes along with the full DELETE statement.
				log.info("Removing " + idsToDelete.size() + " duplicate meta-data integer IDs: " + sqlDeleteDuplicates);
				DatabaseHelper.executeQueryIgnoreResult(this.connection, sqlDeleteDuplicates);
			}
		}

	}


    /**
     Upgrades the database schema from version 527 to version 528, migrating enterprise organizations into groups.
     */
    @Override
    public void upgradeDatabaseVersion527ToVersion528()
    {
        IDatabaseDialect dialect = connection.getDialect();
        String mdd = dialect.getNormalizedTableName("metadatadescription");
        String mddForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
        String mddId = dialect.getNormalizedFieldName(mddForFields, "id");
        String mddTitle = dialect.getNormalizedFieldName(mddForFields, "title");
        String mddDescription = dialect.getNormalizedFieldName(mddForFields, "description");
        String mddType = dialect.getNormalizedFieldName(mddForFields, "type");
        String mddCategory = dialect.getNormalizedFieldName(mddForFields, "category");
        String mddSeq = dialect.getNormalizedFieldName(mddForFields, "seq");
        String mddMin = dialect.getNormalizedFieldName(mddForFields, "min");
        String mddMax = dialect.getNormalizedFieldName(mddForFields, "max");
        String mddValidator = dialect.getNormalizedFieldName(mddForFields, "validator");
        String mddTargetType = dialect.getNormalizedFieldName(mddForFields, "targetType");
        String mdsi = dialect.getNormalizedTableName("metadataselectitem");
        String mdsiForFields = dialect.getNormalizedTableNameForFields("metadataselectitem");
        String mdsiId = dialect.getNormalizedFieldName(mdsiForFields, "id");
        String mdsiEnabled = dialect.getNormalizedFieldName(mdsiForFields, "enabled");
        String mdsiTitle = dialect.getNormalizedFieldName(mdsiForFields, "title");
        String mdsiFieldId = dialect.getNormalizedFieldName(mdsiForFields, "fieldid");
        String mdvi = dialect.getNormalizedTableName("metadatavalueinteger");
        String mdviForFields = dialect.getNormalizedTableName("metadatavalueinteger");
        String mdviId = dialect.getNormalizedFieldName(mdviForFields, "id");
        String mdviTargetId = dialect.getNormalizedFieldName(mdviForFields, "targetid");
        String mdviValue = dialect.getNormalizedFieldName(mdviForFields, "value");
        String mdviFieldId = dialect.getNormalizedFieldName(mdviForFields, "fieldid");
        String mdvs = dialect.getNormalizedTableName("metadatavaluestring");
        String mdvsForFields = dialect.getNormalizedTableNameForFields("metadatavaluestring");
        String mdvsId = dialect.getNormalizedFieldName(mdvsForFields, "id");
        String mdvsValue = dialect.getNormalizedFieldName(mdvsForFields, "value");
        String mdvsFieldId = dialect.getNormalizedFieldName(mdvsForFields, "fieldid");
        String mdvsTargetId = dialect.getNormalizedFieldName(mdvsForFields, "targetid");
        String review = dialect.getNormalizedTableName("review");
        String reviewForFields = dialect.getNormalizedTableNameForFields("review");
        String reviewId = dialect.getNormalizedFieldName(reviewForFields, "id");
        String reviewGroupId = dialect.getNormalizedFieldName(reviewForFields, "groupId");
        String group = dialect.getNormalizedTableName("groupdescription");
        String groupForFields = dialect.getNormalizedTableNameForFields("groupdescription");
        String groupId = dialect.getNormalizedFieldName(groupForFields, "id");
        String groupGuid = dialect.getNormalizedFieldName(groupForFields, "guid");
        String groupType = dialect.getNormalizedFieldName(groupForFields, "type");
        String groupTitle = dialect.getNormalizedFieldName(groupForFields, "title");
        String groupDescription = dialect.getNormalizedFieldName(groupForFields, "description");
        String groupReportingOnly = dialect.getNormalizedFieldName(groupForFields, "reportingOnly");
        String groupGroups = dialect.getNormalizedTableName("groupgroups");
        String groupGroupsForFields = dialect.getNormalizedTableNameForFields("groupgroups");
        String groupGroupsId = dialect.getNormalizedFieldName(groupGroupsForFields, "id");
        String groupGroupsParentId = dialect.getNormalizedFieldName(groupGroupsForFields, "parentid");
        String groupGroupsChildId = dialect.getNormalizedFieldName(groupGroupsForFields, "childid");
        String groupAncestry = dialect.getNormalizedTableName("groupancestry");
        String groupAncestryForFields = dialect.getNormalizedTableNameForFields("groupancestry");
        String groupAncestryId = dialect.getNormalizedFieldName(groupAncestryForFields, "id");
        String groupAncestryAncestorId = dialect.getNormalizedFieldName(groupAncestryForFields, "ancestorid");
        String groupAncestryDescendantId = dialect.getNormalizedFieldName(groupAncestryForFields, "descendantid");

        String selectEntOrgTitleAndDescription = "SELECT " + mddTitle + ',' + mddDescription + " FROM " + mdd + " WHERE " + dialect.getStringComparisonExpression(mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String selectGroupLabelsAndPromptFields = "SELECT " + mddTitle + ',' + mddId + " FROM " + mdd + " WHERE " + dialect.getStringComparisonExpression(mddCategory, "=", dialect.getStringConstant("System")) + " AND " + '(' + dialect.getStringComparisonExpression(mddTitle, "=", dialect.getStringConstant("group-label-singular")) + " OR " + dialect.getStringComparisonExpression(mddTitle, "=", dialect.getStringConstant("groups-label-plural")) + " OR " + dialect.getStringComparisonExpression(mddTitle, "=", dialect.getStringConstant("select-group-prompt")) + ')';
        String selectGroupLabelsAndPromptValues = "SELECT " + "mdvs." + mdvsId + ',' + "mdd." + mddTitle + " FROM " + mdd + " mdd," + mdvs + " mdvs" + " WHERE " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("System")) + " AND " + "mdvs." + mdvsFieldId + " = mdd." + mddId + " AND " + '(' + dialect.getStringComparisonExpression("mdd." + mddTitle, "=", dialect.getStringConstant("group-label-singular")) + " OR " + dialect.getStringComparisonExpression("mdd." + mddTitle, "=", dialect.getStringConstant("groups-label-plural")) + " OR " + dialect.getStringComparisonExpression("mdd." + mddTitle, "=", dialect.getStringConstant("select-group-prompt")) + ')';
        String selectEntOrgs = "SELECT" + " mdsi." + mdsiId + ',' + " mdsi." + mdsiEnabled + ',' + " mdsi." + mdsiTitle + " FROM " + mdsi + " mdsi," + mdd + " mdd" + " WHERE " + "mdsi." + mdsiFieldId + " = mdd." + mddId + " AND " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String selectReviewEntOrgs = "SELECT " + "mdvi." + mdviTargetId + ',' + "mdsi." + mdsiId + " FROM " + mdvi + " mdvi," + mdsi + " mdsi," + mdd + " mdd" + " WHERE " + "mdvi." + mdviValue + " = mdsi." + mdsiId + " AND " + "mdvi." + mdviFieldId + " = mdd." + mddId + " AND " + "mdsi." + mdsiFieldId + " = mdd." + mddId + " AND " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String selectAllUsersGroup = "SELECT " + groupId + " FROM " + group + " WHERE " + dialect.getStringComparisonExpression(groupType, "=", dialect.getStringConstant('E'));
        String selectEntOrgMdsi = "SELECT " + "mdsi." + mdsiId + " FROM " + mdsi + " mdsi," + mdd + " mdd" + " WHERE " + "mdsi." + mdsiFieldId + " = mdd." + mddId + " AND " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String selectEntOrgMdvi = "SELECT " + "mdvi." + mdviId + " FROM " + mdvi + " mdvi," + mdsi + " mdsi," + mdd + " mdd" + " WHERE " + "mdvi." + mdviValue + " = mdsi." + mdsiId + " AND " + "mdvi." + mdviFieldId + " = mdd." + mddId + " AND " + "mdsi." + mdsiFieldId + " = mdd." + mddId + " AND " + dialect.getStringComparisonExpression("mdd." + mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        // Pattern for a system string field with seq 0 and min and max 1. Constants go through
        // escapeForSubstitute so their text is not read as {n} placeholders; {0} is the quoted
        // title.
        String insertSystemMddPattern = "INSERT INTO " + mdd + " (" + mddCategory + ',' + mddTitle + ',' + mddDescription + ',' + mddType + ',' + mddSeq + ',' + mddMin + ',' + mddMax + ',' + mddValidator + ',' + mddTargetType + ')' + " VALUES " + '(' + Strings.escapeForSubstitute(dialect.getStringConstant("System")) + ',' + "{0}" + ',' + Strings.escapeForSubstitute(dialect.getStringConstant("")) + ',' + Strings.escapeForSubstitute(dialect.getStringConstant('S')) + ',' + Strings.escapeForSubstitute(dialect.getIntegerConstant(0)) + ',' + Strings.escapeForSubstitute(dialect.getIntegerConstant(1)) + ',' + Strings.escapeForSubstitute(dialect.getIntegerConstant(1)) + ',' + Strings.escapeForSubstitute(dialect.getStringConstant("")) + ',' + Strings.escapeForSubstitute(dialect.getStringConstant("")) + ')';
        // Target id 0 makes the value system-wide rather than tied to one record; {0} is the field
        // id and {1} the quoted value.
        String insertSystemMdvsPattern = "INSERT INTO " + mdvs + " (" + mdvsTargetId + ',' + mdvsFieldId + ',' + mdvsValue + ')' + " VALUES " + '(' + Strings.escapeForSubstitute(dialect.getIntegerConstant(0)) + ',' + "{0}" + ',' + "{1}" + ')';
        String updateMdvsPattern = "UPDATE " + mdvs + " SET " + mdvsValue + "={1}" + " WHERE " + mdvsId + "={0}";
        String updateReviewGroupPattern = "UPDATE " + review + " SET " + reviewGroupId + "={1}" + " WHERE " + reviewId + "={0}";
        String insertGroupPattern = "INSERT INTO " + group + " (" + groupGuid + ',' + groupType + ',' + groupTitle + ',' + groupDescription + ',' + groupReportingOnly + ')' + " VALUES " + '(' + "{0}" + ',' + Strings.escapeForSubstitute(dialect.getStringConstant('A')) + ',' + "{1}" + ',' + Strings.escapeForSubstitute(dialect.getStringConstant("")) + ',' + "{2}" + ')';
        String insertGroupGroupsPattern = "INSERT INTO " + groupGroups + " (" + groupGroupsParentId + ',' + groupGroupsChildId + ')' + " VALUES " + '(' + "{0}" + ',' + "{1}" + ')';
        // Every group is its own ancestor; the closure insert joins on these self rows, so a group
        // without one would drop out of every later ancestry expansion.
        String insertGroupAncestrySelfPattern = "INSERT INTO " + groupAncestry + '(' + groupAncestryAncestorId + ',' + groupAncestryDescendantId + ')' + " VALUES ({0},{0})";
        // Inner query of the closure insert. "a" rows end at {0}, so they list {0} and its
        // ancestors. "d" rows start at {1}, so they list {1} and its descendants. Their cross
        // product gives all new ancestor-descendant pairs.
        String newAncestry = new StringBuilder("SELECT a.").append(groupAncestryAncestorId).append(", d.").append(groupAncestryDescendantId).append(" FROM ").append(groupAncestry).append(" a INNER JOIN ").append(groupAncestry).append(" d").append(" ON ").append("a.").append(groupAncestryDescendantId).append('=').append("{0}").append(" AND ").append("d.").append(groupAncestryAncestorId).append('=').append("{1}").toString();
        // Adds every ancestor of {0} as an ancestor of every descendant of {1}, and skips pairs
        // already in the table. The LEFT OUTER JOIN with "IS NULL" keeps only new pairs, so
        // rerunning a link never creates duplicate ancestry rows. For example, linking parent 7
        // under ancestor 3 (itself under 1) to child 9 (with descendant 12) yields (3,9), (1,9),
        // (7,9), (3,12), (1,12), (7,12), and so on, less existing rows.
        String insertGroupAncestryPattern = new StringBuilder("INSERT INTO ").append(groupAncestry).append('(').append(groupAncestryAncestorId).append(',').append(groupAncestryDescendantId).append(')').append(" SELECT newAncestry.").append(groupAncestryAncestorId).append(", newAncestry.").append(groupAncestryDescendantId).append(" FROM (").append(newAncestry).append(") newAncestry LEFT OUTER JOIN ").append(groupAncestry).append(" existing").append(" ON ").append("newAncestry.").append(groupAncestryAncestorId).append("=existing.").append(groupAncestryAncestorId).append(" AND ").append("newAncestry.").append(groupAncestryDescendantId).append("=existing.").append(groupAncestryDescendantId).append(" WHERE ").append("existing.").append(groupAncestryAncestorId).append(" IS NULL").toString();
        String deleteEntOrgMdd = "DELETE FROM " + mdd + " WHERE " + dialect.getStringComparisonExpression(mddCategory, "=", dialect.getStringConstant("ReviewEnterpriseCategory"));
        String deleteMdsiPattern = "DELETE FROM " + mdsi + " WHERE " + mdsiId + " IN ( {0} )";
        String deleteMdviPattern = "DELETE FROM " + mdvi + " WHERE " + mdviId + " IN ( {0} )";

        try {

            //
            // Query the existing enterprise organizations.
            //

            Map<Integer, String> entOrgById = new HashMap<>();
            Set<Integer> enabledEntOrgIds = new HashSet<>();
            // Row layout is id, enabled flag, title; only "Y" marks an organization as enabled.
            for (Object[] row : QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 10000, selectEntOrgs))) {
                int id = ((Number) row[0]).intValue();
                entOrgById.put(id, (String)row[2]);
                if ("Y".equals(row[1])) {
                    enabledEntOrgIds.add(id);
                }
            }
            Map<Integer, Integer> entOrgIdByReviewId = new HashMap<>();
            // Maps review id to the selection item id stored as the review's integer value; a
            // review maps to one organization, since later rows replace earlier ones.
            for (Object[] row : QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 100000, selectReviewEntOrgs))) {
                entOrgIdByReviewId.put(((Number)row[0]).intValue(), ((Number)row[1]).intValue());
            }
            // Labels and prompt are only written when something will be migrated: a review tracked
            // to an organization, or an enabled organization.
            if (!entOrgIdByReviewId.isEmpty() || !enabledEntOrgIds.isEmpty()) {

                //
                // Make sure the metadata fields for the system group labels and prompt exist.
                //

                Map<String, Integer> fieldIdByTitle = new HashMap<>();
                for (Object[] row : QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 3, selectGroupLabelsAndPromptFields))) {
                    fieldIdByTitle.put((String)row[0], ((Number)row[1]).intValue());
                }
                // Any of the three system fields not found is inserted, so the value step below
                // always has a field id for each title.
                for (String groupCustomLabel : new String[] {"group-label-singular", "groups-label-plural", "select-group-prompt"}) {
                    if (!fieldIdByTitle.containsKey(groupCustomLabel)) {
                        fieldIdByTitle.put(groupCustomLabel, connection.executeInsertStatement(mdd, mddId, Strings.substitute(insertSystemMddPattern, new String[] {dialect.getStringConstant(groupCustomLabel)}), false));
                    }
                }
                // Value rows are looked up after the fields are ensured. A field inserted just
                // above has no value yet, so the insert branches below cover it.
                Map<String, Integer> valueIdByTitle = new HashMap<>();
                for (Object[] row : QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 3, selectGroupLabelsAndPromptValues))) {
                    valueIdByTitle.put((String)row[1], ((Number)row[0]).intValue());
                }

                //
                // Set the group custom labels and prompt from the existing enterprise organization title and
                // description, falling back to "Organization".
                //

                Object[] row = SmartBearUtils.getFirstObject(QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 1, selectEntOrgTitleAndDescription)));
                // An empty or missing category title or description falls back to "Organization";
                // the plural label appends "s", for example "Organizations".
                String entOrgTitle = StringUtils.defaultIfEmpty((String)(row == null ? null : row[0]), "Organization");
                String entOrgDesc = StringUtils.defaultIfEmpty((String)(row == null ? null : row[1]), "Organization");
                if (valueIdByTitle.containsKey("group-label-singular")) {
                    DatabaseHelper.executeQueryIgnoreResult(connection, Strings.substitute(updateMdvsPattern, new String[] {dialect.getIntegerConstant(valueIdByTitle.get("group-label-singular")), dialect.getStringConstant(entOrgTitle)}));
                }
                else {
                    connection.executeInsertStatement(mdd, mddId, Strings.substitute(insertSystemMdvsPattern, new String[] {dialect.getIntegerConstant(fieldIdByTitle.get("group-label-singular")), dialect.getStringConstant(entOrgTitle)}), false);
                }
                if (valueIdByTitle.containsKey("groups-label-plural")) {
                    DatabaseHelper.executeQueryIgnoreResult(connection, Strings.substitute(updateMdvsPattern, new String[] {dialect.getIntegerConstant(valueIdByTitle.get("groups-label-plural")), dialect.getStringConstant(entOrgTitle + "s")}));
                }
                else {
                    connection.executeInsertStatement(mdd, mddId, Strings.substitute(insertSystemMdvsPattern, new String[] {dialect.getIntegerConstant(fieldIdByTitle.get("groups-label-plural")), dialect.getStringConstant(entOrgTitle + "s")}), false);
                }
                if (valueIdByTitle.containsKey("select-group-prompt")) {
                    DatabaseHelper.executeQueryIgnoreResult(connection, Strings.substitute(updateMdvsPattern, new String[] {dialect.getIntegerConstant(valueIdByTitle.get("select-group-prompt")), dialect.getStringConstant(entOrgDesc)}));
                }
                else {
                    connection.executeInsertStatement(mdd, mddId, Strings.substitute(insertSystemMdvsPattern, new String[] {dialect.getIntegerConstant(fieldIdByTitle.get("select-group-prompt")), dialect.getStringConstant(entOrgDesc)}), false);
                }
            }

            //
            // Create group hierarchy based on the enterprise organization hierarchy.
            //

            //
            // First create the tree of enterprise organizations from both the enabled enterprise organization metadata items
            // and the enterprise organizations that were used for tracking reviews (a review might have been reported for an
            // enterprise organization that is no longer enabled in the selection list). Enterprise organizations that are
            // not enabled and that no review was tracked for are left out.
            //

            PathTree<Integer> entOrgIdsTree = new PathTree(null);
            // Organization titles use "|" as a path separator, so "A|B" becomes node B under node
            // A. Organizations used only by reviews are added too, so their reviews still get a
            // group.
            for (Integer id : enabledEntOrgIds) {
                entOrgIdsTree.addPath(entOrgById.get(id), id, "|");
            }
            // An id both enabled and used by reviews is added twice under the same path; the tree
            // keys nodes by path.
            for (Integer id : entOrgIdByReviewId.values()) {
                entOrgIdsTree.addPath(entOrgById.get(id), id, "|");
            }

            //
            // Look up the "All Users" group.
            //

            Integer allUsersGroupId = ((Number)DatabaseHelper.executeQueryScalar(connection, selectAllUsersGroup, -1)).intValue();

            //
            // Walk the enterprise organization ids tree depth-first, creating a group for each node and linking it
            // to the group of its parent node.
            //

            Map<Integer, Integer> groupIdByEntOrgId = new HashMap<>();
            Stack<Integer> parentGroupIds = new Stack<>();
            Map<Integer, Integer> remainingChildrenByGroupId = new HashMap<>();
            Stack<Map.Entry<String, PathTree<Integer>>> stack = new Stack<>();
            // Depth-first walk with an explicit stack. Top-level nodes start with no parent group;
            // a node's children are pushed after it, so they are handled before its remaining
            // siblings.
            stack.addAll(entOrgIdsTree.getChildren(PathTree.ChildrenStyle.TREE, '|').entrySet());

            while (!stack.isEmpty()) {

                //
                // Create the group.
                //

                Map.Entry<String, PathTree<Integer>> entry = stack.pop();
                // Tree keys are trimmed so spacing around "|" in titles does not reach group
                // names.
                String title = StringUtils.trim(entry.getKey());
                PathTree<Integer> node = entry.getValue();
                Integer parentId = parentGroupIds.isEmpty() ? null : parentGroupIds.peek();
                boolean reportingOnly = false;
                // An empty node is only a path segment with no organization of its own, so its
                // group is reporting-only. A node for an organization that reviews used but that
                // is no longer enabled is also reporting-only.
                if (node.isEmpty()) {
                    reportingOnly = true;
                }
                else if (!enabledEntOrgIds.contains(node.getValue())) {
                    reportingOnly = true;
                }
                // Each group gets a freshly generated guid and type 'A', with an empty
                // description.
                Integer id = connection.executeInsertStatement(group, groupId, Strings.substitute(insertGroupPattern, new String[] {dialect.getStringConstant(Hashing.getGuid()), dialect.getStringConstant(title), dialect.getStringConstant(reportingOnly ? 'Y' : 'N')}), false);
                // Only nodes holding an organization id get a mapping. The review update below
                // looks groups up by organization id.
                if (!node.isEmpty()) {
                    groupIdByEntOrgId.put(node.getValue(), id);
                }
                // The self row must be written before any ancestry insert that uses this id,
                // because the closure query needs (id, id) to include the group itself as a pair
                // end.
                connection.executeInsertStatement(groupAncestry, groupAncestryId, Strings.substitute(insertGroupAncestrySelfPattern, new String[] {dialect.getIntegerConstant(id)}), false);

                //
                // If the node holds an enterprise organization, link the group with the "All Users" group.
                //

                if (!node.isEmpty()) {
                    connection.executeInsertStatement(groupGroups, groupGroupsId, Strings.substitute(insertGroupGroupsPattern, new String[] {dialect.getIntegerConstant(id), dialect.getIntegerConstant(allUsersGroupId)}), false);
                    connection.executeInsertStatement(groupAncestry, groupAncestryId, Strings.substitute(insertGroupAncestryPattern, new String[] {dialect.getIntegerConstant(id), dialect.getIntegerConstant(allUsersGroupId)}), false);
                }

                //
                // Make the group a child member of the current parent group.
                //

                if (parentId != null) {
                    connection.executeInsertStatement(groupGroups, groupGroupsId, Strings.substitute(insertGroupGroupsPattern, new String[] {dialect.getIntegerConstant(parentId), dialect.getIntegerConstant(id)}), false);
                    connection.executeInsertStatement(groupAncestry, groupAncestryId, Strings.substitute(insertGroupAncestryPattern, new String[] {dialect.getIntegerConstant(parentId), dialect.getIntegerConstant(id)}), false);
                    // Every parent id on the stack was given a count when it was pushed, so this
                    // lookup finds a value. It counts down one per child created, and reaching 0
                    // is what pops the parent below.
                    remainingChildrenByGroupId.put(parentId, remainingChildrenByGroupId.get(parentId) - 1);
                }

                //
                // If the group node has children, make the new group the current parent group for the child groups.
                // Otherwise, once the current parent group has no children left, restore the previous parent group.
                //

                if (node.isBranch()) {
                    Set<Map.Entry<String, PathTree<Integer>>> children = node.getChildren(PathTree.ChildrenStyle.TREE, '|').entrySet();
                    stack.addAll(children);
                    parentGroupIds.push(id);
                    remainingChildrenByGroupId.put(id, children.size());
                }
                else if (parentId != null && remainingChildrenByGroupId.get(parentId) == 0) {
                    parentGroupIds.pop();
                }
            }

            //
            // Replace enterprise organization used by reviews with the group created for it so that reviews are still
            // associated with the correct group.
            //

            for (Map.Entry<Integer, Integer> entry : entOrgIdByReviewId.entrySet()) {
                DatabaseHelper.executeQueryIgnoreResult(connection, Strings.substitute(updateReviewGroupPattern, new String[] {dialect.getIntegerConstant(entry.getKey()), dialect.getIntegerConstant(groupIdByEntOrgId.get(entry.getValue()))}));
            }

            //
            // Delete the old enterprise organization metadata definition, metadata values and review values because they have
            // all been migrated to groups now.
            //

            DatabaseHelper.updateOrDeleteRowsByIds(connection, deleteMdviPattern, QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 100000, selectEntOrgMdvi)));
            DatabaseHelper.updateOrDeleteRowsByIds(connection, deleteMdsiPattern, QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 10000, selectEntOrgMdsi)));
            DatabaseHelper.executeQueryIgnoreResult(connection, deleteEntOrgMdd);
        }
        catch (SQLException sqle) {
            throw new CollaboratorDatabaseException("Error upgrading database", sqle);
        }
    }


    // Runs only during the 528 to 529 upgrade and touches only the System binary-file-patterns-big
    // setting.
    @Override
    public void upgradeDatabaseVersion528ToVersion529() {
        // Removed *.pdf from our hard coded binary file patterns.
        String binaryFilePatterns = (String)MetaDataTablesHelper.executeMetaDataQueryScalar( connection, "System", "binary-file-patterns-big", "metadatavaluestringbig", null );
        // A missing or blank setting is left alone, so a database that never stored binary-file
        // patterns gets no row written here.
        if ( StringUtils.isNotBlank( binaryFilePatterns ) ) {
            String newBinaryFilePatterns = SystemGlobals.removePattern( binaryFilePatterns, ',', "*.pdf" );
            // The value is written back only when removing "*.pdf" actually changed it, so running
            // this step a second time writes nothing.
            if ( !binaryFilePatterns.equals( newBinaryFilePatterns ) ) {
                MetaDataTablesHelper.updateMetaDataValueString( connection, "System", "binary-file-patterns-big", "metadatavaluestringbig", newBinaryFilePatterns );
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void upgradeDatabaseVersion529ToVersion530() {
        // The column is added only if it is missing, so running this step again is harmless. It
        // takes exactly one character, and existing groups get 'Y'.
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "GroupDescription", "active", Character.class, new DataValidator(1, 1), 'Y');
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion530ToVersion531() {
        // The NotificationTemplate table has to exist before the inserts below run, so this call
        // must stay first.
        DatabaseHelper.createNewTable(connection, engine.getImplData(), NotificationTemplate.class, true, 531);

        // Each entry holds a template code (A), a title template (B) and a message template (C).
        // The codes run 1 to 37 with none repeated; a repeated code would add a second row for
        // that code. The ${...} placeholders are stored as plain text, and nothing here expands
        // them.
        List<Triplet<Integer, String, String>> templateData = Arrays.asList(
                //1
                Triplet.of((Integer) 1,
                        "Review #${review.id} complete",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //2
                Triplet.of((Integer) 2,
                        "Review #${review.id} complete and contains unread messages",
                        "Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n" +
                        "Thank you for participating.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //3
                Triplet.of((Integer) 3,
                        "Resume inspection on Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //4
                Triplet.of((Integer) 4,
                        "Review #${review.id} cancelled",
                        "Review #${review.id}: \"${review.title}\" has been cancelled by ${actor.name}.  No further activity can take place.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //5
                Triplet.of((Integer) 5,
                        "New files in Review #${review.id}",
                        "New files have been uploaded to Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //6
                Triplet.of((Integer) 6,
                        "New files in Review #${review.id}",
                        "New files have been uploaded to Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //7
                Triplet.of((Integer) 7,
                        "Review #${review.id} complete and contains unread messages",
                        "Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //8
                Triplet.of((Integer) 8,
                        "Conversation initiated in Review #${review.id}",
                        "${actor.name} has commented in Review #${review.id}: \"${review.title}\".  ${user.name} is invited back to review and respond.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //9
                Triplet.of(    (Integer) 9,
                        "Review #${review.id} is ready for rework.",
                        "Review #${review.id}: \"${review.title}\", completed the inspection phase with defects.  ${review.creator.name} will need to rework the defects.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //10
                Triplet.of(    (Integer) 10,
                        "Review #${review.id}: \"${review.title}\" needs your attention.",
                        "Review #${review.id} is stalled because everyone is waiting for each other or has said they are done, so you are being reactivated to help resolve this issue.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //11
                Triplet.of(    (Integer) 11,
                        "Review #${review.id} complete and contains unread messages; Awaiting checkin.",
                        "Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n" +
                        "${review.creator.name} needs to commit the changes to version control and take a look at the unread messages."),
                //12
                Triplet.of((Integer) 12,
                        "Review #${review.id}: \"${review.title}\" is currently stalled waiting for ${user.name}",
                        "Review #${review.id} is awaiting approval from ${user.name} before it can be completed.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //13
                Triplet.of(    (Integer) 13,
                        "Review #${review.id} complete and contains unread messages",
                        "Review #${review.id}: \"${review.title}\" is complete and there are messages that have not been read.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //14
                Triplet.of(    (Integer) 14,
                        "Start inspection on new Review #${review.id}",
                        "You are a ${role.title} for new Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //15
                Triplet.of(    (Integer) 15,
                        "Review #${review.id} complete; Awaiting checkin.",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "${review.creator.name} needs to commit the changes to version control.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //16
                Triplet.of(  (Integer) 16,
                        "Start inspection on Review #${review.id}",
                        "${actor.name} has added you as ${role.title} in Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //17
                Triplet.of(   (Integer) 17,
                        "Respond to new chat in Review #${review.id}",
                        "${actor.name} has commented in Review #${review.id}: \"${review.title}\".  You will need to read the comments and respond if appropriate.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //18
                Triplet.of((Integer) 18,
                        "Review #${review.id} is in rework.",
                        "The author is reworking defects found in Review #${review.id}: \"${review.title}\".  You will be notified when you need to review the rework.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //19
                Triplet.of((Integer) 19,
                        "Review #${review.id} complete",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "Thank you for participating.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //20
                Triplet.of(   (Integer) 20,
                        "Resume inspection on Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase.  Users should begin reviewing the author''s proposed fixes.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //21
                Triplet.of(  (Integer) 21,
                        "New Review #${review.id} inspection underway",
                        "Review #${review.id}: \"${review.title}\" is beginning the inspection phase.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //22
                Triplet.of(   (Integer) 22,
                        "No longer a participant in Review #${review.id}",
                        "${actor.name} has removed you from Review #${review.id}: \"${review.title}\".\n\n" +
                        "You are no longer part of this review.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //23
                Triplet.of(   (Integer) 23,
                        "Review #${review.id} moved to ${review.phase}",
                        "Review #${review.id}: \"${review.title}\" has been moved back to the ${review.phase} phase by ${actor.name}.\n" +
                        "${review.creator.name} will need to finish planning the review so the inspection can continue.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //24
                Triplet.of(   (Integer) 24,
                        "Respond to comments on Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is back in the ${review.phase} phase.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //25
                Triplet.of(   (Integer) 25,
                        "Review Complete and Contains Unread Messages; Submit changes from Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is complete and contains unread messages.\n" +
                        "You can now commit these changes to version control.\n" +
                        "You need to take a look at the unread messages before committing.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //26
                Triplet.of(   (Integer) 26,
                        "Review Complete; Submit changes from Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "You can now commit these changes to version control.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //27
                Triplet.of(   (Integer) 27,
                        "Review #${review.id} complete",
                        "Review #${review.id}: \"${review.title}\" is complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //28
                Triplet.of(   (Integer) 28,
                        "All reviewers finished with Review #${review.id}: \"${review.title}\"",
                        "All reviewers have marked Review #${review.id} complete.  The review will be complete when the author(s) mark the review complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //29
                Triplet.of(   (Integer) 29,
                        "Review #${review.id}: \"${review.title}\" is currently stalled waiting for ${user.name}",
                        "Review #${review.id} has defects that need to be fixed by ${user.name} and verified before the review can complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //30
                Triplet.of(  (Integer) 30,
                        "Review #${review.id}: \"${review.title}\" needs your attention.",
                        "Review #${review.id} has defects that you need to fix before the review can complete.  Please fix the issues, upload the fixes back to Review #${review.id}, and move the review to verification phase so it can complete.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //31
                Triplet.of(   (Integer) 31,
                        "Review #${review.id}: \"${review.title}\" needs your attention",
                        "Review #${review.id} has not been completed and needs your attention.  Your role of ${role.title} means your approval is required before the review is complete.\n\n" +
                        "Please visit Review #${review.id} as soon as you can.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //32
                Triplet.of(   (Integer) 32,
                        "Review #${review.id} cancelled ",
                        "Review #${review.id}: \"${review.title}\" has been cancelled by ${actor.name}.  No further activity can take place.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //33
                Triplet.of(  (Integer) 33,
                        "Role in Review #${review.id} has changed to ${role.title}",
                        "${actor.name} has changed your role to ${role.title} in Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //34
                Triplet.of(  (Integer) 34,
                        "All reviewers finished with Review #${review.id}: \"${review.title}\"",
                        "All reviewers have marked Review #${review.id} complete.  You must also mark the review complete for it to be finished.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //35
                Triplet.of((Integer) 35,
                        "Continue Planning Review #${review.id}",
                        "Review #${review.id}: \"${review.title}\" has been moved back to the ${review.phase} phase by ${actor.name}.\n" +
                        "You need to finish planning the review so the inspection can continue.\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //36
                Triplet.of(  (Integer) 36,
                        "Rework defects in Review #${review.id}",
                        "You need to rework defects found in Review #${review.id}: \"${review.title}\".\n" +
                        "Created: ${review.datecreated} by ${review.creator.name}\n" +
                        "Deadline: ${review.deadline}\n" +
                        "Workflow: ${review.workflow}\n" +
                        "Defect Log: ${review.defectlog}\n"),
                //37
                Triplet.of( (Integer) 37,
                        "Poke sent by ${actor.name} about Review #${review.id}: \"${review.title}\"",
                        "Review #${review.id}: \"${review.title}\" requires your attention - ${actor.name} sent you a poke.")
        );

        IDatabaseDialect dialect = connection.getDialect();

        // Table and column names go through the dialect so the generated SQL matches how each
        // database stores identifier names. Column names are looked up against the table name
        // returned for fields, not the plain table name.
        String notifTemplateTableName = dialect.getNormalizedTableName("NotificationTemplate");
        String tableForFields = dialect.getNormalizedTableNameForFields("NotificationTemplate");

        String templateIdColName = dialect.getNormalizedFieldName(tableForFields, "id");
        String templateCodeColName = dialect.getNormalizedFieldName(tableForFields, "templateCode");
        String titleTemplateColName = dialect.getNormalizedFieldName(tableForFields, "titleTemplate");
        String messageTemplateColName = dialect.getNormalizedFieldName(tableForFields, "messageTemplate");

        // Each template is inserted in its own statement. If one insert fails, the rows inserted
        // before it are not removed by this method, and the error is rethrown so the upgrade stops
        // at version 530.
        for (Triplet<Integer, String, String> item : templateData) {
            try {
                // The id column is left out of the column list, so its value is not supplied by
                // this insert; its name is passed separately to executeInsertStatement. The code,
                // title and message go in as SQL literals built by the dialect, not pasted in raw.
                // This matters because several titles and messages contain double quotes and line
                // breaks.
                String sql = Strings.substitute("INSERT INTO {0} ({1}, {2}, {3})\nVALUES ({4}, {5}, {6})",
                        new String[] {
                                notifTemplateTableName,
                                templateCodeColName,
                                titleTemplateColName,
                                messageTemplateColName,
                                dialect.getIntegerConstant(item.getA()),
                                dialect.getStringConstant(item.getB()),
                                dialect.getStringConstant(item.getC())
                        });

                // Each insert goes through the same connection as the table creation above.
                connection.executeInsertStatement(notifTemplateTableName, templateIdColName, sql, false);
            } catch (SQLException e) {
                // The failure is logged as fatal before it is wrapped, so the log keeps the
                // original SQLException alongside the version pair that failed.
                log.fatal("Failure upgrading from database version 530 to 531", e);
                throw new CollaboratorDatabaseException(e);
            }
        }
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion531ToVersion532(){
        // The new pages column accepts 0 up to Integer.MAX_VALUE and defaults to 0, so existing
        // filemetrics rows read 0 pages. The validator is marked as introduced in 532.
        DataValidator validator = new DataValidator( 0, Integer.MAX_VALUE ).setSince(532);
        DatabaseHelper.addColumnIfNotAlreadyExists( connection, "filemetrics", "pages", Integer.class, validator, 0 );
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion532ToVersion533() {
        IDatabaseDialect dialect = connection.getDialect();
        // These are matched against the filename column exactly, so a stored name that differs in
        // any way from these literals is not deleted.
        final String OBSOLETE_JASPER_REPORT_FILENAMES[] = { "reviewlist.jasper", "defectlist.jasper", "review_detail.jasper",
                                                      "defectsbyuser.jasper", "metricsbyreview.jasper", "metricsbydefectseverity.jasper",
                                                      "metricsbydefecttype.jasper" };

        // Each obsolete filename gets its own DELETE. A filename with no matching row just deletes
        // nothing, and the count of zero is logged.
        for (String jasperReport : OBSOLETE_JASPER_REPORT_FILENAMES) {
            // DELETE FROM {0} WHERE {0}.{1}={2}
            String sql = Strings.substitute("DELETE FROM {0} WHERE {0}.{1}={2}", new String[] {
                    dialect.getNormalizedTableName("reporttemplate"),
                    dialect.getNormalizedFieldName("reporttemplate", "filename"),
                    dialect.getStringConstant(jasperReport)
            });

            // The number of affected rows is used only for the log line below.
            int rowsAffected = DatabaseHelper.executeQueryIgnoreResult(connection, sql);

            log.info("Deleting obsolete Jasper report: " + jasperReport + ": rows=" + rowsAffected);
        }
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion533ToVersion534() {
        IDatabaseDialect dialect = connection.getDialect();

        // DELETE FROM reportfilter WHERE reporttemplateid NOT IN (SELECT id FROM reporttemplate)
        String sql = Strings.substitute("DELETE FROM {0} WHERE {1} NOT IN ( SELECT {2} FROM {3} )", new String[] {
                dialect.getNormalizedTableName("reportfilter"),
                dialect.getNormalizedFieldName("reportfilter", "reporttemplateid"),
                dialect.getNormalizedFieldName("reporttemplate", "id"),
                dialect.getNormalizedTableName("reporttemplate"),
        });

        // A reportfilter row is kept only if its reporttemplateid matches an id present in
        // reporttemplate when the statement runs.
        int rowsAffected = DatabaseHelper.executeQueryIgnoreResult(connection, sql);

        log.info("Cleaning up obsolete report filters: rows=" + rowsAffected);
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion534ToVersion535() {
        IDatabaseDialect dialect = connection.getDialect();

        // Column names for this table are built as the table prefix plus a suffix, such as
        // "_startDate". The same pattern is used for reportFilter in the 537 to 538 step.
        String sqlStartDate = dialect.getNormalizedTableNameForFields("activity") + "_startDate";
        String sqlStartSecs = dialect.getNormalizedTableNameForFields("activity") + "_startSecs";
        // The dialect supplies the SQL expression that turns Unix seconds into a date-time,
        // because each database spells this conversion differently.
        String sqlSecsToDate = dialect.getSqlConvertUnixSecondsToDateTime(sqlStartSecs);

        // Only rows whose start date is earlier than 2000-01-01 UTC are rewritten, and they take
        // their date from startSecs. Rows dated on or after that day keep their stored date.
        // Because the new value comes only from startSecs, running the statement again produces
        // the same values.
        String sql = Strings.substitute("UPDATE {0} SET {1} = {2} WHERE {1} < {3}", new String[] {
                dialect.getNormalizedTableName("activity"),
                sqlStartDate,
                sqlSecsToDate,
                dialect.getDateConstant(UtcDateUtils.UTC(new UtcDateUtils.Year(2000), 1, 1))
        });

        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion535ToVersion536() {
        // The validator limits attachFromServer to exactly one character and marks it as
        // introduced in 536.
        @SuppressWarnings({"unchecked"})
        DataValidator validator = new DataValidator(1, 1).setSince(536);
        // The column is added first with a default of 'N', and the UPDATE below then sets it to
        // 'Y'. Every scmconfig row that exists during this upgrade ends up 'Y', and rows added
        // later get the 'N' default. The update needs the column, so the two steps cannot be
        // swapped.
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmconfig", "attachFromServer", Character.class, validator, 'N');

        IDatabaseDialect dialect = connection.getDialect();
        // The plain table name is used in the UPDATE itself, while the field-prefix form is used
        // only to look up the column name.
        String scmConfigTable = dialect.getNormalizedTableName("scmconfig");
        String scmConfigTableForFields = dialect.getNormalizedTableNameForFields("scmconfig");
        String attachFromServerField = dialect.getNormalizedFieldName(scmConfigTableForFields, "attachFromServer");

        // UPDATE scmconfig SET attachFromServer = 'Y'
        String sql = Strings.substitute("UPDATE {0} SET {1} = {2}", new String[] {
                scmConfigTable,
                attachFromServerField,
                dialect.getStringConstant('Y')
        });

        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    @Override
    public void upgradeDatabaseVersion536ToVersion537()  {
        IEngineImplementationDataStore dataStore = engine.getImplData();
        // Both diff tables are created before purgeDiffs runs, so that call can rely on them
        // existing.
        DatabaseHelper.createNewTable(connection, dataStore, DiffPair.class, false, 537);
        DatabaseHelper.createNewTable(connection, dataStore, DiffEl.class, false, 537);
        purgeDiffs(20000);

    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public void upgradeDatabaseVersion537ToVersion538() {
        IDatabaseDialect dialect = connection.getDialect();
        String reportFilterTable = dialect.getNormalizedTableName("reportFilter");
        String reportFilterTableFields = dialect.getNormalizedTableNameForFields("reportFilter");
        // UPDATE REPORTFILTER SET REPORTFILTER.REPORTFILTER_DEFAULTVALUE='', REPORTFILTER.REPORTFILTER_CLASSNAME='com.welvitro.ccollab.report.FilterString' WHERE REPORTFILTER.REPORTFILTER_PARAMETERNAME='ChangelistId';
        String constantFieldDefaultValue = dialect.getStringConstant("");
        String constantFilterString = dialect.getStringConstant("com.welvitro.ccollab.report.FilterString");
        String constantChangelistId = dialect.getStringConstant("ChangelistId");
        // The column names are the table prefix plus a suffix, for example
        // "<prefix>_defaultvalue". The WHERE clause limits the change to filters whose parameter
        // name is ChangelistId, which get an empty default value and the FilterString class name.
        String sql = Strings.substitute("UPDATE {0} SET {0}.{1}_defaultvalue={2}, {0}.{1}_classname={3} WHERE {0}.{1}_parametername={4}", new String[] {
                reportFilterTable,
                reportFilterTableFields,
                constantFieldDefaultValue,
                constantFilterString,
                constantChangelistId
        });
        DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    }

    @Override
	public void upgradeDatabaseVersion538ToVersion539() throws CollaboratorDatabaseException {
	    DatabaseHelper.addColumnIfNotAlreadyExists(connection, "version", "changelistCommitId", Integer.class,
	            Version.CHANGELIST_COMMIT_ID_DATA_VALIDATOR, 0);
    }

	@Override
	public void upgradeDatabaseVersion539ToVersion540() {
		// Only the version number changes.
	}

	@Override
	public void upgradeDatabaseVersion600ToVersion601() {
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatadescription", "perUser", Character.class,
                MetaDataDescription.PER_USER_DATA_VALIDATOR, 'N');

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavaluecharacter", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavaluedate", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavalueinteger", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavaluestring", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "metadatavaluestringbig", "userId", Integer.class,
                MetaDataValue.USER_ID_VALIDATOR, 0);
	}

	@Override
	public void upgradeDatabaseVersion601ToVersion602() {
		try {
			connection.deleteTable(connection.getDialect().getNormalizedTableName( "phase" ) );
		} catch (SQLException e) {
			log.fatal(  "Failure upgrading from database version 601 to 602", e );
			throw new CollaboratorDatabaseException( e );
		}
	}

	@Override
	public void upgradeDatabaseVersion602ToVersion603() {
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "comment", "publishState", String.class,
                Comment.PUBLISH_STATE_VALIDATOR, PublishState.SENT.getCode());

        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "role", "redactCommentPrivileges", Character.class,
                Role.REDACT_COMMENT_PRIVILEGES_VALIDATOR, Role.RedactPrivilege.SELF.getCode());

	}

	@Override
	public void upgradeDatabaseVersion603ToVersion604() {
		final IDatabaseDialect dialect = getDatabaseDialect();
		String addIndexSql = dialect.getSqlAddIndex( "activity", "startdate" );
		DatabaseHelper.quietExecuteAddIndex(connection, addIndexSql, "Activity.startDate");
	}

    @Override
    public void upgradeDatabaseVersion604ToVersion605() {
        DatabaseHelper.createNewTable( connection, engine.getImplData(), GroupAdmins.class, false, 605 );
    }

    @Override
    public void upgradeDatabaseVersion605ToVersion606() {
        createComplexIndexes( 605 );
    }

    @Override
    public void upgradeDatabaseVersion606ToVersion607() {
        DatabaseHelper.createNewTable( connection, engine.getImplData(), LabeledLocation.class, true, 607 );
    }

    @Override
    public void upgradeDatabaseVersion607ToVersion608() {
        DatabaseHelper.createNewTable( connection, engine.getImplData(), ReviewEvent.class, true, 608 );
    }

    @Override
    public void upgradeDatabaseVersion608ToVersion609() {
        // Nothing to do here.

    }

	@Override
	public void upgradeDatabaseVersion609ToVersion610() {
		IDatabaseDialect dialect = connection.getDialect();
        String mdviTable = dialect.getNormalizedTableName("metadatavalueinteger");
        String mdviColumnPrefix = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
        String mdviColumnId = mdviColumnPrefix + "_id";
        String mdviColumnFieldId = mdviColumnPrefix + "_fieldId";
		String mdviColumnValue = mdviColumnPrefix + "_value";

        String mdsiTable = dialect.getNormalizedTableName("metadataselectitem");
        String mdsiColumnPrefix = dialect.getNormalizedTableNameForFields("metadataselectitem");
        String mdsiColumnId = mdsiColumnPrefix + "_id";
        String mdsiColumnFieldId = mdsiColumnPrefix + "_fieldId";

        String mddTable = dialect.getNormalizedTableName("metadatadescription");
        String mddColumnPrefix = dialect.getNormalizedTableNameForFields("metadatadescription");
        String mddColumnId = mddColumnPrefix + "_id";
        String mddColumnType = mddColumnPrefix + "_type";

        StringBuilder selectSql = new StringBuilder();
        selectSql.append("SELECT i." + mdviColumnId + ", s." + mdsiColumnFieldId);
        selectSql.append(" FROM " + mdviTable + " i, " + mdsiTable + " s, " + mddTable + " d");
        selectSql.append(" WHERE (i." + mdviColumnValue + " = s." + mdsiColumnId  + ")");
        selectSql.append(" AND (i." + mdviColumnFieldId + " != s." + mdsiColumnFieldId  + ")");
        selectSql.append(" AND (i." + mdviColumnFieldId + " = d." + mddColumnId + ")");
        selectSql.append(" AND (d." + mddColumnType + " = 'B' OR d." + mddColumnType + " = 'M')");

		// Finds integer metadata values of type 'B' or 'M' whose stored value is a select item id
		// belonging to a different field. For example, a value row with fieldId 7 that points at
		// select item 42, where item 42 has fieldId 9, is returned as (row id, 9).
		ResultSetQueryResultIterator iter = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), selectSql.toString());

        // {0} is replaced by the value row id and {1} by the select item's own field id. Each
        // mismatched row is then repointed at the field that owns its selected item.
        String updateSql = new StringBuilder() . append("UPDATE " + mdviTable)
                .append(" SET " + mdviColumnFieldId + " = {1}")
                .append(" WHERE " + mdviColumnId + " = {0}")
                .toString();
        try {
			// All results are read into memory and the iterator is closed before any UPDATE runs,
			// so the updates never overlap an open cursor on the same tables.
			List<Object[]> results = TypedInputStreamUtils.readAllAndCloseAlways(iter);

			for (Object record[] : results) {
				Integer row = dialect.convertSqlToInteger(record[0]);
				Integer correctFieldId = dialect.convertSqlToInteger(record[1]);

				String sql = Strings.substitute(updateSql,
						new String[] { dialect.getIntegerConstant(row),
								dialect.getIntegerConstant(correctFieldId) });
				DatabaseHelper.executeQueryIgnoreResult(connection, sql);
			}

		} catch (IOException e) {
			log.error("Error upgrading from db version 609 to 610");
		}

	}

	@Override
	public void upgradeDatabaseVersion610ToVersion611() {
		IDatabaseDialect dialect = getDatabaseDialect();
		DialectTable issue = new DialectTable(dialect, "issue");
        // A failed drop is logged as a warning and does not stop the upgrade.
        try {
            dialect.deleteTable(connection, issue.getName(), false);
        } catch (SQLException e) {
            log.warn("Could not drop table: " + issue.getName());
        }
	}
	@Override
    public void upgradeDatabaseVersion611ToVersion612()
	{
		// Only the version tag (532) is set on this validator; the 0..MAX_VALUE range is what the
		// shown code passes.
		DataValidator validator = new DataValidator(0, Integer.MAX_VALUE ).setSince( 532 ); 
		DatabaseHelper.addColumnIfNotAlreadyExists(connection, "notificationTemplate", "suppressed", Character.class,
				validator, 'N');
	}

    @Override
    public void upgradeDatabaseVersion612ToVersion613() {
        try {
            engine.getImplData().createDataClass(LoginTicket.class.getName() + "Data", 613);
        } catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }


    @Override
    public void upgradeDatabaseVersion613ToVersion614() {
        final IDatabaseDialect dialect = getDatabaseDialect();
        String addIndexSql = dialect.getSqlAddIndex("comment", "type");
        DatabaseHelper.quietExecuteAddIndex(connection, addIndexSql, "Comment.type");
    }




	
    
    @Override
	public void upgradeDatabaseVersion720ToVersion721() {
		DatabaseHelper.addColumnIfNotAlreadyExists(connection, "assignment", "signaturestatus", Character.class,
                Assignment.SIGNATURE_STATUS_VALIDATOR, 'U' );
	}
    @Override
    public void upgradeDatabaseVersion721ToVersion722() {
    	
    }

    @Override
	public void upgradeDatabaseVersion722ToVersion723() {
    	try {
    		IDatabaseDialect dialect = getDatabaseDialect();
    		final String reviewTemplateTableName="reviewtemplate";
    		final String rejReasonFieldName = "rejReason";
    		final String reviewRejectReasonsFieldName = "reviewRejectReasons";
    		// The two older reject-reason columns are dropped only if present, so running this
    		// step again does not fail on a missing column.
    		if (DatabaseHelper.containsColumn(connection, reviewTemplateTableName, reviewRejectReasonsFieldName))
    			DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(reviewTemplateTableName, reviewRejectReasonsFieldName));
    		final String useReviewRejectReasonsFieldName =  "useReviewRejectReasons" ;
    		if (DatabaseHelper.containsColumn(connection, reviewTemplateTableName, useReviewRejectReasonsFieldName))
    			DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(reviewTemplateTableName, useReviewRejectReasonsFieldName));
    		// New rejReason flag, one character long, defaulting to 'N'. Step 723->724 sets it to
    		// 'Y' on templates that had reject reasons.
    		DatabaseHelper.addColumnIfNotAlreadyExists(connection, reviewTemplateTableName, rejReasonFieldName, Character.class, new DataValidator(1, 1), 'N');

    		final String mddTable = dialect.getNormalizedTableName("metadatadescription");
    		final String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
    		final String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
    		final String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
    		final String mddFieldDescription = dialect.getNormalizedFieldName(mddTableForFields, "description");
    		final String mddFieldSeq = dialect.getNormalizedFieldName(mddTableForFields, "seq");
    		final String mddFieldType = dialect.getNormalizedFieldName(mddTableForFields, "type");
    		final String mddFieldMin = dialect.getNormalizedFieldName(mddTableForFields, "min");
    		final String mddFieldMax = dialect.getNormalizedFieldName(mddTableForFields, "max");
    		final String mddFieldValidator = dialect.getNormalizedFieldName(mddTableForFields, "validator");
    		final String mddTargetTypeField = dialect.getNormalizedFieldName(mddTableForFields, "targettype");
    		final String mddFieldPeruser = dialect.getNormalizedFieldName(mddTableForFields, "peruser");
    		final String mddFieldCategory = dialect.getNormalizedFieldName(mddTableForFields, "category");

    		final String  tableItem = dialect.getNormalizedTableName("metadataselectitem");
    		final String fieldItemFieldId = dialect.getNormalizedTableNameForFields("metadataselectitem")+"_fieldid";
    		final String fieldItemTitle = dialect.getNormalizedTableNameForFields("metadataselectitem")+"_title";
    		// Collects the select item titles of the "Review Reject Reasons" metadata field. Only
    		// the first 10000 rows are read.
    		List<Object[]> db_reasons =
    				QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 10000, "SELECT " + fieldItemTitle +
    						" FROM " + mddTable + " INNER JOIN " + tableItem + " ON " + mddFieldId + " = " + fieldItemFieldId + " WHERE "
    								+ mddFieldTitle + " = " + dialect.getStringConstant("Review Reject Reasons"))
    								);
    		String reviewRejectReasons = engine.getSystemGlobals().getReviewRejectReasons();
    		// StringUtils.split treats each character of "\r\n" as a separator and drops empty
    		// tokens, so CRLF, LF and CR line ends all split the same way. A null global yields an
    		// empty list here, not an exception.
    		String[] reasons = StringUtils.split(reviewRejectReasons, "\r\n");
    		ArrayList<String> upgradeReasons = new ArrayList<String>(Arrays.asList(reasons));

    		// Merges the field's item titles into the global list. An item is skipped when its
    		// title already appears as a substring of the global text. For example, "Style" is
    		// skipped if the globals already contain "Bad Style", so such near-duplicates are
    		// lost.
    		for (Object[] db_reason : db_reasons) {
    			String reason = (String)db_reason[0];
    			if (reviewRejectReasons != null && reviewRejectReasons.contains(reason))
    				continue;
    			upgradeReasons.add(reason);
    		}
    		// The merged reasons are stored as one CRLF-joined string.
    		reviewRejectReasons = StringUtils.join(upgradeReasons, "\r\n");

    		final String tableMdvs = dialect.getNormalizedTableName("metadatavaluestringbig");
    		final String fieldMdvsValue = dialect.getNormalizedTableNameForFields(tableMdvs) + "_value";
    		final String fieldMdvsTargetId = dialect.getNormalizedTableNameForFields(tableMdvs) + "_targetid";
    		final String fieldMdvsFieldId = dialect.getNormalizedTableNameForFields(tableMdvs) + "_fieldid";
    		final String fieldMdvsUserId = dialect.getNormalizedTableNameForFields(tableMdvs) + "_userid";

    		// Reuses the "review-reject-reasons" description if one exists. A result of zero or
    		// less is treated as missing, and a new one is inserted.
    		int fieldId = MetaDataTablesHelper.getMetadatadescriptionID(connection, "review-reject-reasons");
    		if (fieldId<=0) {
    			// Inserts a 'T'-type description in the "System" category with min 0, max 4000 and
    			// seq 0. The generated id becomes the fieldId used below.
    			Integer mddId=connection.executeInsertStatement(mddTable, mddFieldId,
    					"INSERT INTO " + mddTable + " (" +
    							mddFieldTitle + ',' +
    							mddFieldDescription + ',' +
    							mddFieldSeq + ',' +
    							mddFieldType + ',' +
    							mddFieldMin + ',' +
    							mddFieldMax + ',' +
    							mddFieldValidator + ',' +
    							mddTargetTypeField + ',' +
    							mddFieldPeruser + ',' +
    							mddFieldCategory +
    							')'+
    	                        " VALUES (" +
    	                        dialect.getStringConstant("review-reject-reasons") + ',' +
    	                        dialect.getStringConstant("") + ',' +
    	                        "0" + ',' +
    	                        dialect.getStringConstant('T') + ',' +
    							"0"+ ',' + "4000" + ',' +
    	                        dialect.getStringConstant("")+ "," +
    	                        dialect.getStringConstant("") + "," + 
    	                        dialect.getStringConstant("N") + "," + 
    	                        dialect.getStringConstant("System") + ")"
    	                        , false
    	                        );
    			fieldId=mddId;
    		}
    		// Stores the merged reasons as a single big-string value with targetId 0 and userId 0.
    		// Each run inserts another row; nothing here checks for an existing one.
    		final String sql = "INSERT INTO " + tableMdvs + " ( " + fieldMdvsTargetId + "," + fieldMdvsFieldId + "," + fieldMdvsUserId + "," + fieldMdvsValue +
    				") values ( 0, " + fieldId + ",0,"
    				+ dialect.getStringConstant(reviewRejectReasons) + ")";
    		DatabaseHelper.executeQueryIgnoreResult(connection, sql);
    	} catch (SQLException e) {
    		log.fatal("Could not upgrade from database version 722 To 723",e);
    		throw new CollaboratorDatabaseException(e);
    	}
    }

	@SuppressWarnings("deprecation")
	@Override
	public void upgradeDatabaseVersion723ToVersion724() {
		try {
    		IDatabaseDialect dialect = getDatabaseDialect();
			String rttable = dialect.getNormalizedTableName("reviewtemplate");
			String rtFieldId = dialect.getNormalizedFieldName("reviewtemplate", "id");
			String rtFieldRejreason = dialect.getNormalizedFieldName("reviewtemplate", "rejReason");

			String mdvi = dialect.getNormalizedTableName("metadatavalueinteger");
			String mdviTargetId = dialect.getNormalizedTableNameForFields("metadatavalueinteger")+"_targetid";
			String mdviValue = dialect.getNormalizedTableNameForFields("metadatavalueinteger")+"_value";

			// This looks up the old "Review Reject Reasons" description by title, which is a
			// different key from the "review-reject-reasons" row made in step 722->723.
			int fieldId = MetaDataTablesHelper.getMetadatadescriptionID(connection, "Review Reject Reasons");

			// Selects the target ids of integer metadata values equal to that field id. Only the
			// first 10000 rows are read.
			List<Object[]> db_reviewTempates = 
	    	        QueryResultStreamUtils.resultsToList(
	    	        	DatabaseHelper.executeQuery(connection, 10000,
	    	        		"SELECT " + mdviTargetId+
	    	        		" FROM " + mdvi +
	    	        		" WHERE "
							   + mdviValue +
							   " = " + fieldId));

			String sql=null;
			// Each template found gets rejReason set to 'Y', one UPDATE per template.
			for (Object[] db_reviewTempate : db_reviewTempates) {
				int reviewTempate_id = ((Number)db_reviewTempate[0]).intValue(); 
				sql = "UPDATE " + rttable + " SET " + rtFieldRejreason + "='Y'"+
				" WHERE " + rtFieldId + " ="+reviewTempate_id ;
				DatabaseHelper.executeQueryIgnoreResult(connection, sql);			
			}
			
			String mddTable = dialect.getNormalizedTableName("metadatadescription");
    		final String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
    		final String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
    		final String mddFieldSeq = dialect.getNormalizedFieldName(mddTableForFields, "seq");

			// Moves the old field to seq 99999 so that it sorts after the other fields.
			sql = "UPDATE " + mddTable + " SET " + mddFieldSeq + "=" + dialect.getIntegerConstant(99999)+
			" WHERE " + mddFieldId + " ="+fieldId ;
			DatabaseHelper.executeQueryIgnoreResult(connection, sql);
		} catch (Exception e) {
			log.fatal("Could not upgrade from database version 723 To 7234",e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion724ToVersion725() {
		try
		{
			// The column must exist before the UPDATE below can write to it.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, "defect", "externalname", String.class, Defect.EXTERNAL_NAME_VALIDATOR, "");
			IDatabaseDialect dialect = getDatabaseDialect();
			DialectTable defectTable = new DialectTable(dialect, "defect");
			DialectTable mddTable = new DialectTable(dialect, "metadatadescription");
			DialectTable mdvsTable = new DialectTable(dialect, "metadatavaluestring");

			// This correlated subquery returns the "externalName" string for a defect only when
			// that defect's state is 'X'. For any other state it returns no row.
			String queryExternalName = "(SELECT " + mdvsTable.get("value") + " FROM " + mddTable.getName() + " INNER JOIN " + mdvsTable.getName() + " ON (" + mddTable.get("id") + "=" + mdvsTable.get("fieldid")
					+ ") WHERE " + mddTable.get("category") + "=" + dialect.getStringConstant("SystemDefectFields") + " AND " + mddTable.get("title") + "=" + dialect.getStringConstant("externalName") + " AND " + mdvsTable.get("targetid")
					+ "=" + defectTable.get("id") + " AND " + defectTable.get("state") + "=" + dialect.getStringConstant('X') + ")";

			// Every defect row is updated. Rows where the subquery finds nothing get "" through
			// the dialect's null-value function instead of NULL.
			String update = "UPDATE " + defectTable.getName() + " SET " + defectTable.get("externalname") + "=" + dialect.getSqlNullValueFunction(queryExternalName, dialect.getStringConstant(""));

			DatabaseHelper.executeQueryIgnoreResult(connection, update);
		}
		catch (Exception e)
		{
			log.fatal("Error upgrading from database version 724 to 725", e);
			throw new CollaboratorDatabaseException(e);
		}
	}

    @Override
    public void upgradeDatabaseVersion725ToVersion726() {
        String rawGroupDescriptionTableName = GroupDescription.class.getName();
        // The table name here comes from the class name, not from a literal. The validators come
        // from the generated Data classes.
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, rawGroupDescriptionTableName, "reviewPool", Character.class, GroupDescriptionData.Validators.REVIEW_POOL, 'N');

        String rawAssignmentTableName = Assignment.class.getName();
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, rawAssignmentTableName, "poolGroupId", Integer.class, AssignmentData.Validators.POOL_GROUP_ID, 0);
    }

    @Override
    public void upgradeDatabaseVersion726ToVersion727() {
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "Notification", "groupId", Integer.class, NotificationData.Validators.GROUP_ID, 0);
    }

    @Override
    public void upgradeDatabaseVersion810ToVersion811() {
        try
        {
            engine.getImplData ().createDataClass (SpreadsheetCell.class.getName () + "Data", 811);
        }
        catch (Exception e)
        {
            log.fatal (e);
            throw new CollaboratorDatabaseException (e);
        }
    }

    @Override
    public void upgradeDatabaseVersion811ToVersion812() {
        try
        {
            // All four checklist tables are created before the ReviewTemplate.checklistId foreign
            // key that refers to ChecklistData.
            engine.getImplData ().createDataClass (Checklist.class.getName () + "Data", 812);
            engine.getImplData ().createDataClass (ChecklistItem.class.getName () + "Data", 812);
            engine.getImplData ().createDataClass (ReviewChecklistEvent.class.getName () + "Data", 812);
            engine.getImplData ().createDataClass (ReviewChecklistItem.class.getName () + "Data", 812);

            // An indexed id with a foreign key to ChecklistData. The true flag and version 812 are
            // passed to the validator; existing templates get checklistId 0.
            DataValidator checklistIdValidator = DataValidator.getIndexedId ().setForeignKey (ChecklistData.class, true).setSince(812);

            DatabaseHelper.addColumnIfNotAlreadyExists (connection, "ReviewTemplate", "checklistId", Integer.class, checklistIdValidator, 0);
            // Existing reviews get an empty checklist name.
            DatabaseHelper.addColumnIfNotAlreadyExists (connection, "Review", "checklistName", String.class, Review.checklistNameValidator, "");

        }
        catch (Exception e)
        {
            log.fatal (e);
            throw new CollaboratorDatabaseException (e);
        }
    }
 
    @Override
    public void upgradeDatabaseVersion812ToVersion813()
    {
        try
        {
            IDatabaseDialect dialect = getDatabaseDialect();
            final String reviewTemplateTableName = "ReviewTemplate";
            final String isCLMandatoryFieldName = "isCLMandatory";
            final String isChecklistMandatory = "isChecklistMandatory";
            String normalizedTemplateTableName = dialect.getNormalizedTableName(reviewTemplateTableName);
            String templateTableNameForFields = dialect.getNormalizedTableNameForFields(reviewTemplateTableName);
			String templateOriginalColumnName = dialect.getNormalizedFieldName(templateTableNameForFields, isChecklistMandatory);
			String templateNewColumnName = dialect.getNormalizedFieldName(templateTableNameForFields, isCLMandatoryFieldName);

            // The new column is added before the copy so the UPDATE below always has a target;
            // existing rows default to 'N'.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, reviewTemplateTableName, isCLMandatoryFieldName, Character.class, ReviewTemplate.isChecklistMandatoryValidator, 'N');
            // The copy and the drop run only while the old column still exists, so a repeated run
            // neither copies again nor fails on a missing column.
            if(DatabaseHelper.containsColumn(connection, reviewTemplateTableName, isChecklistMandatory))
            {
                // Copy data we did store in checklist mandatory field to new field.
                String sql = "UPDATE "
                        + normalizedTemplateTableName
                        + " SET " + templateNewColumnName + "=" + templateOriginalColumnName;
                DatabaseHelper.executeQueryIgnoreResult(connection, sql);

                // The old column is dropped only after its values have been copied into the new
                // one.
                DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(reviewTemplateTableName, isChecklistMandatory));
            }

        }
        catch (Exception e)
        {
            // Each upgrade step logs the failure as fatal and rethrows it wrapped in
            // CollaboratorDatabaseException.
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }
    
    
    @Override
    public void upgradeDatabaseVersion813ToVersion814()
    {
        try
        {
            final IDatabaseDialect dialect = getDatabaseDialect();
            final String reviewTable = dialect.getNormalizedTableName("Review");
            final String reviewIdCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("Review"), "id");
            
            final String checklistItemReviewCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("ReviewChecklistItem"), "reviewId");
            final String checklistItemTable = dialect.getNormalizedTableName("ReviewChecklistItem");
            
            final String checklistEventTable = dialect.getNormalizedTableName("ReviewChecklistEvent");
            final String checklistEventReviewCol = dialect.getNormalizedFieldName(
                dialect.getNormalizedTableNameForFields("ReviewChecklistEvent"), "reviewId");

            // Finds reviewId values in ReviewChecklistItem that match no Review row, so checklist
            // items and events left behind by removed reviews can be deleted.
            final String sql = 
                "SELECT DISTINCT " + checklistItemReviewCol + 
                    " FROM " + checklistItemTable + " LEFT OUTER JOIN " + reviewTable + " ON (" + checklistItemReviewCol + " = " + reviewIdCol + " ) " +
                    "WHERE " + reviewIdCol + " IS NULL ";
            
            try (ResultSetQueryResultIterator results = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sql)) 
            {
                final List<Integer> reviewIds = new ArrayList<Integer>();
                for (Object[] result = results.read(); result != null; result = results.read()) 
                    reviewIds.add(((Number) result[0]).intValue());
                
                // Events are deleted using ids collected from the item table only, so orphaned
                // events whose review id has no leftover item are kept.
                DatabaseHelper.updateOrDeleteRowsByIds(connection, "DELETE FROM " + checklistItemTable + " WHERE " + checklistItemReviewCol + " IN ( {0} )", reviewIds);
                DatabaseHelper.updateOrDeleteRowsByIds(connection, "DELETE FROM " + checklistEventTable + " WHERE " + checklistEventReviewCol + " IN ( {0} )", reviewIds);
            }
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    
    @Override
    public IQueryResultStream queryAssignableGroupsLike(int maxResults, String like)
    {
        IDatabaseDialect dialect = connection.getDialect();

        String groupDescriptionTable = dialect.getNormalizedTableName("groupdescription");
        String groupDescriptionTableIdField = dialect.getNormalizedFieldName(groupDescriptionTable, "id");
        String groupDescriptionTableIdFieldString = dialect.getCastIntToVarchar(groupDescriptionTableIdField);
        String groupDescriptionNameField = dialect.getNormalizedFieldName(groupDescriptionTable, "title");

        // Matches the pattern against the text "title' (id 'id", so a search can hit either the
        // group title or its numeric id.
        String groupDescriptionNameAndId = dialect.concatinateStrings(groupDescriptionNameField, "\' (id \'", groupDescriptionTableIdFieldString);
        String sqlContainsCondition = dialect.getSqlLike(groupDescriptionNameAndId, like);

        String sql = "SELECT " + groupDescriptionTableIdField + ", " + groupDescriptionNameField + " FROM " + groupDescriptionTable
                + " WHERE (" + sqlContainsCondition + ")"
                + " ORDER BY " + groupDescriptionTableIdField + " ASC";

        return DatabaseHelper.executeQuery(connection, maxResults, sql);
    }

    @Override
    public void upgradeDatabaseVersion814ToVersion815()
    {
        try
        {
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "Role", "minNumberToFinishReview",
                Integer.class, new DataValidator(0, 999), 0);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion815ToVersion816()
    {
        try
        {
            // The notification title column is redefined to accept strings from 2 to 1024
            // characters.
            DataValidator titleValidator = new DataValidator(2, 1024);

            String sql = connection.getDialect().getSqlModifyColumn("notification", "title", String.class, titleValidator);

            log.warn("modifying notification table with query: "+ sql);
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion816ToVersion817()
    {
        try
        {
            // Creates the Conversation table before the conversationId columns on comment and
            // defect that point to it.
            engine.getImplData().createDataClass(Conversation.class.getName() + "Data", 817);

            DatabaseHelper.addColumnIfNotAlreadyExists(
                connection, "comment", "conversationId", Integer.class, VersionLocatableDataObjectBase.CONVERSATION_ID_DATA_VALIDATOR, 0);
            
            DatabaseHelper.addColumnIfNotAlreadyExists(
                connection, "defect", "conversationId", Integer.class, VersionLocatableDataObjectBase.CONVERSATION_ID_DATA_VALIDATOR, 0);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion817ToVersion818()
    {
        try
        {
            this.engine.getImplData().createDataClass(UserVersionAction.class.getName() + "Data", 818);
            // Complex indexes are built with version 817 right after the UserVersionAction table
            // is created.
            createComplexIndexes(817);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion818ToVersion819()
    {
        try
        {
            IDatabaseDialect dialect = getDatabaseDialect();
            final String tableName = dialect.getNormalizedTableName("NotificationTemplate");
			String tableNameForFields = dialect.getNormalizedTableNameForFields("NotificationTemplate");
			String titleFieldName = dialect.getNormalizedFieldName(tableNameForFields, "titleTemplate");
			String messageFieldName = dialect.getNormalizedFieldName(tableNameForFields, "messageTemplate");
			String idFieldName = dialect.getNormalizedFieldName(tableNameForFields, "id");

			// Only the template row with id 24 is checked and rewritten; if that row is missing
			// the upgrade leaves the table unchanged.
			String sqlSelect = "SELECT " + titleFieldName + " FROM " + tableName + " WHERE " + idFieldName + " = 24";
            try (ResultSetQueryResultIterator results = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sqlSelect))
			{
				Object[] resultObjs = results.read();
                if(resultObjs == null)
                    return;

				String templateTitle = (String)resultObjs[0];

				Properties initialNotificationMessages = new Properties();
				// loading template message properties
                try(InputStream propsFile = NotificationTemplate.class.getResourceAsStream("NotificationMessages.properties"))
                {
       				// Loads the bundled default notification texts, which are the target values
       				// for the title and message of template 24.
       				initialNotificationMessages.load(propsFile);
                }
				String initialTitleTemplate = initialNotificationMessages.getProperty(NotificationTemplate.TemplateType.AUTHOR_INSPECTION.getTitleResourceKey());
				String initialMessageTemplate = initialNotificationMessages.getProperty(NotificationTemplate.TemplateType.AUTHOR_INSPECTION.getMessageResourceKey());

				// if we used to have a version of the templates then we convert it to the new one otherwise we leave
				if(!initialTitleTemplate.equals(templateTitle))
				{
					// Template texts are joined into the SQL as quoted literals without quote
					// doubling.
					String sqlUpdate = "UPDATE " + tableName + " SET " + titleFieldName + " = '" + initialTitleTemplate + "', " + messageFieldName + 
                        " = '" + initialMessageTemplate + "'" + " WHERE " + idFieldName + " = 24";

					DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdate);
				}
			}            
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }
	
	@Override
	public void upgradeDatabaseVersion819ToVersion820()
	{
		try
		{
            DataValidator validator = new DataValidator(0, Integer.MAX_VALUE).setSince(819);
            // Existing changelists get Engine.MIN_DATABASE_DATE as uploadedDate, since the column
            // has no null default here.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, "changelist", "uploadedDate", Date.class, validator, Engine.MIN_DATABASE_DATE);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	
	@Override
	public void upgradeDatabaseVersion820ToVersion821()
	{
		try
		{
			this.engine.getImplData().createDataClass(RemoteUserMapping.class.getName() + "Data", 821);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	@Override
	public void upgradeDatabaseVersion821ToVersion822()
	{
		try
		{
			final String TABLE = "role";
			final String COLUMN = "requiredElectronicSignature";
			
			IDatabaseDialect dialect = connection.getDialect();

			String roleTableName = dialect.getNormalizedTableName(TABLE);
			String tableElectronicSignature = dialect.getNormalizedTableNameForFields(COLUMN);
			
            DatabaseHelper.addColumnIfNotAlreadyExists(
                connection, roleTableName, tableElectronicSignature, Character.class, new DataValidator(1, 1).setSince(821), 'N');

			// updating all role entries with 'N' in order for them to be trueable
			String sqlUpdate = "UPDATE " + roleTableName + " SET " + roleTableName + "_" + tableElectronicSignature + " = 'N'";
			DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdate);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	
	@Override
	public void upgradeDatabaseVersion822ToVersion823()
	{
		try
		{
			this.engine.getImplData().createDataClass(RemoteSystem.class.getName() + "Data", 823);
			// These two data classes are created with since-version 822, while RemoteSystem gets
			// 823.
			this.engine.getImplData().createDataClass(JiraAssignment.class.getName() + "Data", 822);
			this.engine.getImplData().createDataClass(RemoteSystemReviewRelation.class.getName() + "Data", 822);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	@Override
	public void upgradeDatabaseVersion823ToVersion824()
	{
		try
		{
			final String TABLE = "remoteUserMapping";
			final String REMOTE_SYSTEM_COLUMN = "remoteSystemId";
			final String REMOTE_SERVICE_COLUMN = "remoteService";
			
			IDatabaseDialect dialect = connection.getDialect();

			String remoteUserMappingTableName = dialect.getNormalizedTableName(TABLE);
			String tableRemoteSystemId = dialect.getNormalizedTableNameForFields(REMOTE_SYSTEM_COLUMN);
			String tableRemoteService = dialect.getNormalizedTableNameForFields(REMOTE_SERVICE_COLUMN);
            // The new remoteSystemId column is declared as a foreign key to RemoteSystemData and
            // defaults to 0 on existing rows.
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, remoteUserMappingTableName, tableRemoteSystemId, Integer.class, DataValidator.getObjectId().setForeignKey(RemoteSystemData.class, false), 0);

			// The remoteService column is dropped only if it still exists, so the step can run
			// again without failing.
			DatabaseHelper.deleteColumnIfExists(connection, remoteUserMappingTableName, tableRemoteService);
		}
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
	}
	
	/**
	 * Assigns sequential pin numbers to page coordinates per review, changelist and file, and
	 * stamps each with the first version id of that file in the review.
	 */
	@Override
	public void addPinNumberToPageCoordinate(boolean handleNotCompletedReviewOnly) {
		log.info("Start of pushpin numbering update process for " + (handleNotCompletedReviewOnly ? "NOT COMPLETED" : "ALL") + " reviews.");

		IDatabaseDialect dialect = connection.getDialect();

		final String pagecoordinate = "pagecoordinate";
		final String version = "version";
		final String review = "review";
		final String changelist= "changelist";
		final String joinreviewchangelist = "joinreviewchangelist";
		
		String pagecoordinateTableName = dialect.getNormalizedTableName(pagecoordinate);
		String pagecoordinateName = dialect.getNormalizedTableNameForFields(pagecoordinate);
		String pagecoordinate_versionid = dialect.getNormalizedFieldName(pagecoordinateName, "versionid");
		String pagecoordinate_pinnumber = dialect.getNormalizedFieldName(pagecoordinateName, "pinnumber");
		String pagecoordinate_id = dialect.getNormalizedFieldName(pagecoordinateName, "id");
		String pagecoordinate_initialVersionId = dialect.getNormalizedFieldName(pagecoordinateName, "initialVersionId");
		
		String versionTableName = dialect.getNormalizedTableName(version);
		String versionName = dialect.getNormalizedTableNameForFields(version);
		String version_id = dialect.getNormalizedFieldName(versionName, "id");
		String version_changelistid  = dialect.getNormalizedFieldName(versionName, "changelistid");
		String version_filepath = dialect.getNormalizedFieldName(versionName, "filepath");
		
		String reviewTableName = dialect.getNormalizedTableName(review);
		String reviewName = dialect.getNormalizedTableNameForFields(review);
		String review_id = dialect.getNormalizedFieldName(reviewName, "id");
		String review_phaseid = dialect.getNormalizedFieldName(reviewName, "phaseid");
		
		String changelistTableName = dialect.getNormalizedTableName(changelist);
		String changelistName = dialect.getNormalizedTableNameForFields(changelist);
		String changelist_id = dialect.getNormalizedFieldName(changelistName, "id");
		String changelist_scmid = dialect.getNormalizedFieldName(changelistName, "scmid");
		
		String joinreviewchangelistTableName = dialect.getNormalizedTableName(joinreviewchangelist);
		String joinreviewchangelistName = dialect.getNormalizedTableNameForFields(joinreviewchangelist);
		String joinreviewchangelist_changelistid = dialect.getNormalizedFieldName(joinreviewchangelistName, "changelistid");
		String joinreviewchangelist_reviewid = dialect.getNormalizedFieldName(joinreviewchangelistName, "reviewid");
		
		StringBuilder pageCoordinateSQL = new StringBuilder(BIG_BUFFER_LENGTH);
		pageCoordinateSQL.append(" SELECT p.").append(pagecoordinate_id).append(", v.").append(version_filepath).append(", c.")
		.append(changelist_scmid).append(", r.").append(review_id);
		pageCoordinateSQL.append(" FROM ");
		pageCoordinateSQL.append(pagecoordinateTableName).append(" p ");
		pageCoordinateSQL.append(" INNER JOIN ").append(versionTableName).append(" v on (p.").append(pagecoordinate_versionid).append("= v.").append(version_id).append(") ");
		pageCoordinateSQL.append(" INNER JOIN ").append(changelistTableName).append(" c on (c.").append(changelist_id).append(" = v.").append(version_changelistid).append(") ");
		pageCoordinateSQL.append(" INNER JOIN ").append(joinreviewchangelistTableName).append(" j on (j.").append(joinreviewchangelist_changelistid).append(" = c.").append(changelist_id).append(") ");
		pageCoordinateSQL.append(" INNER JOIN ").append(reviewTableName).append(" r on (r.").append(review_id).append(" = j.").append(joinreviewchangelist_reviewid).append(") ");
		pageCoordinateSQL.append(" WHERE ");
		// Only rows whose initialVersionId is 0 or null are selected, so rerunning the method
		// skips page coordinates it already stamped.
		pageCoordinateSQL.append(" (p.").append(pagecoordinate_initialVersionId).append(" = 0  or  p.").append(pagecoordinate_initialVersionId).append(" is null )");
		if(handleNotCompletedReviewOnly) {
			// With handleNotCompletedReviewOnly set, reviews whose phase id is 5 are left out.
			pageCoordinateSQL.append(" and ").append(review_phaseid).append(" <> 5 ");
		}
		pageCoordinateSQL.append(" ORDER BY r.").append(review_id).append(", c.").append(changelist_scmid).append(", v.").append(version_filepath).append(", p.").append(pagecoordinate_id);

		// The minimum version id over review, scm id and path becomes the initialVersionId shared
		// by every page coordinate in that run.
		StringBuilder baseVersionIdSQL = new StringBuilder(BIG_BUFFER_LENGTH);
		baseVersionIdSQL.append("SELECT min(v.").append(version_id).append(") FROM ");
		baseVersionIdSQL.append(versionTableName).append(" v ");
		baseVersionIdSQL.append(" INNER JOIN ").append(changelistTableName).append(" c on (c.").append(changelist_id).append(" = v.").append(version_changelistid).append(") ");
		baseVersionIdSQL.append(" INNER JOIN ").append(joinreviewchangelistTableName).append(" j on (j.").append(joinreviewchangelist_changelistid).append(" = c.").append(changelist_id).append(") ");
		baseVersionIdSQL.append(" INNER JOIN ").append(reviewTableName).append(" r on (r.").append(review_id).append(" = j.").append(joinreviewchangelist_reviewid).append(") ");
		baseVersionIdSQL.append(" WHERE ");
		
		int totalUpdatedRows = 0;
		
		// A limit of 0 is passed here, unlike the dialect maximum limit used by the other queries
		// in this class.
		try (ResultSetQueryResultIterator queryResults = DatabaseHelper.executeQuery(connection, 0, pageCoordinateSQL.toString())){
			Object currentRow[];
			int indexPinNumber = -1;
			int currentReviewId = -1;
			int currentScmId = -1;
			String currentVersionFilepath = "";
			int currentInitialVersionId = -1;
			while((currentRow = queryResults.read()) != null) {
				int pageCoordinateId = ((Number) currentRow[0]).intValue();
				String versionFilepath = (String) currentRow[1];
				int scmId = ((Number) currentRow[2]).intValue();
				int reviewId = ((Number) currentRow[3]).intValue();
				log.info("Updating pageCoordinateId " + pageCoordinateId  + ", versionFilePath " + versionFilepath
						+ ", scmId " + scmId + ", reviewId " + reviewId);
				
				// Groups rows into runs sharing review, changelist scm id and file path; the ORDER
				// BY on these same keys is what keeps each run contiguous. Pin numbers restart at
				// 1 for each run, so a run with page coordinates 7, 9 and 12 gets pins 1, 2 and 3.
				if(currentReviewId == -1 //First iteration
						|| !currentVersionFilepath.equals(versionFilepath)
						|| (currentReviewId != reviewId)
						|| (currentScmId != scmId)) {
					indexPinNumber = 1; // reset index pin number to 1
					currentReviewId = reviewId;
					currentScmId = scmId;
					currentVersionFilepath = versionFilepath;

					// Copies the shared prefix, which ends in " WHERE ", so the base builder stays
					// reusable for every run.
					StringBuilder initialVersionIdSQL = new StringBuilder(baseVersionIdSQL);
					initialVersionIdSQL.append(" r.").append(review_id);
					initialVersionIdSQL.append(" = ");
					initialVersionIdSQL.append(currentReviewId);
					initialVersionIdSQL.append(" and c.").append(changelist_scmid);
					initialVersionIdSQL.append(" = ");
					initialVersionIdSQL.append(currentScmId);
					initialVersionIdSQL.append(" and v.").append(version_filepath);
					initialVersionIdSQL.append(" = ");
					// Doubles embedded single quotes so a path such as O'Brien.txt stays one SQL
					// string literal.
					initialVersionIdSQL.append("'"+ currentVersionFilepath.replace("'","''") +"'");
					Number tempVersionId = (Number) DatabaseHelper.executeQueryScalar(connection, initialVersionIdSQL.toString(), 0);
					// A run whose minimum version lookup finds no row is stored with
					// initialVersionId 0, the same value the main query selects as not yet
					// processed.
					currentInitialVersionId = tempVersionId != null ? tempVersionId.intValue() : 0;

					if(currentInitialVersionId == 0){
						log.warn("InitialVersionId is 0 for reviewId " + currentReviewId + ", changelist_scmid " + currentScmId + ", version_filepath " + currentVersionFilepath.replace("'","''"));
					}	

				}
				// The post-increment writes the current pin number and then advances it for the
				// next row in the same run.
				String updateSQL = "UPDATE " + pagecoordinateTableName + " SET "
						+ pagecoordinate_pinnumber + "=" + indexPinNumber++
						+ ", "
						+ pagecoordinate_initialVersionId + " = " + currentInitialVersionId
						+ " WHERE " + pagecoordinate_id + "=" + pageCoordinateId;
				DatabaseHelper.executeQueryIgnoreResult(connection, updateSQL);
				totalUpdatedRows++;

			}
		}
		log.info(totalUpdatedRows + " pushpins were updated.");
	}
	
    /**
     * Finds page coordinates that share an initial version (greater than 0) and a non-null pin
     * number, then gives every coordinate of each such version sequential pin numbers. The values
     * are ids read from the database and concatenated directly into the SQL.
     */
    public void checkAndResolvePinNumberDuplicates()
    {
        IDatabaseDialect dialect = connection.getDialect();
        
        String pagecoordinate = "pagecoordinate";
        String pagecoordinateTableName = dialect.getNormalizedTableName(pagecoordinate);
        String pagecoordinateName = dialect.getNormalizedTableNameForFields(pagecoordinate);
        String pagecoordinate_pinnumber = dialect.getNormalizedFieldName(pagecoordinateName, "pinnumber");
        String pagecoordinate_id = dialect.getNormalizedFieldName(pagecoordinateName, "id");
        String pagecoordinate_initialVersionId = dialect.getNormalizedFieldName(pagecoordinateName, "initialVersionId");
        
        StringBuilder pinNumberDuplicatesSQL = new StringBuilder(BIG_BUFFER_LENGTH);
        pinNumberDuplicatesSQL.append(" SELECT " + pagecoordinate_initialVersionId);
        pinNumberDuplicatesSQL.append(" FROM ");
        pinNumberDuplicatesSQL.append(pagecoordinateTableName);
        // Rows with a null pin number or an initial version id of 0 or less are never counted as
        // duplicates.
        pinNumberDuplicatesSQL.append(" WHERE " + pagecoordinate_pinnumber + " is not null " + "and " + pagecoordinate_initialVersionId + " > 0 ");
        pinNumberDuplicatesSQL.append(" GROUP BY " + pagecoordinate_initialVersionId + ", " + pagecoordinate_pinnumber);
        pinNumberDuplicatesSQL.append(" HAVING COUNT(" + pagecoordinate_pinnumber + ") > 1");
        
        StringBuilder pageCoordinateSQL = new StringBuilder(BIG_BUFFER_LENGTH);
        pageCoordinateSQL.append(" SELECT " + pagecoordinate_id);
        pageCoordinateSQL.append(" FROM ");
        pageCoordinateSQL.append(pagecoordinateTableName);
        pageCoordinateSQL.append(" WHERE  ");
        // Ends with "= " so the integer initial version id can be appended for each query.
        pageCoordinateSQL.append(pagecoordinate_initialVersionId + " = ");


        // The outer loop repeats until the duplicate query returns no rows. After each pass the
        // renumbered initial versions no longer form duplicate groups, so a pass that finds
        // nothing ends the method. If an update has no effect, a group keeps qualifying and the
        // loop never ends.
        int totalDuplicatedInitialVersions;
        do
        {
            totalDuplicatedInitialVersions = 0;
            ResultSetQueryResultIterator queryResults = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), pinNumberDuplicatesSQL.
                                                                                                       toString());
            // The duplicate query groups by initial version and pin number, so an initial version
            // with several duplicated pins appears once per duplicated pin. Each of those rows
            // renumbers the whole version again from 1 and adds one to the counter.
            for (Object[] result = queryResults.read(); result != null; result = queryResults.read())
            {
                int initialVersionId = ((Number) result[0]).intValue();
                ResultSetQueryResultIterator queryPageCoordinateResults = DatabaseHelper.
                        executeQuery(connection, dialect.getMaximumLimit(), pageCoordinateSQL.toString() + initialVersionId);
                // Pins are renumbered 1, 2, 3 ... in the order the ids come back. No ORDER BY is
                // given, so that order is up to the database. Every row of the version is
                // renumbered, including rows whose pin number was null or already unique.
                int pinNumber = 1;
                for (Object[] pageCoordinateResult = queryPageCoordinateResults.read(); pageCoordinateResult != null; pageCoordinateResult = queryPageCoordinateResults.read())
                {
                    int pagecoordinateId = ((Number) pageCoordinateResult[0]).intValue();
                    // update pagecoordinate set pinNumber = pinNumber where id = pagecoordinateId
                    StringBuilder pinNumberUpdateSQL = new StringBuilder(BIG_BUFFER_LENGTH);
                    pinNumberUpdateSQL.append(" UPDATE ");
                    pinNumberUpdateSQL.append(pagecoordinateTableName);
                    pinNumberUpdateSQL.append(" SET ");
                    pinNumberUpdateSQL.append(pagecoordinate_pinnumber + " = " + (pinNumber++));
                    pinNumberUpdateSQL.append(" WHERE ");
                    pinNumberUpdateSQL.append(pagecoordinate_id + " = " + pagecoordinateId);
                    DatabaseHelper.executeQueryIgnoreResult(connection, pinNumberUpdateSQL.toString());
                }
                queryPageCoordinateResults.close();
                totalDuplicatedInitialVersions++;
            }
            queryResults.close();
        }
        while (totalDuplicatedInitialVersions != 0);
    }
    
    /**
     * Adds the pin number column when it is missing. The validator range 0 to Integer.MAX_VALUE
     * applies, the third validator argument is true, and the default is 0. Any failure is logged
     * and rethrown as a CollaboratorDatabaseException.
     */
    @Override
    public void upgradeDatabaseVersion824ToVersion825()
    {
        try
        {
            String pagecoordinate = "pagecoordinate";
            String pinNumber = "pinNumber";
            IDatabaseDialect dialect = connection.getDialect();
            String pageCooridateTableName = dialect.getNormalizedTableName(pagecoordinate);
            // The column name is passed through the table-name-for-fields normalizer rather than
            // getNormalizedFieldName.
            String pinNumberColumn = dialect.getNormalizedTableNameForFields(pinNumber);
            DatabaseHelper.addColumnIfNotAlreadyExists(connection, pageCooridateTableName, pinNumberColumn, Integer.class, new DataValidator(0, Integer.MAX_VALUE, true), 0);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }
    
    /**
     * Adds initialVersionId with a default of 0 before populating pin numbers. Rows that keep 0
     * are excluded later by the "> 0" filter in the duplicate check.
     */
    @Override
    public void upgradeDatabaseVersion825ToVersion826()
    {
        DatabaseHelper.addColumnIfNotAlreadyExists(connection, "pageCoordinate", "initialVersionId", Integer.class, new DataValidator(0, Integer.MAX_VALUE), 0);
        addPinNumberToPageCoordinate(true);
    }

    @Override
    public void upgradeDatabaseVersion826ToVersion827()
    {
        try
        {
            // The data class name is formed by appending "Data" to the LicenseCountReached class
            // name, and the number 825 is passed as given.
            engine.getImplData().createDataClass(LicenseCountReached.class.getName() + "Data", 825);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion827ToVersion828()
    {
        try
        {
            IDatabaseDialect dialect = connection.getDialect();
            StringBuilder sql = new StringBuilder(500);
            String mddTable = dialect.getNormalizedTableName("metadatadescription");
            String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
            String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
            String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
            String mddFieldDescription = dialect.getNormalizedFieldName(mddTableForFields, "description");
            String mddFieldSeq = dialect.getNormalizedFieldName(mddTableForFields, "seq");
            String mddFieldType = dialect.getNormalizedFieldName(mddTableForFields, "type");
            String mddFieldMin = dialect.getNormalizedFieldName(mddTableForFields, "min");
            String mddFieldMax = dialect.getNormalizedFieldName(mddTableForFields, "max");
            String mddFieldValidator = dialect.getNormalizedFieldName(mddTableForFields, "validator");
            String mddTargetTypeField = dialect.getNormalizedFieldName(mddTableForFields, "targettype");
            String mddFieldPeruser = dialect.getNormalizedFieldName(mddTableForFields, "peruser");
            String mddFieldCategory = dialect.getNormalizedFieldName(mddTableForFields, "category");
            // Inserts the metadata description first, so its generated id can be used as the
            // fieldId of the string value inserted below.
            int id = connection.executeInsertStatement(mddTable, mddFieldId, "INSERT INTO " + mddTable + " (" + mddFieldTitle + ',' + mddFieldDescription + ','
                    + mddFieldSeq + ',' + mddFieldType + ',' + mddFieldMin + ',' + mddFieldMax + ',' + mddFieldValidator
                    + ',' + mddTargetTypeField + ',' + mddFieldPeruser + ',' + mddFieldCategory + ')' + " VALUES (" + dialect.getStringConstant("newsticker-rss-url") + ','
                    + dialect.getStringConstant("Dashboard news ticker RSS URL") + ',' + "0" + ',' + dialect.getStringConstant('S') + ',' + "0"
                    + ',' + "4000" + ',' + dialect.getStringConstant("")
                    + ',' + dialect.getStringConstant("") + ',' + dialect.getStringConstant("N") + ',' + dialect.getStringConstant("System") + ')', false);

            String tableMDV = dialect.getNormalizedTableName("metadatavaluestring");
            String tableMDVForFields = dialect.getNormalizedTableNameForFields("metadatavaluestring");
            String fieldMDVFieldId = dialect.getNormalizedFieldName(tableMDVForFields, "fieldId");
            String fieldMDVValue = dialect.getNormalizedFieldName(tableMDVForFields, "value");
            String fieldMDVTargetId = dialect.getNormalizedFieldName(tableMDVForFields, "targetid");
            String fieldMDVUserId = dialect.getNormalizedFieldName(tableMDVForFields, "userid");
            // Stores the default value with target id 0 and user id 0.
            sql.append("INSERT INTO ").append(tableMDV).append(" (").append(Joiner.on(',').
                       join(new String[] { fieldMDVFieldId, fieldMDVValue, fieldMDVTargetId, fieldMDVUserId })).append(") ").
                append(" VALUES (").append(Joiner.on(',').join(new String[] { dialect.getIntegerConstant(id),
                                                                              dialect.getStringConstant("http://newsfeed.example/news/rss.php"),
                                                                              dialect.getIntegerConstant(0), dialect.getIntegerConstant(0) }))
                                  .append(")");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql.toString());
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    /**
     * Runs the pin duplicate cleanup as its own upgrade step. Failures are logged and rethrown.
     */
    @Override
    public void upgradeDatabaseVersion828ToVersion829() {
        try
        {
            checkAndResolvePinNumberDuplicates();
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion829ToVersion830()
    {
        try {
            IDatabaseDialect dialect = getDatabaseDialect();

            String reviewTable = dialect.getNormalizedTableName("Review");
            String reviewIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("Review"), "id");
            String conversationReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("Conversation"), "reviewId");
            String conversationTable = dialect.getNormalizedTableName("Conversation");
            String userVersionActionTable = dialect.getNormalizedTableName("UserVersionAction");
            String userVersionActionReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("UserVersionAction"), "reviewId");
            String reviewEventTable = dialect.getNormalizedTableName("ReviewEvent");
            String reviewEventReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("ReviewEvent"), "reviewId");
            String jiraAssignmentTable = dialect.getNormalizedTableName("JiraAssignment");
            String jiraAssignmentReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("JiraAssignment"), "reviewId");

            String githubReviewRelationTable = dialect.getNormalizedTableName("GithubReviewRelation");
            String githubReviewRelationReviewCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("GithubReviewRelation"), "reviewId");

            String sqlConversation =
                    "SELECT DISTINCT " + conversationReviewCol +
                            " FROM " + conversationTable +
                            " LEFT OUTER JOIN " + reviewTable + " ON (" + conversationReviewCol + " = " + reviewIdCol + " ) " +
                            "WHERE " + reviewIdCol + " IS NULL ";

            String sqlUserVersionAction =
                    "SELECT DISTINCT " + userVersionActionReviewCol +
                            " FROM " + userVersionActionTable +
                            " LEFT OUTER JOIN " + reviewTable + " ON (" + userVersionActionReviewCol + " = " + reviewIdCol + " ) "+
                            "WHERE " + reviewIdCol + " IS NULL ";

            String sqlReviewEvent =
                    "SELECT DISTINCT " + reviewEventReviewCol +
                            " FROM " + reviewEventTable +
                            " LEFT OUTER JOIN " + reviewTable + " ON (" + reviewEventReviewCol + " = " + reviewIdCol + " ) "+
                            "WHERE " + reviewIdCol + " IS NULL ";

            String sqlJiraAssignment =
                    "SELECT DISTINCT " + jiraAssignmentReviewCol +
                    " FROM " + jiraAssignmentTable +
                    " LEFT OUTER JOIN " + reviewTable + " ON (" + jiraAssignmentReviewCol + " = " + reviewIdCol + " ) "+
                    "WHERE " + reviewIdCol + " IS NULL ";

            String sqlGithubReviewRelation =
                    "SELECT DISTINCT " + githubReviewRelationReviewCol +
                            " FROM " + githubReviewRelationTable +
                            " LEFT OUTER JOIN " + reviewTable + " ON (" + githubReviewRelationReviewCol + " = " + reviewIdCol + " ) "+
                            "WHERE " + reviewIdCol + " IS NULL ";

            // Each loop selects ids of rows whose review no longer exists, deletes them, and
            // queries again until none are left. The result set is re-read after every delete
            // because the query may be capped at the dialect's maximum limit. The tables are
            // cleaned in the order shown.
            while (true) {
                try (ResultSetQueryResultIterator conversationResultIds = DatabaseHelper.executeQuery(connection,
                        dialect.getMaximumLimit(),
                        sqlConversation)) {
                    List<Integer> conversationReviewIds = new ArrayList<Integer>();

                    for (Object[] result = conversationResultIds.read(); result != null; result = conversationResultIds.read()) {
                        conversationReviewIds.add(((Number) result[0]).intValue());
                    }
                    // An empty result ends the loop. A delete that removes nothing would make it
                    // repeat forever.
                    if (conversationReviewIds.isEmpty()) {
                        break;
                    }
                    DatabaseHelper.updateOrDeleteRowsByIds(connection,
                            "DELETE FROM " + conversationTable +
                            " WHERE " + conversationReviewCol + " IN ( " + "{0}" + " )", conversationReviewIds);
                }
            }

            while (true) {
                try (ResultSetQueryResultIterator userVersionActionResultIds = DatabaseHelper.executeQuery(connection,
                        dialect.getMaximumLimit(),
                        sqlUserVersionAction)) {
                    List<Integer> userVersionActionReviewIds = new ArrayList<Integer>();

                    for (Object[] result = userVersionActionResultIds.read(); result != null; result = userVersionActionResultIds.read()) {
                        userVersionActionReviewIds.add(((Number) result[0]).intValue());
                    }
                    if (userVersionActionReviewIds.isEmpty()) {
                        break;
                    }
                    DatabaseHelper.updateOrDeleteRowsByIds(connection,
                            "DELETE FROM " + userVersionActionTable +
                            " WHERE " + userVersionActionReviewCol + " IN ( " + "{0}" + " )", userVersionActionReviewIds);
                }
            }

            while (true) {
                try (ResultSetQueryResultIterator reviewEventResultIds = DatabaseHelper.executeQuery(connection,
                        dialect.getMaximumLimit(),
                        sqlReviewEvent)) {
                    List<Integer> reviewEventReviewIds = new ArrayList<Integer>();

                    for (Object[] result = reviewEventResultIds.read(); result != null; result = reviewEventResultIds.read()) {
                        reviewEventReviewIds.add(((Number) result[0]).intValue());
                    }
                    if (reviewEventReviewIds.isEmpty()) {
                        break;
                    }
                    DatabaseHelper.updateOrDeleteRowsByIds(connection,
                            "DELETE FROM " + reviewEventTable +
                            " WHERE " + reviewEventReviewCol + " IN ( " + "{0}" + " )", reviewEventReviewIds);
                }

            }

            while (true) {
                try (ResultSetQueryResultIterator jiraAssignmentResultIds = DatabaseHelper.executeQuery(connection,
                        dialect.getMaximumLimit(),
                        sqlJiraAssignment)) {
                    List<Integer> jiraAssignmentReviewIds = new ArrayList<Integer>();

                    for (Object[] result = jiraAssignmentResultIds.read(); result != null; result = jiraAssignmentResultIds.read()) {
                        jiraAssignmentReviewIds.add(((Number) result[0]).intValue());
                    }
                    if (jiraAssignmentReviewIds.isEmpty()) {
                        break;
                    }
                    DatabaseHelper.updateOrDeleteRowsByIds(connection,
                            "DELETE FROM " + jiraAssignmentTable +
                            " WHERE " + jiraAssignmentReviewCol + " IN ( " + "{0}" + " )", jiraAssignmentReviewIds);
                }
            }

            try {
                while (true) {
                    try (ResultSetQueryResultIterator githubReviewRelationResultIds = DatabaseHelper.executeQuery(connection,
                            dialect.getMaximumLimit(),
                            sqlGithubReviewRelation)) {
                        List<Integer> githubReviewRelationReviewIds = new ArrayList<Integer>();

                        for (Object[] result = githubReviewRelationResultIds.read(); result != null; result = githubReviewRelationResultIds.read()) {
                            githubReviewRelationReviewIds.add(((Number) result[0]).intValue());
                        }
                        if (githubReviewRelationReviewIds.isEmpty()) {
                            break;
                        }
                        DatabaseHelper.updateOrDeleteRowsByIds(connection,
                                "DELETE FROM " + githubReviewRelationTable +
                                " WHERE " + githubReviewRelationReviewCol + " IN ( " + "{0}" + " )", githubReviewRelationReviewIds);
                    }
                }
            } catch (CollaboratorDatabaseException e)
            {
                // A CollaboratorDatabaseException from this loop is taken to mean the table is
                // absent. The cleanup of the earlier tables has already run and stays in effect.
                // Other exception types go on to the outer handler.
                log.info("GithubReviewRelation table was not found: It means that it is already exist as RemoteSystemReviewRelation, it is empty and don`t need to be cleaned");
            }
        } catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }

    @Override
    public void upgradeDatabaseVersion830ToVersion831()
    {

    }

    /**
     * Only GITHUB and BITBUCKET rows with a non-empty config are rewritten. Configs that contain
     * no autoMerge key are written back unchanged.
     */
    @Override
    public void upgradeDatabaseVersion831ToVersion832()
    {
        IDatabaseDialect dialect = getDatabaseDialect();

        String remoteSystemTable = dialect.getNormalizedTableName("RemoteSystem");
        String remoteSystemIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("RemoteSystem"), "id");
        String remoteSystemConfigCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("RemoteSystem"), "config");
        String remoteSystemTokenCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("RemoteSystem"), "token");

        String sqlRemoteSystem =
                "SELECT DISTINCT " + remoteSystemIdCol + ", " + remoteSystemConfigCol +
                        " FROM " + remoteSystemTable + " WHERE " + remoteSystemTokenCol + " IN ('GITHUB', 'BITBUCKET') ";

        ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery(connection,
                dialect.getMaximumLimit(),
                sqlRemoteSystem);
        for (Object[] remoteSystem = remoteSystems.read(); remoteSystem != null; remoteSystem = remoteSystems.read()) {
            int id = ((Number) remoteSystem[0]).intValue();
            String oldConfig = (String) remoteSystem[1];

            if (StringUtils.isEmpty(oldConfig)){
                continue;
            }

            // The pattern is greedy and needs no DOTALL, so on a single-line config it removes
            // everything from the first ,"autoMerge" up to the last closing brace and puts one
            // brace back. For example {"a":1,"autoMerge":true,"b":{"c":2}} becomes {"a":1}. Any
            // keys after autoMerge are dropped along with it.
            String config = oldConfig.replaceAll(",\"autoMerge\".*}", "}");

            // quotes are doubled to keep the SQL string literal intact
            DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + remoteSystemTable + " SET " + remoteSystemConfigCol
                    + " = '" + config.replace("'", "''") + "' WHERE " + remoteSystemIdCol + " = " + id);
        }
        // The iterator is closed only when the loop finishes. An exception from an update leaves
        // it open.
        remoteSystems.close();
    }

    @Override
    public void upgradeDatabaseVersion832ToVersion833() {
        IDatabaseDialect dialect = getDatabaseDialect();
        String remoteSystemTableName = "RemoteSystem";
        String normalizedRemoteSystemTableName = dialect.getNormalizedTableName(remoteSystemTableName);
        String remoteSystemTableNameForFields = dialect.getNormalizedTableNameForFields(remoteSystemTableName);
        String remoteSystemIdCol = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "id");
        String remoteSystemConfigCol = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "config");
        String remoteSystemTokenCol = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, "token");

        String repoFieldName = "repo";
        String normalizedRepoFieldName = dialect.getNormalizedFieldName(remoteSystemTableNameForFields, repoFieldName);
        // The column is added only when it is missing, so running this step again does not try to
        // add it twice.
        if (!DatabaseHelper.containsColumn(connection, remoteSystemTableName, repoFieldName)) {
            String[] sql = dialect.getSqlAddColumn(remoteSystemTableName, repoFieldName, String.class, null, "");
            DatabaseHelper.executeQueryIgnoreResult(connection, sql);
        }

        String sqlRemoteSystem =
                "SELECT DISTINCT " + remoteSystemIdCol + ", " + remoteSystemConfigCol + ", " + remoteSystemTokenCol +
                        " FROM " + normalizedRemoteSystemTableName;

        ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery(connection,
                dialect.getMaximumLimit(),
                sqlRemoteSystem);
        Pattern repoUriPattern = Pattern.compile("\\{\"repoURI\":\"(.*?)\"" );
        Pattern jiraUrlPattern = Pattern.compile("\\{\"url\":\"(.*?)\"" );

        for (Object[] remoteSystem = remoteSystems.read(); remoteSystem != null; remoteSystem = remoteSystems.read()) {
            int id = ((Number) remoteSystem[0]).intValue();
            String config = (String) remoteSystem[1];
            String token = (String) remoteSystem[2];

            if (StringUtils.isEmpty(config)){
                continue;
            }

            Matcher matcher = null;
            // A null token throws NullPointerException here. Tokens other than GITHUB, BITBUCKET
            // and JIRA leave the matcher null and the row is not updated.
            if (token.equals(RemoteSystemToken.GITHUB.name()) || token.equals(RemoteSystemToken.BITBUCKET.name())){
                matcher = repoUriPattern.matcher(config);
            }else if (token.equals(RemoteSystemToken.JIRA.name())){
                matcher = jiraUrlPattern.matcher(config);
            }
            if (matcher != null){

                String repoUri = "";
                // Every match is visited, so the last {"repoURI":"..." or {"url":"..." in the
                // config wins. The group is lazy, so it stops at the first following quote. If
                // nothing matches, repoUri stays empty and the repo column is still updated to an
                // empty string.
                while (matcher.find()) {
                    repoUri = matcher.group(1);
                }
                repoUri = repoUri.replace(".git", "");

                // quotes are doubled to keep the SQL string literal intact
                DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + normalizedRemoteSystemTableName + " SET " + normalizedRepoFieldName
                        + " = '" + repoUri.replace("'", "''") + "' WHERE " + remoteSystemIdCol + " = " + id);
            }
        }
        // The iterator is closed only on normal completion.
        remoteSystems.close();
    }

	@Override
	public void upgradeDatabaseVersion833ToVersion834() {
		// Creates the template table at version 834 before the group and user columns that refer
		// to templates are added.
		DatabaseHelper.createNewTable(connection, engine.getImplData(), GroupTemplates.class, true, 834);

		// A default template id of 0 is the default for every existing group.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"GroupDescription",
			"defaultTemplateId",
			Integer.class,
			new DataValidator(0, Integer.MAX_VALUE, true),
			0);
		// Existing groups default to 'Y', so they keep access to all templates; the
		// single-character validators hold these flags to one character.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"GroupDescription",
			"allTemplates",
			Character.class,
			new DataValidator(1, 1),
			'Y');
		// Every new user permission defaults to 'N', so existing users gain no new rights from the
		// upgrade.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"createChildGroups",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editTemplates",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editCustomFields",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editChecklists",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editRoles",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editAutomaticLinks",
			Character.class,
			new DataValidator(1, 1),
			'N');
	}

	@Override
	public void upgradeDatabaseVersion834ToVersion835() {
		// The validator is marked as dating from version 834 for this new column.
		DataValidator validator = new DataValidator(0, Integer.MAX_VALUE).setSince(834);
		DatabaseHelper.addColumnIfNotAlreadyExists(connection, "conversation", "lastModifiedDate", Date.class, validator,
			Engine.MIN_DATABASE_DATE);

		// Runs right after the column is added, so existing conversations get a value instead of
		// keeping the minimum date default.
		updateConvLastModifiedDate(true);
	}

	@Override
	public void upgradeDatabaseVersion835ToVersion836() {
		// Rebuilds the review relation table into the version 836 schema, whichever of the earlier
		// table and column layouts the database holds. Table and column names pass through the
		// dialect because their case and quoting vary by database.
		try {
			// Get table and field names
			IDatabaseDialect dialect = getDatabaseDialect();
			// old table 'githubreviewrelation'
			String githubReviewRelationNorm = dialect.getNormalizedTableName("githubreviewrelation");
			String githubReviewRelationNormForFields = dialect.getNormalizedTableNameForFields(
				"githubreviewrelation");
			String githubReviewRelationNormPullRqNumber = dialect.getNormalizedFieldName(
				githubReviewRelationNormForFields, "pullrqnumber");
			String githubReviewRelationNormReviewId = dialect.getNormalizedFieldName(githubReviewRelationNormForFields,
				"reviewid");
			String githubReviewRelationNormRef = dialect.getNormalizedFieldName(githubReviewRelationNormForFields, "ref");
			String githubReviewRelationNormRemoteSystemId = dialect.getNormalizedFieldName(
				githubReviewRelationNormForFields, "remotesystemid");
			// new table 'remotesystemreviewrelation'
			String remoteSystemReviewRelationNorm = dialect.getNormalizedTableName("remotesystemreviewrelation");
			String remoteSystemReviewRelationNormForFields = dialect.getNormalizedTableNameForFields(
				"remotesystemreviewrelation");
			String remoteSystemReviewRelationNormReviewId = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "reviewid");
			String remoteSystemReviewRelationNormRef = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "ref");
			String remoteSystemReviewRelationNormRemoteSystemId = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "remotesystemid");
			String remoteSystemReviewRelationNormTitle = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "title");
			String remoteSystemReviewRelationNormStatus = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "status");
			String remoteSystemReviewRelationNormLastStatusCheck = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "lastStatusCheck");
			String remoteSystemReviewRelationNormRemoteId = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "remoteid");
			String remoteSystemReviewRelationNormPullRqNumber = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "pullrqnumber");

			// Try to find most recent schema first
			if (connection.tableExists("remotesystemreviewrelation")) {
				// The probe selects every column of the newest schema, so a table missing any of
				// them makes the query throw and falls through to the rebuild below; a successful
				// probe leaves the table untouched.
				String checkSchema = "SELECT " + remoteSystemReviewRelationNormRemoteId
					+ ", " + remoteSystemReviewRelationNormReviewId
					+ ", " + remoteSystemReviewRelationNormRef
					+ ", " + remoteSystemReviewRelationNormRemoteSystemId
					+ ", " + remoteSystemReviewRelationNormTitle
					+ ", " + remoteSystemReviewRelationNormStatus
					+ ", " + remoteSystemReviewRelationNormLastStatusCheck
					+ " FROM " + remoteSystemReviewRelationNorm;
				try {
					DatabaseHelper.executeQuery(connection, 1, checkSchema);
					// Query executed successfully. 'remotesystemreviewrelation' has most recent schema - nothing to do
					return;
				} catch (Exception e) {
					log.info("Table 'remotesystemreviewrelation' has wrong schema - proceed further");
				}
			}

			// Rename 'remotesystemreviewrelation' table to 'githubreviewrelation'
			try {
				// Renaming first frees the name 'remotesystemreviewrelation' for the freshly
				// created table, so the old rows are always read from 'githubreviewrelation',
				// whichever name they started under.
				DatabaseHelper.executeQueryIgnoreResult(connection,
					dialect.getSqlRenameTable("remotesystemreviewrelation", "githubreviewrelation"));
			} catch (CollaboratorDatabaseException e) {
				// Table 'remotesystemreviewrelation' does not exist - proceed further
				log.info("Have not found 'remotesystemreviewrelation' - table most likely is 'githubreviewrelation'");
			}

			// now 'remotesystemreviewrelation' contains most recent schema
			engine.getImplData().createDataClass(RemoteSystemReviewRelation.class.getName() + "Data", 836);
			// Set by whichever copy attempt succeeds, so later attempts run only when every
			// earlier one threw.
			boolean transfered = false;

			// 1. Try to copy all columns from 'githubreviewrelation' with dummy title, status and last status check
			try {
				// This attempt fits a source table whose columns already use the newer layout,
				// with the request number held in 'pullrqnumber' and copied into the 'remoteid'
				// column. Title and status get empty strings and the last status check gets the
				// minimum database date, so every copied row fills each column of the new schema.
				DatabaseHelper.executeQueryIgnoreResult(connection,
					"INSERT INTO " + remoteSystemReviewRelationNorm
					+ "( " + remoteSystemReviewRelationNormRemoteId
					+ ", " + remoteSystemReviewRelationNormReviewId
					+ ", " + remoteSystemReviewRelationNormRef
					+ ", " + remoteSystemReviewRelationNormRemoteSystemId
					+ ", " + remoteSystemReviewRelationNormTitle
					+ ", " + remoteSystemReviewRelationNormStatus
					+ ", " + remoteSystemReviewRelationNormLastStatusCheck
					+ ") SELECT " + githubReviewRelationNormPullRqNumber
					+ ", " + githubReviewRelationNormReviewId
					+ ", " + githubReviewRelationNormRef
					+ ", " + githubReviewRelationNormRemoteSystemId
					+ ", ''"  // empty string for title
					+ ", ''"  // empty string for status column
					+ ", " + dialect.getDateConstant(Engine.MIN_DATABASE_DATE) // min database date
					+ " FROM " + githubReviewRelationNorm
					+ " WHERE " + githubReviewRelationNormRemoteSystemId + " IS NOT NULL"
				);
				transfered = true;
			} catch (CollaboratorDatabaseException e) {
				// Proceed further
				log.info(
					"Have not found 'remotesystemreviewrelation_remoteid' - most likely processing update to pre 11.1 version");
			}
			// 2. Transfer all 'githubreviewrelation' columns except title and status
			if (!transfered) {
				try {
					// This attempt fits an older source table, where the copy maps onto the new
					// table's 'pullrqnumber' column and leaves title, status and last status check
					// to their defaults.
					DatabaseHelper.executeQueryIgnoreResult(connection,
						"INSERT INTO " + remoteSystemReviewRelationNorm
						+ "( " + remoteSystemReviewRelationNormPullRqNumber
						+ ", " + remoteSystemReviewRelationNormReviewId
						+ ", " + remoteSystemReviewRelationNormRef
						+ ", " + remoteSystemReviewRelationNormRemoteSystemId
						+ ") SELECT " + githubReviewRelationNormPullRqNumber
						+ ", " + githubReviewRelationNormReviewId
						+ ", " + githubReviewRelationNormRef
						+ ", " + githubReviewRelationNormRemoteSystemId
						+ " FROM " + githubReviewRelationNorm
						+ " WHERE " + githubReviewRelationNormRemoteSystemId + " IS NOT NULL"
					);
					transfered = true;
				} catch (CollaboratorDatabaseException e) {
					// Proceed further
					log.info(
						"Have not found 'githubreviewrelation_remotesystemid' - columns most likely are 'remotesystemreviewrelation_...'");
				}
			}
			// 3. Transfer all columns except status and title, using the new column names
			if (!transfered) {
				// No try here: if this last column layout also fails, the exception reaches the
				// outer catch and aborts the upgrade before the old table is dropped.
				DatabaseHelper.executeQueryIgnoreResult(connection,
					"INSERT INTO " + remoteSystemReviewRelationNorm
					+ "( " + remoteSystemReviewRelationNormPullRqNumber
					+ ", " + remoteSystemReviewRelationNormReviewId
					+ ", " + remoteSystemReviewRelationNormRef
					+ ", " + remoteSystemReviewRelationNormRemoteSystemId
					+ ") SELECT " + remoteSystemReviewRelationNormPullRqNumber
					+ ", " + remoteSystemReviewRelationNormReviewId
					+ ", " + remoteSystemReviewRelationNormRef
					+ ", " + remoteSystemReviewRelationNormRemoteSystemId
					+ " FROM " + githubReviewRelationNorm
					+ " WHERE " + remoteSystemReviewRelationNormRemoteSystemId + " IS NOT NULL"
				);
			}
			// drop old table
			dialect.deleteTable(connection, githubReviewRelationNorm, false);
		} catch (Exception e) {
			// Every failure in this step is logged as fatal and rethrown wrapped, so the caller
			// sees a single exception type for the whole upgrade.
			log.fatal(e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion836ToVersion837() {
		try {
			IDatabaseDialect dialect = connection.getDialect();

			// One buffer is reused for every value insert; it is emptied after each statement so
			// the next insert does not append to the previous SQL.
			StringBuilder sql = new StringBuilder(1000);
			Map<String, Integer> intFieldMap = new HashMap<String, Integer>();
			// Integer-typed savings report parameters, mapped to their starting values; each
			// becomes a system metadata field with one value row.
			intFieldMap.put("savings-report-people-per-review", 2);
			intFieldMap.put("savings-report-defects-found-per-review", 5);
			intFieldMap.put("savings-report-reviews-per-month", 40);
			intFieldMap.put("savings-report-defect-discovery-rate-increase", 30);

			// Despite the map's name these values are doubles. Each is stored as text in the
			// string value table, e.g. 0.75 is written as '0.75' and 50.0 as '50.0'.
			Map<String, Double> stringFieldMap = new HashMap<String, Double>();
			stringFieldMap.put("savings-report-hours-spent-per-review-per-person", 0.75);
			stringFieldMap.put("savings-report-hourly-labor-cost", 50.0);
			stringFieldMap.put("savings-report-dev-defect-cost", 25.0);
			stringFieldMap.put("savings-report-qa-defect-cost", 200.0);
			stringFieldMap.put("savings-report-customer-defect-cost", 3200.0);

			String mddTable = dialect.getNormalizedTableName("metadatadescription");
			String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
			String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
			String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
			String mddFieldDescription = dialect.getNormalizedFieldName(mddTableForFields, "description");
			String mddFieldSeq = dialect.getNormalizedFieldName(mddTableForFields, "seq");
			String mddFieldType = dialect.getNormalizedFieldName(mddTableForFields, "type");
			String mddFieldMin = dialect.getNormalizedFieldName(mddTableForFields, "min");
			String mddFieldMax = dialect.getNormalizedFieldName(mddTableForFields, "max");
			String mddFieldValidator = dialect.getNormalizedFieldName(mddTableForFields, "validator");
			String mddTargetTypeField = dialect.getNormalizedFieldName(mddTableForFields, "targettype");
			String mddFieldPeruser = dialect.getNormalizedFieldName(mddTableForFields, "peruser");
			String mddFieldCategory = dialect.getNormalizedFieldName(mddTableForFields, "category");

			// The generated id of the new description row is needed as the fieldId of its value
			// row, so the description must be inserted before its value.
			for (Map.Entry<String, Integer> intFieldEntry : intFieldMap.entrySet()) {
				// Adding a field for meta data as a "system" field
				int id = connection.executeInsertStatement(mddTable, mddFieldId,
					new StringBuilder()
						.append("INSERT INTO ").append(mddTable)
						.append(" (").append(mddFieldTitle).append(',').append(mddFieldDescription)
						.append(',').append(mddFieldSeq).append(',').append(mddFieldType)
						.append(',').append(mddFieldMin).append(',').append(mddFieldMax)
						.append(',').append(mddFieldValidator).append(',').append(mddTargetTypeField)
						.append(',').append(mddFieldPeruser).append(',').append(mddFieldCategory)
						.append(')')
						.append(" VALUES (")
						.append(dialect.getStringConstant(intFieldEntry.getKey())).append(',')
						.append(dialect.getStringConstant("Savings Report Parameter, Integer-typed"))
						.append(',').append("0").append(',')
						.append(dialect.getStringConstant('I')).append(',')
						.append("0").append(',')
						.append(MetaDataDescription.Type.INTEGER.getLargestMaximum())
						.append(',').append(dialect.getStringConstant("")).append(',')
						.append(dialect.getStringConstant("")).append(',')
						.append(dialect.getStringConstant("N")).append(',')
						.append(dialect.getStringConstant("System"))
						.append(')')
						.toString(), false);

				// Setting the values for each meta data field
				String tableMDV = dialect.getNormalizedTableName("metadatavalueinteger");
				String tableMDVForFields = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
				String fieldMDVFieldId = dialect.getNormalizedFieldName(tableMDVForFields, "fieldId");
				String fieldMDVValue = dialect.getNormalizedFieldName(tableMDVForFields, "value");
				String fieldMDVTargetId = dialect.getNormalizedFieldName(tableMDVForFields, "targetid");
				String fieldMDVUserId = dialect.getNormalizedFieldName(tableMDVForFields, "userid");
				// Target id 0 and user id 0 attach the value to no particular object or user.
				sql.append("INSERT INTO ").append(tableMDV)
					.append(" (")
					.append(Joiner.on(',').join(fieldMDVFieldId, fieldMDVValue, fieldMDVTargetId, fieldMDVUserId))
					.append(") ")
					.append(" VALUES (")
					.append(Joiner.on(',').join(
						dialect.getIntegerConstant(id),
						dialect.getIntegerConstant(intFieldEntry.getValue()),
						dialect.getIntegerConstant(0),
						dialect.getIntegerConstant(0)
					))
					.append(")");
				// Each parameter's value is written right after its description, so a failure
				// part-way stops with only the earlier parameters complete.
				DatabaseHelper.executeQueryIgnoreResult(connection, sql.toString());
				sql.delete(0, sql.length());
			}

			for (Map.Entry<String, Double> stringFieldEntry : stringFieldMap.entrySet()) {
				String field = stringFieldEntry.getKey();
				Double fieldValue = stringFieldEntry.getValue();

				// Adding a field for meta data as a "system" field
				int id = connection.executeInsertStatement(mddTable, mddFieldId,
					new StringBuilder()
						.append("INSERT INTO ").append(mddTable)
						.append(" (").append(mddFieldTitle).append(',').append(mddFieldDescription)
						.append(',').append(mddFieldSeq).append(',').append(mddFieldType)
						.append(',').append(mddFieldMin).append(',').append(mddFieldMax)
						.append(',').append(mddFieldValidator).append(',').append(mddTargetTypeField)
						.append(',').append(mddFieldPeruser).append(',').append(mddFieldCategory)
						.append(')')
						.append(" VALUES (")
						.append(dialect.getStringConstant(field)).append(',')
						.append(dialect.getStringConstant("Savings Report Parameter, Double-typed"))
						.append(',').append("0").append(',')
						.append(dialect.getStringConstant('S')).append(',')
						.append("0").append(',')
						.append("255")
						.append(',').append(dialect.getStringConstant("")).append(',')
						.append(dialect.getStringConstant("")).append(',')
						.append(dialect.getStringConstant("N")).append(',')
						.append(dialect.getStringConstant("System"))
						.append(')')
						.toString(), false);

				// Setting the values for each meta data field
				String tableMDV = dialect.getNormalizedTableName("metadatavaluestring");
				String tableMDVForFields = dialect.getNormalizedTableNameForFields("metadatavaluestring");
				String fieldMDVFieldId = dialect.getNormalizedFieldName(tableMDVForFields, "fieldId");
				String fieldMDVValue = dialect.getNormalizedFieldName(tableMDVForFields, "value");
				String fieldMDVTargetId = dialect.getNormalizedFieldName(tableMDVForFields, "targetid");
				String fieldMDVUserId = dialect.getNormalizedFieldName(tableMDVForFields, "userid");
				sql.append("INSERT INTO ").append(tableMDV)
					.append(" (")
					.append(Joiner.on(',').join(fieldMDVFieldId, fieldMDVValue, fieldMDVTargetId, fieldMDVUserId))
					.append(") ")
					.append(" VALUES (")
					.append(Joiner.on(',').join(
						dialect.getIntegerConstant(id),
						dialect.getStringConstant(Double.toString(fieldValue)),
						dialect.getIntegerConstant(0),
						dialect.getIntegerConstant(0)
					))
					.append(")");
				DatabaseHelper.executeQueryIgnoreResult(connection, sql.toString());
				sql.delete(0, sql.length());
			}
		} catch (Exception e) {
			log.fatal(e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion837ToVersion838() {
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"notification",
			"calendar",
			Character.class,
			new DataValidator(1, 1),
			'N');
		// This column's validator is marked as dating from version 840, and existing rows get an
		// empty list.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"notification",
			"cclist",
			String.class,
			new DataValidator(0, 255).setSince(840),
			"");
	}

	@Override
	public void upgradeDatabaseVersion838ToVersion839() {
		//select to migrate only github systems
		IDatabaseDialect dialect = getDatabaseDialect();
		String remoteSystemTable = dialect.getNormalizedTableName("RemoteSystem");
		String remoteSystemIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("RemoteSystem"),
			"id");
		String remoteSystemConfigCol = dialect.getNormalizedFieldName(
			dialect.getNormalizedTableNameForFields("RemoteSystem"), "config");
		String remoteSystemTokenCol = dialect.getNormalizedFieldName(
			dialect.getNormalizedTableNameForFields("RemoteSystem"), "token");
		// Only rows whose token is 'GITHUB' are migrated; other remote systems keep their config
		// as is.
		String sqlRemoteSystem = "SELECT DISTINCT " + remoteSystemIdCol + ", " + remoteSystemConfigCol
			+ " FROM " + remoteSystemTable
			+ " WHERE " + remoteSystemTokenCol + " = 'GITHUB'";

		ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery(connection,
			dialect.getMaximumLimit(), sqlRemoteSystem);

		//update them one by one
		Object[] remoteSystem = remoteSystems.read();
		while (remoteSystem != null) {
			int id = ((Number) remoteSystem[0]).intValue();
			String config = (String) remoteSystem[1];

			if (StringUtils.isEmpty(config)) {
				break;
			}

			// add autoMerge & autoClose if config lacks them
			if (!config.contains("autoMerge")) {
				// Assumes the config is a JSON object, so the new keys go in just before the
				// closing brace, e.g. {"a":"b"} becomes {"a":"b","autoMerge":"Do
				// nothing","autoClose":"Do nothing"}.
				config = config.replace("}", ",\"autoMerge\":\"Do nothing\",\"autoClose\":\"Do nothing\"}");
			}

			// Each row is written back by id, one update per remote system.
			DatabaseHelper.executeQueryIgnoreResult(
				connection,
				"UPDATE " + remoteSystemTable
					+ " SET " + remoteSystemConfigCol + " = " + dialect.getStringConstant(config)
					+ " WHERE " + remoteSystemIdCol + " = " + id);

			remoteSystem = remoteSystems.read();
		}

		remoteSystems.close();
	}

	@Override
	public void upgradeDatabaseVersion839ToVersion840() {
		try {
			IDatabaseDialect dialect = getDatabaseDialect();
			// Take only github systems with polling config filled
			String remoteSystemTable = dialect.getNormalizedTableName("RemoteSystem");
			String remoteSystemIdCol = dialect.getNormalizedFieldName(
				dialect.getNormalizedTableNameForFields("RemoteSystem"), "id");
			String remoteSystemConfigCol = dialect.getNormalizedFieldName(
				dialect.getNormalizedTableNameForFields("RemoteSystem"), "config");
			String remoteSystemTokenCol = dialect.getNormalizedFieldName(
				dialect.getNormalizedTableNameForFields("RemoteSystem"), "token");
			// Selects every 'GITHUB' system so that the ones using polling can be moved to their
			// own token.
			String sqlRemoteSystem = "SELECT DISTINCT " + remoteSystemIdCol + ", " + remoteSystemConfigCol
				+ " FROM " + remoteSystemTable
				+ " WHERE " + remoteSystemTokenCol + " = 'GITHUB'";
			ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery(connection,
				dialect.getMaximumLimit(), sqlRemoteSystem);
			// Update them one by one
			Object[] remoteSystem = remoteSystems.read();
			while (remoteSystem != null) {
				int id = ((Number) remoteSystem[0]).intValue();
				String config = (String) remoteSystem[1];
				// config is not empty & contains pullingInterval
				if (StringUtils.isNotEmpty(config) && config.contains("pullingInterval")) {
					DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + remoteSystemTable
						+ " SET " + remoteSystemTokenCol + " = 'GITHUB_POLLING'"
						+ " WHERE " + remoteSystemIdCol + " = " + id);
				}
				remoteSystem = remoteSystems.read();
			}

			remoteSystems.close();
			// Change name of meta data
			String mddTable = dialect.getNormalizedTableName("metadatadescription");
			String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
			String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
			// Renames the metadata field so its title matches the polling token set above.
			DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + mddTable
				+ " SET " + mddFieldTitle + " = 'enable-github-polling-integration'"
				+ " WHERE " + mddFieldTitle + " = 'enable-github-integration'");
		} catch (Exception e) {
			log.fatal(e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public int upgradeDatabase(int dataVersion) throws CollaboratorDatabaseException {
		// Delegates to the inherited converter chain, which runs the upgrade steps from the given
		// data version onward.
		return convert(engine, dataVersion);
	}

	@Override
	public int updateConvLastModifiedDate(boolean handleNotCompletedReviewOnly) {
		IDatabaseDialect dialect = connection.getDialect();
		String comment = "comment";
		String commentTableName = dialect.getNormalizedTableName(comment);
		String commentName = dialect.getNormalizedTableNameForFields(comment);
		String comment_conversationid = dialect.getNormalizedFieldName(commentName, "conversationid");
		String comment_createdon = dialect.getNormalizedFieldName(commentName, "createdon");
		String comment_type = dialect.getNormalizedFieldName(commentName, "type");
		String comment_reviewid = dialect.getNormalizedFieldName(commentName, "reviewid");
		String conversation = "conversation";
		String conversationTableName = dialect.getNormalizedTableName(conversation);
		String conversationName = dialect.getNormalizedTableNameForFields(conversation);
		String conversation_id = dialect.getNormalizedFieldName(conversationName, "id");
		String conversation_lastmodifieddate = dialect.getNormalizedFieldName(conversationName, "lastmodifieddate");
		String review = "review";
		String reviewTableName = dialect.getNormalizedTableName(review);
		String reviewName = dialect.getNormalizedTableNameForFields(review);
		String review_id = dialect.getNormalizedFieldName(reviewName, "id");
		String review_phaseid = dialect.getNormalizedFieldName(reviewName, "phaseid");
		StringBuilder sql = new StringBuilder();
		// Only conversations whose lastmodifieddate still holds the minimum database date are
		// updated. Each one gets the newest createdon among its comments of the listed types in
		// reviews of the chosen phase group. When there are no such comments, the value falls back
		// to the minimum date, so the row keeps the same marker.
		sql.append("UPDATE ").append(conversationTableName).append(" set ")
				.append(conversationTableName).append(".")
				.append(conversation_lastmodifieddate)
				.append(" = ( ")
				.append(" SELECT ")
				.append(dialect.getSqlNullValueFunction("MAX(c." + comment_createdon + ")",
						dialect.getDateConstant(Engine.MIN_DATABASE_DATE)))
				.append(" FROM ").append(commentTableName).append(" c ")
				.append(" INNER JOIN ").append(reviewTableName)
				.append(" r on (r.").append(review_id).append(" = c.")
				.append(comment_reviewid).append(")")
				.append(" WHERE c.").append(comment_conversationid).append(" = ")
				.append(conversationTableName).append(".").append(conversation_id)
				.append(" and c.").append(comment_type).append(" in ");
				int counter = 0;
				// The first type opens the IN list with '(' and each later one adds ','. The
				// closing ')' is added after the loop, so an empty type list would produce invalid
				// SQL.
				for (CommentType type : ChatThread.unreadIfOtherUserCommentsList) {
					sql.append(counter++ > 0 ? ',' : '(');
					sql.append(dialect.getStringConstant(type.getCode()));
				}
			sql.append(") and ");
				// Phase id 5 splits reviews into two groups. The caller picks the group that is
				// not phase 5 or the group that is.
				if ( handleNotCompletedReviewOnly ) {
					sql.append(" r.").append(review_phaseid).append(" <> 5 ");
				}
				else {
					sql.append(" r.").append(review_phaseid).append(" = 5 ");
				}
		sql.append(") WHERE ")
				.append(conversation_lastmodifieddate).append(" = ")
				.append(dialect.getDateConstant(Engine.MIN_DATABASE_DATE));
		int updatedRows = DatabaseHelper.executeQueryIgnoreResult(connection, sql.toString());
		return updatedRows;
	}	

	@Override
	public int fixBadPushpins() {
		IDatabaseDialect dialect = connection.getDialect();
		String pagecoordinate = "pagecoordinate";
		String pagecoordinateTableName = dialect.getNormalizedTableName(pagecoordinate);
		String pagecoordinateName = dialect.getNormalizedTableNameForFields(pagecoordinate);
		String pagecoordinate_page = dialect.getNormalizedFieldName(pagecoordinateName, "page");
		String pagecoordinate_xpos = dialect.getNormalizedFieldName(pagecoordinateName, "xpos");
		String pagecoordinate_ypos = dialect.getNormalizedFieldName(pagecoordinateName, "ypos");
		String pagecoordinate_id = dialect.getNormalizedFieldName(pagecoordinateName, "id");
		String pagecoordinate_versionId = dialect.getNormalizedFieldName(pagecoordinateName, "versionId");

		String comment = "comment";
		String commentTableName = dialect.getNormalizedTableName(comment);
		String commentName = dialect.getNormalizedTableNameForFields(comment);
		String comment_linenumber = dialect.getNormalizedFieldName(commentName, "linenumber");
		String comment_id = dialect.getNormalizedFieldName(commentName, "id");
		String comment_versionId = dialect.getNormalizedFieldName(commentName, "versionId");
		String comment_locatorType = dialect.getNormalizedFieldName(commentName, "locatortype");

		String defect = "defect";
		String defectTableName = dialect.getNormalizedTableName(defect);
		String defectName = dialect.getNormalizedTableNameForFields(defect);
		String defect_linenumber = dialect.getNormalizedFieldName(defectName, "linenumber");
		String defect_id = dialect.getNormalizedFieldName(defectName, "id");
		String defect_versionId = dialect.getNormalizedFieldName(defectName, "versionId");
		String defect_locatorType = dialect.getNormalizedFieldName(defectName, "locatortype");

		StringBuilder problemCommentsSql = new StringBuilder();
		problemCommentsSql.append("SELECT c.").append(comment_id).append(", p.").append(pagecoordinate_xpos)
				.append(", p.").append(pagecoordinate_ypos).append(", p.").append(pagecoordinate_page).append(", c.")
				.append(comment_versionId)
				.append(" FROM ").append(commentTableName).append(" c ")
				.append(" INNER JOIN ").append(pagecoordinateTableName).append(" p ")
				.append(" ON (c.").append(comment_linenumber)
				.append(" = p.").append(pagecoordinate_id)
				.append(" and c.").append(comment_locatorType).append(" = 'C' )")
				.append(" WHERE c.").append(comment_versionId).append(" <> p.").append(pagecoordinate_versionId);

		StringBuilder problemDefectsSql = new StringBuilder();
		problemDefectsSql.append("SELECT c.").append(defect_id).append(", p.").append(pagecoordinate_xpos)
				.append(", p.").append(pagecoordinate_ypos).append(", p.").append(pagecoordinate_page).append(", c.")
				.append(defect_versionId)
				.append(" FROM ").append(defectTableName).append(" c ")
				.append(" INNER JOIN ").append(pagecoordinateTableName).append(" p ")
				.append(" ON (c.").append(defect_linenumber)
				.append(" = p.").append(pagecoordinate_id)
				.append(" and c.").append(defect_locatorType).append(" = 'C' )")
				.append(" WHERE c.").append(defect_versionId).append(" <> p.").append(pagecoordinate_versionId);

		StringBuilder pageCoordinateSql = new StringBuilder();
		pageCoordinateSql.append("SELECT ").append(pagecoordinate_id)
				.append(" FROM ").append(pagecoordinateTableName)
				.append(" WHERE ").append(pagecoordinate_page).append(" = %s and ")
				.append(pagecoordinate_xpos).append(" = %s and ")
				.append(pagecoordinate_ypos).append(" = %s and ")
				.append(pagecoordinate_versionId).append(" = %s");

		int fixedPushpinCount = 0;
		while (true) {
			boolean emptyResultSetFlag = true;
			try (ResultSetQueryResultIterator problemRecords = DatabaseHelper.executeQuery(connection,
					dialect.getMaximumLimit(), problemCommentsSql.toString())) {
				// Each pass repairs rows by pointing their linenumber at a pagecoordinate of the
				// same version; repaired rows no longer match this query, so rerunning it until no
				// row is repaired converges. Rows with no matching coordinate are only logged and
				// stay in the result forever, which is why the loop ends on "nothing repaired"
				// rather than on an empty result.
				for (Object[] problemResult = problemRecords.read(); problemResult != null; problemResult = problemRecords.read()) {
					int commentId = ((Number) problemResult[0]).intValue();
					int xPos = ((Number) problemResult[1]).intValue();
					int yPos = ((Number) problemResult[2]).intValue();
					int page = ((Number) problemResult[3]).intValue();
					int versionId = ((Number) problemResult[4]).intValue();
					try (ResultSetQueryResultIterator pageCoordinateRecord = DatabaseHelper.executeQuery(connection,
							1, String.format(pageCoordinateSql.toString(), page, xPos, yPos, versionId))) {
						Object[] pageCoordinateResult = pageCoordinateRecord.read();
						if (pageCoordinateResult != null) {
							int pageCoordinateId = ((Number) pageCoordinateResult[0]).intValue();
							DatabaseHelper.executeQueryIgnoreResult(connection,
									"UPDATE " + commentTableName + " SET " + comment_linenumber + " = " + pageCoordinateId +
											"  WHERE " + comment_id + " = " + commentId);
							fixedPushpinCount++;
							emptyResultSetFlag = false;
						} else {
							log.error("Can't find pageCoordinate record for commentId=" + commentId + ", xPos=" + xPos +
									", yPos=" + yPos + ", versionId=" + versionId);
						}
					}
				}
				// At least one comment was repaired in this pass, so the whole query is run again
				// instead of moving on to defects. Because continue restarts the outer loop, the
				// defect loop below is reached only after a pass that repaired no comment.
				if (!emptyResultSetFlag) {
					continue;
				}
			}
			// process defects
			while (true) {
				boolean emptyResultSetFlag1 = true;
				try (ResultSetQueryResultIterator problemRecords = DatabaseHelper.executeQuery(connection,
						dialect.getMaximumLimit(), problemDefectsSql.toString())) {
					for (Object[] problemResult = problemRecords.read(); problemResult != null; problemResult = problemRecords.read()) {
						int defectId = ((Number) problemResult[0]).intValue();
						int xPos = ((Number) problemResult[1]).intValue();
						int yPos = ((Number) problemResult[2]).intValue();
						int page = ((Number) problemResult[3]).intValue();
						int versionId = ((Number) problemResult[4]).intValue();
						try (ResultSetQueryResultIterator pageCoordinateRecord = DatabaseHelper.executeQuery(connection,
								1, String.format(pageCoordinateSql.toString(), page, xPos, yPos, versionId))) {
							Object[] pageCoordinateResult = pageCoordinateRecord.read();
							if (pageCoordinateResult != null) {
								int pageCoordinateId = ((Number) pageCoordinateResult[0]).intValue();
								DatabaseHelper.executeQueryIgnoreResult(connection,
										"UPDATE " + defectTableName + " SET " + defect_linenumber + " = " + pageCoordinateId +
												"  WHERE " + defect_id + " = " + defectId);
								fixedPushpinCount++;
								emptyResultSetFlag1 = false;
							} else {
								log.error("Can't find pageCoordinate record for defectId=" + defectId + ", xPos=" + xPos +
										", yPos=" + yPos + ", versionId=" + versionId);
							}
						}
					}
					if (!emptyResultSetFlag1) {
						// This continue restarts the inner defect loop, not the outer one, so
						// comments are never rechecked after defect processing starts.
						continue;
					}
				}
				// Reached only after a defect pass that repaired nothing; the count covers both
				// comments and defects.
				return fixedPushpinCount;
			}
		}
	}

	@Override
	public int reviewCountWithDefects() {
		IDatabaseDialect dialect = connection.getDialect();
		String defect = "defect";
		String defectTableName = dialect.getNormalizedTableName(defect);
		String defectName = dialect.getNormalizedTableNameForFields(defect);
		String defect_reviewid = dialect.getNormalizedFieldName(defectName, "reviewid");

		String sql = "SELECT COUNT(DISTINCT( " + defect_reviewid + " )) FROM " + defectTableName;
		// COUNT always returns one row, so the fallback value is only used when no row comes back
		// at all.
		return ((Number) DatabaseHelper.executeQueryScalar(
				connection, sql, 0)).intValue();
	}

	@Override
	public void createComplexIndexes(int currDataVersion) {
		IDatabaseDialect dialect = connection.getDialect();
		int dataVersion = currDataVersion;
		boolean isFromScratch = (dataVersion == 0);
		// From scratch (version 0) every index step up to 931 is applied; otherwise only the
		// single step for the current version runs and the loop breaks after one iteration. For
		// example, currDataVersion 605 creates the two activity indexes and stops, while 700
		// creates nothing.
		for (; dataVersion < 932; dataVersion++) {
			switch (dataVersion) {
				case 605: {
					String activityTable = dialect.getNormalizedTableNameForFields("activity");
					String addIndexSql = dialect.getSqlAddIndex(activityTable,
							"userId", "startDate");
					// The quiet variant is used here, unlike the userVersionAction index below,
					// which goes through the plain executor.
					DatabaseHelper.quietExecuteAddIndex(connection, addIndexSql,
							"Activity.userId_startDate");
					addIndexSql = dialect.getSqlAddIndex(activityTable,
							"userId", "reviewId");
					DatabaseHelper.quietExecuteAddIndex(connection, addIndexSql,
							"Activity.userId_reviewId");
				} break;
				case 817:
					String userversionActionTable = dialect.getNormalizedTableNameForFields("userVersionAction");
					String addIndexSql = dialect.getSqlAddIndex(userversionActionTable,
							"actionDate", "userId");
					DatabaseHelper.executeQueryIgnoreResult(connection, addIndexSql);
					break;
			}
			if (!isFromScratch) {
				break;
			}
		}
	}

	@Override
	public void purgeDiffs(int diffsToKeep) {
		IDatabaseDialect dialect = connection.getDialect();
		String diffElTable = dialect.getNormalizedTableName("diffel");
		String diffPairTable = dialect.getNormalizedTableName("diffpair");
		String diffElTableForFields = dialect.getNormalizedTableNameForFields("diffel");
		String diffPairTableForFields = dialect.getNormalizedTableName("diffpair");

		String sql = Strings.substitute("SELECT {0} FROM {1}",
				new String[] { dialect.getSqlMaxFunction(diffPairTableForFields + "_id"), diffPairTable });
		Number maxIdNumber = ((Number) DatabaseHelper.executeQueryScalar(
				connection, sql, 0));
		// An empty diffpair table yields a NULL maximum, so there is nothing to purge.
		if ( maxIdNumber == null ) {
			return;
		}
		Integer maxId = maxIdNumber.intValue();
		// Everything below maxId - diffsToKeep is deleted. For example, with max id 1000 and
		// diffsToKeep 200, ids below 800 go. When the difference is zero or negative, nothing is
		// purged.
		Integer minIdToKeep = maxId - diffsToKeep;
		if ( minIdToKeep <= 0 ) {
			return;
		}
		sql = Strings.substitute("DELETE FROM {0} WHERE {1} < {2}",
				new String[] { diffPairTable, diffPairTableForFields + "_id", dialect.getIntegerConstant(minIdToKeep) });
		DatabaseHelper.executeQueryIgnoreResult(connection, sql);
		// Diff elements are deleted by their diffpairid, using the same threshold as the diffpair
		// ids removed just above.
		sql = Strings.substitute("DELETE FROM {0} WHERE {1} < {2}",
				new String[] { diffElTable, diffElTableForFields + "_diffpairid", dialect.getIntegerConstant(minIdToKeep) });
		DatabaseHelper.executeQueryIgnoreResult(connection, sql);
	}

	@Override
	public boolean userHasUnreadConversations(int reviewId, int userId) {
		IDatabaseDialect dialect = connection.getDialect();
		String comment = "comment";
		String commentTableName = dialect.getNormalizedTableName(comment);
		String commentName = dialect.getNormalizedTableNameForFields(comment);
		String comment_conversationid = dialect.getNormalizedFieldName(commentName, "conversationid");
		String comment_id = dialect.getNormalizedFieldName(commentName, "id");
		String comment_userid = dialect.getNormalizedFieldName(commentName, "userid");
		String comment_createdon = dialect.getNormalizedFieldName(commentName, "createdon");
		String comment_type = dialect.getNormalizedFieldName(commentName, "type");
		String comment_reviewid = dialect.getNormalizedFieldName(commentName, "reviewid");
		String conversation = "conversation";
		String conversationTableName = dialect.getNormalizedTableName(conversation);
		String conversationName = dialect.getNormalizedTableNameForFields(conversation);
		String conversation_id = dialect.getNormalizedFieldName(conversationName, "id");
		String conversation_reviewid = dialect.getNormalizedFieldName(conversationName, "reviewid");
		String conversation_lastmodifieddate = dialect.getNormalizedFieldName(conversationName, "lastmodifieddate");
		StringBuilder sql = new StringBuilder();
		// Counts the conversations in the review that have no comment matching the "already read"
		// condition for this user. Because the join is LEFT, c.id IS NULL keeps exactly the
		// conversations where no such comment was found. Any count above zero means the user has
		// something unread.
		sql.append("SELECT COUNT(").append(conversation_id).append(")")
		.append(" FROM ").append(conversationTableName).append(" conv")
		.append(" LEFT JOIN ").append(commentTableName).append(" c on (")
			.append("c.").append(comment_conversationid).append(" = conv.").append(conversation_id)
			.append(" and conv.").append(conversation_reviewid).append(" = c.").append(comment_reviewid)
			.append(" and (( c.").append(comment_userid).append(" = ").append(userId)
		.append(" and ((").append(dialect.getDateDiffInSecondsExpression(comment_createdon, conversation_lastmodifieddate)).append(" > 0")
			.append(" and c.").append(comment_type).append(" in ");
		int counter = 0;
		// Builds the IN list in the same way as in updateConvLastModifiedDate; an empty list would
		// leave "in )" in the SQL.
		for(CommentType type : ChatThread.readIfCurrentUserCommentsList){
			sql.append(counter++ > 0 ? ',' : '(');
			sql.append(dialect.getStringConstant(type.getCode()));
		}
		sql.append(")) or (").append(dialect.getDateDiffInSecondsExpression(comment_createdon, conversation_lastmodifieddate))
			.append(" = 0 ").append(") or ").append(dialect.getDateDiffInSecondsExpression(conversation_lastmodifieddate,
			dialect.getDateConstant(Engine.MIN_DATABASE_DATE))).append(" = 0 ")
		.append(" )) ").append(" or (( c.").append(comment_type).append(" = 'ACPT' ").append(" or c.").append(comment_type).append(" = 'CCHG' ")
			.append(" or c.").append(comment_type).append(" = 'CHKC' ").append(" or c.").append(comment_type).append(" = 'CHKU' )")
			.append(" and ").append(dialect.getDateDiffInSecondsExpression(comment_createdon, conversation_lastmodifieddate)).append(" = 0")
		.append(")))")
		.append(" WHERE c.").append(comment_id).append(" is NULL and conv.").append(conversation_reviewid).append(" = ").append(reviewId);
				log.debug("userHasUnreadConversations sql: " + sql);
				return ((Number) DatabaseHelper.executeQueryScalar(
						connection, sql.toString(), 0)).intValue() > 0;
	}

    @Override
    public UsersStatistic getUserStatistics() {

        Set<Integer> activeUserIds = ActiveUserCounterSingleton.getInstance().getActiveUsersMap().keySet();

        IDatabaseDialect dialect = connection.getDialect();
        String userTableRawName = User.class.getName();
        String userTableName = dialect.getNormalizedTableName(userTableRawName);
        String userTableNameForFields = dialect.getNormalizedTableNameForFields(userTableRawName);
        String userIdColumn = dialect.getNormalizedFieldName(userTableNameForFields, "id");
        String userAdminColumn = dialect.getNormalizedFieldName(userTableNameForFields, "admin");
        String userActiveColumn = dialect.getNormalizedFieldName(userTableNameForFields, "active");
        String userLastLoginColumn = dialect.getNormalizedFieldName(userTableNameForFields, "lastlogin");
        String userLastActivityColumn = dialect.getNormalizedFieldName(userTableNameForFields, "lastactivity");

        String groupAdminsTableRawName = GroupAdmins.class.getName();
        String groupAdminsTableName = dialect.getNormalizedTableName(groupAdminsTableRawName);
        String groupAdminsTableNameForFields = dialect.getNormalizedTableNameForFields(groupAdminsTableRawName);
        String groupAdminsAdminUserIdColumn = dialect.getNormalizedFieldName(groupAdminsTableNameForFields, "adminuserid");

        StringBuilder sql = new StringBuilder();
        // One row holds seven counts. Each LEFT JOIN matches a user's own row only when that
        // alias's condition holds, so COUNT of the alias id counts just the qualifying users.
        sql.append("SELECT COUNT(u.").append(userIdColumn)
                    .append("), COUNT(u1.").append(userIdColumn)
                    .append("), COUNT(u2.").append(userIdColumn)
                    .append("), COUNT(u3.").append(userIdColumn)
                    .append("), COUNT(u4.").append(userIdColumn)
                    .append("), COUNT(u5.").append(userIdColumn)
                    .append("), COUNT(u6.").append(userIdColumn)
                    .append(") FROM ").append(userTableName).append(" u ");


        // u1: active admins (including the system user)
        sql.append(" LEFT JOIN ").append(userTableName).append(" u1 ON (")
                .append("u.").append(userIdColumn).append(" = u1.").append(userIdColumn)
                .append(" and u1.").append(userActiveColumn).append(" = ").append(dialect.getStringConstant("Y"))
                .append(" and (u1.").append(userAdminColumn).append(" = ").append(dialect.getStringConstant("Y"))
                    .append(" or u1.").append(userIdColumn).append(" = ").append(dialect.getIntegerConstant(engine.userGetSystem().getId().intValue()))
                    .append(")")
                .append(")");

        // u2 is a subquery of active users joined to group admins. A user who administers several
        // groups appears more than once, so the joined rows and the u2 count go up once per group.
        sql.append(" LEFT JOIN (")
                    .append(" SELECT u.").append(userIdColumn).append(" FROM ").append(userTableName).append(" u ")
                        .append("INNER JOIN ").append(groupAdminsTableName).append(" ga ON (")
                            .append("u.").append(userIdColumn)
                            .append(" = ga.").append(groupAdminsAdminUserIdColumn)
                            .append(" and u.").append(userActiveColumn).append(" = ").append(dialect.getStringConstant("Y"))
                        .append(")")
                    .append(")")
                    .append(" u2 ON (u.").append(userIdColumn).append(" = u2.").append(userIdColumn).append(")");

        sql.append(" LEFT JOIN ").append(userTableName).append(" u3 ON (")
                .append("u.").append(userIdColumn).append(" = u3.").append(userIdColumn)
                .append(" and u3.").append(userActiveColumn).append(" = ").append(dialect.getStringConstant("N"))
                .append(")");

        sql.append(" LEFT JOIN ").append(userTableName).append(" u4 ON (")
                .append("u.").append(userIdColumn).append(" = u4.").append(userIdColumn)
                .append(" and u4.").append(userActiveColumn).append(" = ").append(dialect.getStringConstant("Y"))
                .append(" and u4.").append(userLastLoginColumn).append(" > ").append(dialect.getDateConstant(Engine.MIN_DATABASE_DATE))
                .append(")");

        sql.append(" LEFT JOIN ").append(userTableName).append(" u5 ON (")
                .append("u.").append(userIdColumn).append(" = u5.").append(userIdColumn)
                .append(" and u5.").append(userActiveColumn).append(" = ").append(dialect.getStringConstant("Y"))
                .append(" and u5.").append(userLastLoginColumn).append(" > ").append(dialect.getDateConstant(Engine.MIN_DATABASE_DATE))
                .append(" and ").append(dialect.getDateAgeInSecondsExpression("u5." + userLastActivityColumn)).append(" < ").append(TimeUnit.DAYS.toSeconds(1))
                .append(")");

        sql.append(" LEFT JOIN ").append(userTableName).append(" u6 ON (")
                .append("u.").append(userIdColumn).append(" = u6.").append(userIdColumn)
                .append(" and u6.").append(userActiveColumn).append(" = ").append(dialect.getStringConstant("Y"))
                .append(" and u6.").append(userLastLoginColumn).append(" > ").append(dialect.getDateConstant(Engine.MIN_DATABASE_DATE))
                .append(" and ").append(dialect.getDateAgeInSecondsExpression("u6." + userLastActivityColumn)).append(" < ").append(TimeUnit.DAYS.toSeconds(30))
                .append(")");

        UsersStatistic usersStatistic = new UsersStatistic();

        // The query returns a single aggregate row, so the limit is 1.
        try (ResultSetQueryResultIterator queryResults = DatabaseHelper.executeQuery(connection, 1, sql.toString())){
            Object[] result = queryResults.read();
            if (result != null) {
                usersStatistic.setUsersCount(((Number)result[0]).intValue());
                usersStatistic.setAdminsCount(((Number)result[1]).intValue());
                usersStatistic.setGroupAdminsCount(((Number)result[2]).intValue());
                usersStatistic.setDisabledUsersCount(((Number)result[3]).intValue());
                // This value comes from the in-memory active user map, not from the database, and
                // is set only when the query returns a row.
                usersStatistic.setLoggedInNowUsersCount(activeUserIds.size());
                usersStatistic.setLoggedInUsersCount(((Number)result[4]).intValue());
                usersStatistic.setActiveLast24HoursUsersCount(((Number)result[5]).intValue());
                usersStatistic.setActiveLast30DaysUsersCount(((Number)result[6]).intValue());
            }
        }

        return usersStatistic;
    }

    @Override
    public List<String> getUniqueMd5ForVersionsAndAttachments(List<Integer> reviewIds, List<Integer> versionIds){
        // Returns early only when both lists are empty; if just one is empty the other query still
        // runs, and if both are null both run unfiltered.
        if(reviewIds != null && reviewIds.isEmpty() && versionIds != null && versionIds.isEmpty()){
            return Collections.emptyList();
        }

        IDatabaseDialect dialect = connection.getDialect();

        String versionTableRawName = Version.class.getName();
        String versionTableName = dialect.getNormalizedTableName(versionTableRawName);
        String versionTableNameForFields = dialect.getNormalizedTableNameForFields(versionTableRawName);
        String versionMd5Column = dialect.getNormalizedFieldName(versionTableNameForFields, "contentMd5");
        String versionLocalTypeColumn = dialect.getNormalizedFieldName(versionTableNameForFields, "localType");
        String versionIdColumn = dialect.getNormalizedFieldName(versionTableNameForFields, "id");

        String attachmentTableRawName = Attachment.class.getName();
        String attachmentTableName = dialect.getNormalizedTableName(attachmentTableRawName);
        String attachmentTableNameForFields = dialect.getNormalizedTableNameForFields(attachmentTableRawName);
        String attachmentMd5Column = dialect.getNormalizedFieldName(attachmentTableNameForFields, "contentMd5");
        String attachmentReviewIdColumn = dialect.getNormalizedFieldName(attachmentTableNameForFields, "reviewId");

        StringBuilder sqlAttachment = new StringBuilder();
        sqlAttachment.append(" SELECT ");
        sqlAttachment.append(attachmentMd5Column);
        sqlAttachment.append(" FROM ");
        sqlAttachment.append(attachmentTableName);
        sqlAttachment.append(" WHERE ");
        sqlAttachment.append(attachmentMd5Column);
        sqlAttachment.append(" IS NOT NULL ");

        if(CollectionUtils.isNotEmpty(reviewIds)){
            sqlAttachment.append(" AND " + attachmentReviewIdColumn + " in (");
            sqlAttachment.append(Joiner.on(",").join(reviewIds));
            sqlAttachment.append(")");
        }

        StringBuilder sqlVersion = new StringBuilder();
        sqlVersion.append(" SELECT ");
        sqlVersion.append(versionMd5Column);
        sqlVersion.append(" FROM ");
        sqlVersion.append(versionTableName);
        sqlVersion.append(" WHERE ");
        sqlVersion.append(versionMd5Column);
        sqlVersion.append(" IS NOT NULL AND ");
        sqlVersion.append(versionLocalTypeColumn);
        // Versions with localType S, D or F are excluded from the digest list.
        sqlVersion.append(" <> 'S' AND ");
        sqlVersion.append(versionLocalTypeColumn);
        sqlVersion.append(" <> 'D' AND ");
        sqlVersion.append(versionLocalTypeColumn);
        sqlVersion.append(" <> 'F' ");
        if(CollectionUtils.isNotEmpty(versionIds)){
            sqlVersion.append(" AND " + versionIdColumn + "  in (");
            sqlVersion.append(Joiner.on(",").join(versionIds));
            sqlVersion.append(")");
        }

        String sqlFinal = null;
        // A null list means no filter and includes the attachment query; an empty list means the
        // caller wants none of that source, so the query is left out.
        if(reviewIds == null || !reviewIds.isEmpty()){
            sqlFinal = sqlAttachment.toString();
        }
        // When reviewIds is empty, sqlFinal is still null here and starts from an empty string, so
        // the result is the version query alone rather than a leading UNION.
        if(versionIds == null || !versionIds.isEmpty()){
            if(sqlFinal != null){
                sqlFinal += " UNION ";
            } else {
                sqlFinal = "";
            }
            sqlFinal += sqlVersion.toString();
        }
        List<String> resultList = new ArrayList<>();
        List<Object[]> list = QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), sqlFinal));
        for(Object[] obj : list)
            resultList.add((String)obj[0]);

        // UNION already removes duplicate digests; sorting gives callers a stable, ordered list.
        Collections.sort(resultList);
        return resultList;
    }

    @Override
    public boolean canDeleteContentWithMd5(String md5, Set<Integer> ignoreReviewIds, Set<Integer> ignoreChangelistIds, Set<Integer> ignoreAttachmentIds) {
        Objects.requireNonNull(md5);
        IDatabaseDialect dialect = connection.getDialect();
        // escape quotes so the value stays a single SQL string literal
        String escapedMd5 = StringUtils.replace(md5, "'", "''");

        String versionTableRawName = Version.class.getName();
        String versionTableName = dialect.getNormalizedTableName(versionTableRawName);
        String versionTableNameForFields = dialect.getNormalizedTableNameForFields(versionTableRawName);
        String versionMd5Column = dialect.getNormalizedFieldName(versionTableNameForFields, "contentMd5");
        String versionChangelistIdColumn = dialect.getNormalizedFieldName(versionTableNameForFields, "changelistId");

        String attachmentTableRawName = Attachment.class.getName();
        String attachmentTableName = dialect.getNormalizedTableName(attachmentTableRawName);
        String attachmentTableNameForFields = dialect.getNormalizedTableNameForFields(attachmentTableRawName);
        String attachmentMd5Column = dialect.getNormalizedFieldName(attachmentTableNameForFields, "contentMd5");
        String attachmentReviewIdColumn = dialect.getNormalizedFieldName(attachmentTableNameForFields, "reviewId");
        String attachmentIdColumn = dialect.getNormalizedFieldName(attachmentTableNameForFields, "Id");

        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT count(t.c) FROM (");
        sql.append(" SELECT " + attachmentMd5Column + " c FROM " + attachmentTableName);
        // The attachment filter compares a fixed column name rather than attachmentMd5Column, so
        // it only matches where the dialect normalizes contentMd5 to attachment_contentmd5.
        sql.append(" WHERE attachment_contentmd5 = '" + escapedMd5 + "' ");
        if(CollectionUtils.isNotEmpty(ignoreReviewIds)){
            // Ids are split into chunks of at most 1000, each its own NOT IN clause joined by AND,
            // so no single IN list exceeds 1000 entries; 2500 ids give three clauses of 1000, 1000
            // and 500.
            List<List<Integer>> idLists = Lists.partition(new ArrayList<>(ignoreReviewIds), 1000);
            for(List<Integer> ids : idLists){
                sql.append(" AND " + attachmentReviewIdColumn + " NOT IN (" + Joiner.on(",").join(ids) + ")");
            }
        }
        if(CollectionUtils.isNotEmpty(ignoreAttachmentIds)){
            List<List<Integer>> idLists = Lists.partition(new ArrayList<>(ignoreAttachmentIds), 1000);
            for(List<Integer> ids : idLists){
                sql.append(" AND " + attachmentIdColumn + " NOT IN (" + Joiner.on(",").join(ids) + ")");
            }
        }
        sql.append(" UNION ");
        sql.append(" SELECT " + versionMd5Column + " c FROM " + versionTableName + " WHERE " + versionMd5Column + " = " + "'" + escapedMd5 + "' ");
        if(CollectionUtils.isNotEmpty(ignoreChangelistIds)){
            List<List<Integer>> idLists = Lists.partition(new ArrayList<>(ignoreChangelistIds), 1000);
            for(List<Integer> ids : idLists){
                sql.append(" AND " + versionChangelistIdColumn + " NOT IN (" + Joiner.on(",").join(ids) + ")");
            }
        }
        sql.append(" ) t");

        Object[] row = SmartBearUtils.getFirstObject(QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 1, sql.toString())));

        // True only when no attachment or version outside the ignored sets still has this digest.
        // UNION removes duplicate rows, so the count is 0 or 1 here, since every row carries the
        // same md5 value.
        return ((Number) row[0]).intValue() == 0;
    }

    private void createExternalLinksTable(int databaseVersion)
    {
        try
        {
            // The table is created only when it is missing, so this upgrade step can run more than
            // once without redoing work.
            if (connection.tableExists(ExternalLink.class.getName()))
            {
                //if table exists then upgrade does not have to do anything
                return;
            }
        }
        catch (SQLException sqle)
        {
            log.fatal("Could not get table names to safely create external links table.", sqle);
            throw new CollaboratorDatabaseException(sqle);
        }

        try
        {
            engine.getImplData().createDataClass(ExternalLink.class.getName() + "Data", databaseVersion);
        }
        catch (Exception e)
        {
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }

        // Transfer old bug link settings to the new external link format.
        String bugPattern = (String) MetaDataTablesHelper.executeMetaDataQueryScalar(connection, "System", "bugid_from_comment", "metadatavaluestring", null);
        String bugUrl = (String) MetaDataTablesHelper.executeMetaDataQueryScalar(connection, "System", "bug_url", "metadatavaluestring", null);
        // The old settings are carried over only when both the pattern and the URL are set;
        // otherwise no link definition is created.
        if (StringUtils.isNotEmpty(bugPattern) && StringUtils.isNotEmpty(bugUrl))
        {
            // BUGID becomes $1, which refers to the first capture group of bugPattern. The display
            // text uses $0, the whole match.
            bugUrl = StringUtils.replace(bugUrl, "BUGID", "$1");

            ServiceFactory.getExternalLinkService(engine).create("Bug-Tracking Integration", bugPattern, false, bugUrl, "View issue $0", null, false);
        }
    }

    private void createReviewCreatorAndPhaseIndices()
    {
        IDatabaseDialect dialect = getDatabaseDialect();
        String reviewTable = dialect.getNormalizedTableName("review");
        String addIndexSql = dialect.getSqlAddIndex(reviewTable, "creatorId");
        // Each index is added through the quiet helper, so one that cannot be added does not stop
        // the other.
        DatabaseHelper.quietExecuteAddIndex(connection, addIndexSql, "Review.creatorId");
        addIndexSql = dialect.getSqlAddIndex(reviewTable, "phaseId");
        DatabaseHelper.quietExecuteAddIndex(connection, addIndexSql, "Review.phaseId");
    }

    /**
     * Correct any instances of duplicate user logins. If a user login equals another one after trimming leading and trailing spaces,
     * all foreign key references to the account with the longer login are moved to the account with the shorter login and the
     * longer account is deleted. Afterwards the remaining logins are trimmed.
     */
    private void cleanUpDuplicateLogins()
    {
        IDatabaseDialect dialect = getDatabaseDialect();
        String userTable = dialect.getNormalizedTableName("user");
        String userPrefix = dialect.getNormalizedTableNameForFields("user");
        String userIdField = dialect.getNormalizedFieldName(userPrefix, "id");
        String userLoginField = dialect.getNormalizedFieldName(userPrefix, "login");

        String trimmedUser1Login = dialect.getSqlTrimFunction("u1." + userLoginField);
        String trimmedUser2Login = dialect.getSqlTrimFunction("u2." + userLoginField);
        String lengthUser1Login = dialect.getSqlLengthFunction("u1." + userLoginField);
        String lengthUser2Login = dialect.getSqlLengthFunction("u2." + userLoginField);

        //first locate duplicate ids:
        //user ids with the shorter login are matched with user ids with the longer login
        String locateIdsQuery = Strings.substitute(
                "SELECT u1.{1} shorter, u2.{1} longer FROM {0} u1, {0} u2 " +
                        "WHERE {2} = {3} " +
                        "AND {4} < {5}" +
                        "ORDER BY {5} ASC", new String[]{userTable, userIdField, trimmedUser1Login, trimmedUser2Login, lengthUser1Login, lengthUser2Login});

        ResultSetQueryResultIterator queryResults = null;
        try
        {
            HashSet<Integer> updatedIds = new HashSet<Integer>(30);

            queryResults = DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), locateIdsQuery);

            // A login can pair with several longer variants, and each longer one can also meet
            // another longer one, producing several rows per longer id. Rows are ordered by
            // longer-login length so the shortest partner is seen first.
            for (Object[] result = queryResults.read(); result != null; result = queryResults.read())
            {
                Integer shorter = ((Number) result[0]).intValue();
                Integer longer = ((Number) result[1]).intValue();

                // Each longer id is remapped only once, to the first shorter partner returned.
                // Without this check a later row could move its references a second time.
                if (!updatedIds.contains(longer))
                {
                    updateUserIdForeignKeys(dialect, longer, shorter);
                    updatedIds.add(longer);
                }
            }

            log.info("Removing user accounts that contained duplicate logins.");
            // Deletion runs only after every reference is remapped, so no rows are left pointing
            // at a deleted user.
            for (Integer updatedId : updatedIds)
            {
                String deleteUserQuery = Strings.substitute("DELETE FROM {0} WHERE {1}={2}", new String[]{userTable, userIdField, dialect.getIntegerConstant(updatedId)});
                DatabaseHelper.executeQueryIgnoreResult(connection, deleteUserQuery);
            }

        }
        finally
        {
            if (queryResults != null)
            {
                queryResults.close();
            }
        }

        // Trimming must come after the merge: trimming first would leave two accounts with the
        // same login and lose the length order used to pick the survivor.
        log.info("Trimming leading and trailing spaces from remaining user logins");
        String trimmedUserLogin = dialect.getSqlTrimFunction(userLoginField);
        String trimQuery = Strings.substitute("UPDATE {0} SET {1} = {2}", new String[]{userTable, userLoginField, trimmedUserLogin});
        DatabaseHelper.executeQueryIgnoreResult(connection, trimQuery);
    }

    private void updateUserIdForeignKeys(IDatabaseDialect dialect, Integer fromUser, Integer toUser)
    {
        //point all user foreign key references at the remaining user
        String fromId = dialect.getIntegerConstant(fromUser);
        String toId = dialect.getIntegerConstant(toUser);

        for (Class<? extends DataObjectBase<?, ?>> clazz : Engine.getAllDataClasses())
        {

            String sqlTableName = dialect.getNormalizedTableName(clazz.getName());
            String sqlTablePrefix = dialect.getNormalizedTableNameForFields(clazz.getName());

            String updateQueryFormat = "UPDATE {0} SET {1} = {2} WHERE {1} = {3}";

            for (DataFieldInfo field : Engine.getFields(clazz))
            {
                // Only fields present at database version 39 that reference UserData are
                // rewritten. Other fields at that version are skipped even if they point to users.
                if (field.getValidator() != null && field.isPresentWhen(39) &&
                        "com.welvitro.ccollab.datamodel.UserData".equals(field.getValidator().foreignKeyClass))
                {
                    String sqlFieldName = dialect.getNormalizedFieldName(sqlTablePrefix, field.getName());
                    String query = Strings.substitute(updateQueryFormat, new String[]{sqlTableName, sqlFieldName, toId, fromId});
                    DatabaseHelper.executeQueryIgnoreResult(connection, query);
                }
            }

            // Review event rows hold user ids in the generic ref1id and ref2id columns, which
            // carry no foreign key metadata. They are updated per event type, and only for types
            // whose ref type is User.
            if (clazz.getName().endsWith(".ReviewEventData"))
            {
                String sqlRef1FieldName = dialect.getNormalizedFieldName(sqlTablePrefix, "ref1id");
                String sqlRef2FieldName = dialect.getNormalizedFieldName(sqlTablePrefix, "ref2id");
                String eventTypeIdFieldName = dialect.getNormalizedFieldName(sqlTablePrefix, "eventtypeid");
                String updateReviewEventDataQueryFormat = "UPDATE " + sqlTableName + " SET  {0} = " + toId + " WHERE {0} = " + fromId + " AND " + eventTypeIdFieldName + "= {1}";

                for (EventType eventType : EventType.values())
                {
                    Class<? extends IHasId> ref1Type = eventType.getRef1Type();
                    String eventTypeString = Integer.toString(eventType.getEventTypeId());

                    if (ref1Type == User.class)
                    {
                        String queryForRefId = Strings.substitute(updateReviewEventDataQueryFormat, new String[]{sqlRef1FieldName, eventTypeString});
                        DatabaseHelper.executeQueryIgnoreResult(connection, queryForRefId);
                    }

                    Class<? extends IHasId> ref2Type = eventType.getRef2Type();
                    if (ref2Type == User.class)
                    {
                        String queryForRefId = Strings.substitute(updateReviewEventDataQueryFormat, new String[]{sqlRef2FieldName, eventTypeString});
                        DatabaseHelper.executeQueryIgnoreResult(connection, queryForRefId);
                    }

                }
            }
        }
    }
}
