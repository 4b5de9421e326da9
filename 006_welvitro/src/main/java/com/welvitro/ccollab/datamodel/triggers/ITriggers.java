/*
 * Defines the callbacks a trigger receives from the data model: review creation, phase changes,
 * file additions and removals, notifications, defect activity, role changes, user creation, review
 * deletion and merges. TriggerList fans each call out to many implementations, which turn it into
 * log lines, script runs or remote calls.
 */
package com.welvitro.ccollab.datamodel.triggers;

import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Notification;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.Phase;

public interface ITriggers {
    /*
     * Review trigger utilities
     */
    void reviewCreated(Review review);

    void reviewPhaseChanging( Review review, Phase oldPhase, Phase newPhase, User actor );

    void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor);

    void addedFiles(Review review, Changelist changelist, User actor);

    void deletedFiles(Review review, Changelist changelist, User actor);

    void deletedFile(Review review, Version version, User actor);

    void notificationSent(Notification notif);

    void defectActivity( User actor, Defect defect );
    /**
     * The implementations shown accept a null role, and LoggingTrigger reports it as the role
     * being removed.
     */
    void roleChanged( Review review, User user, Role role, User actor );
    void userCreated(User newUser);
    void reviewDeleted(Review review, User actor);
    void mergeSignedReview(Review review);
}
