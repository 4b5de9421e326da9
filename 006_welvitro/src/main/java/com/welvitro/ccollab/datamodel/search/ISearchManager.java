package com.welvitro.ccollab.datamodel.search;

/**
 * Settings of the text search and the Oracle Text indexes that serve it.
 */
public interface ISearchManager {

    /**
     * The settings as last stored, with defaults for any value never stored.
     */
    SearchSettings getSearchSettings();

    /** Stores the settings and creates, changes or drops the Oracle Text indexes to match. */
    void applySearchSettings(SearchSettings settings);

    /** @return true when searches can use Oracle Text: on Oracle, switched on, indexes present */
    boolean isOracleTextSearchAvailable();

    /** Drops the Oracle Text indexes and switches their use off. */
    void disableOracleCtxIndices();
}
