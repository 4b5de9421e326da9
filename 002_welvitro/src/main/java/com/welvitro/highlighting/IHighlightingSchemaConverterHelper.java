package com.welvitro.highlighting;

/**
 * Brings the stored highlighting schemas up to date during a database conversion.
 */
public interface IHighlightingSchemaConverterHelper {

    /**
     * Returns nothing, so its effect shows only in the stored schemas.
     */
    void updateCurrentHighlightingSchemas();
}
