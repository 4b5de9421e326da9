package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A filter of a report: its title, the class that implements it, its default value and the report
 * parameter it sets.
 */
public class ReportFilterData extends DataObjectBase<ReportFilter, ReportFilterData> {
    public Integer reportTemplateId = 0;
    public String title = "";
    public String className = "";
    /**
     * May be empty, whereas title, class name and parameter name need at least one character.
     */
    public String defaultValue = "";
    public String parameterName = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // The template reference is indexed and checked as a foreign key.
        validators.put("reportTemplateId", DataValidator.getIndexedId().setForeignKey(ReportTemplateData.class, true));
        validators.put("title", new DataValidator(1, 255));
        validators.put("className", new DataValidator(1, 255));
        validators.put("defaultValue", new DataValidator(0, 255));
        validators.put("parameterName", new DataValidator(1, 255));
    }
}
