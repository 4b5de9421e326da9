package com.welvitro.highlighting;

import java.util.Collection;

/**
 * Keeps the highlighting schemas and their lexeme patterns.
 */
public interface IHighlightingSchemasManager {

    /** Stores the built-in schemas. */
    void initBuiltInSchemas();

    /** Replaces the built-in schemas by their original versions. */
    void restoreBuiltInSchemas();

    /**
     * Tests by title, while isSchemaExists tests by GUID.
     */
    boolean isSchemaTitleExists(String schemaTitle);

    boolean isSchemaExists(String schemaGuid);

    IHighlightingSchemaDataAccess createSchema(String title, boolean saveImmediately);

    /**
     * schemaId is the numeric id found in getSchemaIdRawData of pattern data, not the GUID key.
     */
    ILexemePatternDataAccess createLexemePattern(int schemaId, LexemeType lexemeType, boolean saveImmediately);

    Collection<IHighlightingSchema> enumSchemas();

    /** The schema of the key, or null. */
    IHighlightingSchema getSchema(String schemaKey);

    IHighlightingSchemaConverterHelper getConverterHelper();
}
