package com.welvitro.highlighting;

import java.util.Collection;

/**
 * Access to the stored highlighting schemas for database conversions.
 */
public interface IHighlightingManagerInternal {

    /** Replaces the stored schema of the initializer's GUID by a fresh copy of the initializer. */
    void recreateHighlightingSchema(IHighlightingSchemaInitializer schemaInitializer);

    /**
     * Every stored schema with writable fields, for conversions that rewrite them.
     */
    Collection<IHighlightingSchemaInternal> enumSchemasDataAccess();
}
