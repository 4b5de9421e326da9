/*
 * Builds Oracle SQL text searches over changelists, comments, defects, reviews and file versions,
 * and hands each finished query string to the inherited executeSqlQuery. Each public search method
 * reads its boolean options, doubles single quotes in the search text, resolves table and column
 * names through DataObjectBase for the store's dialect, and passes them to
 * prepareSearchByTextFieldsQuery. That builder turns the text into an Oracle Text pattern via
 * prepareOracleSearchPattern and OracleSearchPattern. It then chooses plain CONTAINS conditions, a
 * CONTAINS prefilter rechecked with INSTR, or a LIKE / REGEXP_LIKE fallback. The callers wrap the
 * resulting ID subquery with joins, type filters, DISTINCT or ROWNUM limits, and descending-ID
 * ordering.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.database.BaseSearchHelper;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.search.options.ISearchOption;
import com.welvitro.ccollab.datamodel.ChangelistData;
import com.welvitro.ccollab.datamodel.CommentData;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.DefectData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.JoinReviewChangelistData;
import com.welvitro.ccollab.datamodel.ReviewData;
import com.welvitro.ccollab.datamodel.UserData;
import com.welvitro.ccollab.datamodel.VersionData;
import com.welvitro.ccollab.datamodel.search.ISearchManager;
import com.welvitro.database.DatabaseDialectOracle;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class OracleSearchHelper extends BaseSearchHelper {

    /**
     * Alias given to the selected id column in every text subquery, so outer queries and joins can
     * refer to ID whatever the real column is called.
     */
    private static final String ID_FIELD_NAME = "ID";

    /**
     * Outer wrapper for the changelist and version searches, where rows can share an ID through
     * UNION ALL parts or join rows; it removes repeats and sorts newest-first, has no ROWNUM limit
     * of its own, and maxResults only reaches executeSqlQuery.
     */
    private static final String SELECT_DISTINCT_ID_DESC_BY_ID = "SELECT DISTINCT ID FROM (%s) ORDER BY ID DESC";
    /**
     * ORDER BY sits inside the subquery so ROWNUM is applied after sorting: with maxResults 20 it
     * keeps the 20 highest IDs rather than 20 arbitrary rows.
     */
    private static final String SELECT_ALL_DESC_BY_ID_WITH_ROWNUM = "SELECT * FROM (%s ORDER BY ID DESC) WHERE ROWNUM <= %d";
    private static final String SUBQUERY_INNER_JOIN = "(%s) INNER JOIN %s ON %s = %s";
    /**
     * The first slot takes an optimizer hint or an empty string; the second takes a field list
     * that already carries its AS aliases.
     */
    private static final String SELECT_FIELDS_BY_CONDITION = "SELECT %s DISTINCT %s FROM %s WHERE %s";
    /**
     * Second pass of the complex Oracle Text search: the subquery exposes the searched column as
     * TEXT, and this keeps only rows whose upper-cased TEXT holds the whole upper-cased search
     * string.
     */
    private static final String SELECT_FIELDS_FROM_SUBQUERY_BY_TEXT_FIELD = "SELECT %s FROM (%s) WHERE INSTR(UPPER(TEXT), '%s', 1) > 0";

    /**
     * Oracle Text CONTAINS with a numeric label as third argument; the builder gives each searched
     * column its own label, counting from 1.
     */
    private static final String CONTAINS_CONDITION = "(CONTAINS(%s, '%s', %d) > 0)";
    private static final String REGEXP_LIKE_CONDITION = "REGEXP_LIKE(%s, '%s', 'i')";
    /**
     * The pattern side is lower-cased and escaped with '!' by escapeLikeSpecialChars, matching the
     * ESCAPE character declared here, so with LOWER on the column the match ignores case.
     */
    private static final String LIKE_CONDITION = "LOWER(%s) LIKE '%s' ESCAPE '!'";
    /**
     * Hint naming an index called CTX_ plus the column name on the searched table; only the
     * complex branch inserts it.
     */
    private static final String QUERY_PLAN_SEARCH_BY_INDEX = "/*+ INDEX (%s CTX_%s) */";

    /**
     * Read once per instance from a JVM system property; BooleanUtils.toBoolean gives true only
     * for values such as true, yes or on, so an unset property keeps REGEXP_LIKE in use for the
     * fallback path.
     */
    private final Boolean isRegExpLikeDisabled = BooleanUtils.toBoolean(System.getProperty("com.welvitro.database.disable_oracle_regexp_like"));

    public OracleSearchHelper(Engine engine, IEngineImplementationDataStore dataStore) {
        super(engine, dataStore);
    }

    /**
     * Single-column shortcut, used by the defect text search and both review searches.
     */
    private String prepareSearchByTextFieldQuery(String tableName, String idFieldName, String textFieldName, String substring) {
        return prepareSearchByTextFieldsQuery(tableName, idFieldName, Collections.singletonList(textFieldName), substring);
    }

    /**
     * Wraps the id column in a one-entry map aliased to ID, so the subquery yields a single ID
     * column; the review creator search relies on that to place it inside IN (...).
     */
    private String prepareSearchByTextFieldsQuery(String tableName, String idFieldName, List<String> textFieldNames, String substring) {
        Map<String, String> fields = new HashMap<>();
        fields.put(idFieldName, ID_FIELD_NAME);

        return prepareSearchByTextFieldsQuery(tableName, fields, textFieldNames, substring);
    }

    /**
     * Puts a backslash before each character the dialect lists as regex-special, so REGEXP_LIKE
     * reads the user's text literally; each listed character is replaced across the whole string,
     * in list order.
     */
    private String escapeRegExpLikePattern(String sourcePatter) {
        String escaped = sourcePatter;
        for (String ch : DatabaseDialectOracle.REGEX_PATTERN_SPECIAL_CHARS) {
            escaped = StringUtils.replace(escaped, ch, "\\" + ch);
        }
        return escaped;
    }

    /**
     * Lower-cases the text and prefixes each character the dialect lists as LIKE-special with '!',
     * the escape declared in LIKE_CONDITION, so those characters match themselves instead of
     * acting as wildcards.
     */
    private String escapeLikeSpecialChars(String sourceString) {
       String escaped = sourceString.toLowerCase();
        for (String ch : DatabaseDialectOracle.LIKE_PATTERN_SPECIAL_CHARS) {
            escaped = StringUtils.replace(escaped, ch, "!"+ch);
        }
        return escaped;
    }

    /**
     * Fallback condition for when Oracle Text is unavailable or the pattern is empty. With the
     * property set, Foo becomes LOWER(col) LIKE '%foo%' ESCAPE '!'; otherwise it becomes
     * REGEXP_LIKE(col, 'Foo', 'i'), a case-insensitive match anywhere in the column.
     */
    private String getLikeOrRegexLikeQuery(String textFieldName,String substring) {
        String escapedPattern;
        String conditionPattern;
        if (isRegExpLikeDisabled) {
            escapedPattern = "%"+escapeLikeSpecialChars(substring.toLowerCase()) + "%";
            conditionPattern = LIKE_CONDITION;
        } else {
            escapedPattern = escapeRegExpLikePattern(substring);
            conditionPattern = REGEXP_LIKE_CONDITION;
        }
        return String.format(conditionPattern,textFieldName, escapedPattern);
    }

    /**
     * Builds a SELECT returning the aliased fields of rows in tableName whose text columns match
     * substring; substring must already have its single quotes doubled, because it is spliced
     * straight into SQL literals.
     */
    private String prepareSearchByTextFieldsQuery(String tableName, Map<String, String> fields, List<String> textFieldNames, String substring) {

        Engine engine = getEngine();
        ISearchManager searchManager = engine.getSearchManager();

        // Can come back empty when no part of the text is longer than one character.
        String oracleSearchPattern = prepareOracleSearchPattern(substring);

        // Oracle Text is used only when the search manager reports it available and the pattern
        // has content; for example a.b yields an empty pattern and falls back to LIKE or
        // REGEXP_LIKE.
        boolean searchWithOracleText = searchManager.isOracleTextSearchAvailable() && StringUtils.isNotBlank(oracleSearchPattern);

        // Complex means the pattern is more than the text wrapped in %: foo gives %foo% and stays
        // simple, while foo bar gives %foo and bar%, which matches both words in any position, so
        // the complex branch rechecks the full string with INSTR.
        boolean isQueryComplex = searchWithOracleText && !oracleSearchPattern.equals("%" + substring + "%");

        String queryFieldList = prepareQueryFieldListWithAliases(fields);
        String searchQuery = "";
        // CONTAINS label counter, advanced once per text column in either branch.
        int index = 1;
        // Complex branch: for each column, an index-hinted CONTAINS subquery narrows the rows, and
        // an outer SELECT keeps those whose TEXT holds the full string; the per-column parts are
        // joined with UNION ALL, so a row matching in two columns appears twice.
        if (isQueryComplex) {

            StringBuilder searchQueryBuilder = new StringBuilder(searchQuery);
            for (String textFieldName : textFieldNames) {
                String containsCondition = String.format(CONTAINS_CONDITION, textFieldName, oracleSearchPattern, index);
                String queryPlan = String.format(QUERY_PLAN_SEARCH_BY_INDEX, tableName, textFieldName);
                String searchSubQuery =
                        String.format(SELECT_FIELDS_BY_CONDITION, queryPlan, queryFieldList + ", " + textFieldName + " AS TEXT", tableName, containsCondition);
                // The outer select lists only the aliases, dropping TEXT so every UNION ALL part
                // has the same columns.
                String searchQueryPart = String.format(SELECT_FIELDS_FROM_SUBQUERY_BY_TEXT_FIELD, prepareQueryFieldListAsAliases(fields), searchSubQuery, substring.toUpperCase());
                if (searchQueryBuilder.length() > 0) {
                    searchQueryBuilder.append(" UNION ALL ");
                }
                searchQueryBuilder.append("(" + searchQueryPart + ")");
                index++;
            }
            searchQuery = searchQueryBuilder.toString();
        } else {
            // Simple branch: a single SELECT DISTINCT, without a hint, whose per-column conditions
            // are joined with OR.
            StringBuilder condition = new StringBuilder();
            for (String textFieldName : textFieldNames) {

                String conditionPart;

                if (searchWithOracleText) {
                    conditionPart = String.format(CONTAINS_CONDITION, textFieldName, oracleSearchPattern, index);
                } else {
                    conditionPart = getLikeOrRegexLikeQuery(textFieldName, substring);
                }

                if (condition.length() > 0) {
                    condition.append(" OR ");
                }
                condition.append(conditionPart);
                index++;
            }
            // An empty hint leaves only extra whitespace before DISTINCT.
            searchQuery = String.format(SELECT_FIELDS_BY_CONDITION, "", queryFieldList, tableName, condition.toString());
        }
        return searchQuery;
    }

    /**
     * Renders entries as column AS alias joined by commas, so an entry mapping column X to ID
     * gives X AS ID; HashMap order is unspecified, but this and prepareQueryFieldListAsAliases
     * walk the same unchanged map.
     */
    private String prepareQueryFieldListWithAliases(Map<String, String> fields) {
        StringBuilder queryFieldList = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {

            if (queryFieldList.length() > 0) {
                queryFieldList.append(", ");
            }

            queryFieldList.append(field.getKey());
            queryFieldList.append(" AS ");
            queryFieldList.append(field.getValue());
        }

        return queryFieldList.toString();
    }

    /**
     * Emits only the aliases, for the outer select of the complex branch, where the original
     * column names are no longer visible.
     */
    private String prepareQueryFieldListAsAliases(Map<String, String> fields) {
        StringBuilder queryFieldList = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {

            if (queryFieldList.length() > 0) {
                queryFieldList.append(", ");
            }

            queryFieldList.append(field.getValue());
        }

        return queryFieldList.toString();
    }

    /**
     * Splits the text into parts: letters and digits accumulate, any other character ends a part,
     * and a dot is kept only inside a part that already holds a digit, so version numbers survive.
     * A letter right after such a dot starts a new part. For example, fix v1.2 crash gives the
     * parts fix, v1.2 and crash.
     */
    private String prepareOracleSearchPattern(String substring) {
        OracleSearchPattern oracleSearchPattern = new OracleSearchPattern();

        String substringPart = "";
        for (char substringChar : substring.toCharArray()) {
            if (Character.isLetter(substringChar)) {
                if (substringPart.endsWith(".")) {
                    oracleSearchPattern.addPart(substringPart);
                    substringPart = "";
                }
                substringPart += substringChar;
            } else if (Character.isDigit(substringChar)) {
                substringPart += substringChar;
            } else if (substringChar == '.') {
                // A second dot in a row is not kept: 1..2 closes the part at 1. and starts a new
                // part with 2.
                if (Strings.containsDigit(substringPart) && !substringPart.endsWith(".")) {
                    substringPart += substringChar;
                } else {
                    oracleSearchPattern.addPart(substringPart);
                    substringPart = "";
                }
            } else {
                oracleSearchPattern.addPart(substringPart);
                substringPart = "";
            }
        }
        // Flushes the last part; addPart ignores blanks, so trailing separators add nothing.
        oracleSearchPattern.addPart(substringPart);

        return oracleSearchPattern.toString();
    }

    /**
     * Returns IDs of changelists whose author, comment or SCM identifier matches the text; each
     * column is searched unless its option is false, and with all three off a
     * ListQueryResultIterator built from null is returned without running SQL.
     */
    @Override
    public IQueryResultStream querySearchChangelistText(int maxResults,
                                                        String substring,
                                                        boolean mustHaveReview,
                                                        Collection<ISearchOption> options) {

        boolean isInAuthor = getBooleanOptionValue(options, "author", true);
        boolean isInComment = getBooleanOptionValue(options, "comment", true);
        boolean isInScmIdentifier = getBooleanOptionValue(options, "scmIdentifier", true);

        if (!isInAuthor && !isInComment && !isInScmIdentifier) {
            return new DatabaseUtils.ListQueryResultIterator(null);
        }

        // Doubles single quotes so the text can sit inside SQL string literals; every builder
        // below splices it in directly.
        substring = substring.replaceAll("'", "''");

        // One Integer per row, matching the single ID column the final query selects.
        Class<?>[] dataClasses = new Class[]{Integer.class};
        ICollaboratorStoredProcedures storedProcedures = getDataStore().getStoredProcedures();

        IDatabaseDialect dialect = storedProcedures.getDatabaseDialect();

        String changelistTableName = DataObjectBase.getSqlTableName(ChangelistData.class, dialect);
        String jnrvTableName = DataObjectBase.getSqlTableName(JoinReviewChangelistData.class, dialect);
        String changelistIdFieldName = DataObjectBase.getSqlFieldName(ChangelistData.class, "id", dialect);
        String changelistAuthorFieldName = DataObjectBase.getSqlFieldName(ChangelistData.class, "author", dialect);
        String changelistCommentFieldName = DataObjectBase.getSqlFieldName(ChangelistData.class, "comment", dialect);
        String changelistScmIdentifierFieldName = DataObjectBase.getSqlFieldName(ChangelistData.class, "scmIdentifier", dialect);
        String jnrvChangelistIdIdFieldName = DataObjectBase.getSqlFieldName(JoinReviewChangelistData.class, "changelistId", dialect);

        // The order of this list decides the CONTAINS labels: with only comment and SCM identifier
        // on, comment gets label 1 and SCM identifier gets label 2.
        List<String> textFieldNames = new ArrayList<>();
        if (isInAuthor) {
            textFieldNames.add(changelistAuthorFieldName);
        }
        if (isInComment) {
            textFieldNames.add(changelistCommentFieldName);
        }
        if (isInScmIdentifier) {
            textFieldNames.add(changelistScmIdentifierFieldName);
        }

        String selectTextQuery = prepareSearchByTextFieldsQuery(changelistTableName, changelistIdFieldName, textFieldNames, substring);

        // With mustHaveReview, joining the join table's changelist column to ID keeps only
        // changelists linked to a review; any ID repeated by the join or by UNION ALL collapses in
        // the DISTINCT wrapper.
        String innerJoinQuery = mustHaveReview
                ? String.format(SUBQUERY_INNER_JOIN, selectTextQuery, jnrvTableName, jnrvChangelistIdIdFieldName, ID_FIELD_NAME)
                : selectTextQuery;
        String sqlQuery = String.format(SELECT_DISTINCT_ID_DESC_BY_ID, innerJoinQuery);

        return executeSqlQuery(sqlQuery, maxResults, dataClasses);
    }

    /**
     * Returns up to maxResults IDs, highest first, of USER-type comments whose text matches;
     * turning the conversations option off returns the null-backed iterator without SQL.
     */
    @Override
    public IQueryResultStream querySearchCommentText(int maxResults,
                                                     String substring,
                                                     Collection<ISearchOption> options) {
        substring = substring.replaceAll("'", "''");
        boolean isInConversations = getBooleanOptionValue(options, "conversations", true);

        if (!isInConversations) {
            return new DatabaseUtils.ListQueryResultIterator(null);
        }

        Class<?>[] dataClasses = new Class[]{Integer.class};
        ICollaboratorStoredProcedures storedProcedures = getDataStore().getStoredProcedures();

        IDatabaseDialect dialect = storedProcedures.getDatabaseDialect();

        String commentTableName = DataObjectBase.getSqlTableName(CommentData.class, dialect);
        String commentIdFieldName = DataObjectBase.getSqlFieldName(CommentData.class, "id", dialect);
        String commentTextFieldName = DataObjectBase.getSqlFieldName(CommentData.class, "text", dialect);
        String commentTypeFieldName = DataObjectBase.getSqlFieldName(CommentData.class, "type", dialect);

        // The type column leaves the text subquery under the alias type, so the outer filter can
        // test it after the search has run.
        Map<String, String> fields = new HashMap<>();
        fields.put(commentIdFieldName, ID_FIELD_NAME);
        fields.put(commentTypeFieldName, "type");

        String commentTextSearchQuery = prepareSearchByTextFieldsQuery(commentTableName, fields, Collections.singletonList(commentTextFieldName), substring);
        // Oracle folds the unquoted alias type to upper case in both places, so WHERE type='USER'
        // resolves to the aliased column.
        String filterByCommentTypeQueryPattern = "SELECT ID FROM (%s) WHERE %s='USER'";
        String filterByCommentTypeQuery = String.format(filterByCommentTypeQueryPattern, commentTextSearchQuery, "type");
        // The ROWNUM wrapper sorts by descending ID before cutting the result to maxResults.
        String sqlQuery = String.format(SELECT_ALL_DESC_BY_ID_WITH_ROWNUM, filterByCommentTypeQuery, maxResults);

        return executeSqlQuery(sqlQuery, maxResults, dataClasses);
    }

    /**
     * Creates a string to be used as index pattern.
     */
    static class OracleSearchPattern {

        /**
         * Non-blank parts, kept in the order prepareOracleSearchPattern found them.
         */
        private List<String> searchPatternParts = new ArrayList<>();

        /**
         * Blank or empty parts are dropped, so consecutive separators never create empty parts.
         */
        public void addPart(String part) {
            if (StringUtils.isNotBlank(part)) {
                searchPatternParts.add(part);
            }
        }

        /**
         * Joins parts longer than one character with and: the first gets a leading %, middle parts
         * are wrapped in braces, which Oracle Text reads literally, and the last stays bare with a
         * trailing %. Parts fix, v1.2, crash give %fix and {v1.2} and crash%, and a single part
         * foo gives %foo%. One-character parts are skipped, so a and b give an empty string.
         */
        @Override
        public String toString() {
            StringBuilder oracleSearchPattern = new StringBuilder();
            for (int index = 0; index < searchPatternParts.size(); index++) {
                String searchPatternPart = searchPatternParts.get(index);
                if (searchPatternPart.length() > 1) {
                    if (index == 0) {
                        oracleSearchPattern.append("%" + searchPatternPart);
                    } else {
                        if (oracleSearchPattern.length() > 0) {
                            oracleSearchPattern.append(" and ");
                        }
                        if (index == searchPatternParts.size() - 1) {
                            oracleSearchPattern.append(searchPatternPart);
                        } else {
                            oracleSearchPattern.append("{" + searchPatternPart + "}");
                        }
                    }
                    if (index == searchPatternParts.size() - 1) {
                        oracleSearchPattern.append("%");
                    }
                }
            }
            return oracleSearchPattern.toString();
        }
    }

    /**
     * Returns up to maxResults defect IDs, highest first, whose text column matches; with the text
     * option off no query is run.
     */
    @Override
    public IQueryResultStream querySearchDefectText(int maxResults, String substring, Collection<ISearchOption> options) {

        substring = substring.replaceAll("'", "''");
        boolean isInText = getBooleanOptionValue(options, "text", true);

        if (!isInText) {
            return new DatabaseUtils.ListQueryResultIterator(null);
        }

        Class<?>[] dataClasses = new Class[]{Integer.class};
        ICollaboratorStoredProcedures storedProcedures = getDataStore().getStoredProcedures();

        IDatabaseDialect dialect = storedProcedures.getDatabaseDialect();

        String defectTableName = DataObjectBase.getSqlTableName(DefectData.class, dialect);
        String defectIdFieldName = DataObjectBase.getSqlFieldName(DefectData.class, "id", dialect);
        String defectTextFieldName = DataObjectBase.getSqlFieldName(DefectData.class, "text", dialect);

        String defectTextSearchQuery = prepareSearchByTextFieldQuery(defectTableName, defectIdFieldName, defectTextFieldName, substring);

        String sqlQuery = String.format(SELECT_ALL_DESC_BY_ID_WITH_ROWNUM, defectTextSearchQuery, maxResults);
        return executeSqlQuery(sqlQuery, maxResults, dataClasses);
    }

    /**
     * Finds reviews by title, by creator name, or both, as the title and creator options select;
     * with both off no query is run.
     */
    @Override
    public IQueryResultStream querySearchReviewText(int maxResults, String substring, Collection<ISearchOption> options) {

        substring = substring.replaceAll("'", "''");
        boolean isInTitle = getBooleanOptionValue(options, "title", true);
        boolean isInCreator = getBooleanOptionValue(options, "creator", true);

        if (!isInTitle && !isInCreator) {
            return new DatabaseUtils.ListQueryResultIterator(null);
        }

        Class<?>[] dataClasses = new Class[]{Integer.class};
        ICollaboratorStoredProcedures storedProcedures = getDataStore().getStoredProcedures();

        IDatabaseDialect dialect = storedProcedures.getDatabaseDialect();

        String userTableName = DataObjectBase.getSqlTableName(UserData.class, dialect);
        String reviewTableName = DataObjectBase.getSqlTableName(ReviewData.class, dialect);
        String reviewIdFieldName = DataObjectBase.getSqlFieldName(ReviewData.class, "id", dialect);
        String reviewTitleFieldName = DataObjectBase.getSqlFieldName(ReviewData.class, "title", dialect);
        String reviewCreatorIdFieldName = DataObjectBase.getSqlFieldName(ReviewData.class, "creatorId", dialect);

        String userIdFieldName = DataObjectBase.getSqlFieldName(UserData.class, "id", dialect);
        String userNameFieldName = DataObjectBase.getSqlFieldName(UserData.class, "name", dialect);

        // Creator search: the IDs of users whose name matches feed an IN list against the review's
        // creator column, which yields the matching review IDs.
        String searchInCreatorNameQuery = "SELECT DISTINCT %s AS ID FROM %s WHERE (%s IN (%s))";

        String searchInTitleAndCreatorUnionQuery = "(%s) UNION ALL (%s)";

        // All three queries are built up front; the branch below picks which one is limited and
        // executed.
        String titleQuery = prepareSearchByTextFieldQuery(reviewTableName, reviewIdFieldName, reviewTitleFieldName, substring);
        String userNameQuery = prepareSearchByTextFieldQuery(userTableName, userIdFieldName, userNameFieldName, substring);
        String creatorQuery = String.format(searchInCreatorNameQuery, reviewIdFieldName, reviewTableName, reviewCreatorIdFieldName, userNameQuery);
        String titleAndCreatorQuery = String.format(searchInTitleAndCreatorUnionQuery, titleQuery, creatorQuery);

        String sqlQuery;
        // With both options on, title and creator hits are combined with UNION ALL before the
        // ROWNUM limit, so a review found both ways takes two of the maxResults rows.
        if (isInTitle && isInCreator) {
            sqlQuery = String.format(SELECT_ALL_DESC_BY_ID_WITH_ROWNUM, titleAndCreatorQuery, maxResults);
        } else if (isInTitle) {
            sqlQuery = String.format(SELECT_ALL_DESC_BY_ID_WITH_ROWNUM, titleQuery, maxResults);
        } else {
            sqlQuery = String.format(SELECT_ALL_DESC_BY_ID_WITH_ROWNUM, creatorQuery, maxResults);
        }

        return executeSqlQuery(sqlQuery, maxResults, dataClasses);
    }

    /**
     * Delegates to BaseSearchHelper only when the id option is on and the text is all digits, as
     * with 123; text such as 12a or -5 gets the null-backed iterator instead.
     */
    @Override
    public IQueryResultStream querySearchReviewId(int maxResults, String substring, Collection<ISearchOption> options) {
        boolean isInId = getBooleanOptionValue(options, "id", true);
        if (isInId && StringUtils.isNumeric(substring)) {
            return super.querySearchReviewId(maxResults, substring, options);
        }
        return new DatabaseUtils.ListQueryResultIterator(null);
    }

    /**
     * Returns IDs of file versions whose file path matches, limited to versions whose changelist
     * belongs to a review when mustHaveReview is set.
     */
    @Override
    public IQueryResultStream querySearchVersionText(int maxResults,
                                                     String substring,
                                                     boolean mustHaveReview,
                                                     Collection<ISearchOption> options) {
        boolean isInFileName = getBooleanOptionValue(options, "fileName", true);
        if (!isInFileName) {
            return new DatabaseUtils.ListQueryResultIterator(null);
        }

        substring = substring.replaceAll("'", "''");

        Class<?>[] dataClasses = new Class[]{Integer.class};
        ICollaboratorStoredProcedures storedProcedures = getDataStore().getStoredProcedures();

        IDatabaseDialect dialect = storedProcedures.getDatabaseDialect();

        String versionTableName = DataObjectBase.getSqlTableName(VersionData.class, dialect);
        String jnrvTableName = DataObjectBase.getSqlTableName(JoinReviewChangelistData.class, dialect);
        String versionIdFieldName = DataObjectBase.getSqlFieldName(VersionData.class, "id", dialect);
        String versionChangelistIdFieldName = DataObjectBase.getSqlFieldName(VersionData.class, "changelistId", dialect);

        String versionFilePathFieldName = DataObjectBase.getSqlFieldName(VersionData.class, "filePath", dialect);
        String jnrvChangelistIdIdFieldName = DataObjectBase.getSqlFieldName(JoinReviewChangelistData.class, "changelistId", dialect);

        // changelistId leaves the subquery as an alias, so the optional join can reference it from
        // outside.
        Map<String, String> fields = new HashMap<>();
        fields.put(versionIdFieldName, ID_FIELD_NAME);
        fields.put(versionChangelistIdFieldName, "changelistId");

        String searchSubquery = prepareSearchByTextFieldsQuery(versionTableName, fields, Collections.singletonList(versionFilePathFieldName), substring);
        // The join compares the join table's changelist column with the subquery's changelistId
        // alias, not with ID.
        String innerJoinQuery = mustHaveReview
                ? String.format(SUBQUERY_INNER_JOIN, searchSubquery, jnrvTableName, jnrvChangelistIdIdFieldName, "changelistId")
                : searchSubquery;
        // No ROWNUM is applied here; maxResults only goes to executeSqlQuery.
        String sqlQuery = String.format(SELECT_DISTINCT_ID_DESC_BY_ID, innerJoinQuery);
        return executeSqlQuery(sqlQuery, maxResults, dataClasses);
    }
}
