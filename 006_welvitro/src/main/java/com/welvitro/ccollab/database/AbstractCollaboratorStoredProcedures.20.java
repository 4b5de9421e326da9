package com.welvitro.ccollab.database;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.datamodel.ActiveUserCounterSingleton;
import com.welvitro.ccollab.datamodel.Attachment;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.GroupAdmins;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UsersStatistic;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures
{
	protected Engine engine;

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

        Object[] row = (Object[]) SmartBearUtils.getFirstObject(QueryResultStreamUtils.resultsToList(DatabaseHelper.executeQuery(connection, 1, sql.toString())));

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

    private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);
}
