/*
 * Imports rows into Oracle by generating a PL/SQL package with one insert procedure per data class
 * and calling those procedures in JDBC batches. beginImport compiles the package spec and body,
 * then disables each table's sequence trigger. insertValues binds each row's values by field type,
 * batches the rows and frees any Clobs made for long strings. endImport moves each table's
 * sequence past its largest imported id and turns the triggers back on, so beginImport must come
 * before any insert and endImport after the last one.
 */
package com.welvitro.database.dataimport;

import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.IDatabaseDialect;

import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses Oracle specific PL/SQL to import data
 */
public class OracleDataImportHelper extends BaseDataImportHelper {
	private static String PACKAGE_NAME = "import_helper_package";

	/**
	 * The table name fills %s, so table FOO gets a procedure named importFOOData.
	 */
	private static String IMPORT_PROCEDURE_NAME = "import%sData";
	/**
	 * Filled with the table name and then the placeholders, for example "BEGIN
	 * import_helper_package.importFOOData(?, ?); END;".
	 */
	private static String IMPORT_PROCEDURE_PL_SQL_CALL = "BEGIN " + PACKAGE_NAME + "." + IMPORT_PROCEDURE_NAME + "(%s); END;";

	private static String PACKAGE_HEADER_START = "CREATE OR REPLACE PACKAGE " + PACKAGE_NAME + " IS\n";
	private static String PACKAGE_HEADER_END = "END " + PACKAGE_NAME + ";\n";

	private static String PROCEDURE_HEADER_START = "PROCEDURE " + IMPORT_PROCEDURE_NAME + "(\n";
	private static String PROCEDURE_HEADER_END = ");\n\n";

	private static String PARAM_NAME = "param%s";
	/**
	 * The doubled percent sign survives String.format as a literal %TYPE, giving for example
	 * "param0 IN FOO.ID%TYPE", so each parameter takes its column's type.
	 */
	private static String PROCEDURE_PARAM = "%s IN %s.%s%%TYPE";
	private static String PROCEDURE_PARAM_SEPARATOR = ", \n";

	private static String PACKAGE_BODY_START = "CREATE OR REPLACE PACKAGE BODY " + PACKAGE_NAME + " IS\n";
	private static String PACKAGE_BODY_END = "END " + PACKAGE_NAME + ";\n";

	/**
	 * The body repeats the spec's procedure header because Oracle requires body signatures to
	 * match the spec.
	 */
	private static String PROCEDURE_BODY_START = PROCEDURE_HEADER_START;
	private static String PROCEDURE_BODY_END = "END " + IMPORT_PROCEDURE_NAME + ";\n\n";
	private static String PROCEDURE_BODY_PARAM_END = ") IS\nBEGIN\n";

	private static String SQL_PART_INSERT_START = "INSERT INTO %s(";
	private static String SQL_PART_INSERT_END = ")\n";
	private static String SQL_PART_VALUES_START = "VALUES (";
	private static String SQL_PART_VALUES_END = ");\n";
	private static String SQL_PARAM_SEPARATOR = ", ";
	private static String SQL_SELECT_MAX_ID = "SELECT MAX(%s) FROM %s";
	private static String SQL_ALTER_SEQUENCE_INCREMENT = "ALTER SEQUENCE %s_SEQ INCREMENT BY %s";
	private static String SQL_SELECT_SEQUENCE_NEXT_VAL = "SELECT %s_SEQ.nextval FROM DUAL";
	private static String SQL_ALTER_SEQ_TRIGGER_ENABLE = "ALTER TRIGGER %s_SEQ_TRIGGER %s";
	private static String SQL_ENABLE = "ENABLE";
	private static String SQL_DISABLE = "DISABLE";

	/**
	 * Call strings cached by table name and filled lazily by getImportDataCallString.
	 */
	private Map<String, String> importDataPlSqlCalls = new HashMap<String, String>();
	/**
	 * Clobs bound during the current insertValues call; they are freed and the list is cleared in
	 * that call's finally block.
	 */
	private List<Clob> clobsToFree = new ArrayList<Clob>();

	public OracleDataImportHelper(Connection connection, IDatabaseDialect databaseDialect) {
		super(connection, databaseDialect);
	}

	/**
	 * Builds spec and body side by side, declaring the same parameters in each. Parameter i is
	 * named param i, and the column list and the values list follow field order, so param i lands
	 * in field i's column. For fields ID and NAME of FOO, the body gets "INSERT INTO FOO(ID,
	 * NAME)" and "VALUES (param0, param1);".
	 */
	private void createImportHelperPackage() throws SQLException {
		StringBuilder plSqlHeader =  new StringBuilder(PACKAGE_HEADER_START);
		StringBuilder plSqlBody = new StringBuilder(PACKAGE_BODY_START);

		for (Class<? extends DataObjectBase<?, ?>> dataClass : Engine.getAllDataClasses()) {
			String rawTableName = dataClass.getName();
			String normalizedTableName = databaseDialect.getNormalizedTableName(rawTableName);
			String normalizedTableNameForFields = databaseDialect.getNormalizedTableNameForFields(rawTableName);

			plSqlHeader.append(String.format(PROCEDURE_HEADER_START, normalizedTableName));
			plSqlBody.append(String.format(PROCEDURE_BODY_START, normalizedTableName));

			StringBuilder sqlInsertPart = new StringBuilder(String.format(SQL_PART_INSERT_START, normalizedTableName));
			StringBuilder sqlValuesPart = new StringBuilder(SQL_PART_VALUES_START);

			DataFieldInfo[] parameters = Engine.getFields(dataClass);
			for (int i = 0; i < parameters.length; i++) {
				String rawFieldName = parameters[i].getName();
				String normalizedFieldName = databaseDialect.getNormalizedFieldName(normalizedTableNameForFields, rawFieldName);

				String paramName = String.format(PARAM_NAME, i);
				String paramDeclaration = String.format(PROCEDURE_PARAM, paramName, normalizedTableName, normalizedFieldName);
				plSqlHeader.append(paramDeclaration);
				plSqlBody.append(paramDeclaration);

				sqlInsertPart.append(normalizedFieldName);
				sqlValuesPart.append(paramName);

				// Separators go only between items, so no list ends with a comma.
				if ((i + 1) < parameters.length) {
					plSqlHeader.append(PROCEDURE_PARAM_SEPARATOR);
					plSqlBody.append(PROCEDURE_PARAM_SEPARATOR);
					sqlInsertPart.append(SQL_PARAM_SEPARATOR);
					sqlValuesPart.append(SQL_PARAM_SEPARATOR);
				}
			}

			plSqlHeader.append(PROCEDURE_HEADER_END);

			sqlInsertPart.append(SQL_PART_INSERT_END);
			sqlValuesPart.append(SQL_PART_VALUES_END);

			// Closes the parameter list and opens the procedure's BEGIN block before the insert
			// statement.
			plSqlBody.append(PROCEDURE_BODY_PARAM_END);
			plSqlBody.append(sqlInsertPart);
			plSqlBody.append(sqlValuesPart);

			plSqlBody.append(String.format(PROCEDURE_BODY_END, normalizedTableName));
		}

		plSqlHeader.append(PACKAGE_HEADER_END);
		plSqlBody.append(PACKAGE_BODY_END);

		// The spec is compiled before the body because Oracle needs the spec to exist for the
		// body. A failure is logged and rethrown.
		try (CallableStatement call = connection.prepareCall(plSqlHeader.toString())) {
			call.execute();
		} catch (SQLException ex) {
			log.error("Unable to declare import procedures package", ex);
			throw ex;
		}

		try (CallableStatement call = connection.prepareCall(plSqlBody.toString())) {
			call.execute();
		} catch (SQLException ex) {
			log.error("Unable to declare import procedures package body", ex);
			throw ex;

		}
	}

	/**
	 * Puts one placeholder per field: the first "?" is written up front and each further field
	 * adds ", ?", so three fields give "?, ?, ?". tableName forms the procedure name, so it must
	 * match the normalized name the package was built with. Later calls for the same table reuse
	 * the cached string.
	 */
	private String getImportDataCallString(String tableName, DataFieldInfo[] fields) {
		if (!importDataPlSqlCalls.containsKey(tableName)) {
			StringBuilder paramsPlaceHolders = new StringBuilder("?");

			for (int i = 1; i < fields.length; i++) {
				paramsPlaceHolders.append(", ?");
			}

			String importDataCallString = String.format(IMPORT_PROCEDURE_PL_SQL_CALL, tableName, paramsPlaceHolders.toString());
			importDataPlSqlCalls.put(tableName, importDataCallString);
		}

		return importDataPlSqlCalls.get(tableName);
	}

	/**
	 * JDBC parameter indexes start at 1, so paramIdx stays one ahead of i. values[i] must
	 * correspond to fields[i], in the procedure's parameter order.
	 */
	private void setImportDataCallParams(CallableStatement call, DataFieldInfo[] fields, Object[] values) throws SQLException {
		for (int i = 0, paramIdx = 1; i < fields.length; i++, paramIdx++) {

			DataFieldInfo fieldInfo = fields[i];
			Class dataType = fieldInfo.getType();
			DataValidator validator = fieldInfo.getValidator();

			Object value = values[i];

			//Only some types are set explicitly;
			//strings that may exceed 4000 bytes are passed as a Clob
			if (dataType == String.class) {
				// With no validator or a non-positive max, the length is unknown and the value is
				// bound as a plain string.
				if (validator == null || validator.max <= 0){
					call.setString(paramIdx, (String) value);
				} else {
					// A max of 8000 is bound as a Clob, while a max of 255 is bound with
					// setString. A Clob is kept in clobsToFree because it must stay valid until
					// executeBatch runs.
					int bigStringMaxBytes = 4000;
					if(validator.max > bigStringMaxBytes){
						Clob clob = connection.createClob();
						clob.setString(1, (String)value);
						call.setClob(paramIdx, clob);
						clobsToFree.add(clob);
					}
					else{
						call.setString(paramIdx, (String) value);
					}
				}
			} else if (dataType == Integer.class) {
				// A null Integer, Character or Date value is bound as SQL NULL.
				if (value == null) {
					call.setNull(paramIdx, Types.INTEGER);
				} else {
					call.setInt(paramIdx, (Integer) value);
				}
			} else if (dataType == Character.class) {
				if (value == null) {
					call.setNull(paramIdx, Types.CHAR);
				} else {
					// A Character is bound as a one-character string.
					call.setString(paramIdx, String.valueOf(((Character) value).charValue()));
				}
			} else if (dataType == Date.class) {
				Date date = (Date) value;
				if (date == null) {
					call.setNull(paramIdx, Types.TIMESTAMP);
				} else {
					// The Date's millisecond time is carried over into a Timestamp.
					call.setTimestamp(paramIdx, new Timestamp(date.getTime()));
				}
			}
		}

		// Each row becomes one batch entry once all its parameters are set, and the next row
		// overwrites those parameters.
		call.addBatch();
	}

	/**
	 * The flag is inverted relative to the name: true enables and false disables the trigger named
	 * after each table plus _SEQ_TRIGGER. In Oracle, ALTER TRIGGER is DDL and commits implicitly.
	 */
	private void disableSeqTriggers(boolean shouldEnable) throws SQLException {
		for (Class<? extends DataObjectBase<?, ?>> dataClass : Engine.getAllDataClasses()) {
			String rawTableName = dataClass.getName();
			String normalizedTableName = databaseDialect.getNormalizedTableName(rawTableName);

			String alterTriggerSql = String.format(SQL_ALTER_SEQ_TRIGGER_ENABLE, normalizedTableName, shouldEnable ? SQL_ENABLE : SQL_DISABLE);
			try (Statement statement = connection.createStatement()) {
				statement.executeUpdate(alterTriggerSql);
			}
		}
	}

	/**
	 * Takes the first field of each class as the id column. If the max id is 500 and a new
	 * sequence starts at 1, the first draw gives 1, the increment becomes 500, the next draw gives
	 * 501, and after resetting the increment to 1 the next insert gets 502.
	 */
	private void updateSequences() throws SQLException{
		for (Class<? extends DataObjectBase<?, ?>> dataClass : Engine.getAllDataClasses()) {
			String rawTableName = dataClass.getName();
			String normalizedTableName = databaseDialect.getNormalizedTableName(rawTableName);
			String normalizedTableNameForFields = databaseDialect.getNormalizedTableNameForFields(rawTableName);

			DataFieldInfo[] fields = Engine.getFields(dataClass);

			String rawFieldName = fields[0].getName();
			String normalizedFieldName = databaseDialect.getNormalizedFieldName(normalizedTableNameForFields, rawFieldName);

			String getMaxIdSql = String.format(SQL_SELECT_MAX_ID, normalizedFieldName, normalizedTableName);
			Number maxId = (Number) DatabaseUtils.executeScalar(connection, getMaxIdSql, 0);

			// An empty table (MAX is null) or a max of 0 leaves the sequence untouched.
			if (maxId == null || maxId.intValue() == 0){
				continue;
			}

			// A sequence that was never drawn returns its start value on the first nextval
			// whatever the increment, so it is drawn once before the increment is changed.
			DatabaseUtils.executeScalar(connection, String.format(SQL_SELECT_SEQUENCE_NEXT_VAL, normalizedTableName), 0);

			String alterSequenceIncrement = String.format(SQL_ALTER_SEQUENCE_INCREMENT, normalizedTableName, maxId.intValue());
			try (Statement statement = connection.createStatement()) {
				statement.executeUpdate(alterSequenceIncrement);
			}

			//Important to call nextval before altering increment back to 1
			String selectNextIdIdSql = String.format(SQL_SELECT_SEQUENCE_NEXT_VAL, normalizedTableName);
			DatabaseUtils.executeScalar(connection, selectNextIdIdSql, 0);

			alterSequenceIncrement = String.format(SQL_ALTER_SEQUENCE_INCREMENT, normalizedTableName, 1);
			try (Statement statement = connection.createStatement()) {
				statement.executeUpdate(alterSequenceIncrement);
			}
		}
	}

	@Override
	public void beginImport() throws SQLException {
		// The package must exist before any insertValues call, and triggers are disabled so the
		// supplied ids are stored instead of sequence values.
		createImportHelperPackage();
		disableSeqTriggers(false);
	}

	@Override
	public void endImport() throws SQLException {
		// Sequences are moved past the imported ids before the triggers resume drawing from them.
		updateSequences();
		disableSeqTriggers(true);
	}

	@Override
	public void insertValues(String tableName, String tableNameForFields, DataFieldInfo[] fields, Object[][] rows) throws SQLException {
		String importDataCallString = getImportDataCallString(tableName, fields);

		// A single prepared call holds all rows as one batch, executed once.
		try (CallableStatement call = connection.prepareCall(importDataCallString)) {
			for (Object[] row : rows) {
				setImportDataCallParams(call, fields, row);
			}

			try {
				call.executeBatch();
			}
			catch (SQLException ex) {
				log.error("Unable to import data", ex);
				throw ex;
			}
		}
		finally {
			// Runs even when binding or the batch fails, so Clobs are always released and the list
			// starts empty for the next call.
			if(!clobsToFree.isEmpty()) {
				for (Clob clob : clobsToFree)
					clob.free();

				clobsToFree.clear();
			}
		}
	}
}
