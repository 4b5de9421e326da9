/*
 * Wraps a stored checklist with title, enabled flag and description accessors, and reads or writes
 * its custom field descriptions through the Engine. Each instance looks up the
 * CHECKLIST_CUSTOM_FIELDS meta-data once when it is constructed. It passes that handle, together
 * with CHECKLIST_FIELDS, to both engine calls. createSystemMetaData registers that description as
 * an integer set.
 */
package com.welvitro.ccollab.datamodel;

import java.util.List;

public class Checklist extends EngineObjectBase<Checklist, ChecklistData> {

    private Engine engine;

    public Checklist(Engine engine, ChecklistData data) {
        super(engine, data);
        this.engine = engine;
    }

    public static final String ADMIN_CHECKLIST_CUSTOM_FIELDS = "AdminChecklistFields";
    public static final String CHECKLIST_CUSTOM_FIELDS = "ChecklistCustomFields";
    public static final String CHECKLIST_FIELDS = "ChecklistFields";

    /**
     * Resolved during construction, once per instance, and reused by both description methods.
     */
    private MetaDataObject metaDataChecklistCustomField =
            getMetaData(Checklist.CHECKLIST_CUSTOM_FIELDS);

    public String getTitle() {
        return data.title;
    }

    public void setTitle(String title) {
        this.data.title = title;
    }

    /**
     * Compares in this direction, so a null enabled value reads as false.
     */
    public boolean isEnabled() {
        return Engine.CHAR_Y.equals(data.enabled);
    }

    public void setEnabled(boolean enable) {
        data.enabled = enable ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public String getDescription() {
        return data.description;
    }

    public void setDescription(String description) {
        data.description = description;
    }

    public void setMetaDataFieldDescriptions(List<MetaDataDescription> metaDataDescriptions) {
        engine.setMetaDataFieldDescriptions(metaDataDescriptions,
                metaDataChecklistCustomField, CHECKLIST_FIELDS);
    }

    public List<MetaDataDescription> getMetaDataFieldDescriptions(boolean onlyActive) {
        return engine.getMetaDataFieldDescriptions(CHECKLIST_FIELDS, onlyActive, metaDataChecklistCustomField);
    }

    static void createSystemMetaData(Engine engine) {
        engine.metaDataDescriptionCreate(CHECKLIST_CUSTOM_FIELDS, CHECKLIST_FIELDS,
                MetaDataDescription.Type.INTEGER_SET, Checklist.class);
    }

    @Override
    public String toString() {
        // Appends the title in parentheses to the base text.
        return super.toString() + " (" + getTitle() + ")";
    }

}
