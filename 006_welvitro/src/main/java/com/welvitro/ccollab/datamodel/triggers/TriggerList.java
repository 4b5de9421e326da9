/*
 * Fans each event out to a set of triggers, calling them in insertion order on the caller's
 * thread. Every dispatch method wraps each call in its own try block, so an Exception from one
 * trigger is logged as a warning naming that trigger's class, and the remaining triggers still
 * run. Errors are not caught and end the dispatch. The triggers are held without duplicates by
 * equals in an unsynchronized ArrayList, so the set must not change while a dispatch is iterating
 * over it.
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

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TriggerList implements ITriggers {
    private static final Log LOG = LogFactory.getLog(TriggerList.class);

    /**
     * add a trigger class to this list of triggers
     * @param trigger the trigger to add, ignored if already present
     */
    public void addTrigger( ITriggers trigger ) {
        // contains uses equals, so a trigger equal to one already present is ignored and is never
        // called twice for one event.
        if (!list.contains(trigger))
            list.add( trigger );
    }

    /**
     * remove a trigger class from this list of triggers
     * @param trigger the trigger to remove
     */
    public void removeTrigger( ITriggers trigger ) {
        // Removes the first equal entry; removing an absent trigger changes nothing.
        list.remove( trigger );
    }

    @Override
    public void reviewCreated( Review review ) {
        // If a trigger adds or removes triggers on this list during the loop, the iterator throws
        // ConcurrentModificationException, which escapes the try below.
        for(ITriggers trigger : list)
        {
            try {
                trigger.reviewCreated( review );
            }
            catch(Exception e) {
                // The exception is logged and swallowed, so the caller never learns that a trigger
                // failed.
                LOG.warn("Review created trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void reviewPhaseChanging( Review review, Phase oldPhase, Phase newPhase, User actor ) {
        for(ITriggers trigger : list)
        {
            try {
                // Each trigger receives the same arguments, nulls included, unchanged.
                trigger.reviewPhaseChanging( review, oldPhase, newPhase, actor );
            }
            catch(Exception e) {
                LOG.warn("Review phase changing trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void reviewPhaseChanged( Review review, Phase oldPhase, Phase newPhase, User actor ) {
        for(ITriggers trigger : list)
        {
            try {
                trigger.reviewPhaseChanged( review, oldPhase, newPhase, actor );
            }
            catch(Exception e) {
                LOG.warn("Review phase changed trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void addedFiles( Review review, Changelist changelist, User actor ) {
        for(ITriggers trigger : list)
        {
            try {
                // A trigger that throws partway keeps whatever it had already done, and later
                // triggers run regardless.
                trigger.addedFiles( review, changelist, actor );
            }
            catch(Exception e) {
                LOG.warn("Added files trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void deletedFiles( Review review, Changelist changelist, User actor ) {
        for(ITriggers trigger : list)
        {
            try {
                trigger.deletedFiles( review, changelist, actor );
            }
            catch(Exception e) {
                LOG.warn("Deleted files trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void deletedFile( Review review, Version version, User actor ) {
        for(ITriggers trigger : list)
        {
            try {
                trigger.deletedFile( review, version, actor );
            }
            catch(Exception e) {
                LOG.warn("Deleted file trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void notificationSent( Notification notif ) {
        for(ITriggers trigger : list)
        {
            try {
                // The notification is passed straight through; whether a null is accepted depends
                // on each trigger.
                trigger.notificationSent( notif );
            }
            catch(Exception e) {
                LOG.warn("Notification sent trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void defectActivity( User actor, Defect defect ) {
        for(ITriggers trigger : list)
        {
            try {
                // The argument order here is actor then defect, matching the interface.
                trigger.defectActivity( actor, defect );
            }
            catch(Exception e) {
                LOG.warn("Defect activity trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void roleChanged( Review review, User user, Role role, User actor ) {
        for(ITriggers trigger : list)
        {
            try {
                // A null role is passed on as it is.
                trigger.roleChanged( review, user, role, actor );
            }
            catch(Exception e) {
                LOG.warn("Role changed trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void userCreated( User user ) {
        for(ITriggers trigger : list)
        {
            try {
                trigger.userCreated( user );
            }
            catch(Exception e) {
                LOG.warn("User creation trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void reviewDeleted( Review review, User actor ) {
        for(ITriggers trigger : list)
        {
            try {
                trigger.reviewDeleted( review, actor );
            }
            catch(Exception e) {
                LOG.warn("Review deletetion trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    @Override
    public void mergeSignedReview( Review review ) {
        for(ITriggers trigger : list)
        {
            try {
                // Every trigger is called, though some do nothing for this event,
                // CommandLineTrigger among them.
                trigger.mergeSignedReview( review );
            }
            catch(Exception e) {
                LOG.warn("Review merging trigger (" + trigger.getClass().getName() + ") threw exception", e);
            }
        }
    }

    /**
     * List of trigger classes
     */
    private final ArrayList<ITriggers> list = new ArrayList<ITriggers>();

}
