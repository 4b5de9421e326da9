package com.welvitro.ccollab.datamodel;

/**
 * A user's action on a file version of a review.
 */
public class UserVersionAction extends EngineObjectBase<UserVersionAction, UserVersionActionData> {
    /**
     * Adds no accessors. The values live only in UserVersionActionData.
     */
    public UserVersionAction(Engine engine, UserVersionActionData data) {
        super(engine, data);
    }
}
