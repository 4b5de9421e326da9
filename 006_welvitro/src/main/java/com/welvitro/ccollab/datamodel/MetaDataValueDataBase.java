package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * Stored value of a metadata field for one target object (0 for system-wide values) and one user
 * (0 unless the field is per user). Each subclass holds the value in a column of its own type.
 *
 * @param <T> the type of the value
 */
public abstract class MetaDataValueDataBase<D extends MetaDataValueDataBase<D, T>, T> extends DataObjectBase<MetaDataValue<D, T>, D> {
    public Integer fieldId = 0;
    public Integer targetId = 0;
    public Integer userId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("fieldId", DataValidator.getIndexedId().setForeignKey(MetaDataDescriptionData.class, false));
        // targetId carries no foreign key check, unlike fieldId and userId; 0 stands for
        // system-wide values.
        validators.put("targetId", DataValidator.getIndexedId());
        validators.put("userId", DataValidator.getObjectId().setForeignKey(UserData.class, false));
    }

    void initialize(MetaDataDescription field, Integer targetId, Integer userId) {
        this.fieldId = field.getId();
        this.targetId = targetId;
        this.userId = userId;
    }

    /** The value, in the type the caller expects. */
    @SuppressWarnings("unchecked")
    public <V> V getValue() {
        // This is an unchecked cast. A wrong V fails with ClassCastException where the caller
        // assigns the result, not here.
        return (V) value();
    }

    protected abstract Object value();

    public abstract void setValue(Object value);

    /** @return true when no value has been given */
    public boolean isUnassigned() {
        Object value = value();
        // The empty string counts as unassigned only for string values. A value of 0, a blank
        // character or an epoch-0 date counts as assigned.
        return value == null || "".equals(value);
    }
}
