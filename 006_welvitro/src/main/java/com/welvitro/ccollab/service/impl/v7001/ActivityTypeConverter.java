package com.welvitro.ccollab.service.impl.v7001;

import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.service.api.v7001.data.spec.ActivityTypeSpec;

/**
 * Maps each activity type to its API counterpart.
 */
class ActivityTypeConverter implements ActivityType.IActivityTypeVisitor<ActivityTypeSpec> {
    /**
     * One method for each activity type. A type added to the visitor will not compile here until
     * it gets its own case.
     */
    @Override
    public ActivityTypeSpec visitAny() {
        return ActivityTypeSpec.ANY;
    }

    @Override
    public ActivityTypeSpec visitAuthor() {
        return ActivityTypeSpec.AUTHOR;
    }

    @Override
    public ActivityTypeSpec visitFile() {
        return ActivityTypeSpec.FILE;
    }

    @Override
    public ActivityTypeSpec visitPoke() {
        return ActivityTypeSpec.POKE;
    }
}
