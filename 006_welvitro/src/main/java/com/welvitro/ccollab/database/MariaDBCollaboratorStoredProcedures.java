/*
 * Adapts the shared stored-procedure base to MariaDB. It overrides two upgrade steps: one converts
 * every data-class table to utf8, skipping tables that do not exist, and one drops stale indexes
 * under three naming schemes. It also overrides two protected hooks, one that shortens long meta
 * titles and one that caps the meta count at the join limit.
 */
package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MariaDB-stored procedures implementation class.
 */
public class MariaDBCollaboratorStoredProcedures extends AbstractCollaboratorStoredProcedures {
    private static final Log log = LogFactory.getLog(MariaDBCollaboratorStoredProcedures.class);
    /**
     * Meta titles longer than this many characters are replaced in postMetaTitleProcess.
     */
    private static final int COLUMN_NAME_LIMIT = 64;
    /**
     * The cap applied in isMetaTitleCountAllow; the warning it logs gives the join-table limit as
     * the reason.
     */
    private static final int JOIN_LIMIT = 61;

    public MariaDBCollaboratorStoredProcedures(DatabaseConnection connection) {
        super(connection);
    }

    @Override
    public void upgradeDatabaseVersion27ToVersion28() {
        IDatabaseDialect dialect = connection.getDialect();
        for (Class<? extends DataObjectBase<?, ?>> clazz : Engine.getAllDataClasses()) {
            String sql = "ALTER TABLE " + dialect.getNormalizedTableName(clazz.getName()) +
                    " CONVERT TO CHARACTER SET utf8";

            try {
                DatabaseHelper.executeQueryIgnoreResult(connection, sql);
            } catch (CollaboratorDatabaseException cde) {
                Throwable t = cde.getCause();
                // Only a missing-table SQLException is tolerated; any other failure is rethrown
                // and stops the loop, leaving the tables already converted in their new state.
                if (!(t instanceof SQLException) || !dialect.isErrorTableDoesNotExist((SQLException) t)) {
                    throw cde;
                }
                log.debug("Table did not exist when upgrading: " + clazz.getName());
            }
        }
    }

    @Override
    public void upgradeDatabaseVersion28ToVersion29() {
        IDatabaseDialect dialect = connection.getDialect();
        for (Class<? extends DataObjectBase<?, ?>> clazz : Engine.getAllDataClasses()) {
            for (DataFieldInfo field : Engine.getFields(clazz)) {
                // Drop any left over indexes that match either the databaseDialects generated names,
                // or the old versions of the uniques indexes.
                if (field.getValidator() != null && field.getValidator().shouldIndex() && field.isPresentWhen(28)) {
                    String tableBase = dialect.getNormalizedTableNameForFields(clazz.getName());
                    // tableBase feeds the index-name builders, while tableName is the table passed
                    // to dropIndexIfExists.
                    String tableName = dialect.getNormalizedTableName(clazz.getName());
                    String indexName = dialect.getNormalizedIndexName(tableBase, field.getName());

                    // Newer createIndex names.
                    dialect.dropIndexIfExists(connection, tableName, indexName);

                    // And the older generated name, might not be necessary.
                    indexName = dialect.getNormalizedFieldName(tableBase, field);

                    dialect.dropIndexIfExists(connection, tableName, indexName);

                    // And the first iteration of index names.
                    indexName = tableBase + field.getName() + "_idx";

                    dialect.dropIndexIfExists(connection, tableName, indexName);

                }
            }
        }
    }

    @Override
    protected String postMetaTitleProcess(final Number metaId, String metaTitle) {
        // A 70-character title with metaId 12 becomes "custom_id_12"; a title of exactly 64
        // characters is kept unchanged.
        if (metaTitle.length() > COLUMN_NAME_LIMIT) {
            metaTitle = "custom_id_" + metaId;
        }
        return metaTitle;
    }

    @Override
    protected boolean isMetaTitleCountAllow(final int counter) {
        // A counter of 61 passes and 62 is refused; the warning is logged on each refused call.
        if (counter > JOIN_LIMIT) {
            log.warn("Ignore meta more than " + JOIN_LIMIT + " according restriction: 'MariaDB can only use " + JOIN_LIMIT + " tables in a join'");
            return false;
        }
        return true;
    }
}
