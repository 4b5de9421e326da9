package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A named location in a file version, such as a label in an image; locations that point at a
 * label store the id of this row.
 */
public class LabeledLocationData extends DataObjectBase<LabeledLocation, LabeledLocationData> {
    public Integer versionId = 0;
    public String label = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("versionId", DataValidator.getIndexedId().setForeignKey(VersionData.class, false));
        // An empty label passes; the limit is 255 characters.
        validators.put("label", new DataValidator(0, 255));
    }

    /**
     * Takes the version's current id; the label is stored as given, without trimming.
     */
    void initialize(Version version, String label) {
        this.versionId = version.getId();
        this.label = label;
    }
}
