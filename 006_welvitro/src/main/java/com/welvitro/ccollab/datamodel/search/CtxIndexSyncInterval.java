package com.welvitro.ccollab.datamodel.search;

/**
 * Intervals at which Oracle Text indexes can be brought up to date, as Oracle date expressions.
 */
public enum CtxIndexSyncInterval {
    /**
     * SYSDATE plus a fraction of a day: 5/1440 is five minutes, 1/24 one hour.
     */
    FIVE_MINUTES("SYSDATE+5/1440"),
    HOURLY("SYSDATE+1/24"),
    DAILY("SYSDATE+1");

    public static final CtxIndexSyncInterval DEFAULT_VALUE = HOURLY;

    private final String oracleInterval;

    CtxIndexSyncInterval(String oracleInterval) {
        this.oracleInterval = oracleInterval;
    }

    public String getOracleInterval() {
        return oracleInterval;
    }
}
