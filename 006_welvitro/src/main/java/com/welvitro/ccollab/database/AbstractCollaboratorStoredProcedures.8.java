package com.welvitro.ccollab.database;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.database.search.options.ISearchOption;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseCountReached;
import com.welvitro.database.IDatabaseDialect;
import java.util.Collection;
import java.util.Date;
import org.apache.commons.lang.time.DateUtils;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {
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

		StringBuilder query = new StringBuilder(4096);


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
	 * All full-text and metadata searches are delegated to this helper. It must be assigned before
	 * any search method is called, or those calls throw NullPointerException.
	 */
	private ISearchHelper searchHelper;
}
