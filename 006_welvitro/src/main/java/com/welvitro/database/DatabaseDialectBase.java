package com.welvitro.database;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.DataModelNotSupportedException;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.periodic.IPeriodicTask;
import com.welvitro.collections.Pair;
import com.welvitro.database.dataimport.IDataImportHelper;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles database-specific info for a certain type of DBMS. Basically
 * this class allows to abstract database specific differences into the DBMS.
 * <p/>
 * Note: a single instance of a dialect must be usable by multiple
 * threads simultaneously.
 */
public abstract class DatabaseDialectBase implements IDatabaseDialect {
    private static final Log LOG = LogFactory.getLog(DatabaseDialectBase.class);

    public static final String EMPTY_STRING = "";

    public static final String FIELD_DELIMITER = "_";

    /**
     * Suffix for tables that represent datasets
     */
    private static final String DATA_SUFFIX = "data";
    private static final int DATA_SUFFIX_LENGTH = DATA_SUFFIX.length();

    protected abstract ConcurrentHashMap<String, String> getNormalizedTableNameCache();

    protected abstract ConcurrentHashMap<String, String> getNormalizedTableNameForFieldsCache();

    protected abstract ConcurrentHashMap<Pair<String, String>, String> getNormalizedFieldNameCache();

    private final Connection jdbcConnection;

    public DatabaseDialectBase(Connection jdbcConnection) {
        this.jdbcConnection = jdbcConnection;
    }

    @Override
    public int getCurrentVersion() {
        return 0;
    }

    protected final Connection getJdbcConnection() {
        return jdbcConnection;
    }

    @Override
    public boolean isTrialOnly() {
        return false;
    }

    /**
     * Names are lowercased with the English locale so that the result does not depend on the
     * server locale. The schema prefix and a trailing "data" are removed only when the name
     * contains a dot. For example, "App.ReviewData" becomes "review", while "ReviewData" becomes
     * "reviewdata".
     */
    protected String getNormalizedTableNameNoCache(String tableName) {
        String normalName = tableName.toLowerCase(Locale.ENGLISH);
        int lastDot = normalName.lastIndexOf('.');
        if (lastDot >= 0) {
            int start = lastDot + 1;
            // The suffix test is applied to the whole lowercased name, and the cut is then taken
            // after the last dot.
            if (normalName.endsWith(DATA_SUFFIX)) {
                normalName = normalName.substring(start, normalName.length() - DATA_SUFFIX_LENGTH);
            } else {
                normalName = normalName.substring(start);
            }
        }
        return normalName;
    }

    @Override
    public final String getNormalizedTableName(String tableName) {
        // This is a check-then-put without locking. Two threads may both compute the same name,
        // which is harmless because the computation has no side effects. ConcurrentHashMap rejects
        // a null key or value, so a null table name or a null result throws here.
        ConcurrentHashMap<String, String> cache = getNormalizedTableNameCache();
        String normalName = cache.get(tableName);
        if (normalName != null) {
            return normalName;
        }
        normalName = getNormalizedTableNameNoCache(tableName);
        cache.put(tableName, normalName);
        return normalName;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public String getNormalizedTableNameForFieldsNoCache(String tableName) {
        return getNormalizedTableName(tableName);
    }

    @Override
    @SuppressWarnings({"UnusedDeclaration"})
    public final String getNormalizedTableNameForFields(String tableName) {
        // Uses the same caching rules as getNormalizedTableName, but with its own cache, so
        // subclasses can normalize these names differently.
        ConcurrentHashMap<String, String> cache = getNormalizedTableNameForFieldsCache();
        String normalName = cache.get(tableName);
        if (normalName != null) {
            return normalName;
        }
        normalName = getNormalizedTableNameForFieldsNoCache(tableName);
        cache.put(tableName, normalName);
        return normalName;
    }

    @Override
    public String getNormalizedTableNameTemporary(String tableName) {
        return getNormalizedTableName(tableName);
    }

    @Override
    public String getNormalizedIndexName(String tableName, String fieldName) {
        String normalTable = getNormalizedTableNameForFields(tableName);
        return getEscapedDatabaseObjectName("idx_" + normalTable + "_" + fieldName);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Override
    public String getNormalizedStringIndexName(String tableName, String fieldName) {
        return getNormalizedIndexName(tableName, fieldName);
    }

    @Override
    public final String getNormalizedFieldName(String tableNameForFields, String rawFieldName) {
        // The cache key is the pair of both arguments, because the same raw field maps to
        // different names in different tables.
        ConcurrentHashMap<Pair<String, String>, String> cache = getNormalizedFieldNameCache();
        Pair<String, String> key = Pair.of(tableNameForFields, rawFieldName);
        String result = cache.get(key);
        if (result != null) {
            return result;
        }
        result = getNormalizedFieldNameNoCache(tableNameForFields, rawFieldName);
        cache.put(key, result);
        return result;
    }

    /**
     * Only the field name is lowercased; the table part is used exactly as it is passed in. For
     * example, ("review", "Title") becomes "review_title".
     */
    protected String getNormalizedFieldNameNoCache(String tableName, String fieldName) {
        return tableName + "_" + fieldName.toLowerCase(Locale.ENGLISH);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public String getNormalizedFieldName(String tableNameForFields, DataFieldInfo field) {
        return getNormalizedFieldName(tableNameForFields, field.getName());
    }

    @Override
    public String getSqlConstantTrue() {
        return "TRUE";
    }

    @Override
    public String getSqlConstantFalse() {
        return "FALSE";
    }

    /**
     * Get the maximum column name length, shorter values work with all dialects
     *
     * @return max column name length
     */
    @Override
    public int getMaximumColumnNameLength() {
        return 127;
    }

    /**
     * This is a recommended limit for varchar type
     *
     * @return max length
     */
    @Override
    public int getMaximumNormalStringLength() {
        return 255;
    }

    /**
     * Get the maximum items allowed in an inclause
     */
    @Override
    public int getMaximumItemsForInClause() {
        return 2000;
    }

    /**
     * Get the maximum items allowed in a case clause
     */
    @Override
    public int getMaximumItemsForCaseClause() {
        return 1000;
    }

    /**
     * Get the appropriate SQL statement to concatinate a series of strings
     */
    @Override
    public String concatinateStrings(String... words) {
        // A null or empty argument list gives an empty string, not an SQL expression.
        if (words == null || words.length == 0) {
            return EMPTY_STRING;
        }
        return Joiner.on(" || ").join(words);
    }

    /**
     * Returns a string constant appropriately escaped for string and character literals
     */
    @Override
    public String getStringConstant(char constant) {
        return getStringConstant(String.valueOf(constant));
    }

    @Override
    public String getIntegerConstant(int constant) {
        return String.valueOf(constant);
    }

    @Override
    public String getLongConstant(long constant) {
        return String.valueOf(constant);
    }

    @Override
    public String getDateConstant(Date date) {
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe,
        // and one dialect instance is shared by many threads. Values are rendered in UTC with
        // millisecond precision.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        format.setTimeZone(UtcDateUtils.UTC_TIMEZONE);
        return "'" + format.format(date) + "'";
    }

    @Override
    public String getDatetimeConstant(Date date) {
        return getDateConstant(date);
    }

    /**
     * Returns a datetime literal which is the current datetime at UTC
     *
     * @return SQL
     */
    @Override
    public final String getDatetimeNow() {
        return getDatetimeConstant(UtcDateUtils.UTC());
    }

    /**
     * @param date an expression for a datetime value
     * @return an expression for the number of seconds between the expression and the current time
     */
    @Override
    public final String getDateAgeInSecondsExpression(String date) {
        return getDateDiffInSecondsExpression(getDatetimeNow(), date);
    }

    /**
     * @param operator The operator from DatabaseOperators
     * @return A string comparison. By default, this is the left hand side, the operator
     *         and the value joined as they are.
     */
    @Override
    public String getStringComparisonExpression(String leftHandSide, String operator, String value) {
        // The three parts are concatenated with no spaces added, so the operator must carry any
        // spacing it needs.
        return new StringBuilder(leftHandSide.length() + operator.length() + value.length()).
                append(leftHandSide).append(operator).append(value).toString();
    }

    /**
     * Creates a CASE statement with the given 'switch' and mapping parameters
     */
    @Override
    public String getSqlCaseFunction(String switchOnExpr, List<Pair<String, String>> ifThenExprs, String elseExpr) {
        // An empty mapping yields only the else expression, with no CASE wrapper.
        if (ifThenExprs.size() == 0) {
            return elseExpr;
        }

        // See if we can take out some case statements to reduce the number for the
        // combine at the end
        if (ifThenExprs.size() > getMaximumItemsForCaseClause()) {
            elseExpr = getSqlCaseFunction(switchOnExpr, ifThenExprs.subList(getMaximumItemsForCaseClause(), ifThenExprs.size()), elseExpr);
            ifThenExprs = ifThenExprs.subList(0, getMaximumItemsForCaseClause());
        }


        StringBuilder sql = new StringBuilder(ifThenExprs.size() * 30);
        sql.append("( CASE ").append(switchOnExpr);
        for (Pair<String, String> ifThenExpr : ifThenExprs) {
            sql.append(" WHEN ").append(ifThenExpr.getA()).append(" THEN ").append(ifThenExpr.getB());
        }
        sql.append(" ELSE ").append(elseExpr).append(" END )");
        return sql.toString();

    }

    /**
     * Returns an index statement or null if no index is needed.
     */
    @Override
    public String getSqlAddIndex(String tableName, String fieldName, DataValidator validator) {
        // Returns null when there is no validator or the validator does not ask for an index;
        // callers must treat null as "no statement to run".
        if (validator == null || !validator.shouldIndex()) {
            return null;
        }
        return getSqlAddIndex(tableName, fieldName);
    }

    protected String getSqlAddIndex(String tableName, DataFieldInfo dataFieldInfo) {
        return getSqlAddIndex(tableName, dataFieldInfo.getName(), dataFieldInfo.getValidator());
    }

    @Override
    public String getSqlAddStringIndex(String tableName, String fieldName, DataValidator validator) {
        return getSqlAddIndex(tableName, fieldName, validator);
    }

    @Override
    public String getSqlAddIndex(String tableName, String... fieldNames) {
        // A call with no field names would produce an index with an empty column list, so it is
        // rejected here.
        if (fieldNames.length == 0) {
            throw new IllegalArgumentException("Must specify a field name!");
        }
        DialectTable table = new DialectTable(this, tableName);
        // The index name joins the raw field names with "_". For example, fields ("a", "b") on
        // table t give idx_<normalized t>_a_b, which is then escaped by the dialect.
        String indexName = getNormalizedIndexName(tableName, Joiner.on(FIELD_DELIMITER).join(fieldNames));
        ArrayList<String> fields = Lists.newArrayListWithCapacity(fieldNames.length);
        for (String fieldName : fieldNames) {
            fields.add(table.getField(fieldName));
        }
        return "CREATE INDEX " + indexName + " ON " + table + " ( " + Joiner.on(", ").join(fields) + " )";
    }

    /**
     * Returns a index statement for a string field type. This is usually the
     * same as getSqlAddIndex(tableName, fieldName, validator)
     */
    @Override
    public String getSqlAddStringIndex(String tableName, String fieldName) {
        return getSqlAddIndex(tableName, fieldName);
    }

    @Override
    public String getSqlSumFunction(String field) {
        return "SUM(" + field + ")";
    }

    @Override
    public String getSqlMaxFunction(String field) {
        return "MAX(" + field + ")";
    }

    @Override
    public String getSqlMinFunction(String field) {
        return "MIN(" + field + ")";
    }

    @Override
    public String getSqlCountFunction(String field) {
        return "COUNT(" + field + ")";
    }

    @Override
    public String getSqlRoundFunction(String expr) {
        return "ROUND(" + expr + ")";
    }

    /**
     * This is SWITCH - CASE in an abstract function for some constant (no pattern matching)
     */
    @Override
    public String getSqlConditionalFunction(String lhs, String rhs, String equalValue, String unequalValue) {
        return "(CASE (" + lhs + ") WHEN (" + rhs + ") THEN (" + equalValue + ") ELSE (" + unequalValue + ") END)";
    }

    /**
     * This is IF - THEN - ELSE implemented as a case statement
     */
    @Override
    public String getSqlConditionalFunction(String expr, String trueValue, String falseValue) {
        return "(CASE WHEN (" + expr + ") THEN (" + trueValue + ") ELSE (" + falseValue + ") END)";
    }

    /**
     * Return the nullValue field any time the expr is null.
     * Works like the function IFNULL()
     */
    @Override
    public String getSqlNullValueFunction(String expr, String nullValue) {
        return "IFNULL(" + expr + "," + nullValue + ")";
    }


    /**
     * Removes leading and trailing whitespace from the expression.
     */
    @Override
    public String getSqlTrimFunction(String expr) {
        return "TRIM(" + expr + ")";
    }

    /**
     * This puts the length of the expr in characters in the result.
     */
    @Override
    public String getSqlLengthFunction(String expr) {
        return "LENGTH(" + expr + ")";
    }

    /**
     * This puts the left "numChars" characters into the result.
     */
    @Override
    public String getSqlLeftFunction(String expr, String numChars) {
        return "LEFT(" + expr + "," + numChars + ")";
    }

    @Override
    public String getSqlConvertUnixSecondsToDateTime(String secsExpr) {
        // The offset constant is in milliseconds, so it is divided by 1000 to match the seconds
        // expression before being added to the epoch literal.
        String sqlSecs = secsExpr + "-" + (DatabaseUtils.UNIX_EPOCH_TIMEZONE_OFFSET / 1000L);
        return getSqlAddSeconds(getDatetimeConstant(UtcDateUtils.UNIX_DATE_EPOCH), sqlSecs);
    }

    /**
     * Drops the given table, using DROP TEMPORARY TABLE for temporary tables.
     * Derived classes may override this for their own syntax.
     */
    @Override
    public void deleteTable(DatabaseConnection db, String tableName, boolean isTemporary) throws SQLException {
        // Derived classes whose database lacks DROP TEMPORARY TABLE must override this method.
        if (isTemporary) {
            db.executeStatement("DROP TEMPORARY TABLE " + tableName);
        } else {
            db.executeStatement("DROP TABLE " + tableName);
        }
    }

    /**
     * Get the set of normalized names of the user tables, leaving out extra tables
     *
     */
    @Override
    public Set<String> getTables(DatabaseConnection db) throws SQLException {
        Set<String> result = new HashSet<String>(30);
        // Different raw names can normalize to the same name, and the set keeps only one of them.
        for (String table : getAllTables(db)) {
            // we have a handful of tables that are used to persist data, we don't want to show these as tables
            if (isExtraTable(table)) {
                continue;
            }
            result.add(getNormalizedTableName(table));
        }
        return result;
    }

    protected boolean isExtraTable(String tableName) {
        return !DatabaseConnection.isNormalTableName(tableName);
    }

    /**
     * Get the list of all tables from the dialect
     *
     */
    public Set<String> getAllTables(DatabaseConnection db) throws SQLException {
        HashSet<String> result = new HashSet<String>(30);
        try (ResultSet rs = getTablesResultSet(db)) {
            while (rs.next()) {
                String table = rs.getString("TABLE_NAME");
                result.add(table);
            }
        }
        return result;
    }

    /**
     * Returns a result set from the database metadata describing all tables of type TABLE.
     *
     */
    protected ResultSet getTablesResultSet(DatabaseConnection db) throws SQLException {
        return db.getConnection().getMetaData().getTables(null, null, null, new String[]{"TABLE"});
    }



    @Override
    @SuppressWarnings({"UnusedDeclaration"})
    public void executeInsertWithAutoIncrementId(
            DatabaseConnection db, String tableNameRoot, String primaryKeyField, String sqlInsert)
            throws SQLException {
        db.executeStatement(sqlInsert);
    }

    @Override
    @SuppressWarnings({"UnusedDeclaration"})
    public void prepareNewConnection(DatabaseConnection db) throws SQLException {
    }

    @Override
    public void backup(DatabaseConnection db) throws SQLException {
    }

    @Override
    public void shutdown(DatabaseConnection db) throws SQLException {
    }

    /**
     * @param sqlExpr   expression
     * @param substring string to search for
     * @return A prepared SQL clause to search for a substring
     *         in a potentially large field. Subclasses should override getSqlLikeNonTrivial().
     */
    @Override
    public final String getSqlLike(String sqlExpr, String substring) {
        // Only one outer pair of '%' is removed. Text that is empty after stripping, such as "%%",
        // becomes the true constant, so it matches every row.
        String textToFind = stripPercents(substring);
        if (Strings.isNullOrEmpty(textToFind)) {
            return getSqlConstantTrue();
        }
        return getSqlLikeNonTrivial(sqlExpr, textToFind);
    }

    @Override
    public String getSqlContains(String sqlExpr, String substring, int scoreLabel) {
        return getSqlLike(sqlExpr, substring);
    }

    /**
     * @return true if a string is contained between two percent signs,
     *         which is standard for searching for substrings in SQL.
     */
    protected boolean isInPercents(String text) {
        // A single "%" is not treated as a wrapped string, so the substring call in stripPercents
        // always has at least two characters to work on.
        if (Strings.isNullOrEmpty(text) || text.length() == 1) {
            return false;
        }
        return text.charAt(0) == '%' && text.charAt(text.length() - 1) == '%';
    }

    /**
     * @return text with leading and trailing percent signs removed
     */
    protected String stripPercents(String text) {
        if (isInPercents(text)) {
            return text.substring(1, text.length() - 1);
        } else {
            return text;
        }
    }

    /**
     * This method escapes the string and lowercase it to use it as a parameter in LIKE SQL query to perform
     * case insensitive search for substring.
     * <p/>
     * String for LIKE SQL query uses % to allow any string at this location, _ to allow any character. So before
     * escaping specials in search string it also escaped. With escaped search string you can find substring in other
     * string using in SQL query: {@code LIKE searchStr escape '!'}.
     * <p/>
     * It lowercases the string too as we search substring ignoring case in search field too.
     *
     * @param str string to escape special characters.
     * @return escaped and lowercased string.
     */
    protected String escapeStringSpecialChars(String str) {
        // The '!' must be doubled before '_' and '%' are escaped; otherwise the '!' added for them
        // would be doubled as well. For example, "A_b!" becomes "a!_b!!". The no-argument
        // toLowerCase uses the default locale.
        String escapedString = str.toLowerCase();
        escapedString = StringUtils.replace(escapedString, "!", "!!");
        escapedString = StringUtils.replace(escapedString, "_", "!_");
        escapedString = StringUtils.replace(escapedString, "%", "!%");
        return escapedString;
    }

    /**
     * Gets an appropriate query for SQL LIKE searches
     *
     * @param substring Precondition: not a part of a LIKE expression (SQL LIKE searches often have a "trivial" LIKE expression
     *                  at their endpoints, like this one: LIKE '%foo%'. These trivial LIKE expressions usually apply to every line,
     *                  so if they are passed in through this method, they are ignored.).
     * @return database-specific SQL text for a case insensitive LIKE query, using '!' as the escape character
     */
    protected String getSqlLikeNonTrivial(String sqlExpr, String substring) {
        // Both sides are lowercased, which makes the match case-insensitive. The escape character
        // here must match the one used in escapeStringSpecialChars.
        String escaped = escapeStringSpecialChars(substring);
        String likeParameter = getStringConstant("%" + escaped + "%");
        return String.format("LOWER(%s) LIKE %s ESCAPE '%s'", sqlExpr, likeParameter, "!");
    }

    /**
     * @param statement the actual statement. You can use this parameter
     *                  to query the DBMS to see what the optimal solution is.
     * @param rows      the number of rows to get.
     * @return SQL Query string
     *         Changes a query so that it does not return more than numRows
     */
    @Override
    public String setMaxRows(Statement statement, String query, int rows) {
        try {
            statement.setMaxRows(rows);
        } catch (SQLException sqe) {
            LOG.warn("Exception setting row limit on statement.", sqe);
        }

        // A row count of 0 means no limit, both here and for Statement.setMaxRows, so the query is
        // returned as it is.
        if (rows == 0) {
            return query;
        }
        StringBuilder queryBuilder = new StringBuilder(query);
        if (isRowNumSupported()) {
            // Queries that mention " dual" (case-insensitive) are not wrapped, so they rely on the
            // JDBC limit alone.
            if (!StringUtils.containsIgnoreCase(query, " dual")) {
                // Wraps the whole query, so ROWNUM counts rows after the inner ORDER BY. For
                // example, "SELECT a FROM t ORDER BY a" with 10 rows becomes "SELECT * FROM
                // (SELECT a FROM t ORDER BY a) where ROWNUM <= 10".
                queryBuilder.insert(0, "SELECT * FROM (");
                queryBuilder.append(") where ROWNUM <= ").append(rows);
            }
        } else if (isLimitSupported()) {
            queryBuilder.append(" LIMIT " + rows);
            return queryBuilder.toString();
        }
        return queryBuilder.toString();
    }

    @Override
    public boolean getDriverSupportsExecuteUpdate() {
        return true;
    }

    /**
     * Tells whether the given SQL error can be ignored.
     */
    @Override
    @SuppressWarnings({"UnusedDeclaration"})
    public boolean isBenignError(SQLException sqle) {
        // nothing is benign by default
        return false;
    }

    @Override
    public Integer getLastKey(DatabaseConnection db, String tableNameEscaped, Statement stmt) throws SQLException {
        // Returns null when the driver reports no generated key; only the first column of the
        // first row is read.
        try (ResultSet rs = stmt.getGeneratedKeys()) {
            if (rs.next()) {
                return rs.getInt(1);
            } else {
                return null;
            }
        }
    }

    /**
     * Gets an expression that represents how to convert a varchar to an integer.
     */
    @Override
    public String getCastVarcharToInt(String fieldname) {
        return fieldname;
    }



    @Override
    public String getCastIntToVarchar(String sqlExpression) {
        // this is only safe for integer values
        return "CAST( " + sqlExpression + " AS VARCHAR )";
    }

    /**
     * Converts an SQL Object into a different class.
     * Different SQL drivers return different types of classes for the same operation.
     */
    @Override
    public Object convertSql(Object obj, Class<?> type) {
        if (type == Integer.class) {
            return convertSqlToInteger(obj);
        }
        if (type == String.class) {
            return convertSqlToString(obj);
        }
        if (type == Character.class) {
            String str = convertSqlToString(obj);
            return Strings.isNullOrEmpty(str) ? null : (Character) str.charAt(0);
        }
        if (type == Date.class) {
            return convertSqlToDate(obj);
        }
        throw new DataModelNotSupportedException("convertSql: Unknown target type: " + type.getName());
    }

    /**
     * Converts an SQL Object into Boolean.
     * Different SQL drivers return different types of classes for booleans.
     */
    @Override
    public boolean convertSqlToBoolean(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        // Any non-zero number is true after narrowing to int. Any other non-null object is true
        // exactly when its string form is non-empty.
        if (obj instanceof Number) {
            return ((Number) obj).intValue() != 0;
        }
        return obj.toString().length() > 0;
    }

    /**
     * Converts an SQL Object into a Date.
     * Different SQL drivers return different types of classes for dates.
     */
    @Override
    public Date convertSqlToDate(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Date) {
            // Date values are passed through changeTimeZoneToUTC. A LocalDateTime has no zone, so
            // it is read in the JVM default zone first.
            return UtcDateUtils.changeTimeZoneToUTC((Date) obj);
        }
        if (obj instanceof LocalDateTime) {
            LocalDateTime dateToConvert = (LocalDateTime) obj;
            return UtcDateUtils.changeTimeZoneToUTC(Date.from(dateToConvert.atZone(ZoneId.systemDefault()).toInstant()));
        }
        // Numbers are taken as an epoch value and passed to UtcDateUtils.UTC.
        if (obj instanceof Number) {
            return UtcDateUtils.UTC(((Number) obj).longValue());
        }
        // Unknown types do not throw: the error is logged and the epoch is returned, so callers
        // get a non-null date.
        LOG.fatal("Unable to convert SQL date: " + obj.getClass() + ": " + obj);
        return UtcDateUtils.UNIX_DATE_EPOCH;
    }

    /**
     * Converts an SQL Object into an Integer value for further processing.
     * Different SQL drivers return different types of classes for integers.
     */
    @Override
    public Integer convertSqlToInteger(Object obj) {
        // Integer is checked first to avoid re-boxing. Other Number types are narrowed with
        // intValue, so long values outside the int range wrap around.
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (obj == null) {
            return null;
        }
        // An unconvertible non-null value is logged and returned as -1 rather than throwing.
        LOG.fatal("Unable to convert SQL integer: " + obj.getClass() + ": " + obj);
        return -1;
    }

    /**
     * Converts an SQL Object into a String for further processing.
     */
    @Override
    public String convertSqlToString(Object obj) {
        return convertSqlToString(obj, false);
    }

    /**
     * Converts an SQL Object into a String for further processing.
     *
     * @param nullAsEmptyString whether the null value should be treated
     *                          as an empty string
     */
    @Override
    public String convertSqlToString(Object obj, boolean nullAsEmptyString) {
        if (obj == null) {
            return nullAsEmptyString ? "" : null;
        }
        return obj.toString();
    }

    /**
     * Converts a jdbc object to a simple Java type that the rest of the
     * system can understand (String, Number or Date).
     */
    @Override
    public Object convertJdbcToSimpleType(Object obj) {
        if (obj == null) {
            return null;
        }
        // Numbers and strings are passed through unchanged. Other unknown types fall back to their
        // string form after a log entry, so nothing is lost silently.
        if ((obj instanceof Number) || (obj instanceof String)) {
            return obj;
        }
        if ((obj instanceof Date) || (obj instanceof LocalDateTime)) {
            return convertSqlToDate(obj);
        }
        String clazzName = obj.getClass().getName();
        LOG.fatal("Unable to convert SQL data type; reverting to string: " + clazzName + ": " + obj);
        return obj.toString();
    }

    /**
     * If expressions is empty, this returns false
     */
    @Override
    public String getSqlInExpressions(String expression, List<String> expressions) {
        // An empty IN list is replaced by the false constant, because "x IN ()" is not valid SQL.
        if (expressions.size() == 0) {
            return getSqlConstantFalse();
        }
        // Too many items for one IN clause: split into several IN clauses joined by OR
        if (expressions.size() > getMaximumItemsForInClause()) {
            List<String> clauses = Lists.newArrayList();
            int max = getMaximumItemsForInClause();
            while (expressions.size() > max) {
                clauses.add(getSqlInExpressions(expression, expressions.subList(0, max)));
                expressions = expressions.subList(max, expressions.size());
            }
            if (expressions.size() > 0) {
                clauses.add(getSqlInExpressions(expression, expressions));
            }
            return "(" + Joiner.on(" OR ").join(clauses) + ")";
        } else {
            StringBuilder out = new StringBuilder(expression);
            out.append(" IN (");
            out.append(Joiner.on(", ").join(expressions));
            out.append(")");
            return out.toString();
        }
    }

    @Override
    public String getSqlInStrings(String expression, List<String> values) {
        // Lists.transform returns a lazy view, so each value is escaped only when the IN builder
        // reads it, and the subList calls in getSqlInExpressions work on that view.
        final IDatabaseDialect theDialect = this;
        Function<String, String> escapeStrings = new Function<String, String>() {
            @Override
            public String apply(String value) {
                return theDialect.getStringConstant(value);
            }
        };
        return getSqlInExpressions(expression, Lists.transform(values, escapeStrings));
    }

    @Override
    public String getSqlInIntegers(String expression, List<Integer> values) {
        final IDatabaseDialect theDialect = this;
        Function<Integer, String> escapeIntegers = new Function<Integer, String>() {
            @Override
            public String apply(Integer value) {
                return theDialect.getIntegerConstant(value);
            }
        };
        return getSqlInExpressions(expression, Lists.transform(values, escapeIntegers));
    }

    @Override
    public String getSqlSelectWithoutTables(String selectExpression) {
        return selectExpression;
    }

    @Override
    public String getSqlCheckIfExist(String selectExpression) {
        // The SELECT count(*) prefix is passed through getSqlSelectWithoutTables, so dialects that
        // need a dummy FROM clause can add it. The EXISTS result makes the count 0 or 1.
        return getSqlSelectWithoutTables("SELECT count(*) ") + " WHERE EXISTS (SELECT NULL " + selectExpression + ")";
    }

    protected boolean isStringField(Class dataType) {
        return dataType.equals(String.class) || dataType.equals(Character.class);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public Collection<? extends IPeriodicTask> createPeriodicTasks() {
        return Collections.emptyList();
    }

    @Override
    public boolean isRowNumSupported() {
        return false;
    }

    @Override
    public boolean isLimitSupported() {
        return false;
    }

    @Override
    public boolean isBackwardSearchSupported() {
        return true;
    }

    @Override
    public boolean isClobSupported() {
        return false;
    }

    @Override
    public boolean isClobColumn(String tableName, String fieldName) {
        return false;
    }

    @Override
    public IDataImportHelper getDataImportHelper() {
        return null;
    }
}
