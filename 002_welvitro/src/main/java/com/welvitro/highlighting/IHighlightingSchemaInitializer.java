package com.welvitro.highlighting;

import java.util.Collection;

/**
 * Describes a built-in highlighting schema: its fields and its lexeme patterns.
 */
public interface IHighlightingSchemaInitializer {

    IHighlightingSchemaDataAccess getSchemaData();

    /**
     * The patterns of this schema only. Each names its kind by a LexemeType code.
     */
    Collection<ILexemePatternDataAccess> enumLexemePatternData();
}
