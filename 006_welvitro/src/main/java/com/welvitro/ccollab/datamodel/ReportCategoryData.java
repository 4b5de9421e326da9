package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A group of report templates, shown in the given order.
 */
public class ReportCategoryData extends DataObjectBase<ReportCategory, ReportCategoryData> {
    public String title = "";
    public String description = "";
    /**
     * Sort key of the category; unlike title and description, it has no validator.
     */
    public Integer order = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("title", new DataValidator(1, 255));
        validators.put("description", new DataValidator(0, 1024));
    }
}
