package com.welvitro.ccollab.database;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.Subscription;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.query.QueryComparison;
import com.welvitro.util.PathUtils;
import com.welvitro.util.commons.ArrayUtils;
import java.util.Collections;
import org.apache.commons.lang.SystemUtils;

/**
 * Builds SQL text for subscription and group lookups. Table and column names always come from the
 * connection's dialect, so the same query text works on each supported database. Short aliases
 * such as "s", "g" and "u" are used in the WHERE clauses, so renaming an alias means changing
 * every place it is used.
 */
public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements
        ICollaboratorStoredProcedures {
    private ISearchHelper searchHelper;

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
}
