/*
 * Holds the stored row for a user's state on a review version: three ids and a VersionState name.
 * getValidators marks the ids as foreign keys to user, review and version data and bounds the
 * state text.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class UserVersionStateData extends DataObjectBase<UserVersionState, UserVersionStateData> {
    public Integer userId = 0;
    public Integer reviewId = 0;
    public Integer versionId = 0;
    public String state = VersionState.NONE.name();

    @Override
    public void getValidators(Map<String, DataValidator> out) {
        super.getValidators(out);
        // The validators are built anew on every call, under string keys that spell the field
        // names because this class has no Fields constants.
        out.put("userId", (DataValidator.getObjectId().setForeignKey(UserData.class, false)));
        out.put("reviewId", (DataValidator.getIndexedId().setForeignKey(ReviewData.class, false)));
        out.put("versionId", (DataValidator.getIndexedId().setForeignKey(VersionData.class, false)));
        out.put("state", (new DataValidator(0, 255)));
    }

    public void initialize(Integer userId, Integer reviewId, Integer versionId, VersionState state) {
        this.userId = userId;
        this.reviewId = reviewId;
        this.versionId = versionId;
        // A null state keeps the NONE default, while the ids are copied as given, null included.
        if (state != null) {
            this.state = state.name();
        }
    }
}
