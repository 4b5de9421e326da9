package com.welvitro.database.dataimport;

import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;

import java.sql.SQLException;

/**
 * Dialect-specific way of bulk-loading rows into the tables of the data classes.
 */
public interface IDataImportHelper {

	void beginImport() throws SQLException;

	void endImport() throws SQLException;

	/**
	 * Takes two table names, as the dialect names a table and the table of its fields apart.
	 */
	void insertValues(String tableName, String tableNameForFields, DataFieldInfo[] fields, Object[][] rows) throws SQLException;
}
