package com.welvitro.ccollab.database;

import com.google.common.base.Joiner;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupTemplates;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.database.IDatabaseDialect;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures
	extends BaseConverterContainer implements ICollaboratorStoredProcedures {

	protected Engine engine;

	private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);

	@Override
	public void upgradeDatabaseVersion833ToVersion834() {
		// Creates the template table at version 834 before the group and user columns that refer
		// to templates are added.
		DatabaseHelper.createNewTable(connection, engine.getImplData(), GroupTemplates.class, true, 834);

		// A default template id of 0 is the default for every existing group.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"GroupDescription",
			"defaultTemplateId",
			Integer.class,
			new DataValidator(0, Integer.MAX_VALUE, true),
			0);
		// Existing groups default to 'Y', so they keep access to all templates; the
		// single-character validators hold these flags to one character.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"GroupDescription",
			"allTemplates",
			Character.class,
			new DataValidator(1, 1),
			'Y');
		// Every new user permission defaults to 'N', so existing users gain no new rights from the
		// upgrade.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"createChildGroups",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editTemplates",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editCustomFields",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editChecklists",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editRoles",
			Character.class,
			new DataValidator(1, 1),
			'N');
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"User",
			"editAutomaticLinks",
			Character.class,
			new DataValidator(1, 1),
			'N');
	}

	@Override
	public void upgradeDatabaseVersion834ToVersion835() {
		// The validator is marked as dating from version 834 for this new column.
		DataValidator validator = new DataValidator(0, Integer.MAX_VALUE).setSince(834);
		DatabaseHelper.addColumnIfNotAlreadyExists(connection, "conversation", "lastModifiedDate", Date.class, validator,
			Engine.MIN_DATABASE_DATE);

		// Runs right after the column is added, so existing conversations get a value instead of
		// keeping the minimum date default.
		updateConvLastModifiedDate(true);
	}

	@Override
	public void upgradeDatabaseVersion835ToVersion836() {
		// Rebuilds the review relation table into the version 836 schema, whichever of the earlier
		// table and column layouts the database holds. Table and column names pass through the
		// dialect because their case and quoting vary by database.
		try {
			// Get table and field names
			IDatabaseDialect dialect = getDatabaseDialect();
			// old table 'githubreviewrelation'
			String githubReviewRelationNorm = dialect.getNormalizedTableName("githubreviewrelation");
			String githubReviewRelationNormForFields = dialect.getNormalizedTableNameForFields(
				"githubreviewrelation");
			String githubReviewRelationNormPullRqNumber = dialect.getNormalizedFieldName(
				githubReviewRelationNormForFields, "pullrqnumber");
			String githubReviewRelationNormReviewId = dialect.getNormalizedFieldName(githubReviewRelationNormForFields,
				"reviewid");
			String githubReviewRelationNormRef = dialect.getNormalizedFieldName(githubReviewRelationNormForFields, "ref");
			String githubReviewRelationNormRemoteSystemId = dialect.getNormalizedFieldName(
				githubReviewRelationNormForFields, "remotesystemid");
			// new table 'remotesystemreviewrelation'
			String remoteSystemReviewRelationNorm = dialect.getNormalizedTableName("remotesystemreviewrelation");
			String remoteSystemReviewRelationNormForFields = dialect.getNormalizedTableNameForFields(
				"remotesystemreviewrelation");
			String remoteSystemReviewRelationNormReviewId = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "reviewid");
			String remoteSystemReviewRelationNormRef = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "ref");
			String remoteSystemReviewRelationNormRemoteSystemId = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "remotesystemid");
			String remoteSystemReviewRelationNormTitle = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "title");
			String remoteSystemReviewRelationNormStatus = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "status");
			String remoteSystemReviewRelationNormLastStatusCheck = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "lastStatusCheck");
			String remoteSystemReviewRelationNormRemoteId = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "remoteid");
			String remoteSystemReviewRelationNormPullRqNumber = dialect.getNormalizedFieldName(
				remoteSystemReviewRelationNormForFields, "pullrqnumber");

			// Try to find most recent schema first
			if (connection.tableExists("remotesystemreviewrelation")) {
				// The probe selects every column of the newest schema, so a table missing any of
				// them makes the query throw and falls through to the rebuild below; a successful
				// probe leaves the table untouched.
				String checkSchema = "SELECT " + remoteSystemReviewRelationNormRemoteId
					+ ", " + remoteSystemReviewRelationNormReviewId
					+ ", " + remoteSystemReviewRelationNormRef
					+ ", " + remoteSystemReviewRelationNormRemoteSystemId
					+ ", " + remoteSystemReviewRelationNormTitle
					+ ", " + remoteSystemReviewRelationNormStatus
					+ ", " + remoteSystemReviewRelationNormLastStatusCheck
					+ " FROM " + remoteSystemReviewRelationNorm;
				try {
					DatabaseHelper.executeQuery(connection, 1, checkSchema);
					// Query executed successfully. 'remotesystemreviewrelation' has most recent schema - nothing to do
					return;
				} catch (Exception e) {
					log.info("Table 'remotesystemreviewrelation' has wrong schema - proceed further");
				}
			}

			// Rename 'remotesystemreviewrelation' table to 'githubreviewrelation'
			try {
				// Renaming first frees the name 'remotesystemreviewrelation' for the freshly
				// created table, so the old rows are always read from 'githubreviewrelation',
				// whichever name they started under.
				DatabaseHelper.executeQueryIgnoreResult(connection,
					dialect.getSqlRenameTable("remotesystemreviewrelation", "githubreviewrelation"));
			} catch (CollaboratorDatabaseException e) {
				// Table 'remotesystemreviewrelation' does not exist - proceed further
				log.info("Have not found 'remotesystemreviewrelation' - table most likely is 'githubreviewrelation'");
			}

			// now 'remotesystemreviewrelation' contains most recent schema
			engine.getImplData().createDataClass(RemoteSystemReviewRelation.class.getName() + "Data", 836);
			// Set by whichever copy attempt succeeds, so later attempts run only when every
			// earlier one threw.
			boolean transfered = false;

			// 1. Try to copy all columns from 'githubreviewrelation' with dummy title, status and last status check
			try {
				// This attempt fits a source table whose columns already use the newer layout,
				// with the request number held in 'pullrqnumber' and copied into the 'remoteid'
				// column. Title and status get empty strings and the last status check gets the
				// minimum database date, so every copied row fills each column of the new schema.
				DatabaseHelper.executeQueryIgnoreResult(connection,
					"INSERT INTO " + remoteSystemReviewRelationNorm
					+ "( " + remoteSystemReviewRelationNormRemoteId
					+ ", " + remoteSystemReviewRelationNormReviewId
					+ ", " + remoteSystemReviewRelationNormRef
					+ ", " + remoteSystemReviewRelationNormRemoteSystemId
					+ ", " + remoteSystemReviewRelationNormTitle
					+ ", " + remoteSystemReviewRelationNormStatus
					+ ", " + remoteSystemReviewRelationNormLastStatusCheck
					+ ") SELECT " + githubReviewRelationNormPullRqNumber
					+ ", " + githubReviewRelationNormReviewId
					+ ", " + githubReviewRelationNormRef
					+ ", " + githubReviewRelationNormRemoteSystemId
					+ ", ''"  // empty string for title
					+ ", ''"  // empty string for status column
					+ ", " + dialect.getDateConstant(Engine.MIN_DATABASE_DATE) // min database date
					+ " FROM " + githubReviewRelationNorm
					+ " WHERE " + githubReviewRelationNormRemoteSystemId + " IS NOT NULL"
				);
				transfered = true;
			} catch (CollaboratorDatabaseException e) {
				// Proceed further
				log.info(
					"Have not found 'remotesystemreviewrelation_remoteid' - most likely processing update to pre 11.1 version");
			}
			// 2. Transfer all 'githubreviewrelation' columns except title and status
			if (!transfered) {
				try {
					// This attempt fits an older source table, where the copy maps onto the new
					// table's 'pullrqnumber' column and leaves title, status and last status check
					// to their defaults.
					DatabaseHelper.executeQueryIgnoreResult(connection,
						"INSERT INTO " + remoteSystemReviewRelationNorm
						+ "( " + remoteSystemReviewRelationNormPullRqNumber
						+ ", " + remoteSystemReviewRelationNormReviewId
						+ ", " + remoteSystemReviewRelationNormRef
						+ ", " + remoteSystemReviewRelationNormRemoteSystemId
						+ ") SELECT " + githubReviewRelationNormPullRqNumber
						+ ", " + githubReviewRelationNormReviewId
						+ ", " + githubReviewRelationNormRef
						+ ", " + githubReviewRelationNormRemoteSystemId
						+ " FROM " + githubReviewRelationNorm
						+ " WHERE " + githubReviewRelationNormRemoteSystemId + " IS NOT NULL"
					);
					transfered = true;
				} catch (CollaboratorDatabaseException e) {
					// Proceed further
					log.info(
						"Have not found 'githubreviewrelation_remotesystemid' - columns most likely are 'remotesystemreviewrelation_...'");
				}
			}
			// 3. Transfer all columns except status and title, using the new column names
			if (!transfered) {
				// No try here: if this last column layout also fails, the exception reaches the
				// outer catch and aborts the upgrade before the old table is dropped.
				DatabaseHelper.executeQueryIgnoreResult(connection,
					"INSERT INTO " + remoteSystemReviewRelationNorm
					+ "( " + remoteSystemReviewRelationNormPullRqNumber
					+ ", " + remoteSystemReviewRelationNormReviewId
					+ ", " + remoteSystemReviewRelationNormRef
					+ ", " + remoteSystemReviewRelationNormRemoteSystemId
					+ ") SELECT " + remoteSystemReviewRelationNormPullRqNumber
					+ ", " + remoteSystemReviewRelationNormReviewId
					+ ", " + remoteSystemReviewRelationNormRef
					+ ", " + remoteSystemReviewRelationNormRemoteSystemId
					+ " FROM " + githubReviewRelationNorm
					+ " WHERE " + remoteSystemReviewRelationNormRemoteSystemId + " IS NOT NULL"
				);
			}
			// drop old table
			dialect.deleteTable(connection, githubReviewRelationNorm, false);
		} catch (Exception e) {
			// Every failure in this step is logged as fatal and rethrown wrapped, so the caller
			// sees a single exception type for the whole upgrade.
			log.fatal(e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion836ToVersion837() {
		try {
			IDatabaseDialect dialect = connection.getDialect();

			// One buffer is reused for every value insert; it is emptied after each statement so
			// the next insert does not append to the previous SQL.
			StringBuilder sql = new StringBuilder(1000);
			Map<String, Integer> intFieldMap = new HashMap<String, Integer>();
			// Integer-typed savings report parameters, mapped to their starting values; each
			// becomes a system metadata field with one value row.
			intFieldMap.put("savings-report-people-per-review", 2);
			intFieldMap.put("savings-report-defects-found-per-review", 5);
			intFieldMap.put("savings-report-reviews-per-month", 40);
			intFieldMap.put("savings-report-defect-discovery-rate-increase", 30);

			// Despite the map's name these values are doubles. Each is stored as text in the
			// string value table, e.g. 0.75 is written as '0.75' and 50.0 as '50.0'.
			Map<String, Double> stringFieldMap = new HashMap<String, Double>();
			stringFieldMap.put("savings-report-hours-spent-per-review-per-person", 0.75);
			stringFieldMap.put("savings-report-hourly-labor-cost", 50.0);
			stringFieldMap.put("savings-report-dev-defect-cost", 25.0);
			stringFieldMap.put("savings-report-qa-defect-cost", 200.0);
			stringFieldMap.put("savings-report-customer-defect-cost", 3200.0);

			String mddTable = dialect.getNormalizedTableName("metadatadescription");
			String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
			String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
			String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
			String mddFieldDescription = dialect.getNormalizedFieldName(mddTableForFields, "description");
			String mddFieldSeq = dialect.getNormalizedFieldName(mddTableForFields, "seq");
			String mddFieldType = dialect.getNormalizedFieldName(mddTableForFields, "type");
			String mddFieldMin = dialect.getNormalizedFieldName(mddTableForFields, "min");
			String mddFieldMax = dialect.getNormalizedFieldName(mddTableForFields, "max");
			String mddFieldValidator = dialect.getNormalizedFieldName(mddTableForFields, "validator");
			String mddTargetTypeField = dialect.getNormalizedFieldName(mddTableForFields, "targettype");
			String mddFieldPeruser = dialect.getNormalizedFieldName(mddTableForFields, "peruser");
			String mddFieldCategory = dialect.getNormalizedFieldName(mddTableForFields, "category");

			// The generated id of the new description row is needed as the fieldId of its value
			// row, so the description must be inserted before its value.
			for (Map.Entry<String, Integer> intFieldEntry : intFieldMap.entrySet()) {
				// Adding a field for meta data as a "system" field
				int id = connection.executeInsertStatement(mddTable, mddFieldId,
					new StringBuilder()
						.append("INSERT INTO ").append(mddTable)
						.append(" (").append(mddFieldTitle).append(',').append(mddFieldDescription)
						.append(',').append(mddFieldSeq).append(',').append(mddFieldType)
						.append(',').append(mddFieldMin).append(',').append(mddFieldMax)
						.append(',').append(mddFieldValidator).append(',').append(mddTargetTypeField)
						.append(',').append(mddFieldPeruser).append(',').append(mddFieldCategory)
						.append(')')
						.append(" VALUES (")
						.append(dialect.getStringConstant(intFieldEntry.getKey())).append(',')
						.append(dialect.getStringConstant("Savings Report Parameter, Integer-typed"))
						.append(',').append("0").append(',')
						.append(dialect.getStringConstant('I')).append(',')
						.append("0").append(',')
						.append(MetaDataDescription.Type.INTEGER.getLargestMaximum())
						.append(',').append(dialect.getStringConstant("")).append(',')
						.append(dialect.getStringConstant("")).append(',')
						.append(dialect.getStringConstant("N")).append(',')
						.append(dialect.getStringConstant("System"))
						.append(')')
						.toString(), false);

				// Setting the values for each meta data field
				String tableMDV = dialect.getNormalizedTableName("metadatavalueinteger");
				String tableMDVForFields = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
				String fieldMDVFieldId = dialect.getNormalizedFieldName(tableMDVForFields, "fieldId");
				String fieldMDVValue = dialect.getNormalizedFieldName(tableMDVForFields, "value");
				String fieldMDVTargetId = dialect.getNormalizedFieldName(tableMDVForFields, "targetid");
				String fieldMDVUserId = dialect.getNormalizedFieldName(tableMDVForFields, "userid");
				// Target id 0 and user id 0 attach the value to no particular object or user.
				sql.append("INSERT INTO ").append(tableMDV)
					.append(" (")
					.append(Joiner.on(',').join(fieldMDVFieldId, fieldMDVValue, fieldMDVTargetId, fieldMDVUserId))
					.append(") ")
					.append(" VALUES (")
					.append(Joiner.on(',').join(
						dialect.getIntegerConstant(id),
						dialect.getIntegerConstant(intFieldEntry.getValue()),
						dialect.getIntegerConstant(0),
						dialect.getIntegerConstant(0)
					))
					.append(")");
				// Each parameter's value is written right after its description, so a failure
				// part-way stops with only the earlier parameters complete.
				DatabaseHelper.executeQueryIgnoreResult(connection, sql.toString());
				sql.delete(0, sql.length());
			}

			for (Map.Entry<String, Double> stringFieldEntry : stringFieldMap.entrySet()) {
				String field = stringFieldEntry.getKey();
				Double fieldValue = stringFieldEntry.getValue();

				// Adding a field for meta data as a "system" field
				int id = connection.executeInsertStatement(mddTable, mddFieldId,
					new StringBuilder()
						.append("INSERT INTO ").append(mddTable)
						.append(" (").append(mddFieldTitle).append(',').append(mddFieldDescription)
						.append(',').append(mddFieldSeq).append(',').append(mddFieldType)
						.append(',').append(mddFieldMin).append(',').append(mddFieldMax)
						.append(',').append(mddFieldValidator).append(',').append(mddTargetTypeField)
						.append(',').append(mddFieldPeruser).append(',').append(mddFieldCategory)
						.append(')')
						.append(" VALUES (")
						.append(dialect.getStringConstant(field)).append(',')
						.append(dialect.getStringConstant("Savings Report Parameter, Double-typed"))
						.append(',').append("0").append(',')
						.append(dialect.getStringConstant('S')).append(',')
						.append("0").append(',')
						.append("255")
						.append(',').append(dialect.getStringConstant("")).append(',')
						.append(dialect.getStringConstant("")).append(',')
						.append(dialect.getStringConstant("N")).append(',')
						.append(dialect.getStringConstant("System"))
						.append(')')
						.toString(), false);

				// Setting the values for each meta data field
				String tableMDV = dialect.getNormalizedTableName("metadatavaluestring");
				String tableMDVForFields = dialect.getNormalizedTableNameForFields("metadatavaluestring");
				String fieldMDVFieldId = dialect.getNormalizedFieldName(tableMDVForFields, "fieldId");
				String fieldMDVValue = dialect.getNormalizedFieldName(tableMDVForFields, "value");
				String fieldMDVTargetId = dialect.getNormalizedFieldName(tableMDVForFields, "targetid");
				String fieldMDVUserId = dialect.getNormalizedFieldName(tableMDVForFields, "userid");
				sql.append("INSERT INTO ").append(tableMDV)
					.append(" (")
					.append(Joiner.on(',').join(fieldMDVFieldId, fieldMDVValue, fieldMDVTargetId, fieldMDVUserId))
					.append(") ")
					.append(" VALUES (")
					.append(Joiner.on(',').join(
						dialect.getIntegerConstant(id),
						dialect.getStringConstant(Double.toString(fieldValue)),
						dialect.getIntegerConstant(0),
						dialect.getIntegerConstant(0)
					))
					.append(")");
				DatabaseHelper.executeQueryIgnoreResult(connection, sql.toString());
				sql.delete(0, sql.length());
			}
		} catch (Exception e) {
			log.fatal(e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion837ToVersion838() {
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"notification",
			"calendar",
			Character.class,
			new DataValidator(1, 1),
			'N');
		// This column's validator is marked as dating from version 840, and existing rows get an
		// empty list.
		DatabaseHelper.addColumnIfNotAlreadyExists(connection,
			"notification",
			"cclist",
			String.class,
			new DataValidator(0, 255).setSince(840),
			"");
	}

	@Override
	public void upgradeDatabaseVersion838ToVersion839() {
		//select to migrate only github systems
		IDatabaseDialect dialect = getDatabaseDialect();
		String remoteSystemTable = dialect.getNormalizedTableName("RemoteSystem");
		String remoteSystemIdCol = dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields("RemoteSystem"),
			"id");
		String remoteSystemConfigCol = dialect.getNormalizedFieldName(
			dialect.getNormalizedTableNameForFields("RemoteSystem"), "config");
		String remoteSystemTokenCol = dialect.getNormalizedFieldName(
			dialect.getNormalizedTableNameForFields("RemoteSystem"), "token");
		// Only rows whose token is 'GITHUB' are migrated; other remote systems keep their config
		// as is.
		String sqlRemoteSystem = "SELECT DISTINCT " + remoteSystemIdCol + ", " + remoteSystemConfigCol
			+ " FROM " + remoteSystemTable
			+ " WHERE " + remoteSystemTokenCol + " = 'GITHUB'";

		ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery(connection,
			dialect.getMaximumLimit(), sqlRemoteSystem);

		//update them one by one
		Object[] remoteSystem = remoteSystems.read();
		while (remoteSystem != null) {
			int id = ((Number) remoteSystem[0]).intValue();
			String config = (String) remoteSystem[1];

			if (StringUtils.isEmpty(config)) {
				break;
			}

			// add autoMerge & autoClose if config lacks them
			if (!config.contains("autoMerge")) {
				// Assumes the config is a JSON object, so the new keys go in just before the
				// closing brace, e.g. {"a":"b"} becomes {"a":"b","autoMerge":"Do
				// nothing","autoClose":"Do nothing"}.
				config = config.replace("}", ",\"autoMerge\":\"Do nothing\",\"autoClose\":\"Do nothing\"}");
			}

			// Each row is written back by id, one update per remote system.
			DatabaseHelper.executeQueryIgnoreResult(
				connection,
				"UPDATE " + remoteSystemTable
					+ " SET " + remoteSystemConfigCol + " = " + dialect.getStringConstant(config)
					+ " WHERE " + remoteSystemIdCol + " = " + id);

			remoteSystem = remoteSystems.read();
		}

		remoteSystems.close();
	}

	@Override
	public void upgradeDatabaseVersion839ToVersion840() {
		try {
			IDatabaseDialect dialect = getDatabaseDialect();
			// Take only github systems with polling config filled
			String remoteSystemTable = dialect.getNormalizedTableName("RemoteSystem");
			String remoteSystemIdCol = dialect.getNormalizedFieldName(
				dialect.getNormalizedTableNameForFields("RemoteSystem"), "id");
			String remoteSystemConfigCol = dialect.getNormalizedFieldName(
				dialect.getNormalizedTableNameForFields("RemoteSystem"), "config");
			String remoteSystemTokenCol = dialect.getNormalizedFieldName(
				dialect.getNormalizedTableNameForFields("RemoteSystem"), "token");
			// Selects every 'GITHUB' system so that the ones using polling can be moved to their
			// own token.
			String sqlRemoteSystem = "SELECT DISTINCT " + remoteSystemIdCol + ", " + remoteSystemConfigCol
				+ " FROM " + remoteSystemTable
				+ " WHERE " + remoteSystemTokenCol + " = 'GITHUB'";
			ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery(connection,
				dialect.getMaximumLimit(), sqlRemoteSystem);
			// Update them one by one
			Object[] remoteSystem = remoteSystems.read();
			while (remoteSystem != null) {
				int id = ((Number) remoteSystem[0]).intValue();
				String config = (String) remoteSystem[1];
				// config is not empty & contains pullingInterval
				if (StringUtils.isNotEmpty(config) && config.contains("pullingInterval")) {
					DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + remoteSystemTable
						+ " SET " + remoteSystemTokenCol + " = 'GITHUB_POLLING'"
						+ " WHERE " + remoteSystemIdCol + " = " + id);
				}
				remoteSystem = remoteSystems.read();
			}

			remoteSystems.close();
			// Change name of meta data
			String mddTable = dialect.getNormalizedTableName("metadatadescription");
			String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
			String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
			// Renames the metadata field so its title matches the polling token set above.
			DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + mddTable
				+ " SET " + mddFieldTitle + " = 'enable-github-polling-integration'"
				+ " WHERE " + mddFieldTitle + " = 'enable-github-integration'");
		} catch (Exception e) {
			log.fatal(e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public int upgradeDatabase(int dataVersion) throws CollaboratorDatabaseException {
		// Delegates to the inherited converter chain, which runs the upgrade steps from the given
		// data version onward.
		return convert(engine, dataVersion);
	}

}
