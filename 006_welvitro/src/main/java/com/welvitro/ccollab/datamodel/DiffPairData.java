package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A pair of file contents, by MD5, whose line differences are stored as DiffElData rows.
 */
public class DiffPairData extends DataObjectBase<DiffPair, DiffPairData> {
    public String previousMd5 = "";
    public String currentMd5 = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Each hash must be exactly 32 characters, the length of a hex MD5. The empty defaults
        // therefore fail until initialize sets real hashes.
        validators.put("previousMd5", new DataValidator(32, 32, true).setSince(537));
        validators.put("currentMd5", new DataValidator(32, 32).setSince(537));
    }

    void initialize(String previousMd5, String currentMd5) {
        this.previousMd5 = previousMd5;
        this.currentMd5 = currentMd5;
    }
}
