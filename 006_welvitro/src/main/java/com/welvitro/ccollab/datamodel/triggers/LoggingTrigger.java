/*
 * Writes one info-level line to the supplied log for each data-model event, built from the
 * objects' toString output or from selected properties such as logins, names and IDs. A missing
 * actor appears as a fixed system marker in the phase and defect messages and is left out
 * elsewhere. Many other arguments are dereferenced directly, so they must be present.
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

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class LoggingTrigger implements ITriggers {
    private final Log log;

    public LoggingTrigger(Log log) {
        this.log = log;
    }

    /**
     * Shown in place of a login or display name when the actor is null, and only in the
     * phase-change and defect messages.
     */
    private static final String NULL_ACTOR = "[system]";

    private void logMessage( Object message ) {
        // Every event is logged at info, whatever its kind.
        log.info( message );
    }

    public void reviewCreated(Review review)
    {
        logMessage("review created: " + review);
    }

    public void reviewPhaseChanging(Review review, Phase oldPhase, Phase newPhase, User actor) {
        // Both phases must be non-null, because getName is called on each.
        logMessage("review about to change phase: " + review  + " from " + oldPhase.getName() + " to "
        + newPhase.getName() + " caused by " + (actor == null ? NULL_ACTOR : actor.getLogin()));
    }

    public void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor) {
        logMessage("review finished changing phase: " + review  + " from " + oldPhase.getName() + " to "
        + newPhase.getName() + " caused by " + (actor == null ? NULL_ACTOR : actor.getLogin()));
    }

    public void addedFiles(Review review, Changelist changelist, User actor) {
        // A null actor gives an empty prefix, so the line starts with "added".
        String by = actor == null ? "" : (actor.getLogin() + " ");
        final List<Version> versionList = changelist.getVersions();
        // StringUtils.join uses each Version's toString with commas between them, so versions
        // rendering as A and B give "added 2 files(A,B) to ...".
        final String fileNames = StringUtils.join( versionList, "," );
        logMessage(by + "added " + changelist.getVersions().size() + " files(" + fileNames + ") to " + review);
    }

    public void deletedFiles(Review review, Changelist changelist, User actor) {
        String by = actor == null ? "" : (actor.getLogin() + " ");
        final List<Version> versionList = changelist.getVersions();
        final String fileNames = StringUtils.join( versionList, "," );
        logMessage(by + "deleted " + changelist.getVersions().size() + " files(" + fileNames + ") from " + review);
    }

    public void deletedFile(Review review, Version version, User actor) {
        String by = actor == null ? "" : (actor.getLogin() + " ");
        logMessage(by + "deleted 1 file(" + version + ") from " + review);
    }

    public void notificationSent(Notification notif) {
        String recipientName;

        // The recipient is chosen in this order: the single user, else the group's display name,
        // else a fixed label.
        if(notif.getUser() != null)
            recipientName = notif.getUser().toString();
        else if(notif.getGroup() != null)
            recipientName = notif.getGroup().getDisplayName();
        else
            recipientName = "Notification List";
        
        logMessage("notification sent: to " + recipientName + " from " + notif.getCreator() + " severity " + notif.getSeverity() + ": " + notif.getTitle());
    }

    public void defectActivity(User actor, Defect defect) {
        // Here, as in other methods, a null actor is accepted.
        logMessage("defect activity: " + defect.getName() + " created by " + defect.getCreator() + " changed by " + (actor == null ? NULL_ACTOR : actor.getDisplayName())
                + ", fixed=" + defect.isMarkedFixed() + ", rejected=" + defect.isMarkedReject() + "; text=" + defect.getText());
    }

    @Override
    public void roleChanged( Review review, User user, Role role, User actor ) {
        // Example: a null role, user login u1, actor login u2 and review 7 give "Role of
        // participant u1 was removed  by u2; Review #7", with two spaces before "by".
        String by = (actor == null ? "" : ("by " + actor.getLogin()));
        String action = (role == null ? " was removed " : " was changed to " + role.getDisplayName()) + " " + by;
        logMessage("Role of participant " + user.getLogin() + action + "; Review #" + review.getId());
    }

    public void userCreated(User user) {
        logMessage("user created: id=" + user.getId() + "; login=" + user.getLogin() +
                "; name=" + user.getDisplayName() + "; email=" + user.getEmail());
    }

    public void reviewDeleted(Review review, User actor) {
        // The actor is concatenated directly, so a null actor prints as "null" rather than the
        // system marker.
        logMessage(review + " deleted by " + actor);
    }

    public void mergeSignedReview(Review review) {
        logMessage(review + " merged" );
    }
}
