/*
 * Stores a checklist item's name and owning checklist ID, and declares the validators for both.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class ChecklistItemData extends DataObjectBase<ChecklistItem, ChecklistItemData> {

    /**
     * Assigns both values as given, null included.
     */
    public void initialize(String itemName, Integer checklistId) {
        this.itemName = itemName;
        this.checklistId = checklistId;
    }

    public String itemName = "";
    public Integer checklistId = 0;

    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Bounds 1 and 1024; unlike the string fields in ChangelistData, the lower bound here is
        // not 0.
        validators.put("itemName", new DataValidator(1, 1024));
        // The checklist ID is indexed and declared a foreign key to ChecklistData.
        validators.put("checklistId", DataValidator.getIndexedId().setForeignKey(ChecklistData.class, true).setSince(812)); //checklist items were introduced in 812
    }

    public static class Fields {
        public static final String ID = "id";
        public static final String ITEM_NAME = "itemName";
        public static final String CHECKLIST_ID = "checklistId";
    }

}
