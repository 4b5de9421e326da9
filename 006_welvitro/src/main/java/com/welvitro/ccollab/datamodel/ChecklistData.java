package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A checklist that reviews can use; its items are ChecklistItemData rows.
 */
public class ChecklistData extends DataObjectBase<Checklist, ChecklistData> {
    /**
     * Title must be 1 to 255 characters, so the empty default fails validation until a title is
     * set; description may be empty.
     */
    public String title = "";
    public String description = "";
    public Character enabled = Engine.CHAR_Y;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("title", new DataValidator(1, 255).setSince(812));
        validators.put("description", new DataValidator(0, 1024).setSince(812));
        validators.put("enabled", new DataValidator(1, 1).setSince(812));
    }

    /**
     * Sets enabled back to 'Y' even on a reused object, so a checklist always starts enabled.
     */
    void initialize(String title, String description) {
        this.title = title;
        this.description = description;
        this.enabled = Engine.CHAR_Y;
    }
}
