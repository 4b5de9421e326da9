/*
 * Every minute, starting two minutes after scheduling, each key in the merge-failed message cache
 * processes itself against the engine. The whole cache is then emptied. The map values are
 * ignored.
 */
package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.service.CacheService;

public class PeriodicTaskPRNotMergedUserNotifications implements IPeriodicTask {

    public PeriodicTaskPRNotMergedUserNotifications() {
    }

    @Override
    public String getTitle() {
        return "Add user notifications about not merged pull requests";
    }

    @Override
    public void run(Engine engine) {
        CacheService.REMOTE_SYSTEM_MERGE_FAILED_MESSAGE_CACHE.asMap().forEach((k, v) -> k.process(engine));
        // Clears everything, so an entry added between the loop above and this call is dropped
        // without being processed.
        CacheService.REMOTE_SYSTEM_MERGE_FAILED_MESSAGE_CACHE.invalidateAll();
    }

    @Override
    public long getTimeBetweenRuns(Engine engine) {
        // One minute.
        return 60_000;
    }

    @Override
    public long getInitialDelay(Engine engine) {
        // Two minutes.
        return 120_000;
    }
}
