/*
 * Wraps one user's VersionState for a version within a review: it loads the review, user and
 * version by id through the engine and converts the stored state name to and from the enum.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.VersionState;

public class UserVersionState extends EngineObjectBase<UserVersionState, UserVersionStateData> {

    public UserVersionState(Engine engine, UserVersionStateData data) {
        super(engine, data);
    }

    public Review getReview() {
        return getEngine().loadEngineObjectById(Review.class, data.reviewId);
    }

    public User getUser() {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }

    public Version getVersion() {
        return getEngine().loadEngineObjectById(Version.class, data.versionId);
    }

    public VersionState getState() {
        return VersionState.getByString(data.state);
    }

    public void setState(VersionState state) {
        // A null state is stored as NONE's name, the same value as the data's default.
        data.state = state == null ? VersionState.NONE.name() : state.name();
    }
}
