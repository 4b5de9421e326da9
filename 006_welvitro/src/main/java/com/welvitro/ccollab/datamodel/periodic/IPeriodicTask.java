package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Engine;

/**
 * A job the server runs again and again on an engine; the times are in milliseconds.
 */
public interface IPeriodicTask {

    /**
     * Milliseconds from server start to the first run.
     */
    long getInitialDelay(Engine engine);

    long getTimeBetweenRuns(Engine engine);

    String getTitle();

    void run(Engine engine);
}
