package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Engine;

/**
 * Backs up the embedded HSQLDB database once a day, through its dialect.
 */
public class PeriodicTaskHsqldb implements IPeriodicTask {

    private static final long ONE_HOUR = 3600000L;

    @Override
    public long getInitialDelay(Engine engine) {
        // First backup an hour after start, then every 24 hours (86,400,000 ms).
        return ONE_HOUR;
    }

    @Override
    public long getTimeBetweenRuns(Engine engine) {
        return 24 * ONE_HOUR;
    }

    @Override
    public String getTitle() {
        return "HSQLDB backup";
    }

    @Override
    public void run(Engine engine) {
        engine.backupDatabase();
    }
}
