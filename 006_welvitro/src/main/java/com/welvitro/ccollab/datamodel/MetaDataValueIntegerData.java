package com.welvitro.ccollab.datamodel;

/**
 * A metadata value that is an integer, or one member of an integer set.
 */
public class MetaDataValueIntegerData extends MetaDataValueDataBase<MetaDataValueIntegerData, Integer> {
    /**
     * The default 0 counts as assigned; only a null value is unassigned.
     */
    public Integer value = 0;

    @Override
    protected Object value() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = (Integer) value;
    }
}
