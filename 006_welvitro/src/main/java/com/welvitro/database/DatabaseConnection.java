/*
 * Wraps a JDBC connection together with a dialect, and turns field-array descriptions of rows into
 * SQL for creating, inserting, updating, deleting and querying tables. Plain columns go into
 * generated INSERT and UPDATE text as dialect constants. Columns the dialect marks as clobs are
 * left out of that text and written afterwards, one prepared UPDATE per column, keyed by the row
 * id. Bulk inserts use the dialect's import helper when it has one. Otherwise they go out as one
 * multi-row statement, or on MySQL as batches sized to the server's max_allowed_packet. Query
 * results come back either as complete lists or through a private iterator that owns and closes
 * its statement and result set.
 */
package com.welvitro.database;

import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.database.dataimport.IDataImportHelper;
import com.welvitro.database.query.IQueryExpression;
import com.welvitro.database.query.PreparedStatementDescriptor;
import com.welvitro.database.query.PreparedStatementSqlQueryVisitor;
import com.welvitro.database.query.Query;
import com.welvitro.database.query.SqlQueryVisitor;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class DatabaseConnection
{
   /**
    * The four placeholders are table, clob column, id column and id constant; only the clob value
    * itself is bound as a statement parameter.
    */
   public final static String UPDATE_CLOB_STATEMENT = "UPDATE %s SET %s = ? WHERE %s = %s";
   
   /**
    * Zero means the server limit has not been read yet; getMaxAllowedPacket fills it once and this
    * instance reuses it for every later MySQL bulk insert.
    */
   private long maxAllowedPacketSize = 0;

   /**
    * The raw connection is wrapped for tracing, and optionally for monitoring around that, before
    * it is stored, so every statement made here goes through the wrappers.
    */
   public DatabaseConnection(IDatabaseDialect dialect, Connection connection, QueryExecutionMonitor monitor) throws SQLException
   {
      this.dialect = dialect;
      
      Connection conn = new TracingConnectionWrapper(connection);
      if (monitor != null)
      {
         conn = new MonitoringConnectionWrapper(monitor, conn);
      }
      this.connection = conn;
      
      // Runs last so the dialect sees a fully set-up instance, including the wrapped connection.
      dialect.prepareNewConnection(this);
   }
   
   /**
    * Returns positions in fields, not column names, so callers can skip the same indices in values
    * and rows. Names are normalized against tableNameForFields but looked up as columns of
    * tableName. The set is empty when the dialect has no clob support.
    */
   private Set<Integer> getClobIndices(String tableName, String tableNameForFields, DataFieldInfo[] fields)
   {
      Set<Integer> result = new HashSet<Integer>();
      if(dialect.isClobSupported()) 
      {      
         for(int i = 0; i < fields.length; i++)
         {
            DataFieldInfo fieldInfo = fields[i];
            String fieldName = dialect.getNormalizedFieldName(tableNameForFields, fieldInfo.getName());
            if(dialect.isClobColumn(tableName, fieldName))
            {
               result.add(i);
            }
            
         }
      }
      
      return result;      
   }
   
   /**
    * Writes each clob in clobIndices with its own UPDATE against the row whose id column equals
    * id. When disableAutoCommit is true the updates run with auto-commit off, and the old mode is
    * restored afterwards; per JDBC, switching auto-commit back on commits the pending work.
    */
   private void updateClobFields(Set<Integer> clobIndices, String tableName, String tableNameForFields, DataFieldInfo[] fields, Object[] values, Integer id, boolean disableAutoCommit) throws SQLException {
      if (clobIndices.isEmpty()) {
         return;
      }

      boolean wasAutoCommit = connection.getAutoCommit();
      if (disableAutoCommit)
      {
         connection.setAutoCommit(false);
      }

      try
      {
         String idFieldName = dialect.getNormalizedFieldName(tableNameForFields, "id");
         String idValue = dialect.getIntegerConstant(id);

         for (Integer i : clobIndices)
         {
            DataFieldInfo fieldInfo = fields[i];
            // A null clob value is skipped, so the column is left as it is.
            if (values[i] == null)
            {
               continue;
            }
            String clobValue = values[i].toString();

            String fieldName = dialect.getNormalizedFieldName(tableNameForFields, fieldInfo.getName());
            // A Clob made by this connection holds the text, and it is freed in the finally block
            // even if the update fails.
            Clob clob = connection.createClob();
            try
            {
               clob.setString(1, clobValue);

               String preparedClobSql = String.format(UPDATE_CLOB_STATEMENT, tableName, fieldName, idFieldName, idValue);
               try (PreparedStatement clobPreparedStatement = connection.prepareStatement(preparedClobSql))
               {
                  clobPreparedStatement.setClob(1, clob);
                  clobPreparedStatement.executeUpdate();
               }
            }
            finally
            {
               clob.free();
            }
         }
      }
      finally
      {
         if (disableAutoCommit)
         {
            connection.setAutoCommit(wasAutoCommit);
         }
      }
   }
	
	
	public IDatabaseDialect getDialect()
	{
		return dialect;
	}
	
	public Connection getConnection()
	{
		return connection;
	}
	
	public void close() throws SQLException
	{
		connection.close();
	}

	/**
	 * The dialect's table list is compared with exact string equality, so the name is first
	 * normalized the same way the dialect reports it.
	 */
	public boolean tableExists(String tableName) throws SQLException
	{
	   tableName = getDialect().getNormalizedTableName(tableName);
		return dialect.getTables(this).contains(tableName);
	}
	
	public void deleteTable(String tableName) throws SQLException
	{
		getDialect().deleteTable(this, tableName, false);
	}
	
	public void createTable(String tableNameRoot, String tableName,
			DataFieldInfo[] fields, int primaryKey,
			SearchSettings searchSettings) throws SQLException
	{
		getDialect().createTable(this, tableNameRoot, tableName, fields, primaryKey, searchSettings);
	}

	/**
	 * Builds one INSERT from the non-null, non-clob values, then writes the clob columns onto the
	 * new row. The primary key field is taken from index 0 only when that value is non-null and
	 * not a clob; otherwise it stays null, unless the DEFAULT branch below sets it.
	 */
	public Integer insert(String tableName, String tableNameForFields, DataFieldInfo[] fields, Object[] values, boolean includingId) throws SQLException {

		Set<Integer> clobIndices = getClobIndices(tableName, tableNameForFields, fields);
		
		ArrayList<String> columns = new ArrayList<String>();
		ArrayList<String> datas = new ArrayList<String>();

      String primaryKeyField = null;

		for (int i = 0; i < values.length; i++)
		{
			if (!clobIndices.contains(i))
			{
				Object value = values[i];
				DataFieldInfo fieldInfo = fields[i];

				if (value != null)
				{

					String fieldName = getDialect().getNormalizedFieldName(tableNameForFields, fieldInfo);
					if (i == 0)
					{
						primaryKeyField = fieldName;
					}

					columns.add(fieldName);
					datas.add(DatabaseUtils.getSqlConstant(dialect, fieldInfo, value));

				}
			}
		}

		String sql;
		// When every supplied value is null or a clob, an INSERT with only the first field set to
		// DEFAULT still creates a row, so the clob updates have an id to target.
		if (columns.size() == 0 && dialect.isClobSupported())
		{
			// add default values by default for special "clob" rows
			primaryKeyField = getDialect().getNormalizedFieldName(tableNameForFields, fields[0]);
			sql = "INSERT INTO " + tableName + " ( " + primaryKeyField + " ) VALUES (DEFAULT)";
		}
		else
		{
			sql = "INSERT INTO " + tableName + " ( " + StringUtils.join(columns.iterator(), ',') + " ) VALUES ( " + StringUtils.join(datas.iterator(), ',') + " )";
		}

		// When includingId is true this call returns 0 rather than a generated key.
		int newObjectId = executeInsertStatement(tableName, primaryKeyField, sql, includingId);
		updateClobFields(clobIndices, tableName, tableNameForFields, fields, values, newObjectId, true);

		return newObjectId;
	}
	
	/**
	 * Rows are expected to be laid out like fields, with each row's id at index 0 as an Integer,
	 * which is where insertClobValues reads it. Nothing is done when there are no rows or the
	 * first row is empty.
	 */
	public void insert(String tableName, String tableNameForFields, DataFieldInfo[] fields, Object[][] rows) throws SQLException
	{
	   if(rows.length == 0 || rows[0].length == 0)
		   return;
      
	   Set<Integer> clobIndices = getClobIndices(tableName, tableNameForFields, fields); 

      // Ask the dialect for any special data import helper
      IDatabaseDialect dialect = getDialect();
      IDataImportHelper dataImportHelper = dialect.getDataImportHelper();
      if (dataImportHelper != null)
      {
         dataImportHelper.insertValues(tableName, tableNameForFields, fields, rows);
      }
      else
      {
         insertValues(tableName, tableNameForFields, fields, rows, clobIndices);
         insertClobValues(tableName, tableNameForFields, fields, rows, clobIndices);
      }
   }
	
	/**
	 * The column count is taken from the first row, so every row must be at least that long.
	 */
	private void insertValues(String tableName, String tableNameForFields, DataFieldInfo[] fields, Object[][] rows, Set<Integer> clobIndices) throws SQLException
	{
      int numRows = rows.length;
      int numFields = rows[0].length;

		   // Insert the values using a generic approach, and use multiple values per INSERT INTO if the
      // underlying dialect supports that.
      String primaryKeyField = getDialect().getNormalizedFieldName(tableNameForFields, fields[0]);
      
        String dbProductName = connection.getMetaData().getDatabaseProductName();
        // The column list names every field but the clobs, and each row gives a value for each of
        // them (DEFAULT for its nulls), so rows with nulls in different places line up with it.
        StringBuilder insertPrefix = getInsertPrefix(tableName, tableNameForFields, fields, clobIndices, numFields);
        // Without multi-row support, each later row becomes a separate INSERT within the same SQL
        // string. With prefix "INSERT INTO t ( a,b ) VALUES " and rows (1,2) and (3,4), the text
        // is "...VALUES (1,2);\nINSERT INTO t ( a,b ) VALUES (3,4)" instead of "...VALUES
        // (1,2),(3,4)".
        String valueSeparator = getDialect().supportsMultipleValues() ? "," : ";\n" + insertPrefix;
        StringBuilder sql = new StringBuilder();

        // MySQL is detected by a case-insensitive substring of the product name, and its rows are
        // split into several statements so none exceeds the server packet limit.
        if (dbProductName.toLowerCase().contains("mysql"))
        {       	
        	getMaxAllowedPacket(connection);
        	List<String> queriesList = generateInsertQueries(fields, rows, clobIndices, insertPrefix, maxAllowedPacketSize);
        	for (String query : queriesList)
        	{
        		 executeInsertStatement(tableName, primaryKeyField, query, true);
        	}
        }
        else
        {
        	sql.append(insertPrefix);
        	for (int r = 0; r < numRows; r++) {
        		if (r > 0) {
        			sql.append(valueSeparator);
        		}            
        		StringBuilder insertSuffix = getInsertSuffix(fields, rows[r], clobIndices, numFields);
        		sql.append('(');
        		sql.append(insertSuffix);
        		sql.append(')');
        	}
        	executeInsertStatement(tableName, primaryKeyField, sql.toString(), true);        	
        }		
	}
	
	 /**
	  * Packs rows into multi-row INSERTs whose estimated length stays at or under maxPacketSize.
	  * Each row costs its suffix length plus 4. With a 30-character prefix, a limit of 100 and
	  * suffixes of 30 characters each, the first row brings the total to 64; the second would
	  * reach 98, which fits; the third would reach 132, so the current query is closed before it.
	  */
	 private List<String> generateInsertQueries(DataFieldInfo[] fields, Object[][] rows, Set<Integer> clobIndices, StringBuilder insertPrefix, long maxPacketSize)
	 {
		 List<String> queries = new ArrayList<String>();

		 StringBuilder queryBuilder = new StringBuilder(insertPrefix);
		 int currentQuerySize = queryBuilder.length();
		 int numRows = rows.length;
		 int numFields = rows[0].length;

		 for (int r = 0; r < numRows; r++)
		 {
			 StringBuilder insertSuffix = getInsertSuffix(fields, rows[r], clobIndices, numFields);
			 int valueSize = insertSuffix.length() + 4;
			 int querySizeWithNextValue = currentQuerySize + valueSize;

			 // The first row is always added, even if it alone is larger than the limit, so every
			 // query holds at least one row.
			 if (r != 0 && querySizeWithNextValue > maxPacketSize)
			 {
				 // Drops the trailing comma left by the last appended row before the query is
				 // stored.
				 queryBuilder.deleteCharAt(queryBuilder.length()-1);
				 queries.add(queryBuilder.toString());
				 queryBuilder = new StringBuilder(insertPrefix);
				 currentQuerySize = queryBuilder.length();
			 }

			 queryBuilder.append('(').append(insertSuffix).append(')').append(',');
			 currentQuerySize += valueSize;
		 }
		 
		 // Emits the final, partly filled batch, again without its trailing comma.
		 if (queryBuilder.length() > "INSERT INTO ".length())
		 {
			 queryBuilder.deleteCharAt(queryBuilder.length()-1);
			 queries.add(queryBuilder.toString());
		 }

		 return queries;

	 }
	 
	 /**
	  * Reads max_allowed_packet once per instance. A reported value of zero, or any failure of the
	  * query, falls back to 10000. If the query returns no row the field stays 0, so every row
	  * after the first starts a new query and the lookup runs again next time.
	  */
	 private void getMaxAllowedPacket(Connection connection)
	 {
		 if (maxAllowedPacketSize == 0)
		 {
			 String query = "SHOW VARIABLES LIKE 'max_allowed_packet';";
			 try (Statement statement = connection.createStatement(); ResultSet resultSet = statement.executeQuery(query))
			 {
				 if (resultSet.next())
				 {

					 if (resultSet.getLong("Value") != 0)
						 maxAllowedPacketSize = resultSet.getLong("Value");
					 else
						 maxAllowedPacketSize = 10000;

				 }
			 }
			 catch (Exception e)
			 {
				 // set default max packet size
				 maxAllowedPacketSize = 10000;
			 }
		 }
	 }
			
	/**
	 * Turns auto-commit off across all rows and passes false to updateClobFields, so that method
	 * does not toggle the mode again for each row. The mode is restored in the finally block.
	 */
	private void insertClobValues(String tableName, String tableNameForFields, DataFieldInfo[] fields, Object[][] rows, Set<Integer> clobIndices) throws SQLException
	{
		   // now insert clobs

      boolean hasClob = clobIndices.size() > 0;
      if (!hasClob)
      {
         return;
      }

      boolean wasAutoCommit = connection.getAutoCommit();

      connection.setAutoCommit(false);
      try
      {
         for (Object[] values : rows)
         {
            // The row id must be an Integer at index 0; anything else fails the cast.
            int id = (Integer) values[0];
            updateClobFields(clobIndices, tableName, tableNameForFields, fields, values, id, false);
         }
      }
      finally
      {
         connection.setAutoCommit(wasAutoCommit);
      }
	}

	
   /**
    * Builds "INSERT INTO table ( col,col ) VALUES " from the non-clob fields in index order,
    * matching the order getInsertSuffix writes values in.
    */
   private StringBuilder getInsertPrefix(String tableName, String tableNameForFields, DataFieldInfo[] fields, Set<Integer> clobIndices, int numFields)
   {
      // The capacity is only a size guess of about 50 characters per column.
      StringBuilder preamble = new StringBuilder(numFields * 50);
      preamble.append("INSERT INTO ").append(tableName).append(" ( ");

      // since we skip clob values, keep counter for separators
      int colCount = 0;
      for (int i = 0; i < numFields; i++)
      {
         if (!clobIndices.contains(i))
         {
            String fieldName = getDialect().getNormalizedFieldName(tableNameForFields, fields[i]);
            // Separator counting uses colCount rather than i so skipped clob columns do not leave
            // stray commas.
            if (colCount++ > 0)
               preamble.append(',');
            preamble.append(fieldName);
         }
      }

      preamble.append(" ) VALUES ");
      return preamble;
   }

   /**
    * Returns the comma-separated values for one row, without parentheses, using the same skipped
    * indices as getInsertPrefix so values and columns line up.
    */
   private StringBuilder getInsertSuffix(DataFieldInfo[] fields, Object[] row, Set<Integer> clobIndices, int numFields)
   {
      StringBuilder result = new StringBuilder();
      for (int i = 0; i < numFields; i++)
      {
         if(!clobIndices.contains(i))
         {
            Object value = row[i];
            if (value != null)
            {
               // A separator is added whenever i > 0, so a skipped clob at index 0 yields a
               // leading comma; this relies on the first field not being a clob.
               if (i > 0)
                  result.append(',');
               result.append(DatabaseUtils.getSqlConstant(dialect, fields[i], value));
            }
            else
            {
               // The column is listed for every row, and DEFAULT fills it as leaving it out would.
               result.append(i > 0 ? ",DEFAULT" : "DEFAULT");
            }
         }
      }
      
      return result;
   }
	
   /**
    * Sets each non-null, non-clob value in one UPDATE keyed by id, then writes the clob columns
    * with separate statements. Null values are left out of the SET list, so those columns keep
    * their stored contents.
    */
   public void update(String tableName, String tableNameForFields, DataFieldInfo[] fields, Object[] values, Integer id) throws SQLException
   {
      Set<Integer> clobIndices = getClobIndices(tableName, tableNameForFields, fields); 
      
      String idFieldName = dialect.getNormalizedFieldName(tableNameForFields, "id");
      String idValue = dialect.getIntegerConstant(id);
      
      StringBuilder sql = new StringBuilder(50);

      // The UPDATE text is built only when there is at least one field that is not a clob;
      // otherwise sql stays empty.
      if (fields.length > 0 && fields.length != clobIndices.size())
      {

         sql.append("UPDATE " + tableName + " SET ");
         int setCounter = 0;
         for (int i = 0; i < values.length; i++)
         {
            if(!clobIndices.contains(i))
            {
               DataFieldInfo fieldInfo = fields[i];
               
               Object value = values[i];
               
               if (value != null) {
                  if (setCounter++ > 0)
                     sql.append(',');
                  String normalizedFieldName = dialect.getNormalizedFieldName(tableNameForFields, fieldInfo.getName());
                  String normalizedFieldValue = DatabaseUtils.getSqlConstant(dialect, fieldInfo, value);
                  sql.append(normalizedFieldName);
                  sql.append('=');
                  sql.append(normalizedFieldValue);
               }
            }
         }
         
         sql.append(" WHERE " + idFieldName + "=" + idValue);
      }
      
      boolean wasAutoCommit = connection.getAutoCommit();

      boolean hasClob = clobIndices.size() > 0;
      
      try
      {
         // With clobs present, auto-commit is off for both the plain UPDATE and the clob updates,
         // and restoring it afterwards commits them together.
         if(hasClob) {
            connection.setAutoCommit(false);
         }         
         
         executeStatement(sql.toString());
         
         updateClobFields(clobIndices, tableName, tableNameForFields, fields, values, id, false);
      }
      finally
      {
         if(hasClob) {
            connection.setAutoCommit(wasAutoCommit);
         }         
      }
   }
	
	/**
	 * The id must not be null, since it is unboxed. The id column name is normalized against
	 * tableName, while rows are deleted from tableNameRoot.
	 */
	public void delete(String tableNameRoot, String tableName, Integer id) throws SQLException
	{
		executeStatement("DELETE FROM " + tableNameRoot + " WHERE "
				+ dialect.getNormalizedFieldName(tableName, "id")
				+ '=' + dialect.getIntegerConstant(id.intValue()));
	}
	
	/**
	 * dataTypes is indexed by column and must have an entry for every column the query returns.
	 * Each row is converted in place by the dialect after it is added to the list.
	 */
	public List<Object[]> querySql(int maxResults, String sqlQuery, Class<?>[] dataTypes) throws SQLException
	{
		ResultSetDataIterator dbRows = executeTableIterator(sqlQuery, maxResults);
		try
		{
			ArrayList<Object[]> rows = new ArrayList<Object[]>();
			while(dbRows.hasNext()) {
				Object[] row = dbRows.next();
				rows.add(row);
				for(int k = 0; k < row.length; k++)
				{
				   row[k] = getDialect().convertSql(row[k], dataTypes[k]);
				}
			}
			
			return rows;
		}
		finally
		{
			// Closes the statement and result set that executeTableIterator handed over to the
			// iterator, whether reading succeeded or threw.
			dbRows.close();
		}
	}

	public List<Object[]> query(int maxResults, Query query) throws SQLException
	{
		Class<?>[] dataTypes = query.getSelectTypes();
		
		String sqlQuery = getSql(query);
		
		return querySql(maxResults, sqlQuery, dataTypes);
	}
	
	/**
	 * Values from the query are bound as statement parameters by the descriptor rather than
	 * written into the SQL text.
	 */
	public List<Object[]> queryPrepared(int maxResults, Query query) throws SQLException
   {
      PreparedStatementSqlQueryVisitor visitor = new PreparedStatementSqlQueryVisitor(dialect);
      PreparedStatementDescriptor statementDescriptor = visitor.prepare(query);
      
      String sql = statementDescriptor.getSql();
      // The iterator also closes this statement; per JDBC, closing an already closed statement has
      // no effect.
      try (PreparedStatement statement = connection.prepareStatement(sql)) {
         statementDescriptor.populateStatement(statement);
         
         Class<?>[] dataTypes = query.getSelectTypes();
         final ResultSetDataIterator dbRows = executeTableIterator(statement, maxResults);
         try
         {
            ArrayList<Object[]> rows = new ArrayList<Object[]>();
            while (dbRows.hasNext())
            {
               Object[] row = dbRows.next();
               rows.add(row);
               for (int k = 0; k < row.length; k++)
               {
                  row[k] = getDialect().convertSql(row[k], dataTypes[k]);
               }
            }
   
            return rows;
         }
         finally
         {
            dbRows.close();
         }
      }
   }

	
	public String getDebugSql(IQueryExpression expr)
	{
		return getSql(expr);
	}
	
	private String getSql(IQueryExpression expr)
	{
		return new SqlQueryVisitor(getDialect()).getSql(expr);
	}
	
	/**
	 * Reads the whole result into memory as rows of raw JDBC objects, with no type conversion.
	 */
	public List<Object[]> executeTable(String sql, int maxResults)
			throws SQLException
	{
	   if(log.isTraceEnabled())
	   {
	      log.trace("executeT: " + sql + "    | max=" + maxResults);
	   }
	   
	  	try (Statement stmt = getConnection().createStatement())
	  	{
	  	   // A limit is applied only when maxResults is between 1 and the dialect maximum; zero, a
	  	   // negative value or a larger value returns every row. The dialect may rewrite the SQL
	  	   // to carry the limit, so its returned text is used.
	  	   if(maxResults > 0 && maxResults <= dialect.getMaximumLimit())
            sql = dialect.setMaxRows(stmt, sql, maxResults);
	  	   
	  	   try (ResultSet rs = stmt.executeQuery(sql))
	  	   {
            ArrayList<Object[]> results = new ArrayList<Object[]>();
            
            int numColumns = rs.getMetaData().getColumnCount();
            while(rs.next())
            {
               Object[] row = new Object[numColumns];
               for(int k = 0; k < row.length; k++)
                  row[k] = rs.getObject(k+1);
               results.add(row);
            }
            
            return results;
	  	   }
	   }
	}
	
	/**
	 * On success the new statement belongs to the returned iterator, and the caller must close it
	 * through the iterator; on failure it is closed here before the exception is rethrown.
	 */
	private ResultSetDataIterator executeTableIterator(String sql, int maxResults) throws SQLException
   {
      if(log.isTraceEnabled())
      {
         log.trace("executeTI: " + sql + "    | max=" + maxResults);
      }
      
      Statement stmt = getConnection().createStatement();
      try
      {
         if(maxResults > 0 && maxResults <= dialect.getMaximumLimit())
            sql = dialect.setMaxRows(stmt, sql, maxResults); 
         
         ResultSet rs = stmt.executeQuery(sql);
         return new ResultSetDataIterator(stmt, rs, maxResults);
      }
      catch(SQLException e)
      {
         stmt.close();
         throw e;
      }
   }
	
	/**
	 * The caller must have bound every parameter already. The maximum-row limit uses the same
	 * range rule as the text-query form.
	 */
	private ResultSetDataIterator executeTableIterator(PreparedStatement populatedPreparedStatement, int maxResults) throws SQLException
   {
      try
      {
         if(maxResults > 0 && maxResults <= dialect.getMaximumLimit())
            populatedPreparedStatement.setMaxRows(maxResults); 
         
         ResultSet rs = populatedPreparedStatement.executeQuery();
         return new ResultSetDataIterator(populatedPreparedStatement, rs, maxResults);
      }
      catch(SQLException e)
      {
      	populatedPreparedStatement.close();
         throw e;
      }
   }
   
   /**
    * Iterates rows lazily and owns its statement and result set until close. hasNext moves the
    * cursor, so each next must follow exactly one hasNext; calling hasNext twice skips a row.
    */
   private static class ResultSetDataIterator implements Iterator<Object[]>
   {
      public ResultSetDataIterator(Statement stmt, ResultSet rs, int maxResults) throws SQLException
      {
         this.stmt = stmt;
         this.rs = rs;
         this.numColumns = rs.getMetaData().getColumnCount(); 
         this.maxResults = maxResults;
      }
      
      /**
       * The statement is closed first; per JDBC that also closes its result set, and closing the
       * result set afterwards has no effect. Failures are logged, not thrown, so both closes are
       * always attempted.
       */
      public void close()
      {
         try
         {
            stmt.close();
         }
         catch(SQLException e)
         {
            getLog().warn("Exception occurred closing statement: ", e);
         }
         
         try
         {
            rs.close();
         }
         catch(SQLException e)
         {
            getLog().warn("Exception occurred closing result set: ", e);
         }
      }
      
      public boolean hasNext()
      {
         try
         {
            // Once maxResults rows have been returned, false is given without touching the cursor,
            // so the cap also holds when the driver limit was not applied.
            if(maxResults > 0 && resultsIterated >= maxResults)
               return false;
            
            return rs.next();
         }
         catch(SQLException e)
         {
            // Iteration errors are logged and propagated so callers do not get partial results.
            getLog().warn("Exception occurred iterating query result: ", e);
            throw new IllegalStateException("Exception occurred iterating query result", e);
         }
      }

      public Object[] next()
      {
         if(maxResults > 0 && resultsIterated >= maxResults)
            throw new NoSuchElementException("Maximum results already reached" + maxResults);
         
         try
         {
            Object[] row = new Object[numColumns];
            for(int k = 0; k < row.length; k++)
               row[k] = rs.getObject(k+1);
            
            resultsIterated++;
            
            return row;
         }
         catch(SQLException e)
         {
            getLog().warn("Exception occurred iterating query result: ", e);
            // A read failure yields a null row rather than an exception, and the row is not
            // counted.
            return null;
         }
      }

      public void remove()
      {
         throw new UnsupportedOperationException("ResultSetDataIterator.remove()");
      }
      
      private Statement stmt;
      private ResultSet rs;
      private int numColumns;
      private final int maxResults;
      private int resultsIterated = 0;
   }
   
	/**
	 * Asks for at most one row; null means the query returned no rows.
	 */
	public Object[] executeSingleRow(String sql) throws SQLException
	{
		List<Object[]> table = executeTable(sql, 1);
		if (table.size() == 0)
			return null;
		return table.get(0);
	}
	
	/**
	 * The default is used only when there is no row or the row has no columns; a SQL NULL in the
	 * first column is returned as null. For a query with no matching rows and defaultValue 0, the
	 * result is 0.
	 */
	public Object executeScalar(String sql, Object defaultValue)
			throws SQLException
	{
		Object[] row = executeSingleRow(sql);
		if (row == null || row.length == 0)
			return defaultValue;
		return row[0];
	}	
	
	/**
	 * Runs the statements in order and returns the sum of their update counts. If one throws, the
	 * ones before it have already run.
	 */
	public int executeStatement(String[] sqls) throws SQLException
	{
		int total = 0;
		for (String sql : sqls)
		{
			total += executeStatement(sql);
		}
		return total;
	}
	
	public int executeStatement(String sql) throws SQLException
	{
	   if(log.isTraceEnabled())
		{
		   log.trace("executeSTMT: " + sql);
		}
		
      try (Statement stmt = getConnection().createStatement())
      {
         return stmt.executeUpdate(sql);
      }	
	}

	/**
	 * With includingId the dialect runs the insert itself and 0 is returned. Otherwise the key
	 * comes from the dialect's getLastKey, which reads it from the statement that ran the insert,
	 * so that statement stays open until after the lookup.
	 */
	public Integer executeInsertStatement(String tableNameRoot, String primaryKeyField, String sql, boolean includingId) throws SQLException
	{
		if (includingId)
		{
		   dialect.executeInsertWithAutoIncrementId(this, tableNameRoot, primaryKeyField, sql);
			return 0;
		}
		else
		{
		   if(log.isTraceEnabled())
			{
			   log.trace("executeINS: " + sql);
			}
			
			Statement stmt = getConnection().createStatement();
			try
			{
             
	                    // Generated keys are requested only when the dialect says the driver
	                    // supports executeUpdate with that flag; otherwise the plain execute call
	                    // is used.
	                    if(getDialect().getDriverSupportsExecuteUpdate())
	                    {
                    	        stmt.executeUpdate(sql,Statement.RETURN_GENERATED_KEYS);
                    	    }
	                    else
	                    {
                    	        stmt.execute(sql);
                    	    }
                    	

			  Integer key = dialect.getLastKey(this, tableNameRoot, stmt);		
			  return key; 
			}
			finally
			{
				stmt.close();
			}
		}
	}
	
   public void logSqlError(SQLException e, Query query)
   {
      String debugQuery = getDebugSql(query);
      String realQuery = new SqlQueryVisitor(getDialect()).getSql(query);
      logSqlError(e, realQuery, debugQuery);
   }
   
	/**
	 * Collects the SQL state, error code and message of every exception in the getNextException
	 * chain into one entry, with the first exception as the logged cause. The entry is logged at
	 * warn level by default, or at trace level after setLoggingSqlErrors(false).
	 */
	public void logSqlError(SQLException e, String sqlForm, String generalForm)
	{
	   SQLException eOriginal = e;
	   
	   StringBuilder errorMessage = new StringBuilder(400);

	   errorMessage.append("Exception executing query (SQL State and stack follows):\n\n");
	   
	   if(StringUtils.isNotBlank(generalForm))
	   {
	      errorMessage.append("General form: " + generalForm + "\n\n");
	   }
	   
	   if(StringUtils.isNotBlank(sqlForm))
      {
         errorMessage.append("SQL form: " + sqlForm);
      }

	   do
		{
	      errorMessage.append("\n\tSQL State: " + e.getSQLState() + "; SQL Error Code: " + e.getErrorCode() + "; Message: " + e.getMessage());

			e = e.getNextException();
		}
		while (e != null);
		errorMessage.append("\n\tStack: ");
		
		if(loggingErrors)
		{
		   getLog().warn(errorMessage, eOriginal);
		}
		else
		{
		   getLog().trace(errorMessage, eOriginal);
		}
	}
	
	public final static Log getLog()
	{
	   return log;
	}
	
	public void setLoggingSqlErrors(boolean loggingErrors)
	{
	   this.loggingErrors = loggingErrors;
	}
	
	/**
	 * Accepts only names of at least two characters that start with a letter and then have letters
	 * or underscores, in either case. For example, "ab" and "User_data" match, while "a", "t1" and
	 * "_x" do not.
	 */
	static boolean isNormalTableName(String tableName)
	{
	   if(StringUtils.isEmpty(tableName))
	      return false;
	   
	   return patternNormalTableName.matcher(tableName).matches();
	}
	
	private boolean loggingErrors = true;
	private IDatabaseDialect dialect;
	private Connection connection;

	private static final Pattern patternNormalTableName = Pattern.compile("[a-z][a-z_]+", Pattern.CASE_INSENSITIVE);
	
	private static final Log log = LogFactory.getLog(DatabaseConnection.class); 
}
