/*
 * Supplies the MariaDB form of the shared database dialect, turning requests from callers and the
 * base class into MariaDB SQL text for quoting, conditionals, paging, date arithmetic and DDL on
 * tables, columns, indexes and views. Column DDL goes through getColumnDefinition, which
 * normalizes the field name and maps the Java type and its validator to a column type in
 * getSqlDataType. The base class reads and fills the two static name caches returned here, so
 * normalized names are shared by every instance in the process. A few methods run statements
 * directly on a DatabaseConnection, and the error helpers recognize MariaDB error codes and
 * messages.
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
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances hold only the connection handed to the base constructor; the name caches below are
 * static and shared by all instances.
 */
public class DatabaseDialectMariaDB extends DatabaseDialectBase {
    private static final Log log = LogFactory.getLog(DatabaseDialectMariaDB.class);

    /**
     * Compared against SQLException.getErrorCode in isErrorDuplicateIndexName and
     * isErrorTableDoesNotExist.
     */
    private static final int ER_DUP_KEYNAME = 1061; // Duplicate key name (index name is already used)
    private static final int ER_NO_SUCH_TABLE = 1146; // Table does not exist

    /**
     * Static, so every dialect instance reuses names already normalized; the initial capacity only
     * sizes the map and does not cap its entries.
     */
    private static final ConcurrentHashMap<String, String> TABLE_NAME_CACHE = new ConcurrentHashMap<>(30);
    /**
     * Keyed by a pair of strings and handed to the base class through getNormalizedFieldNameCache.
     */
    private static final ConcurrentHashMap<Pair<String, String>, String> FIELD_NAME_CACHE = new ConcurrentHashMap<>(300);

    private static final String DRIVER_NAME = "org.mariadb.jdbc.Driver";

    public DatabaseDialectMariaDB(Connection jdbcConnection) {
        super(jdbcConnection);
    }

    @Override
    public DatabaseDialectType getType() {
        return DatabaseDialectType.MARIADB;
    }

    /**
     * Builds a mariadb JDBC URL with user, password and UTF-8 options appended as given as query
     * parameters; returns null instead of throwing when the driver class cannot be loaded, while
     * SQLException from DriverManager still propagates.
     */
    public static Connection getTestConnection(String host, String user, String password, String catalog) throws SQLException {
        if (loadDriverClass()) {
            return DriverManager.getConnection("jdbc:mariadb://" + host + "/" + catalog + "?user=" + user + "&password=" + password + "&useUnicode=true&characterEncoding=UTF-8");
        }
        log.error("Could not load driver for MariaDb; please add connector to tomcat/lib folder");
        return null;
    }

    private static boolean loadDriverClass() {
        return getFromClassLoader(DRIVER_NAME);
    }

    /**
     * Loading and instantiating the driver class lets it register itself with DriverManager; the
     * three reflective failures are logged at debug level and reported as false.
     */
    private static boolean getFromClassLoader(String className) {
        try {
            Class.forName(className).newInstance();
            log.info("Found driver " + className);
            return true;
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            log.debug(className + " driver was not found " + e);
        }
        return false;
    }

    @Override
    protected ConcurrentHashMap<String, String> getNormalizedTableNameCache() {
        return TABLE_NAME_CACHE;
    }

    /**
     * Returns the same map as getNormalizedTableNameCache, so table names normalized for fields
     * and for tables come from one cache.
     */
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
        // Backslashes and single quotes are both doubled, since MariaDB treats a backslash inside
        // a string literal as an escape by default; e.g. it's a\b becomes 'it''s a\\b'.
        return "'" + StringUtils.replace(StringUtils.replace(constant, "\\", "\\\\"), "'", "''") + "'";
    }

    @Override
    public String getEscapedDatabaseObjectName(String name) { return "`" + name + "`"; }

    @Override
    public String getDateDiffInSecondsExpression(String laterDate, String earlierDate) {
        // UNIX_TIMESTAMP turns each date into seconds since the epoch, so the difference is in
        // whole seconds; dates one minute apart give 60.
        return "UNIX_TIMESTAMP(" + laterDate + ")-UNIX_TIMESTAMP(" + earlierDate + ")";
    }

    @Override
    public String getModuloFunction(String a, String b) {
        return a + " % " + b;
    }

    @Override
    public String getSqlConditionalFunction(String lhs, String rhs, String equalValue, String unequalValue) {
        // Each side is parenthesized so the precedence of passed expressions cannot change the
        // comparison; if either side is NULL the comparison is not true and the unequal value is
        // returned.
        return "IF((" + lhs + ")=(" + rhs + ")," + equalValue + "," + unequalValue + ")";
    }

    @Override
    public String getSqlConditionalFunction(String expr, String trueValue, String falseValue) {
        return "IF((" + expr + ")," + trueValue + "," + falseValue + ")";
    }

    @Override
    public String getSqlLengthFunction(String expr) {
        return "CHAR_LENGTH(" + expr + ")";
    }

    @Override
    public String getSqlLimitWithOffset(int limit, int offset) {
        // The comma form puts the offset first, so limit 20 with offset 40 gives LIMIT 40, 20,
        // returning rows 41 through 60.
        return "LIMIT " + offset + ", " + limit;
    }

    @Override
    public void createTable(DatabaseConnection db, String tableNameRoot, String tableName, DataFieldInfo[] fields, int primaryKey, SearchSettings searchSettings) throws SQLException {
        StringBuffer sql = new StringBuffer(1024);
        sql.append("CREATE TABLE " + tableNameRoot + " (");
        for (int f = 0; f < fields.length; f++) {
            DataValidator validatorTemp = fields[f].getValidator();
            // Normalized through the connection's dialect and used only in the inline index
            // clause; the column itself is named inside getColumnDefinition.
            final String fieldName = db.getDialect().getNormalizedFieldName(tableName, fields[f]);

            if (f != 0) {
                sql.append(", ");
            }

            sql.append(getColumnDefinition(tableName, fields[f].getName(), fields[f].getType(), fields[f].getValidator()));
            sql.append(" NOT NULL");
            // primaryKey is a position in fields, so only the column at that index gets
            // AUTO_INCREMENT.
            if (primaryKey == f) {
                sql.append(" AUTO_INCREMENT");
            }

            if (validatorTemp != null && validatorTemp.shouldIndex()) {
                final String indexName;
                // String columns take their index name from getNormalizedStringIndexName, other
                // types from getNormalizedIndexName.
                if (isStringField(fields[f].getType())) {
                    indexName = getNormalizedStringIndexName(tableName, fields[f].getName());
                } else {
                    indexName = getNormalizedIndexName(tableName, fields[f].getName());
                }
                sql.append(", INDEX ").append(indexName).append("( ").append(fieldName);
                // A positive indexLength adds a prefix length, e.g. 100 gives ( field(100) ) and
                // indexes only the first 100 characters; zero or less indexes the whole column.
                if (validatorTemp.indexLength > 0) {
                    sql.append('(').append(validatorTemp.indexLength).append(')');
                }
                sql.append(" )");
            }

        }
        // When non-negative, primaryKey must be below fields.length or the array lookup throws.
        if (primaryKey >= 0) {
            sql.append(", PRIMARY KEY( " + db.getDialect().getNormalizedFieldName(tableName, fields[primaryKey]) + " )");
        }

        sql.append(')');
        sql.append(" CHARACTER SET utf8");

        db.executeStatement(sql.toString());
    }

    @Override
    public String getSqlRenameTable(String oldName, String newName) throws SQLException {
        return "ALTER TABLE " + getNormalizedTableName(oldName) + " RENAME TO " + getNormalizedTableName(newName);
    }

    @Override
    public String[] getSqlAddColumn(String rawTableName, String rawFieldName, Class<?> dataType, DataValidator validator, Object defaultValue) {
        ArrayList<String> commands = new ArrayList<>();
        String command = "ALTER TABLE " + getNormalizedTableName(rawTableName)
                + " ADD COLUMN " + getColumnDefinition(rawTableName, rawFieldName, dataType, validator);

        // Integer columns are queued only when getIntegerString yields a value; otherwise nothing
        // is queued and the method ends in the null branch below.
        if (dataType == Integer.class) {
            String defaultString = DatabaseUtils.getIntegerString(defaultValue);
            if (defaultString != null) {
                command += " DEFAULT " + defaultString;
                commands.add(command);
            }
        } else if (isStringField(dataType)) {
            String defaultString = defaultValue.toString();
            if (defaultString.length() > 0) {
                command += " DEFAULT " + getStringConstant(defaultString);
            }
            commands.add(command);
        } else if ((dataType == java.util.Date.class) && (defaultValue instanceof java.util.Date)) {
            command += " DEFAULT " + getDateConstant((java.util.Date) defaultValue);
            commands.add(command);

        }

        if (commands.isEmpty()) {
            log.error("Unknown data type: cannot convert Java class `" + dataType + "` to MySQL elementType, data = " + defaultValue);
            return null;
        }

        // The index command is placed after the column command so it runs once the column exists;
        // a null index command is skipped.
        if (validator != null && validator.shouldIndex()) {
            final String indexCommand;
            final boolean stringField = isStringField(dataType);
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
        // Reuses getColumnDefinition, so the new type follows the validator exactly as when the
        // column was created.
        return "ALTER TABLE " + getNormalizedTableName(tableName) + " MODIFY COLUMN " + getColumnDefinition(tableName, fieldName, dataType, validator);
    }

    @Override
    public String getSqlRenameColumn(String tableName, String oldColumn, String newColumn, Class<?> dataType, boolean primaryKey) {
        // Old and new column names are inserted as given, and the type comes from getSqlDataType
        // without a validator, so strings become VARCHAR(255) and integers INT.
        return "ALTER TABLE " + getNormalizedTableName(tableName) + " CHANGE " + oldColumn + " " + newColumn + " "
                + getSqlDataType(dataType, null) + (primaryKey ? " AUTO_INCREMENT" : "");
    }

    @Override
    public String getSqlAddIndex(String tableName, String fieldName, DataValidator validator) {
        String tableNameRoot = getNormalizedTableName(tableName);
        String fieldTableName = getNormalizedTableNameForFields(tableName);

        if (validator != null && validator.shouldIndex()) {
            final String indexName = getNormalizedIndexName(fieldTableName, fieldName);
            String indexLengthString = "";
            if (validator.indexLength > 0) {
                indexLengthString = "(" + validator.indexLength + ")";
            }
            return "CREATE INDEX " + indexName + " ON "
                    + tableNameRoot + " ( " + getNormalizedFieldName(fieldTableName, fieldName) + indexLengthString + " )";
        }
        return null;
    }


    @Override
    public String getSqlDeleteColumn(String rawTableName, String rawFieldName) {
        // The field name is normalized against the field-table name, the same way
        // getColumnDefinition names columns.
        return "ALTER TABLE " + getNormalizedTableName(rawTableName)
                + " DROP COLUMN " + getNormalizedFieldName(getNormalizedTableNameForFields(rawTableName), rawFieldName);
    }

    @Override
    public void createView(DatabaseConnection db, String viewName, String sqlSelect) throws SQLException {
        // CREATE OR REPLACE lets the call redefine an existing view instead of failing.
        db.executeStatement("CREATE OR REPLACE VIEW " + viewName + " AS " + sqlSelect);
    }

    @Override
    public void deleteView(DatabaseConnection db, String viewName) throws SQLException {
        // IF EXISTS makes deleting a missing view a no-op rather than an error.
        db.executeStatement("DROP VIEW IF EXISTS " + viewName);
    }

    @Override
    public void dropIndexIfExists(DatabaseConnection db, String tableName, String indexName) {
        // Errors from the drop are discarded, so callers can run it whether or not the index
        // exists.
        try {
            db.executeStatement("DROP INDEX " + indexName + " ON " + tableName);
        } catch (SQLException e) {
            // The index may not exist
        }
    }

    @Override
    public boolean supportsMultipleValues() {
        return true;
    }

    @Override
    public int getTransactionIsolationLevel() {
        return Connection.TRANSACTION_READ_UNCOMMITTED;
    }

    @Override
    public int getMaximumBigStringLength() {
        // Evaluates to 4,194,304.
        return 1024 * 1024 * 4;
    }

    @Override
    public String concatinateStrings(String... words) {
        // Null or no words yield an empty string rather than an empty CONCAT call; words a and b
        // give CONCAT (a, b).
        if (words == null || words.length == 0) return "";

        String argumentString = Joiner.on(", ").join(words);

        return "CONCAT (" + argumentString + ")";
    }

    @Override
    public String getCastVarcharToInt(String fieldname) {
        // SIGNED is the integer cast target in MariaDB; the reverse cast below targets CHAR.
        return "CAST(" + fieldname + " AS SIGNED)";
    }

    @Override
    public String getCastIntToVarchar(String sqlExpression) {
        return "CAST( " + sqlExpression + " AS CHAR)";
    }

    @Override
    public String getSqlAddSeconds(String dateExpr, String secsExpr) {
        // Casting to DATETIME first lets string or date expressions be shifted; a secsExpr of 90
        // adds one minute and thirty seconds.
        return "ADDDATE(CAST(" + dateExpr + " AS DATETIME),INTERVAL (" + secsExpr + ") SECOND)";
    }

    @Override
    public boolean isErrorTableDoesNotExist(String errorMessage) {
        // Requires Table at the very start and doesn't exist later on, as in Table 'db.t' doesn't
        // exist.
        if (errorMessage.indexOf("Table") == 0 && errorMessage.indexOf("doesn't exist") > 0) {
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
        // Throwables that are not SQLExceptions never count; only error code 1061 does.
        if (!(t instanceof SQLException)) return false;

        SQLException sqle = (SQLException) t;
        return sqle.getErrorCode() == ER_DUP_KEYNAME;
    }

    private String getColumnDefinition(String tableName, String fieldName, Class<?> dataType, DataValidator validator) {
        return getNormalizedFieldName(getNormalizedTableNameForFields(tableName), fieldName) + " "
                + getSqlDataType(dataType, validator) + " NOT NULL";
    }

    /**
     * Maps a Java class and optional validator to a column type; unsupported classes are logged
     * and give null.
     */
    private String getSqlDataType(Class<?> dataType, DataValidator validator) {
        if (dataType == String.class) {
            if (validator == null) {
                return "VARCHAR(255)";
            } else if (validator.max > 255) {
                return "TEXT";
            } else if (validator.min == validator.max) {
                return "CHAR(" + validator.min + ")";
            } else {
                return "VARCHAR(" + validator.max + ")";
            }
        } else if (dataType == Integer.class) {
            if (validator == null) {
                return "INT";
            }
            // Width is the digit count returned for max, capped at 10, plus one for a sign when
            // min is negative; if 999 gives 3, min 0 yields INT(3) UNSIGNED and min -5 yields
            // INT(4).
            int numDigits = NumberUtils.getNumDigits(validator.max);
            if (numDigits > 10) {
                numDigits = 10;
            }
            String unsigned = (validator.min >= 0 ? " UNSIGNED" : "");
            if (validator.min < 0) {
                numDigits++;
            }

            return "INT(" + numDigits + ")" + unsigned;
        } else if (dataType == Character.class) {
            return "CHAR(1)";
        } else if (dataType == java.util.Date.class) {
            return "DATETIME";
        } else {
            log.error("Unknown data type: cannot convert Java class `" + dataType + "` to MySQL elementType");
        }

        return null;
    }

    @Override
    public List<TriggerDetails> getTriggers(DatabaseConnection db) throws SQLException {
        Connection conn = db.getConnection();
        List<TriggerDetails> out = new ArrayList<>();
        String query = "SELECT * FROM INFORMATION_SCHEMA.TRIGGERS WHERE EVENT_OBJECT_SCHEMA = ?";
        try (PreparedStatement st = conn.prepareStatement(query)) {
            String currentSchema = conn.getCatalog();
            st.setString(1, currentSchema);
            ResultSet results = st.executeQuery();
            while (results.next()) {
                TriggerDetails deets = new TriggerDetails();
                deets.setTable(results.getString("EVENT_OBJECT_TABLE"));
                deets.setName(results.getString("TRIGGER_NAME"));
                deets.setBody(results.getString("ACTION_STATEMENT"));
                out.add(deets);
            }
            results.close();
            return out;
        }

    }

    @Override
    public String getSqlCheckIfExist(String selectExpression) {
        // selectExpression is appended right after SELECT NULL, so it must start with its own
        // space and FROM clause, e.g. FROM t WHERE id = 1 preceded by a space.
        return "SELECT  EXISTS (SELECT NULL" + selectExpression + ")";
    }

    @Override
    public boolean isLimitSupported() {
        return true;
    }

    @Override
    protected ResultSet getTablesResultSet(DatabaseConnection db) throws SQLException {
        return db.getConnection().getMetaData().getTables(db.getConnection().getCatalog(), null, "%", new String[]{"TABLE"});
    }

}
