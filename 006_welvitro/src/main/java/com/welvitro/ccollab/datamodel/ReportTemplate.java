package com.welvitro.ccollab.datamodel;

/**
 * A report that users can run.
 */
public class ReportTemplate extends EngineObjectBase<ReportTemplate, ReportTemplateData> {
    /**
     * Adds nothing to the base object; the fields live in the data row.
     */
    public ReportTemplate(Engine engine, ReportTemplateData data) {
        super(engine, data);
    }
}
