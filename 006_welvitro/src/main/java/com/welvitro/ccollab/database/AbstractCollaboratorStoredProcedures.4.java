package com.welvitro.ccollab.database;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataSelectItem;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.collections.Pair;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.DialectTable;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.TypedInputStreamUtils;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures {
	protected Engine engine;
	
	private final static Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);

	public void refreshParticipantFieldsViews() {

		// create AdminReviewParticipantFields
		refreshDropdownView("AdminReviewParticipantFields", "participant_custom_dropdowns");

		refreshParticipantValuesView("participant_select_values", MetaDataDescription.Type.SELECTION);
		refreshParticipantValuesView("participant_singleline_values", MetaDataDescription.Type.STRING);
		refreshParticipantValuesView("participant_multiline_values", MetaDataDescription.Type.STRINGBIG);
	}

	protected void refreshPhaseView() {
		IDatabaseDialect dialect = connection.getDialect();
		List<String> rows = Lists.newArrayListWithCapacity(30);
		// Builds one constant row per db code, joined with UNION. A code with no matching Phase
		// still gets a row, titled "Unused", so every id in PHASE_IDS_FOR_VIEW is present in the
		// view.
		for (int dbCode : Phase.PHASE_IDS_FOR_VIEW) {
			StringBuilder query = new StringBuilder(300);

			Phase phase = Phase.fromDbCode(dbCode);
			String title = (phase == null) ? "Unused" : phase.getName();

			query.append("SELECT ").
					append(dialect.getIntegerConstant(dbCode)).append(" phase_id, ").
					append(dialect.getStringConstant("")).append(" phase_help1, ").
					append(dialect.getStringConstant("")).append(" phase_help2, ").
					append(dialect.getStringConstant("")).append(" phase_help3, ").
					append(dialect.getStringConstant(title)).append(" phase_title");

			rows.add(dialect.getSqlSelectWithoutTables(query.toString()));
		}
		// UNION removes duplicate rows, so a code repeated in the list yields a single row.
		String query = Joiner.on(" UNION ").join(rows);

		recreateView("phase", query);
	}

	protected void refreshDefectStateView() {
		IDatabaseDialect dialect = connection.getDialect();
		List<String> rows = Lists.newArrayListWithCapacity(30);
		// One constant row per enum value, so the view always matches the enum as compiled and
		// needs refreshing whenever the enum changes.
		for (DefectState state : DefectState.values()) {
			String row = "SELECT " + dialect.getStringConstant(state.getCode().charValue()) + " AS code, " +
					dialect.getStringConstant(state.getName()) + " AS name";
			rows.add(dialect.getSqlSelectWithoutTables(row));
		}
		String query = Joiner.on(" UNION ").join(rows);
		recreateView("defect_state", query);
	}

	protected void refreshAssignmentStateView() {
		IDatabaseDialect dialect = getDatabaseDialect();
		ArrayList<String> rows = Lists.newArrayListWithCapacity(30);
		for (AssignmentState state : AssignmentState.values()) {
			String row = "SELECT " + dialect.getStringConstant(state.charValue()) + " AS code, " +
					dialect.getStringConstant(state.name()) + " AS name, " +
					dialect.getStringConstant(state.getDescription(false)) + " AS description";

			rows.add(dialect.getSqlSelectWithoutTables(row));
		}

		String query = Joiner.on(" UNION ").join(rows);
		recreateView("assignment_state", query);
	}

	private void refreshReviewSignaturesView() {
		IDatabaseDialect dialect = getDatabaseDialect();

		DialectTable review = new DialectTable(dialect, Review.class);
		DialectTable assignment = new DialectTable(dialect, Assignment.class);
		DialectTable internalSigMatrixView = new DialectTable(dialect, "internal_sig_matrix_view");

		// Builds one row per review/assignment pair with one column per signature status. Each
		// column holds the status code when the assignment has that status and NULL otherwise, so
		// a later COUNT over the column counts only matching assignments.
		String sigMatrixQuery = "SELECT " + review.getField("id");
		for (SignatureStatus signatureStatus : SignatureStatus.values()) {
			String constant = dialect.getStringConstant(signatureStatus.getCharCode());
			String condition = dialect.getStringComparisonExpression(assignment.getField("signatureStatus"),
					"=", constant);
			sigMatrixQuery += ", " + dialect.getSqlConditionalFunction(condition, constant, "NULL") +
					" " + internalSigMatrixView.getField("sig_" + signatureStatus.name());
		}
		String whereRoles;
		// In template mode, the roles that require a signature come from the engine and are
		// matched on the full roleId, not a remainder.
		if (SystemGlobals.ESigEnableStatus.YES_TEMPLATE.equals(engine.getSystemGlobals().getESignatureEnableStatus())) {
			List<Role> rolesSign = engine.rolesBySignatureStatus(true);
			List<Integer> sigRoleIds = rolesSign.stream().map(EngineObjectBase::getId).collect(Collectors.toList());
			whereRoles = dialect.getSqlInIntegers(assignment.getField("roleId"), sigRoleIds);
		} else {
			List<Integer> sigRoleIds = Lists.newArrayListWithCapacity(4);
			if (SystemGlobals.ESigEnableStatus.YES_GLOBAL.equals(engine.getSystemGlobals().getESignatureEnableStatus())) {
				for (SystemGlobals.ESigRole sigRole : engine.getSystemGlobals().getESigRoles()) {
					sigRoleIds.add(sigRole.getRoleId());
				}
			}

			// Outside template mode, signature roles are matched on roleId modulo 4, so the
			// e-signature role ids from system globals are compared against that remainder. When
			// e-signatures are not globally enabled, the id list stays empty.
			whereRoles = dialect.getSqlInIntegers(dialect.getModuloFunction(assignment.getField("roleId"), "4"), sigRoleIds);
		}
		sigMatrixQuery += " FROM " + review + " INNER JOIN " + assignment + " ON (" +
				review.getField("id") + " = " + assignment.getField("reviewId") + ") " + "WHERE " +
				whereRoles;
		recreateView(internalSigMatrixView.getName(), sigMatrixQuery);

		// This view depends on internal_sig_matrix_view, so it must be recreated after it. It
		// holds one count per status per review, because COUNT skips the NULLs.
		DialectTable internalSigCountView = new DialectTable(dialect, "internal_sig_count_view");
		String sigCountQuery = "SELECT " + review.getField("id");
		for (SignatureStatus signatureStatus : SignatureStatus.values()) {
			sigCountQuery += ", " +
					dialect.getSqlCountFunction(internalSigMatrixView.getField("sig_" + signatureStatus.name())) +
					" " +
					internalSigCountView.getField("num_" + signatureStatus.name()) +
					"";
		}
		sigCountQuery += " FROM " + internalSigMatrixView + " GROUP BY " + review.getField("id");
		recreateView(internalSigCountView.getName(), sigCountQuery);

		// The overall status is chosen in priority order: any DECLINED gives DECLINED, otherwise
		// any UNSIGNED gives UNSIGNED, otherwise SIGNED. A review appears here only when at least
		// one assignment passed the role filter.
		DialectTable reviewSignaturesView = new DialectTable(dialect, "review_signatures_view");
		String query = "SELECT " + review.getField("id") + " AS " + reviewSignaturesView.getField("reviewId") + ", " +
				dialect.getSqlConditionalFunction(
						internalSigCountView.getField("num_" + SignatureStatus.DECLINED.name()) + " > 0",
						dialect.getStringConstant(SignatureStatus.DECLINED.getCharCode()),
						dialect.getSqlConditionalFunction(
								internalSigCountView.getField("num_" + SignatureStatus.UNSIGNED.name()) + " > 0",
								dialect.getStringConstant(SignatureStatus.UNSIGNED.getCharCode()),
								dialect.getStringConstant(SignatureStatus.SIGNED.getCharCode()))) +
				" " + reviewSignaturesView.getField("signatureStatus");

		StringBuilder queryBuilder = new StringBuilder(query);
		for (SignatureStatus signatureStatus : SignatureStatus.values()) {
			String rawFieldName = "num_" + signatureStatus.name();
			queryBuilder.append(", ");
			queryBuilder.append(internalSigCountView.getField(rawFieldName));
			queryBuilder.append(" AS ");
			queryBuilder.append(reviewSignaturesView.getField(rawFieldName));
		}
		queryBuilder.append(" FROM ");
		queryBuilder.append(internalSigCountView.getName());
		recreateView(reviewSignaturesView.getName(), queryBuilder.toString());
	}

	private void refreshDropdownView(String category, String viewName) {
		recreateView(viewName, MetaDataTablesHelper.getDropdownValueQuery(connection, category, false));
	}

	@SuppressWarnings("unused")
	private String getPhaseNameQuery(String reviewTableAlias) {
		IDatabaseDialect dialect = connection.getDialect();
		String reviewTableForFields = dialect.getNormalizedTableNameForFields("review");
		String phaseField = dialect.getNormalizedFieldName(reviewTableForFields, "phaseId");
		List<Pair<String, String>> ifThenExprs = new ArrayList<>(Phase.values().length);
		for (Phase phase : Phase.values()) {
			ifThenExprs.add(Pair.of(dialect.getIntegerConstant(phase.getDbCode()),
					dialect.getStringConstant(phase.getName())));
		}
		return dialect.getSqlCaseFunction(reviewTableAlias + "." + phaseField, ifThenExprs,
				dialect.getStringConstant("Unknown"));
	}

	@SuppressWarnings("SameParameterValue")
	private void refreshViewMetaDataWithCompat(String viewName,
											   String tableNameRoot,
											   String tableName,
											   String[] categories,
											   boolean onlyActive) {
		refreshViewMetaData(viewName, tableNameRoot, tableName, categories, onlyActive, false);
		refreshViewMetaData(viewName + "_compat", tableNameRoot, tableName, categories, onlyActive, true);
	}

	@SuppressWarnings("ConstantConditions")
	private void refreshViewMetaData(String viewName,
									 String tableNameRoot,
									 String tableName,
									 String[] categories,
									 boolean onlyActive,
									 boolean compatibleColumnNames) {
		IDatabaseDialect dialect = connection.getDialect();
		String metadatadescriptionTable = dialect.getNormalizedTableName("metadatadescription");
		String mddFieldTable = dialect.getNormalizedTableNameForFields("metadatadescription");
		String objectIdField = tableName + "_id";
		String fullObjectIdField = tableNameRoot + "." + objectIdField;
		String metaselectItemTable = dialect.getNormalizedTableName("metadataselectitem");

		// These are the column values needed from metadatadescription:
		// fieldid, title, type
		ArrayList<Object[]> metadata = new ArrayList<>();

		StringBuilder query = new StringBuilder("SELECT " + mddFieldTable + "_id, " +
				mddFieldTable + "_title, " +
				mddFieldTable + "_type");
		query.append(" FROM " + metadatadescriptionTable + " WHERE ( ");
		// The category conditions are ORed together. An empty categories array would leave "WHERE
		// ( )", which is not valid SQL.
		for (int k = 0; k < categories.length; k++) {
			if (k > 0) {
				query.append(" OR ");
			}
			query.append(mddFieldTable + "_category=").append(dialect.getStringConstant(categories[k]));
		}
		query.append(')');
		// Fields whose seq equals 99999 are left out when only active fields are wanted.
		if (onlyActive) {
			query.append(" AND " + mddFieldTable + "_seq<>").
					append(dialect.getIntegerConstant(99999));
		}
		// The ORDER BY belongs to the metadata lookup and is not part of the view, so the view's
		// column order follows seq.
		query.append(" ORDER BY " + mddFieldTable + "_seq");

		ResultSetQueryResultIterator iter = DatabaseHelper.executeQuery(connection, 100, query.toString());

		// When reading fails, the error is only logged and the view is still built with just the
		// object id column plus whatever metadata rows were read.
		try {
			metadata.addAll(TypedInputStreamUtils.readAllAndCloseAlways(iter));
		} catch (IOException e) {
			log.error("Exception loading meta-data info for view refreshing", e);
		}

		StringBuilder select = new StringBuilder("SELECT " + fullObjectIdField);
		StringBuilder from = new StringBuilder(" FROM " + tableNameRoot);
		int counter = 0;
		for (Object[] row : metadata) {
			Number metaId = (Number) row[0];
			String metaTitleRaw = (String) row[1];
			MetaDataDescription.Type metaType =
					MetaDataDescription.Type.fromDatabaseChar(row[2].toString().charAt(0));

			// The counter advances before any type check, so skipped MULTI_SELECTION or unknown
			// types still use up an alias number and a slot counted by isMetaTitleCountAllow.
			// Aliases therefore stay unique but can have gaps.
			counter++;
			String metaTableAlias = "meta" + counter;
			// Subclasses can cap the number of columns. Once the hook returns false, the remaining
			// fields are dropped.
			if (!isMetaTitleCountAllow(counter)) break;

			String metaTitle; // Field name (in view) after translation.
			if (compatibleColumnNames) {
				metaTitle = "custom_id_" + metaId;
			} else {
				// Convert title to a legal column identifier. (Can it start with a parenthesis?)
				metaTitle = postMetaTitleProcess(metaId, dialect.getEscapedDatabaseObjectName(metaTitleRaw));
			}

			String metaValueTable = dialect.getNormalizedTableName(MetaDataDescription.UnderlyingType.get(metaType).getDataModelValueClass().getName());
			boolean translateValueAsSelectItem;
			switch (metaType) {
				case INTEGER:
				case STRING:
				case STRINGBIG:
				case CHARACTER:
				case DATE:
					translateValueAsSelectItem = false;
					break;
				case SELECTION:
				case TREE_SELECTION:

					translateValueAsSelectItem = true;
					break;
				case MULTI_SELECTION:
					// haven't handled it and won't for now
					continue;
				default:
					log.error("Don't have meta-data table reference for type: " + metaType);
					continue;
			}
			select.append(',');
			String metaTableFieldValue = metaTableAlias + "." + metaValueTable + "_value";
			// Selection values store a select-item id, so a correlated subquery replaces the id
			// with the item title.
			if (translateValueAsSelectItem) {
				// need subquery for selects within the select
				select.append("(SELECT ").append(metaselectItemTable).append("_title " + "FROM ").
						append(metaselectItemTable).append(" WHERE ").
						append(metaselectItemTable).append("_id=");
				select.append(metaTableFieldValue);
				select.append(")");

			} else {
				select.append(metaTableFieldValue);
			}
			select.append(" AS ").append(metaTitle);

			// LEFT OUTER JOIN keeps objects that have no value for a field, giving NULL in that
			// column. Each field joins its own aliased copy of the value table, filtered by
			// fieldid.
			from.append(" LEFT OUTER JOIN ").append(metaValueTable).append(' ').append(metaTableAlias).append(" ON ( ").
					append(fullObjectIdField).append('=').append(metaTableAlias).append('.').append(metaValueTable).
					append("_targetid AND ").append(metaTableAlias).append('.').append(metaValueTable).
					append("_fieldid=").append(metaId).append(')');
		}
		recreateView(viewName, select.append(from).toString());
	}

	/**
	 * Hook for subclasses; the base class places no limit on the number of metadata columns.
	 */
	protected boolean isMetaTitleCountAllow(int counter) {
		return true;
	}

	/**
	 * Hook for subclasses to rewrite a column name; the base class returns the escaped title
	 * unchanged.
	 */
	protected String postMetaTitleProcess(Number metaId, String metaTitle) {
		return metaTitle;
	}

	private void refreshParticipantValuesView(String viewName, MetaDataDescription.Type metaDataType) {
		IDatabaseDialect dialect = connection.getDialect();
		DialectTable customField = new DialectTable(dialect, MetaDataDescription.class);
		boolean isSelect = false;

		String fieldTypeFilter;
		switch (metaDataType) {
			case STRING:
			case STRINGBIG:
				fieldTypeFilter = dialect.getStringComparisonExpression(customField.getField("type"), "=",
						dialect.getStringConstant(metaDataType.getDatabaseChar().charValue()));
				break;
			case SELECTION:
			case MULTI_SELECTION:
				isSelect = true;
				// Both single and multi selection types are matched, so a view created for either
				// one covers both kinds of field.
				List<String> codes = Arrays.asList(MetaDataDescription.Type.MULTI_SELECTION.getDatabaseChar().toString(), MetaDataDescription.Type.SELECTION.getDatabaseChar().toString());
				fieldTypeFilter = dialect.getSqlInStrings(customField.getField("type"), codes);
				break;
			default:
				log.error("Unknown or null metaDataType in refreshParticipantValuesView(). Not creating view.");
				return;
		}

		DialectTable assignment = new DialectTable(dialect, Assignment.class);
		DialectTable review = new DialectTable(dialect, Review.class);

		DialectTable valueTable = new DialectTable(dialect, MetaDataDescription.UnderlyingType.get(metaDataType).getDataModelValueClass());
		valueTable.setAlias("valueTable");

		String value;
		String moreTables = "";
		if (!isSelect) {
			value = valueTable.get("value");
		} else {
			DialectTable item = new DialectTable(dialect, MetaDataSelectItem.class);
			item.setAlias("item");
			value = item.get("title");
			moreTables = " LEFT OUTER JOIN " + item + " " + item.getAlias() + " ON " + valueTable.get("value") +
					"=" + item.get("id");
		}

		// Exactly one mapping field from participant fields to review templates is expected. With
		// zero or more than one, the view is not created and the previous one is kept.
		List<MetaDataDescription> results = engine.metaDataDescriptionsFind(false, 2,
				"TemplateCustomFields",
				"ParticipantFields");
		if (results.size() < 1) {
			log.error("Could not find map from Participant Custom Fields to Review Templates.  Skipping view creation.");
			return;
		}
		if (results.size() > 1) {
			log.error("Found too many Participant custom Fields!?");
			return;
		}
		MetaDataDescription participantFieldsForTemplate = results.get(0);
		Integer mappingFieldId = participantFieldsForTemplate.getId();

		DialectTable fieldToReview = new DialectTable(dialect, "metadatavalueinteger");
		fieldToReview.setAlias("fieldToReview");

		// A review joins to its template's participant fields through the integer metadata value
		// stored under the mapping field id. Values are LEFT joined per user and review, so fields
		// with no entered value still appear, with a NULL value.
		StringBuilder sql = Strings.build(new StringBuilder(),
				"SELECT", " ", assignment.get("reviewId"), " reviewId", ",", customField.get("title"), " fieldName", ",",
				assignment.get("userId"), " userId", ",", value, " value",
				" FROM", " ", assignment,
				" INNER JOIN ", review, " ON ", review.getField("id"), "=", assignment.get("reviewId"),
				" INNER JOIN ", fieldToReview, " ", fieldToReview.getAlias(), " ON ",
				fieldToReview.get("fieldId"), "=", dialect.getIntegerConstant(mappingFieldId), " AND ",
				fieldToReview.get("targetId"), "=", review.get("customFieldTemplateId"),
				" INNER JOIN ", customField, " ON ", customField.get("id"), "=", fieldToReview.get("value"),
				" AND ", fieldTypeFilter,
				" LEFT OUTER JOIN ", valueTable, " ", valueTable.getAlias(), " ON ",
				valueTable.get("fieldId"), "=", customField.get("id"),
				" AND ", valueTable.get("userId"), "=", assignment.get("userId"),
				" AND ", valueTable.get("targetId"), "=", assignment.get("reviewId"),
				moreTables);
		recreateView(viewName, sql.toString());
	}

	@SuppressWarnings("unused")
	protected void recreateView(String viewName, String query) {
		// Views must not carry ORDER BY, so any query containing " order by " (case-insensitive,
		// with surrounding spaces) is rejected and only logged; the view is left as it was.
		// Callers that need ordering must sort when reading from the view.
		if (query.toLowerCase().indexOf(" order by ") >= 0) {
			log.error("Not allowed to use `ORDER BY` clauses when creating views.");
			return;
		}

		// A SQLException is logged together with the full query and swallowed, so one failing view
		// never stops the remaining refresh steps.
		try {
			connection.getDialect().createView(connection, viewName, query);
		} catch (SQLException e) {
			log.error("Error attempting to (re)create database view '" + viewName + "' based on query \n" + query, e);
		}
	}

	public IQueryResultStream queryReportReviewActivityOverTime(Date startDate, Date endDate, Integer userId) {

		// One-hour buckets: start seconds are divided by 3600 and rounded, then multiplied back.
		// For example, 7300 gives 2.03, which rounds to 2, giving a bucket at 7200. Because
		// rounding is used rather than truncation, 5500 also lands in the 7200 bucket.
		int SECONDS_IN_TIME_BUCKET = 60 * 60;
		IDatabaseDialect dialect = connection.getDialect();

		String activityTable = dialect.getNormalizedTableName("activity");
		String activityField = dialect.getNormalizedTableNameForFields("activity");
		String activityStart = activityTable + "." + activityField + "_startsecs";
		String activityUserId = activityTable + "." + activityField + "_userid";
		String timeBucket = dialect.getSqlRoundFunction(
				activityStart + "/" + dialect.getIntegerConstant(SECONDS_IN_TIME_BUCKET));

		StringBuilder queryUsersInBuckets = new StringBuilder(300);
		// DISTINCT leaves each user once per bucket, so the outer COUNT gives the number of
		// distinct active users per hour, not the number of activities.
		queryUsersInBuckets.append("SELECT DISTINCT ").append(timeBucket).
				append(" AS hourbucket, ").append(activityUserId).append(" AS userid ").
				append(" FROM ").append(activityTable).append(" WHERE ").
				append(dialect.getSqlConstantTrue());
		// A null start date, end date or user id leaves that filter out; the constant-true
		// condition lets every filter begin with AND.
		if (startDate != null)
			queryUsersInBuckets.append(" AND ").append(activityStart).append(">=").
					append(dialect.getLongConstant(DatabaseUtils.convertDateToUnixSeconds(startDate)));
		if (endDate != null)
			queryUsersInBuckets.append(" AND ").append(activityStart).append("<=").
					append(dialect.getLongConstant(DatabaseUtils.convertDateToUnixSeconds(endDate)));
		if (userId != null)
			queryUsersInBuckets.append(" AND ").append(activityUserId).append("=").
					append(dialect.getIntegerConstant(userId));

		String timeBucketSecs = "b.hourbucket * " + dialect.getIntegerConstant(SECONDS_IN_TIME_BUCKET);
		String queryNumUsersPerBucket = "SELECT " + timeBucketSecs +
				", COUNT(b.userid) FROM (" + queryUsersInBuckets +
				") b GROUP BY b.hourbucket ORDER BY b.hourbucket";

		return DatabaseHelper.executeQuery(connection, dialect.getMaximumLimit(), queryNumUsersPerBucket);
	}

	public ITypedInputStream<ApplicationStateLogEntry> queryReportApplicationStateLog(Date startDate, Date endDate) {
		IDatabaseDialect dialect = connection.getDialect();

		String stateTable = dialect.getNormalizedTableName("appstate");
		String stateField = dialect.getNormalizedTableNameForFields("appstate");
		String stateId = stateTable + "." + stateField + "_id";
		String stateTimestamp = stateTable + "." + stateField + "_snapshot";
		String stateNumUsersLoggedIn = stateTable + "." + stateField + "_nusersloggedin";
		String stateNumUsersActivePastMonth = stateTable + "." + stateField + "_nuserspastmonth";

		// Null dates are replaced by the helper's lower and upper bounds before being used in
		// BETWEEN, whose ends are inclusive.
		String sqlStartDate = dialect.getDatetimeConstant(DatabaseHelper.getLowerBoundDate(startDate));
		String sqlEndDate = dialect.getDatetimeConstant(DatabaseHelper.getUpperBoundDate(endDate));
		IQueryResultStream resultStream = DatabaseHelper.executeQuery(connection, 0, "SELECT " +
				stateTimestamp + "," +
				stateNumUsersLoggedIn + "," +
				stateNumUsersActivePastMonth +
				" FROM " + stateTable +
				" WHERE " + stateTimestamp + " BETWEEN " + sqlStartDate + " AND " + sqlEndDate +
				" ORDER BY " + stateId);

		return new ITypedInputStream<ApplicationStateLogEntry>() {
			@Override
			public ApplicationStateLogEntry read() throws IOException {
				// A null row marks the end of the stream and is passed through as null.
				Object[] row = resultStream.read();
				if (row == null) return null;
				return new ApplicationStateLogEntry(row);
			}

			public void close() throws IOException {
				resultStream.close();
			}
		};
	}
}
