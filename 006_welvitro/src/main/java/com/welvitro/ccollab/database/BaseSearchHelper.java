/*
 * Builds and runs the database searches behind the search helper interface, mostly by assembling
 * Query objects from data-model field descriptors and handing them to the data store or engine.
 * Each search registers the fields it joins or filters on, appends the result columns, adds WHERE
 * clauses and orders by an id descending, then wraps the returned rows in a list-backed result
 * stream. Row limits are passed to the data store and, where the dialect allows, also added as a
 * ROWNUM condition. The review-id search is the exception: it formats a dialect-specific SQL
 * string and runs it raw. Subclasses reach the shared engine and data store through the protected
 * getters.
 */
package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.search.ISearchHelper;
import com.welvitro.ccollab.database.search.options.IBooleanSearchOption;
import com.welvitro.ccollab.database.search.options.ISearchOption;
import com.welvitro.ccollab.database.search.options.SearchOptionType;
import com.welvitro.ccollab.datamodel.AssignmentData;
import com.welvitro.ccollab.datamodel.ChangelistData;
import com.welvitro.ccollab.datamodel.CommentData;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.DefectData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupAncestryData;
import com.welvitro.ccollab.datamodel.GroupTemplatesData;
import com.welvitro.ccollab.datamodel.GroupUsersData;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.JoinReviewChangelistData;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataDescriptionData;
import com.welvitro.ccollab.datamodel.MetaDataSelectItemData;
import com.welvitro.ccollab.datamodel.MetaDataValueDataBase;
import com.welvitro.ccollab.datamodel.MetaDataValueIntegerData;
import com.welvitro.ccollab.datamodel.MetaDataValueStringBigData;
import com.welvitro.ccollab.datamodel.MetaDataValueStringData;
import com.welvitro.ccollab.datamodel.ReviewChecklistItemData;
import com.welvitro.ccollab.datamodel.ReviewData;
import com.welvitro.ccollab.datamodel.UserData;
import com.welvitro.ccollab.datamodel.VersionData;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.query.IQueryExpression;
import com.welvitro.database.query.Query;
import com.welvitro.database.query.QueryBooleanAnd;
import com.welvitro.database.query.QueryBooleanOr;
import com.welvitro.database.query.QueryComparison;
import com.welvitro.database.query.QueryConstantDate;
import com.welvitro.database.query.QueryConstantInteger;
import com.welvitro.database.query.QueryConstantString;
import com.welvitro.database.query.QueryField;
import com.welvitro.database.query.QueryIn;
import com.welvitro.database.query.QueryLike;
import com.welvitro.database.query.QueryList;
import com.welvitro.database.query.QueryRowNum;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * This database search provides basic implementations for most of the searching methods. Subclass should override any
 * methods that do not perform well on the underlying database.
 */
public class BaseSearchHelper implements ISearchHelper
{
	private final IEngineImplementationDataStore dataStore; // Access to the underlying data store.
	/**
	 * Used for engine-level queries (queryData) and for looking up the system administrator id,
	 * while the data store serves most other searches.
	 */
	private final Engine engine;

	/**
	 * Neither argument is checked here; most searches dereference dataStore or engine when they
	 * run.
	 */
	public BaseSearchHelper(Engine engine, IEngineImplementationDataStore dataStore)
	{
		this.engine = engine;
		this.dataStore = dataStore;
	}

	protected Engine getEngine()
	{
		return engine;
	}

	protected IEngineImplementationDataStore getDataStore()
	{
		return dataStore;
	}

	/**
	 * Returns the value of an option that are boolean.
	 *
	 * @param options the collection of search options
	 * @param optionId the identifier of the searched option
	 * @param defaultValue the default value to return when this option is not found
	 * @return whether the matching boolean option is checked, or the default value if it is not found.
	 */
	protected boolean getBooleanOptionValue(Collection<ISearchOption> options, String optionId,
											boolean defaultValue)
	{
		if (options != null) {
			for (ISearchOption searchOption : options) {
				SearchOptionType type = searchOption.getType();
				if (type == SearchOptionType.BOOLEAN) {
					String searchOptionId = searchOption.getId();
					// The option's own id is the receiver of equals, so an option with a null id
					// would throw here rather than being skipped.
					if (searchOptionId.equals(optionId)) {
						// The cast relies on BOOLEAN options implementing IBooleanSearchOption.
						IBooleanSearchOption booleanSearchOption = (IBooleanSearchOption) searchOption;
						return booleanSearchOption.isChecked();
					}
				}
			}
		}
		return defaultValue;
	}

	/**
	 * Executes a raw SQL query.
	 * @param sqlQuery query to execute
	 * @param resultCount maximum number of results to get
	 * @param dataTypes data types of the result
	 * @return the result stream
	 */
	protected IQueryResultStream executeSqlQuery(String sqlQuery, int resultCount, Class<?>[] dataTypes)
	{
		// resultCount is handed to the data store as the row cap, and the query text runs as given
		// with no further escaping here.
		List<Object[]> rows = getDataStore().querySql(resultCount, sqlQuery, dataTypes);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	/**
	 * Returns the Query to lookup all the assignments that an user account can be a part of
	 * @param userId		the user ID
	 * @param usersGroups	the groups that the user is a member of
	 * @return new query to be executed
	 */
	public static Query helperQueryAssignmentDataForActionItems(int userId, List<Integer> usersGroups)
	{
		Query query = new Query();

		// AssignmentData::Id
		DataFieldInfo assignmentIdFieldInfo = Engine.getField(AssignmentData.class, "id");
		// Assignment id is the only selected column; the remaining fields are registered just to
		// be joined or filtered on.
		query.appendColumn(assignmentIdFieldInfo);

		// AssignmentData::ReviewId
		// and ReviewData::Id
		DataFieldInfo assignmentReviewIdFieldInfo = Engine.getField(AssignmentData.class, "reviewId");
		IQueryExpression assignmentReviewId = query.registerField(new QueryField(assignmentReviewIdFieldInfo));

		DataFieldInfo reviewReviewIdFieldInfo = Engine.getField(ReviewData.class, "id");
		IQueryExpression reviewReviewId = query.registerField(new QueryField(reviewReviewIdFieldInfo));

		// ReviewData::PhaseId
		DataFieldInfo reviewPhaseIdFieldInfo = Engine.getField(ReviewData.class, "phaseId");
		IQueryExpression reviewPhaseId = query.registerField(new QueryField(reviewPhaseIdFieldInfo));

		// AssignmentData::UserId
		DataFieldInfo assignmentUserIdFieldInfo = Engine.getField(AssignmentData.class, "userId");
		IQueryExpression assignmentUserId = query.registerField(new QueryField(assignmentUserIdFieldInfo));

		// AssignmentData::PoolGroupId
		DataFieldInfo assignmentPoolGroupIdFieldInfo = Engine.getField(AssignmentData.class, "poolGroupId");
		IQueryExpression assignmentPoolGroupId = query.registerField(new QueryField(assignmentPoolGroupIdFieldInfo));

		// BUILD QUERY:

		// WHERE AssignmentData::ReviewId == ReviewData::Id
		query.appendWhereClause(new QueryComparison(reviewReviewId, assignmentReviewId, QueryComparison.Operator.EQUAL, false));

		// AND review not in a terminal state.
		for (Phase phase : Phase.values()) {
			// Each terminal phase adds its own NOT_EQUAL clause, so the conditions are ANDed
			// together and exclude every terminal phase code. Adding a terminal phase to the enum
			// is enough to extend the filter.
			if (phase.isTerminal()) {
				query.appendWhereClause(new QueryComparison(reviewPhaseId, new QueryConstantInteger(phase.getDbCode(), reviewPhaseIdFieldInfo), QueryComparison.Operator.NOT_EQUAL, false));
			}
		}

		// make a logical expression for the assigned user
		QueryComparison exprAssignedUser = new QueryComparison(assignmentUserId, new QueryConstantInteger(userId, assignmentUserIdFieldInfo), QueryComparison.Operator.EQUAL, false);

		if (usersGroups.isEmpty()) {
			// The user is not a member of any groups
			// This means the only case we care about is where the assignment is assigned to that particular user
			query.appendWhereClause(exprAssignedUser);
		} else {
			// WHERE ( AssignedUserId == thisUserId OR (AssignedUserId == 0 AND AssignedPoolGroupId in [GroupIds...]) )

			QueryComparison exprUnassignedUser = new QueryComparison(assignmentUserId, new QueryConstantInteger(0, assignmentUserIdFieldInfo), QueryComparison.Operator.EQUAL, false);
			QueryIn exprInUsersGroups = new QueryIn(assignmentPoolGroupId, QueryList.fromValues(assignmentPoolGroupIdFieldInfo, usersGroups));

			query.appendWhereClause(
					new QueryBooleanOr()
							.appendOperand(exprAssignedUser)
							.appendOperand(new QueryBooleanAnd()
									.appendOperand(exprUnassignedUser)
									.appendOperand(exprInUsersGroups)));
		}

		return query;
	}

	/**
	 * Looks up a system-wide metadata value by description title. It joins the description to the
	 * value table given by type on fieldId = id, requires category "System" and targetId 0, and
	 * reads the first row's first column, which is the value column, as a string. Returns null
	 * when no row comes back, the row is empty or the cell is null.
	 */
	private String querySystemGlobal(String key, Class<? extends MetaDataValueDataBase<?,?>> type)
	{
		final Query query = new Query();

		IQueryExpression mddid = query.registerField(new QueryField(Engine.getField(MetaDataDescriptionData.class, "id"))); // ID

		DataFieldInfo mddTitleField = Engine.getField(MetaDataDescriptionData.class, "title"); // Title
		IQueryExpression mddTitle = query.registerField(new QueryField(mddTitleField));

		DataFieldInfo mddTitleCategory = Engine.getField(MetaDataDescriptionData.class, "category"); // Category
		IQueryExpression mddCategory = query.registerField(new QueryField(mddTitleCategory));

		IQueryExpression mdvsFieldId = query.registerField(new QueryField(Engine.getField(type, "fieldId")));

		DataFieldInfo mdvsTargetIdField = Engine.getField(type, "targetId"); // Target ID
		IQueryExpression mdvsTargetId = query.registerField(new QueryField(mdvsTargetIdField));

		// This is the only selected column, so row[0] below is always this value.
		query.appendColumn(Engine.getField(type, "value")); // Value

		// WHERE MetaDataDescriptionData.Title == key
		query.appendWhereClause(new QueryComparison(mddTitle, new QueryConstantString(key, mddTitleField), QueryComparison.Operator.EQUAL, true));

		// WHERE MetaDataDescriptionData.Category == "System"
		query.appendWhereClause(new QueryComparison(mddCategory, new QueryConstantString("System", mddTitleCategory), QueryComparison.Operator.EQUAL, true));
		query.appendWhereClause(new QueryComparison(mdvsFieldId, mddid, QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(mdvsTargetId, new QueryConstantInteger(0, mdvsTargetIdField), QueryComparison.Operator.EQUAL, false)); // system target id = 0

		// A limit of 1 is enough because only the first row is read. If several rows match the
		// key, which one is returned depends on the database.
		final List rows = dataStore.query(1, query);
		if (rows == null || rows.size() == 0) {
			// key not found in db
			return null;
		} else {
			final Object[] row = (Object[]) rows.get(0);
			if (row.length == 0) {
				return null;
			}
			final Object cell = row[0];
			if (cell == null) {
				return null;
			}
			return cell.toString();
		}
	}

	/**
	 * Adds a ROWNUM <= rowNum condition only when the dialect supports it. Otherwise the query is
	 * left unchanged and the cap depends only on the maxResults passed to the data store.
	 */
	private void appendRowNum(Query query, int rowNum)
	{
		final ICollaboratorStoredProcedures storedProcedures = dataStore.getStoredProcedures();
		final IDatabaseDialect dialect = storedProcedures.getDatabaseDialect();

		if (!dialect.isRowNumSupported()) {
			return;
		}

		query.appendWhereClause(new QueryRowNum(QueryComparison.Operator.LESS_EQUAL, rowNum));
	}

	//
	// ISearchHelper
	//
	@Override
	public String querySystemGlobalString(String key)
	{
		// Reads the value from the ordinary string table; the big-string variant below differs
		// only in the value class it queries.
		return querySystemGlobal(key, MetaDataValueStringData.class);
	}

	@Override
	public String querySystemGlobalStringBig(String key)
	{
		return querySystemGlobal(key, MetaDataValueStringBigData.class);
	}

	/**
	 * Returns distinct review ids, newest id first, whose creator's user name or title matches
	 * substring through QueryLike. The "creator" and "title" options both default to true, and
	 * each enabled option adds one operand to the OR group.
	 */
	@Override
	public IQueryResultStream querySearchReviewText(int maxResults, String substring, Collection<ISearchOption> options)
	{
		Query query = new Query();
		query.setDistinct(true);

		final QueryBooleanOr searches = new QueryBooleanOr();
		// The OR group is appended before it has operands and is filled in later. This works
		// because the query keeps the same object, so operands added afterwards still end up in
		// the WHERE clause.
		query.appendWhereClause(searches);

		QueryField userIdFieldInfo = new QueryField(Engine.getField(UserData.class, "id"));
		final IQueryExpression userId = query.registerField(userIdFieldInfo);

		DataFieldInfo reviewCreatorIdFieldInfo = Engine.getField(ReviewData.class, "creatorId");
		final IQueryExpression reviewCreatorId = new QueryField(reviewCreatorIdFieldInfo);
		// Joins each review to its creator's user row; the user name searched below comes from
		// that row.
		query.appendWhereClause(new QueryComparison(userId, reviewCreatorId, QueryComparison.Operator.EQUAL, false));

		// Default is to search through both creator and title
		boolean isInCreator = getBooleanOptionValue(options, "creator", true);
		boolean isInTitle = getBooleanOptionValue(options, "title", true);

		// With both sources turned off, the OR group would stay empty, so an empty stream is
		// returned before any query runs.
		if (!isInTitle && !isInCreator) {
			return new DatabaseUtils.ListQueryResultIterator(null);
		}

		if (isInCreator) {
			DataFieldInfo userLoginFieldInfo = Engine.getField(UserData.class, "name");
			final IQueryExpression userLogin = query.registerField(new QueryField(userLoginFieldInfo));
			searches.appendOperand(new QueryLike(userLogin, new QueryConstantString(substring, userLoginFieldInfo)));
		}
		if (isInTitle) {
			DataFieldInfo reviewTitleFieldInfo = Engine.getField(ReviewData.class, "title");
			final IQueryExpression reviewTitle = new QueryField(reviewTitleFieldInfo);
			searches.appendOperand(new QueryLike(reviewTitle, new QueryConstantString(substring, reviewTitleFieldInfo)));
		}

		appendRowNum(query, maxResults);
		// The review id is the single result column, so setDistinct collapses any duplicates
		// produced by the user join.
		final IQueryExpression reviewId = query.appendColumn(Engine.getField(ReviewData.class, "id"));
		query.appendOrderByDesc(reviewId);

		List<Object[]> rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}


	@Override
	public IQueryResultStream querySearchReviewId(int maxResults, String substring, Collection<ISearchOption> options)
	{
		final Class<?>[] dataClasses = { Integer.class };

		final ICollaboratorStoredProcedures storedProcedures = getDataStore().getStoredProcedures();
		final IDatabaseDialect dialect = storedProcedures.getDatabaseDialect();
		final String reviewTableName = DataObjectBase.getSqlTableName(ReviewData.class, dialect);
		final String reviewIdFieldName = DataObjectBase.getSqlFieldName(ReviewData.class, "id", dialect);

		// escape the search text so it stays inside its string literal
		final String escapedSubstring = substring == null ? null : escapeStringLiteral(substring);

		final String sqlQueryPattern = buildQueryPattern();
		// The four arguments fill, in order, the selected id column, the table, the id column
		// inside the WHERE function, and the quoted text. On MySQL with substring 42, this gives
		// SELECT id AS ID FROM table WHERE (INSTR(CAST(id AS CHAR), '42') > 0) ORDER BY ID DESC,
		// which matches ids such as 142 or 420.
		String sqlQuery = String.format(sqlQueryPattern, reviewIdFieldName, reviewTableName, reviewIdFieldName, escapedSubstring);

		return executeSqlQuery(sqlQuery, maxResults, dataClasses);
	}

	/**
	 * Doubles every single quote, and on MySQL or MariaDB first doubles every backslash. For
	 * example, a'b\c becomes a''b\\c on those databases and a''b\c elsewhere. The result is meant
	 * to sit between the single quotes of the pattern.
	 */
	private static String escapeStringLiteral(String value)
	{
		String escaped = value;
		if (DatabaseManager.isMySql() || DatabaseManager.isMariaDB()) {
			// these databases treat backslash as an escape character inside string literals
			escaped = escaped.replace("\\", "\\\\");
		}
		return escaped.replace("'", "''");
	}

	/**
	 * The pattern has two placeholders of its own plus the two in the WHERE string. The argument
	 * list in querySearchReviewId has to keep that four-slot order.
	 */
	private String buildQueryPattern()
	{
		StringBuilder builder = new StringBuilder("SELECT %s AS ID FROM %s WHERE (");
		builder.append(getWhereString());
		builder.append(") ORDER BY ID DESC");
		return builder.toString();
	}

	/**
	 * Chooses the containment test for the current database. Each returned string holds exactly
	 * two %s slots: the id column first and the quoted search text second.
	 */
	private static String getWhereString()
	{
		if (DatabaseManager.isHyperSql()) {
			return "INSTR(CAST(%s AS VARCHAR(20)), '%s', 1) > 0";
		} else if (DatabaseManager.isMySql() || DatabaseManager.isMariaDB()) {
			return "INSTR(CAST(%s AS CHAR), '%s') > 0";
		} else if (DatabaseManager.isOracle()) {
			return "INSTR(TO_CHAR(%s), '%s', 1) > 0";
		} else if (DatabaseManager.isSqlServer()) {
			return "CHARINDEX(CAST(%s AS VARCHAR(20)), '%s', 1) > 0";
		} else {
			return "";
		}
	}

	@Override
	public IQueryResultStream querySearchVersionText(int maxResults, String substring, boolean mustHaveReview, Collection<ISearchOption> options)
	{
		Query query = new Query();
		query.setDistinct(true);

		DataFieldInfo versionIdFieldInfo = Engine.getField(VersionData.class, "id");
		final IQueryExpression versionId = query.appendColumn(versionIdFieldInfo);  // Id

		DataFieldInfo versionPathFieldInfo = Engine.getField(VersionData.class, "filePath");
		final IQueryExpression versionPath = new QueryField(versionPathFieldInfo);
		DataFieldInfo versionChangeIdFieldInfo = Engine.getField(VersionData.class, "changelistId");
		final IQueryExpression versionChangeId = new QueryField(versionChangeIdFieldInfo);

		// WHERE versionPath like substring
		query.appendWhereClause(new QueryLike(versionPath, new QueryConstantString(substring, versionPathFieldInfo)));

		// A changelist linked to several reviews would produce one row per link. setDistinct above
		// collapses them back to one version id.
		if (mustHaveReview) { // only return items that exist in some review
			final IQueryExpression joinChangeId = query.registerField(new QueryField(Engine.getField(JoinReviewChangelistData.class, "changelistId")));
			query.appendWhereClause(new QueryComparison(joinChangeId, versionChangeId, QueryComparison.Operator.EQUAL, false));
		}

		appendRowNum(query, maxResults);

		query.appendOrderByDesc(versionId);

		List<Object[]> rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream querySearchChangelistText(int maxResults, String substring, boolean mustHaveReview, Collection<ISearchOption> options)
	{
		// See if one or more options are on
		boolean isInAuthor = getBooleanOptionValue(options, "author", true);
		boolean isInComment = getBooleanOptionValue(options, "comment", true);
		boolean isInScmIdentifier = getBooleanOptionValue(options, "scmIdentifier", true);

		// With every source turned off, the OR group would be empty, so the method returns without
		// querying.
		if (!isInAuthor && !isInComment && !isInScmIdentifier) {
			// Nothing to search through.
			return new DatabaseUtils.ListQueryResultIterator(null);
		}

		Query query = new Query();
		query.setDistinct(true);

		final QueryBooleanOr searches = new QueryBooleanOr();
		query.appendWhereClause(searches);

		DataFieldInfo changeIdFieldInfo = Engine.getField(ChangelistData.class, "id");
		final IQueryExpression changeId = query.appendColumn(changeIdFieldInfo);

		if (isInAuthor) {
			DataFieldInfo changeAuthorFieldInfo = Engine.getField(ChangelistData.class, "author");
			final IQueryExpression changeAuthor = new QueryField(changeAuthorFieldInfo);
			searches.appendOperand(new QueryLike(changeAuthor, new QueryConstantString(substring, changeAuthorFieldInfo)));
		}
		if (isInComment) {
			DataFieldInfo changeCommentFieldInfo = Engine.getField(ChangelistData.class, "comment");
			final IQueryExpression changeComment = new QueryField(changeCommentFieldInfo);
			searches.appendOperand(new QueryLike(changeComment, new QueryConstantString(substring, changeCommentFieldInfo)));
		}
		if (isInScmIdentifier) {
			DataFieldInfo changeScmIdFieldInfo = Engine.getField(ChangelistData.class, "scmIdentifier");
			final IQueryExpression changeScmId = new QueryField(changeScmIdFieldInfo);
			searches.appendOperand(new QueryLike(changeScmId, new QueryConstantString(substring, changeScmIdFieldInfo)));
		}

		// The join-table condition restricts results to changelists attached to at least one
		// review, and setDistinct removes the repeats when a changelist has several links.
		if (mustHaveReview) {
			final IQueryExpression joinChangeId = query.registerField(new QueryField(Engine.getField(JoinReviewChangelistData.class, "changelistId")));
			query.appendWhereClause(new QueryComparison(joinChangeId, changeId, QueryComparison.Operator.EQUAL, false));
		}

		appendRowNum(query, maxResults);

		query.appendOrderByDesc(changeId);

		List<Object[]> rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream querySearchCommentText(int maxResults, String substring, Collection<ISearchOption> options)
	{
		Query query = new Query();
		query.setDistinct(true);

		DataFieldInfo commentIdFieldInfo = Engine.getField(CommentData.class, "id");
		final IQueryExpression commentId = query.appendColumn(commentIdFieldInfo);

		DataFieldInfo commentTextFieldInfo = Engine.getField(CommentData.class, "text");
		final IQueryExpression commentText = new QueryField(commentTextFieldInfo);

		DataFieldInfo commentTypeFieldInfo = Engine.getField(CommentData.class, "type");
		final IQueryExpression commentType = new QueryField(commentTypeFieldInfo);

		// WHERE CommentData.Text LIKE substring
		query.appendWhereClause(new QueryLike(commentText, new QueryConstantString(substring, commentTextFieldInfo)));

		// only user comments
		query.appendWhereClause(new QueryComparison(commentType, new QueryConstantString(CommentType.USER_COMMENT.getCode(), commentTextFieldInfo), QueryComparison.Operator.EQUAL, true));

		appendRowNum(query, maxResults);

		query.appendOrderByDesc(commentId);
		List<Object[]> rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream querySearchReviewsByCommentText(int maxResults, String substring)
	{
		Query query = new Query();
		query.setDistinct(true);

		DataFieldInfo commentIdFieldInfo = Engine.getField(CommentData.class, "reviewId");
		final IQueryExpression commentId = query.appendColumn(commentIdFieldInfo); // review id

		DataFieldInfo commentTextFieldInfo = Engine.getField(CommentData.class, "text");
		final IQueryExpression commentText = new QueryField(commentTextFieldInfo);

		DataFieldInfo commentTypeFieldInfo = Engine.getField(CommentData.class, "type");
		final IQueryExpression commentType = new QueryField(commentTypeFieldInfo);

		query.appendWhereClause(new QueryLike(commentText, new QueryConstantString(substring, commentTextFieldInfo)));
		// only user comments
		query.appendWhereClause(new QueryComparison(commentType, new QueryConstantString(CommentType.USER_COMMENT.getCode(), commentTextFieldInfo), QueryComparison.Operator.EQUAL, true));

		appendRowNum(query, maxResults);
		query.appendOrderByDesc(commentId);
		List<Object[]> rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream querySearchDefectText(int maxResults, String substring, Collection<ISearchOption> options)
	{
		boolean isInText = getBooleanOptionValue(options, "text", true);

		if (!isInText) {
			return new DatabaseUtils.ListQueryResultIterator(null);
		}

		Query query = new Query();
		query.setDistinct(true);

		DataFieldInfo defectIdFieldInfo = Engine.getField(DefectData.class, "id");
		final IQueryExpression defectId = query.appendColumn(defectIdFieldInfo);

		DataFieldInfo defectTextFieldInfo = Engine.getField(DefectData.class, "text");
		final IQueryExpression defectText = new QueryField(defectTextFieldInfo);

		query.appendWhereClause(new QueryLike(defectText, new QueryConstantString(substring, defectTextFieldInfo)));

		appendRowNum(query, maxResults);
		query.appendOrderByDesc(defectId);

		List rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream querySearchMetaDataString(int maxResults, Class targetDataClass, String category, String title, String substring)
	{
		// The three public metadata searches differ only in the value table and description type
		// they pass to the shared helper. The selection search uses the integer table because it
		// stores select-item ids.
		return helperQuerySearchMetaDataString(maxResults, targetDataClass, category, title, substring, MetaDataValueStringData.class, MetaDataDescription.Type.STRING);
	}

	@Override
	public IQueryResultStream querySearchMetaDataBigString(int maxResults, Class targetDataClass, String category, String title, String substring)
	{
		return helperQuerySearchMetaDataString(maxResults, targetDataClass, category, title, substring, MetaDataValueStringBigData.class, MetaDataDescription.Type.STRINGBIG);
	}

	@Override
	public IQueryResultStream querySearchMetaDataSelect(int maxResults, Class targetDataClass, String category, String title, String substring)
	{
		return helperQuerySearchMetaDataString(maxResults, targetDataClass, category, title, substring, MetaDataValueIntegerData.class, MetaDataDescription.Type.SELECTION);
	}

	/**
	 * Returns distinct target ids of metadata values whose description has the given type, and
	 * optionally the given category and title, and whose value matches substring. Checklist fields
	 * take a separate path, which ignores targetDataClass, category and title.
	 */
	private IQueryResultStream helperQuerySearchMetaDataString(int maxResults, Class targetDataClass, String category, String title, String substring, Class dataClass, MetaDataDescription.Type metaDataType)
	{
		if ("AdminChecklistFields".equals(category)) {
			// Checklist fields are searched through their review checklist items.
			return helperQuerySearchChecklistMetaDataString(maxResults, substring, dataClass, metaDataType);
		}

		Query query = new Query();
		query.setDistinct(true);

		// meta value data
		DataFieldInfo dataTargetIdFieldInfo = Engine.getField(dataClass, "targetId");
		// targetId is the single result column, so setDistinct yields one row per target even when
		// it has several matching values.
		final IQueryExpression dataTargetId = query.appendColumn(dataTargetIdFieldInfo); // result is data's target id
		DataFieldInfo dataDescriptionIdFieldInfo = Engine.getField(dataClass, "fieldId");
		final IQueryExpression dataDescriptionId = query.registerField(new QueryField(dataDescriptionIdFieldInfo));
		DataFieldInfo dataValueFieldInfo = Engine.getField(dataClass, "value");
		final IQueryExpression dataValue = query.registerField(new QueryField(dataValueFieldInfo)); // either the value or the IDs for selection values

		// meta value description
		DataFieldInfo descriptionIdFieldInfo = Engine.getField(MetaDataDescriptionData.class, "id");
		final IQueryExpression descriptionId = query.registerField(new QueryField(descriptionIdFieldInfo));
		DataFieldInfo descriptionCategoryFieldInfo = Engine.getField(MetaDataDescriptionData.class, "category");
		final IQueryExpression descriptionCategory = query.registerField(new QueryField(descriptionCategoryFieldInfo));
		DataFieldInfo descriptionTitleFieldInfo = Engine.getField(MetaDataDescriptionData.class, "title");
		final IQueryExpression descriptionTitle = query.registerField(new QueryField(descriptionTitleFieldInfo));
		DataFieldInfo descriptionTypeFieldInfo = Engine.getField(MetaDataDescriptionData.class, "type");
		final IQueryExpression descriptionType = query.registerField(new QueryField(descriptionTypeFieldInfo));

		query.appendWhereClause(new QueryComparison(descriptionId, dataDescriptionId, QueryComparison.Operator.EQUAL, false));
		// Matching on the type's database character keeps string, big-string and selection
		// descriptions apart even when they share a title.
		query.appendWhereClause(new QueryComparison(descriptionType, new QueryConstantString(metaDataType.getDatabaseChar(), descriptionTypeFieldInfo), QueryComparison.Operator.EQUAL, true));

		// further limit the categories: if category is given, must equal category
		if (category != null) {
			query.appendWhereClause(new QueryComparison(descriptionCategory, new QueryConstantString(category, descriptionCategoryFieldInfo), QueryComparison.Operator.EQUAL, true));
		}
		if (title != null) {
			query.appendWhereClause(new QueryComparison(descriptionTitle, new QueryConstantString(title, descriptionTitleFieldInfo), QueryComparison.Operator.EQUAL, true));
		}

		// Requiring targetId > 0 leaves out system values, which are stored with target id 0 as
		// read by querySystemGlobal.
		query.appendWhereClause(new QueryComparison(dataTargetId, new QueryConstantInteger(0, dataTargetIdFieldInfo), QueryComparison.Operator.GREATER_THAN, false));

		// For selections the stored value is a select-item id, so the text is matched against that
		// item's title. For example, value 12 pointing at item 12 titled High matches the
		// substring through High, not through 12.
		if (MetaDataDescription.Type.SELECTION == metaDataType) {
			final IQueryExpression itemTitle = query.registerField(new QueryField(Engine.getField(MetaDataSelectItemData.class, "title")));
			final IQueryExpression itemId = query.registerField(new QueryField(Engine.getField(MetaDataSelectItemData.class, "id")));
			query.appendWhereClause(new QueryComparison(itemId, dataValue, QueryComparison.Operator.EQUAL, false)); // data.value == item.Id
			query.appendWhereClause(new QueryLike(itemTitle, new QueryConstantString(substring, dataValueFieldInfo)));
		} else {
			query.appendWhereClause(new QueryLike(dataValue, new QueryConstantString(substring, dataValueFieldInfo)));
		}

		// if specific target is wanted, constrain data.targetId to be == targetDataClass.id
		if (targetDataClass != null) {
			final IQueryExpression targetId = query.registerField(new QueryField(Engine.getField(targetDataClass, "id")));
			query.appendWhereClause(new QueryComparison(targetId, dataTargetId, QueryComparison.Operator.EQUAL, false));
		}

		// No ROWNUM condition is added here, so the row cap depends only on maxResults.
		query.appendOrderByDesc(dataTargetId);

		List rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	/**
	 * This is the same as helperQuerySearchMetaDataString but it searches over a smaller domain:
	 * the values attached to review checklist items, returning the review ids.
	 */
	private IQueryResultStream helperQuerySearchChecklistMetaDataString(int maxResults, String substring, Class dataClass, MetaDataDescription.Type metaDataType)
	{
		Query query = new Query();
		query.setDistinct(true);

		// meta value data
		DataFieldInfo dataTargetIdFieldInfo = Engine.getField(dataClass, "targetId");
		final IQueryExpression dataTargetId = query.registerField(new QueryField(dataTargetIdFieldInfo));
		DataFieldInfo dataValueFieldInfo = Engine.getField(dataClass, "value");
		final IQueryExpression dataValue = query.registerField(new QueryField(dataValueFieldInfo)); // either the value or the IDs for selection values

		// for checklist fields, all the field values must be associated with a ReviewChecklistItemData
		final DataFieldInfo reviewChecklistItemIdFieldInfo = Engine.getField(ReviewChecklistItemData.class, "id");
		final IQueryExpression reviewChecklistItemId = query.registerField(new QueryField(reviewChecklistItemIdFieldInfo));

		final DataFieldInfo reviewChecklistItemReviewIdFieldInfo = Engine.getField(ReviewChecklistItemData.class, "reviewId");
		// Review id is the single result column, so several matching items in one review collapse
		// to one row under setDistinct.
		final IQueryExpression reviewChecklistItemReviewId = query.appendColumn(reviewChecklistItemReviewIdFieldInfo);
		final DataFieldInfo reviewIdFieldInfo = Engine.getField(ReviewData.class, "id");
		final IQueryExpression reviewId = query.registerField(new QueryField(reviewIdFieldInfo));

		query.appendWhereClause(new QueryComparison(dataTargetId, reviewChecklistItemId, QueryComparison.Operator.EQUAL, false));  // just to check that there is a ReviewChecklistItemData
		query.appendWhereClause(new QueryComparison(reviewId, reviewChecklistItemReviewId, QueryComparison.Operator.EQUAL, false));

		if (MetaDataDescription.Type.SELECTION == metaDataType) {
			final IQueryExpression itemTitle = query.registerField(new QueryField(Engine.getField(MetaDataSelectItemData.class, "title")));
			final IQueryExpression itemId = query.registerField(new QueryField(Engine.getField(MetaDataSelectItemData.class, "id")));
			query.appendWhereClause(new QueryComparison(itemId, dataValue, QueryComparison.Operator.EQUAL, false)); // data.value == item.Id
			query.appendWhereClause(new QueryLike(itemTitle, new QueryConstantString(substring, dataValueFieldInfo)));
		} else {
			query.appendWhereClause(new QueryLike(dataValue, new QueryConstantString(substring, dataValueFieldInfo)));
		}

		// Results are ordered by review id descending, the same ordering the other searches use on
		// their id columns.
		query.appendOrderByDesc(reviewChecklistItemReviewId);

		List rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream queryActiveUsers(int maxResults, boolean includeSysadmin, Date activeAfter, boolean loggedInOrder, boolean onlyCountLoggedIn)
	{
		Query query = new Query();

		final DataFieldInfo idFieldInfo = Engine.getField(UserData.class, "id");
		final IQueryExpression idField = query.appendColumn(idFieldInfo);
		final DataFieldInfo lastActiveFieldInfo = Engine.getField(UserData.class, "lastActivity");
		final IQueryExpression lastActive = new QueryField(lastActiveFieldInfo);
		final IQueryExpression lastLogin = new QueryField(Engine.getField(UserData.class, "lastLogin"));
		final IQueryExpression lastLogout = new QueryField(Engine.getField(UserData.class, "lastLogout"));
		final DataFieldInfo activeFlagFieldInfo = Engine.getField(UserData.class, "active");
		final IQueryExpression activeFlag = new QueryField(activeFlagFieldInfo);

		// WHERE UserData.Active = 'Y'
		query.appendWhereClause(new QueryComparison(activeFlag, new QueryConstantString(Engine.CHAR_Y.toString(),activeFlagFieldInfo), QueryComparison.Operator.EQUAL, false));

		if (activeAfter != null) {
			// WHERE UserData.LastActivity >= '<date passed in>' (must be active after <date>)
			query.appendWhereClause(new QueryComparison(lastActive, new QueryConstantDate(activeAfter, lastActiveFieldInfo), QueryComparison.Operator.GREATER_EQUAL, false));
		}

		if (onlyCountLoggedIn) {
			// A user counts as logged in when their last activity is later than their last logout.
			// For example, activity at 10:05 after a logout at 09:00 passes, while activity at
			// 08:50 does not.
			query.appendWhereClause(new QueryComparison(lastActive, lastLogout, QueryComparison.Operator.GREATER_THAN, false));
		}

		if (!includeSysadmin) {
			// WHERE UserData.Id != sysadminId
			query.appendWhereClause(new QueryComparison(idField, new QueryConstantInteger(getEngine().getImpl().getSystemAdministratorId(), idFieldInfo), QueryComparison.Operator.NOT_EQUAL, false));
		}

		query.appendOrderByDesc(loggedInOrder ? lastLogin : lastActive);

		// This search runs through the engine's queryData rather than the data store directly.
		List rows = getEngine().queryData(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}


	@Override
	public Integer queryLastCommentInConversation(Integer reviewId, Integer versionId, Integer lineNumber)
	{
		final Query query = new Query();
		final IQueryExpression fieldCommentId = query.appendColumn(Engine.getField(CommentData.class, "id"));

		final DataFieldInfo reviewIdFieldInfo = Engine.getField(CommentData.class, "reviewId");
		final IQueryExpression fieldReviewId = query.registerField(new QueryField(reviewIdFieldInfo));
		final DataFieldInfo versionIdFieldInfo = Engine.getField(CommentData.class, "versionId");
		final IQueryExpression fieldVersionId = query.registerField(new QueryField(versionIdFieldInfo));
		final DataFieldInfo lineNumberFieldInfo = Engine.getField(CommentData.class, "lineNumber");
		final IQueryExpression fieldLineNumber = query.registerField(new QueryField(lineNumberFieldInfo));

		query.appendWhereClause(new QueryComparison(fieldReviewId, new QueryConstantInteger(reviewId, reviewIdFieldInfo), QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(fieldVersionId, new QueryConstantInteger(versionId, versionIdFieldInfo), QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(fieldLineNumber, new QueryConstantInteger(lineNumber, lineNumberFieldInfo), QueryComparison.Operator.EQUAL, false));

		query.appendOrderByDesc(fieldCommentId);

		final List result = dataStore.query(1, query);
		if (result.size() == 0) {
			return 0;
		}

		Object[] row = (Object[]) result.get(0);
		// The id is read through Number because the database driver may return a numeric type
		// other than Integer.
		return ((Number) row[0]).intValue();
	}

	@Override
	public IQueryResultStream queryLocalFilePaths(int maxResults, Integer reviewId, String hostGuid)
	{
		final Query query = new Query();
		query.setDistinct(true); // only unique

		query.appendColumn(Engine.getField(VersionData.class, "localFilePath"));
		final IQueryExpression fieldVersionChangelistId = query.registerField(new QueryField(Engine.getField(VersionData.class, "changelistId")));
		final IQueryExpression fieldChangelistId = query.registerField(new QueryField(Engine.getField(ChangelistData.class, "id")));
		final DataFieldInfo hostGuidFieldInfo = Engine.getField(ChangelistData.class, "hostGuid");
		final IQueryExpression fieldChangelistHostGuid = query.registerField(new QueryField(hostGuidFieldInfo));
		final DataFieldInfo reviewIdFieldInfo = Engine.getField(JoinReviewChangelistData.class, "reviewId");
		final IQueryExpression joinReviewId = query.registerField(new QueryField(reviewIdFieldInfo));
		final IQueryExpression joinChangelistId = query.registerField(new QueryField(Engine.getField(JoinReviewChangelistData.class, "changelistId")));

		query.appendWhereClause(new QueryComparison(joinReviewId, new QueryConstantInteger(reviewId,reviewIdFieldInfo), QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(joinChangelistId, fieldChangelistId, QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(fieldVersionChangelistId, fieldChangelistId, QueryComparison.Operator.EQUAL, false));
		// The host GUID filter keeps only paths from changelists uploaded from that host, because
		// local paths are only meaningful on the machine that produced them.
		query.appendWhereClause(new QueryComparison(fieldChangelistHostGuid, new QueryConstantString(hostGuid,hostGuidFieldInfo), QueryComparison.Operator.EQUAL, true));

		final List rows = getEngine().queryData(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream queryGroupsAndAncestorsByUser(Integer userId, boolean isAdmin)
	{
		DataFieldInfo userIdFieldInfo = Engine.getField(GroupUsersData.class, "userId");
		IQueryExpression inputUserId = Query.getConstant(userId, userIdFieldInfo);

		Query query = new Query();
		query.setDistinct(true); // only unique

		query.appendColumn(Engine.getField(GroupAncestryData.class, "ancestorId"));
		final IQueryExpression fieldDescendantId = query.registerField(new QueryField(Engine.getField(GroupAncestryData.class, "descendantId")));
		final IQueryExpression fieldUserId = query.registerField(new QueryField(userIdFieldInfo));
		final IQueryExpression fieldGroupId = query.registerField(new QueryField(Engine.getField(GroupUsersData.class, "groupId")));

		if (!isAdmin) {
			query.appendWhereClause(new QueryComparison(fieldUserId, inputUserId, QueryComparison.Operator.EQUAL, false));
		}
		// Group membership is joined to ancestry through the descendant id, so each group the user
		// belongs to contributes all of its recorded ancestors.
		query.appendWhereClause(new QueryComparison(fieldGroupId, fieldDescendantId, QueryComparison.Operator.EQUAL, false));

		final List rows = getEngine().queryData(100000, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream queryTemplatesByGroup(Integer groupId)
	{
		// The group id field info comes from GroupTemplatesData and types the constant. The field
		// that is queried is registered from the same info.
		DataFieldInfo groupIdFieldInfo = Engine.getField(GroupTemplatesData.class, "groupId");
		IQueryExpression inputGroupId = Query.getConstant(groupId, groupIdFieldInfo);

		final Query query = new Query();
		query.setDistinct(true); // only unique

		// The review template id is the single result column, and setDistinct removes repeated
		// links.
		query.appendColumn(Engine.getField(GroupTemplatesData.class, "reviewTemplateId"));
		final IQueryExpression fieldGroupId = query.registerField(new QueryField(groupIdFieldInfo));

		query.appendWhereClause(new QueryComparison(inputGroupId, fieldGroupId, QueryComparison.Operator.EQUAL, false));

		final List rows = getEngine().queryData(100000, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	@Override
	public IQueryResultStream queryUsersByGroupOrDescendants(Integer groupId)
	{
		DataFieldInfo groupIdFieldInfo = Engine.getField(GroupUsersData.class, "groupId");
		IQueryExpression inputGroupId = Query.getConstant(groupId, groupIdFieldInfo);

		final Query query = new Query();
		query.setDistinct(true); // only unique

		query.appendColumn(Engine.getField(GroupUsersData.class, "userId"));
		final IQueryExpression fieldGroupId = query.registerField(new QueryField(groupIdFieldInfo));
		final IQueryExpression fieldDescendantId = query.registerField(new QueryField(Engine.getField(GroupAncestryData.class, "descendantId")));
		final IQueryExpression fieldAncestorId = query.registerField(new QueryField(Engine.getField(GroupAncestryData.class, "ancestorId")));

		// Membership rows are joined to ancestry on the member group being the descendant. The
		// second condition then keeps only those descendants listed under the requested ancestor.
		query.appendWhereClause(new QueryComparison(fieldDescendantId, fieldGroupId, QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(fieldAncestorId, inputGroupId, QueryComparison.Operator.EQUAL, false));

		// The fixed 100000 cap matches the other group queries; no ROWNUM condition is added.
		final List rows = getEngine().queryData(100000, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}
}
