/*
 * Exposes a checklist item's name and owning checklist, loading the Checklist through the Engine
 * by its stored ID, and builds an audit log entry from those values.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

public class ChecklistItem extends EngineObjectBase<ChecklistItem, ChecklistItemData> {

    public ChecklistItem(Engine engine, ChecklistItemData data) {
        super(engine, data);
    }

    public String getItemName() {
        return data.itemName;
    }

    public Checklist getChecklist() {
        return getEngine().loadEngineObjectById(Checklist.class, data.checklistId);
    }

    public Integer getChecklistId() {
        return data.checklistId;
    }

    public AuditLogBuilder getAuditLogBuilder() {
        // The value logged under "checklistId" is the loaded Checklist object, not the integer
        // from getChecklistId.
        return new AuditLogBuilder("id", getId())
                .append("itemName", getItemName())
                .append("checklistId", getChecklist());
    }

}
