package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * One choice of a selection metadata field.
 */
public class MetaDataSelectItemData extends DataObjectBase<MetaDataSelectItem, MetaDataSelectItemData> {
    public Integer fieldId = 0;
    public Integer seq = 0;
    public Character enabled = Engine.CHAR_Y;
    public String title = "";
    public String description = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("fieldId", DataValidator.getIndexedId().setForeignKey(MetaDataDescriptionData.class, false));
        // seq is bounded to -99999..99999, and negative values pass.
        validators.put("seq", new DataValidator(-99999, 99999));
        validators.put("enabled", new DataValidator(1, 1));
        validators.put("title", new DataValidator(0, 255));
        validators.put("description", new DataValidator(0, 1024));
    }

    void initialize(MetaDataDescription field, int seq, boolean enabled, String title, String description) {
        this.fieldId = field.getId();
        this.seq = seq;
        // The flag is stored as the Y/N code of the enabled column.
        this.enabled = enabled ? Engine.CHAR_Y : Engine.CHAR_N;
        this.title = title;
        // A null description is stored as empty, but a null title is stored as null.
        this.description = description == null ? "" : description;
    }
}
