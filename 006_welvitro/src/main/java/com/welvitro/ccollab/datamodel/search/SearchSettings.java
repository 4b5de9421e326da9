package com.welvitro.ccollab.datamodel.search;

import java.io.Serializable;

/**
 * How text search is done: with Oracle Text indexes (Oracle only) or with plain substring
 * matching, and how often the Oracle Text indexes are brought up to date.
 */
public class SearchSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set only by the constructors; there are no setters.
     */
    private boolean useOracleText;
    private CtxIndexSyncType syncType;
    private CtxIndexSyncInterval syncInterval;

    /**
     * Defaults: Oracle Text off, ON_COMMIT, HOURLY. The interval only takes effect with EVERY.
     */
    public SearchSettings() {
        this(false, CtxIndexSyncType.DEFAULT_VALUE, CtxIndexSyncInterval.DEFAULT_VALUE);
    }

    public SearchSettings(boolean useOracleText, CtxIndexSyncType syncType, CtxIndexSyncInterval syncInterval) {
        this.useOracleText = useOracleText;
        this.syncType = syncType;
        this.syncInterval = syncInterval;
    }

    public boolean useOracleText() {
        return useOracleText;
    }

    public CtxIndexSyncType getSyncType() {
        return syncType;
    }

    public CtxIndexSyncInterval getSyncInterval() {
        return syncInterval;
    }
}
