package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A metadata value that is a long text.
 */
public class MetaDataValueStringBigData extends MetaDataValueDataBase<MetaDataValueStringBigData, String> {
    public String value = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // There is no practical length limit, unlike the 255 of the short string type; an empty
        // text passes and reads as unassigned.
        validators.put("value", new DataValidator(0, Integer.MAX_VALUE));
    }

    @Override
    protected Object value() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = (String) value;
    }
}
