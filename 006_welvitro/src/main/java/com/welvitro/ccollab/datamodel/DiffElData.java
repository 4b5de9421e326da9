package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.diffs.Diff;

import java.util.Map;

/**
 * One difference between the two contents of a DiffPairData: the changed line ranges.
 */
public class DiffElData extends DataObjectBase<DiffEl, DiffElData> {
    public Integer diffPairId = 0;
    public Integer prevStartIdx = 0;
    public Integer prevCount = 0;
    public Integer currStartIdx = 0;
    public Integer currCount = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Each element points to its DiffPairData through an indexed foreign key.
        validators.put("diffPairId", DataValidator.getIndexedId().setForeignKey(DiffPairData.class, true).setSince(537));
    }

    /**
     * Copies the pair's id as it is now. Example: prevCount 2 and currCount 3 at the same start
     * record two old lines replaced by three new ones.
     */
    void initialize(DiffPair pair, Diff diff) {
        this.diffPairId = pair.getId();
        this.prevStartIdx = diff.prevStartIdx;
        this.prevCount = diff.prevCount;
        this.currStartIdx = diff.currStartIdx;
        this.currCount = diff.currCount;
    }
}
