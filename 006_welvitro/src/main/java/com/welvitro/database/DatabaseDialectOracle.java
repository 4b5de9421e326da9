package com.welvitro.database;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.ResultSetQueryResultIterator;
import com.welvitro.ccollab.database.converters.DatabaseConverter11;
import com.welvitro.ccollab.datamodel.client.unversioned.DatabaseDialectType;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.search.CtxIndexSyncInterval;
import com.welvitro.ccollab.datamodel.search.CtxIndexSyncType;
import com.welvitro.ccollab.datamodel.search.SearchManager;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.collections.Pair;
import com.welvitro.database.dataimport.IDataImportHelper;
import com.welvitro.database.dataimport.OracleDataImportHelper;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;

import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DatabaseDialectOracle extends DatabaseDialectBase implements IOracleDatabaseDialect
{
	public static final int VARCHAR2_MAX_BYTE_LENGTH = 4000;
	public static final List<String> REGEX_PATTERN_SPECIAL_CHARS = Collections.unmodifiableList(Lists.newArrayList("\\", ".", "^", "$", "*", "?", "+", "{", "}", "[", "]", ":", "|", "(", ")"));
	public static final List<String> LIKE_PATTERN_SPECIAL_CHARS = Collections.unmodifiableList(Lists.newArrayList("!", "_", "%"));

	/* Oracle identifiers are limited to 30 chars */
	static final int ORACLE_MAX_CHARS_IN_IDENTIFIER = 30;

	/* index names are kept not over 25 characters. */
	static final int ORACLE_MAX_INDEX_NAME_LENGTH = 25;

	private static final String ERROR_UNABLE_GET_CTX_INDICES						= "Unable to query CTX indices information.";
	private static final String ERROR_UNABLE_GET_CONNECTION_METADATA				= "Unable to extract DB connection metadata.";
	private static final String ERROR_UNABLE_GET_CONNECTION_USERNAME				= "Unable to extract DB connection user name.";
	private static final String ERROR_UNABLE_CREATE_LEXER							= "Unable to create a lexer.";
	private static final String ERROR_UNABLE_CREATE_WORDLIST						= "Unable to create a wordlist.";
	private static final String WARNING_LEXER_PREFERENCE_NOT_EXISTS					= "Lexer preference does not exists.";
	private static final String WARNING_WORDLIST_PREFERENCE_NOT_EXISTS				= "Wordlist preference does not exists.";
	private static final String WARNING_CTX_INDEX_NOT_REGISTERED					= "The %s index does not registered properly.";
	private static final String WARNING_CTX_INDEX_SYNC_TYPE_MANUAL					= "Sync type of the %s index set to MANUAL. Search results can be irrelevant.";
	private static final String WARNING_CTX_INDEX_STATUS_NOT_READY					= "Status of the %s index is not ready.";
	private static final String WARNING_CTX_INDEX_NOT_EXISTS						= "The %s index does not exists.";
	private static final Log log							= LogFactory.getLog(DatabaseDialectOracle.class);
	private static final int ERR_TABLE_OR_VIEW_NOT_EXIST	= 942;
	private static final int ERR_DUPLICATE_OBJECT_NAME		= 955;
	private static final int ERR_COLUMN_NOT_MODIFIED		= 1442;
	private static final String COLLAB_CLOB_LEXER			= "COLLAB_CLOB_LEXER";
	private static final String COLLAB_CLOB_WORDLIST		= "COLLAB_CLOB_WORDLIST";
	private static final String STANDARD_INTEGER_DATA_TYPE	= "NUMBER(10)";
	private static final String NUMBER_TYPE					= "oracle.sql.NUMBER";
	private static final String CLOB_FULL_TYPE				= "oracle.sql.CLOB";
	private static final String CLOB_SHORT_TYPE				= "CLOB";
	private static final String CTX_INDEX_PREFIX			= "CTX_";
	private static final String CLOB_SQL_TYPE				= "CLOB";
	private static final Set<String> DATE_TYPES;
	private static final String RESERVED_TABLE_NAME_PREFIX = "COLLAB";
	private static final Set<String> RESERVED_TABLE_NAMES;
	private static final ConcurrentHashMap<String, String> TABLE_NAME_CACHE = new ConcurrentHashMap<String, String>(30);
	private static final ConcurrentHashMap<String, String> TABLE_NAME_FOR_FIELDS_CACHE = new ConcurrentHashMap<String, String>(30);
	private static final ConcurrentHashMap<Pair<String, String>, String> FIELD_NAME_CACHE = new ConcurrentHashMap<Pair<String, String>, String>(300);
    // cache does not accumulate terribly much information, so using a simple synchronized set.
	private static final Set<String> CLOB_NAME_CACHE = Collections.synchronizedSet(new HashSet<String>());
	// cache does not accumulate terribly much information, so using a simple synchronized set.
	private static final Set<String> NOT_CLOB_NAME_CACHE = Collections.synchronizedSet(new HashSet<String>());
	private static final int MAX_BIG_STRING_LENGTH_KNOWN_GOOD		= 1023;
	private static final int MAX_ITEMS_IN_ORACLE_LIST				= 1000;
	private static final int MAX_ITEMS_IN_ORACLE_CASE_CLAUSE		= 120;
	private static final int BIG_STRING_LENGTH_TOP_LIMIT			= 16384;
	private static final int MAX_LENGTH_STRING_REPRESENTING_INTEGER = 30;
	private static final Pattern SEQ_TRIGGER = Pattern.compile("[ ]*begin select [^ ]+[.]nextval into :new[.][^ ]+ from dual; end;[ ]*");
	private static final Integer ZERO = 0;
	private static final Integer NEGATIVE_ONE = -1;
	/**
	 * This matches each " VALUES (...)" followed by ";\n" and the next "INSERT INTO". Group 1 is
	 * the ";\n" separator between statements. The lazy .*? stops at the first ")" that is followed
	 * by that separator.
	 */
	private static final Pattern patternInsertSeparator = Pattern.compile(" VALUES \\(.*?\\)(;" + "\n)INSERT INTO ", Pattern.DOTALL | Pattern.MULTILINE);

	static
    {
		DATE_TYPES = new HashSet<String>(3);
		DATE_TYPES.add("oracle.sql.TIMESTAMP");
		DATE_TYPES.add("oracle.sql.DATE");
		DATE_TYPES.add("oracle.sql.TIME");
		RESERVED_TABLE_NAMES = new HashSet<String>(3);
		RESERVED_TABLE_NAMES.add("COMMENT");
		RESERVED_TABLE_NAMES.add("USER");
		RESERVED_TABLE_NAMES.add("GROUP");
    }

	private final Boolean isRegExpLikeDisabled;

	public DatabaseDialectOracle(Connection jdbcConnection)
	{
		super(jdbcConnection);

		try
		{
			ReflectedCalls.initOracleReflection();
		}
		catch ( Exception e )
		{
			throw new RuntimeException("Error loading Oracle drivers.", e);
		}

		// When this property is true, substring search uses the base LIKE implementation instead
		// of REGEXP_LIKE.
		String disableRegExpLikeString = System.getProperty("com.welvitro.database.disable_oracle_regexp_like");
		isRegExpLikeDisabled = BooleanUtils.toBoolean(disableRegExpLikeString);
	}


	@SuppressWarnings("WeakerAccess")
	public static Connection getTestConnection(String host, int port, String user, String password, String sid)
			throws SQLException
	{
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
		}
		catch ( Exception e )
		{
			log.error("Error getting test connection: ", e);
			return null;
		}

		Connection connection = DriverManager.getConnection("jdbc:oracle:thin:" + user + "/" + password + "@" + host + ":" + port + "/" + sid);
		log.info("ORACLE DATABASE VERSION NUMBER: " + connection.getMetaData().getDatabaseProductVersion());
		log.info("ORACLE DRIVER VERSION NUMBER: " + connection.getMetaData().getDriverVersion());
		log.info("ORACLE MAX STRING LENGTH (reported): " + connection.getMetaData().getMaxCharLiteralLength());
		log.info("ORACLE MAX STRING LENGTH (computed): " + getMaximumBigStringLength(connection));
		return connection;
	}

	/**
	 * Some databases truncate long identifiers (table or field names) to a maximum length. This method
	 * is intended for use by subclasses to convert names that are too long to a shortened name that is still unique.
	 *
	 * Fails if maxLength is < NUM_HASH_DIGITS + 1
	 * @param text
	 * @param maxLength
	 * @return a unique string not longer than maxLength
	 * @throws IllegalArgumentException if maxLength is too short to create unique strings
	 */
	static String getUniqueShortString(String text, int maxLength) throws IllegalArgumentException
	{
		// At least one text character must remain in front of the 3 hash characters.
		if( maxLength < 4 )
			throw new IllegalArgumentException("maxLength must be at least 4");

		if ( text == null || text.length() <= maxLength )
			return text;

		String result = text.trim();
		if ( result.length() <= maxLength )
			return result;

		// convert to identifier
		result = Strings.toJavaIdentifier(result);

		if ( result.length() <= maxLength )
			return result;

		// Abbreviate and use a unique hash.
		final int NUM_HASH_DIGITS = 3;
		// The cut keeps maxLength-3 characters of the untrimmed original text and appends the
		// first 3 characters of its MD5 text. The total is exactly maxLength, and different long
		// names rarely collide.
		return text.substring(0, maxLength - NUM_HASH_DIGITS) + Hashing.getMD5Ascii(text).substring(0, NUM_HASH_DIGITS);
	}

	static boolean isDefinitelyStringConstant(String sqlExpr)
	{
		if ( StringUtils.isBlank(sqlExpr) )
			return false;

		if ( sqlExpr.length() == 1 )
			return false;

		// A string is only treated as a constant when it has no inner quote. Escaped quotes such
		// as 'it''s' are not recognised, so they fall back to null-aware comparison.
		return sqlExpr.startsWith("'")
				&& sqlExpr.endsWith("'")
				&& sqlExpr.substring(1, sqlExpr.length() - 1).indexOf('\'') == -1;
	}

	static boolean isEmptyStringConstant(String sqlExpr)
	{
		if ( StringUtils.isBlank(sqlExpr) )
			return false;

		return sqlExpr.length() == 2 && isDefinitelyStringConstant(sqlExpr);
	}

	static String prepStringForCompare(String sqlExpr, boolean handleNull)
	{
		if ( handleNull )
		{
			if ( isEmptyStringConstant(sqlExpr) )
				return "':'";
			// Oracle stores '' as NULL, so comparing NULLs with "=" never matches. Appending ':'
			// to both sides makes NULL and the empty string compare equal, since each becomes ':'.
			return "(" + sqlExpr + ")||':'";
		}

		// just in case the expression has an OR in it ...
		return "(" + sqlExpr + ")";
	}

	/**
	 * @param jdbcConnection used to query system for character length
	 */
	private static int getMaximumBigStringLength(Connection jdbcConnection)
	{
		try
		{
			int reportedMaxLength = jdbcConnection == null ? -1 : jdbcConnection.getMetaData().getMaxCharLiteralLength();
			// The reported limit is capped at 16384 and floored at 1023. A null connection gives
			// -1 and falls to 1023. The same floor applies if the metadata call fails.
			return Math.max(MAX_BIG_STRING_LENGTH_KNOWN_GOOD, Math.min(reportedMaxLength, BIG_STRING_LENGTH_TOP_LIMIT));
		}
		catch ( SQLException e )
		{
			return MAX_BIG_STRING_LENGTH_KNOWN_GOOD;
		}
	}

	@Override
	public DatabaseDialectType getType()
	{
		return DatabaseDialectType.ORACLE;
	}

	@Override
	public int getMaximumColumnNameLength()
	{
		return ORACLE_MAX_CHARS_IN_IDENTIFIER;
	}

	@Override
	public int getMaximumItemsForInClause()
	{
		return MAX_ITEMS_IN_ORACLE_LIST;
	}

	@Override
	public int getMaximumItemsForCaseClause()
	{
		return MAX_ITEMS_IN_ORACLE_CASE_CLAUSE;
	}

	@Override
	protected ConcurrentHashMap<String, String> getNormalizedTableNameCache()
	{
		return TABLE_NAME_CACHE;
	}

	@Override
	protected ConcurrentHashMap<Pair<String, String>, String> getNormalizedFieldNameCache()
	{
		return FIELD_NAME_CACHE;
	}

	/**
	 * Gets table name.
	 * Oracle reserves use of some names, such as the word "COMMENT", and errors when it sees statements
	 * that use such tables.
	 */
	@Override
	public String getNormalizedTableNameNoCache(String tableName)
	{
		return getNormalizedTableNameNoCache(tableName, true);
	}

	@Override
	protected ConcurrentHashMap<String, String> getNormalizedTableNameForFieldsCache()
	{
		return TABLE_NAME_FOR_FIELDS_CACHE;
	}

	@Override
	public String getNormalizedTableNameForFieldsNoCache(String tableName)
	{
		return getNormalizedTableNameNoCache(tableName, false);
	}

	private String getCombinedString(String prefix, String value)
	{
		String result;
		if (StringUtils.isNotBlank(prefix))
		{
			result = prefix + "_" + value;
		}
		else
		{
			result = value;
		}

		return result;
	}

	/**
	 * Shorten string if needed. For consistency of query construction by caller, can not vary based on string itself;
	 * must vary only based on length of prefix and string.
	 */
	private String shortenStringForOracle(String prefix, String value, int maxCharCount)
			throws IllegalArgumentException
	{
		String valueToCheck = getCombinedString(prefix, value);

		// Without a prefix the budget is halved to 15 characters for 30. This leaves room for a
		// prefix that may be added to the name later.
		int maxLength = StringUtils.isBlank(prefix) ? (maxCharCount / 2) : (maxCharCount); // don't tease collab if it put a prefix on
		if(valueToCheck.length() <= maxLength)
		{
			return value;
		}

		// remove the vowels
		final String noVowelsValue = StringUtils.replaceChars(value, "aeiou", null);
		valueToCheck = getCombinedString(prefix, noVowelsValue);
		if ( valueToCheck.length() <= maxLength )
		{
			return noVowelsValue;
		}

		// truncate:
		final int prefixLength = StringUtils.isBlank(prefix) ? 0 : prefix.length();

		// allow for underscore separator
		final int maximumValueLength = prefixLength > 0 ? (maxLength - prefixLength - 2) : maxLength - 1;

		// A prefix that fills the whole budget leaves no room for any value characters, so no
		// valid identifier can be built.
		if (maximumValueLength <= 0)
		{
			throw new IllegalArgumentException(value + "can not be uses as Oracle identifier. " + prefix + " prefix is too long.");
		}

		// The result depends only on the lengths of the prefix and value, never on their content.
		// That keeps names that callers rebuild independently consistent with each other.
		return StringUtils.substring(noVowelsValue, 0, maximumValueLength) + "_"; // adding underscore to show we truncated it
	}

	/**
	 * @param tableName raw name of the table
	 * @param escapeReservedWords if true, convert reserved names, such as "COMMENT", to a safe name, using a prefix.
	 */
	private String getNormalizedTableNameNoCache(String tableName, boolean escapeReservedWords)
	{
		tableName = super.getNormalizedTableNameNoCache(tableName);
		if(escapeReservedWords && RESERVED_TABLE_NAMES.contains(tableName.toUpperCase()))
		{
			tableName = RESERVED_TABLE_NAME_PREFIX + tableName;
		}

		tableName = shortenStringForOracle(null, tableName, ORACLE_MAX_CHARS_IN_IDENTIFIER).toUpperCase(Locale.ENGLISH);

		return tableName;
	}

	@Override
	protected String getNormalizedFieldNameNoCache(String tableName, String fieldName)
	{
		String name = super.getNormalizedFieldNameNoCache(tableName, fieldName);

		// shorten if necessary
		if ( name.length() > ORACLE_MAX_CHARS_IN_IDENTIFIER )
		{
			String shortenFieldName = shortenStringForOracle(tableName, fieldName.toLowerCase(Locale.ENGLISH), ORACLE_MAX_CHARS_IN_IDENTIFIER);
			name = super.getNormalizedFieldNameNoCache(tableName, shortenFieldName);
		}

		return name.toUpperCase(Locale.ENGLISH);
	}

	// TODO: use this method everywhere instead of reimplementing creation of index name
	/**
	* create a escaped case-insensitive string index name.
	 * @param tableName raw table name
	 * @param fieldName raw field name
	 * @return the escaped string index name
	 */
	@Override
	public String getNormalizedStringIndexName(String tableName, String fieldName)
	{
		return getIndexName(tableName, fieldName, "idx_", "_ci");
	}

	private String getIndexName(String rawTableName, String rawFieldName, String prefix, String postfix)
	{
		String normalTable = getNormalizedTableNameForFields(rawTableName);
		String result = getEscapedDatabaseObjectName(String.format("%s%s_%s%s", prefix, normalTable, rawFieldName, postfix), ORACLE_MAX_INDEX_NAME_LENGTH);
		// The escaped name includes two quote characters, so a 24-character raw name becomes 26
		// and triggers the shortening path. The shortened field name is then passed through the
		// hash-based limiter again.
		if (result.length() > ORACLE_MAX_INDEX_NAME_LENGTH)
		{
			String shortenFieldName = shortenStringForOracle(String.format("%s%s%s", prefix, normalTable, postfix), rawFieldName.toLowerCase(Locale.ENGLISH), ORACLE_MAX_INDEX_NAME_LENGTH);
			result = getEscapedDatabaseObjectName(String.format("%s%s_%s%s", prefix, normalTable, shortenFieldName, postfix), ORACLE_MAX_INDEX_NAME_LENGTH);
		}
		return result;
	}

	/**
	 * Return object name in the form suitable for use in a dynamic sql query (escape for reserved words and for case preservation)
	 * Use for constraint names, indexes, table names, etc (objects other than records)
	 * Will shorten if necessary by replacing omitted text with a hash.
	 * Also, removes all double quote and NUL characters.
	 *
	 * @param name raw table name
	 * @param maxLength
	 * @return the escaped database object name
	 */
	private String getEscapedDatabaseObjectName(String name, int maxLength)
	{
		// Will use the escaped name as a newName in an oracle rename command. Don't let them insert code as a name.
		name = StringUtils.replaceChars(name, "\"\0", null);

		// method of escaping reserved text is to wraps name in double quotes.
		return '\"' + getUniqueShortString(name, maxLength) + '\"';
	}

	@Override
	public String getEscapedDatabaseObjectName(String name)
	{
		return getEscapedDatabaseObjectName(name, ORACLE_MAX_CHARS_IN_IDENTIFIER);
	}

	@Override
	public int getMaximumLimit()
	{
		return 999999;
	}

	/**
	 * Oracle does not have a sane way of returning constants as records.
	 */
	@Override
	public String getSqlConstantTrue()
	{
		return "1=1";
	}

	/**
	* Oracle does not have a sane way of returning constants as records.
	 */
	@Override
	public String getSqlConstantFalse()
	{
		return "1=2";
	}

	@Override
	public String getStringConstant(String constant)
	{
		return "'" + StringUtils.replace(constant, "'", "''") + "'";
	}

	/**
	 * Converts date into an ansi sql date string.
	 * @param date
	 * @return ansi sql date string
	 */
	@Override
	public String getDateConstant(Date date)
	{
		return "TO_TIMESTAMP(" + super.getDateConstant(date) + ", 'YYYY-MM-DD HH24-MI-SS.FF')";
	}

	@Override
	protected String getSqlLikeNonTrivial(String sqlExpr, String substring)
	{
		if ( isRegExpLikeDisabled )
			return super.getSqlLikeNonTrivial(sqlExpr, substring);

		String escaped = substring;
		for ( String ch : REGEX_PATTERN_SPECIAL_CHARS )
			escaped = StringUtils.replace(escaped, ch, "\\" + ch);

		return "REGEXP_LIKE(" + sqlExpr + "," + getStringConstant(escaped) + ",'i')";
	}

	private String escapeContainsSpecialChars(String text)
	{
		String result = text;
		result = StringUtils.replace(result, ",", "\\,");
		result = StringUtils.replace(result, "&", "\\&");
		result = StringUtils.replace(result, "=", "\\=");
		result = StringUtils.replace(result, "?", "\\?");
		result = StringUtils.replace(result, "-", "\\-");
		result = StringUtils.replace(result, ";", "\\;");
		result = StringUtils.replace(result, "~", "\\~");
		result = StringUtils.replace(result, "|", "\\|");
		result = StringUtils.replace(result, "$", "\\$");
		result = StringUtils.replace(result, "!", "\\!");
		result = StringUtils.replace(result, ">", "\\>");
		result = StringUtils.replace(result, "*", "\\*");
		result = StringUtils.replace(result, "%", "\\%");
		result = StringUtils.replace(result, "_", "\\_");
		return result;
	}

	@Override
	public String getSqlContains(String sqlExpr, String substring, int scoreLabel)
	{
		// characters with special meaning to the CONTAINS operator must be escaped
		String textToFind = escapeContainsSpecialChars(substring);
		// After escaping, an empty search string matches every row.
		if (Strings.isNullOrEmpty(textToFind))
			return getSqlConstantTrue();

		// The escaped text is wrapped in % wildcards for the CONTAINS query. The %% in the format
		// string produces a literal %.
		return String.format("CONTAINS(%s, '%%%s%%', %d) > 0", sqlExpr, StringUtils.replace(textToFind, "'", "''"), scoreLabel);
	}

	@Override
	public String getDatetimeConstant(Date date)
	{
		return getDateConstant(date);
	}

	@Override
	public String getDateDiffInSecondsExpression(String laterDate, String earlierDate)
	{
		String interval  = "(" + laterDate + "-" + earlierDate + ")";
		// Subtracting two TIMESTAMPs gives an INTERVAL DAY TO SECOND. Its parts are converted to
		// seconds and added together. Example: 1 day 2:03:04 gives 86400+7200+180+4 = 93784.
		String daysDiff = "EXTRACT(DAY FROM " + interval + ")*86400";
		String hoursDiff = "EXTRACT(HOUR FROM " + interval + ")*3600";
		String minsDiff = "EXTRACT(MINUTE FROM " + interval + ")*60";
		String secsDiff = "EXTRACT(SECOND FROM " + interval + ")";

		return "(" + daysDiff + "+" + hoursDiff + "+" + minsDiff + "+" + secsDiff + ")";
	}

	@Override
	public String getModuloFunction(String a, String b)
	{
		/*
		select mod(8.5,1.9) "mod" from DUAL;        -> 0.8
		select mod(8.5,-1.9) "mod" from DUAL;       -> 0.8
		select mod(-8.5,1.9) "mod" from DUAL;       -> -0.8
		select mod(-8.5,-1.9) "mod" from DUAL;      -> -0.8
		 */
		return "MOD((" + a + "),(" + b + "))";
	}

	@Override
	public String getSqlNullValueFunction(String expr, String nullValue)
	{
		return "NVL(" + expr + "," + nullValue + ")";
	}

	@Override
	public String getSqlLengthFunction(String expr)
	{
		return getSqlNullValueFunction("LENGTH(" + expr + ")", "0");
	}

	@Override
	public String getStringComparisonExpression(String leftHandSide, String operator, String rightHandSide)
	{
		boolean nullHandlingRequired = true;

		if ( operator.equals("=") )
		{
			// Comparing with '' has to become IS NULL, because Oracle treats the empty string as
			// NULL.
			if ( isEmptyStringConstant(leftHandSide) )
				return "(" + rightHandSide + ") IS NULL";

			if ( isEmptyStringConstant(rightHandSide) )
				return "(" + leftHandSide + ") IS NULL";

			// When one side is a non-empty literal, NULL can never equal it, so the ':' suffix is
			// left off. This also allows an index on the column to be used.
			if ( isDefinitelyStringConstant(leftHandSide) || isDefinitelyStringConstant(rightHandSide) )
				nullHandlingRequired = false;
		}

		return prepStringForCompare(leftHandSide, nullHandlingRequired) + operator + prepStringForCompare(rightHandSide, nullHandlingRequired);
	}

	@Override
	public void prepareNewConnection(DatabaseConnection db) throws SQLException
	{
		// NLS_COMP=ANSI together with GENERIC_BASELETTER makes comparisons ignore case and
		// accents. This matches the NLSSORT function indexes built by getSqlAddStringIndex.
		db.executeStatement("ALTER SESSION SET NLS_COMP=ANSI");
		db.executeStatement("ALTER SESSION SET NLS_SORT=GENERIC_BASELETTER");
	}

	@Override
	public String getSqlLeftFunction(String expr, String numChars)
	{
		return "SUBSTR(" + expr + ",1," + numChars + ")";
	}

	@Override
	public String getSqlAddSeconds(String dateExpr, String secsExpr)
	{
		// NUMTODSINTERVAL returns an INTERVAL DAY TO SECOND literal
		return "(" + dateExpr + ")+NUMTODSINTERVAL(" + secsExpr + ",'SECOND')";
	}

	@Override
	public boolean supportsMultipleValues()
	{
		return false;
	}

	@Override
	public int getTransactionIsolationLevel()
	{
		return Connection.TRANSACTION_READ_COMMITTED;
	}

	@Override
	public boolean getDriverSupportsExecuteUpdate()
	{
		return false;
	}

	/**
	 * Gets id of record automatically assigned by the database to new records
	 * @param db
	 * @param tableNameEscaped escaped table name (cannot be raw name)
	 * @param stmt unused
	 * @return
	 * @throws java.sql.SQLException
	 */
	@Override
	public Integer getLastKey(DatabaseConnection db, String tableNameEscaped, Statement stmt) throws SQLException
	{
		String sequenceName = tableNameEscaped + "_seq";
		// currval only works after nextval has been called in this session, which the insert
		// trigger does. The value returned is the id the trigger assigned to the new row.
		Object lastId = db.executeScalar("SELECT " + sequenceName + ".currval FROM dual", NEGATIVE_ONE);
		return ((Number)lastId).intValue();
	}

	@Override
	public void createTable(DatabaseConnection db, String tableNameRoot, String tableName, DataFieldInfo[] fields, int primaryKey, SearchSettings searchSettings) throws SQLException {
		// Any leftover table, sequence, trigger and numbered indexes under this name are dropped
		// first so that the CREATE statements do not collide.
		deleteTable(db, tableNameRoot, false);

		StringBuffer sql = new StringBuffer();
		ArrayList<String> additionalStatements = new ArrayList<String>();

		sql.append("CREATE TABLE "+ tableNameRoot + " (");

		// Assume always using "oracle text" full text index, unless EXPLICITLY specified otherwise
		SearchSettings currentSearchSettings = searchSettings;
		if (currentSearchSettings == null)
			currentSearchSettings = SearchManager.getDefaultSearchSettings();
		boolean hasCxtIndexedFields = false;

		for (int f=0; f<fields.length; f++)
		{
			DataValidator validator = fields[f].getValidator();
			String fieldName = getNormalizedFieldName(tableName, fields[f]);	// This name may have been forced to upper case by the dbms back end

			if (f != 0) sql.append(", ");
			sql.append(getColumnDefinition(tableName, fields[f].getName(), fields[f].getType(), validator, null));
			if (primaryKey == f)
			{
				sql.append(" PRIMARY KEY");
				String sequenceName = tableNameRoot + "_seq";
				// The sequence upper bound 2147483647 is Integer.MAX_VALUE, so generated keys
				// always fit the Java Integer returned by getLastKey.
				additionalStatements.add("CREATE SEQUENCE "+ sequenceName + " minvalue 1 maxvalue 2147483647 start with 1 increment by 1");
				String triggerName = sequenceName + "_trigger";
				additionalStatements.add("CREATE TRIGGER "+ triggerName + " before insert on " + tableNameRoot + " for each row begin select " + sequenceName + ".nextval into :new." + fieldName + " from dual; end;");
			}

			if (validator != null &&
				   (validator.shouldIndex() || validator.isShouldCtxIndex()))
			{
				Class<?> dataType = fields[f].getType();
				String indexCommand = null;

                if (isStringField(dataType))
                {
					if (validator.isShouldCtxIndex())
					{
						if (currentSearchSettings.useOracleText())
						{
							indexCommand = getSqlAddCtxIndex(tableName, fields[f].getName(), getDefaultCtxIndexSyncClause());
							hasCxtIndexedFields = true;
						}
					}
					else
					{
						indexCommand = getSqlAddStringIndex(tableName, fields[f].getName(), validator);
					}
				}
                else
                {
					indexCommand = getSqlAddIndex(tableName, fields[f].getName(), validator);
				}

				if (indexCommand != null)
					additionalStatements.add(indexCommand);

			}
		}

		// Index, sequence and trigger statements are collected and run only after CREATE TABLE,
		// because they refer to the table.
		sql.append(')');
		db.executeStatement(sql.toString());
		// The CTX index statements refer to the lexer and wordlist preferences, so those must
		// exist before the index statements below are run.
		if (hasCxtIndexedFields)
			createCtxIndexPreferences(db);

		for (String sqlStmt : additionalStatements)
			db.executeStatement(sqlStmt);
	}

	@Override
	protected ResultSet getTablesResultSet(DatabaseConnection db) throws SQLException
	{
		// restrict to the current user's schema
		DatabaseMetaData metaData = db.getConnection().getMetaData();
		String userName = metaData.getUserName();
		return metaData.getTables(null, userName, null, new String[]{"TABLE"});
	}

	@Override
	public String[] getSqlAddColumn(String rawTableName, String rawFieldName, Class<?> dataType, DataValidator validator, Object defaultValue)
	{
		ArrayList<String> commands = new ArrayList<String>();
		String command = "ALTER TABLE " + getNormalizedTableName(rawTableName) + " ADD ( " + getColumnDefinition(rawTableName, rawFieldName, dataType, validator, defaultValue) + " )";
		// Date columns are only added when a Date default is given. Any other default leaves the
		// command list empty and the method returns null.
		if (dataType == Date.class)
		{
			if (defaultValue instanceof Date)
			{
				// Oracle doesn't accept "not null" clause for new field with date
				command = StringUtils.remove(command, " NOT NULL");
				commands.add(command);
				commands.add("UPDATE " + getNormalizedTableName(rawTableName) + " SET " + getNormalizedFieldName(getNormalizedTableNameForFields(rawTableName), rawFieldName) + "=" + getDatetimeConstant((Date)defaultValue));
			}
		}
		else
		{
			commands.add(command);
		}
		if (commands.isEmpty())
		{
			log.error("Unknown data type: cannot convert Java class `" + dataType + "` to Oracle elementType, data = " + defaultValue);
			return null;
		}
		if (validator != null &&
			   (validator.shouldIndex()  || validator.isShouldCtxIndex()))
		{
			String indexCommand;
			if (isStringField(dataType))
			{
				if (validator.isShouldCtxIndex())
					indexCommand = getSqlAddCtxIndex(rawTableName, rawFieldName, getDefaultCtxIndexSyncClause());
				else
					indexCommand = getSqlAddStringIndex(rawTableName, rawFieldName, validator);
			}
			else
			{
                indexCommand = getSqlAddIndex(rawTableName, rawFieldName, validator);
            }
			if (indexCommand != null)
				commands.add(indexCommand);
		}
		return commands.toArray(new String[commands.size()]);
	}

	@Override
	public String getSqlModifyColumn(String tableName, String fieldName, Class<?> dataType, DataValidator validator)
	{
		return "ALTER TABLE " + getNormalizedTableName(tableName) + " MODIFY (" + getColumnDefinition(tableName, fieldName, dataType, validator, null) + ")";
	}

	@Override
	public String getSqlRenameColumn(String tableName, String oldColumn, String newColumn, Class<?> dataType, boolean primaryKey)
	{
		return "ALTER TABLE " + getNormalizedTableName(tableName) + " RENAME COLUMN " + oldColumn + " TO " + newColumn;
	}

	@Override
	public String getSqlDeleteColumn(String rawTableName, String rawFieldName)
	{
		return "ALTER TABLE " + getNormalizedTableName(rawTableName) + " DROP COLUMN " + getNormalizedFieldName(getNormalizedTableNameForFields(rawTableName), rawFieldName);
	}

	@Override
	public String getSqlAddStringIndex(String tableName, String fieldName, DataValidator validator)
	{
		if (validator != null && validator.shouldIndex() )
		{
			return getSqlAddStringIndex(tableName, fieldName);
		}
		else
		{
			return null;
		}
	}

	@Override
	public String getSqlAddStringIndex(String tableName, String fieldName)
	{
		String tableNameRoot = getNormalizedTableName(tableName);
		String fieldTableName = getNormalizedTableNameForFields(tableName);
		String indexName = getNormalizedStringIndexName(tableName, fieldName);

		// The index is on NLSSORT with GENERIC_BASELETTER, so it is only used by comparisons made
		// under the session settings from prepareNewConnection.
		return	"CREATE INDEX " + indexName + " ON " + tableNameRoot + " ( NLSSORT( "
				+ getNormalizedFieldName(fieldTableName, fieldName)
				+ ", 'nls_sort=''GENERIC_BASELETTER''' ) )";
	}

	@Override
	public String getSqlSelectWithoutTables(String selectExpression)
	{
		return selectExpression + " FROM dual";
	}

	@Override
	public void createView(DatabaseConnection db, String viewName, String sqlSelect) throws SQLException
	{
		db.executeStatement("CREATE OR REPLACE VIEW " + viewName + " AS " + sqlSelect);
	}

	@Override
	public void deleteView(DatabaseConnection db, String viewName) throws SQLException
	{
		deleteDatabaseObjectIfExists(db, OracleObjectType.VIEW, viewName);
	}

	@Override
	public String getSqlRenameTable(String oldName, String newName) throws SQLException
	{
		return "ALTER TABLE " + getNormalizedTableName(oldName) + " RENAME TO " + getNormalizedTableName(newName);
	}

	@Override
	public void deleteTable(DatabaseConnection db, String tableName, boolean isTemporary) throws SQLException
	{
		// The name of these auxiliary objects is constructed rather haphazardly, and with inconsistent case!
		// But that doesn't seem to matter, since Oracle seems to be case-insensitive. Note that we have
		// coded all object lookups so that they don't care about case, either.

		for ( int indexCounter = 0; deleteDatabaseObjectIfExists(db, OracleObjectType.INDEX, tableName + "_idx" + indexCounter); indexCounter++ )
		{
			// continue
		}

		// The trigger and sequence are dropped before the table that they serve.
		deleteDatabaseObjectIfExists(db, OracleObjectType.TRIGGER, tableName + "_seq_trigger");
		deleteDatabaseObjectIfExists(db, OracleObjectType.SEQUENCE, tableName + "_seq");
		deleteDatabaseObjectIfExists(db, OracleObjectType.TABLE, tableName);
	}

	/**
	 * Some elements of Oracle databases must be searched for rather carefully. This enum is designed to support that.
	 */
	private enum OracleObjectType
	{
		TABLE		("TABLE"	,"user_all_tables"	, "TABLE_NAME"),
		VIEW		("VIEW"		,"user_views"		, "VIEW_NAME"),
		SEQUENCE	("SEQUENCE"	,"user_sequences"	, "SEQUENCE_NAME"),
		TRIGGER		("TRIGGER"	,"user_triggers"	, "TRIGGER_NAME"),
		INDEX		("INDEX"	,"user_indexes"		, "INDEX_NAME")
		;

		final String keyword;
		final String pseudoTableForList;
		final String pseudoTableFieldName;

		OracleObjectType(String keyword, String pseudoTableForList, String pseudoTableFieldName)
		{
			this.keyword = keyword;
			this.pseudoTableForList = pseudoTableForList;
			this.pseudoTableFieldName = pseudoTableFieldName;
		}
	}

	/**
	 * Deletes the database object if it exists.
	 * @param db
	 * @param objectType
	 * @param objectName not all-caps (case-insensitive)
	 * @return true if deleted object
	 * @throws SQLException
	 */
	private boolean deleteDatabaseObjectIfExists(DatabaseConnection db, OracleObjectType objectType, String objectName) throws SQLException
	{
		// Data dictionary names are stored in upper case, so the lookup is only case-insensitive
		// for names that were created unquoted.
		objectName = objectName.toUpperCase(Locale.ENGLISH);
		Number numHits = (Number)db.executeScalar(
			"SELECT COUNT(*) FROM " + objectType.pseudoTableForList + " WHERE " + objectType.pseudoTableFieldName + " = " + getStringConstant(objectName),
			0);

		if ( numHits.intValue() > 0 )
		{
			String dropQuery = "DROP " + objectType.keyword + " " + objectName;
			log.info("Deleting Oracle object: " + dropQuery);
			db.executeStatement(dropQuery);

			return true;
		}

		return false;
	}

	@Override
	public void executeInsertWithAutoIncrementId(DatabaseConnection db, String tableNameRoot, String primaryKeyField, String sqlInsert) throws SQLException
	{
		// The primary key trigger is disabled in the interim so that the explicit ids are kept,
		// then the sequence is moved past the biggest inserted id.

		boolean wasAutoCommit = db.getConnection().getAutoCommit();
		// Autocommit is turned off so the trigger disable, the inserts and the sequence change
		// share one transaction. That lets the catch blocks roll back the inserts.
		db.getConnection().setAutoCommit(false);
		String triggerName = tableNameRoot + "_seq_trigger";
		try
		{
			String seqName = tableNameRoot + "_seq";
			// disable trigger
			db.executeStatement("ALTER TRIGGER " + triggerName + " DISABLE");

			Matcher statementTerminateMatcher = patternInsertSeparator.matcher(sqlInsert);
			// break up the one long string concatenation into its individual insert statements.
			int start, sepPos;
			// Each pass runs the text from start up to the ";" that ends one INSERT, then resumes
			// two characters later, past the ";\n". The final statement has no separator and is
			// run after the loop.
			for ( start = 0; statementTerminateMatcher.find(start); start = sepPos + 2 ) // start just past ";" followed by newline
			{
				sepPos = statementTerminateMatcher.start(1); // the ";\n" portion of the regex
				// each insert is executed without its trailing ; character
				db.executeStatement(sqlInsert.substring(start, sepPos));
			}
			db.executeStatement(sqlInsert.substring(start));

			// Calling nextval here uses up one sequence value even when no realignment follows.
			// The gap is harmless because only uniqueness of ids matters.
			Number currval = (Number) db.executeScalar("SELECT " + seqName + ".nextval FROM DUAL", ZERO);
			Number biggestId = (Number) db.executeScalar("SELECT MAX(" + primaryKeyField + ") FROM " + tableNameRoot, ZERO);

			if (currval.intValue() < biggestId.intValue()) {// if ids are not sync'ed increment the sequence
				// This jumps the sequence past the largest explicit id with a margin of 1000.
				// Example: nextval 5 and MAX(id) 1200 give INCREMENT BY 2195, so the next nextval
				// returns 2200.
				int incrementAmount = biggestId.intValue() - currval.intValue() + 1000; // leave room for 1000 more additions.
				db.executeStatement("ALTER SEQUENCE " + seqName + " INCREMENT BY " + incrementAmount);
				// The larger increment only takes effect when nextval is called. This call
				// consumes the jump before the increment is set back to 1.
				db.executeScalar("SELECT " + seqName + ".nextval FROM DUAL", ZERO);
				db.executeStatement("ALTER SEQUENCE " + seqName + " INCREMENT BY 1");// restore increment to one again.
			}
			// re-enable the trigger; it takes its ids from the sequence again
			db.executeStatement("ALTER TRIGGER " + triggerName + " ENABLE");

			// When the caller had autocommit on, the work is committed here. Otherwise committing
			// is left to the caller's own transaction.
			if (wasAutoCommit)
				db.getConnection().commit();
		}
		catch (SQLException e)
		{
			db.getConnection().rollback();
			enableTriggerQuietly(db, triggerName);
			throw e;
		}
		catch (RuntimeException e)
		{
			db.getConnection().rollback();
			enableTriggerQuietly(db, triggerName);
			throw e;
		}
		finally
		{
			// Autocommit is only restored when it was on before. A caller that had it off keeps it
			// off, which matches what setAutoCommit(false) already left.
			if (wasAutoCommit)
				db.getConnection().setAutoCommit(wasAutoCommit);
		}
	}

	private void enableTriggerQuietly(DatabaseConnection db, String triggerName)
	{
		try
		{
			db.executeStatement("ALTER TRIGGER " + triggerName + " ENABLE");
		}
		catch (SQLException e)
		{
			log.error("Unable to enable trigger " + triggerName, e);
		}
	}

	@Override
	public void dropIndexIfExists(DatabaseConnection db, String tableName, String indexName)
	{
		try
		{
			db.executeStatement("DROP INDEX " + indexName);
		}
		catch (SQLException e)
		{
			// Do not "wrap" exceptions for now.
		}
	}

	@Override
	public boolean isErrorTableDoesNotExist(String errorMessage)
	{
		return errorMessage.contains("ORA-00942");
	}

	@Override
	public boolean isErrorDuplicateIndexName(Throwable t)
	{
		if ( !(t instanceof SQLException) )
			return false;
		SQLException sqle = (SQLException) t;
		return sqle.getErrorCode() == ERR_DUPLICATE_OBJECT_NAME;
	}

	@Override
	public String getCastVarcharToInt(String fieldname)
	{
		return "CAST( " + fieldname + " AS " + STANDARD_INTEGER_DATA_TYPE + ")";
	}

	@Override
	public String getCastIntToVarchar(String sqlExpression)
	{
		return "CAST( " + sqlExpression + " AS VARCHAR(" + MAX_LENGTH_STRING_REPRESENTING_INTEGER + "))";
	}

	@Override
	public boolean isErrorTableDoesNotExist(SQLException sqle)
	{
		return sqle.getErrorCode() == ERR_TABLE_OR_VIEW_NOT_EXIST;
	}

	@Override
	public boolean isBenignError(SQLException sqle)
	{
		int error = sqle.getErrorCode();
		// ORA-1442 means the column already has the requested nullability, so a MODIFY that raises
		// it has changed nothing.
		return error == ERR_COLUMN_NOT_MODIFIED; // change wouldn't have done anything since the data types are the same.
	}

	private String getColumnDefinition(String tableName, String fieldName, Class<?> dataType, DataValidator validator, Object defaultValue)
	{
		return getNormalizedFieldName(getNormalizedTableNameForFields(tableName), fieldName) + " " + getSqlDataType(dataType, validator, defaultValue);
	}

	private String getSqlDataType(Class<?> dataType, DataValidator validator, Object defaultValue)
	{
		if (dataType == String.class)
		{
			String result;
			// A validator max of 0 or less means no length was declared, and the dialect's normal
			// string length is used instead.
			if (validator != null && validator.max > 0)
			{
				int bigStringMaxBytes = VARCHAR2_MAX_BYTE_LENGTH;
				// Over 4000 bytes no VARCHAR2 fits, so CLOB is used. A fixed length (min equal to
				// max) becomes CHAR.
				if (validator.max > bigStringMaxBytes)
				{
					result = CLOB_SQL_TYPE;
				}
				else if (validator.min == validator.max)
				{
					result = "CHAR(" + validator.max + ")";
				}
				else
				{
					result = "VARCHAR2(" + validator.max + ")";
				}
			}
			else
			{
				// no validator specified. Not something we want to do a bunch of record comparisons against.
				int normalStringMaxBytes = getMaximumNormalStringLength();
				result = "VARCHAR2(" + normalStringMaxBytes + ")";
			}

			if (defaultValue != null)
				result += " DEFAULT " + getStringConstant(defaultValue.toString());

			return result;
		}
		if (dataType == Integer.class)
		{
			String result = STANDARD_INTEGER_DATA_TYPE;
			if (defaultValue != null)
				result += " DEFAULT " + DatabaseUtils.getIntegerString(defaultValue);

			// Integer columns are always NOT NULL, whether or not a default is given.
			result += " NOT NULL";
			return result;
		}
		if (dataType == Character.class)
		{
			String result = "CHAR(1)";
			if(defaultValue != null && StringUtils.isNotEmpty(defaultValue.toString()))
			{
				result += " DEFAULT " + getStringConstant(defaultValue.toString());
			}

			return result;
		}
		// The Date type carries no default here. Defaults for date columns are written by a
		// separate UPDATE in getSqlAddColumn.
		if (dataType == Date.class)
			return "TIMESTAMP(0) NOT NULL"; // Default value not supported for Oracle

		log.error("Unknown data type: cannot convert Java class `" + dataType + "` to Oracle elementType");
		return null;
	}

	@Override
	public int getMaximumBigStringLength()
	{
		// Specify actual maximum length.
		return VARCHAR2_MAX_BYTE_LENGTH;
	}

	/**
	 * Object to cache a databaseUserName so that we don't have to make a call to the database
	 * every time a name is needed.
	 */
	private String databaseUserName = null;

	/**
	 * Returns the username for the database in use.
	 * @return the username, or null if there are problems getting it.
	 */
	private String getDatabaseUserName()
	{
		// The name is cached only once it is non-blank. A blank or failed lookup is retried on the
		// next call.
		if (StringUtils.isNotBlank(databaseUserName))
		{
			return databaseUserName;
		}

		String genericError = "Unable to get column type - %s";

		Connection connection = getJdbcConnection();
		DatabaseMetaData connectionMetaData;

		try
		{
			connectionMetaData = connection.getMetaData();
		}
		catch (SQLException e)
		{
			log.error(String.format(genericError, "could not get DatabaseMetaData"), e);
			return null;
		}

		if (connectionMetaData == null)
		{
			log.warn(String.format(genericError, "DatabaseMetaData is empty"));
			return null;
		}
		try
		{
			databaseUserName = connectionMetaData.getUserName();
		}
		catch (SQLException e)
		{
			log.error(String.format(genericError, "could not get user name from DatabaseMetaData"), e);
			return null;
		}

		if (StringUtils.isBlank(databaseUserName))
		{
			log.warn(String.format(genericError, "database user name is empty"));
		}
		return databaseUserName;
	}

	@Override
	public boolean isRowNumSupported()
	{
		return true;
	}

	@Override
	public boolean isBackwardSearchSupported()
	{
		// RESULT_SET_TYPE_FORWARD_ONLY supported in OJDBC
		return false;
	}

	@Override
	public boolean isClobSupported()
	{
		return true;
	}

	/**
	 * Determines if the column in question is a CLOB. Depending on the case of the table name and database name
	 * it can incorrectly determine that a column is not a CLOB if different cases of the table_name or database is stored.
	 * @param tableName table name in question. Should be all caps for correct results
	 * @param fieldName column name in question. Should be all caps for correct results.
	 * @return true if the column is a CLOB
	 */
	@Override
	public boolean isClobColumn(String tableName, String fieldName)
	{
		// Say false if any of the params are blank
		if (StringUtils.isBlank(tableName))
		{
			return false;
		}

		if (StringUtils.isBlank(fieldName))
		{
			return false;
		}

		String userName = getDatabaseUserName();
		if ( StringUtils.isBlank(userName) )
		{
			return false;
		}

		// Check the cache to see is the column name type is cached
		String columnName = String.format("%s.%s.%s", userName, tableName, fieldName).toUpperCase();

		// The caches are synchronized sets shared by all instances and never cleared. A column whose
		// type changes keeps its cached answer for the life of the process.
		if (CLOB_NAME_CACHE.contains(columnName))
		{
			// indicate this is a clob if it is cached as a clob
			return true;
		}

		if (NOT_CLOB_NAME_CACHE.contains(columnName))
		{
			// assume it is not a clob if the cache says it is not
			return false;
		}

		String columnTypeSqlQuery =
				String.format("SELECT DATA_TYPE FROM all_tab_columns WHERE table_name = %s AND column_name = %s AND owner = %s",
						getStringConstant(tableName), getStringConstant(fieldName), getStringConstant(userName));

		// no error or Unchecked exception will be thrown if table name and column name is bad
		Connection connection = getJdbcConnection();
		Object queryResult = DatabaseUtils.executeScalarNoThrow(connection, columnTypeSqlQuery, null);

		if (queryResult == null)
		{
			return false;
		}

		if ("CLOB".equalsIgnoreCase(queryResult.toString()))
		{
			// indicate this is a clob and add it to the cache if it was found to be a clob
			CLOB_NAME_CACHE.add(columnName);
			return true;
		}

		// indicate this is not a clob and add it to the cache of known things that are not a clob
		NOT_CLOB_NAME_CACHE.add(columnName);

		return false;
	}

	private IDataImportHelper dataImportHelper;

	@Override
	public IDataImportHelper getDataImportHelper()
	{
		// The helper is created lazily on first use. Nothing synchronises this, so concurrent
		// first calls can each build their own helper.
		if (dataImportHelper == null)
		{
			this.dataImportHelper = new OracleDataImportHelper(getJdbcConnection(), this);
		}
		return dataImportHelper;
	}

	@Override
	public Date convertSqlToDate(Object obj)
	{
		if (obj == null)
		{
			return null;
		}

		if (DATE_TYPES.contains(obj.getClass().getName()))
		{
			return ReflectedCalls.getOracleDate(obj);
		}

		return super.convertSqlToDate(obj);
	}

	@Override
	public Integer convertSqlToInteger(Object obj)
	{
		if (obj == null)
		{
			return null;
		}

		if (obj.getClass().getName().startsWith("oracle.sql."))
		{
			return ReflectedCalls.getOracleInteger(obj);
		}

		return super.convertSqlToInteger(obj);
	}

	@Override
	public Object convertJdbcToSimpleType(Object obj)
	{
		if (obj == null)
		{
			return null;
		}

		String className = obj.getClass().getName();

		if (DATE_TYPES.contains(className))
		{
			return ReflectedCalls.getOracleDate(obj);
		}

		if (CLOB_FULL_TYPE.equalsIgnoreCase(className))
		{
			return ReflectedCalls.getOracleClob(obj);
		}

		if (className.equals(NUMBER_TYPE))
		{
			return ReflectedCalls.getOracleInteger(obj);
		}

		return super.convertJdbcToSimpleType(obj);
	}

	@Override
	public String convertSqlToString(Object obj)
	{
		if (obj == null)
		{
			return null;
		}

		String className = obj.getClass().getName();

		if (CLOB_FULL_TYPE.equalsIgnoreCase(className))
		{
			return ReflectedCalls.getOracleClob(obj);
		}

		return super.convertSqlToString(obj);
	}

	/* (non-Javadoc)
	 * @see com.welvitro.database.IDatabaseDialect#getTriggers(com.welvitro.database.DatabaseConnection)
	 */
	@Override
	public List<IDatabaseDialect.TriggerDetails> getTriggers(DatabaseConnection db) throws SQLException
	{
		Connection conn = db.getConnection();
		String schema = conn.getMetaData().getUserName();
		String query = "SELECT * FROM ALL_TRIGGERS WHERE BASE_OBJECT_TYPE = 'TABLE' AND TABLE_OWNER = ?";

		try (PreparedStatement st = conn.prepareStatement(query))
		{
			st.setString(1, schema);
			ResultSet results = st.executeQuery();
			List<IDatabaseDialect.TriggerDetails> deets = new ArrayList<IDatabaseDialect.TriggerDetails>();

			while (results.next())
			{
				IDatabaseDialect.TriggerDetails td = new IDatabaseDialect.TriggerDetails();
				td.setName(results.getString("TRIGGER_NAME"));
				td.setBody(results.getString("TRIGGER_BODY"));
				td.setTable(results.getString("TABLE_NAME"));

				if (isExpected(td))
				{
					continue;
				}
				deets.add(td);
			}

			results.close();

			return deets;
		}
	}


	/**
	 * Help function for getTriggers(), decides whether a given trigger is expected/required or is something
	 * puzzling or concerning.
	 *
	 * Currently it just blocks the ones that fire for each row to set the column to the next value in the
	 * sequence.
	 */
	private boolean isExpected(IDatabaseDialect.TriggerDetails td)
	{
		// Only the body text generated by createTable, with the exact spacing it produces, is
		// treated as expected. Any edited trigger is reported.
		return SEQ_TRIGGER.matcher(td.getBody()).matches();
	}

	/**
	 * Returns the name of the schame that is used on the DB side for current connection.
	 *
	 * @param connection DB connection.
	 * @return the schema name.
	 */
	private String getCurrentSchemaName(Connection connection)
	{
		DatabaseMetaData connectionMetaData = null;

		try
		{
			connectionMetaData = connection.getMetaData();
		}
		catch (SQLException e)
		{
			log.error(ERROR_UNABLE_GET_CONNECTION_METADATA, e);
			throw new CollaboratorDatabaseException(ERROR_UNABLE_GET_CONNECTION_METADATA, e);
		}

		try
		{
			return connectionMetaData.getUserName();
		}
		catch (SQLException e)
		{
			log.error(ERROR_UNABLE_GET_CONNECTION_USERNAME, e);
			throw new CollaboratorDatabaseException(ERROR_UNABLE_GET_CONNECTION_USERNAME, e);
		}
	}

	private boolean isCtxPreferenceExists(Connection connection, String schemaName, String preferenceName)
	{
		String checkQuery =
				String.format("SELECT * FROM ctx_preferences WHERE (pre_name='%s' AND pre_owner='%s')", preferenceName, schemaName);

		Object queryResult = DatabaseUtils.executeScalarNoThrow(connection, checkQuery, null);

		return queryResult != null;
	}


	/**
	 * Gets clause for CTX index sync type and interval clauses
	 * @return the "SYNC(when_interval)" clause
	 */
	private String getDefaultCtxIndexSyncClause()
	{
		return CtxIndexSyncType.DEFAULT_VALUE.getSyncClause(CtxIndexSyncInterval.DEFAULT_VALUE, "");
	}

	private String unquotify(String value)
	{
		if ( value == null )
			return value;

		// This removes one leading and one trailing quote so the name can be compared with the
		// unquoted INDEX_NAME values from the dictionary.
		return value.replaceAll("^\"|\"$", "");
	}

	@Override
	public String getSqlAddCtxIndex(String rawTableName, String rawFieldName, String syncIntervalClause)
	{
		String tableName = getNormalizedTableName(rawTableName);
		String tableNameForFields = getNormalizedTableNameForFields(rawTableName);

		// the name of an index, limited by maximum length
		String indexName = getCtxIndexName(rawTableName, rawFieldName);
		String fieldName = getNormalizedFieldName(tableNameForFields, rawFieldName);

		StringBuilder createIndexProcedure = new StringBuilder("declare").append("\n");
		createIndexProcedure.append("already_exists  exception;").append("\n");
		createIndexProcedure.append("columns_indexed exception;").append("\n");
		// ORA-955 (name already in use) and ORA-1408 (column list already indexed) are caught so
		// that re-running the block does nothing instead of failing.
		createIndexProcedure.append("pragma exception_init(already_exists, -955);").append("\n");
		createIndexProcedure.append("pragma exception_init(columns_indexed, -1408);").append("\n");
		createIndexProcedure.append("begin").append("\n");
		String createIndexQueryText =
				String.format("CREATE INDEX %s ON %s(%s) INDEXTYPE IS ctxsys.context PARAMETERS (''DATASTORE CTXSYS.DEFAULT_DATASTORE %s LEXER %s WORDLIST %s'')",
						indexName, // %s
						tableName, // %s
						fieldName, // %s
						syncIntervalClause,
						COLLAB_CLOB_LEXER,
						COLLAB_CLOB_WORDLIST);

		createIndexProcedure.append("execute immediate '").append(createIndexQueryText).append("';").append("\n");
		createIndexProcedure.append("exception").append("\n");
		createIndexProcedure.append("when already_exists or columns_indexed then return;").append("\n");
		createIndexProcedure.append("end;").append("\n");

		return createIndexProcedure.toString();
	}

	@Override
	public String getSqlAlterCtxIndexSync(String rawTableName, String rawFieldName, String syncIntervalClause)
	{
		// the name of an index, limited by maximum length
		String indexName = getCtxIndexName(rawTableName, rawFieldName);

		StringBuilder alterIndexProcedure = new StringBuilder("declare").append("\n");
		alterIndexProcedure.append("index_not_found  exception;").append("\n");
		// The block ends quietly when the index to update is missing. It maps only error -20000 to
		// that case.
		alterIndexProcedure.append("pragma exception_init(index_not_found, -20000);").append("\n");
		alterIndexProcedure.append("begin").append("\n");

		String createIndexQueryText = String.format("CTX_DDL.REPLACE_INDEX_METADATA('%s', 'REPLACE METADATA %s');", indexName, syncIntervalClause);

		alterIndexProcedure.append(createIndexQueryText).append("\n");
		alterIndexProcedure.append("exception").append("\n");
		alterIndexProcedure.append("when index_not_found then return;").append("\n");
		alterIndexProcedure.append("end;").append("\n");

		return alterIndexProcedure.toString();
	}

	@Override
	public String getSqlLimitWithOffset(int limit, int offset)
	{
		// The bounds rn > offset and rn <= limit+offset select the rows after offset. Example:
		// limit 10 and offset 20 select rn 21 to 30. The enclosing query must supply rn.
		return " WHERE rn > " + offset + " and rn <= " + (limit + offset);
	}

	@Override
	public Set<String> getCtxIndices(DatabaseConnection db)
	{
		Set<String> result = new HashSet<String>();

		Connection connection = db.getConnection();
		String schemaName = getCurrentSchemaName(connection);
		String sqlGetCtxIndices = "SELECT INDEX_NAME, STATUS FROM ALL_INDEXES WHERE OWNER = ? AND INDEX_TYPE = 'DOMAIN'";

		try (PreparedStatement statement = connection.prepareStatement(sqlGetCtxIndices))
		{
			statement.setString(1, schemaName);

			ResultSet resultSet = statement.executeQuery();
			try (ResultSetQueryResultIterator infoIterator = new ResultSetQueryResultIterator(resultSet, db.getDialect()))
			{
				Object[] indexInfo = infoIterator.read();
				while (indexInfo != null)
				{
					String indexName = (String) indexInfo[0];
					result.add(indexName);
					indexInfo = infoIterator.read();
				}
			}
		}
		catch (SQLException e)
		{
			log.error(ERROR_UNABLE_GET_CTX_INDICES, e);
		}

		return result;
	}

	@Override
	public boolean checkCtxPreferences(DatabaseConnection db)
	{
		Connection connection = db.getConnection();
		String schemaName = getCurrentSchemaName(connection);

		if (!isCtxPreferenceExists(connection, schemaName, COLLAB_CLOB_LEXER))
		{
			log.warn(WARNING_LEXER_PREFERENCE_NOT_EXISTS);
			return false;
		}

		if (!isCtxPreferenceExists(connection, schemaName, COLLAB_CLOB_WORDLIST))
		{
			log.warn(WARNING_WORDLIST_PREFERENCE_NOT_EXISTS);
			return false;
		}

		return true;
	}

	@Override
	public boolean checkCtxIndices(DatabaseConnection db)
	{
		List<String> indexNameList = new ArrayList<String>();
		for(Map.Entry<String, String> indexEntry : DatabaseConverter11.COLUMNS_TO_CTX_INDEX_V11)
		{
			String indexName = getCtxIndexName(indexEntry.getKey(), indexEntry.getValue());
			indexName = unquotify(indexName);
			indexNameList.add(indexName);
		}

		boolean allChecksPassed = true;

		// get the list of tables once to make less query to the DB
		Set<String> tables = getCtxIndices(db);
		for (String indexTableName : indexNameList)
		{
			if (!tables.contains(indexTableName))
			{
				String notExistsWarning = String.format(WARNING_CTX_INDEX_NOT_EXISTS, indexTableName);
				log.warn(notExistsWarning);
				allChecksPassed = false;
			}
		}

		Connection connection = db.getConnection();
		String schemaName = getCurrentSchemaName(connection);
		String sqlGetCtxIndicesInfo =
				"SELECT CTXSYS.ctx_user_indexes.idx_name, CTXSYS.ctx_user_indexes.idx_status, CTXSYS.ctx_user_indexes.idx_sync_type FROM CTXSYS.ctx_user_indexes WHERE CTXSYS.ctx_user_indexes.idx_table_owner LIKE ?";

		try
		{
			try (PreparedStatement statement = connection.prepareStatement(sqlGetCtxIndicesInfo))
			{
				statement.setString(1, schemaName);

				ResultSet resultSet = statement.executeQuery();
				try (ResultSetQueryResultIterator infoIterator = new ResultSetQueryResultIterator(resultSet, db.getDialect()))
				{
					Object[] indexInfo = infoIterator.read();
					while (indexInfo != null)
					{
						String existingIndexName = (String) indexInfo[0];

						// remove all registered indices
						indexNameList.remove(existingIndexName);

						// getting status var and check if index is ready
						String indexStatus = (String) indexInfo[1];
						if (!"INDEXED".equalsIgnoreCase(indexStatus))
						{
							String notReadyWarning = String.format(WARNING_CTX_INDEX_STATUS_NOT_READY, existingIndexName);
							log.warn(notReadyWarning);
							allChecksPassed = false;
						}

						// check sync type
						String syncType = (String) indexInfo[2];
						// A MANUAL sync type is only logged. It does not fail the check, because
						// the index still works but can return stale results.
						if ("MANUAL".equalsIgnoreCase(syncType))
						{
							String notReadyWarning = String.format(WARNING_CTX_INDEX_SYNC_TYPE_MANUAL, existingIndexName);
							log.warn(notReadyWarning);
						}

						indexInfo = infoIterator.read();
					}
				}

				// now in indexNameList only unregistered names remain
				for (String unregisteredIndexName : indexNameList)
				{
					String notRegisteredWarning = String.format(WARNING_CTX_INDEX_NOT_REGISTERED, unregisteredIndexName);
					log.warn(notRegisteredWarning);
					allChecksPassed = false;
				}
			}
		}
		catch (SQLException e)
		{
			log.error(ERROR_UNABLE_GET_CTX_INDICES, e);
			return false;
		}

		return allChecksPassed;
	}

	/**
	 * Verifies whether an index exists.
	 * @param rawTableName The raw table name of the column
	 * @param rawFieldName The raw field name of the column
	 * @return true if the index exists, false if it does not exists.
	 */

	@Override
	public boolean isCtxIndexExists(DatabaseConnection db, String rawTableName, String rawFieldName)
	{
		String indexName = getCtxIndexName(rawTableName, rawFieldName);
		indexName = unquotify(indexName);

		Set<String> indices = getCtxIndices(db);
		if (!indices.contains(indexName))
		{
			String notExistsWarning = String.format(WARNING_CTX_INDEX_NOT_EXISTS, indexName);
			log.warn(notExistsWarning);
			return false;
		}

		return true;
	}

	@Override
	public String getCtxIndexName(String rawTableName, String rawFieldName)
	{
		// The index name is upper-cased because dictionary names are upper-case. Names created
		// inside double quotes keep their case exactly.
		return getIndexName(rawTableName, rawFieldName, CTX_INDEX_PREFIX, "").toUpperCase();
	}

	@Override
	public void createCtxIndexPreferences(DatabaseConnection db) throws CollaboratorDatabaseException
	{
		Connection connection = db.getConnection();
		String schemaName = getCurrentSchemaName(connection);

		if (!isCtxPreferenceExists(connection, schemaName, COLLAB_CLOB_LEXER))
		{
			String plSqlStatement =
					String.format("BEGIN ctx_ddl.create_preference(preference_name => '%s',object_name => 'BASIC_LEXER'); " +
									"ctx_ddl.set_attribute(preference_name => '%s',attribute_name => 'MIXED_CASE', attribute_value => 'NO'); " +
								  "END;",
							COLLAB_CLOB_LEXER, COLLAB_CLOB_LEXER);

			try (CallableStatement call = connection.prepareCall(plSqlStatement))
			{
				call.execute();
			}
			catch (SQLException sqle)
			{
				log.error(ERROR_UNABLE_CREATE_LEXER, sqle);
				throw new CollaboratorDatabaseException(ERROR_UNABLE_CREATE_LEXER, sqle);
			}
		}

		if (!isCtxPreferenceExists(connection, schemaName, COLLAB_CLOB_WORDLIST))
		{
			String plSqlStatement =
					String.format("BEGIN ctx_ddl.create_preference(preference_name => '%s',object_name => 'BASIC_WORDLIST'); " +
									"ctx_ddl.set_attribute(preference_name => '%s',attribute_name => 'PREFIX_INDEX', attribute_value => 'YES'); " +
									"ctx_ddl.set_attribute(preference_name => '%s',attribute_name => 'SUBSTRING_INDEX', attribute_value => 'YES'); " +
								  "END;",
							COLLAB_CLOB_WORDLIST,
							COLLAB_CLOB_WORDLIST,
							COLLAB_CLOB_WORDLIST);

			try (CallableStatement call = connection.prepareCall(plSqlStatement))
			{
				call.execute();
			}
			catch (SQLException sqle)
			{
				log.error(ERROR_UNABLE_CREATE_WORDLIST, sqle);
				throw new CollaboratorDatabaseException(ERROR_UNABLE_CREATE_WORDLIST, sqle);
			}
		}
	}

	@Override
	public String getSqlSynchronizeCtxIndex(String rawTableName, String rawFieldName)
	{
		// the name of an index, limited by maximum length
		String indexName = getCtxIndexName(rawTableName, rawFieldName);

		StringBuilder syncIndexProcedure = new StringBuilder("begin").append("\n");
		String body = String.format("CTX_DDL.SYNC_INDEX('%s', NULL);", indexName);
		syncIndexProcedure.append(body).append("\n");
		syncIndexProcedure.append("end;").append("\n");

		return syncIndexProcedure.toString();
	}

	@Override
	public String getSqlOptimizeCtxIndex(String rawTableName, String rawFieldName, String optimizationMode, String maxTime)
	{
		// the name of an index, limited by maximum length
		String indexName = getCtxIndexName(rawTableName, rawFieldName);

		StringBuilder syncIndexProcedure = new StringBuilder("begin").append("\n");
		String body = String.format("CTX_DDL.OPTIMIZE_INDEX('%s', %s, %s);", indexName, optimizationMode, maxTime);
		syncIndexProcedure.append(body).append("\n");
		syncIndexProcedure.append("end;").append("\n");

		return syncIndexProcedure.toString();
	}

	private static class ReflectedCalls
	{
		private static Class<?> oracleDatumClass;
		private static Method oracleMethodIntegerValue;
		private static Method oracleMethodDateValue;
		private static Class<?> oracleClobClass;
		private static Method oracleClobMethod_getSubString;
		private static Method oracleClobMethod_length;

		/**
		 * The Datum class is resolved once, while loading the dialect, so a missing Oracle driver
		 * fails in the constructor and not during later conversions.
		 */
		private static synchronized void initOracleReflection() throws ClassNotFoundException, NoSuchMethodException {
			if (oracleDatumClass == null)
			{
				oracleDatumClass = Class.forName("oracle.sql.Datum");
				oracleMethodIntegerValue = oracleDatumClass.getMethod("intValue", ArrayUtils.EMPTY_CLASS_ARRAY);
				oracleMethodDateValue = oracleDatumClass.getMethod("dateValue", ArrayUtils.EMPTY_CLASS_ARRAY);
			}
			if (oracleClobClass == null)
				oracleClobClass = Class.forName(CLOB_FULL_TYPE);
		}


		private static synchronized Method getClob_getSubString()
		{
			if (oracleClobMethod_getSubString == null)
				try
				{
					oracleClobMethod_getSubString = oracleClobClass.getMethod("getSubString", Long.TYPE, Integer.TYPE);
				}
				catch (NoSuchMethodException e)
				{
					//Should never happen
					log.fatal(e);
				}
			return oracleClobMethod_getSubString;
		}

		private static synchronized Method getClob_length()
		{
			if (oracleClobMethod_length == null)
				try
				{
					oracleClobMethod_length = oracleClobClass.getMethod("length", ArrayUtils.EMPTY_CLASS_ARRAY);
				}
				catch (NoSuchMethodException e)
				{
					//Should never happen
					log.fatal(e);
				}
			return oracleClobMethod_length;
		}

		/**
		 * Gets a date value from an Oracle time object (DATE, TIME, TIMESTAMP, etc.) by
		 * invoking the dateValue method.
		 * We use reflection for this because we don't want to depend on Oracle .jar files
		 * @param value Oracle time object
		 * @return Date value object, or null on failure
		 */
		@SuppressWarnings("deprecation")
		private static Date getOracleDate(Object value)
		{
			try
			{
				Date oracleDate = (Date)oracleMethodDateValue.invoke(value, ArrayUtils.EMPTY_OBJECT_ARRAY);
				// The Date from the driver is moved to UTC so stored times compare the same way on
				// every server.
				return UtcDateUtils.changeTimeZoneToUTC(UtcDateUtils.UTC(oracleDate.getTime()));
			}
			catch (Exception e)
			{
				//should never happen
				log.fatal(e);
				return null;
			}
		}

		/**
		 * Gets an integer value from an Oracle NUMBER object by invoking the intValue method.
		 * We use reflection for this because we don't want to depend on Oracle .jar files
		 * @param value Oracle NUMBER object
		 * @return Integer value, or null on failure
		 */
		private static Integer getOracleInteger(Object value)
		{
			try
			{
				return (Integer) oracleMethodIntegerValue.invoke(value, ArrayUtils.EMPTY_OBJECT_ARRAY);
			}
			catch (Exception e)
			{
				log.fatal(e);
				return null;
			}
		}

		/**
		 * Gets a String value from an Oracle CLOB object by invoking the various methods of the Oracle
		 * class we want using reflection.  This is because we don't want to depend on Oracle .jar files.
		 * @param clobObject the CLOB, as an object.
		 * @return String value of the CLOB, or null on failure
		 */
		private static String getOracleClob(Object clobObject)
		{
			try
			{
				Method length = getClob_length();
				if (length == null)	//Exception.
					return null;
				// CLOB.length() takes no arguments, so the empty array here serves only as an
				// empty argument list.
				Long clobLength = (Long) length.invoke(clobObject, (Object[]) ArrayUtils.EMPTY_CLASS_ARRAY);

				// a zero-length CLOB is returned as an empty string
				if (clobLength <= 0)
					return "";

				Method getSubString = getClob_getSubString();
				if (getSubString == null)	//Exception.
					return null;
				// CLOB positions start at 1. The length is cast to int, which limits reads to
				// 2^31-1 characters.
				return (String) getSubString.invoke(clobObject, 1, clobLength.intValue());
			}
			catch (Exception e)
			{
				//should never happen
				log.fatal(e);
				return null;
			}
		}

	}
}
