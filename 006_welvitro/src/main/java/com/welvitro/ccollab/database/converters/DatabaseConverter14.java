/*
 * Schema upgrade steps for database versions 914 through 931, gathered into one converter set.
 * createConverters returns one converter object per schema version in ascending order, and each is
 * built with this object as its IConverterProps, so all of them share the connection, SQL dialect
 * and engine data store it supplies. Each doConvert adds indexes, columns or tables, or rewrites
 * existing rows with SQL that the dialect builds or normalizes. Most column additions go through
 * addColumnIfNotAlreadyExists, so a column already in place is skipped. Some steps give a new
 * column a default read from the engine's global settings, so existing rows keep the behaviour the
 * global value gave them.
 */
package com.welvitro.ccollab.database.converters;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.ResultSetQueryResultIterator;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.PageCoordinate;
import com.welvitro.ccollab.datamodel.PageCoordinateData;
import com.welvitro.ccollab.datamodel.ProjectComment;
import com.welvitro.ccollab.datamodel.ProjectConversation;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteAccess;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.Subscription;
import com.welvitro.ccollab.datamodel.SubscriptionData;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserVersionStateData;
import com.welvitro.ccollab.datamodel.VersionLocatableDataObjectBase;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseConverter14 extends BaseDatabaseConverter
{
	/**
	 * Release labels passed with each schema number to BaseVersionConverter. Several converters
	 * share one label: 916, 917 and 918 all carry the 14.3 label, and 919 to 924 carry the 14.4
	 * label.
	 */
	private static final String RELEASE_VERSION_14_000 = "14.0.14000";
	private static final String RELEASE_VERSION_14_300 = "14.3.14300";
	private static final String RELEASE_VERSION_14_400 = "14.4.14400";
	private static final String RELEASE_VERSION_14_500 = "14.5.14500";
	private static final String RELEASE_VERSION_14_600 = "14.5.14600";
	private static final String RELEASE_VERSION_14_800 = "14.8.14800";
	private static final String RELEASE_VERSION_15_000 = "15.0.15000";



	/**
	 * The connection and stored procedures go to the base class. This object is then passed to
	 * each version converter as its IConverterProps.
	 */
	public DatabaseConverter14(DatabaseConnection connection, ICollaboratorStoredProcedures storedProcedures) {
		super(connection, storedProcedures);
	}

	@Override
	protected List<IDatabaseConverter> createConverters() {
		// List order is ascending schema number, 914 to 931, and every entry gets this object as
		// its props. A new step belongs at the end with the next number.
		List<IDatabaseConverter> converters = new ArrayList<IDatabaseConverter>();
		converters.add(new Version914Converter(this));
		converters.add(new Version915Converter(this));
		converters.add(new Version916Converter(this));
		converters.add(new Version917Converter(this));
		converters.add(new Version918Converter(this));
		converters.add(new Version919Converter(this));
		converters.add(new Version920Converter(this));
		converters.add(new Version921Converter(this));
		converters.add(new Version922Converter(this));
		converters.add(new Version923Converter(this));
		converters.add(new Version924Converter(this));
		converters.add(new Version925Converter(this));
		converters.add(new Version926Converter(this));
		converters.add(new Version927Converter(this));
		converters.add(new Version928Converter(this));
		converters.add(new Version929Converter(this));
		converters.add(new Version930Converter(this));
		converters.add(new Version931Converter(this));

		return converters;
	}

	static class Version914Converter extends BaseVersionConverter
	{
		Version914Converter(IConverterProps converterProps) {
			super(converterProps, 914, RELEASE_VERSION_14_000);
		}

		@Override
		protected void doConvert(Engine engine) {
			// Each index is built by the dialect against the field-normalized table name and
			// handed to quietExecuteAddIndex, together with a label naming the table and columns.
			DatabaseConnection connection = converterProps.getConnection();
			IDatabaseDialect dialect = converterProps.getDialect();
			String activityTable = dialect.getNormalizedTableNameForFields("activity");
			String addActivityStartDateIndexSql = dialect.getSqlAddIndex(activityTable, "startdate");
			DatabaseHelper.quietExecuteAddIndex(connection, addActivityStartDateIndexSql, "Activity.startDate");

			// Column order matters for a composite index: userId comes first, so lookups by user
			// that also range over startDate can use this index.
			String addActivityUserIdStartDateIndexSql = dialect.getSqlAddIndex(activityTable, "userId", "startDate");
			DatabaseHelper.quietExecuteAddIndex(connection, addActivityUserIdStartDateIndexSql, "Activity.userId_startDate");

			String addActivityUserIdReviewIdIndexSql = dialect.getSqlAddIndex(activityTable, "userId", "reviewId");
			DatabaseHelper.quietExecuteAddIndex(connection, addActivityUserIdReviewIdIndexSql, "Activity.userId_reviewId");


			// The defect table name is normalized inline rather than held in a variable, because
			// only this one index uses it.
			String addDefectAssigneeIdIndexSql = dialect.getSqlAddIndex(dialect.getNormalizedTableNameForFields("defect"), "assigneeId");
			DatabaseHelper.quietExecuteAddIndex(connection, addDefectAssigneeIdIndexSql, "Defect.assigneeId");

			// Index on userVersionAction with actionDate before userId, the reverse of the
			// activity indexes above.
			String addUserVersionActionIndexSql =
					dialect.getSqlAddIndex(dialect.getNormalizedTableNameForFields("userVersionAction"), "actionDate", "userId");
			DatabaseHelper.quietExecuteAddIndex(connection, addUserVersionActionIndexSql, "Userversionaction.actionDate_userId");

		}
	}



	static class Version915Converter extends BaseVersionConverter
	{
		Version915Converter(IConverterProps converterProps) {
			super(converterProps, 915, RELEASE_VERSION_14_300);
		}

		@Override
		protected void doConvert(Engine engine) {
			// Creates the storage for UserVersionStateData under schema version 915. Any failure
			// is logged as fatal and rethrown wrapped in CollaboratorDatabaseException, so the
			// upgrade does not go on past this step.
			try
			{
				//new tables
				engine.getImplData().createDataClass(UserVersionStateData.class.getName(), 915);

			}
			catch (Exception e) {
				this.log.fatal(e);
				throw new CollaboratorDatabaseException(e);
			}
		}
	}

	private static class Version916Converter extends BaseVersionConverter
	{

		Version916Converter(IConverterProps converterProps) {
			super(converterProps, 916, RELEASE_VERSION_14_300);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			String subscriptionRawTableName = Subscription.class.getName();
			// Adds an integer groupId column to the subscription table, checked by the GROUP_ID
			// validator. Existing subscriptions get 0.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, subscriptionRawTableName, "groupId",
					Integer.class, SubscriptionData.Validators.GROUP_ID, 0);
		}

	}

	private static class Version917Converter extends BaseVersionConverter
	{

		Version917Converter(IConverterProps converterProps) {
			super(converterProps, 917, RELEASE_VERSION_14_300);
		}

		@Override
		protected void doConvert(Engine engine) {
			try{

				DatabaseConnection connection = converterProps.getConnection();
				// Comment and Defect each gain lineNumberEnd with the shared line-number
				// validator. Existing rows get 0, and any failure is logged and rethrown as
				// CollaboratorDatabaseException.
				DatabaseHelper.addColumnIfNotAlreadyExists(connection, Comment.class.getSimpleName(), "lineNumberEnd",
						Integer.class, VersionLocatableDataObjectBase.LINE_NUMBER_VALIDATOR, 0);
				DatabaseHelper.addColumnIfNotAlreadyExists(connection, Defect.class.getSimpleName(), "lineNumberEnd",
						Integer.class, VersionLocatableDataObjectBase.LINE_NUMBER_VALIDATOR, 0);

			}
			catch (Exception e) {
				this.log.fatal(e);
				throw new CollaboratorDatabaseException(e);
			}
		}

	}

	private static class Version918Converter extends BaseVersionConverter {

		Version918Converter(IConverterProps converterProps) {
			super(converterProps, 918, RELEASE_VERSION_14_300);
		}

		@Override
		protected void doConvert(Engine engine) {
			try{

				DatabaseConnection connection = converterProps.getConnection();
				// PageCoordinate gains xxPos and yyPos integer columns, both checked by
				// PageCoordinateData.VALIDATOR. Existing coordinates start at 0 in both.
				DatabaseHelper.addColumnIfNotAlreadyExists(connection, PageCoordinate.class.getSimpleName(), "xxPos", Integer.class, PageCoordinateData.VALIDATOR, 0);
				DatabaseHelper.addColumnIfNotAlreadyExists(connection, PageCoordinate.class.getSimpleName(), "yyPos", Integer.class, PageCoordinateData.VALIDATOR, 0);

			}
			catch (Exception e) {
				this.log.fatal(e);
				throw new CollaboratorDatabaseException(e);
			}
		}

	}

	private static class Version919Converter extends BaseVersionConverter {

		Version919Converter(IConverterProps converterProps) {
			super(converterProps, 919, RELEASE_VERSION_14_400);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			// Changelist and Comment each gain relationId, accepting 0 to Integer.MAX_VALUE. Rows
			// that already exist hold 0 until something sets a relation.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, Changelist.class.getSimpleName(), "relationId", Integer.class, new DataValidator(0, Integer.MAX_VALUE), 0);
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, Comment.class.getSimpleName(), "relationId", Integer.class, new DataValidator(0, Integer.MAX_VALUE), 0);
		}

	}

	private static class Version920Converter extends BaseVersionConverter {

		Version920Converter(IConverterProps converterProps) {
			super(converterProps, 920, RELEASE_VERSION_14_400);
		}

		@Override
		protected void doConvert(Engine engine) {
			IDatabaseDialect dialect = converterProps.getDialect();
			DatabaseConnection connection = converterProps.getConnection();
			String pullRequestMergeRawTableName = PullRequestMerge.class.getSimpleName();
			String pullRequestMergeTable = dialect.getNormalizedTableName(pullRequestMergeRawTableName);
			String pullRequestMergeTableForFields = dialect.getNormalizedTableNameForFields(pullRequestMergeRawTableName);
			// Field names are normalized against the field form of the table name, while the
			// UPDATE statement uses the plain normalized table name.
			String pullRequestMergePullRequestIdColumn = dialect.getNormalizedFieldName(pullRequestMergeTableForFields, "pullRequestId");
			String pullRequestMergeRelationIdColumn = dialect.getNormalizedFieldName(pullRequestMergeTableForFields, "relationId");
			// The order of steps matters: relationId must exist before the legacy values are
			// copied into it.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, PullRequestMerge.class.getSimpleName(), "relationId", Integer.class, new DataValidator(0, Integer.MAX_VALUE), 0);
			// The copy-and-drop runs only while the legacy pullRequestId column still exists, so a
			// repeat run does not reference a dropped column. For example, a row with
			// pullRequestId 42 ends with relationId 42, and then pullRequestId is removed.
			if (DatabaseHelper.containsColumn(connection, pullRequestMergeTable, "pullRequestId"))	{
				String sql = "UPDATE " + pullRequestMergeTable + " SET " + pullRequestMergeRelationIdColumn + "=" + pullRequestMergePullRequestIdColumn;
				DatabaseHelper.executeQueryIgnoreResult(connection, sql);
				DatabaseHelper.executeQueryIgnoreResult(connection, dialect.getSqlDeleteColumn(pullRequestMergeTable, "pullRequestId"));
			}
			// useAsDefault is a one-character flag, and every existing merge row starts as N.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, PullRequestMerge.class.getSimpleName(), "useAsDefault", Character.class, new DataValidator(1, 1), Engine.CHAR_N);
		}

	}

	private static class Version921Converter extends BaseVersionConverter {

		Version921Converter(IConverterProps converterProps) {
			super(converterProps, 921, RELEASE_VERSION_14_400);
		}

		@Override
		protected void doConvert(Engine engine) {

			DatabaseConnection connection = converterProps.getConnection();
			IDatabaseDialect dialect = converterProps.getDialect();
			String relationRawTableName = RemoteSystemReviewRelation.class.getSimpleName();
			String relationTable = dialect.getNormalizedTableName(relationRawTableName);
			String relationTableForFields = dialect.getNormalizedTableNameForFields(relationRawTableName);
			String relationIdColumn = dialect.getNormalizedFieldName(relationTableForFields, "id");
			String relationRemoteIdColumn = dialect.getNormalizedFieldName(relationTableForFields, "remoteId");
			String relationReviewIdColumn = dialect.getNormalizedFieldName(relationTableForFields, "reviewId");
			String relationTypeColumn = dialect.getNormalizedFieldName(relationTableForFields, "type");

			// Pairs rows of the same review. r1 is the PR relation, and r2 is a BUILD_STATUS
			// relation whose remoteId is still -1. Each result row yields r2's id and r1's
			// remoteId. For example, review 7 with a PR row holding remoteId 55 and a build-status
			// row with id 12 and remoteId -1 yields (12, 55).
			String select = "SELECT r2." + relationIdColumn + ", r1." + relationRemoteIdColumn +
					" FROM " + relationTable + " r1" +
					" INNER JOIN " + relationTable + " r2 ON r2." + relationReviewIdColumn + " = r1." + relationReviewIdColumn +
					" WHERE r2." + relationTypeColumn + " = " + dialect.getStringConstant(RemoteSystemReviewRelation.Type.BUILD_STATUS.name()) +
					" AND r2." + relationRemoteIdColumn + " = " + (-1) +
					" AND r1." + relationTypeColumn + " = " + dialect.getStringConstant(RemoteSystemReviewRelation.Type.PR.name());

			// Template for one row update. The %s slots are filled with dialect integer constants,
			// remoteId first and id second, matching the order of the placeholders.
			String update =
					"UPDATE " + relationTable + " SET " + relationRemoteIdColumn + " = %s WHERE " + relationIdColumn + " = %s";

			// The iterator is closed by try-with-resources. read returns null once the rows run
			// out, so an empty result performs no updates. Values are read through Number so that
			// any numeric class the driver returns converts to int. If a review has several PR
			// rows, its build-status row is updated once per pair, and the last pair read decides
			// the final value.
			try (ResultSetQueryResultIterator result = DatabaseHelper.executeQuery(connection, 0, select)) {
				for (Object[] res = result.read(); res != null; res = result.read()) {
					int id = ((Number) res[0]).intValue();
					int remoteId = ((Number) res[1]).intValue();

					DatabaseHelper.executeQueryIgnoreResult(connection, String.format(update,
							dialect.getIntegerConstant(remoteId),
							dialect.getIntegerConstant(id)));
				}
			}
		}

	}


	private static class Version922Converter extends BaseVersionConverter {

		public Version922Converter(IConverterProps converterProps) {
			super(converterProps, 922, RELEASE_VERSION_14_400);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			// The override flag starts as N for every existing template, meaning the global
			// deadline still applies.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(), "isOverrideGlobalReviewDeadline", Character.class, new DataValidator(1, 1), Engine.CHAR_N);
			// This values comes just from the Global Settings
			int globalReviewDeadline = engine.getSystemGlobals().getReviewDeadlineDefault();
			// Each existing template's day count is seeded with the global default, and the
			// validator allows 0 to 365 days.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(), "reviewDeadlineDays", Integer.class, new DataValidator(0, 365), globalReviewDeadline);
		}

	}

	private static class Version923Converter extends BaseVersionConverter {

		public Version923Converter(IConverterProps converterProps) {
			super(converterProps, 923, RELEASE_VERSION_14_400);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			// Adds the override flag, set to N, and then the template-level switch seeded from the
			// global setting.
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(), "isOverrideGlobalEnableEditableComments", Character.class, new DataValidator(1, 1), Engine.CHAR_N);
			// This values comes just from the Global Settings
			Character isEnableEditableCommentsGlobal = engine.getSystemGlobals().getEnableEditableComments() ? Engine.CHAR_Y : Engine.CHAR_N;
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(), "isEnableEditableComments", Character.class, new DataValidator(1, 1), isEnableEditableCommentsGlobal);
		}

	}

	private static class Version924Converter extends BaseVersionConverter {

		public Version924Converter(IConverterProps converterProps) {
			super(converterProps, 924, RELEASE_VERSION_14_400);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(), "isOverrideGlobalReviewAccessRestriction", Character.class, new DataValidator(1, 1), Engine.CHAR_N);
			// This values comes just from the Global Settings
			Character globalReviewAccessRestriction = engine.getSystemGlobals().getReviewAccessRestricted().getCode();
			DatabaseHelper.addColumnIfNotAlreadyExists(connection, ReviewTemplate.class.getSimpleName(), "reviewAccessRestriction", Character.class, new DataValidator(1, 1), globalReviewAccessRestriction);
		}

	}

	private static class Version925Converter extends BaseVersionConverter {

		public Version925Converter(IConverterProps converterProps) {
			super(converterProps, 925, RELEASE_VERSION_14_500);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			IDatabaseDialect dialect = converterProps.getDialect();
			// createProjects is added as N for all users first. The UPDATE below then raises it
			// only for admins.
			DatabaseHelper.addColumnIfNotAlreadyExists(
					connection,
					User.class.getSimpleName(),
					"createProjects",
					Character.class,
					new DataValidator(1, 1),
					Engine.CHAR_N);

			String userRawTableName = User.class.getSimpleName();
			String userTableName = dialect.getNormalizedTableName(userRawTableName);
			String userTableNameForFields = dialect.getNormalizedTableNameForFields(userRawTableName);
			String userCreateProjectsColumn = dialect.getNormalizedFieldName(userTableNameForFields, "createProjects");
			String userAdminColumn = dialect.getNormalizedFieldName(userTableNameForFields, "admin");
			// For example, a user with admin = Y ends with createProjects = Y, while every other
			// user keeps N. Both constants go through getStringConstant, so the dialect supplies
			// the quoting.
			String query =
					"UPDATE " + userTableName + " SET " + userCreateProjectsColumn + "=" + dialect.getStringConstant(Engine.CHAR_Y.charValue()) +
							" WHERE " + userAdminColumn + "=" + dialect.getStringConstant(Engine.CHAR_Y.charValue());
			DatabaseHelper.executeQueryIgnoreResult(connection, query);

			engine.saveAll();
		}

	}

	private static class Version926Converter extends BaseVersionConverter {

		Version926Converter(IConverterProps converterProps) {
			super(converterProps, 926, RELEASE_VERSION_14_500);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			IDatabaseDialect dialect = converterProps.getDialect();
			// The new column briefly defaults to Y. The UPDATE below has no WHERE clause, so every
			// role row then takes its value from allowedToModifyReviewData.
			DatabaseHelper.addColumnIfNotAlreadyExists(
					connection,
					"Role",
					"allowedToModifyRemoteSystemLinks",
					Character.class,
					new DataValidator(0, 255),
					Engine.CHAR_Y
			);

			String roleTableName = dialect.getNormalizedTableName(Role.class.getSimpleName());
			// The field-form table name is derived here from the already normalized role table
			// name, not from the raw class name.
			String roleTableNameForFields = dialect.getNormalizedTableNameForFields(roleTableName);
			String roleAllowedToModifyRemoteSystemLinksColumn =
					dialect.getNormalizedFieldName(roleTableNameForFields, "allowedToModifyRemoteSystemLinks");
			String roleAllowedToModifyReviewDataColumn =
					dialect.getNormalizedFieldName(roleTableNameForFields, "allowedToModifyReviewData");

			// For example, a role with allowedToModifyReviewData = N ends with
			// allowedToModifyRemoteSystemLinks = N, whatever the default was.
			StringBuilder sqlUpdate = new StringBuilder();
			sqlUpdate.append("UPDATE ").append(roleTableName);
			sqlUpdate.append(" SET ");
			sqlUpdate.append(roleAllowedToModifyRemoteSystemLinksColumn).append(" = ").append(roleAllowedToModifyReviewDataColumn);

			DatabaseHelper.executeQueryIgnoreResult(connection, sqlUpdate.toString());
		}

	}

	private static class Version927Converter extends BaseVersionConverter {

		Version927Converter(IConverterProps converterProps) {
			super(converterProps, 927, RELEASE_VERSION_14_500);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			// Every existing role gets N for allowedToConvertComment. The column name and the
			// default are given as literals here, not through Role or Engine constants.
			DatabaseHelper.addColumnIfNotAlreadyExists(
					connection,
					"Role",
					"allowedToConvertComment",
					Character.class,
					new DataValidator(0, 255),
					'N'
			);
		}

	}

	private static class Version928Converter extends BaseVersionConverter {

		public Version928Converter(IConverterProps converterProps) {
			super(converterProps, 928, RELEASE_VERSION_14_500);
		}

		@Override
		protected void doConvert(Engine engine) {
			IEngineImplementationDataStore dataStore = converterProps.getEngineDataStore();
			DatabaseConnection connection = converterProps.getConnection();

			// Creates the ProjectConversation table and then the ProjectComment table, both under
			// schema version 928. The fourth argument is passed as true for both.
			DatabaseHelper.createNewTable(connection, dataStore, ProjectConversation.class, true, 928);
			DatabaseHelper.createNewTable(connection, dataStore, ProjectComment.class, true, 928);
		}

	}

	private static class Version929Converter extends BaseVersionConverter {

		Version929Converter(IConverterProps converterProps) {
			super(converterProps, 929, RELEASE_VERSION_14_600);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			// Seeds each existing template's flag from the global header-and-footer setting: Y if
			// the setting is on, N otherwise.
			char defaultValue = engine.getSystemGlobals().getRemoveHeadersAndFooters()
					? Engine.CHAR_Y : Engine.CHAR_N;

			DatabaseHelper.addColumnIfNotAlreadyExists(
					connection,
					ReviewTemplate.class.getSimpleName(),
					"isRemoveHeadersAndFooters",
					Character.class,
					new DataValidator(1, 1),
					defaultValue);
		}


	}

	private static class Version930Converter extends BaseVersionConverter {

		Version930Converter(IConverterProps converterProps) {
			super(converterProps, 930, RELEASE_VERSION_14_800);
		}

		@Override
		protected void doConvert(Engine engine) {
			DatabaseConnection connection = converterProps.getConnection();
			// Adds a createdOn date column to the user table with no validator. Users who already
			// exist get Engine.MIN_DATABASE_DATE.
			DatabaseHelper.addColumnIfNotAlreadyExists(
					connection,
					User.class.getSimpleName(),
					"createdOn",
					Date.class,
					null,
					Engine.MIN_DATABASE_DATE);
		}
	}

	private static class Version931Converter extends BaseVersionConverter {

		Version931Converter(IConverterProps converterProps) {
			super(converterProps, 931, RELEASE_VERSION_15_000);
		}

		/**
		 * Replaces the jiraprojects column with a CLOB column of the same name. The steps run in
		 * four statements: add a temporary CLOB column, copy the data, drop the old column, and
		 * rename the temporary one. The drop must come before the rename, or the new name would
		 * still be taken.
		 */
		private void convertOracleVarcharColumnToClob() {
			IDatabaseDialect dialect = converterProps.getDialect();
			DatabaseConnection connection = converterProps.getConnection();

			String tableName = "remoteaccess";
			String columnName = "jiraprojects";

			String normalizedTableName = dialect.getNormalizedTableName(tableName);
			String forFieldTableName = dialect.getNormalizedTableNameForFields(tableName);

			String oldColumnName = dialect.getNormalizedFieldName(forFieldTableName, columnName);
			// The temporary name is "CLB" plus the column name from index 3 onward. For
			// "jiraprojects" that gives "CLBaprojects", which is then normalized like the other
			// field names.
			String newColumnName = dialect.getNormalizedFieldName(forFieldTableName, "CLB" + columnName.substring(3));

			String addClobColumnQuery = String.format("ALTER TABLE %s ADD (%s CLOB)", normalizedTableName, newColumnName);
			String copyDataToClobColumnQuery = String.format("UPDATE %s SET %s = %s", normalizedTableName, newColumnName, oldColumnName);
			String removeOldColumnQuery = String.format("ALTER TABLE %s DROP COLUMN %s", normalizedTableName, oldColumnName);
			String renameNewColumnQuery = String.format("ALTER TABLE %s RENAME COLUMN %s to %s", normalizedTableName, newColumnName, oldColumnName);

			// Each statement is passed false as a third argument. They run in the order listed,
			// and each one depends on the one before it.
			DatabaseHelper.executeQueryIgnoreResult(connection, addClobColumnQuery, false);
			DatabaseHelper.executeQueryIgnoreResult(connection, copyDataToClobColumnQuery, false);
			DatabaseHelper.executeQueryIgnoreResult(connection, removeOldColumnQuery, false);
			DatabaseHelper.executeQueryIgnoreResult(connection, renameNewColumnQuery, false);
		}

		@Override
		protected void doConvert(Engine engine) {
			// The Oracle path rebuilds the column as a CLOB. Every other dialect widens the column
			// in place through getSqlModifyColumn.
			if (isOracle()) {
				// update 'jiraprojects' column from VARCHAR to CLOB when db is Oracle
				convertOracleVarcharColumnToClob();
			} else {
				// widen 'jiraProjects' column to VARCHAR(11000)
				DatabaseConnection connection = converterProps.getConnection();
				IDatabaseDialect dialect = converterProps.getDialect();
				// A validator with maximum 11000 makes the dialect emit a string column of that
				// size. The raw class name RemoteAccess is passed as the table name, and the
				// dialect resolves it.
				DataValidator validator = new DataValidator(0, 11000);
				String sqlModifyValueColumn = dialect.getSqlModifyColumn(RemoteAccess.class.getSimpleName(), "jiraProjects", String.class, validator);

				DatabaseHelper.executeQueryIgnoreResult(connection, sqlModifyValueColumn);
			}
		}
	}
}
