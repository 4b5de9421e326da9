package com.welvitro.ccollab.datamodel.search;

/**
 * When Oracle Text brings an index up to date with its table.
 */
public enum CtxIndexSyncType {
    /** At the commit of each transaction. */
    ON_COMMIT,
    /** At a fixed interval. */
    EVERY,
    /** Only when asked to. */
    MANUAL;

    public static final CtxIndexSyncType DEFAULT_VALUE = ON_COMMIT;

    /**
     * The SYNC clause of an index's parameters, e.g. {@code SYNC (EVERY "SYSDATE+1/24")}.
     *
     * @param interval the interval, used by EVERY only
     * @param memory   memory for the synchronisation, e.g. "50M"; empty for the default
     */
    public String getSyncClause(CtxIndexSyncInterval interval, String memory) {
        StringBuilder clause = new StringBuilder("SYNC (");
        switch (this) {
            case ON_COMMIT:
                clause.append("ON COMMIT");
                break;
            case EVERY:
                // The interval is quoted because it is an Oracle date expression. A null interval
                // throws here, but only for EVERY.
                clause.append("EVERY \"").append(interval.getOracleInterval()).append('"');
                break;
            // MANUAL is the only constant left.
            default:
                clause.append("MANUAL");
                break;
        }
        // Null and empty memory both leave out the MEMORY part, e.g. SYNC (ON COMMIT).
        if (memory != null && !memory.isEmpty()) {
            clause.append(" MEMORY ").append(memory);
        }
        return clause.append(')').toString();
    }
}
