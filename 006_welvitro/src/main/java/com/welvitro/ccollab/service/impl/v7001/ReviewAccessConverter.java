package com.welvitro.ccollab.service.impl.v7001;

import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.service.api.v7001.data.spec.ReviewAccessSpec;

/**
 * Maps each review access to its API counterpart.
 */
class ReviewAccessConverter implements ReviewAccess.IReviewAccessVisitor<ReviewAccessSpec> {
    /**
     * One method for each access kind. GroupOrParticipants and GroupParticipants are separate
     * kinds and map to separate specs.
     */
    @Override
    public ReviewAccessSpec visitAnyone() {
        return ReviewAccessSpec.ANYONE;
    }

    @Override
    public ReviewAccessSpec visitGroupOrParticipants() {
        return ReviewAccessSpec.GROUP_OR_PARTICIPANTS;
    }

    @Override
    public ReviewAccessSpec visitParticipants() {
        return ReviewAccessSpec.PARTICIPANTS;
    }

    @Override
    public ReviewAccessSpec visitGroup() {
        return ReviewAccessSpec.GROUP;
    }

    @Override
    public ReviewAccessSpec visitGroupParticipants() {
        return ReviewAccessSpec.GROUP_PARTICIPANTS;
    }
}
