/*
 * Reads and writes the metadata tables. One description table holds rows keyed by title and
 * category, and value tables (integer and string) hold rows that point to a description through a
 * fieldid column. Every method first asks the connection's dialect for normalized table and field
 * names and for quoted constants, builds SQL text from them, and hands it to DatabaseHelper, which
 * returns a scalar or an id list or ignores the result. The data-version entry (title
 * data-version, category System) is read by queryDatabaseVersion and written by
 * setDatabaseVersion, which first looks up the id of that value row. All methods are static and
 * keep no state between calls; the two dropdown methods only return query text for the caller to
 * run.
 */
package com.welvitro.ccollab.database.helpers;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.database.ResultSetQueryResultIterator;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.util.Strings;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetaDataTablesHelper {
	private static final Log log = LogFactory.getLog(MetaDataTablesHelper.class);

	/**
	 * Returns the integer stored for the System/data-version description, joining the value row to
	 * its description by matching the description id against the value row's fieldid. SQL error
	 * logging is switched off for the whole call so that an expected missing-table failure on an
	 * uninitialized database is not logged, and the finally block switches it back on whether the
	 * query succeeds, returns 0 or throws.
	 */
	public static int queryDatabaseVersion(DatabaseConnection connection) {
		IDatabaseDialect dialect = connection.getDialect();
		try {
			connection.setLoggingSqlErrors(false);
			String mdiTable = dialect.getNormalizedTableName("metadatavalueinteger");
			String mdiTableField = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
			String mddTable = dialect.getNormalizedTableName("metadatadescription");
			String mddTableField = dialect.getNormalizedTableNameForFields("metadatadescription");

			// Both comparisons go through getStringComparisonExpression so each dialect applies
			// its own string-equality form. Both must match, so a data-version row filed under
			// another category is not picked up.
			String dataVersionFinder = dialect.getStringComparisonExpression(mddTableField + "_title", "=", dialect.getStringConstant("data-version"));
			String dataVersionFinder2 = dialect.getStringComparisonExpression(mddTableField + "_category", "=", dialect.getStringConstant("System"));

			// The scalar is cast to Number, so the value column must come back numeric; 0 fills
			// the same third argument that executeMetaDataQueryScalar fills with its caller's
			// defaultValue.
			return ((Number)DatabaseHelper.executeQueryScalar(connection, "SELECT " + mdiTableField + "_value FROM " + mdiTable + "," + mddTable + " WHERE " + dataVersionFinder + " AND " + dataVersionFinder2 + " AND " +
					mddTableField + "_id=" + mdiTableField + "_fieldid", 0)).intValue();
		} catch (CollaboratorDatabaseException e) {
			// A missing metadata table means the database has not been initialized yet
			if (e.getCause() != null) {
				// indexOfType searches the whole cause chain, so an SQLException wrapped at any
				// depth is found, not only a direct cause. getThrowables lists the chain in the
				// same order, so the same index picks out that exception.
				int sqlIndex = ExceptionUtils.indexOfType(e, SQLException.class);
				if (sqlIndex >= 0) {
					SQLException sqle = (SQLException)ExceptionUtils.getThrowables(e)[sqlIndex];
					// Only the dialect's table-does-not-exist error maps to version 0. Any other
					// SQL error, or a chain with no SQLException in it, is rethrown wrapped in a
					// new CollaboratorDatabaseException.
					if (dialect.isErrorTableDoesNotExist(sqle)) {
						return 0;
					}
				}
			}
			throw new CollaboratorDatabaseException(e);
		} finally {
			connection.setLoggingSqlErrors(true);
		}
	}

	/**
	 * Looks up a description row by title alone. The category is not checked, so a title that
	 * occurs under several categories can match more than one row.
	 */
	public static int getMetadatadescriptionID(DatabaseConnection connection, String title){
		IDatabaseDialect dialect = connection.getDialect();

		String mddTable = dialect.getNormalizedTableName("metadatadescription");
		String mddTableField = dialect.getNormalizedTableNameForFields("metadatadescription");
		String fieldIdFinder = dialect.getStringComparisonExpression(mddTableField + "_title", "=", dialect.getStringConstant(title));

		String sql =  "SELECT " + mddTable + "_id FROM " + mddTable + " WHERE " + fieldIdFinder;
		final int fieldID = ((Number)DatabaseHelper.executeQueryScalar(connection, sql, 0)).intValue();
		return fieldID;
	}

	/**
	 * Overwrites the value of every row in tableName whose fieldid points to the description
	 * titled key. This takes two round trips: the id lookup through getMetadatadescriptionID, then
	 * the UPDATE. The value is quoted by the dialect as a string constant, and no row is inserted
	 * when none matches.
	 */
	public static void setMetadataLicenseInfo(DatabaseConnection connection, String tableName, String key, String value){
		IDatabaseDialect dialect = connection.getDialect();
		String tableMdvs = dialect.getNormalizedTableName(tableName);
		String fieldMdvsValue = dialect.getNormalizedTableNameForFields(tableName) + "_value";
		String fieldMdvsFieldId = dialect.getNormalizedTableNameForFields(tableName) + "_fieldid";

		String valueSet = dialect.getStringConstant(value);
		int fieldId = getMetadatadescriptionID(connection, key);

		String sql = "UPDATE " + tableMdvs +
				" SET " + fieldMdvsValue + "= " + valueSet +
				" WHERE " + fieldMdvsFieldId + "= " + fieldId;

		DatabaseHelper.executeQueryIgnoreResult(connection, sql, false);

	}

	/**
	 * Uses the same join and filters as queryDatabaseVersion but selects the value row's own id,
	 * which setDatabaseVersion needs in order to target that one row. Unlike queryDatabaseVersion
	 * it catches nothing, so a missing table surfaces as an exception here.
	 */
	private static int getDatabaseVersionMetaDataFieldId(DatabaseConnection connection) {
		IDatabaseDialect dialect = connection.getDialect();
		String mdiTable = dialect.getNormalizedTableName("metadatavalueinteger");
		String mdiTableField = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
		String mddTable = dialect.getNormalizedTableName("metadatadescription");
		String mddTableField = dialect.getNormalizedTableNameForFields("metadatadescription");

		String dataVersionFinder = dialect.getStringComparisonExpression(mddTableField + "_title", "=", dialect.getStringConstant("data-version"));
		String dataVersionFinder2 = dialect.getStringComparisonExpression(mddTableField + "_category", "=", dialect.getStringConstant("System"));

		return ((Number)DatabaseHelper.executeQueryScalar(connection, "SELECT " + mdiTableField + "_id FROM " + mdiTable + "," + mddTable + " WHERE " + dataVersionFinder + " AND " + dataVersionFinder2 + " AND " +
				mddTableField + "_id=" + mdiTableField + "_fieldid", 0)).intValue();
	}

	/**
	 * Only updates and never inserts, so the data-version value row must already exist. For
	 * example, version 42 produces SET ..._value=42 WHERE ..._id=<id found by the lookup>.
	 */
	public static void setDatabaseVersion(DatabaseConnection connection, int version) {
		IDatabaseDialect dialect = connection.getDialect();
		String mdiTable = dialect.getNormalizedTableName("metadatavalueinteger");
		String mdiTableField = dialect.getNormalizedTableNameForFields("metadatavalueinteger");

		String versionConstant = dialect.getIntegerConstant(version);
		String rowId = dialect.getIntegerConstant(getDatabaseVersionMetaDataFieldId(connection));

		DatabaseHelper.executeQueryIgnoreResult(connection, "UPDATE " + mdiTable + " SET " + mdiTableField + "_value=" + versionConstant + " WHERE " + mdiTableField + "_id=" + rowId, false);
	}

	/**
	 * Builds and returns, without running, a query that lists the select items of each description
	 * in the given category. Placeholders: {0} and {1} are the description and select-item tables,
	 * {2} and {3} are their table-qualified field prefixes, {4} is the enabled expression for the
	 * custom field, and {5} is the quoted category.
	 */
	public static String getDropdownValueQuery(DatabaseConnection connection, String category, boolean order) {
		IDatabaseDialect dialect = connection.getDialect();

		String mddt = dialect.getNormalizedTableName("metadatadescription");
		String mddf = dialect.getNormalizedTableNameForFields("metadatadescription");
		String itemt = dialect.getNormalizedTableName("metadataselectitem");
		String itemf = dialect.getNormalizedTableNameForFields("metadataselectitem");

		String yes = dialect.getStringConstant("Y");
		String no = dialect.getStringConstant("N");

		// customfield_enabled comes from the dialect's conditional function, which compares the
		// description's _seq with 99999 to choose between the N and Y constants.
		// dropdownoption_enabled instead reads the item's own _enabled column.
		final String disabledSequenceNumber = dialect.getIntegerConstant(99999);

		StringBuilder queryFormat = new StringBuilder("SELECT {3}_id AS dropdownid, {3}_title AS dropdownoption, {2}_title AS customfield, {4} AS customfield_enabled, {3}_enabled AS dropdownoption_enabled, {3}_seq AS sequence " +
				"FROM {0}, {1} " +
				" WHERE " +
				" {2}_id={3}_fieldid " +
				" AND {2}_category={5}");
		// Sorts by custom field title, then by item sequence, with the item id as a tie-breaker so
		// that items with equal sequence numbers keep a fixed order.
		if (order) {
			queryFormat.append(" ORDER BY {2}_title, {3}_seq, {3}_id");
		}
		return Strings.substitute(queryFormat.toString(),
				new String[] { mddt, itemt, mddt + "." + mddf, itemt + "." + itemf, dialect.getSqlConditionalFunction(mddt + "." + mddf + "_seq", disabledSequenceNumber, no, yes),
						dialect.getStringConstant(category) });
	}

	/**
	 * Returns query text for a layout where the dropdown options are themselves description rows.
	 * Alias c is the custom field in the requested category, dt is the description its _related
	 * column points to, and v is each row whose category equals dt's title. Both enabled flags
	 * come from the 99999 sequence comparison. The column aliases match getDropdownValueQuery, so
	 * callers can read either result the same way.
	 */
	public static String getDropdownValueQueryPre512(DatabaseConnection connection, String category, boolean order) {
		IDatabaseDialect dialect = connection.getDialect();

		String mddt = dialect.getNormalizedTableName("metadatadescription");
		String mddf = dialect.getNormalizedTableNameForFields("metadatadescription");

		String yes = dialect.getStringConstant("Y");
		String no = dialect.getStringConstant("N");

		final String disabledSequenceNumber = dialect.getIntegerConstant(99999);

		StringBuilder query = new StringBuilder(300);
		query.append("SELECT v.").append(mddf).append("_id AS dropdownid ");
		query.append(", v.").append(mddf).append("_title AS dropdownoption ");
		query.append(", c.").append(mddf).append("_title AS customfield ");
		query.append(", ").append(dialect.getSqlConditionalFunction("c." + mddf + "_seq", disabledSequenceNumber, no, yes)).append(" AS customfield_enabled ");
		query.append(", ").append(dialect.getSqlConditionalFunction("v." + mddf + "_seq", disabledSequenceNumber, no, yes)).append(" AS dropdownoption_enabled ");
		query.append(", v.").append(mddf).append("_seq AS sequence ");
		query.append("FROM ").append(mddt).append(" c ");
		query.append(", ").append(mddt).append(" v ");
		query.append(", ").append(mddt).append(" dt ");
		query.append("WHERE c.").append(mddf).append("_category = ");
		query.append(dialect.getStringConstant(category)).append(" AND ");
		query.append("c.").append(mddf).append("_related = dt.").append(mddf).append("_id AND ");
		query.append("v.").append(mddf).append("_category = dt.").append(mddf).append("_title ");
		// Same ordering as getDropdownValueQuery: custom field title, then option sequence, then
		// option id.
		if (order) {
			query.append(" ORDER BY c.").append(mddf).append("_title").append(", v.").append(mddf).append("_seq, v.").append(mddf).append("_id ");
		}

		return query.toString();
	}

	/**
	 * Reads one value from rawMdvTable for the description that matches both category and title,
	 * passing defaultValue through to executeQueryScalar. Column names come from
	 * getNormalizedFieldName rather than suffix concatenation, and the aliases mdv and mdd qualify
	 * the two tables.
	 */
	public static Object executeMetaDataQueryScalar(DatabaseConnection connection, String category, String title, String rawMdvTable, Object defaultValue) {
		IDatabaseDialect dialect = connection.getDialect();
		String mddTable = dialect.getNormalizedTableName("metadatadescription");
		String mddTableForFields = dialect.getNormalizedTableNameForFields("metadatadescription");
		String mddFieldId = dialect.getNormalizedFieldName(mddTableForFields, "id");
		String mddFieldTitle = dialect.getNormalizedFieldName(mddTableForFields, "title");
		String mddFieldCategory = dialect.getNormalizedFieldName(mddTableForFields, "category");

		String mdvTable = dialect.getNormalizedTableName(rawMdvTable);
		String mdvTableForFields = dialect.getNormalizedTableNameForFields(rawMdvTable);
		String mdvFieldFieldId = dialect.getNormalizedFieldName(mdvTableForFields, "fieldid");
		String mdvFieldValue = dialect.getNormalizedFieldName(mdvTableForFields, "value");

		return DatabaseHelper.executeQueryScalar(connection, "SELECT mdv."+ mdvFieldValue+" FROM "+ mdvTable+" mdv, "+mddTable+ " mdd"+
				" WHERE "+ "mdd." + mddFieldId + '='+ "mdv." + mdvFieldFieldId +" AND "+
				dialect.getStringComparisonExpression("mdd." +mddFieldCategory , "=", dialect.getStringConstant(category))+
				" AND "+	dialect.getStringComparisonExpression("mdd." + mddFieldTitle, "=", dialect.getStringConstant(title)),defaultValue);
	}

	/**
	 * The assert limits the method to the two string value tables, but it is checked only when
	 * assertions are enabled. The update runs in two steps: it collects the ids of value rows
	 * whose description has the given title and whose targetId is 0, then updates those rows by
	 * id. The category argument is not used in either query.
	 */
	public static void updateMetaDataValueString(DatabaseConnection connection, String category, String title, String rawMdvTable,String rawValue) {
		assert(rawMdvTable.equals("metadatavaluestring") || rawMdvTable.equals("metadatavaluestringbig"));
		IDatabaseDialect dialect = connection.getDialect();

		String tableMDD = dialect.getNormalizedTableName("metadatadescription");
		String fieldMDDId = dialect.getNormalizedFieldName(tableMDD, "id");
		String fieldMDDTitle = dialect.getNormalizedFieldName(tableMDD, "title");
		String tableMDV = dialect.getNormalizedTableName(rawMdvTable);
		String tableMDVForFields = dialect.getNormalizedTableNameForFields(rawMdvTable);
		String fieldMDVId = dialect.getNormalizedFieldName(tableMDVForFields, "id");
		String fieldMDVFieldId = dialect.getNormalizedFieldName(tableMDVForFields, "fieldId");
		String fieldMDVTargetId = dialect.getNormalizedFieldName(tableMDVForFields, "targetId");
		String fieldMDVValue = dialect.getNormalizedFieldName(tableMDVForFields, "value");


		// Only value rows whose targetId equals 0 are selected for the update.
		String constantTargetId = dialect.getIntegerConstant(0);
		String constantFieldTitle= dialect.getStringConstant(title);
		String constantFilePattern= dialect.getStringConstant(rawValue);

		// Every argument is already a string, so MessageFormat inserts each one as is, with no
		// number formatting.
		String idQuery = MessageFormat.format("SELECT mdv.{0} FROM {1} mdv, {2} mdd WHERE mdd.{3} = mdv.{4} AND mdd.{5} = {6} and mdv.{7} = {8}",
				fieldMDVId, tableMDV, tableMDD, fieldMDDId, fieldMDVFieldId, fieldMDDTitle, constantFieldTitle, fieldMDVTargetId, constantTargetId);

		List<Integer> ids = QueryResultStreamUtils.queryToIdList(DatabaseHelper.executeQuery(connection, 1000000, idQuery));


		// The collected ids are joined with commas; for example, ids 3 and 7 give WHERE ..._id IN
		// ( 3,7 ).
		String query = MessageFormat.format("UPDATE {0} SET {1} = {2} WHERE {3} IN ( {4} )",
				tableMDV, fieldMDVValue, constantFilePattern, fieldMDVId, StringUtils.join(ids, ','));
		DatabaseHelper.executeQueryIgnoreResult(connection, query, false );

	}

	/**
	 * Returns the ids of integer value rows whose description matches title and category. LIKE is
	 * used, so % or _ in either argument act as wildcards rather than literal characters. Tables
	 * are named by their field-prefix form and columns are left unqualified.
	 */
	public static List<Integer> getIntegerValuesIdList(DatabaseConnection connection, String title, String category) {
		IDatabaseDialect dialect = connection.getDialect();

		String metaDataValueInteger_tableName = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
		String metaDataDescription_tableName = dialect.getNormalizedTableNameForFields("metadatadescription");

		String metaDataValueInteger_id = dialect.getNormalizedFieldName(metaDataValueInteger_tableName, "id");
		String metaDataValueInteger_fieldId = dialect.getNormalizedFieldName(metaDataValueInteger_tableName, "fieldid");

		String metaDataDescriptionIdName = dialect.getNormalizedFieldName(metaDataDescription_tableName, "id");
		String metaDataDescription_title = dialect.getNormalizedFieldName(metaDataDescription_tableName, "title");
		String metaDataDescription_category = dialect.getNormalizedFieldName(metaDataDescription_tableName, "category");

		String queryRequest = MessageFormat.format("SELECT {0} FROM {1}, {2} WHERE {3}={4} AND {5} LIKE {6} AND {7} LIKE {8}",
				metaDataValueInteger_id, metaDataValueInteger_tableName, metaDataDescription_tableName,
				metaDataValueInteger_fieldId, metaDataDescriptionIdName,
				metaDataDescription_title, dialect.getStringConstant(title),
				metaDataDescription_category, dialect.getStringConstant(category));

		ResultSetQueryResultIterator resultSetQueryResultIterator = DatabaseHelper.executeQuery(connection, Integer.MAX_VALUE, queryRequest);
		return QueryResultStreamUtils.queryToIdList(resultSetQueryResultIterator);
	}

	public static Integer getIntegerValue(DatabaseConnection connection, Integer id, Integer defaultValue) {
		IDatabaseDialect dialect = connection.getDialect();

		String metaDataValueInteger_tableName = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
		String metaDataValueInteger_id = dialect.getNormalizedFieldName(metaDataValueInteger_tableName, "id");
		String metaDataValueInteger_value = dialect.getNormalizedFieldName(metaDataValueInteger_tableName, "value");

		// The id is written into the SQL text with %d rather than through a dialect constant.
		String queryRequest = String.format("SELECT %s FROM %s WHERE %s=%d", metaDataValueInteger_value, metaDataValueInteger_tableName, metaDataValueInteger_id, id);
		final Object result = DatabaseHelper.executeQueryScalar(connection, queryRequest, defaultValue);

		// intValue narrows whatever Number the scalar returns, so a long or decimal value is
		// truncated to int.
		return ((Number)result).intValue();
	}

	/**
	 * Sets the value of the single integer value row with the given id; both numbers are written
	 * into the SQL with %d.
	 */
	public static void updateIntegerValue(DatabaseConnection connection, Integer id, Integer newValue) {
		IDatabaseDialect dialect = connection.getDialect();

		String metaDataValueInteger_tableName = dialect.getNormalizedTableNameForFields("metadatavalueinteger");
		String metaDataValueInteger_id = dialect.getNormalizedFieldName(metaDataValueInteger_tableName, "id");
		String metaDataValueInteger_value = dialect.getNormalizedFieldName(metaDataValueInteger_tableName, "value");

		String queryRequest = String.format("UPDATE %s SET %s=%d WHERE %s=%d",
				metaDataValueInteger_tableName,
				metaDataValueInteger_value,
				newValue,
				metaDataValueInteger_id, id);

		DatabaseHelper.executeQueryIgnoreResult(connection, queryRequest, false);
	}

	/**
	 * Renames description rows that match the old title, category and targetType all at once, so
	 * rows sharing the title under another category or target type keep their names.
	 */
	public static void updateDescriptionTableTitle(DatabaseConnection connection, String newTitle,String title, String targetType, String categore){
		IDatabaseDialect dialect = connection.getDialect();

		String metaDataDescription_tableName = dialect.getNormalizedTableName("metadatadescription");
		String metaDataDescription_title = dialect.getNormalizedFieldName(metaDataDescription_tableName, "title");
		String metaDataDescription_category = dialect.getNormalizedFieldName(metaDataDescription_tableName, "category");
		String metaDataDescription_targetType= dialect.getNormalizedFieldName(metaDataDescription_tableName, "targetType");

		String queryRequest = MessageFormat.format("UPDATE {0} SET {1}={2} WHERE {3}={4} AND {5}={6} AND {7}={8}",
				metaDataDescription_tableName,
				metaDataDescription_title,
				dialect.getStringConstant(newTitle),
				metaDataDescription_title, dialect.getStringConstant(title),
				metaDataDescription_category, dialect.getStringConstant(categore),
				metaDataDescription_targetType, dialect.getStringConstant(targetType));

		DatabaseHelper.executeQueryIgnoreResult(connection, queryRequest, false);
	}

}
