package com.welvitro.ccollab.database;

import com.google.common.base.Joiner;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.QueryAssignmentsHelper;
import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Todo;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.collections.Pair;
import com.welvitro.database.CriteriaFilter;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.DialectTable;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements
        ICollaboratorStoredProcedures {
    private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);

    private ISearchHelper searchHelper;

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
}
