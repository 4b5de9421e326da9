/*
 * Holds defect log entries keyed by Integer together with a boxed in-progress flag.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMDefectLogEntry;

import java.util.Map;

public interface IDefectLogAccumulator {
    public Map<Integer, DMDefectLogEntry> getEntries();

    public Boolean getInProgress();
}
