package com.welvitro.ccollab.database.search.options;

/**
 * Kinds of search options.
 */
public enum SearchOptionType {
    /**
     * The only kind; BooleanSearchOption reports it from getType.
     */
    BOOLEAN
}
