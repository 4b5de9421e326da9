package com.welvitro.ccollab.datamodel;

import java.util.Date;

/**
 * A metadata value that is a date.
 */
public class MetaDataValueDateData extends MetaDataValueDataBase<MetaDataValueDateData, Date> {
    /**
     * The epoch-0 default is not null, so isUnassigned is false for it.
     */
    public Date value = new Date(0);

    @Override
    protected Object value() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = (Date) value;
    }
}
