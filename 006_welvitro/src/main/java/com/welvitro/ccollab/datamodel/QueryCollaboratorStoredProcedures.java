/*
 * Builds database queries with the welvitro query builder and runs them to look up system
 * settings, search reviews, versions, changelists, comments, defects and metadata text, and list
 * users, groups, templates and local file paths. Each public method follows the same path: it
 * creates a Query, registers or selects fields from the data classes, adds WHERE clauses (equality
 * between two fields of different tables acts as a join), optionally caps rows with appendRowNum,
 * orders the result and executes it. Most methods execute through dataStore; queryActiveUsers,
 * queryLocalFilePaths and the group methods execute through the engine's queryData. Results are
 * wrapped in DatabaseUtils.ListQueryResultIterator, except for the lookups that return a single
 * scalar. The shared state is only the two final references set in the constructor, so calls may
 * come in any order.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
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

import java.util.Date;
import java.util.List;

public class QueryCollaboratorStoredProcedures
{
	/**
	 * Executes most queries here and supplies the stored-procedure object whose dialect decides
	 * whether a row-number clause can be used.
	 */
	private final IEngineImplementationDataStore dataStore;
	/**
	 * Engine used for the system administrator id and for the queries that run through queryData
	 * instead of dataStore.
	 */
	private final Engine engineLink;

	public QueryCollaboratorStoredProcedures(Engine engine, IEngineImplementationDataStore dataStore)
	{
		this.engineLink = engine;
		this.dataStore = dataStore;
	}

	private Engine getEngine()
	{
		return engineLink;
	}

	/**
	 * Reads a global setting: it joins a value table of the given type to MetaDataDescriptionData
	 * on fieldId = id, keeps the description whose title equals key and whose category is
	 * "System", and keeps only the value row with targetId 0. Only the first row is read, and at
	 * most one is requested. It returns null when there are no rows, when the row has no cells or
	 * when the value is null; otherwise it returns the value's toString().
	 */
	private String querySystemGlobal(String key, Class<? extends MetaDataValueDataBase<?, ?>> type)
	{
		Query query = new Query();
		
		IQueryExpression mddid = query.registerField(new QueryField(Engine.getField(MetaDataDescriptionData.class, "id")));
		DataFieldInfo mddTitleField = Engine.getField(MetaDataDescriptionData.class, "title");
		IQueryExpression mddTitle = query.registerField(new QueryField(mddTitleField));
		DataFieldInfo mddTitleCategory = Engine.getField( MetaDataDescriptionData.class, "category");
		IQueryExpression mddCategory = query.registerField( new QueryField(mddTitleCategory));

		IQueryExpression mdvsFieldId = query.registerField(new QueryField(Engine.getField(type, "fieldId")));
		DataFieldInfo mdvsTargetIdField = Engine.getField(type, "targetId");
		IQueryExpression mdvsTargetId = query.registerField(new QueryField(mdvsTargetIdField));

		// The value is the only selected column, which is why row[0] below holds it.
		query.appendColumn(Engine.getField(type, "value"));

		query.appendWhereClause(new QueryComparison(
				mddTitle, new QueryConstantString(key, mddTitleField),
				QueryComparison.Operator.EQUAL, true));
		query.appendWhereClause( new QueryComparison(
				mddCategory, new QueryConstantString("System", mddTitleCategory),
				QueryComparison.Operator.EQUAL, true));
		query.appendWhereClause(new QueryComparison(
				mdvsFieldId, mddid,
				QueryComparison.Operator.EQUAL, false));
		// Global settings are stored against target 0, while per-object metadata uses positive
		// target ids (see the helper's targetId > 0 filter).
		query.appendWhereClause(new QueryComparison(
				mdvsTargetId, new QueryConstantInteger(0, mdvsTargetIdField),
				QueryComparison.Operator.EQUAL, false));

		List rows = dataStore.query(1, query);
		if (rows == null || rows.size() == 0)
			return null;
		Object[] row = (Object[])rows.get(0);
		if (row.length == 0)
			return null;
		Object cell = row[0];
		if (cell == null)
			return null;
		return cell.toString();
	}

	/**
	 * Adds a row-number limit of rowNum as a WHERE clause, but only when the dialect reports
	 * support for it. Otherwise the query is left unchanged, and the only cap is the maxResults
	 * that callers also pass to the query call.
	 */
	private void appendRowNum(Query query, int rowNum)
	{
		ICollaboratorStoredProcedures storedProcedures = dataStore.getStoredProcedures();
		IDatabaseDialect dialect = storedProcedures.getDatabaseDialect();

		if (!dialect.isRowNumSupported())
			return;

		query.appendWhereClause(new QueryRowNum(QueryComparison.Operator.LESS_EQUAL, rowNum));
	}

	/**
	 * Looks the setting up in the ordinary string value table.
	 */
	public String querySystemGlobalString(String key)
	{
		return querySystemGlobal(key, MetaDataValueStringData.class);
	}

	/**
	 * Same lookup against the big-string value table, so a key stored in one table is not found by
	 * the other method.
	 */
	public String querySystemGlobalStringBig(String key)
	{
		return querySystemGlobal(key, MetaDataValueStringBigData.class);
	}

	/**
	 * Builds, but does not run, a query selecting ids of open assignments for a user: the
	 * assignment's review must exist and must not be in a terminal phase. Either the user is
	 * directly assigned, or, when group ids are given, the assignment is unassigned (userId 0) and
	 * its pool group is one of those groups. For example, user 7 with groups [3, 5] matches userId
	 * 7, or userId 0 with poolGroupId 3 or 5.
	 */
	static Query helperQueryAssignmentDataForActionItems(int userId, List<Integer> usersGroups)
	{
		Query query = new Query();
		{
			DataFieldInfo assignmentIdFieldInfo = Engine.getField(AssignmentData.class, "id");
			query.appendColumn(assignmentIdFieldInfo);

			DataFieldInfo assignmentReviewIdFieldInfo = Engine.getField(AssignmentData.class, "reviewId");
			IQueryExpression assignmentReviewId = query.registerField(new QueryField(assignmentReviewIdFieldInfo));

			DataFieldInfo reviewReviewIdFieldInfo = Engine.getField(ReviewData.class, "id");
			IQueryExpression reviewReviewId = query.registerField(new QueryField(reviewReviewIdFieldInfo));
			DataFieldInfo reviewPhaseIdFieldInfo = Engine.getField(ReviewData.class, "phaseId");
			IQueryExpression reviewPhaseId = query.registerField(new QueryField(reviewPhaseIdFieldInfo));

			DataFieldInfo assignmentUserIdFieldInfo = Engine.getField(AssignmentData.class, "userId");
			IQueryExpression assignmentUserId = query.registerField(new QueryField(assignmentUserIdFieldInfo));
			DataFieldInfo assignmentPoolGroupIdFieldInfo = Engine.getField(AssignmentData.class, "poolGroupId");
			IQueryExpression assignmentPoolGroupId = query.registerField(new QueryField(assignmentPoolGroupIdFieldInfo));


			query.appendWhereClause(new QueryComparison(
					reviewReviewId, assignmentReviewId,
					QueryComparison.Operator.EQUAL, false));

			// Adds one NOT_EQUAL clause per terminal phase, so a review in any terminal phase is
			// excluded. With two terminal phases, two clauses are ANDed.
			for (final Phase phase : Phase.values())
			{
				if (phase.isTerminal())
					query.appendWhereClause(new QueryComparison(
							reviewPhaseId, new QueryConstantInteger(phase.getDbCode(), reviewPhaseIdFieldInfo),
							QueryComparison.Operator.NOT_EQUAL, false));
			}

			final QueryComparison exprAssignedUser = new QueryComparison(
				assignmentUserId, new QueryConstantInteger(userId, assignmentUserIdFieldInfo),
				QueryComparison.Operator.EQUAL, false);

			// With no groups, only direct assignment counts, which also keeps an empty list out of
			// the IN expression.
			if (usersGroups.isEmpty())
			{
				query.appendWhereClause(exprAssignedUser);
			}
			else
			{
				// ((aui == user) || ((aui == 0) && apid in usersGroup))
				final QueryComparison exprUnassignedUser = new QueryComparison(
					assignmentUserId, new QueryConstantInteger(0, assignmentUserIdFieldInfo),
					QueryComparison.Operator.EQUAL, false);

				final QueryIn exprInUsersGroups = new QueryIn(
					assignmentPoolGroupId, QueryList.fromValues(
						assignmentPoolGroupIdFieldInfo, usersGroups));

				query.appendWhereClause(
					new QueryBooleanOr()
						.appendOperand(exprAssignedUser)
						.appendOperand(
							new QueryBooleanAnd()
								.appendOperand(exprUnassignedUser)
								.appendOperand(exprInUsersGroups)));
			}
		}
		return query;
	}


	// (user.login LIKE substring OR review.title LIKE substring)
	//    AND
	// user.id = review.creatorId
	public IQueryResultStream querySearchReviewText(int maxResults, String substring)
	{
		// DISTINCT collapses duplicate review ids produced by the user-review join.
		Query query = new Query();
		query.setDistinct(true);

		QueryBooleanOr searches = new QueryBooleanOr();
		// The OR group is attached empty and filled further down through the same reference, so
		// both LIKE tests end up inside it.
		query.appendWhereClause(searches);

		DataFieldInfo userLoginFieldInfo = Engine.getField(UserData.class, "name");
		IQueryExpression userLogin = query.registerField(new QueryField(userLoginFieldInfo));

		QueryField userIdFieldInfo = new QueryField(Engine.getField(UserData.class, "id"));
		IQueryExpression userId = query.registerField(userIdFieldInfo);
		DataFieldInfo reviewCreatorIdFieldInfo = Engine.getField(ReviewData.class, "creatorId");
		IQueryExpression reviewCreatorId = new QueryField(reviewCreatorIdFieldInfo);

		query.appendWhereClause(
				new QueryComparison(userId, reviewCreatorId, QueryComparison.Operator.EQUAL, false));
		searches.appendOperand(
				new QueryLike(userLogin, new QueryConstantString(substring, userLoginFieldInfo)));


		DataFieldInfo reviewTitleFieldInfo = Engine.getField( ReviewData.class, "title");
		IQueryExpression reviewTitle = new QueryField(reviewTitleFieldInfo);
		searches.appendOperand(
				new QueryLike(reviewTitle, new QueryConstantString(substring, reviewTitleFieldInfo)));

		// The row cap is added before the id column and ordering; it is a WHERE clause, so its
		// position among the calls does not change the ordering.
		appendRowNum(query, maxResults);

		// Review id is the only selected column; ordering by it descending returns the highest ids
		// first.
		IQueryExpression reviewId = query.appendColumn(Engine.getField( ReviewData.class, "id"));
		query.appendOrderByDesc(reviewId);

		// maxResults is passed here as well, so the limit holds even when the dialect has no
		// row-number support.
		List rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	// filePath like substring
	public IQueryResultStream querySearchVersionText( int maxResults, String substring, boolean mustHaveReview)
	{
		// Returns distinct version ids whose file path matches substring, newest id first.
		Query query = new Query();
		query.setDistinct(true);

		DataFieldInfo versionIdFieldInfo = Engine.getField(VersionData.class, "id");
		IQueryExpression versionId = query.appendColumn(versionIdFieldInfo);
		DataFieldInfo versionPathFieldInfo = Engine.getField(VersionData.class, "filePath");
		IQueryExpression versionPath = new QueryField(versionPathFieldInfo);

		DataFieldInfo versionChangeIdFieldInfo = Engine.getField(VersionData.class, "changelistId");
		IQueryExpression versionChangeId = new QueryField(versionChangeIdFieldInfo);

		query.appendWhereClause(new QueryLike(versionPath, new QueryConstantString(substring, versionPathFieldInfo)));
		// The join to the review-changelist link table restricts results to versions whose
		// changelist belongs to at least one review. DISTINCT keeps a version from repeating when
		// its changelist is linked to several reviews.
		if( mustHaveReview)
		{
			IQueryExpression joinChangeId = query.registerField(new QueryField(Engine.getField(JoinReviewChangelistData.class, "changelistId")));
			query.appendWhereClause( new QueryComparison(joinChangeId, versionChangeId, QueryComparison.Operator.EQUAL, false));
		}

		appendRowNum(query, maxResults);

		query.appendOrderByDesc(versionId);

		List rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	// author LIKE substring or scmIdentifier LIKE substring or comment LIKE substring
	public IQueryResultStream querySearchChangelistText( int maxResults, String substring, boolean mustHaveReview)
	{
		// Returns distinct changelist ids where author, comment or SCM identifier matches
		// substring; one matching column is enough.
		Query query = new Query();
		query.setDistinct(true);

		QueryBooleanOr searches = new QueryBooleanOr();
		query.appendWhereClause(searches);

		DataFieldInfo changeIdFieldInfo = Engine.getField( ChangelistData.class, "id");
		IQueryExpression changeId = query.appendColumn(changeIdFieldInfo);
		DataFieldInfo changeAuthorFieldInfo = Engine.getField( ChangelistData.class, "author");
		IQueryExpression changeAuthor = new QueryField(changeAuthorFieldInfo);
		DataFieldInfo changeCommentFieldInfo = Engine.getField( ChangelistData.class, "comment");
		IQueryExpression changeComment= new QueryField(changeCommentFieldInfo);
		DataFieldInfo changeScmIdFieldInfo = Engine.getField(ChangelistData.class, "scmIdentifier");
		IQueryExpression changeScmId = new QueryField(changeScmIdFieldInfo);

		searches.appendOperand(
				new QueryLike(changeAuthor, new QueryConstantString(substring, changeAuthorFieldInfo)));
		searches.appendOperand(
				new QueryLike(changeComment, new QueryConstantString(substring, changeCommentFieldInfo)));
		searches.appendOperand(
				new QueryLike(changeScmId, new QueryConstantString(substring, changeScmIdFieldInfo)));

		// Same review-link restriction as in version search, joined on the changelist's own id.
		if( mustHaveReview)
		{
			IQueryExpression joinChangeId = query.registerField(new QueryField(Engine.getField(JoinReviewChangelistData.class, "changelistId")));
			query.appendWhereClause( new QueryComparison(joinChangeId, changeId, QueryComparison.Operator.EQUAL, false));
		}

		appendRowNum(query, maxResults);
		query.appendOrderByDesc(changeId);

		List rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	// text like substring AND type == userComment
	public IQueryResultStream querySearchCommentText(int maxResults, String substring)
	{
		// Returns ids of comments whose text matches substring and whose type code equals the
		// user-comment code, so other comment types are never returned.
		Query query = new Query();
		query.setDistinct(true);

		DataFieldInfo commentIdFieldInfo = Engine.getField(CommentData.class, "id");
		IQueryExpression commentId = query.appendColumn(commentIdFieldInfo);
		DataFieldInfo commentTextFieldInfo = Engine.getField(CommentData.class, "text");
		IQueryExpression commentText = new QueryField(commentTextFieldInfo);
		DataFieldInfo commentTypeFieldInfo = Engine.getField(CommentData.class, "type");
		IQueryExpression commentType = new QueryField(commentTypeFieldInfo);

		query.appendWhereClause(new QueryLike(commentText, new QueryConstantString(substring, commentTextFieldInfo)));
		query.appendWhereClause(new QueryComparison(commentType, new QueryConstantString(CommentType.USER_COMMENT.getCode(), commentTextFieldInfo), QueryComparison.Operator.EQUAL, true));
		
		appendRowNum(query, maxResults);

		query.appendOrderByDesc(commentId);

		List<Object[]> rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

    // <description>This method searches for a given text in the comment text of review comments and returns a unique list of review ids that contain comments matching the string.</description>
    // <param name="maxResults">The number of review id results to return.</param>
    // <param name="substring">The substring to find in the comment text within comments of reviews.</param>
    // <returns>A list of reviewIds that matched the search criteria.</returns>
    public IQueryResultStream querySearchReviewsByCommentText(int maxResults, String substring)
    {
        Query query = new Query();
        // DISTINCT reduces several matching comments in one review to a single review id.
        query.setDistinct(true);

        // The selected column is the comment's reviewId, despite the variable name below, so each
        // row is a review id.
        DataFieldInfo commentIdFieldInfo = Engine.getField(CommentData.class, "reviewId");
        IQueryExpression commentId = query.appendColumn(commentIdFieldInfo);
        DataFieldInfo commentTextFieldInfo = Engine.getField(CommentData.class, "text");
        IQueryExpression commentText = new QueryField(commentTextFieldInfo);
        DataFieldInfo commentTypeFieldInfo = Engine.getField(CommentData.class, "type");
        IQueryExpression commentType = new QueryField(commentTypeFieldInfo);

        query.appendWhereClause(new QueryLike(commentText, new QueryConstantString(substring, commentTextFieldInfo)));
        query.appendWhereClause(new QueryComparison(commentType, new QueryConstantString(CommentType.USER_COMMENT.getCode(), commentTextFieldInfo), QueryComparison.Operator.EQUAL, true));

        appendRowNum(query, maxResults);

        query.appendOrderByDesc(commentId);

        List<Object[]> rows = dataStore.query(maxResults, query);
        return new DatabaseUtils.ListQueryResultIterator(rows);
    }

	// text like substring
	public IQueryResultStream querySearchDefectText(int maxResults, String substring)
	{
		// Returns distinct defect ids whose text matches substring, newest id first.
		Query query = new Query();
		query.setDistinct(true);

		DataFieldInfo defectIdFieldInfo = Engine.getField(DefectData.class, "id");
		IQueryExpression defectId = query.appendColumn(defectIdFieldInfo);
		DataFieldInfo defectTextFieldInfo = Engine.getField(DefectData.class, "text");
		IQueryExpression defectText = new QueryField(defectTextFieldInfo);

		query.appendWhereClause(new QueryLike(defectText, new QueryConstantString(substring, defectTextFieldInfo)));

		appendRowNum(query, maxResults);

		query.appendOrderByDesc(defectId);

		List rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}


	/**
	 * Searches the string value table for descriptions of type STRING.
	 */
	public IQueryResultStream querySearchMetaDataString(int maxResults, Class targetDataClass, String category, String title, String substring)
	{
		return helperQuerySearchMetaDataString(maxResults, targetDataClass, category, title, substring, MetaDataValueStringData.class, MetaDataDescription.Type.STRING);
	}

	/**
	 * Searches the big-string value table for descriptions of type STRINGBIG.
	 */
	public IQueryResultStream querySearchMetaDataBigString(int maxResults, Class targetDataClass, String category, String title, String substring)
	{
		return helperQuerySearchMetaDataString(maxResults, targetDataClass, category, title, substring, MetaDataValueStringBigData.class, MetaDataDescription.Type.STRINGBIG);
	}

	/**
	 * Selection values are stored as integers that point at select items, so this search goes
	 * through the integer table and the helper matches the item titles instead of the stored
	 * values.
	 */
	public IQueryResultStream querySearchMetaDataSelect(int maxResults, Class targetDataClass, String category, String title, String substring)
	{
		return helperQuerySearchMetaDataString(maxResults, targetDataClass, category, title, substring, MetaDataValueIntegerData.class, MetaDataDescription.Type.SELECTION);
	}

	// searches for a metadata value of the given type that is like substring and of the given category and title matching the given target;
	// if target is null, target is ignored;
	// if category is null, it is not tested either
	private IQueryResultStream helperQuerySearchMetaDataString(int maxResults, Class targetDataClass, String category, String title, String substring, Class dataClass, MetaDataDescription.Type metaDataType)
	{
		// Returns distinct target ids of metadata values, highest first. Unlike the other
		// searches, no row-number clause is added here; the cap comes only from maxResults in the
		// query call.
		Query query = new Query();
		query.setDistinct(true);

		DataFieldInfo dataTargetIdFieldInfo = Engine.getField(dataClass, "targetId");
		IQueryExpression dataTargetId = query.appendColumn(dataTargetIdFieldInfo);
		DataFieldInfo dataDescriptionIdFieldInfo = Engine.getField(dataClass, "fieldId");
		IQueryExpression dataDescriptionId = query.registerField(new QueryField(dataDescriptionIdFieldInfo));
		DataFieldInfo dataValueFieldInfo = Engine.getField(dataClass, "value");
		IQueryExpression dataValue = query.registerField(new QueryField(dataValueFieldInfo));

		DataFieldInfo descriptionIdFieldInfo = Engine.getField(MetaDataDescriptionData.class, "id");
		IQueryExpression descriptionId = query.registerField(new QueryField(descriptionIdFieldInfo));
		DataFieldInfo descriptionCategoryFieldInfo = Engine.getField(MetaDataDescriptionData.class, "category");
		IQueryExpression descriptionCategory = query.registerField(new QueryField(descriptionCategoryFieldInfo));
		DataFieldInfo descriptionTitleFieldInfo = Engine.getField(MetaDataDescriptionData.class, "title");
		IQueryExpression descriptionTitle = query.registerField(new QueryField(descriptionTitleFieldInfo));
		DataFieldInfo descriptionTypeFieldInfo = Engine.getField(MetaDataDescriptionData.class, "type");
		IQueryExpression descriptionType = query.registerField(new QueryField(descriptionTypeFieldInfo));

		// Joins each value row to its description, then requires the description's type character
		// to match metaDataType. This keeps values of other types that share the same value table
		// out of the results.
		query.appendWhereClause(new QueryComparison(descriptionId, dataDescriptionId, QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(descriptionType, new QueryConstantString(metaDataType.getDatabaseChar(), descriptionTypeFieldInfo), QueryComparison.Operator.EQUAL, true));

		if(category != null)
		{
			query.appendWhereClause(new QueryComparison(descriptionCategory, new QueryConstantString(category, descriptionCategoryFieldInfo), QueryComparison.Operator.EQUAL, true));
		}
		if(title != null)
		{
			query.appendWhereClause(new QueryComparison(descriptionTitle, new QueryConstantString(title, descriptionTitleFieldInfo), QueryComparison.Operator.EQUAL, true));
		}

		// targetId > 0 skips the target-0 rows that querySystemGlobal reads as global settings.
		query.appendWhereClause(new QueryComparison(dataTargetId, new QueryConstantInteger(0, dataTargetIdFieldInfo), QueryComparison.Operator.GREATER_THAN, false));

		// For SELECTION, the value is an item id: it is joined to MetaDataSelectItemData.id, and
		// the text test runs on the item's title. For other types the stored value itself is
		// tested.
		if(MetaDataDescription.Type.SELECTION == metaDataType)
		{
			IQueryExpression itemTitle = query.registerField(new QueryField(Engine.getField(MetaDataSelectItemData.class, "title")));
			IQueryExpression itemId = query.registerField(new QueryField(Engine.getField(MetaDataSelectItemData.class, "id")));
			query.appendWhereClause(new QueryComparison(itemId, dataValue, QueryComparison.Operator.EQUAL, false));

			query.appendWhereClause(new QueryLike(itemTitle, new QueryConstantString(substring, dataValueFieldInfo)));
		}
		else
		{
			query.appendWhereClause(new QueryLike(dataValue, new QueryConstantString(substring, dataValueFieldInfo)));
		}

		// When a target class is given, joining its id to targetId limits results to values
		// attached to objects of that class. With null, targets of any class are returned.
		if(targetDataClass != null)
		{
			IQueryExpression targetId = query.registerField(new QueryField(Engine.getField(targetDataClass, "id")));
			query.appendWhereClause(new QueryComparison(targetId, dataTargetId, QueryComparison.Operator.EQUAL, false));
		}

		query.appendOrderByDesc(dataTargetId);

		List rows = dataStore.query(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	// users active after the given date; if activeAfter is null, it is ignored;
	// if includeSysAdmin is false, SysAdmin will not be included
	public IQueryResultStream queryActiveUsers(int maxResults, boolean includeSysadmin, Date activeAfter, boolean loggedInOrder, boolean onlyCountLoggedIn)
	{
		// Returns user ids, always filtered to users whose active flag equals Engine.CHAR_Y. The
		// other filters are optional and ANDed.
		Query query = new Query();

		DataFieldInfo idFieldInfo = Engine.getField(UserData.class, "id");
		IQueryExpression idField = query.appendColumn( idFieldInfo);
		DataFieldInfo lastActiveFieldInfo = Engine.getField(UserData.class, "lastActivity");
		IQueryExpression lastActive = new QueryField(lastActiveFieldInfo);
		IQueryExpression lastLogin = new QueryField(Engine.getField(UserData.class, "lastLogin"));
		IQueryExpression lastLogout = new QueryField(Engine.getField(UserData.class, "lastLogout"));
		DataFieldInfo activeFlagFieldInfo = Engine.getField(UserData.class, "active");
		IQueryExpression activeFlag = new QueryField(activeFlagFieldInfo);

		query.appendWhereClause(new QueryComparison(activeFlag, new QueryConstantString(Engine.CHAR_Y.toString(), activeFlagFieldInfo), QueryComparison.Operator.EQUAL, false));

		if (activeAfter != null)
		{
			query.appendWhereClause(new QueryComparison(lastActive, new QueryConstantDate(activeAfter, lastActiveFieldInfo), QueryComparison.Operator.GREATER_EQUAL, false));
		}

		// Keeps users whose last activity is later than their last logout.
		if (onlyCountLoggedIn)
		{
			query.appendWhereClause(new QueryComparison(lastActive, lastLogout, QueryComparison.Operator.GREATER_THAN, false));
		}

		// The administrator id is read from the engine on each call and excluded by id.
		if (!includeSysadmin)
		{
			query.appendWhereClause(new QueryComparison(
					idField,
					new QueryConstantInteger(getEngine().getImpl().getSystemAdministratorId(), idFieldInfo),
					QueryComparison.Operator.NOT_EQUAL,
					false));
		}

		// loggedInOrder chooses most recent login first; otherwise most recent activity first.
		query.appendOrderByDesc(loggedInOrder ? lastLogin : lastActive);

		List rows = getEngine().queryData(maxResults, query);


		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	// Returns a comment table entry id of the last comment that matches the given parameters.
	// Parameters should match the entry stored in comment table.
	public Integer queryLastCommentInConversation(Integer reviewId, Integer versionId, Integer lineNumber)
	{
		// Finds the comment with the highest id for the given review, version and line; requesting
		// one row ordered by id descending yields that id.
		Query query = new Query();

		IQueryExpression fieldCommentId = query.appendColumn(Engine.getField(CommentData.class, "id"));

		DataFieldInfo reviewIdFieldInfo = Engine.getField(CommentData.class, "reviewId");
		IQueryExpression fieldReviewId = query.registerField(new QueryField(reviewIdFieldInfo));
		DataFieldInfo versionIdFieldInfo = Engine.getField(CommentData.class, "versionId");
		IQueryExpression fieldVersionId = query.registerField(new QueryField(versionIdFieldInfo));
		DataFieldInfo lineNumberFieldInfo = Engine.getField(CommentData.class, "lineNumber");
		IQueryExpression fieldLineNumber = query.registerField(new QueryField(lineNumberFieldInfo));

		query.appendWhereClause(new QueryComparison(
				fieldReviewId,
				new QueryConstantInteger(reviewId, reviewIdFieldInfo),
				QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(
				fieldVersionId,
				new QueryConstantInteger(versionId, versionIdFieldInfo),
				QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(
				fieldLineNumber,
				new QueryConstantInteger(lineNumber, lineNumberFieldInfo),
				QueryComparison.Operator.EQUAL, false));

		query.appendOrderByDesc(fieldCommentId);

		List result = dataStore.query(1, query); // Get latest comment.
		// An empty result is returned as 0 rather than null, so callers see 0 when the
		// conversation has no comments.
		if( 0 == result.size() )
		{
			return 0;
		}
		else
		{
			Object[] row = (Object[]) result.get(0);
			return ((Number) row[0]).intValue();
		}
	}

	/**
	 * Returns the distinct local file paths of versions in changelists that are linked to the
	 * given review and were recorded from the given host GUID. The path goes from review, through
	 * the link table, to changelist, then to version.
	 */
	public IQueryResultStream queryLocalFilePaths(int maxResults, Integer reviewId, String hostGuid)
	{
		Query query = new Query();

		query.setDistinct(true);
		query.appendColumn(Engine.getField(VersionData.class, "localFilePath"));

		IQueryExpression fieldVersionChangelistId = query.registerField(new QueryField(Engine.getField(VersionData.class, "changelistId")));
		IQueryExpression fieldChangelistId = query.registerField(new QueryField(Engine.getField(ChangelistData.class, "id")));
		DataFieldInfo hostGuidFieldInfo = Engine.getField(ChangelistData.class, "hostGuid");
		IQueryExpression fieldChangelistHostGuid = query.registerField(new QueryField(hostGuidFieldInfo));

		DataFieldInfo reviewIdFieldInfo = Engine.getField(JoinReviewChangelistData.class, "reviewId");
		IQueryExpression joinReviewId = query.registerField(new QueryField(reviewIdFieldInfo));
		IQueryExpression joinChangelistId = query.registerField(new QueryField(Engine.getField(JoinReviewChangelistData.class, "changelistId")));

		query.appendWhereClause(new QueryComparison(
				joinReviewId,
				new QueryConstantInteger(reviewId, reviewIdFieldInfo),
				QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(
				joinChangelistId,
				fieldChangelistId,
				QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(
				fieldVersionChangelistId,
				fieldChangelistId,
				QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(
				fieldChangelistHostGuid,
				new QueryConstantString(hostGuid, hostGuidFieldInfo),
				QueryComparison.Operator.EQUAL, true));

		List rows = getEngine().queryData(maxResults, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	/**
	 * Returns distinct ancestor group ids of the groups that contain the user, by joining
	 * membership groupId to the ancestry descendantId. When isAdmin is true, the user filter is
	 * dropped, so ancestors of every group that has a member are returned. The row cap is fixed at
	 * 100000.
	 */
	public IQueryResultStream queryGroupsAndAncestorsByUser(Integer userId, boolean isAdmin)
	{
		DataFieldInfo userIdFieldInfo = Engine.getField(GroupUsersData.class, "userId");
		IQueryExpression inputUserId = Query.getConstant(userId, userIdFieldInfo);
		Query query = new Query();

		query.setDistinct(true);
		query.appendColumn(Engine.getField(GroupAncestryData.class, "ancestorId"));

		IQueryExpression fieldDescendantId = query.registerField(new QueryField(Engine.getField(GroupAncestryData.class, "descendantId")));
		IQueryExpression fieldUserId = query.registerField(new QueryField(userIdFieldInfo));
		IQueryExpression fieldGroupId = query.registerField(new QueryField(Engine.getField(GroupUsersData.class, "groupId")));

		if(!isAdmin)
		{
			query.appendWhereClause(new QueryComparison(
					fieldUserId,
					inputUserId,
					QueryComparison.Operator.EQUAL, false));
		}
		query.appendWhereClause(new QueryComparison(
				fieldGroupId,
				fieldDescendantId,
				QueryComparison.Operator.EQUAL, false));

		List rows = getEngine().queryData(100000, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	/**
	 * Returns the distinct review template ids linked to the given group, capped at 100000 rows.
	 */
	public IQueryResultStream queryTemplatesByGroup(Integer groupId)
	{
		DataFieldInfo groupIdFieldInfo = Engine.getField(GroupTemplatesData.class, "groupId");
		IQueryExpression inputGroupId = Query.getConstant(groupId, groupIdFieldInfo);
		Query query = new Query();

		query.setDistinct(true);
		query.appendColumn(Engine.getField(GroupTemplatesData.class, "reviewTemplateId"));

		IQueryExpression fieldGroupId = query.registerField(new QueryField(groupIdFieldInfo));

		query.appendWhereClause(new QueryComparison(
				inputGroupId,
				fieldGroupId,
				QueryComparison.Operator.EQUAL, false));

		List rows = getEngine().queryData(100000, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}

	/**
	 * Returns the distinct user ids that are members of any group recorded as a descendant of
	 * groupId in the ancestry table. Membership groupId is joined to descendantId, and ancestorId
	 * is fixed to the input, with a cap of 100000 rows.
	 */
	public IQueryResultStream queryUsersByGroupOrDescendants(Integer groupId)
	{
		DataFieldInfo groupIdFieldInfo = Engine.getField(GroupUsersData.class, "groupId");
		IQueryExpression inputGroupId = Query.getConstant(groupId, groupIdFieldInfo);
		Query query = new Query();

		query.setDistinct(true);
		query.appendColumn(Engine.getField(GroupUsersData.class, "userId"));

		IQueryExpression fieldGroupId = query.registerField(new QueryField(groupIdFieldInfo));
		IQueryExpression fieldDescendantId = query.registerField(new QueryField(Engine.getField(GroupAncestryData.class, "descendantId")));
		IQueryExpression fieldAncestorId = query.registerField(new QueryField(Engine.getField(GroupAncestryData.class, "ancestorId")));

		query.appendWhereClause(new QueryComparison(
				fieldDescendantId,
				fieldGroupId,
				QueryComparison.Operator.EQUAL, false));
		query.appendWhereClause(new QueryComparison(
				fieldAncestorId,
				inputGroupId,
				QueryComparison.Operator.EQUAL, false));

		List rows = getEngine().queryData(100000, query);
		return new DatabaseUtils.ListQueryResultIterator(rows);
	}
}
