package com.welvitro.highlighting;

import java.util.List;

/**
 * A syntax highlighting schema: the lexical rules of a language and the file extensions it
 * applies to.
 */
public interface IHighlightingSchema extends IBaseLexicalInfo {

    /** The unique key (GUID) of the schema. */
    String getKey();

    /**
     * A name for display. Schemas are identified by getKey, not by title.
     */
    String getTitle();

    String getDescription();

    /** File extensions or name patterns of the files the schema is for. */
    List<String> getExtensions();

    /** The schema this one inherits from, or null. */
    IHighlightingSchema getParentSchema();

    /** The schema of the regions matched by the inner patterns, or null. */
    IHighlightingSchema getInnerSchema();
}
