package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.search.options.ISearchOption;

import java.util.Collection;
import java.util.Date;

/**
 * The searches and lookups that a database dialect may write in its own SQL.
 */
public interface ISearchHelper
{
	/**
	 * Plain strings, not streams: these lookups need no closing.
	 */
	String querySystemGlobalString(String key);

	String querySystemGlobalStringBig(String key);

	/**
	 * Each query returns an open stream; the caller must close it, e.g. through
	 * QueryResultStreamUtils, which also reads it fully.
	 */
	IQueryResultStream querySearchReviewText(int maxResults, String substring, Collection<ISearchOption> options);

	IQueryResultStream querySearchReviewId(int maxResults, String substring, Collection<ISearchOption> options);

	IQueryResultStream querySearchVersionText(int maxResults, String substring, boolean mustHaveReview, Collection<ISearchOption> options);

	IQueryResultStream querySearchChangelistText(int maxResults, String substring, boolean mustHaveReview, Collection<ISearchOption> options);

	IQueryResultStream querySearchCommentText(int maxResults, String substring, Collection<ISearchOption> options);

	IQueryResultStream querySearchReviewsByCommentText(int maxResults, String substring);

	IQueryResultStream querySearchDefectText(int maxResults, String substring, Collection<ISearchOption> options);

	IQueryResultStream querySearchMetaDataString(int maxResults, Class targetDataClass, String category, String title, String substring);

	IQueryResultStream querySearchMetaDataBigString(int maxResults, Class targetDataClass, String category, String title, String substring);

	IQueryResultStream querySearchMetaDataSelect(int maxResults, Class targetDataClass, String category, String title, String substring);

	IQueryResultStream queryActiveUsers(int maxResults, boolean includeSysadmin, Date activeAfter, boolean loggedInOrder, boolean onlyCountLoggedIn);

	/**
	 * The only lookup that answers with a single id instead of a result stream.
	 */
	Integer queryLastCommentInConversation(Integer reviewId, Integer versionId, Integer lineNumber);

	IQueryResultStream queryLocalFilePaths(int maxResults, Integer reviewId, String hostGuid);

	IQueryResultStream queryGroupsAndAncestorsByUser(Integer userId, boolean isAdmin);

	IQueryResultStream queryTemplatesByGroup(Integer groupId);

	IQueryResultStream queryUsersByGroupOrDescendants(Integer groupId);
}
