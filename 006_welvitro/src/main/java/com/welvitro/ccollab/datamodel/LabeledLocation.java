package com.welvitro.ccollab.datamodel;

/**
 * A named location in a file version.
 */
public class LabeledLocation extends EngineObjectBase<LabeledLocation, LabeledLocationData> {
    public LabeledLocation(Engine engine, LabeledLocationData data) {
        super(engine, data);
    }

    /**
     * The stored label text, at most 255 characters.
     */
    public String getLabel() {
        return data.label;
    }
}
