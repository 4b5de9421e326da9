package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * Line counts of one file version, and its page count for documents.
 */
public class FileMetricsData extends DataObjectBase<FileMetrics, FileMetricsData> {
    public Integer versionId = 0;
    public Integer lines = 0;
    public Integer linesAdded = 0;
    public Integer linesRemoved = 0;
    public Integer linesModified = 0;
    public Integer linesDelta = 0;
    public Integer pages = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Only versionId is validated, as an indexed foreign key; the counts have no range check.
        validators.put("versionId", DataValidator.getIndexedId().setForeignKey(VersionData.class, false));
    }

    /**
     * Sets only the version; every count stays 0 until filled in.
     */
    void initialize(Version version) {
        this.versionId = version.getId();
    }
}
