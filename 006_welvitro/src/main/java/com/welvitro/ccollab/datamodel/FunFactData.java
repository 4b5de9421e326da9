package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A custom fun fact shown to users.
 */
public class FunFactData extends DataObjectBase<FunFact, FunFactData> {
    public String fact = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // May be empty. Changing FunFact.MAX_CUSTOM_FUN_FACT_LENGTH changes which facts validate.
        validators.put("fact", new DataValidator(0, FunFact.MAX_CUSTOM_FUN_FACT_LENGTH));
    }

    void initialize(String fact) {
        this.fact = fact;
    }
}
