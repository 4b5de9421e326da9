package com.welvitro.highlighting;

/**
 * A highlighting schema whose stored fields can be changed, as database conversions do.
 */
public interface IHighlightingSchemaInternal extends IHighlightingSchema {

    /**
     * The raw stored fields behind this schema, without inherited values.
     */
    IHighlightingSchemaDataAccess getHighlightingSchemaDataAccess();
}
