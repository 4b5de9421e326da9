package com.welvitro.database;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.client.unversioned.DatabaseDialectType;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.periodic.IPeriodicTask;
import com.welvitro.ccollab.datamodel.periodic.PeriodicTaskHsqldb;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.collections.Pair;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database dialect for HSQLDB (Hypersonic).
 */
public class DatabaseDialectHypersonic extends DatabaseDialectBase {
    private final static Log log = LogFactory.getLog(DatabaseDialectHypersonic.class);

    // HSQLDB error codes
    private static final int ERR_OBJECT_NOT_FOUND = -5501;
    private static final int ERR_OBJECT_ALREADY_EXISTS = -5504;

    // Caches of normalized table and field names
    private static final ConcurrentHashMap<String, String> TABLE_NAME_CACHE = new ConcurrentHashMap<String, String>(30);
    private static final ConcurrentHashMap<Pair<String, String>, String> FIELD_NAME_CACHE = new ConcurrentHashMap<Pair<String, String>, String>(300);

    public DatabaseDialectHypersonic( Connection jdbcConnection ) {
        super( jdbcConnection );
    }

    @Override
    public DatabaseDialectType getType() {
        return DatabaseDialectType.HYPER_SQL;
    }

    /**
     * The backup is written to a temporary file first and then moved to a file named after the
     * weekday. This keeps seven rolling copies, with each weekday's file replaced a week later. On
     * any file-system failure the method logs and returns without throwing, so callers cannot tell
     * that the backup failed.
     */
    public void backup( DatabaseConnection db ) throws SQLException {
        log.info( "Beginning database backup." );

        // Determine the final destination of the backup file.
        File destDir = new File( SystemGlobals.getContentCache(), "db_backups" );
        destDir = destDir.getAbsoluteFile();
        File tempBackup = new File( destDir, "temp.backup.tar.gz" );

        // Did the last backup attempt fail?
        if( tempBackup.exists() ) {
            log.warn( "Temporary backup file exists. The previous automatic backup may have failed. File: " + tempBackup );

            // Alert the user and then delete the earlier failed backup file.
            boolean success = tempBackup.delete();
            if( !success ) {
                log.error( "Could not delete temporary backup file. Your data can not be backed up automatically!" );
                return;
            }
        }

        // Generate a backup file.
        db.executeStatement( "CHECKPOINT" );
        db.executeStatement( "BACKUP DATABASE TO " + getStringConstant( tempBackup.toString() ) + " NOT BLOCKING" );

        // The database backed up correctly, now copy it to the destination folder with one backup per day of the week.
        Calendar now = Calendar.getInstance();
        // The English locale fixes the file name whatever the server's default locale is, for
        // example "Monday.tar.gz". That way the same weekday always overwrites the same file.
        String dayOfWeek = now.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH );
        File destFile = new File( destDir, dayOfWeek + ".tar.gz" );

        // Delete the old backup file.
        if( destFile.exists() ) {
            boolean success = destFile.delete();
            if( !success ) {
                log.error( "Could not delete old backup file: " + destFile );
                log.error( "Automatic backups can not continue." );
                log.error( "Today's backup is here: " + tempBackup );
                return;
            }
        }

        // Rename the temporary backup file to its final name
        boolean success = tempBackup.renameTo( destFile );
        if( !success ) {
            log.error( "Could not rename " + tempBackup + " to " + destFile );
            log.error( "Automatic backup did not complete successfully." );
            return;
        }

        log.info( "Database backed up to file: " + destFile );
    }

    public void shutdown( DatabaseConnection db ) throws SQLException {
        db.executeStatement( "SHUTDOWN" );
    }

    /**
     * True if this is a trial (personal) dialect only.
     * @return boolean
     */
    public boolean isTrialOnly() {
        return true;
    }

    /**
     * How many items can appear in a where sub-query?
     * @return The maximum number of items.
     */
    public int getMaximumItemsForCaseClause() {
        // Callers are expected to split larger item lists into several clauses of at most 500
        // items.
        return 500;
    }

    /**
     * To create a table name, fields, data types, etc.
     *
     * @param tableNameRoot raw table name, that might contain 'mysql' reserved words.
     * @param tableName     normalized, quoted table name
     * @param fields        an array of field info
     * @param primaryKey    column with primary key
     * @param searchSettings which columns to full-text index
     */
    public void createTable(DatabaseConnection db, String tableNameRoot, String tableName, DataFieldInfo[] fields, int primaryKey, SearchSettings searchSettings ) throws SQLException {
        // MVCC is switched on lazily, on the first table creation through this instance.
        setupDatabase( db );

        StringBuilder sql = new StringBuilder();
        ArrayList<String> indexes = new ArrayList<String>();
        sql.append( "CREATE CACHED TABLE " + tableNameRoot + " ( " );
        for( int f = 0; f < fields.length; f++ ) {
            // The primary key column gets an identity starting at 1 and no NOT NULL. Every other
            // column is declared NOT NULL, so inserts must supply a value for every non-key field.
            boolean isPrimaryKey = primaryKey == f;

            if( f != 0 ) {
                sql.append( ", " );
            }

            sql.append( getColumnDefinition( tableName, fields[f].getName(), fields[f].getType(), fields[f].getValidator() ) );

            if( isPrimaryKey ) {
                sql.append( " GENERATED BY DEFAULT AS IDENTITY ( START WITH 1 ) PRIMARY KEY" );
            }
            else {
                sql.append( " NOT NULL" );
            }

            // no separate index is created for the primary key
            String indexSQL = getSqlAddIndex( tableName, fields[f] );
            // Index statements are collected and run only after CREATE TABLE succeeds, because
            // they refer to the table.
            if( indexSQL != null && !isPrimaryKey ) {
                indexes.add( indexSQL );
            }
        }

        sql.append( " ); " );

        db.executeStatement( sql.toString() );

        // create the indexes
        for( String indexSQL : indexes ) {
            db.executeStatement( indexSQL );
        }
    }


    public String getDateDiffInSecondsExpression( String laterDate, String earlierDate ) {
        return "UNIX_TIMESTAMP(" + laterDate + ")-UNIX_TIMESTAMP(" + earlierDate + ")";
    }

    @Override
    public String getDateConstant(Date date) {
        // The base constant is prefixed with the TIMESTAMP keyword so it becomes a typed literal
        // rather than a plain string.
        return "TIMESTAMP " + super.getDateConstant(date);
    }

    @Override
    public String getEscapedDatabaseObjectName(String name) {
        return "\"" + name + "\"";
    }

    /**
     * Returns the MOD(,) function to perform modulus
     */
    public String getModuloFunction(String a, String b) {
        return "MOD( " + a + ", " + b + ")";
    }

    public String getSqlRoundFunction(String expr) {
        return "ROUND(" + expr + ",0)";
    }

    /**
     * Generates the optimal SQL for a String comparison.  The caller is responsible for normalizing
     * whitespace if required.
     *
     * @param leftHandSide  left-hand side of the expression
     * @param operator      comparison operator: must be '=' for equivalence, or '<>' for inequivalence
     * @param rightHandSide right-hand side of the expression
     * @return A SQL String comparison.
     */
    @Override
    public String getStringComparisonExpression(String leftHandSide, String operator, String rightHandSide) {
        // Both sides are uppercased, so the comparison ignores case.
        return "UPPER(" + leftHandSide + ")" + operator + "UPPER(" + rightHandSide + ")";
    }

    public String getSqlAddSeconds(String dateExpr, String secsExpr) {
        return "(" + dateExpr + " + (" + secsExpr + ") SECOND)";
    }

    public String getSqlConvertUnixSecondsToDateTime(String secsExpr) {
        return "TIMESTAMP(" + secsExpr + ")";
    }

    public String getSqlTrimFunction(String expr) {
        return "TRIM(BOTH FROM " + expr + ")";
    }

    public int getMaximumLimit() {
        return 10000;
    }

    /**
     * Generate SQL to add a column.
     *
     * @param rawTableName raw table name, that might contain 'mysql' reserved words.
     * @param rawFieldName raw field name, that might contain 'mysql' reserved words.
     * @param dataType     the type of the field.
     * @param validator    - information about valid strings lengths and default values
     * @param defaultValue the default value of the field.
     * @return an array of SQL; the first is the SQL to alter the table, the rest being SQL to create any needed indexes
     */
    public String[] getSqlAddColumn( String rawTableName, String rawFieldName, Class<?> dataType, DataValidator validator, Object defaultValue ) {
        ArrayList<String> commands = new ArrayList<String>();

        String command = "ALTER TABLE " + getNormalizedTableName( rawTableName ) + " ADD COLUMN "
                + getColumnDefinition( rawTableName, rawFieldName, dataType, validator );


        // A command is queued only when a default can be produced for Integer or Date. For those
        // types, a null or unconvertible default means no command and a null return. For String
        // and Character, defaultValue must not be null; an empty string just omits DEFAULT.
        if( dataType == Integer.class ) {
            String defaultString = DatabaseUtils.getIntegerString( defaultValue );
            if( defaultString != null ) {
                command += " DEFAULT " + defaultString;
     	        commands.add(command);
            }
        }
       else if( dataType == String.class || dataType == Character.class ) {
            String defaultString = defaultValue.toString();
            if( defaultString.length() > 0 ) {
                command += " DEFAULT " + getStringConstant( defaultString );
            }
     	    commands.add(command);
        }
        else if( dataType == Date.class && defaultValue instanceof Date ) {
            command += " DEFAULT " + getDateConstant( (Date)defaultValue );
     	    commands.add(command);
        }

        // A null return here signals an unsupported type or default, not an empty list.
        if (commands.isEmpty()) {
              log.error("Unknown data type: cannot convert Java class `" + dataType +
                      "` to embedded database elementType, data = " + defaultValue);
              return null;
        }
        
        // The index statement, if any, always follows the ALTER TABLE statement, matching the
        // documented array order.
        if (validator != null && validator.shouldIndex()) {
            String indexCommand =  isStringField(dataType) ? getSqlAddStringIndex(rawTableName, rawFieldName, validator) : getSqlAddIndex(rawTableName, rawFieldName, validator);
            if (indexCommand != null)
                commands.add(indexCommand);
        }

        return commands.toArray( new String[commands.size()] );
    }

    public void createView(DatabaseConnection db, String viewName, String sqlSelect ) throws SQLException {
        deleteView( db, viewName );

        db.executeStatement( "CREATE VIEW " + viewName + " AS " + sqlSelect );
    }

    public String getSqlDeleteColumn( String rawTableName, String rawFieldName ) {
        // The field name is normalized against the "for fields" form of the table name, the same
        // form getColumnDefinition uses when the column is created.
        return "ALTER TABLE " + getNormalizedTableName( rawTableName ) + " DROP COLUMN " + getNormalizedFieldName( getNormalizedTableNameForFields( rawTableName ), rawFieldName );
    }

    public void deleteView(DatabaseConnection db, String viewName ) throws SQLException {
        db.executeStatement( "DROP VIEW IF EXISTS " + viewName + " CASCADE" );
    }

    public String getSqlRenameTable( String oldName, String newName ) throws SQLException {
        return "ALTER TABLE " + getNormalizedTableName( oldName ) + " RENAME TO " + getNormalizedTableName( newName );
    }

    public String getSqlLimitWithOffset( int limit, int offset ) {
        return " LIMIT " + limit + " OFFSET " + offset;
    }

    public void deleteTable(DatabaseConnection db, String tableName, boolean isTemporary ) throws SQLException {
        db.executeStatement( "DROP TABLE IF EXISTS " + getNormalizedTableName( tableName ) + " CASCADE" );
    }

    public void dropIndexIfExists( DatabaseConnection db, String tableName, String indexName ) {
        // Any SQL error is deliberately swallowed, so callers get no signal that the drop failed.
        try {
            db.executeStatement( "DROP INDEX " + indexName + " IF EXISTS " );
        }
        catch( SQLException e ) {}
    }

    public String getSqlModifyColumn( String tableName, String fieldName, Class<?> dataType, DataValidator validator ) {
        return "ALTER TABLE " + getNormalizedTableName( tableName ) + " ALTER COLUMN " + getColumnDefinition( tableName, fieldName, dataType, validator );
    }

    public String getSqlRenameColumn( String tableName, String oldColumn, String newColumn, Class<?> dataType, boolean primaryKey ) {
        // The column names are used exactly as passed, without normalization or quoting, unlike
        // the table name. dataType and primaryKey are ignored.
        return "ALTER TABLE " + getNormalizedTableName( tableName ) + " ALTER COLUMN " + oldColumn + " RENAME TO " + newColumn;
    }

    /**
     * Create a string constant, properly escaped for the database.
     *
     * @param constant the constant value; the value will be escaped.
     * @return The string constant, properly escaped for the database.
     */
    public String getStringConstant( String constant ) {
        // Single quotes are doubled. For example, O'Brien becomes 'O''Brien'.
        return "'" + StringUtils.replace( constant, "'", "''" ) + "'";
    }

    private boolean isStringConstant( String expression ) {
        // This test only looks at the outer quotes. An expression such as 'a' || 'b' also counts
        // as a string constant.
        return expression.startsWith( "'" ) && expression.endsWith( "'" );
    }

    /**
     * Every THEN value that is a quoted string literal is wrapped in a CAST to LONGVARCHAR before
     * the base class builds the CASE. Other expressions and the ELSE expression pass through
     * unchanged. An empty list skips the rewrite entirely.
     */
    public String getSqlCaseFunction( String switchOnExpr, List<Pair<String, String>> ifThenExprs, String elseExpr ) {
        // in order to make sure that we always have a consistent return data type, if there are any string constants
        // in our IF-THEN clauses, we have to make sure that they are all of long varchar type, otherwise
        // it will give us an error: "invalid argument value: Cannot mix text with different lengths"
        // The error comes because it appears to me that hsqldb is interpreting the type of the returned value
        // based on the first selected item.  Since it's safe to cast anything to longvarchar, we just do it for
        // all varchar types just in case.
        if( ifThenExprs.size() > 0 ) {
            List<Pair<String, String>> newList = Lists.newArrayListWithCapacity( ifThenExprs.size() );
            for( Pair<String, String> item : ifThenExprs ) {
                String returnValue = item.getB();

                if( isStringConstant( returnValue ) ) {
                    returnValue = "CAST (" + returnValue + " AS LONGVARCHAR)";

                    item = Pair.of( item.getA(), returnValue );
                }
                newList.add( item );
            }
            ifThenExprs = newList;
        }

        return super.getSqlCaseFunction( switchOnExpr, ifThenExprs, elseExpr );
    }

    public boolean getDriverSupportsExecuteUpdate() {
        return false;
    }

    /**
     * IDENTITY() returns the last identity generated on the connection that ran the insert. That
     * is why it is queried through stmt's own connection rather than db. If there is no row, the
     * result is null.
     */
    public Integer getLastKey(DatabaseConnection db, String tableNameEscaped, Statement stmt ) throws SQLException {
        Connection connection = stmt.getConnection();
        Statement statement = connection.createStatement();
        try {
            statement.execute( "CALL IDENTITY()" );
            ResultSet rs = statement.getResultSet();
            try {
                if( !rs.next() ) {
                    return null;
                }
                // To get the last assigned key
                return rs.getInt( 1 );
            }
            finally {
                rs.close();
            }

        }
        finally {
            statement.close();
        }
    }

    public boolean isErrorTableDoesNotExist(String errorMessage) {
        // The checks are on message text, and both messages must start the string at index 0. Any
        // other wording falls through to false.
        if (errorMessage.indexOf("Table") == 0 && errorMessage.indexOf("doesn't exist") > 0)
            return true;
         else if (errorMessage.indexOf("Table not found in statement") == 0)
            return true;
        return false;

    }

    public boolean isErrorTableDoesNotExist(SQLException sqle) {
        if (sqle.getErrorCode() == ERR_OBJECT_NOT_FOUND)
            return true;

        return false;
    }

    public boolean isErrorDuplicateIndexName(Throwable t) {
        if (!(t instanceof SQLException)) {
            return false;
        }

        SQLException sqle = (SQLException) t;
        return sqle.getErrorCode() == ERR_OBJECT_ALREADY_EXISTS;
    }

    /**
     * Table names for table references and for field normalization share one cache. This works
     * because both produce the same uppercased form here.
     */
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
    public String getNormalizedTableNameNoCache(String tableName) {
        String normalName = super.getNormalizedTableNameNoCache(tableName);
        
        // Names are stored uppercase, which is how unquoted identifiers are folded. The ENGLISH
        // locale avoids locale-specific case mapping, such as the dotted and dotless i in Turkish.
        return normalName.toUpperCase(Locale.ENGLISH);
    }
    @Override
    protected String getNormalizedFieldNameNoCache(String tableName, String fieldName )
    {
    	return super.getNormalizedFieldNameNoCache(tableName, fieldName).toUpperCase(Locale.ENGLISH);
    }

    @Override
    public boolean supportsMultipleValues() {
        return false;
    }

    /**
     * This flag is per instance and not synchronized, so every new dialect object issues the SET
     * statement again on its first createTable.
     */
    private boolean haveRunSetupDatabase = false;
    
    private void setupDatabase(DatabaseConnection db) throws SQLException
    {
        if (haveRunSetupDatabase) 
            return;

        // switch the database to MVCC transaction control, once per dialect instance
    	db.executeStatement("SET DATABASE TRANSACTION CONTROL MVCC");

        haveRunSetupDatabase = true;
    }

    public int getTransactionIsolationLevel() {
    	// read committed isolation
    	return Connection.TRANSACTION_READ_COMMITTED;
    }

    @Override
    public int getMaximumBigStringLength() {
        return 64 * 1024;
    }

    private String getColumnDefinition(String tableName, String fieldName, Class<?> dataType, DataValidator validator) {
        return getNormalizedFieldName( getNormalizedTableNameForFields( tableName ), fieldName ) + " " + getSqlDataType( dataType, validator );
    }

    private String getSqlDataType( Class<?> elementType, DataValidator validator ) {
        // A null validator gives VARCHAR(255). A max above 255 gives LONGVARCHAR. Equal min and
        // max give fixed CHAR; for example, min = max = 40 gives CHAR (40). Any other case gives
        // VARCHAR(max).
        if( elementType == String.class ) {
            if( validator == null ) {
                return "VARCHAR (255)";
            }
            else if( validator.max > 255 ) {
                return "LONGVARCHAR";
            }
            if( validator.min == validator.max ) {
                return "CHAR (" + validator.min + ")";
            }

            // some other string
            return "VARCHAR (" + validator.max + ")";
        }
        else if( elementType == Integer.class ) {
            return "INTEGER";
        }
        else if( elementType == Character.class ) {
            return "CHAR (1)";
        }
        else if( elementType == Date.class ) {
            return "DATETIME";
        }

        // unknown type
        return null;
    }

    public String getCastVarcharToInt(String fieldname) {
        return "CAST( " + fieldname + " AS INTEGER)";
    }

    public String getCastIntToVarchar(String sqlExpression)
    {
        return "CAST( " + sqlExpression + " AS LONGVARCHAR )";
    }

    public static Connection getTestConnection( String filePath ) throws SQLException {
        return getTestConnection( filePath, false );
    }

    public static Connection getTestConnection( String filePath, boolean filesReadOnly ) throws SQLException {
        try {
            // The driver class is loaded explicitly so that DriverManager can resolve the hsqldb
            // URL. If the class is missing, the method returns null instead of throwing.
            Class.forName( "org.hsqldb.jdbcDriver" );
        }
        catch( ClassNotFoundException e ) {
            log.error( "Error getting test connection." );
            return null;
        }

        String url = "jdbc:hsqldb:file:" + filePath;
        if( filesReadOnly ) {
            // Read-only files let the database be opened without writing to the files at filePath.
            url += ";files_readonly=true";
        }
        return DriverManager.getConnection( url );
    }

    public List<TriggerDetails> getTriggers( DatabaseConnection db ) throws SQLException {
        Connection conn = db.getConnection();
        List<TriggerDetails> out = new ArrayList<TriggerDetails>();

        try( Statement st = conn.createStatement(); ResultSet results = st.executeQuery( "SELECT * FROM INFORMATION_SCHEMA.TRIGGERS" ) ) {
            while( results.next() ) {
                TriggerDetails deets = new TriggerDetails();
                deets.setTable( results.getString( "EVENT_OBJECT_TABLE" ) );
                deets.setBody( results.getString( "ACTION_STATEMENT" ) );
                deets.setName( results.getString( "TRIGGER_NAME" ) );
                out.add( deets );
            }

            return out;
        }
    }

    public Collection<? extends IPeriodicTask> createPeriodicTasks() {
        return Lists.newArrayList( new PeriodicTaskHsqldb() );
    }

    @Override
	public String getSqlSelectWithoutTables( String selectExpression ) {
        // HSQLDB needs a FROM clause. A one-row inline VALUES table makes the expression evaluate
        // exactly once.
        return selectExpression + " FROM ( VALUES ( 0 ) )";
	}

	/**
	 * Convert all database tables to type memory.
	 */
	public void convertTablesToInMemory( DatabaseConnection db ) throws SQLException {
		for( String table : getTables( db ) ) {
			// Each table is switched from CACHED, the type createTable uses, to MEMORY, which
			// keeps all rows in memory.
			db.executeStatement( "SET TABLE " + table + " TYPE MEMORY" );
		}
	}

    @Override
    public boolean isLimitSupported()
    {
        return true;
    }
}
