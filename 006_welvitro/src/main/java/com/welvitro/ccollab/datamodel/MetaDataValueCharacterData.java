package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A metadata value that is one character.
 */
public class MetaDataValueCharacterData extends MetaDataValueDataBase<MetaDataValueCharacterData, Character> {
    /**
     * The blank default is neither null nor "", so isUnassigned reports false for it.
     */
    public Character value = ' ';

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("value", new DataValidator(1, 1));
    }

    @Override
    protected Object value() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        // Casts the argument, so anything but a Character throws ClassCastException.
        this.value = (Character) value;
    }
}
