package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Date;
import java.util.Map;

/**
 * A review's link to an item of a remote system, such as a pull request: its id and reference
 * there, its title and status as last seen, and when the status was last checked.
 */
public class RemoteSystemReviewRelationData extends DataObjectBase<RemoteSystemReviewRelation, RemoteSystemReviewRelationData> {
    public Integer reviewId = 0;
    /**
     * The item's id in the remote system; it is not a local row, so it has no foreign key.
     */
    public Integer remoteId = 0;
    public Integer remoteSystemId = 0;
    public String ref = "";
    public String title = "";
    public String status = "";
    public String type = "";
    /**
     * initialize leaves this at epoch 0; nothing in this class sets it.
     */
    public Date lastStatusCheck = new Date(0);

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
        validators.put("remoteId", new DataValidator(0, Integer.MAX_VALUE));
        // The remote system row is both indexed and checked as a foreign key, like reviewId.
        validators.put("remoteSystemId", DataValidator.getIndexedId().setForeignKey(RemoteSystemData.class, false));
        validators.put("ref", new DataValidator(0, 255));
        validators.put("title", new DataValidator(0, 1024));
        validators.put("status", new DataValidator(0, 255));
        validators.put("type", new DataValidator(0, 255));
    }

    /**
     * Sets every field except lastStatusCheck, storing each one exactly as passed.
     */
    void initialize(Integer reviewId, Integer remoteId, Integer remoteSystemId, String ref, String title, String status, String type) {
        this.reviewId = reviewId;
        this.remoteId = remoteId;
        this.remoteSystemId = remoteSystemId;
        this.ref = ref;
        this.title = title;
        this.status = status;
        this.type = type;
    }
}
