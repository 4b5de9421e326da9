/*
 * Copies the built-in highlighting schemas from BuiltInSchemasRepository into the
 * HighlightingSchema and LexemePattern tables through a DatabaseConnection. For each schema
 * initializer, the code inserts a schema row and takes its generated id. It then writes the
 * keywords text into that row through a CLOB update, and inserts one pattern row per lexeme
 * pattern, each tagged with that id. Every SQL literal and table or column name goes through the
 * connection's dialect, so the statements follow that database's syntax.
 */
package com.welvitro.ccollab.datamodel.highlighting;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.highlighting.IHighlightingSchemaDataAccess;
import com.welvitro.highlighting.IHighlightingSchemaInitializer;
import com.welvitro.highlighting.ILexemePatternDataAccess;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Collection;

import org.apache.commons.logging.Log;

/**
 * Stateless holder for a static seeding routine; the private helpers only turn Java values into
 * dialect SQL literal text for the concatenated INSERT statements.
 */
public class HighlightingDatabaseInitializer
{
    /**
     * Logical table names that are normalized through the dialect before use; the resulting
     * strings, not these constants, appear in the SQL.
     */
    public static final String HIGHLIGHTING_SCHEMA_NAME = "HighlightingSchema";
    public static final String LEXEME_PATTERN_NAME = "LexemePattern";

    /**
     * Booleans are stored as a one-character flag, so true becomes the dialect string literal of
     * Engine.CHAR_Y and false that of Engine.CHAR_N, not a native boolean literal.
     */
    private static String getBoolChar(IDatabaseDialect dialect, boolean boolValue)
    {
        Character result = (boolValue ? Engine.CHAR_Y : Engine.CHAR_N);
        return dialect.getStringConstant(result.charValue());
    }

    /**
     * Returns the value as a dialect string literal ready to splice into SQL; the keywords column
     * is passed "" here and then filled by the CLOB update.
     */
    private static String getString(IDatabaseDialect dialect, String strValue)
    {
        return dialect.getStringConstant(strValue);
    }

    /**
     * Renders an int as dialect literal text, used for the schema id link and the regex flags in
     * pattern rows.
     */
    private static String getInteger(IDatabaseDialect dialect, int intValue)
    {
        return dialect.getIntegerConstant(intValue);
    }

    /**
     * Expects both tables to exist. Names are resolved once, and then each schema follows a fixed
     * order: insert the row, update keywords, then insert its patterns. Any exception stops the
     * remaining schemas and is rethrown as CollaboratorDatabaseException.
     */
    public static void initBuiltInHighlightingSchemas(DatabaseConnection connection, Log log)
    {
        final IDatabaseDialect dialect = connection.getDialect();

        // The id field names come from the normalized table name, so the same table name string
        // must be used both for the column lookups and in the SQL text.
        final String hlsTable = dialect.getNormalizedTableName(HIGHLIGHTING_SCHEMA_NAME);
        final String hls_field_id = dialect.getNormalizedFieldName(hlsTable, "id");

        final String hls_field_SchemaGuid = dialect.getNormalizedFieldName(hlsTable, "schemaGuid");
        final String hls_field_parentSchemaGuid = dialect.getNormalizedFieldName(hlsTable, "parentSchemaGuid");
        final String hls_field_innerSchemaGuid = dialect.getNormalizedFieldName(hlsTable, "innerSchemaGuid");

        final String hls_field_title = dialect.getNormalizedFieldName(hlsTable, "title");
        final String hls_field_description = dialect.getNormalizedFieldName(hlsTable, "description");
        final String hls_field_isCaseSensitive = dialect.getNormalizedFieldName(hlsTable, "isCaseSensitive");

        final String hls_field_extensions = dialect.getNormalizedFieldName(hlsTable, "extensions");
        final String hls_field_keywords = dialect.getNormalizedFieldName(hlsTable, "keywords");
        final String hls_field_extraKeywordChars = dialect.getNormalizedFieldName(hlsTable, "extraKeywordChars");

        final String hls_field_isOverrideCommentPatterns = dialect.getNormalizedFieldName(hlsTable, "isOverrideCommentPatterns");
        final String hls_field_isOverrideConstantPatterns = dialect.getNormalizedFieldName(hlsTable, "isOverrideConstantPatterns");
        final String hls_field_isOverrideFunctionalPatterns = dialect.getNormalizedFieldName(hlsTable, "isOverrideFunctionalPatterns");
        final String hls_field_isOverrideInnerPatterns = dialect.getNormalizedFieldName(hlsTable, "isOverrideInnerPatterns");
        final String hls_field_isOverrideKeywords = dialect.getNormalizedFieldName(hlsTable, "isOverrideKeywords");
        final String hls_field_isOverrideKeywordPatterns = dialect.getNormalizedFieldName(hlsTable, "isOverrideKeywordPatterns");
        final String hls_field_isOverrideStringPatterns = dialect.getNormalizedFieldName(hlsTable, "isOverrideStringPatterns");

        // Pattern table names are resolved up front, outside the loop, so every schema and pattern
        // insert reuses the same strings.
        final String lxpTable = dialect.getNormalizedTableName(LEXEME_PATTERN_NAME);
        final String lxp_field_id = dialect.getNormalizedFieldName(lxpTable, "id");

        final String lxp_field_schema_id = dialect.getNormalizedFieldName(lxpTable, "schemaId");
        final String lxp_field_is_enabled = dialect.getNormalizedFieldName(lxpTable, "isEnabled");
        final String lxp_field_type = dialect.getNormalizedFieldName(lxpTable, "type");
        final String lxp_field_title = dialect.getNormalizedFieldName(lxpTable, "title");

        final String lxp_field_description = dialect.getNormalizedFieldName(lxpTable, "description");
        final String lxp_field_reg_ex = dialect.getNormalizedFieldName(lxpTable, "regEx");
        final String lxp_field_reg_ex_flags = dialect.getNormalizedFieldName(lxpTable, "regExFlags");

        try
        {
            // Each initializer supplies the data for one schema row and the set of pattern rows
            // that belong to it.
            final Collection<IHighlightingSchemaInitializer> schemaInitializers = BuiltInSchemasRepository.getInstance().enumSchemaInitializers();

            for (IHighlightingSchemaInitializer schemaInitializer : schemaInitializers)
            {
                final IHighlightingSchemaDataAccess schemaData = schemaInitializer.getSchemaData();

                // The column list and the VALUES list are positional: 16 columns and 16 values in
                // matching order, so adding or moving a field means editing both lists at the same
                // index.
                final String createSchemaSqlQuery = "INSERT INTO " + hlsTable +
                    " (" +
                    hls_field_SchemaGuid + "," +
                    hls_field_parentSchemaGuid + "," +
                    hls_field_innerSchemaGuid + "," +
                    hls_field_title + "," +
                    hls_field_description + "," +
                    hls_field_isCaseSensitive + "," +
                    hls_field_extensions + "," +
                    hls_field_keywords + "," +
                    hls_field_extraKeywordChars + "," +
                    hls_field_isOverrideCommentPatterns + "," +
                    hls_field_isOverrideConstantPatterns + "," +
                    hls_field_isOverrideFunctionalPatterns + "," +
                    hls_field_isOverrideInnerPatterns + "," +
                    hls_field_isOverrideKeywords + "," +
                    hls_field_isOverrideKeywordPatterns + "," +
                    hls_field_isOverrideStringPatterns + ")" +
                    " VALUES (" +
                    getString(dialect, schemaData.getSchemaGuidRawData()) + "," +
                    getString(dialect, schemaData.getParentSchemaGuidRawData()) + "," +
                    getString(dialect, schemaData.getInnerSchemaGuidRawData()) + "," +
                    getString(dialect, schemaData.getTitleRawData()) + "," +
                    getString(dialect, schemaData.getDescriptionRawData()) + "," +
                    getBoolChar(dialect, schemaData.isCaseSensitiveRawData()) + "," +
                    getString(dialect, schemaData.getExtensionsRawData()) + "," +
                    getString(dialect, "") + "," +
                    getString(dialect, schemaData.getExtraKeywordCharsRawData()) + "," +
                    getBoolChar(dialect, schemaData.isOverrideCommentPatterns()) + "," +
                    getBoolChar(dialect, schemaData.isOverrideConstantPatterns()) + "," +
                    getBoolChar(dialect, schemaData.isOverrideFunctionalPatterns()) + "," +
                    getBoolChar(dialect, schemaData.isOverrideInnerPatterns()) + "," +
                    getBoolChar(dialect, schemaData.isOverrideKeywords()) + "," +
                    getBoolChar(dialect, schemaData.isOverrideKeywordPatterns()) + "," +
                    getBoolChar(dialect, schemaData.isOverrideStringPatterns()) +
                    ")";

                // The generated id of the new schema row is returned here; both the keywords
                // update and every pattern row depend on it.
                int schemaId = connection.executeInsertStatement(hlsTable, hls_field_id, createSchemaSqlQuery, false);

                // Keywords are kept out of the INSERT and bound later as a CLOB parameter, so
                // their length and content never pass through literal concatenation.
                String keywordsRawString = schemaData.getKeywordsRawData();

                // special update to support long Keywords string
                Connection jdbcConnection = connection.getConnection();
                // The CLOB comes from the raw JDBC connection that also runs the UPDATE, and JDBC
                // CLOB positions start at 1, so setString(1L, ...) writes the text from the start.
                Clob clob = jdbcConnection.createClob();
                try
                {
                    clob.setString(1L, keywordsRawString);

                    // Only the keywords value is a bound parameter; the row id is spliced in as an
                    // integer literal, so the WHERE clause matches the single row inserted above.
                    String schemaIdValue = dialect.getIntegerConstant(schemaId);
                    String preparedClobSql = String.format("UPDATE %s SET %s = ? WHERE %s = %s", hlsTable, hls_field_keywords, hls_field_id, schemaIdValue);
                    try (PreparedStatement clobPreparedStatement = jdbcConnection.prepareStatement(preparedClobSql))
                    {
                        clobPreparedStatement.setClob(1, clob);
                        clobPreparedStatement.executeUpdate();
                    }
                }
                finally
                {
                    // The CLOB is freed in finally so its resources are released even when
                    // building the statement or executing the update throws.
                    clob.free();
                }

                // Patterns are inserted after the schema row because each one stores schemaId as
                // its link to the parent schema.
                final Collection<ILexemePatternDataAccess> lexemePatterns = schemaInitializer.enumLexemePatternData();

                for (ILexemePatternDataAccess lexemePattern : lexemePatterns)
                {
                    // As with the schema insert, the 7 columns and 7 values here must stay in the
                    // same order.
                    final String createPatternSqlQuery = "INSERT INTO " + lxpTable +
                        " (" +
                        lxp_field_schema_id + "," +
                        lxp_field_is_enabled + "," +
                        lxp_field_type + "," +
                        lxp_field_title + "," +
                        lxp_field_description + "," +
                        lxp_field_reg_ex + "," +
                        lxp_field_reg_ex_flags + ")" +
                        " VALUES (" +
                        getInteger(dialect, schemaId) + "," +
                        getBoolChar(dialect, lexemePattern.isEnabledRawData()) + "," +
                        getString(dialect, lexemePattern.getTypeRawData()) + "," +
                        getString(dialect, lexemePattern.getTitleRawData()) + "," +
                        getString(dialect, lexemePattern.getDescriptionRawData()) + "," +
                        getString(dialect, lexemePattern.getRegExRawData()) + "," +
                        getInteger(dialect, lexemePattern.getRegExFlags()) +
                        ")";

                    // Pattern ids are not needed afterwards, so the returned generated id is
                    // discarded.
                    connection.executeInsertStatement(lxpTable, lxp_field_id, createPatternSqlQuery, false);
                }

            } // for - Each Highlighting Schema
        }
        catch (Exception e)
        {
            // Any failure, including checked SQL exceptions from the CLOB steps, is logged as
            // fatal and wrapped. Schemas already handled before the failing one are not revisited
            // here.
            log.fatal(e);
            throw new CollaboratorDatabaseException(e);
        }
    }
}
