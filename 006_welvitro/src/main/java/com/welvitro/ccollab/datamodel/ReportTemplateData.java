package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A report: its title and description, its category, the report design file, and whether it is
 * filtered by a date range.
 */
public class ReportTemplateData extends DataObjectBase<ReportTemplate, ReportTemplateData> {
    public String title = "";
    public String description = "";
    public Integer categoryId = 0;
    public String fileName = "";
    /**
     * A Y/N code; new templates are not filtered by date.
     */
    public Character dateFiltered = Engine.CHAR_N;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("title", new DataValidator(1, 255));
        validators.put("description", new DataValidator(0, 1024));
        // The category is referenced by object id, not by an indexed id.
        validators.put("categoryId", DataValidator.getObjectId().setForeignKey(ReportCategoryData.class, false));
        // Needs 1 to 255 characters, like the title.
        validators.put("fileName", new DataValidator(1, 255));
        validators.put("dateFiltered", new DataValidator(1, 1));
    }

    void initialize(String title, String description, Integer categoryId, String fileName, Boolean dateFiltered) {
        this.title = title;
        this.description = description;
        this.categoryId = categoryId;
        this.fileName = fileName;
        // Only Boolean.TRUE gives Y; both null and false are stored as N.
        this.dateFiltered = Boolean.TRUE.equals(dateFiltered) ? Engine.CHAR_Y : Engine.CHAR_N;
    }
}
