package com.welvitro.ccollab.datamodel.highlighting;

import com.welvitro.highlighting.IHighlightingSchemaInitializer;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The highlighting schemas that come with the server; they are written to the database when it
 * is set up and can be restored from here.
 */
public final class BuiltInSchemasRepository {
    private static final BuiltInSchemasRepository INSTANCE = new BuiltInSchemasRepository();

    /**
     * Unmodifiable, so callers of enumSchemaInitializers cannot change the built-in list. The
     * order is Java, then C/C++.
     */
    private final List<IHighlightingSchemaInitializer> initializers = Collections.unmodifiableList(
            Arrays.<IHighlightingSchemaInitializer>asList(new JavaSchemaInitializer(), new CppSchemaInitializer()));

    private BuiltInSchemasRepository() {
    }

    public static BuiltInSchemasRepository getInstance() {
        return INSTANCE;
    }

    public Collection<IHighlightingSchemaInitializer> enumSchemaInitializers() {
        return initializers;
    }
}
