package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IDefectLogEntry;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;

/**
 * An entry of a review's defect log, as sent to clients.
 */
@SuppressWarnings("serial")
@Convertible
public class DMDefectLogEntry implements IDefectLogEntry, IUpdateable<DMDefectLogEntry>, IsSerializable {
    @Convert
    private DMDefect defect;
    @Convert
    private ILocator locator;
    @Convert
    private Integer versionId;
    @Convert
    private ILocator originLocator;
    @Convert
    private Integer originVersionId;
    @Convert
    private String filePath;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMDefectLogEntry() {
    }

    public DMDefectLogEntry(DMDefect defect, ILocator locator, Integer versionId, ILocator originLocator, Integer originVersionId,
                            String filePath) {
        this.defect = defect;
        this.locator = locator;
        this.versionId = versionId;
        this.originLocator = originLocator;
        this.originVersionId = originVersionId;
        this.filePath = filePath;
    }

    /**
     * Links the entry's defect to the review summary it belongs to; needed after transfer.
     */
    void initBackReference(DMReviewSummary reviewSummary) {
        // An entry may have no defect; then there is nothing to link.
        if (defect != null) {
            defect.initBackReferences(reviewSummary);
        }
    }

    @Override
    public DMDefect getDefect() {
        return defect;
    }

    @Override
    public ILocator getLocator() {
        return locator;
    }

    @Override
    public Integer getVersionId() {
        return versionId;
    }

    @Override
    public ILocator getOriginLocator() {
        return originLocator;
    }

    @Override
    public Integer getOriginVersionId() {
        return originVersionId;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public DMDefectLogEntry copy() {
        // Only the defect is copied. The locators are the same objects as in this entry.
        return new DMDefectLogEntry(defect == null ? null : defect.copy(), locator, versionId, originLocator, originVersionId, filePath);
    }

    /**
     * Takes over the position of the newer entry; the defect itself reports its own changes.
     */
    @Override
    public ArrayList<IUpdate> updateFrom(DMDefectLogEntry other) {
        // Only changes of the defect produce updates. Position fields are overwritten with no
        // update reported.
        ArrayList<IUpdate> updates = Lists.newArrayList();
        locator = other.locator;
        versionId = other.versionId;
        originLocator = other.originLocator;
        originVersionId = other.originVersionId;
        filePath = other.filePath;
        // When both sides have a defect, it is merged in place so the existing object keeps its
        // identity and reports its own changes. Otherwise the newer defect, possibly null,
        // replaces it and no update is reported.
        if (defect != null && other.defect != null) {
            updates.addAll(defect.updateFrom(other.defect));
        } else {
            defect = other.defect;
        }
        return updates;
    }

    @Override
    public String toString() {
        // The origin locator and origin version are left out of the text.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("defect", defect);
        builder.append("locator", locator);
        builder.append("versionId", versionId);
        builder.append("filePath", filePath);
        return builder.toString();
    }
}
