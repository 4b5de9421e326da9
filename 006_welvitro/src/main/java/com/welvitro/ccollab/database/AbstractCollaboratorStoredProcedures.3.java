package com.welvitro.ccollab.database;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.database.search.FilterParticipant;
import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.datamodel.Activity;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.database.DatabaseDialectOracle;
import com.welvitro.database.DatabaseDialectSQLServer;
import com.welvitro.database.DialectTable;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {

	private ISearchHelper searchHelper;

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


}
