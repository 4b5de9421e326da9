package com.welvitro.database.dataimport;

import com.welvitro.database.IDatabaseDialect;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the JDBC connection and dialect that an import helper writes through.
 */
public abstract class BaseDataImportHelper implements IDataImportHelper {

	/**
	 * Logged under the concrete helper's class, since getClass() gives the subclass at run time.
	 */
	protected final Log log = LogFactory.getLog(getClass());

	protected final Connection connection;
	protected final IDatabaseDialect databaseDialect;

	protected BaseDataImportHelper(Connection connection, IDatabaseDialect databaseDialect) {
		this.connection = connection;
		this.databaseDialect = databaseDialect;
	}
}
