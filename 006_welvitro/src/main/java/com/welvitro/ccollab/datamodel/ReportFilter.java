package com.welvitro.ccollab.datamodel;

/**
 * A filter of a report.
 */
public class ReportFilter extends EngineObjectBase<ReportFilter, ReportFilterData> {
    /**
     * Adds nothing to the base object; the fields live in the data row.
     */
    public ReportFilter(Engine engine, ReportFilterData data) {
        super(engine, data);
    }
}
