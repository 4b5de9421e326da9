/*
 * Passes review events on to the pull requests and work items linked to a review. For each linked
 * item it looks up the remote system, and logs and skips items whose system no longer exists. Pull
 * requests are then driven through RemoteSystemPhaseChanger and work items through the system's
 * work item processor. Errors are logged rather than rethrown, and
 * RemoteSystemIntegrationException is logged at its own level. Adding files asks the review engine
 * to link remote items named in the changelist comment.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemPhaseChanger;
import com.welvitro.ccollab.datamodel.triggers.TriggersAdapter;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystemTrigger extends TriggersAdapter {
    private static final Log log = LogFactory.getLog(RemoteSystemTrigger.class);

    @Override
    public void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor) {
        // The inner try around each item lets one failing item be logged without stopping the
        // rest; the outer one catches failures in reading the item list.
        try {
            final List<RemoteSystemReviewRelation> items = review.getRemoteSystemItems();
            if (items.isEmpty()) {
                return;
            }
            for (RemoteSystemReviewRelation item : items) {
                try {
                    final RemoteSystem rs = item.getRemoteSystem();
                    if (rs == null) {
                        final String errorMessage = String.format("Remote system with ID %d does not exist in database.", item.getRemoteSystemId());
                        log.error(errorMessage);
                        continue;
                    }
                    if (item.isPullRequest()) {
                        RemoteSystemPhaseChanger phaseChanger = new RemoteSystemPhaseChanger(item);
                        // The first matching branch wins. Any move to CANCELLED counts as
                        // cancellation whatever the old phase, and INSPECTING to COMPLETED counts
                        // as completion. REWORK to COMPLETED matches no specific case and falls
                        // through to updateStatusOnPhaseChange.
                        if (oldPhase == Phase.INSPECTING && newPhase == Phase.COMPLETED) {
                            phaseChanger.reviewCompleted();
                        } else if (newPhase == Phase.CANCELLED) {
                            phaseChanger.reviewCancelled();
                        } else if (oldPhase == Phase.CANCELLED && newPhase == Phase.INSPECTING) {
                            phaseChanger.reviewUncancelled();
                        } else if (newPhase == Phase.REJECTED) {
                            phaseChanger.reviewRejected();
                        } else if (oldPhase == Phase.COMPLETED && newPhase == Phase.INSPECTING) {
                            phaseChanger.reviewReopened();
                        } else if (newPhase == Phase.REWORK) {
                            phaseChanger.reviewRework();
                        } else {
                            phaseChanger.updateStatusOnPhaseChange(newPhase);
                        }
                        // A pull request item is not also checked as a work item here, unlike in
                        // reviewDeleted.
                        continue;
                    }
                    if (item.isWorkItem()) {
                        rs.getWorkitemProcessor().updateWorkItem(item);
                    }
                } catch (RemoteSystemIntegrationException e) {
                    e.getLogLevel().log(log, e.getMessage());
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    //This trigger passes the signature of a review on to its linked pull requests
    @Override
    public void mergeSignedReview(Review review) {
        // One try wraps the whole loop, so an exception on one item skips every item after it.
        try {
            final List<RemoteSystemReviewRelation> items = review.getRemoteSystemItems();
            if (items.isEmpty()) {
                return;
            }
            for (RemoteSystemReviewRelation item : items) {
                final RemoteSystem rs = item.getRemoteSystem();
                if (rs == null) {
                    final String errorMessage = String.format("Remote system with ID %d does not exist in database.", item.getRemoteSystemId());
                    log.error(errorMessage);
                    continue;
                }
                if (item.isPullRequest()) {
                    RemoteSystemPhaseChanger phaseChanger = new RemoteSystemPhaseChanger(item);
                    phaseChanger.reviewSigned();
                }
            }
        } catch (RemoteSystemIntegrationException e) {
            e.getLogLevel().log(log, e.getMessage());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    @Override
    public void reviewDeleted(Review review, User actor) {
        try {
            final List<RemoteSystemReviewRelation> items = review.getRemoteSystemItems();
            if (items.isEmpty()) {
                return;
            }
            for (RemoteSystemReviewRelation item : items) {
               final RemoteSystem rs = item.getRemoteSystem();
                if (rs == null) {
                    final String errorMessage = String.format("Remote system with ID %d does not exist in database.", item.getRemoteSystemId());
                    log.error(errorMessage);
                    continue;
                }
                // No continue follows this block, so an item that is both a pull request and a
                // work item gets both the deletion notice and the work item removal.
                if (item.isPullRequest()) {
                    RemoteSystemPhaseChanger phaseChanger = new RemoteSystemPhaseChanger(item);
                    phaseChanger.reviewDeleted();
                }

                if (item.isWorkItem()) {
                    rs.getWorkitemProcessor().removeWorkItem(item);
                }
            }
        } catch (RemoteSystemIntegrationException e) {
            e.getLogLevel().log(log, e.getMessage());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    @Override
    public void addedFiles(Review review, Changelist changelist, User actor) {
        // Runs outside any try, so exceptions from the linking reach the caller.
        review.getEngine().remoteSystemAutomaticLinking(review, changelist.getComment());
    }

    @Override
    public void deletedFiles(Review review, Changelist changelist, User actor) {
        // not supported
    }

    @Override
    public void deletedFile(Review review, Version file, User actor) {
        // not supported
    }
}
