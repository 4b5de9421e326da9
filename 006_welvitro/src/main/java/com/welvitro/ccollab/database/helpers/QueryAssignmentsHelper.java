package com.welvitro.ccollab.database.helpers;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.Notification;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Todo;
import com.welvitro.ccollab.datamodel.UserNotification;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;

/**
 * A class which provide several methods to make a complicated and flexible query to get a
 * list of assignments possessing certain characteristics.
 */
public class QueryAssignmentsHelper
{

    private final static int BUFFER_LENGTH = 100;

    /*
    * Appends filtering condition for <code>noCommentsSince</code> parameter
    */
    private static StringBuilder addCommentsSinceCondition(DatabaseConnection connection, StringBuilder query, Date noCommentsSince)
    {
        IDatabaseDialect dialect = connection.getDialect();

        String commentTable = dialect.getNormalizedTableName("comment");

        StringBuilder subquery = new StringBuilder(QueryAssignmentsHelper.BUFFER_LENGTH);

        // The subquery fetches the user's latest comment date; the review creation date is used if there are no comments
        subquery.append(" ( SELECT MAX(comment_createdon) FROM ").append(commentTable).append(" WHERE ")
                .append("     comment_reviewid = a.assignment_reviewid ")
                .append(" AND comment_userid = a.assignment_userid )");

        // Strict comparison: the assignment matches only if the user's latest comment, or the
        // review creation date when the user has no comment, falls before noCommentsSince. The
        // subquery refers to aliases "a" and "r", so it needs the base query's FROM clause.
        query.append(" AND ").append(dialect.getDateConstant(noCommentsSince))
                .append(" > ")
                .append(dialect.getSqlNullValueFunction(subquery.toString(), "r.review_creationdate"));
        return query;
    }

    private static StringBuilder addApproachingDeadlineCondition(DatabaseConnection connection, StringBuilder query,
                                                                 long elapsedForApproachingDeadline)
    {
        // The threshold is now plus the given span, so reviews whose deadline is already past also
        // match. A negative span moves the threshold into the past. Example: a span of 86400000 ms
        // keeps reviews due within the next day, or overdue.
        Date deadlineDateThreshold = UtcDateUtils.UTC(System.currentTimeMillis() + elapsedForApproachingDeadline);

        IDatabaseDialect dialect = connection.getDialect();
        query.append(" AND ").append(dialect.getDateConstant(deadlineDateThreshold))
                .append(" >= ")
                .append("r.review_deadline");
        return query;
    }

    private static StringBuilder addNotificationSinceCondition(DatabaseConnection connection, StringBuilder query, boolean useNoCommentsSince, Date noNotificationsSince)
    {
        IDatabaseDialect dialect = connection.getDialect();

        // Both tables must pass the check independently. An assignment matches only when neither a
        // notification nor a user notification was created at or after the threshold.
        query.append(buildAddNotificationSinceSubquery(useNoCommentsSince, noNotificationsSince, dialect));
        query.append(buildAddUserNotificationSinceSubquery(useNoCommentsSince, noNotificationsSince, dialect));

        return query;
    }

    /*package protected*/ static String buildAddNotificationSinceSubquery(boolean useNoCommentsSince, Date noNotificationsSince, IDatabaseDialect dialect)
    {
        String notificationRawTableName = Notification.class.getSimpleName();
        String notificationTableName = dialect.getNormalizedTableName(notificationRawTableName);
        String notificationTableNameForFields = dialect.getNormalizedTableNameForFields(notificationRawTableName);

        String notificationTemplateCode = dialect.getNormalizedFieldName(notificationTableNameForFields, "templateCode");
        String notificationCreatedOn = dialect.getNormalizedFieldName(notificationTableNameForFields, "createdOn");
        String notificationReviewId = dialect.getNormalizedFieldName(notificationTableNameForFields, "reviewId");
        String notificationUserId = dialect.getNormalizedFieldName(notificationTableNameForFields, "userId");
        String notificationId = dialect.getNormalizedFieldName(notificationTableNameForFields, "id");

        String assignmentTableNameForFields = dialect.getNormalizedTableNameForFields(Assignment.class.getName());
        String assignmentReviewId = "a." + dialect.getNormalizedFieldName(assignmentTableNameForFields, "reviewId");
        String assignmentUserId = "a." + dialect.getNormalizedFieldName(assignmentTableNameForFields, "userId");

        String reviewTableNameForFields = dialect.getNormalizedTableNameForFields(Review.class.getName());
        String reviewCreatedOn = "r." + dialect.getNormalizedFieldName(reviewTableNameForFields, "creationDate");

        // When a comment-date filter is also present, every notification counts; otherwise only
        // approaching-deadline notifications reset the clock. The leading " AND " is passed as
        // part of the field argument so the IN list is appended straight after the user condition.
        String conditionCheckTemplateCode = useNoCommentsSince ? "" : dialect.getSqlInIntegers(" AND " + notificationTemplateCode, NotificationTemplate.TemplateType.getApproachingDeadlineTypeCodes());

        // Takes the createdOn of the row with the highest id, not the latest createdOn, so it
        // assumes ids grow with creation time. The inner MAX(id) is correlated to the outer
        // assignment alias "a", so this string is valid only inside a query that defines that
        // alias.
        String subQuerySelectMaxCreatedOn = "" +
                "(SELECT " + notificationCreatedOn +
                " FROM " + notificationTableName +
                " WHERE " + notificationId + " = (SELECT " + dialect.getSqlMaxFunction(notificationId) +
                " FROM " + notificationTableName + " WHERE " + notificationReviewId + " = " + assignmentReviewId + " AND " + notificationUserId + " = " + assignmentUserId + conditionCheckTemplateCode + "))";

        // With no matching notification the subquery yields NULL and the review creation date is
        // used instead, so a review created after noNotificationsSince never matches. The
        // comparison is strict: a notification sent exactly at the threshold excludes the
        // assignment.
        return " AND " + dialect.getDateConstant(noNotificationsSince) +
                " > " + dialect.getSqlNullValueFunction(subQuerySelectMaxCreatedOn, reviewCreatedOn);
    }

    /*package protected*/ static String buildAddUserNotificationSinceSubquery(boolean useNoCommentsSince, Date noNotificationsSince, IDatabaseDialect dialect)
    {
        String userNotificationRawTableName = UserNotification.class.getSimpleName();
        String userNotificationTableName = dialect.getNormalizedTableName(userNotificationRawTableName);
        String userNotificationTableNameForFields = dialect.getNormalizedTableNameForFields(userNotificationRawTableName);

        String notificationTemplateCode = dialect.getNormalizedFieldName(userNotificationTableNameForFields, "templateCode");
        String userNotificationCreatedOn = dialect.getNormalizedFieldName(userNotificationTableNameForFields, "createdOn");
        String userNotificationReviewId = dialect.getNormalizedFieldName(userNotificationTableNameForFields, "reviewId");
        String userNotificationUserId = dialect.getNormalizedFieldName(userNotificationTableNameForFields, "userId");
        String userNotificationId = dialect.getNormalizedFieldName(userNotificationTableNameForFields, "id");

        String assignmentTableNameForFields = dialect.getNormalizedTableNameForFields(Assignment.class.getName());
        String assignmentReviewId = "a." + dialect.getNormalizedFieldName(assignmentTableNameForFields, "reviewId");
        String assignmentUserId = "a." + dialect.getNormalizedFieldName(assignmentTableNameForFields, "userId");

        String reviewTableNameForFields = dialect.getNormalizedTableNameForFields(Review.class.getName());
        String reviewCreatedOn = "r." + dialect.getNormalizedFieldName(reviewTableNameForFields, "creationDate");

        String conditionCheckTemplateCode = useNoCommentsSince ? "" : dialect.getSqlInIntegers(" AND " + notificationTemplateCode, NotificationTemplate.TemplateType.getApproachingDeadlineTypeCodes());

        // Same latest-by-id lookup as in buildAddNotificationSinceSubquery, run against the user
        // notification table. It is correlated to the same "a" and "r" aliases.
        String subQuerySelectMaxCreatedOn = "" +
                "(SELECT " + userNotificationCreatedOn +
                " FROM " + userNotificationTableName +
                " WHERE " + userNotificationId + " = (SELECT " + dialect.getSqlMaxFunction(userNotificationId) +
                " FROM " + userNotificationTableName + " WHERE " + userNotificationReviewId + " = " + assignmentReviewId + " AND " + userNotificationUserId + " = " + assignmentUserId + conditionCheckTemplateCode + "))";

        // When the user has no user notifications, the review creation date is compared instead.
        return " AND " + dialect.getDateConstant(noNotificationsSince) +
                " > " + dialect.getSqlNullValueFunction(subQuerySelectMaxCreatedOn, reviewCreatedOn);
    }

    /*
    * Appends ORDER BY clause
    */
    private static StringBuilder addOrderByReviewId(StringBuilder query, boolean sortOldestFirst)
    {
        // Review id stands in for age; ascending means oldest reviews first. Several assignments
        // of one review keep no defined order among themselves.
        query.append(" ORDER BY r.review_id ");
        if (sortOldestFirst)
            query.append("ASC");
        else
            query.append("DESC");
        return query;
    }

    /*
    * Creates <code>StringBuilder</code> and builds in the basic complex query which matches
    * the following search criteria: phaseId, userId, actionCode, signatureStatus, todo, status and onlyHoldsUpReview.
    * The created query already contains <code>WHERE</code> clause, but doesn't have anything
    * after it.
    */
    private static StringBuilder createBaseComplicatedRequest(DatabaseConnection connection, Integer phaseId, Integer userId, AssignmentState actionCode, SignatureStatus signatureStatus, Todo.Action todo, Todo.Status status, boolean onlyHoldsUpReview)
    {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewTable = dialect.getNormalizedTableName("review");
        String assignmentTable = dialect.getNormalizedTableName("assignment");
        String todoTable = dialect.getNormalizedTableName("todo");
        String roleTable = dialect.getNormalizedTableName("role");

        StringBuilder query = new StringBuilder(QueryAssignmentsHelper.BUFFER_LENGTH);

        // Later helpers refer to the aliases "a" and "r", so these two aliases must not change.
        query.append("SELECT a.assignment_id ");
        query.append("FROM " + assignmentTable + " a, " + reviewTable + " r ");

        // specifies the third table only in the case of todoAction search criteria
        if (todo != null)
            query.append(", ").append(todoTable);

        // The "rl" alias is joined only when filtering to roles that complete reviews; the join
        // condition is added further down under the same flag.
        if (onlyHoldsUpReview)
            query.append(", ").append(roleTable).append(" rl");

        // Every later condition begins with " AND ", which relies on this join always being the
        // first predicate.
        query.append(" WHERE");

        // join review and assignment tables
        query.append(" r.review_id = a.assignment_reviewid");

        if (phaseId != null)
            query.append(" AND r.review_phaseid = ").append(dialect.getIntegerConstant(phaseId));

        if (actionCode != null)
            query.append(" AND a.assignment_actioncode = ").append(dialect.getStringConstant(actionCode.charValue()));

        if (signatureStatus != null)
            query.append(" AND a.assignment_signaturestatus = ").append(dialect.getStringConstant(signatureStatus.getCharCode()));

        if (userId != null)
            query.append(" AND a.assignment_userid = ").append(dialect.getIntegerConstant(userId));

        if (todo != null)
        {
            // join review and todo tables
            query.append(" AND todo_reviewid = r.review_id");
            query.append(" AND todo_actioncode = ").append(dialect.getIntegerConstant(todo.getCode()));
            if (status != null)
                query.append(" AND todo_statuscode = ").append(dialect.getStringConstant(status.getCode().charValue()));
        }

        if (onlyHoldsUpReview)
        {
            // join assignment and role tables
            query.append(" AND a.assignment_roleid = rl.role_id");
            // Only roles whose completing-reviews flag is "C" are kept.
            query.append(" AND rl.role_completingReviews = ").append(dialect.getStringConstant("C"));
        }

        return query;
    }

    /**
     * Composes a <code>String</code> representing SQL query used to consult the database
     * for a list of assignments matching the given search criteria.  Even though these search criteria
     * are nullable, not all nullable values might be processed by the method!
     *
     * @return a <code>String</code> containing the <code>SELECT</code> statement.
     */
    static public String selectAssignments(DatabaseConnection connection, Integer phaseId, Integer userId, AssignmentState actionCode, SignatureStatus signatureStatus, Todo.Action todo, Todo.Status status, boolean onlyHoldsUpReview, Date noCommentsSince, Date noNotificationsSince, boolean sortOldestFirst, long elapsedForApproachingDeadline)
    {
        // The order of steps matters: every condition helper appends " AND ..." to the WHERE
        // clause, so ORDER BY must be appended last.
        StringBuilder query = createBaseComplicatedRequest(connection, phaseId, userId, actionCode, signatureStatus, todo, status, onlyHoldsUpReview);

        // if no user seen his comments since date
        if (noCommentsSince != null)
            query = addCommentsSinceCondition(connection, query, noCommentsSince);

        // Zero turns the deadline filter off; any other value, including a negative one, turns it
        // on.
        if (elapsedForApproachingDeadline != 0)
            query = addApproachingDeadlineCondition(connection, query, elapsedForApproachingDeadline);

        // if no user seen any of notifications since date
        if (noNotificationsSince != null)
            query = addNotificationSinceCondition(connection, query, noCommentsSince != null, noNotificationsSince);

        // Sorts the list either in the descending or ascending order of the review IDs.
        query = addOrderByReviewId(query, sortOldestFirst);

        return query.toString();
    }

    /**
     * Composes a <code>String</code> representing SQL query used to consult the database
     * for a list of the just recently assigned users. The list is consisted of pairs
     * roleID-userID since the user might have several different roles in different reviews.
     * The list is limited to reviews created within the last 180 days. These recently assigned
     * users must be the users not having the creator's role. Template and group are optional
     * attributes - when <code>null</code> values are passed, they're not used in the request.
     * The list is sorted by the last assignment date in the descending order, then by roleid and userid.
     *
     * @return a <code>String</code> containing the <code>SELECT</code> statement.
     */
    static public String selectRecentAssignments(DatabaseConnection connection, int creatorId, ReviewTemplate template, GroupDescription group)
    {
        IDatabaseDialect dialect = connection.getDialect();

        String reviewTable = dialect.getNormalizedTableName("review");
        String assignmentTable = dialect.getNormalizedTableName("assignment");
        String userTable = dialect.getNormalizedTableName("user");
        // Each role/user pair keeps the newest creation date among their qualifying reviews. That
        // date is used for sorting.
        String maxOfCreationDates = dialect.getSqlMaxFunction("r.review_creationdate");

        // The number of milliseconds in a 180 days interval
        final long _180days = 180 * 24 * 60 * 60 * 1000L;
        Date minCreationDate = UtcDateUtils.UTC(System.currentTimeMillis() - _180days);

        StringBuilder query = new StringBuilder(QueryAssignmentsHelper.BUFFER_LENGTH);

        // DISTINCT is redundant with the GROUP BY on the same two columns. Each role/user pair
        // appears once.
        query.append("SELECT DISTINCT a.assignment_roleid, a.assignment_userid, " + maxOfCreationDates + " lastdate ");
        query.append("FROM " + assignmentTable + " a, " + reviewTable + " r, " + userTable + " u ");
        query.append("WHERE");

        // review creation status filter, excluding review in the creation phase
        query.append("  r.review_phaseid <> ").append(dialect.getIntegerConstant(1)).append(" AND");

        query.append("  a.assignment_reviewid = r.review_id AND");
        query.append("  r.review_creatorid = ").append(dialect.getIntegerConstant(creatorId)).append(" AND");

        query.append("  r.review_creationdate >= ").append(dialect.getDateConstant(minCreationDate)).append(" AND");

        // optional template filter
        if (template != null)
            query.append("  r.review_customfieldtemplateid = ").append(dialect.getIntegerConstant(template.getId())).append(" AND");

        // optional group filter
        if (group != null)
            query.append("  r.review_groupid = ").append(dialect.getIntegerConstant(group.getId())).append(" AND");

        // assignment status filters, removing creator's role
        query.append("  ( " + dialect.getModuloFunction("a.assignment_roleid", "4") + " ) <> ").append(dialect.getIntegerConstant(2)).append(" AND");

        // assignment userid is not the creatorid
        query.append("  a.assignment_userid <> ").append(dialect.getIntegerConstant(creatorId)).append(" AND");

        // user activation filter
        query.append("  a.assignment_userid = u.user_id AND");
        // This line carries no trailing AND and must remain the last condition before GROUP BY.
        query.append("  u.user_active = 'Y' ");

        // Grouping and sorting present the requested result
        query.append("GROUP BY a.assignment_roleid, a.assignment_userid ");
        query.append("ORDER BY lastdate DESC, a.assignment_roleid, a.assignment_userid");

        return query.toString();
    }

}
