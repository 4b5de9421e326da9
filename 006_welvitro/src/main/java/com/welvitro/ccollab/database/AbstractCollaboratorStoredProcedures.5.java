package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Subscription;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.IDatabaseDialect;
import java.util.Date;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements
		ICollaboratorStoredProcedures {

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

}
