package com.welvitro.ccollab.database;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Maintenance methods that build SQL through the database dialect:
 * updating conversation dates, fixing pushpin coordinates, counting reviews with defects,
 * creating indexes, purging old diffs, and checking for unread conversations.
 */
public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {
	private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);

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

}
