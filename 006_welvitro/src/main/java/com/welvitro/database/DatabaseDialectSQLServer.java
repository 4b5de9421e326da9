/*
 * Adapts the shared dialect layer to SQL Server. It reads the server's major version once at
 * construction, and it builds T-SQL fragments as strings for callers to splice into queries:
 * string literals, date arithmetic, row limits and bracketed names. It also runs DDL through a
 * DatabaseConnection, creating and dropping tables, views and indexes. Table and field name
 * normalization goes through three static caches shared by every instance; this class only changes
 * how an uncached name is built. Column types come from the Java class and the validator limits,
 * with string widths derived from the row-size constants. Error checks map SQL Server error codes
 * and messages to the generic "table missing" and "duplicate index" cases.
 */
package com.welvitro.database;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableSet;
import com.welvitro.ccollab.datamodel.client.unversioned.DatabaseDialectType;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.collections.Pair;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database dialect implementation for Microsoft SQL Server
 *
 */
public class DatabaseDialectSQLServer extends DatabaseDialectBase {
	private static final Log log = LogFactory.getLog(DatabaseDialectSQLServer.class);
	
	//Major version numbers of SQL Server releases
	static final int SERVER_VERSION_2005 = 9;
	static final int SERVER_VERSION_2008 = 10;
	static final int SERVER_VERSION_2012 = 11;
	
	/**
	 * Major version found at construction. It stays 0 when the lookup throws or there is no
	 * connection, and is -1 when the version string can't be parsed. setMaxRows compares it with
	 * SERVER_VERSION_2012.
	 */
	private int curServerVersion;

	/**
	 * A failed version lookup is only logged, so construction never fails on it. The dialect then
	 * behaves as an older server.
	 */
	public DatabaseDialectSQLServer(Connection jdbcConnection) {
		super(jdbcConnection);
		try {
			curServerVersion = getServerVersion(jdbcConnection);
		} catch (SQLException e) {
			log.warn("Can't get sql server version", e);
		}
	}
	
	@Override
	public DatabaseDialectType getType()
	{
		return DatabaseDialectType.SQL_SERVER;
	}
	
	/**
	 * Parse the version of MSSQL which follows the format 9.00.2047 or 10.50.1600.1
	 */
	static int getServerVersion( String msVersionNumber )
	{
		// Blank input and strings that don't match both fall through to -1. For example,
		// "10.50.1600.1" matches with group 1 = "10", giving 10.
		if( !StringUtils.isBlank(msVersionNumber) ) 
		{
			//Parse out the first part of the version number ignoring the rest of it
			Matcher matcher = patternVersionNumber.matcher( msVersionNumber );
			if( matcher.matches() ) 
			{
				return NumberUtils.parseInteger( matcher.group(1), -1 );
			}
		}
		return -1;
	}
	
	/**
	 * Captures the leading digits up to the first dot. matches() requires a dot after them, so a
	 * bare "10" returns -1.
	 */
	private static final Pattern patternVersionNumber = Pattern.compile( "(\\d+)\\..*" );
	
	/**
	 * Get the version number for this server. Version numbers are of the format MAJOR.MINOR.BUILD.REVISION
	 * @return the major version number, for example 10.50.4000.0 becomes 10, -1 if the version can't be parsed,
	 *         0 if there is no connection
	 * 
	 * @throws SQLException 
	 */
	static int getServerVersion( Connection connection ) throws SQLException
	{
		// A null connection yields 0, not -1, so callers can tell "no connection" from "unparsable
		// version".
		if( connection == null ) {
			return 0;
		}
		return getServerVersion( connection.getMetaData().getDatabaseProductVersion() );
	}
	
	public static Connection getTestConnection( String host, String user, String password, String catalog ) throws SQLException
	{
		try
		{
			String driver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
			// Loading the driver class registers it with DriverManager. Any failure here is logged
			// and turns into a null return instead of an exception.
			Class.forName( driver ).newInstance();
		}
		catch( Exception e )
		{
			log.error( "Error getting test connection: ", e );
			return null;
		}

		// User, password and catalog are placed in the URL as given, with no quoting.
		return DriverManager.getConnection(
				"jdbc:sqlserver://" + host + ";databaseName=" + catalog + ";user=" + user + ";password=" + password );
	}
	
	////////////////////////////////////////////////////////////////
	// name manager overrides
	
	@Override
	protected ConcurrentHashMap<String, String> getNormalizedTableNameCache() 
	{ return TABLE_NAME_CACHE; }
	
	/**
	 * The three caches below are static, so every instance of this dialect shares one set of
	 * normalized names.
	 */
	@Override
	protected ConcurrentHashMap<String, String> getNormalizedTableNameForFieldsCache()  
	{ return TABLE_NAME_FOR_FIELDS_CACHE; }
	
	@Override
	protected ConcurrentHashMap<Pair<String, String>, String> getNormalizedFieldNameCache() 
	{ return FIELD_NAME_CACHE; }
	
	private static final ConcurrentHashMap<String,String> TABLE_NAME_CACHE = new ConcurrentHashMap<String, String>(30);
	private static final ConcurrentHashMap<String,String> TABLE_NAME_FOR_FIELDS_CACHE = new ConcurrentHashMap<String, String>(30);
	private static final ConcurrentHashMap<Pair<String,String>,String> FIELD_NAME_CACHE = new ConcurrentHashMap<Pair<String,String>, String>(300);
	
	/**
	 * After the base normalization, "user" and "users" gain a "collab" prefix, becoming
	 * "collabuser" and "collabusers". Every other name is returned unchanged.
	 */
	@Override
	protected String getNormalizedTableNameNoCache(String tableName)
	{
		tableName = super.getNormalizedTableNameNoCache( tableName );
		if( "user".equals(tableName) || "users".equals(tableName) ) {
			return "collab" + tableName;
		} else {
			return tableName;
		}
	}
	
	/**
	 * A leading '#' makes SQL Server treat the table as session-local temporary. The check keeps
	 * the call idempotent: "#x" stays "#x".
	 */
	@Override
	public String getNormalizedTableNameTemporary(String tableName)
	{
		String normalName = getNormalizedTableName( tableName );
		if(normalName.startsWith("#")) {
			return normalName;
		}
		return "#" + normalName;
	}

    /**
     * Both constants are comparisons rather than boolean literals, so they can be placed directly
     * in a WHERE clause.
     */
    @Override
    public String getSqlConstantTrue() {
        return "1=1";
    }

    @Override
    public String getSqlConstantFalse() {
        return "1=2";
    }

    /**
     * Skips the "collab" prefix added by getNormalizedTableNameNoCache, so field names for the
     * "users" table are derived from the unprefixed name.
     */
    @Override
	public String getNormalizedTableNameForFieldsNoCache(String tableName)
	{
		return super.getNormalizedTableNameNoCache( tableName );
	}
	
	/**
	 * Quote handling comes first from the super call. Then each '[', ']' and '^' gets a '!' in
	 * front, so a[b]^ becomes a![b!]!^.
	 */
	@Override
	protected String escapeStringSpecialChars( String sourceString ) {
		// call the super class method, which escape single-quotes
		String escapedString = super.escapeStringSpecialChars( sourceString );
		// escape special characters used by SQL Server to enclose identifiers
		escapedString = StringUtils.replace( escapedString, "[", "![" );
		escapedString = StringUtils.replace( escapedString, "]", "!]" );
		escapedString = StringUtils.replace( escapedString, "^", "!^" );
		return escapedString;
	}
	
	/**
	 * Wraps the name in brackets and doubles any closing bracket, so a]b becomes [a]]b].
	 */
	@Override
	public String getEscapedDatabaseObjectName( String name ) 
	{
		return "[" + name.replace( "]", "]]" ) + "]";
	}
	
	@Override
	public int getMaximumLimit()
	{
		return 999999;
	}
	
	
	/**
	 * The N prefix makes a Unicode literal, and single quotes are doubled, so O'Neil becomes
	 * N'O''Neil'.
	 */
	@Override
	public String getStringConstant( String constant )
	{
		return "N'" + StringUtils.replace( constant, "'", "''" ) + "'"; 
	}
	
	/**
	 * DATEDIFF returns its third argument minus its second, so earlierDate goes first to give a
	 * positive count when laterDate is later.
	 */
	@Override
	public String getDateDiffInSecondsExpression( String laterDate, String earlierDate )
	{
		return "DATEDIFF(second," + earlierDate + "," + laterDate + ")";
	}
    
	@Override
	public String getModuloFunction( String dividend, String divisor )
	{
		return "(" + dividend + ") % (" + divisor + ")";
	}
	
	@Override
	public String getSqlNullValueFunction( String expr, String nullValue )
	{
		return "ISNULL(" + expr + ", " + nullValue + ")";
	}
	
	/**
	 * Expects the surrounding query to expose a 1-based row-number column named rn. For limit 10
	 * and offset 20 this yields rn > 20 AND rn <= 30, which is rows 21 to 30.
	 */
	@Override
	public String getSqlLimitWithOffset( int limit, int offset )
	{
		return " WHERE rn > " + offset + " AND rn <= " + ( limit + offset );
	}
    
	@Override
	public String setMaxRows( Statement statement, String query, int rows ) {
		// The base handling runs first in all cases. The query text itself is changed only below.
		super.setMaxRows( statement, query, rows );
		// A row count of 0 leaves the query as it is.
		if( rows == 0 ){
			return query;
		}
		
		// OFFSET/FETCH is valid T-SQL only after an ORDER BY at the outer level. A query that
		// lacks one, or a server older than 2012, keeps its text unchanged.
		if( curServerVersion >= SERVER_VERSION_2012 && hasOuterOrderBy( query ) )
		{
			StringBuilder queryBuilder = new StringBuilder( query );
			//ORDER BY  column_i OFFSET {X} ROWS FETCH NEXT {Y} ROWS ONLY
			queryBuilder.append( " OFFSET 0 ROWS " );
			queryBuilder.append( " FETCH NEXT " + rows + " ROWS ONLY" );
			return queryBuilder.toString();
		}
		return query;
	}
    
	/**
	 * Decides whether the last "order by" in the query belongs to the outermost statement rather
	 * than a subquery.
	 */
	private static boolean hasOuterOrderBy( String query ) {
		int idx = -1;
		// Scans backwards, ignoring case, so the last occurrence is found. A query shorter than 8
		// characters never enters the loop and returns false.
		for( int i = query.length() - 8; i >= 0; i-- ) {
			if( query.regionMatches( true, i, "order by", 0, 8 ) ) {
				idx = i;
				break;
			}
		}
		if( idx < 0 ) {
			return false;
		}
		// A ')' that pushes depth below zero closes a parenthesis opened before the ORDER BY. For
		// "select * from (select a from t order by a) x", the ')' gives -1 and the result is
		// false.
		int depth = 0;
		for( int i = idx; i < query.length(); i++ ) {
			char c = query.charAt( i );
			if( c == '(' ) {
				depth++;
			} else if( c == ')' && --depth < 0 ) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * A length argument of 0 rounds to a whole number while keeping the expression's type.
	 */
	@Override
	public String getSqlRoundFunction( String expr ) {
		return "ROUND(" + expr + ",0)";
	}
	
	
	@Override
	public String getCastVarcharToInt( String fieldname )
	{
		return "CAST( " + fieldname + " AS INT )";
	}
	
	@Override
	public String getSqlAddSeconds( String dateExpr, String secsExpr )
	{
		return "DATEADD(SECOND," + secsExpr + "," + dateExpr + ")";
	}
    
	/**
	 * Nests LTRIM inside RTRIM to strip spaces from both ends.
	 */
	@Override
	public String getSqlTrimFunction( String expr )
	{
		return "LTRIM(RTRIM( " + expr + " ) )";
	}
	
	/**
	 * LEN doesn't count trailing spaces, so 'ab  ' has length 2.
	 */
	@Override
	public String getSqlLengthFunction( String expr )
	{
		return "LEN(" + expr + ")";
	}
	
	@Override
	public boolean supportsMultipleValues()
	{
		return false;
	}
	
	/**
	 * The isTemporary flag plays no part. The DROP runs without an existence check.
	 */
	@Override
	public void deleteTable( DatabaseConnection db, String tableName, boolean isTemporary ) throws SQLException
	{
		deleteTableImpl( db, tableName, false );
	}
	
	/**
	 * With onlyIfExists set, a missing table is skipped instead of raising an error. Otherwise a
	 * plain DROP TABLE is issued.
	 */
	private void deleteTableImpl( DatabaseConnection db, String tableName, boolean onlyIfExists ) throws SQLException
	{
		// A temporary table lives in tempdb, so its existence is looked up there.
		if( onlyIfExists && tableName.startsWith( "#" ) ) {
			// The name is bound as a parameter inside OBJECT_ID, while the DROP target is spliced
			// in as text. For "#tmp" the lookup is OBJECT_ID('tempdb..#tmp', 'U').
			try( PreparedStatement statement = db.getConnection().prepareStatement(
					"IF OBJECT_ID( ?, 'U' ) IS NOT NULL DROP TABLE " + tableName ) ) {
				statement.setString( 1, "tempdb.." + tableName );
				statement.execute();
			}
			return;
		}
		
		StringBuffer sql = new StringBuffer( 200 );
		
		// For ordinary tables the name is compared as an N'...' literal against
		// INFORMATION_SCHEMA.TABLES in the current database.
		if( onlyIfExists ) {
			sql.append( "IF EXISTS ( SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = " );
			sql.append( DatabaseDialectSQLServer.this.getStringConstant(tableName) );
			sql.append( ") DROP TABLE " ).append( tableName ).append( ';' );
		} else {
			sql.append( "DROP TABLE " ).append( tableName );
		}
		
		db.executeStatement( sql.toString() );
	}
    
	private static final int MAX_TYPE_THRESHOLD = 4000;
	/**
	 * The 8060-byte row limit feeds getMaximumTableStringLength, which decides when a string
	 * column must become NVARCHAR(max).
	 */
	private static final int MAX_BYTES_PER_ROW = 8060;
	/** The maximum amount of bytes a large text field (> 4000/8000 chars) can be */
	private static final long LARGE_TEXT_MAX_BYTES = Long.parseLong( "2147483648" ); //2^31
	/** Bytes of a row reserved for the fields other than big strings */
	private static final int BYTES_RESERVED_FOR_NON_BIG_FIELDS = 559;
	
	/** All strings are stored as UTF-16 internally, which is 2 bytes per character */
	private static final int BYTES_PER_CHARACTER = 2; 
	
	private static final int ERR_DUPLICATE_INDEX_NAME = 1913;
	
	private static final int ERR_OBJECT_DOES_NOT_EXIST = 1088;
	
	private static final int ERR_TABLE_DOES_NOT_EXIST = 2706;

	private static final int ERR_INVALID_OBJECT_NAME_2005 = 2501;
	//Error code from mssql2000 is following
	private static final int ERR_INVALID_OBJECT_NAME_2000 = 208;  //SELECT * FROM dbo.users 
	
	/**
	 * Get the maximum number of 16 bit chars this tool can store
     * 
	 * @return the number of chars in the biggest possible string
	 */
	@Override
	public int getMaximumBigStringLength() {
		// (2147483648 - 559) / 2 = 1073741544 characters, which still fits in an int.
		return calculateStringField( LARGE_TEXT_MAX_BYTES );
	}
	
	public int getMaximumTableStringLength() {
		// (8060 - 559) / 2 = 3750 characters, since integer division drops the half.
		return calculateStringField( MAX_BYTES_PER_ROW );
	}
	
	/**
	 * Subtracts the bytes reserved for other fields, then divides by 2 bytes per UTF-16 character.
	 */
	private int calculateStringField( long bytes )
	{
		return (int)( ( bytes - BYTES_RESERVED_FOR_NON_BIG_FIELDS ) / BYTES_PER_CHARACTER );
	}
		
	/**
	 * Build an arbitrary sequence of concatenated strings suitable for use in an SQL statement
	 */
	@Override
	public String concatinateStrings(String ... words ) {
		if(words == null || words.length == 0) {
			return "";
		}
		// " + " is T-SQL string concatenation, so ("a", "b") becomes "a + b". A null or empty
		// array yields an empty string.
		return Joiner.on(" + ").join(words);
	}
    
	/**
	 * Makes date strings in later statements read as year-month-day, whatever the session language
	 * would otherwise set.
	 */
	@Override
	public void prepareNewConnection( DatabaseConnection db ) throws SQLException
	{
		// Set the date format to Year-Month-Day.
		db.executeStatement("SET DATEFORMAT ymd");
	}
	
	/**
	 * Read uncommitted lets this connection see changes that other transactions have not yet
	 * committed.
	 */
	@Override
	public int getTransactionIsolationLevel() {
		return Connection.TRANSACTION_READ_UNCOMMITTED;
	}
    
	/**
	 * tableNameRoot is the table actually created, which may be a temporary "#" name. tableName
	 * drives name normalization, so a temporary copy gets the same column names as its source.
	 */
	@Override
	public void createTable( DatabaseConnection db,
                             String tableNameRoot, //Real table name to create (may be temporary table)
                             String tableName,     //Table name to get fields (might not be temporary table name)
                             DataFieldInfo[] fields,
                             int primaryKey,
                             SearchSettings searchSettings ) throws SQLException
	{
		// Any existing table of that name is dropped first, so this call replaces it.
		deleteTableImpl( db, tableNameRoot, true );
            
		StringBuffer sql = new StringBuffer();
        ArrayList<String> additionalStatements = new ArrayList<String>();
        
        String fieldName;
		
		sql.append( "CREATE TABLE " + tableNameRoot + " (" );
                
		// Every column is declared NOT NULL by getColumnDefinition. A primaryKey of -1 means no
		// key and no IDENTITY column.
		for( int f = 0;  f < fields.length;  f++ )
		{
            final DataValidator validator = fields[f].getValidator();
            
            fieldName = getNormalizedFieldName( tableName, fields[f] );
            
			if( f != 0 )
				sql.append( ", " );
			
			sql.append( getColumnDefinition( tableName, fields[f].getName(), fields[f].getType(), fields[f].getValidator() ) );
			
			if( primaryKey == f )
				sql.append(" IDENTITY");
            
            // Index statements are collected and run only after CREATE TABLE succeeds, because an
            // index needs an existing table. String columns use their own index-name scheme.
            if( validator != null && validator.shouldIndex() ) {
				String indexName;
				if( isStringField( fields[f].getType() ) ) {
					indexName = getNormalizedStringIndexName( tableName, fields[f].getName() );
				} else {
					indexName = getNormalizedIndexName( tableName, fields[f].getName() );
				}
                additionalStatements.add( "CREATE INDEX " + indexName + " ON " + tableNameRoot + " ( " + fieldName + " )" );
            }
		}
		
		// fields[primaryKey] must exist whenever primaryKey is 0 or more.
		if( primaryKey >= 0 )
			sql.append( ", PRIMARY KEY( " + getNormalizedFieldName( tableName, fields[primaryKey] ) + " )" );
		
		sql.append( ')' );
			
		db.executeStatement( sql.toString() );
        for( String sqlStmt : additionalStatements ) {
        	db.executeStatement( sqlStmt );
        }
	}
    
	/**
	 * Returns the ALTER TABLE command and, when the validator asks for one, an index command.
	 * Returns null when no default can be built for the type.
	 */
	@Override
	public String[] getSqlAddColumn( String rawTableName, String rawFieldName, Class<?> dataType, DataValidator validator, Object defaultValue )
	{
		ArrayList<String> commands = new ArrayList<String>();
		
		String command = "ALTER TABLE " + getNormalizedTableName( rawTableName ) + " ADD "
				+ getColumnDefinition( rawTableName, rawFieldName, dataType, validator );
		
		// The new column is NOT NULL, so a DEFAULT is needed to fill rows that already exist. An
		// Integer default that DatabaseUtils.getIntegerString can't render leaves no command, and
		// the method returns null.
		if( dataType == Integer.class )
		{
			String defaultString = DatabaseUtils.getIntegerString( defaultValue );
			if(defaultString != null) {
				command += " DEFAULT " + defaultString ;
				commands.add( command );
			}
		}
		else if( isStringField( dataType ) )
		{
			// String types call toString on defaultValue, so the default must be non-null here.
			command += " DEFAULT " + getStringConstant( defaultValue.toString() );
			commands.add( command );
		}
		else if( dataType == Date.class && defaultValue instanceof Date )
		{
			// A Date column whose default isn't a Date adds nothing and falls through to the null
			// return.
			command += " DEFAULT " + getDateConstant( (Date)defaultValue );
			commands.add( command );
		}
		
		if( commands.isEmpty() ) {
			log.error( "Unknown data type: cannot convert Java class `" + dataType + 
					"` to SQL Server elementType, data = " + defaultValue );
			return null;
		}
		
		//If there is a validator on this field and the instructions to make it indexed
		if(validator != null && validator.shouldIndex()) {
			String indexCommand;
			//this is a string
			if( isStringField( dataType ) ) {
			    indexCommand = getSqlAddStringIndex( rawTableName, rawFieldName, validator );
			} else {
				indexCommand = getSqlAddIndex( rawTableName, rawFieldName, validator );
			}
			
			// An index command that comes back null is left out, and the ALTER still goes out
			// alone.
			if( indexCommand != null ) {
				commands.add( indexCommand );
			}
		}
		
		return commands.toArray( new String[commands.size()] );
	}
	
	/**
	 * Reuses the full column definition, so the altered column is also NOT NULL with the same type
	 * rules as creation.
	 */
	@Override
	public String getSqlModifyColumn( String tableName, String fieldName, Class<?> dataType, DataValidator validator )
	{
		return "ALTER TABLE " + getNormalizedTableName( tableName ) + " ALTER COLUMN "
				+ getColumnDefinition( tableName, fieldName, dataType, validator );
	}
	
	/**
	 * The old and new column names are spliced into the literals as given, without normalization.
	 * Only the table name is normalized.
	 */
	@Override
	public String getSqlRenameColumn( String tableName, String oldColumn, String newColumn, Class<?> dataType, boolean primaryKey )
	{
		return "EXEC sp_rename '" + getNormalizedTableName( tableName ) + "." + oldColumn + "', '" + newColumn + "', 'COLUMN'";
	}
	
	/**
	 * SQL Server won't drop a column that still has a default constraint or an index on it. The
	 * batch therefore drops the constraint, then the index, then the column, joined with ';'.
	 */
	@Override
	public String getSqlDeleteColumn( String rawTableName, String rawFieldName )
	{
		final String normalizedTableName = getNormalizedTableName( rawTableName );
		final String normalizedFieldName = getNormalizedFieldName( getNormalizedTableNameForFields(rawTableName), rawFieldName );
		
		
		StringBuilder sql = new StringBuilder();
		
		// Each lookup returns an empty string when there is no JDBC connection, and isNotEmpty
		// also skips null, so those steps are left out of the batch.
		final String defaultConstraint = getColumnDefaultConstraint( normalizedTableName, normalizedFieldName );
		if( StringUtils.isNotEmpty( defaultConstraint ) ) {
			sql.append( "ALTER TABLE " + normalizedTableName + " DROP CONSTRAINT " + defaultConstraint + ";" );
		}
		
		final String columnIndex = getColumnIndex( normalizedTableName, normalizedFieldName );
		if( StringUtils.isNotEmpty( columnIndex ) ) {
			sql.append( "DROP INDEX " + columnIndex +  " on " + normalizedTableName + ";" );
		}
		
		sql.append( "ALTER TABLE " + normalizedTableName + " DROP COLUMN " + normalizedFieldName );
		
		return sql.toString();
	}

	
	private String getColumnIndex( String normalizedTableName, String normalizedFieldName ) {
		if( this.getJdbcConnection() == null ) {
			return "";
		}
		// Finds an index on the column by joining sys.indexes to sys.index_columns, excluding
		// hypothetical indexes.
		StringBuilder sqlIndex = new StringBuilder()
		.append( "SELECT " )
		.append( " a.name AS index_name ")  //index name we need to delete
		.append( " FROM sys.indexes AS a " )
		.append( " INNER JOIN sys.index_columns AS b " )
		.append( " ON a.object_id = b.object_id AND a.index_id = b.index_id " )
		.append( " WHERE  a.is_hypothetical = 0 " )
		.append( " AND a.object_id = OBJECT_ID(N'" + normalizedTableName + "') " )
		.append( " AND COL_NAME(b.object_id,b.column_id) = '" + normalizedFieldName + "'  " );
		
		log.info( "Locating index for [" + normalizedTableName +"."+ normalizedFieldName + "] using:\r\n" 
		          + sqlIndex.toString() );
		
		// The lookup goes through the NoThrow helper, so a failed query doesn't raise here.
		String indexName = ObjectUtils.toString(
				DatabaseUtils.executeScalarNoThrow( this.getJdbcConnection(),
				                                    sqlIndex.toString(), null )
		);
		
		log.info( "Existing index: " +  indexName );
		return indexName;
	}
	
	private String getColumnDefaultConstraint( String normalizedTableName, String normalizedFieldName ) {
		if( this.getJdbcConnection() == null ) {
			return "";
		}
		
		// Uses the older syscolumns and sysobjects views. col.cdefault points to the default
		// object, and the type 'D' and IsDefaultCnst filters keep only default constraints.
		String sqlDefaultValueConstraint =
			"select "
			+ "    dobj.name as def_name "
			+ "from syscolumns col "
			+ "    left outer join sysobjects dobj "
			+ "        on dobj.id = col.cdefault and dobj.type = 'D' " 
			+ " where col.id = object_id(N'"+normalizedTableName+"') and col.name = N'"+normalizedFieldName+"' and OBJECTPROPERTY(col.cdefault, N'IsDefaultCnst') = 1 "
			+ "and dobj.name is not null";
		
		log.info( "Locating default constraint for [" + normalizedTableName +"."+ normalizedFieldName + "] using:\r\n" 
		          + sqlDefaultValueConstraint );
		
		String constraintName = ObjectUtils.toString(
				DatabaseUtils.executeScalarNoThrow( this.getJdbcConnection(), 
				                                    sqlDefaultValueConstraint, null )
		);
		log.info( "Existing constraint: " +  constraintName );
		return constraintName;
	}
	
	@Override
	public void createView( DatabaseConnection db, String viewName, String sqlSelect ) throws SQLException
	{
		// Dropping first lets this replace an existing view, since CREATE VIEW fails when the name
		// is taken.
		deleteView( db, viewName );
		
		db.executeStatement( "CREATE VIEW " + viewName + " AS " + sqlSelect );
	}
	
	/**
	 * The view name is compared as an N'...' literal against INFORMATION_SCHEMA.VIEWS, so a
	 * missing view is skipped.
	 */
	@Override
	public void deleteView(DatabaseConnection db, String viewName) throws SQLException
	{
		StringBuffer sql = new StringBuffer();
		
		sql.append( "IF EXISTS ( SELECT TABLE_NAME FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_NAME = ");
		sql.append( DatabaseDialectSQLServer.this.getStringConstant( viewName ) );
		sql.append( ") DROP VIEW " ).append( viewName ).append( ';' );
		
		db.executeStatement( sql.toString() );
	}
	
	/**
	 * Both names go through normalization, so renaming to "user" actually produces "collabuser".
	 */
	@Override
	public String getSqlRenameTable( String oldName, String newName ) throws SQLException
	{
		return "EXEC sp_rename '" + getNormalizedTableName( oldName ) + "', '" + getNormalizedTableName( newName ) + "'";
	}
	
	/**
	 * Lets the insert supply its own value for the IDENTITY column. The flag is switched off in a
	 * finally block, because a session can have IDENTITY_INSERT on for only one table at a time.
	 */
	@Override
	public void executeInsertWithAutoIncrementId( DatabaseConnection db, String tableNameRoot, String primaryKeyField, String sqlInsert ) throws SQLException
	{
		// Autocommit is turned off so that ON, the insert and OFF share one transaction.
		final boolean wasAutoCommit = db.getConnection().getAutoCommit();
		db.getConnection().setAutoCommit( false );
		try {
			db.executeStatement("SET IDENTITY_INSERT " + tableNameRoot + " ON");
			try {
				db.executeStatement( sqlInsert );
			} finally {
				db.executeStatement("SET IDENTITY_INSERT " + tableNameRoot + " OFF");
			}
		} finally {
			// The commit is only issued, and autocommit only restored, if the caller had
			// autocommit on, and then it runs even when the insert threw. Otherwise the open
			// transaction is left to the caller.
			if( wasAutoCommit ) {
				db.getConnection().commit();
				db.getConnection().setAutoCommit( wasAutoCommit );
			}
		}
	}

	/**
	 * Uses the table.index form of DROP INDEX. Every SQLException is swallowed, so a missing
	 * index, or any other failure, is a silent no-op.
	 */
	@Override
	public void dropIndexIfExists( DatabaseConnection db, String tableName, String indexName ) {
		try {
			db.executeStatement( "DROP INDEX " + tableName + "." + indexName );
		} catch (SQLException ignore ) {}
	}

	/**
	 * Only the message prefix is checked, so this matches the message text rather than an error
	 * code.
	 */
	@Override
	public boolean isErrorTableDoesNotExist( String errorMessage )
	{
		if( errorMessage.startsWith( "Invalid object name" ) )
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Matches any of the four known error codes, then falls back to the message prefix for codes
	 * not listed.
	 */
	@Override
	public boolean isErrorTableDoesNotExist( SQLException sqle )
	{
		return 	sqle.getErrorCode() == ERR_INVALID_OBJECT_NAME_2005 
				|| sqle.getErrorCode() == ERR_INVALID_OBJECT_NAME_2000
				|| sqle.getErrorCode() == ERR_OBJECT_DOES_NOT_EXIST
				|| sqle.getErrorCode() == ERR_TABLE_DOES_NOT_EXIST
				|| isErrorTableDoesNotExist( sqle.getMessage() );
	}

	/**
	 * Any throwable that isn't an SQLException counts as not a duplicate-index error.
	 */
	@Override
	public boolean isErrorDuplicateIndexName( Throwable t )
	{
		if( !( t instanceof SQLException ) )
		{
			return false;
		}
		
		SQLException sqle = (SQLException)t;
		return sqle.getErrorCode() == ERR_DUPLICATE_INDEX_NAME;
	}
	
	/**
	 * Produces "<normalized name> <type> NOT NULL", so every column this dialect creates or alters
	 * rejects NULL.
	 */
	private String getColumnDefinition( String tableName, String fieldName, Class<?> dataType,
											DataValidator validator )
	{
		return getNormalizedFieldName( getNormalizedTableNameForFields( tableName ), fieldName )
			+ " " + getSqlDataType( dataType, validator ) + " NOT NULL";
	}
	
	/**
	 * Returns null for any class other than String, Integer, Character or Date, after logging it.
	 */
	private String getSqlDataType( Class<?> dataType, DataValidator validator )
	{
		if( dataType == String.class )
		{
			String result;
			// A validator max of 0 or less counts as no limit.
			if( validator != null && validator.max > 0 ) {
				int bigStringMaxLength = getMaximumTableStringLength(); //Get max length of varchar 
				// With the row limit of 3750 characters, a max of 5000 gives NVARCHAR(max), min =
				// max = 10 gives NCHAR(10), and max 200 gives NVARCHAR(200).
				if( validator.max > bigStringMaxLength ) {
					//Use NVARCHAR(MAX) for anything that doesn't fit in a normal row
					result = "NVARCHAR(max)";
				} else if( validator.min == validator.max ) {
					//If NCHAR is used all strings are padded, as opposed to a configurable number of chars
					result = "NCHAR(" + validator.max + ")";
				} else {
					result = "NVARCHAR(" + validator.max + ")";
				}
			} else {
				//Using NVARCHAR ensures Unicode is used for the string.
				int normalStringMaxLength = getMaximumNormalStringLength(); //Get max length of varchar 
				// Without a positive validator max, the column gets the dialect's normal string
				// length.
				result = "NVARCHAR(" + normalStringMaxLength + ")";
			}
			return result;
		}
		else if( dataType == Integer.class )
		{
			return "INT";
		}
		else if( dataType == Character.class )
		{
			return "CHAR(1)";
		}
		else if( dataType == Date.class )
		{
			return "DATETIME";
		}

		log.error( "Unknown data type: cannot convert Java class `" + dataType + "` to SQL Server elementType" );
		return null;
	}

	@Override
	public List<TriggerDetails> getTriggers(DatabaseConnection db) throws SQLException {
		final Connection conn = db.getConnection();
		// Joins each trigger object to its parent table and to its text in syscomments.
		// syscomments can hold one body across several rows, and each row becomes its own entry.
		final String query = "SELECT tbl.name AS table_name" +
    		", trig.name AS trigger_name" +
    		", sc.text AS trigger_body " +
    		"FROM sysobjects AS trig " +
    		"INNER JOIN sysobjects AS tbl " +
    		"ON trig.parent_obj = tbl.id " + 
    		"INNER JOIN syscomments AS sc ON sc.id = trig.id " +
    		"WHERE trig.type='TR'";
		
		List<TriggerDetails> details = new ArrayList<>();
        
        try (Statement st = conn.createStatement();
             ResultSet results = st.executeQuery(query);) {

            while( results.next() )
            {
                TriggerDetails td = new TriggerDetails();
                td.setName( results.getString( "trigger_name" ) );
                td.setTable( results.getString( "table_name" ) );
                td.setBody( results.getString( "trigger_body" ) );

                details.add( td );
            }
		}
		
		return details;
	}
    
    /**
     * Two more table names that isExtraTable reports in addition to the base class list.
     */
    private static final Set<String> extraTables = ImmutableSet.of(
            "trace_xe_event_map", "trace_xe_action_map");
    
    @Override
    protected boolean isExtraTable( String tableName )
    {
        // The base class list is checked first, and these names only add to it.
        if( super.isExtraTable( tableName ) )
        {
            return true;
        }
        return extraTables.contains( tableName );
    }

	/**
	 * Returns 0 when the version lookup failed or there was no connection, and -1 when the version
	 * string couldn't be parsed.
	 */
	@Override
	public int getCurrentVersion() {
		return curServerVersion;
	}
	
}
