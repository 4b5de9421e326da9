package com.welvitro.ccollab.datamodel;

/**
 * One stored difference of a DiffPair.
 */
public class DiffEl extends EngineObjectBase<DiffEl, DiffElData> {
    /**
     * Wraps one DiffElData row for the engine.
     */
    public DiffEl(Engine engine, DiffElData data) {
        super(engine, data);
    }
}
