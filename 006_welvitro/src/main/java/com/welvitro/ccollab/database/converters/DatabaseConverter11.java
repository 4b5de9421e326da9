/*
 * Upgrades the database schema and stored data one step at a time, from schema version 840 to 868,
 * across releases 11.0 to 11.5. createConverters builds an ordered list of small nested
 * converters. Each is bound to one schema version and one release label, and each is handed this
 * outer object, from which it reads the connection, dialect and engine data store through
 * converterProps. Most steps add a column or table through DatabaseHelper, widen a string column,
 * or rewrite stored rows with dialect-normalized SQL; a few act through Engine services such as
 * DAOs, highlighting and search. Some steps rely on columns an earlier step added, so the list
 * order matters.
 */
package com.welvitro.ccollab.database.converters;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.ResultSetQueryResultIterator;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.database.helpers.MetaDataTablesHelper;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.AssignmentData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.HighlightingSchema;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.LexemePattern;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewTemplateRelation;
import com.welvitro.ccollab.datamodel.ReportFilter;
import com.welvitro.ccollab.datamodel.ReportTemplate;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Subscription;
import com.welvitro.ccollab.datamodel.SubscriptionData;
import com.welvitro.ccollab.datamodel.highlighting.HighlightingDatabaseInitializer;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerConfig;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerPluginDeactivator;
import com.welvitro.ccollab.datamodel.search.ISearchManager;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUITheme;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePart;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfo;
import com.welvitro.ccollab.datamodel.themes.dbo.init.WebUIThemesDatabaseInitializer;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.highlighting.IHighlightingSchemaConverterHelper;
import com.welvitro.highlighting.IHighlightingSchemasManager;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Database converters for the 11.0 to 11.5 release versions.
 */
public class DatabaseConverter11 extends BaseDatabaseConverter
{
    /**
     * Table/column pairs that Version842Converter moves from VARCHAR to CLOB on Oracle. It is a
     * list of entries rather than a map because a table can appear more than once (Notification
     * has two columns), which a map keyed by table could not hold. The list is wrapped by
     * Collections.unmodifiableList, so add or remove calls on it throw
     * UnsupportedOperationException.
     */
    public static final List<Map.Entry<String, String>> CLOB_COLUMNS_V11 =
            Collections.unmodifiableList(Lists.newArrayList(
                    new AbstractMap.SimpleEntry<String, String>("Changelist", "comment"),
                    new AbstractMap.SimpleEntry<String, String>("Comment", "text"),
                    new AbstractMap.SimpleEntry<String, String>("Defect", "text"),
                    new AbstractMap.SimpleEntry<String, String>("Notification", "textPlain"),
                    new AbstractMap.SimpleEntry<String, String>("Notification", "textHtml"),
                    new AbstractMap.SimpleEntry<String, String>("NotificationTemplate", "messageTemplate"),
                    new AbstractMap.SimpleEntry<String, String>("SpreadSheetCell", "sheet"),
                    new AbstractMap.SimpleEntry<String, String>("RemoteSystem", "config"),
                    new AbstractMap.SimpleEntry<String, String>("ScmConfig", "config"),
                    new AbstractMap.SimpleEntry<String, String>("MetaDataValueStringBig", "value")
            ));

    /**
     * Table/column pairs kept as a public, unmodifiable list of entries; as in CLOB_COLUMNS_V11, a
     * table such as Changelist may appear several times. Nothing in this class reads it.
     */
    public static final List<Map.Entry<String, String>> COLUMNS_TO_CTX_INDEX_V11 =
            Collections.unmodifiableList(Lists.newArrayList(
                    new AbstractMap.SimpleEntry<String, String>("Changelist", "author"),
                    new AbstractMap.SimpleEntry<String, String>("Changelist", "comment"),
                    new AbstractMap.SimpleEntry<String, String>("Changelist", "scmIdentifier"),
                    new AbstractMap.SimpleEntry<String, String>("Comment", "text"),
                    new AbstractMap.SimpleEntry<String, String>("Defect", "text"),
                    new AbstractMap.SimpleEntry<String, String>("MetaDataSelectItem", "title"),
                    new AbstractMap.SimpleEntry<String, String>("MetaDataValueString", "value"),
                    new AbstractMap.SimpleEntry<String, String>("MetaDataValueStringBig", "value"),
                    new AbstractMap.SimpleEntry<String, String>("Review", "title"),
                    new AbstractMap.SimpleEntry<String, String>("Version", "filePath"),
                    new AbstractMap.SimpleEntry<String, String>("User", "name")
            ));

    /**
     * Release labels passed to BaseVersionConverter together with each step's schema version.
     * Several steps share one label; for example, 849 through 856 all carry RELEASE_VERSION_11_3,
     * and 857 through 860 carry RELEASE_VERSION_11_301.
     */
    private static final String RELEASE_VERSION_11_0 = "11.0.11000";
    private static final String RELEASE_VERSION_11_1 = "11.1.11100";
    private static final String RELEASE_VERSION_11_3 = "11.3.11300";
    private static final String RELEASE_VERSION_11_301 = "11.3.11301";
    private static final String RELEASE_VERSION_11_400 = "11.4.11400";
    private static final String RELEASE_VERSION_11_500 = "11.5.11500";
    private static final String RELEASE_VERSION_11_501 = "11.5.11501";

    /**
     * Hands the connection and stored-procedure access to the base class. The nested converters
     * later read the connection back through converterProps, because each one is constructed with
     * this instance as its IConverterProps.
     */
    public DatabaseConverter11( DatabaseConnection connection, ICollaboratorStoredProcedures collaboratorStoredProcedures )
    {
        super( connection, collaboratorStoredProcedures );
    }

    /**
     * Returns a new list on each call, holding one converter per schema version from 840 to 868 in
     * ascending order (29 entries). Each later step may depend on a column or table that an
     * earlier one created; for example, 857 and 868 filter on the RemoteSystem "active" column
     * that 850 adds. A new step belongs at the end, with the next version number.
     */
    @Override
    protected List<IDatabaseConverter> createConverters()
    {
        List<IDatabaseConverter> converters = new ArrayList<IDatabaseConverter>();
        // Every step gets this object, not a copy of its fields, so all steps share one connection
        // and dialect.
        converters.add( new Version840Converter( this ) );
        converters.add( new Version841Converter( this ) );
        converters.add( new Version842Converter( this ) );
        converters.add( new Version843Converter( this ) );
        converters.add( new Version844Converter( this ) );
        converters.add( new Version845Converter( this ) );
        converters.add( new Version846Converter( this ) );
        converters.add( new Version847Converter( this ) );
        converters.add( new Version848Converter( this ) );
        converters.add( new Version849Converter( this ) );
        converters.add( new Version850Converter( this ) );
        converters.add( new Version851Converter( this ) );
        converters.add( new Version852Converter( this ) );
        converters.add( new Version853Converter( this ) );
        converters.add( new Version854Converter( this ) );
        converters.add( new Version855Converter( this ) );
        converters.add( new Version856Converter( this ) );
        converters.add( new Version857Converter( this ) );
        converters.add( new Version858Converter( this ) );
        converters.add( new Version859Converter( this ) );
        converters.add( new Version860Converter( this ) );
        converters.add( new Version861Converter( this ) );
        converters.add( new Version862Converter( this ) );
        converters.add( new Version863Converter( this ) );
        converters.add( new Version864Converter( this ) );
        converters.add( new Version865Converter( this ) );
        converters.add( new Version866Converter( this ) );
        converters.add( new Version867Converter( this ) );
        converters.add( new Version868Converter( this ) );

        return converters;
    }

    /**
     * Schema step 840: adds the integer "hide" column to the version table, with default 0.
     */
    private static class Version840Converter extends BaseVersionConverter
    {
        Version840Converter( IConverterProps _converterProps )
        {
            super( _converterProps, 840, RELEASE_VERSION_11_0 );
        }

        @Override
        protected void doConvert( Engine _engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            final String versionTableName = "version";
            final String hideFieldName = "hide";
            // The DataValidator bounds 0 and Integer.MAX_VALUE and the default of 0 describe the
            // new column to the helper. The table name is passed raw, unlike the normalized names
            // some later steps pass.
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, versionTableName, hideFieldName, Integer.class,
                    new DataValidator( 0, Integer.MAX_VALUE, true ), 0 );
        }
    }

    /**
     * Schema step 841: creates the highlighting schema tables and fills them with the built-in
     * schemas.
     */
    private static class Version841Converter extends BaseVersionConverter
    {
        Version841Converter( IConverterProps _converterProps )
        {
            super( _converterProps, 841, RELEASE_VERSION_11_0 );
        }

        @Override
        protected void doConvert( Engine _engine )
        {
            IEngineImplementationDataStore dataStore =  converterProps.getEngineDataStore();
            DatabaseConnection connection = converterProps.getConnection();
            // Both tables must exist before initBuiltInHighlightingSchemas runs on the next line,
            // because that call writes into them through the same connection.
            DatabaseHelper.createNewTable( connection, dataStore, HighlightingSchema.class, true, 842);
            DatabaseHelper.createNewTable( connection, dataStore, LexemePattern.class, true, 842);
            // Uses the inherited log for any messages the initializer reports.
            HighlightingDatabaseInitializer.initBuiltInHighlightingSchemas( connection, log );
        }
    }

    /**
     * Schema step 842: on Oracle, moves the columns listed in CLOB_COLUMNS_V11 to CLOB; on every
     * dialect, it then widens the two path columns of Version.
     */
    private static class Version842Converter extends BaseVersionConverter
    {
        Version842Converter( IConverterProps _converterProps )
        {
            super( _converterProps, 842, RELEASE_VERSION_11_0 );
        }

        /**
         * Builds a dialect-specific ALTER for each of Version.filePath and Version.localFilePath,
         * with the same validator bounds 0 and 1024, and runs each one without reading a result.
         * The dialect, not this method, chooses the column type and syntax.
         */
        void upgradeVersionTable()
        {
            IDatabaseDialect dialect = converterProps.getDialect();
            DatabaseConnection connection = converterProps.getConnection();
            DataValidator fileNameDataValidator = new DataValidator( 0, 1024 );
            String sqlModifyValueColumn = dialect.getSqlModifyColumn( "Version", "filePath", String.class, fileNameDataValidator  );
            DatabaseHelper.executeQueryIgnoreResult( connection, sqlModifyValueColumn );
            sqlModifyValueColumn = dialect.getSqlModifyColumn( "Version", "localFilePath", String.class, fileNameDataValidator  );
            DatabaseHelper.executeQueryIgnoreResult( connection, sqlModifyValueColumn );
        }

        /**
         * Swaps each listed column for a CLOB column of the same name: it adds a temporary CLOB
         * column, copies the data into it, drops the old column, and renames the CLOB column to
         * the old name. Returns at once on any other dialect.
         */
        private void convertOracleVarcharColumnToClob()
        {
            // The ALTER ... ADD (x CLOB) syntax built below is Oracle syntax, so no statement is
            // run for other databases.
            if (!isOracle())
                return;

            IDatabaseDialect dialect = converterProps.getDialect();
            DatabaseConnection connection = converterProps.getConnection();

            for (Map.Entry<String, String> tableAndColumn : CLOB_COLUMNS_V11)
            {
                String tableName = tableAndColumn.getKey();
                String columnName =  tableAndColumn.getValue();
                // Two normalizations are needed: one name for the table in the ALTER/UPDATE
                // statements, and another table form that getNormalizedFieldName uses to build
                // column names.
                String readableTableNameForField = dialect.getNormalizedTableName( tableName );
                String fieldTableName = dialect.getNormalizedTableNameForFields( tableName );
                String readableColumnNameVarchar =  dialect.getNormalizedFieldName( fieldTableName, columnName );
                // The temporary name is "CLB" plus the column name with its first three characters
                // removed. For example, "comment" gives "CLBment", "config" gives "CLBfig" and
                // "value" gives "CLBue". Every listed column name has more than three characters,
                // so substring(3) has text to keep.
                String readableColumnNameClob =  dialect.getNormalizedFieldName( fieldTableName, "CLB" + columnName.substring(3) );

                // Builds four statements per pair. For Comment.text, the plan is: ADD the column
                // named by "CLBt", UPDATE to set it equal to text, DROP text, then RENAME the
                // "CLBt" column to text.
                String addClobColumnQuery = String.format( "ALTER TABLE %s ADD (%s CLOB)", readableTableNameForField, readableColumnNameClob  );
                String copyDataToClobColumnQuery = String.format( "UPDATE %s SET %s = %s", readableTableNameForField,  readableColumnNameClob, readableColumnNameVarchar );
                String removeOldColumnQuery = String.format( "ALTER TABLE %s DROP COLUMN %s", readableTableNameForField, readableColumnNameVarchar );
                String renameNewColumnQuery = String.format( "ALTER TABLE %s RENAME COLUMN %s to %s", readableTableNameForField, readableColumnNameClob, readableColumnNameVarchar );

                // The order is required: the copy must run before the drop or the data is lost,
                // and the rename can only take the old name after the drop has freed it. A failure
                // partway leaves the table with both columns or with only the temporary one.
                DatabaseHelper.executeQueryIgnoreResult(connection, addClobColumnQuery, false);
                DatabaseHelper.executeQueryIgnoreResult(connection, copyDataToClobColumnQuery, false);
                DatabaseHelper.executeQueryIgnoreResult(connection, removeOldColumnQuery, false);
                DatabaseHelper.executeQueryIgnoreResult(connection, renameNewColumnQuery, false);
            }
        }

        /**
         * Runs the Oracle-only CLOB move first and then the Version column widening, which applies
         * on every dialect.
         */
        @Override
        protected void doConvert( Engine _engine )
        {
            convertOracleVarcharColumnToClob();
            upgradeVersionTable();
        }
    }

    /**
     * Schema step 843: adds the "extraKeywordChars" string column to HighlightingSchema, with
     * default "".
     */
    private static class Version843Converter extends BaseVersionConverter
    {
        Version843Converter( IConverterProps _converterProps )
        {
            super( _converterProps, 843, RELEASE_VERSION_11_0 );
        }

        @Override
        protected void doConvert( Engine _engine )
        {
            IDatabaseDialect dialect = converterProps.getDialect();
            DatabaseConnection connection = converterProps.getConnection();
            // The table name is normalized by the dialect before it is handed to the helper, and
            // the column name goes through getNormalizedTableNameForFields.
            final String tableName = dialect.getNormalizedTableName( "HighlightingSchema" );
            final String columnName = "extraKeywordChars";
            final String normalizedColumnName = dialect.getNormalizedTableNameForFields( columnName );
            // Validator bounds are 0 and 64, and existing rows get the empty string.
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, tableName, normalizedColumnName, String.class,
                    new DataValidator( 0, 64 ), "" );
        }
    }

    /**
     * Schema step 844: adds the integer "templateId" column to the Subscription table, using the
     * validator that SubscriptionData defines for it and a default of 0.
     */
    private static class Version844Converter extends BaseVersionConverter
    {
        Version844Converter( IConverterProps _converterProps )
        {
            super( _converterProps, 844, RELEASE_VERSION_11_0 );
        }

        @Override
        protected void doConvert( Engine _engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            // The table is named by the class's full name from getName(), not by getSimpleName()
            // as in steps 847 and 849.
            final String rawTableName = Subscription.class.getName();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, rawTableName, "templateId",
                    Integer.class, SubscriptionData.Validators.TEMPLATE_ID, 0 );
        }
    }

    /**
     * Remaps the stored phase bit masks of review custom field properties and renames those properties.
     */
    private static class Version845Converter extends BaseVersionConverter
    {
        /**
         * The property titles, category and target type as stored before this step; both value
         * passes and both renames look rows up by these old titles.
         */
        final private static String OLD_VISIBLE_PHASES_NAME = "Visible Phase";
        final private static String OLD_MANDATORY_PHASES_NAME = "Due By Phase";
        final private static String OLD_CATEGORY_NAME = "ReviewCustomFieldProperties";
        final private static String OLD_TARGET_TYPE_NAME = "MetaDataDescription";


        Version845Converter( IConverterProps _converterProps )
        {
            super( _converterProps, 845, RELEASE_VERSION_11_1 );
        }

        /**
         * Maps one stored phase mask to the new bit layout. Only exact single values are
         * recognized: -1 becomes 0x7f (the low seven bits set), 0 stays 0, and single bits move,
         * e.g. 0x100 becomes 0x02 and 0x04 becomes 0x08. Any other value, including combined masks
         * such as 0x0C or the bits 0x01 and 0x10, falls to defaultPhasesValue.
         */
        private int convertPhaseValue( Integer oldValue, int defaultPhasesValue )
        {
            int newValue;
            // The switch unboxes oldValue, so it must not be null; updatePhaseValues passes the
            // result of getIntegerValue, which it calls with the same default as its fallback
            // argument.
            switch ( oldValue )
            {
                case -1: // any phase
                    newValue = 0x7f;
                    break;
                case 0x00:
                    newValue = 0x00;
                    break;
                // Bits 0x04 and 0x08 swap places (see the next two cases), while 0x20, 0x40 and
                // 0x80 each shift down one position to 0x10, 0x20 and 0x40.
                case 0x02:
                    newValue = 0x01;
                    break;
                case 0x04:
                    newValue = 0x08;
                    break;
                case 0x08:
                    newValue = 0x04;
                    break;
                case 0x20:
                    newValue = 0x10;
                    break;
                case 0x40:
                    newValue = 0x20;
                    break;
                case 0x80:
                    newValue = 0x40;
                    break;
                case 0x100:
                    newValue = 0x02;
                    break;
                // Example: a visible-phases value of 0x0C becomes 0x7f, and a mandatory-phases
                // value of 0x0C becomes 0, because of the two defaults doConvert passes.
                default:
                    newValue = defaultPhasesValue;
            }
            return newValue;
        }

        /**
         * For every integer value row that belongs to a property with the given title and
         * category, reads the old mask, converts it and writes it back by id. It makes one read
         * and one update per row, and does nothing if no rows match.
         */
        private void updatePhaseValues( DatabaseConnection connection, String title, String category, Integer defaultPhasesValue )
        {
            List<Integer> idList = MetaDataTablesHelper.getIntegerValuesIdList( connection, title, category );

            for ( Integer id : idList )
            {
                // The default passed here is also used by convertPhaseValue, so the same number
                // serves as the fallback for both the read and the mapping.
                Integer oldValue = MetaDataTablesHelper.getIntegerValue( connection, id, defaultPhasesValue );
                int newValue = convertPhaseValue( oldValue, defaultPhasesValue );

                MetaDataTablesHelper.updateIntegerValue( connection, id, newValue );
            }
        }

        @Override
        protected void doConvert( Engine _engine )
        {
            DatabaseConnection connection = converterProps.getConnection();

            // Any failure is logged as fatal and rethrown as CollaboratorDatabaseException, so the
            // upgrade stops instead of continuing with half-converted masks.
            try
            {
                int defaultPhasesValue;

                // Visible phases fall back to 0x7f (every phase), while mandatory phases fall back
                // to 0 (no phase), so unknown masks keep a property visible but not required.
                defaultPhasesValue = 0x7f;
                updatePhaseValues( connection, OLD_VISIBLE_PHASES_NAME, OLD_CATEGORY_NAME, defaultPhasesValue );
                defaultPhasesValue = 0;
                updatePhaseValues( connection, OLD_MANDATORY_PHASES_NAME, OLD_CATEGORY_NAME, defaultPhasesValue );

                // The titles are renamed only after both value passes, because those passes select
                // rows by the old titles.
                MetaDataTablesHelper.updateDescriptionTableTitle( connection, "Visible on Phases", OLD_VISIBLE_PHASES_NAME, OLD_TARGET_TYPE_NAME, OLD_CATEGORY_NAME );
                MetaDataTablesHelper.updateDescriptionTableTitle( connection, "Mandatory on Phases", OLD_MANDATORY_PHASES_NAME, OLD_TARGET_TYPE_NAME, OLD_CATEGORY_NAME );
            }
            catch ( Exception e )
            {
                log.fatal( e );
                throw new CollaboratorDatabaseException( e );
            }
        }
    }

    /**
     * Schema step 846: adds the integer "subscriberGroupId" column to Subscription, using
     * SubscriptionData's validator and a default of 0.
     */
    private static class Version846Converter extends BaseVersionConverter
    {
        Version846Converter( IConverterProps converterProps )
        {
            super( converterProps, 846, RELEASE_VERSION_11_1 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            final String rawTableName = Subscription.class.getName();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, rawTableName, "subscriberGroupId", Integer.class,
                    SubscriptionData.Validators.SUBSCRIBER_GROUP_ID, 0 );
        }
    }

    /**
     * Schema step 847: extends RemoteSystem, RemoteSystemReviewRelation and ExternalLink; renames
     * the legacy JIRA token; classifies every remote system as PR or NONE; and moves pull request
     * numbers into a generic remoteId column.
     */
    private static class Version847Converter extends BaseVersionConverter
    {
        Version847Converter( IConverterProps converterProps )
        {
            super( converterProps, 847, RELEASE_VERSION_11_1 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            IDatabaseDialect dialect = converterProps.getDialect();
            DatabaseConnection connection = converterProps.getConnection();
            // Column names are built by the dialect from the simple class name, so the same code
            // yields the right identifiers on each database.
            String remoteSystemRawTableName = RemoteSystem.class.getSimpleName();
            String remoteSystemTableName = dialect.getNormalizedTableName( remoteSystemRawTableName );
            String remoteSystemTableNameForFields = dialect.getNormalizedTableNameForFields( remoteSystemRawTableName );
            String remoteSystemTokenColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "token" );
            String remoteSystemTypeColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "type" );
            String remoteSystemIdColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "id" );

            String remoteSystemReviewRelationRawTableName = RemoteSystemReviewRelation.class.getSimpleName();
            String remoteSystemReviewRelationTable = dialect.getNormalizedTableName( remoteSystemReviewRelationRawTableName );
            String remoteSystemReviewRelationTableForFields = dialect.getNormalizedTableNameForFields( remoteSystemReviewRelationRawTableName );
            String remoteSystemReviewRelationRemoteIdColumn = dialect.getNormalizedFieldName( remoteSystemReviewRelationTableForFields, "remoteId" );
            String remoteSystemReviewRelationPullRqColumn = dialect.getNormalizedFieldName( remoteSystemReviewRelationTableForFields, "pullRqNumber" );

            // setSince(848) is set on the validator of the new ExternalLink.remoteSystemId column,
            // with default 0.
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, ExternalLink.class.getSimpleName(), "remoteSystemId", Integer.class,
                    new DataValidator( 0, Integer.MAX_VALUE, false ).setSince( 848 ), 0 );

            // The "type" column must exist before the classification loop below writes to it.
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, remoteSystemRawTableName, "type", String.class, new DataValidator( 0, 256 ), "" );

            DatabaseHelper.addColumnIfNotAlreadyExists( connection, remoteSystemReviewRelationRawTableName, "title", String.class, new DataValidator( 0, 256 ), "" );
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, remoteSystemReviewRelationRawTableName, "status", String.class, new DataValidator( 0, 256 ), "" );
            // Existing relations get Engine.MIN_DATABASE_DATE as their lastStatusCheck value.
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, remoteSystemReviewRelationRawTableName, "lastStatusCheck", Date.class, new DataValidator( 0, Integer.MAX_VALUE ), Engine.MIN_DATABASE_DATE );

            // Runs before classification, so a former 'JIRA' row is read as 'JIRA_LEGACY'. That
            // token is not in the PR list, so such systems are typed NONE.
            DatabaseHelper.executeQueryIgnoreResult( connection, "UPDATE " + remoteSystemTableName + " SET " + remoteSystemTokenColumn + " = 'JIRA_LEGACY' WHERE " + remoteSystemTokenColumn + " = 'JIRA'" );

            // Reads id and token pairs with DISTINCT, and passes the dialect's maximum limit as
            // the row limit.
            String sqlRemoteSystem = "SELECT DISTINCT " + remoteSystemIdColumn + ", " + remoteSystemTokenColumn + " FROM " + remoteSystemTableName;
            ResultSetQueryResultIterator remoteSystems = DatabaseHelper.executeQuery( connection, dialect.getMaximumLimit(), sqlRemoteSystem );
            Object[] remoteSystemData = remoteSystems.read();
            while ( remoteSystemData != null )
            {
                // The id arrives as a Number because its Java type depends on the driver;
                // intValue() handles Integer, Long and BigDecimal alike.
                int id = ( (Number) remoteSystemData[0] ).intValue();
                String token = (String) remoteSystemData[1];

                String type;
                // GitHub (webhook or polling), Bitbucket (cloud or server) and GitLab tokens are
                // typed PR; every other token, including null, is typed NONE, since equals on a
                // constant never throws.
                if ( RemoteSystemToken.GITHUB.name().equals( token ) ||
                        RemoteSystemToken.GITHUB_POLLING.name().equals( token ) ||
                        RemoteSystemToken.BITBUCKET.name().equals( token ) ||
                        RemoteSystemToken.BITBUCKET_SERVER.name().equals( token ) ||
                        RemoteSystemToken.GITLAB.name().equals( token ) )
                {
                    type = RemoteSystemType.PR.name();
                }
                else
                {
                    type = RemoteSystemType.NONE.name();
                }
                // One UPDATE per row, issued while the SELECT iterator is still open on the same
                // connection.
                DatabaseHelper.executeQueryIgnoreResult( connection,
                        "UPDATE " + remoteSystemTableName + " SET " + remoteSystemTypeColumn + " = '" + type + "' WHERE " + remoteSystemIdColumn + " = " + id );
                remoteSystemData = remoteSystems.read();
            }
            // Closed explicitly after the loop; an exception inside the loop skips this call.
            remoteSystems.close();

            // The remoteId column is created before the copy below needs it. Its validator starts
            // at -1 and the default is 0.
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, remoteSystemReviewRelationRawTableName, "remoteId", Integer.class,
                    new DataValidator( -1, Integer.MAX_VALUE, false ).setSince( 848 ), 0 );
            // The copy and drop run only while pullRqNumber still exists. After a completed run
            // the column is gone, so a repeat of this step leaves remoteId as it is.
            if ( DatabaseHelper.containsColumn( connection, remoteSystemReviewRelationTable, "pullRqNumber" ) )
            {
                // Copies every row's pull request number into remoteId before the old column is
                // deleted on the next lines.
                String sql = "UPDATE " + remoteSystemReviewRelationTable + " SET " + remoteSystemReviewRelationRemoteIdColumn + "=" + remoteSystemReviewRelationPullRqColumn;
                DatabaseHelper.executeQueryIgnoreResult( connection, sql );
                DatabaseHelper.executeQueryIgnoreResult( connection, dialect.getSqlDeleteColumn( remoteSystemReviewRelationTable, "pullRqNumber" ) );
            }
        }
    }

    /**
     * Schema step 848: adds the character "isSubscribed" column to Assignment, defaulting to
     * Engine.CHAR_N. Any error is logged as fatal and rethrown as CollaboratorDatabaseException.
     */
    private static class Version848Converter extends BaseVersionConverter
    {
        Version848Converter( IConverterProps converterProps )
        {
            super( converterProps, 848, RELEASE_VERSION_11_1 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            try
            {
                String rawAssignmentTableName = Assignment.class.getName();
                DatabaseHelper.addColumnIfNotAlreadyExists( connection, rawAssignmentTableName, "isSubscribed",
                        Character.class, AssignmentData.Validators.IS_SUBSCRIBED, Engine.CHAR_N );
            }
            catch ( Exception e )
            {
                log.fatal( e );
                throw new CollaboratorDatabaseException( e );
            }
        }
    }

    /**
     * Schema step 849: removes the unreviewed-changes report and its filters, then points every
     * remaining report template at a .rptdesign file instead of a .jasper one.
     */
    private static class Version849Converter extends BaseVersionConverter
    {
        Version849Converter( IConverterProps converterProps )
        {
            super( converterProps, 849, RELEASE_VERSION_11_3 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();
            String reportTemplateRawTableName = ReportTemplate.class.getSimpleName();
            String reportTemplateTableName = dialect.getNormalizedTableName( reportTemplateRawTableName );
            String reportTemplateTableNameForFields = dialect.getNormalizedTableNameForFields( reportTemplateRawTableName );
            String reportTemplateIdColumn = dialect.getNormalizedFieldName( reportTemplateTableNameForFields, "id" );
            String reportTemplateFilenameColumn = dialect.getNormalizedFieldName( reportTemplateTableNameForFields, "filename" );

            String reportFilterRawTableName = ReportFilter.class.getSimpleName();
            String reportFilterTableName = dialect.getNormalizedTableName( reportFilterRawTableName );
            String reportFilterTableNameForFields = dialect.getNormalizedTableNameForFields( reportFilterRawTableName );
            String reportFilterTemplateIdColumn = dialect.getNormalizedFieldName( reportFilterTableNameForFields, "reportTemplateId" );

            // Delete the unreviewed changes report and its filters
            String sqlDeleteReportFilter = "DELETE FROM " + reportFilterTableName +
                    " WHERE " + reportFilterTemplateIdColumn + " in ( SELECT  " + reportTemplateIdColumn + " FROM " + reportTemplateTableName +
                    " WHERE " + reportTemplateFilenameColumn + " = " + dialect.getStringConstant( "unreviewedchanges.jasper" ) + ")";
            // Filters go first because their subquery finds template ids by the filename; once the
            // template row is deleted, the filters could no longer be matched.
            DatabaseHelper.executeQueryIgnoreResult( connection, sqlDeleteReportFilter );
            String sqlDeleteReportTemplate = "DELETE FROM " + reportTemplateTableName + " WHERE " + reportTemplateFilenameColumn + " = " + dialect.getStringConstant( "unreviewedchanges.jasper" );
            DatabaseHelper.executeQueryIgnoreResult( connection, sqlDeleteReportTemplate );

            // A format string whose two %s slots are filled with dialect constants on each row:
            // the new filename and the id.
            String sqlUpdate = "UPDATE " + reportTemplateTableName + " SET " + reportTemplateFilenameColumn + " = %s WHERE " + reportTemplateIdColumn + " = %s";
            String sqlReportTemplate = "SELECT " + reportTemplateIdColumn + ", " + reportTemplateFilenameColumn + " FROM " + reportTemplateTableName;
            // try-with-resources closes the iterator even if an update inside the loop throws.
            try ( ResultSetQueryResultIterator reportTemplates = DatabaseHelper.executeQuery( connection, dialect.getMaximumLimit(), sqlReportTemplate ) )
            {
                Object[] reportTemplateData = reportTemplates.read();
                while ( reportTemplateData != null )
                {
                    int id = ( (Number) reportTemplateData[0] ).intValue();
                    String filename = (String) reportTemplateData[1];
                    // replace changes every occurrence, e.g. "reviews.jasper" becomes
                    // "reviews.rptdesign". A name without ".jasper" is written back unchanged.
                    filename = filename.replace( ".jasper", ".rptdesign" );
                    // getStringConstant quotes the filename for the dialect, and
                    // getIntegerConstant formats the id, before both are placed in the UPDATE.
                    DatabaseHelper.executeQueryIgnoreResult( connection, String.format( sqlUpdate, dialect.getStringConstant( filename ), dialect.getIntegerConstant( id ) ) );
                    reportTemplateData = reportTemplates.read();
                }
            }
        }
    }

    /**
     * Schema step 850: adds the one-character "active" column to RemoteSystem with default 'Y', so
     * existing systems start active. Steps 857 and 868 select only rows where this column equals
     * Engine.CHAR_Y.
     */
    private static class Version850Converter extends BaseVersionConverter
    {
        Version850Converter( IConverterProps converterProps )
        {
            super( converterProps, 850, RELEASE_VERSION_11_3 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "RemoteSystem", "active",
                    Character.class, new DataValidator( 1, 1 ), 'Y' );
        }
    }

    /**
     * Schema step 851, under release 11.3. This class overrides no doConvert, so all of its
     * behavior comes from BaseVersionConverter.
     */
    private static class Version851Converter extends BaseVersionConverter
    {
        Version851Converter( IConverterProps converterProps )
        {
            super( converterProps, 851, RELEASE_VERSION_11_3 );
        }
    }

    /**
     * Schema step 852: adds firstName, lastName and department string columns to User, each with
     * validator bounds 0 and 256 and an empty default.
     */
    private static class Version852Converter extends BaseVersionConverter
    {
        Version852Converter( IConverterProps converterProps )
        {
            super( converterProps, 852, RELEASE_VERSION_11_3 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "User", "firstName",
                                                        String.class, new DataValidator( 0, 256 ), "" );
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "User", "lastName",
                                                        String.class, new DataValidator( 0, 256 ), "" );
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "User", "department",
                                                        String.class, new DataValidator( 0, 256 ), "" );
        }
    }

    /**
     * Schema step 853: adds the "ldapDN" string column to GroupDescription, with validator bounds
     * 0 and 256 and an empty default. Its doConvert declares throws Exception.
     */
    private static class Version853Converter extends BaseVersionConverter
    {
        public Version853Converter( IConverterProps converterProps )
        {
            super( converterProps, 853, RELEASE_VERSION_11_3 );
        }

        @Override
        protected void doConvert( Engine engine ) throws Exception
        {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "GroupDescription", "ldapDN",
                    String.class, new DataValidator( 0, 256 ), "" );
        }
    }

    /**
     * Schema step 854: creates the three web UI theme tables and loads the built-in themes.
     */
    private static class Version854Converter extends BaseVersionConverter
    {
        Version854Converter( IConverterProps converterProps )
        {
            super( converterProps, 854, RELEASE_VERSION_11_3 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            IEngineImplementationDataStore dataStore =  converterProps.getEngineDataStore();
            DatabaseConnection connection = converterProps.getConnection();
            // All three tables are created before the initializer runs, since it writes theme,
            // part and part-info rows into them.
            DatabaseHelper.createNewTable( connection, dataStore, WebUITheme.class, true, 855);
            DatabaseHelper.createNewTable( connection, dataStore, WebUIThemePart.class, true, 855);
            DatabaseHelper.createNewTable( connection, dataStore, WebUIThemePartInfo.class, true, 855);
            // Unlike the highlighting initializer in step 841, this one also takes the Engine and
            // a boolean flag.
            WebUIThemesDatabaseInitializer.initBuiltInWebUIThemes( engine, connection, true, log );
        }
    }

    /**
     * Schema step 855: adds the one-character "nextPageScroll" column to User, with default 'Y'.
     */
    private static class Version855Converter extends BaseVersionConverter
    {
        Version855Converter( IConverterProps converterProps )
        {
            super( converterProps, 855, RELEASE_VERSION_11_3 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "User", "nextPageScroll",
                                                        Character.class, new DataValidator( 1, 1 ), 'Y' );
        }
    }

    /**
     * Schema step 856: creates the RemoteSystemReviewTemplateRelation table from its data-model
     * class.
     */
    private static class Version856Converter extends BaseVersionConverter
    {
        Version856Converter( IConverterProps converterProps )
        {
            super( converterProps, 856, RELEASE_VERSION_11_3 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            IEngineImplementationDataStore dataStore =  converterProps.getEngineDataStore();
            DatabaseHelper.createNewTable( connection, dataStore, RemoteSystemReviewTemplateRelation.class, true, 857);
        }
    }

    /**
     * Schema step 857: for each active Bitbucket Server remote system, re-registers the webhook
     * from the stored JSON config and deactivates the plugin webhook on the remote server.
     */
    private static class Version857Converter extends BaseVersionConverter
    {
        Version857Converter( IConverterProps converterProps )
        {
            super( converterProps, 857, RELEASE_VERSION_11_301 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();
            String remoteSystemTableNameRaw = RemoteSystem.class.getSimpleName();
            String remoteSystemTableName = dialect.getNormalizedTableName( remoteSystemTableNameRaw );
            String remoteSystemTableNameForFields = dialect.getNormalizedTableNameForFields( remoteSystemTableNameRaw );
            String remoteSystemConfigColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "config" );
            String remoteSystemTokenColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "token" );
            String remoteSystemActiveColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "active" );

            // Selects only the config of rows whose token is BITBUCKET_SERVER and whose active
            // column holds Y. Both constants are quoted through the dialect.
            String configQuery =
                    "SELECT " + remoteSystemConfigColumn +
                            " FROM " + remoteSystemTableName +
                            " WHERE " + remoteSystemTokenColumn + " = " + dialect.getStringConstant( RemoteSystemToken.BITBUCKET_SERVER.name() ) +
                            " AND " + remoteSystemActiveColumn + " = " + dialect.getStringConstant( Engine.CHAR_Y.charValue() );
            // Passes 0 as the row limit, unlike the getMaximumLimit() calls in steps 847 and 849.
            // The iterator is closed by try-with-resources.
            try ( ResultSetQueryResultIterator configs = DatabaseHelper.executeQuery( connection, 0, configQuery ) )
            {
                // One deactivator and one ObjectMapper serve every row.
                BitbucketServerPluginDeactivator deactivator = new BitbucketServerPluginDeactivator();
                ObjectMapper mapper = JsonUtils.createObjectMapper();
                // Reads rows until read() returns null, which marks the end of the results.
                for ( Object[] configData = configs.read(); configData != null; configData = configs.read() )
                {
                    String configStr = (String) configData[0];
                    // Rows with a null or empty config are skipped without a request to the
                    // server.
                    if ( StringUtils.isNotEmpty( configStr ) )
                    {
                        BitbucketServerConfig config;
                        try
                        {
                            // Parses the whole JSON string into a BitbucketServerConfig; the repo
                            // URI, username and password used below come from it.
                            config = mapper.readValue( configStr, BitbucketServerConfig.class );
                        }
                        catch ( Exception e )
                        {
                            // the config string holds credentials, so it is not logged
                            log.info( "Cannot construct bitbucket server config from config string", e );
                            // A config that cannot be parsed skips only its own row; the rest are
                            // still processed.
                            continue;
                        }
                        try
                        {
                            // Delete, create, then deactivate: the old webhook is removed before a
                            // new one is registered for the same repository, and the plugin's
                            // webhook is turned off last.
                            deactivator.deleteWebhook( engine, config );
                            deactivator.createWebhook( engine, config.getRepoUri(), config.getUsername(), config.getPassword() );
                            deactivator.deactivatePluginWebhook( engine, config.getRepoUri(), config.getUsername(), config.getPassword() );
                        }
                        catch ( IOException e )
                        {
                            // An IOException from any of the three calls is logged as a warning,
                            // and the loop moves on to the next system, so an unreachable server
                            // does not stop the upgrade. Calls after the failing one are skipped
                            // for that system.
                            log.warn( e, e );
                        }
                    }
                }
            }
        }
    }

    /**
     * Schema step 858: adds "valid" to Changelist with default Y, and "outdated" to Comment and to
     * Defect with default N. All are one-character columns.
     */
    private static class Version858Converter extends BaseVersionConverter
    {
        Version858Converter( IConverterProps converterProps )
        {
            super( converterProps, 858, RELEASE_VERSION_11_301 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "Changelist", "valid",
                                                        Character.class, new DataValidator( 1, 1 ), Engine.CHAR_Y );
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "Comment", "outdated",
                                                        Character.class, new DataValidator( 1, 1 ), Engine.CHAR_N );
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "Defect", "outdated",
                                                        Character.class, new DataValidator( 1, 1 ), Engine.CHAR_N );
        }
    }

    /**
     * Schema step 859: adds the one-character "upstream" column to Changelist, with default N.
     */
    private static class Version859Converter extends BaseVersionConverter
    {
        Version859Converter( IConverterProps converterProps )
        {
            super( converterProps, 859, RELEASE_VERSION_11_301 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "Changelist", "upstream",
                                                        Character.class, new DataValidator( 1, 1 ), Engine.CHAR_N );
        }
    }

    /**
     * Prefixes external link patterns of the form "(KEY-\d+)" so they only match when not preceded by a letter.
     */
    private static class Version860Converter extends BaseVersionConverter
    {
        /**
         * Schema step 860, under release 11.3.11301.
         */
        Version860Converter( IConverterProps converterProps )
        {
            super( converterProps, 860, RELEASE_VERSION_11_301 );
        }

        /**
         * Loads every ExternalLink through the engine's DAO and saves only the links whose pattern
         * it rewrites.
         */
        @Override
        protected void doConvert( Engine engine )
        {
            List<ExternalLink> externalLinks = engine.getExternalLinkDao().find();
            for ( ExternalLink link : externalLinks )
            {
                // The Java literal is the regex \(\w+-\\d\+\), which must match the whole stored
                // pattern: a parenthesis, a word key, a dash, the literal text \d+, and a closing
                // parenthesis. For example, "(ABC-\d+)" matches, and "(ABC-\d+)(x)" does not.
                if ( link.getRegex().matches( "\\(\\w+-\\\\d\\+\\)" ) )
                {
                    // A matching pattern has exactly one "(", so the result is
                    // "(^|[^a-zA-Z])(ABC-\d+)". The key's capture group becomes group 2, behind
                    // the new boundary group. A rewritten pattern no longer matches the check
                    // above, so a second run leaves it alone.
                    link.setRegex( link.getRegex().replace( "(", "(^|[^a-zA-Z])(" ) );
                    link.save();
                }
            }
        }
    }

    /**
     * Schema step 861: widens ChecklistItem.itemName through the dialect's modify-column SQL, with
     * validator bounds 0 and 1024.
     */
    private static class Version861Converter extends BaseVersionConverter
    {
        Version861Converter( IConverterProps converterProps )
        {
            super( converterProps, 861, RELEASE_VERSION_11_400 );
        }

        void upgradeChecklistItemTable()
        {
            IDatabaseDialect dialect = converterProps.getDialect();
            DatabaseConnection connection = converterProps.getConnection();
            DataValidator itemNameDataValidator = new DataValidator( 0, 1024 );
            // The dialect builds the ALTER statement, so its syntax differs per database; its
            // result is not read.
            String sqlModifyValueColumn = dialect.getSqlModifyColumn( "ChecklistItem", "itemName", String.class,
                                                                      itemNameDataValidator );
            DatabaseHelper.executeQueryIgnoreResult( connection, sqlModifyValueColumn );
        }

        @Override
        protected void doConvert( Engine _engine )
        {
            upgradeChecklistItemTable();
        }
    }

    /**
     * Schema step 862, under release 11.4. Like step 851, it overrides no doConvert, so its
     * behavior comes entirely from BaseVersionConverter.
     */
    private static class Version862Converter extends BaseVersionConverter
    {
        Version862Converter( IConverterProps converterProps )
        {
            super( converterProps, 862, RELEASE_VERSION_11_400 );
        }
    }

    /**
     * Schema step 863: widens ReviewChecklistItem.title in the same way step 861 widens
     * ChecklistItem.itemName, with bounds 0 and 1024.
     */
    private static class Version863Converter extends BaseVersionConverter
    {
        Version863Converter( IConverterProps converterProps )
        {
            super( converterProps, 863, RELEASE_VERSION_11_400 );
        }

        void upgradeReviewChecklistItemTable()
        {
            IDatabaseDialect dialect = converterProps.getDialect();
            DatabaseConnection connection = converterProps.getConnection();
            DataValidator itemNameDataValidator = new DataValidator( 0, 1024 );
            String sqlModifyValueColumn = dialect.getSqlModifyColumn( "ReviewChecklistItem", "title", String.class,
                                                                      itemNameDataValidator );
            DatabaseHelper.executeQueryIgnoreResult( connection, sqlModifyValueColumn );
        }

        @Override
        protected void doConvert( Engine _engine )
        {
            upgradeReviewChecklistItemTable();
        }
    }

    /**
     * Schema step 864: adds the one-character "isRSLEnabled" column to ReviewTemplate, with
     * default Y. The table is named by the class's simple name.
     */
    private static class Version864Converter extends BaseVersionConverter
    {
        Version864Converter( IConverterProps converterProps )
        {
            super( converterProps, 864, RELEASE_VERSION_11_400 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, ReviewTemplate.class.getSimpleName(), "isRSLEnabled",
                                                        Character.class, new DataValidator( 1, 1 ), Engine.CHAR_Y );
        }
    }

    /**
     * Schema step 865: adds the one-character "merge" column to Changelist, with default N.
     */
    private static class Version865Converter extends BaseVersionConverter
    {
        Version865Converter( IConverterProps converterProps )
        {
            super( converterProps, 865, RELEASE_VERSION_11_500 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            DatabaseHelper.addColumnIfNotAlreadyExists( connection, "Changelist", "merge",
                                                        Character.class, new DataValidator( 1, 1 ), Engine.CHAR_N );
        }
    }

    /**
     * Schema step 866: asks the engine's highlighting schema manager for its converter helper and
     * has it update the current highlighting schemas. The schema tables it works on were created
     * in step 841.
     */
    private static class Version866Converter extends BaseVersionConverter
    {
        Version866Converter( IConverterProps converterProps )
        {
            super( converterProps, 866, RELEASE_VERSION_11_500 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            IHighlightingSchemasManager highlightingSchemasManager = engine.getHighlightingSchemasManager();
            IHighlightingSchemaConverterHelper highlightingSchemaConverterHelper =
                    highlightingSchemasManager.getConverterHelper();
            highlightingSchemaConverterHelper.updateCurrentHighlightingSchemas();
        }
    }

    /**
     * Schema step 867: on Oracle only, has the engine's search manager disable its Oracle CTX
     * indices. On every other database it returns before touching the search manager.
     */
    private static class Version867Converter extends BaseVersionConverter
    {
        public Version867Converter( IConverterProps converterProps )
        {
            super( converterProps, 867, RELEASE_VERSION_11_500 );
        }

        @Override
        protected void doConvert( Engine engine ) throws Exception
        {
            if (!isOracle())
                return;

            ISearchManager searchManager = engine.getSearchManager();
            searchManager.disableOracleCtxIndices();
        }
    }

    /**
     * Schema step 868: in the stored JSON config of every active PR-type remote system, replaces
     * the boolean allowReopenReview setting with a reopenReview string covering three triggers.
     */
    private static class Version868Converter extends BaseVersionConverter
    {
        Version868Converter( IConverterProps converterProps )
        {
            super( converterProps, 868, RELEASE_VERSION_11_500 );
        }

        @Override
        protected void doConvert( Engine engine )
        {
            DatabaseConnection connection = converterProps.getConnection();
            IDatabaseDialect dialect = converterProps.getDialect();
            String remoteSystemTableNameRaw = RemoteSystem.class.getSimpleName();
            String remoteSystemTableName = dialect.getNormalizedTableName( remoteSystemTableNameRaw );
            String remoteSystemTableNameForFields = dialect.getNormalizedTableNameForFields( remoteSystemTableNameRaw );
            String remoteSystemIdColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "id" );
            String remoteSystemConfigColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "config" );
            String remoteSystemTypeColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "type" );
            String remoteSystemActiveColumn = dialect.getNormalizedFieldName( remoteSystemTableNameForFields, "active" );

            // PR rows are those that step 847 typed RemoteSystemType.PR. Rows set inactive through
            // the column from step 850 are left unchanged.
            String configQuery =
                    "SELECT " + remoteSystemIdColumn + ", " + remoteSystemConfigColumn +
                            " FROM " + remoteSystemTableName +
                            " WHERE " + remoteSystemTypeColumn + " = " + dialect.getStringConstant( RemoteSystemType.PR.name() ) +
                            " AND " + remoteSystemActiveColumn + " = " + dialect.getStringConstant( Engine.CHAR_Y.charValue() );

            // The two %s slots take the quoted new config and the id for each row.
            String sqlUpdate = "UPDATE " + remoteSystemTableName + " SET " + remoteSystemConfigColumn + " = %s WHERE " + remoteSystemIdColumn + " = %s";
            // Row limit 0, as in step 857. The iterator stays open while each row's UPDATE runs,
            // and try-with-resources closes it.
            try ( ResultSetQueryResultIterator configs = DatabaseHelper.executeQuery( connection, 0, configQuery ) )
            {
                Object[] configData = configs.read();
                while ( configData != null )
                {
                    int id = ( (Number) configData[0] ).intValue();
                    String config = (String) configData[1];
                    // Null or empty configs are neither rewritten nor written back.
                    if ( !StringUtils.isEmpty( config ) )
                    {
                        // The four patterns cover a JSON boolean and a quoted string for each of
                        // false and true. Only the pr update trigger follows the old flag; comment
                        // and commit comment are always false. For example,
                        // "allowReopenReview":true becomes "reopenReview":"comment:false;pr
                        // update:true;commit comment:false". The patterns and replacements hold no
                        // regex or $ specials, so both are taken literally. Forms with a space
                        // after the colon do not match and stay unchanged.
                        config = config.replaceAll( "\"allowReopenReview\":false", "\"reopenReview\":\"comment:false;pr update:false;commit comment:false\"" )
                                .replaceAll( "\"allowReopenReview\":\"false\"", "\"reopenReview\":\"comment:false;pr update:false;commit comment:false\"" )
                                .replaceAll( "\"allowReopenReview\":true", "\"reopenReview\":\"comment:false;pr update:true;commit comment:false\"" )
                                .replaceAll( "\"allowReopenReview\":\"true\"", "\"reopenReview\":\"comment:false;pr update:true;commit comment:false\"" );
                        // The config is written back even if none of the four patterns matched, in
                        // which case the stored text is unchanged.
                        DatabaseHelper.executeQueryIgnoreResult( connection, String.format( sqlUpdate, dialect.getStringConstant( config ),
                                dialect.getIntegerConstant( id ) ) );
                    }
                    configData = configs.read();
                }
            }

        }
    }
}
