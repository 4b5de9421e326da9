/*
 * Generates MySQL-flavoured SQL text and schema changes for a DatabaseDialectBase subclass. Small
 * methods return expression fragments such as quoted constants, conditionals, LIMIT clauses, casts
 * and date arithmetic. The DDL methods build CREATE/ALTER/INDEX statements from
 * getColumnDefinition and getSqlDataType and either return them or run them through
 * DatabaseConnection.executeStatement. Name normalization is done by the base class, using the
 * static caches this class hands back, so every instance shares them. Static helpers load a JDBC
 * driver class and open standalone connections.
 */
package com.welvitro.database;

import com.google.common.base.Joiner;
import com.welvitro.ccollab.datamodel.client.unversioned.DatabaseDialectType;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.collections.Pair;
import com.welvitro.util.NumberUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SQL-dialect-specific functions for JDBC connections.
 */
public class DatabaseDialectMySQL extends DatabaseDialectBase {
	private static final Log log = LogFactory.getLog(DatabaseDialectMySQL.class);

	/**
	 * Vendor error codes, compared with SQLException.getErrorCode() in isErrorDuplicateIndexName
	 * and isErrorTableDoesNotExist(SQLException).
	 */
	private static final int ER_DUP_KEYNAME = 1061;
	private static final int ER_NO_SUCH_TABLE = 1146;
	/**
	 * Static, so shared by every instance; it is returned both as the table-name cache and as the
	 * table-name-for-fields cache, so those two normalizations share one map.
	 */
	private final static ConcurrentHashMap<String, String> TABLE_NAME_CACHE = new ConcurrentHashMap<>(30);
	private final static ConcurrentHashMap<Pair<String, String>, String> FIELD_NAME_CACHE = new ConcurrentHashMap<>(300);
	private static final String DRIVER_NAME = "com.mysql.jdbc.Driver";
	private static final String DRIVER_8_PLUS_VER_NAME = "com.mysql.cj.jdbc.Driver";


	public DatabaseDialectMySQL(Connection jdbcConnection) {
		super(jdbcConnection);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DatabaseDialectType getType() {
		return DatabaseDialectType.MYSQL;
	}


	public static Connection getTestConnection(String host, String user, String password, String catalog) throws SQLException {
		if (loadDriverClass()) {
			return DriverManager.getConnection("jdbc:mysql://" + host + "/" + catalog
					// this forces MySQL to handle charset conversions.
					+ "?useUnicode=true&characterEncoding=UTF-8", user, password);
		} else {
			log.error("Could not load driver for MySQL; please add connector to tomcat/lib folder");
			return null;
		}
	}


	/**
	 * The || short-circuits, so the second driver class is tried only when the first fails to
	 * load.
	 */
	private static boolean loadDriverClass() {
		// Try the legacy driver first, then the Connector/J 8+ driver
		return getFromClassLoader(DRIVER_NAME) ||
				getFromClassLoader(DRIVER_8_PLUS_VER_NAME);
	}

	private static boolean getFromClassLoader(String className) {
		try {
			// Loading and instantiating the class lets a JDBC driver register itself with
			// DriverManager; any of the three caught exceptions is logged at debug level and
			// reported as false.
			Class.forName(className).newInstance();
			log.info("Found driver " + className);
			return true;
		} catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
			log.debug(className + " driver was not found " + e);
			return false;
		}
	}

	@Override
	protected ConcurrentHashMap<String, String> getNormalizedTableNameCache() {
		return TABLE_NAME_CACHE;
	}


	@Override
	protected ConcurrentHashMap<String, String> getNormalizedTableNameForFieldsCache() {
		return TABLE_NAME_CACHE;
	}


	@Override
	protected ConcurrentHashMap<Pair<String, String>, String> getNormalizedFieldNameCache() {
		return FIELD_NAME_CACHE;
	}


	@Override
	public int getMaximumLimit() {
		return 50000000;
	}


	@Override
	public String getStringConstant(String constant) {
		// Backslashes are doubled and single quotes doubled before the whole value is quoted, e.g.
		// O'Neil\x becomes 'O''Neil\\x'.
		return "'" + StringUtils.replace(StringUtils.replace(constant, "\\", "\\\\"), "'", "''") + "'";
	}


	@Override
	public String getEscapedDatabaseObjectName(String name) {
		return "`" + name + "`";
	}


	@Override
	public String getDateDiffInSecondsExpression(String laterDate, String earlierDate) {
		// UNIX_TIMESTAMP turns each date into seconds since the epoch, so the difference is in
		// seconds.
		return "UNIX_TIMESTAMP(" + laterDate + ")-UNIX_TIMESTAMP(" + earlierDate + ")";
	}


	@Override
	public String getModuloFunction(String a, String b) {
		return a + " % " + b;
	}


	@Override
	public String getSqlConditionalFunction(String lhs, String rhs, String equalValue, String unequalValue) {
		// Each operand is parenthesised so that operator precedence inside lhs or rhs cannot leak
		// into the comparison.
		return "IF((" + lhs + ")=(" + rhs + ")," +
				equalValue + "," +
				unequalValue + ")";
	}


	@Override
	public String getSqlConditionalFunction(String expr, String trueValue, String falseValue) {
		return "IF((" + expr + ")," +
				trueValue + "," +
				falseValue + ")";
	}

	@Override
	public String getSqlLengthFunction(String expr) {
		return "CHAR_LENGTH(" + expr + ")";
	}

	@Override
	public String getSqlLimitWithOffset(int limit, int offset) {
		// MySQL's two-argument LIMIT takes the offset first: limit 20, offset 40 gives "LIMIT 40,
		// 20", i.e. rows 41 to 60.
		return "LIMIT " + offset + ", " + limit;
	}

	/**
	 * Builds one CREATE TABLE statement with inline INDEX clauses and an optional PRIMARY KEY,
	 * then executes it; a primaryKey below zero means no key and no AUTO_INCREMENT, and a value at
	 * or past fields.length makes fields[primaryKey] throw.
	 */
	@Override
	public void createTable(DatabaseConnection db, String tableNameRoot, String tableName, DataFieldInfo[] fields, int primaryKey, SearchSettings searchSettings) throws SQLException {
		StringBuffer sql = new StringBuffer(1024);
		sql.append("CREATE TABLE " + tableNameRoot + " (");
		for (int f = 0; f < fields.length; f++) {
			DataValidator validator = fields[f].getValidator();
			// This normalized name is used only in the INDEX clause; it is resolved through
			// db.getDialect() rather than this instance.
			String fieldName = db.getDialect().getNormalizedFieldName(tableName, fields[f]);
			if (f != 0) {
				sql.append(", ");
			}
			sql.append(getColumnDefinition(tableName, fields[f].getName(), fields[f].getType(), fields[f].getValidator()));
			sql.append(" NOT NULL");
			if (primaryKey == f) {
				sql.append(" AUTO_INCREMENT");
			}
			if ((validator != null) && validator.shouldIndex()) {
				String indexName;
				// String and non-string columns get their index names from different base-class
				// helpers.
				if (isStringField(fields[f].getType())) {
					indexName = getNormalizedStringIndexName(tableName, fields[f].getName());
				} else {
					indexName = getNormalizedIndexName(tableName, fields[f].getName());
				}
				sql.append(", INDEX ").append(indexName).append("( ").append(fieldName);
				// Specify an index length if the validator gives one
				if (validator.indexLength > 0) {
					// A positive indexLength makes it a prefix index, e.g. 100 gives "( name(100)
					// )".
					sql.append('(').append(validator.indexLength).append(')');
				}
				sql.append(" )");
			}
		}
		if (primaryKey >= 0) {
			sql.append(", PRIMARY KEY( " + db.getDialect().getNormalizedFieldName(tableName, fields[primaryKey]) + " )");
		}
		sql.append(')');
        // The table's default character set is utf8, matching the UTF-8 connection settings in
        // getTestConnection.
        sql.append(" CHARACTER SET utf8");
		db.executeStatement(sql.toString());
	}


	@Override
	public String getSqlRenameTable(String oldName, String newName) throws SQLException {
		return "ALTER TABLE " + getNormalizedTableName(oldName) + " RENAME TO " + getNormalizedTableName(newName);
	}

	/**
	 * Returns the ADD COLUMN statement first and an optional index statement second, since the
	 * index needs the column to exist; returns null when no column command could be built.
	 */
	@Override
	public String[] getSqlAddColumn(String rawTableName, String rawFieldName, Class<?> dataType, DataValidator validator, Object defaultValue) {
		ArrayList<String> commands = new ArrayList<>();

		String command = "ALTER TABLE " + getNormalizedTableName(rawTableName) + " ADD COLUMN " + getColumnDefinition(rawTableName, rawFieldName, dataType, validator);
		// An Integer column is added only when DatabaseUtils.getIntegerString gives a non-null
		// default; otherwise commands stays empty and the method returns null.
		if (dataType == Integer.class) {
			String defaultString = DatabaseUtils.getIntegerString(defaultValue);
			if (defaultString != null) {
				command += " DEFAULT " + defaultString;
				commands.add(command);
			}
		} else if (isStringField(dataType)) {
			// A null defaultValue throws here for string types; an empty string adds the column
			// with no DEFAULT clause.
			String defaultString = defaultValue.toString();
			if (defaultString.length() > 0) {
				command += " DEFAULT " + getStringConstant(defaultString);
			}
			commands.add(command);
		} else if (dataType == Date.class && defaultValue instanceof Date) {
			command += " DEFAULT " + getDateConstant((Date)defaultValue);
			commands.add(command);
		}

		// Reached for Character columns, for Date columns whose default is not a Date, and for
		// unrecognized types.
		if(commands.isEmpty()) {
			log.error("Unknown data type: cannot convert Java class `" + dataType + "` to MySQL elementType, data = " + defaultValue);
			return null;
		}

		if(validator != null && validator.shouldIndex()) {
			boolean stringField = isStringField(dataType);
			String indexCommand;
			if (stringField) {
				indexCommand = getSqlAddStringIndex(rawTableName, rawFieldName, validator);
			} else {
				indexCommand = getSqlAddIndex(rawTableName, rawFieldName, validator);
			}
			if (indexCommand != null) {
				commands.add(indexCommand);
			}
		}
		return commands.toArray(new String[commands.size()]);
	}


	@Override
	public String getSqlModifyColumn(String tableName, String fieldName, Class<?> dataType, DataValidator validator) {
		return "ALTER TABLE " + getNormalizedTableName(tableName) + " MODIFY COLUMN " + getColumnDefinition(tableName, fieldName, dataType, validator);
	}


    @Override
    public String getSqlRenameColumn(String tableName, String oldColumn, String newColumn, Class<?> dataType, boolean primaryKey) {
        // CHANGE needs the full type again; passing a null validator makes strings VARCHAR(255)
        // and integers INT, and both column names are used as given, unnormalized.
        return "ALTER TABLE " + getNormalizedTableName(tableName) + " CHANGE " + oldColumn + " " + newColumn +
               " " + getSqlDataType(dataType, null) + (primaryKey ? " AUTO_INCREMENT" : "");
    }

	/**
	 * Returns null when the validator is absent or does not ask for an index; the index and column
	 * names are normalized against the fields-table name, while ON uses the normalized table name.
	 */
	@Override
	public String getSqlAddIndex(String tableName, String fieldName, DataValidator validator) {
		String tableNameRoot = getNormalizedTableName(tableName);
		String fieldTableName = getNormalizedTableNameForFields(tableName);
		if ((validator != null) && validator.shouldIndex()) {
			String indexName = getNormalizedIndexName(fieldTableName, fieldName);
			String indexLengthString = "";
			if (validator.indexLength > 0) {
				indexLengthString = '(' + String.valueOf(validator.indexLength) + ')';
			}
			return "CREATE INDEX " + indexName + " ON " + tableNameRoot + " ( " + getNormalizedFieldName(fieldTableName, fieldName) + indexLengthString + " )";
		}
		return null;
	}

	@Override
	public String getSqlDeleteColumn(String rawTableName, String rawFieldName) {
		return "ALTER TABLE " + getNormalizedTableName(rawTableName) + " DROP COLUMN " +
				getNormalizedFieldName(getNormalizedTableNameForFields(rawTableName), rawFieldName);
	}


	@Override
	public void createView(DatabaseConnection db, String viewName, String sqlSelect) throws SQLException {
		db.executeStatement("CREATE OR REPLACE VIEW " + viewName + " AS " + sqlSelect);
	}


	@Override
	public void deleteView(DatabaseConnection db, String viewName) throws SQLException {
		db.executeStatement("DROP VIEW IF EXISTS " + viewName);
	}


	@Override
	public void dropIndexIfExists(DatabaseConnection db, String tableName, String indexName) {
		try {
			// Any SQLException is swallowed, so a missing index or any other failure leaves the
			// caller unaffected.
			db.executeStatement("DROP INDEX " + indexName + " ON " + tableName);
		} catch (SQLException ignored) {
		}
	}

	@Override
	public boolean supportsMultipleValues() {
		return true;
	}


	@Override
	public int getTransactionIsolationLevel() {
		// Connections at this level can read rows that other transactions have not yet committed.
		return Connection.TRANSACTION_READ_UNCOMMITTED;
	}


	@Override
	public int getMaximumBigStringLength() {
		// 4 * 1024 * 1024 = 4,194,304.
		return 4 * 1024 * 1024;
	}


	@Override
	public String concatinateStrings(String... words) {
		// A null or empty argument list returns an empty string rather than the invalid "CONCAT
		// ()".
		if(words== null || words.length == 0) return "";

		String argumentString = Joiner.on(", ").join(words);
		return "CONCAT (" + argumentString + ")";
	}


	/**
	 * Casts a varchar field to a signed integer.
	 * @param fieldname - the varchar field to be cast to an int
	 * @return an SQL conversion string
	 */
	@Override
	public String getCastVarcharToInt(String fieldname) {
		return "CAST(" +fieldname + " AS SIGNED)";
	}


	@Override
	public String getCastIntToVarchar(String sqlExpression) {
		return "CAST( " + sqlExpression + " AS CHAR)";
	}


	@Override
	public String getSqlAddSeconds(String dateExpr, String secsExpr) {
		// The CAST lets string or date expressions be treated as DATETIME before INTERVAL n SECOND
		// is added.
		return "ADDDATE(CAST(" + dateExpr + " AS DATETIME),INTERVAL (" + secsExpr + ") SECOND)";
	}


	@Override
	public boolean isErrorTableDoesNotExist(String errorMessage) {
		// Matches messages that start with "Table" and contain "doesn't exist" further on, e.g.
		// "Table 'db.t' doesn't exist" gives true; a null message throws.
		if (errorMessage.indexOf("Table") == 0){
     		if (errorMessage.indexOf("doesn't exist") > 0)
     			return true;
   		}
		return false;
	}

	@Override
	public boolean isErrorTableDoesNotExist(SQLException sqle) {
		return sqle.getErrorCode() == ER_NO_SUCH_TABLE;
	}

	@Override
	public boolean isErrorDuplicateIndexName(Throwable t) {
		if (!(t instanceof SQLException))
			return false;
		SQLException sqle = (SQLException)t;
		return (sqle.getErrorCode() == ER_DUP_KEYNAME);
	}

	// SQL helper functions

	private String getColumnDefinition(String tableName, String fieldName, Class<?> dataType, DataValidator validator) {
		return getNormalizedFieldName(getNormalizedTableNameForFields(tableName), fieldName) + ' ' + getSqlDataType(dataType, validator) + " NOT NULL";
	}


	/**
	 * Strings: null validator gives VARCHAR(255), max 1000 gives TEXT, min = max = 40 gives
	 * CHAR(40), min 0 and max 100 gives VARCHAR(100); unknown types log an error and return null.
	 */
	private String getSqlDataType(Class<?> dataType, DataValidator validator) {
		if (dataType == String.class) {
			// Default size is varchar(255)
			if (validator == null) {
				return "VARCHAR(255)";
			} else {
				// For all strings longer than varchar(255), use the text type
				if (validator.max > 255) {
					return "TEXT";
				} else if (validator.min == validator.max) {
					return "CHAR(" + validator.min + ")";
				} else {
					return "VARCHAR(" + validator.max + ')';
				}
			}
		} else if (dataType == Integer.class) {
			// MySQL does not take # of bits, but # of digits
			if (validator == null) {
				return "INT";
			} else {
				// Use unsigned if the validator allows no negative values
				int numDigits = NumberUtils.getNumDigits(validator.max);
				if (numDigits > 10) {         // cap the display width at 10 digits
					numDigits = 10;
				}
				String unsigned = (validator.min >= 0) ? " UNSIGNED" : "";
				if (validator.min < 0) //cater for the -ve digit
					numDigits++;
				return "INT(" + numDigits + ')' + unsigned;
			}
		} else if (dataType == Character.class) {
			return "CHAR(1)";
		} else if (dataType == Date.class) {
			return "DATETIME";
		} else {
			log.error("Unknown data type: cannot convert Java class `" + dataType + "` to MySQL elementType");
			return null;
		}
	}

	/**
	 * Lists triggers in the connection's current catalog, which the query uses as the schema
	 * filter, copying table, name and body of each row; an empty list means none were found.
	 */
	@Override
	public List<IDatabaseDialect.TriggerDetails> getTriggers(DatabaseConnection db) throws SQLException {
		Connection conn = db.getConnection();
		List<IDatabaseDialect.TriggerDetails> out = new ArrayList<>();
		String query = "SELECT * FROM INFORMATION_SCHEMA.TRIGGERS WHERE EVENT_OBJECT_SCHEMA = ?";
		try(PreparedStatement st = conn.prepareStatement(query)) {

			String currentSchema = conn.getCatalog();
			st.setString(1, currentSchema);
			ResultSet results = st.executeQuery();

			while(results.next()) {
				IDatabaseDialect.TriggerDetails deets = new IDatabaseDialect.TriggerDetails();
				deets.setTable(results.getString("EVENT_OBJECT_TABLE"));
				deets.setName(results.getString("TRIGGER_NAME"));
				deets.setBody(results.getString("ACTION_STATEMENT"));
				out.add(deets);
			}
			// The statement is closed by try-with-resources, and the result set is closed
			// explicitly.
			results.close();
			return out;
		}
	}


	@Override
	public String getSqlCheckIfExist(String selectExpression) {
		// selectExpression is appended right after "SELECT NULL" with no space, so it must begin
		// with one, e.g. " FROM t WHERE x=1"; the query then yields 1 or 0.
		return "SELECT  EXISTS (" + "SELECT NULL" + selectExpression + ")";
	}

	@Override
	public boolean isLimitSupported() {
		return true;
	}


	@Override
	protected ResultSet getTablesResultSet(DatabaseConnection db) throws SQLException {
		// Lists only base tables of type "TABLE", with any name and no schema filter, in the
		// connection's current catalog.
		return db.getConnection().getMetaData().getTables(db.getConnection().getCatalog(), null, "%", new String[]{"TABLE"});
	}
}
