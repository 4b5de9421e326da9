/*
 * Turns review lifecycle events into updates on a linked remote pull request or on plain remote
 * commits. The constructor copies the relation's review, remote system, service, pull-request flag
 * and remote id once. For pull requests, each event method loads the commits to update on the
 * caller's thread, so that lookup's IOException reaches the caller. It then starts a new thread
 * that sets commit status, posts a comment and sometimes auto-closes or auto-merges, logging any
 * IOException there. For other relations the comment goes to every changelist's commit, also on a
 * background thread.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystemPhaseChanger {

    protected RemoteSystemService service;
    protected RemoteSystem remoteSystem;
    protected RemoteSystemReviewRelation reviewRelation;
    protected Review review;
    protected boolean isPullRequest;
    /**
     * Remote id of the relation, passed to the service as the pull request number in every
     * pull-request call below.
     */
    protected int pullRequestId;
    private static final Log log = LogFactory.getLog(RemoteSystemPhaseChanger.class);

    /**
     * Only the Review reference is kept, so review.getPhase() inside the background threads reads
     * the phase when the thread runs, not when the event fired.
     */
    public RemoteSystemPhaseChanger(RemoteSystemReviewRelation reviewRelation) throws RemoteSystemIntegrationException {
        this.review = reviewRelation.getReview();
        this.remoteSystem = reviewRelation.getRemoteSystem();
        this.reviewRelation = reviewRelation;
        this.service = remoteSystem.getService();
        this.isPullRequest = reviewRelation.isPullRequest();
        this.pullRequestId = reviewRelation.getRemoteId();
    }

    /**
     * For pull requests this and reviewSigned split on the same shouldMergeReviewOnESign check:
     * completion runs here when the check is false and in reviewSigned when it is true.
     * Non-pull-request relations always get a completion comment here.
     */
    public void reviewCompleted() throws IOException {
        if (isPullRequest) {
            if (!RemoteSystemUtil.shouldMergeReviewOnESign(review, remoteSystem)) {
                completeReview();
            }
        } else {
            postCommentToEachCommit(generateReviewCompletedComment());
        }
    }

    public void reviewSigned() throws IOException {
        if (isPullRequest && RemoteSystemUtil.shouldMergeReviewOnESign(review, remoteSystem)) {
            completeReview();
        }
    }

    /**
     * Commits and the merge record are loaded synchronously. The thread then sets status, posts
     * the completion comment, runs the reopen-rules hook, and only then asks autoMergeNeeded,
     * which may itself comment and return false.
     */
    private void completeReview() throws IOException {
        final List<? extends RemoteSystemCommit> commits = service.getCommitsToUpdateStatus(reviewRelation, review, false);
        // The merge record is looked up by review id plus relation id, so each pull request
        // attached to a review has its own merge settings.
        PullRequestMerge pullRequestMerge = review.getEngine().getPullRequestMergeDao().findOrDefault(review.getId(), reviewRelation.getId());

        new Thread(() -> {
            try {
                service.setStatus(review, commits, CommitStatus.byReviewPhase(review.getPhase()), reviewRelation);
                service.addPullRequestComment(pullRequestId, generateReviewCompletedComment());
                service.notifyAboutReopenRules(pullRequestId);
                if (service.autoMergeNeeded(pullRequestMerge, pullRequestId)) {
                    service.processAutoMerge(pullRequestMerge, pullRequestId);
                }
            } catch (IOException e) {
                log.error(e, e);
            }
        }).start();
    }

    /**
     * Rework only moves the status to match the phase: no comment is posted, and non-pull-request
     * relations are left untouched.
     */
    public void reviewRework() throws IOException {
        if (isPullRequest) {
            final List<? extends RemoteSystemCommit> commits = service.getCommitsToUpdateStatus(reviewRelation, review, false);

            new Thread(() -> service.setStatus(review, commits,
                    CommitStatus.byReviewPhase(review.getPhase()),
                    reviewRelation)).start();
        }
    }

    public void reviewDeleted() throws IOException {
        final String comment = "Corresponding review in Collaborator has been deleted.";

        if (isPullRequest) {
            // This is the only caller here that passes true as the forceStatus argument.
            final List<? extends RemoteSystemCommit> commits = service.getCommitsToUpdateStatus(reviewRelation, review, true);

            new Thread(() -> {
                try {
                    // FAILURE is fixed here rather than derived from the phase, because the review
                    // is being deleted.
                    service.setStatus(review, commits, CommitStatus.FAILURE, reviewRelation);
                    service.addPullRequestComment(pullRequestId, comment);
                    service.processAutoClose(pullRequestId);
                } catch (IOException e) {
                    log.error(e, e);
                }
            }).start();
        } else {
            postCommentToEachCommit(comment);
        }
    }

    /**
     * The reason follows service.newLine(), which is a single space unless overridden, so a reason
     * "Missing tests" yields "...has been rejected. Missing tests". A null or empty reason adds
     * nothing.
     */
    public void reviewRejected() throws IOException {
        StringBuilder builder = new StringBuilder("Corresponding review in Collaborator has been rejected.");

        String reason = review.getRejectEventText();

        if (StringUtils.isNotEmpty(reason)) {
            builder.append(service.newLine()).append(reason);
        }

        String comment = builder.toString();

        processClose(comment);
    }

    public void reviewCancelled() throws IOException {
        processClose("Corresponding review in Collaborator has been cancelled.");
    }

    /**
     * Unlike processClose, uncancel and reopen restore the phase-based status and comment but
     * never call processAutoClose.
     */
    public void reviewUncancelled() throws IOException {
        final String comment = "Corresponding review in Collaborator has been uncancelled.";

        if (isPullRequest) {
            final List<? extends RemoteSystemCommit> commits = service.getCommitsToUpdateStatus(reviewRelation, review, false);

            new Thread(() -> {
                service.setStatus(review, commits, CommitStatus.byReviewPhase(review.getPhase()), reviewRelation);
                service.addPullRequestComment(pullRequestId, comment);
            }).start();
        } else {
            postCommentToEachCommit(comment);
        }
    }

    public void reviewReopened() throws IOException {
        final String comment = "Corresponding review in Collaborator has been reopened.";
        if (isPullRequest) {
            final List<? extends RemoteSystemCommit> commits = service.getCommitsToUpdateStatus(reviewRelation, review, false);

            new Thread(() -> {
                service.setStatus(review, commits, CommitStatus.byReviewPhase(review.getPhase()), reviewRelation);
                service.addPullRequestComment(pullRequestId, comment);
            }).start();
        } else {
            postCommentToEachCommit(comment);
        }
    }

    /**
     * The status comes from the newPhase argument and is computed on the caller's thread, so it
     * does not depend on the review's phase when the thread runs.
     */
    public void updateStatusOnPhaseChange(Phase newPhase) throws IOException {
        if (isPullRequest) {
            CommitStatus status = CommitStatus.byReviewPhase(newPhase);
            final List<? extends RemoteSystemCommit> commits = service.getCommitsToUpdateStatus(reviewRelation, review, false);

            new Thread(() -> service.setStatus(review, commits, status, reviewRelation)).start();
        }
    }

    /**
     * Shared by reject and cancel: phase-based status, then the comment, then processAutoClose.
     * These steps run in that order on one thread, so the comment is posted before any close.
     */
    private void processClose(String comment) throws IOException {
        if (isPullRequest) {
            final List<? extends RemoteSystemCommit> commits = service.getCommitsToUpdateStatus(reviewRelation, review, false);

            new Thread(() -> {
                try {
                    service.setStatus(review, commits, CommitStatus.byReviewPhase(review.getPhase()), reviewRelation);
                    service.addPullRequestComment(pullRequestId, comment);
                    service.processAutoClose(pullRequestId);
                } catch (IOException e) {
                    log.error(e, e);
                }
            }).start();
        } else {
            postCommentToEachCommit(comment);
        }
    }

    /**
     * Appends one "<role>: <user>." segment per user assignment, each after service.newLine().
     * With two assignments and the default newLine the text reads "...completed. <role1>: <user1>.
     * <role2>: <user2>." With no assignments only the first sentence remains.
     */
    private String generateReviewCompletedComment() {
        StringBuilder builder = new StringBuilder("Corresponding review in Collaborator has been completed.");
        List<Assignment> userAssignments = review.getUserAssignments();

        for (Assignment assignment : userAssignments) {
            builder.append(service.newLine()).append(assignment.getRole().getDisplayName()).append(
                    ": ").append(assignment.getUser().getDisplayName()).append('.');
        }

        return builder.toString();
    }

    private void postCommentToEachCommit(final String comment) {
        // Changelists are read on the caller's thread; only the per-commit remote calls run in the
        // background.
        final List<Changelist> changelists = review.getChangelists(true, false, null);

        new Thread(() -> {
            for (Changelist changelist : changelists) {
                String scmIdentifier = changelist.getScmIdentifierClean();

                // Changelists whose cleaned SCM identifier is null or empty are skipped rather
                // than sent to the remote system.
                if (StringUtils.isNotEmpty(scmIdentifier)) {
                    service.addCommitComment(scmIdentifier, comment);
                }
            }
        }).start();
    }
}
