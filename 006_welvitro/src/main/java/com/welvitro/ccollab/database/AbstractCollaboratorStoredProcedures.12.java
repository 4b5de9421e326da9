package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.collections.Triplet;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;
import com.welvitro.utils.Hashing;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures
{
	protected Engine engine;

	private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);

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
}
