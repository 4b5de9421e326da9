package com.welvitro.ccollab.datamodel;

/**
 * A pair of file contents whose differences are stored.
 */
public class DiffPair extends EngineObjectBase<DiffPair, DiffPairData> {
    /**
     * Wraps one DiffPairData row; its elements are DiffElData rows.
     */
    public DiffPair(Engine engine, DiffPairData data) {
        super(engine, data);
    }
}
