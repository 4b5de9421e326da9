package com.welvitro.ccollab.datamodel;

/**
 * A group of report templates.
 */
public class ReportCategory extends EngineObjectBase<ReportCategory, ReportCategoryData> {
    /**
     * Adds nothing to the base object; the fields live in the data row.
     */
    public ReportCategory(Engine engine, ReportCategoryData data) {
        super(engine, data);
    }
}
