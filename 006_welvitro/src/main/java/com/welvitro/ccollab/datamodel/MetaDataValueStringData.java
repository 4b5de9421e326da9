package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A metadata value that is a short string.
 */
public class MetaDataValueStringData extends MetaDataValueDataBase<MetaDataValueStringData, String> {
    public String value = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // The limit is 255 characters; the empty default reads as unassigned.
        validators.put("value", new DataValidator(0, 255));
    }

    @Override
    protected Object value() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        // A null argument is stored as is and also reads as unassigned.
        this.value = (String) value;
    }
}
