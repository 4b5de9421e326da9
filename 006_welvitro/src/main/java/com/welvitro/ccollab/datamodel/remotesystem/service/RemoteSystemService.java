/*
 * Abstract base for one remote code-hosting integration. Subclasses supply the primitives: pull
 * request and commit lookup, webhooks, commit status, comments and links. On top of these this
 * class decides whether auto-merge may proceed and warns on the pull request when a merge or close
 * is blocked. It also lists commits it skips because they head other open pull requests, and
 * removes a pull request from a review. Many hooks have empty or no-op defaults. The engine,
 * remoteSystem, config and log fields are not assigned in this class, yet its methods dereference
 * them.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.CommentData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Workflow;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.unversioned.GitLabProjectMergeInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.PRNotMergedUserNotification;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.service.groups.RemoteSystemGroupServiceImpl;
import com.welvitro.ccollab.datamodel.remotesystem.utils.MessageGeneratingUtil;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.collections.Pair;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public abstract class RemoteSystemService {

    protected Log log;

    protected static final String MASTER = "master";
    public static final String COLLABORATOR = "Collaborator";
    protected Engine engine;
    protected RemoteSystem remoteSystem;
    protected PrRemoteSystemConfig config;
    protected RemoteSystemPullRequest pullRequest;


    public abstract List<? extends RemoteSystemPullRequest> getPullRequests() throws IOException;

    public abstract RemoteSystemPullRequest getPullRequest(int pullRequestId) throws IOException;

    public abstract List<String> testConnection();

    public abstract RemoteSystemWebhook getWebhook() throws IOException;

    public abstract void createWebhook() throws IOException;

    public abstract void deleteWebhook() throws IOException;

    public abstract void pingWebhook() throws IOException;

    public abstract void redeliverMissedWebhookEvents() throws IOException;

    /**
     * forceStatus is true from the phase changer only when the review is deleted.
     */
    public abstract List<? extends RemoteSystemCommit> getCommitsToUpdateStatus(
            RemoteSystemReviewRelation remoteSystemReviewRelation, Review review, boolean forceStatus) throws IOException;

    public abstract void setStatus(Review review,
                                   List<? extends RemoteSystemCommit> commits,
                                   CommitStatus status,
                                   RemoteSystemReviewRelation remoteSystemReviewRelation);

    public abstract void addCommitComment(String commitHash, String comment);

    public abstract void addCommitComment(RemoteSystemCommit commit, String comment);

    public abstract void addPullRequestComment(int pullRequestId, String comment);

    public abstract void addPullRequestCommentIfNotExist(int pullRequestId, String comment) throws IOException;

    public abstract String composePullRequestReopenedComment(RemoteSystemReviewRelation reviewRelation);

    public abstract String composeCommitLink(String commitHash);

    public abstract String composePullRequestLink(int pullRequestId);

    public abstract void processAutoClose(int pullRequestId) throws IOException;

    public abstract void processAutoMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException;

    public abstract PullRequestMerge createPullRequestMergeInfo(RemoteSystemPullRequest pullRequest, RemoteSystemReviewRelation reviewRelation, List<? extends RemoteSystemCommit> commits) throws IOException;

    /**
     * No-op by default.
     */
    public void updatePullRequestMergeInfo(RemoteSystemReviewRelation remoteSystemReviewRelation, Review review,
            List<? extends RemoteSystemCommit> commits) throws IOException {

    }

    /**
     * Default returns an empty immutable map for any ref.
     */
    public Map<String, WorkItem> getStatuses(String ref) throws IOException {
        return Collections.emptyMap();
    }

    public abstract IPullRequestInfo getPullRequestInfoForMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException;

    public abstract IPullRequestInfo getPullRequestInfoForClose(int pullRequestId) throws IOException;

    public GitLabProjectMergeInfo getGitLabProjectMergeInfo() throws IOException {
        return new GitLabProjectMergeInfo();
    }

    public List<? extends RemoteSystemCommit> getPullRequestCommits(int pullRequestId) throws IOException {
        return Collections.emptyList();
    }

    public void syncGroups() throws IOException {
    }

    /**
     * Uses the engine of the remoteSystem argument, not the engine field.
     */
    public void disableSyncedGroups(RemoteSystem remoteSystem) {
        RemoteSystemGroupServiceImpl remoteSystemGroupService = new RemoteSystemGroupServiceImpl(remoteSystem.getEngine());

        remoteSystemGroupService.disableSyncedGroups(remoteSystem);
    }

    public void notifyAboutReopenRules(int pullRequestId) {

    }

    /**
     * Two modes. When merge-type selection is on, the stored merge type decides, and a name that
     * matches no MergeType constant makes valueOf throw IllegalArgumentException. Otherwise the
     * global auto-merge flag decides. If merging is still allowed, the utility returns a null pair
     * when nothing blocks the merge, giving true. A non-null pair means a blocker was found: its
     * first text goes to the pull request if still open, a UI notification is cached, the second
     * text is logged, and the method returns false.
     */
    public boolean autoMergeNeeded(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
        if (config.isSelectMergeType()) {
            MergeType mergeType = MergeType.valueOf(pullRequestMerge.getMergeType());

            if (MergeType.NO_MERGE.equals(mergeType)) {
                return false;
            }
        } else if (!config.autoMergeEnabled()) {
            return false;
        }

        IPullRequestInfo pullRequestInfo = getPullRequestInfoForMerge(pullRequestMerge, pullRequestId);

        Pair<String, String> autoMergeCommentAndLog = MessageGeneratingUtil.getAutoMergeCommentAndLog(pullRequestInfo, pullRequestId,
                config.getRepoUri(), remoteSystem.getTokenCapitalized());

        if (autoMergeCommentAndLog != null) {
            addPRNotMergedPRComment(pullRequestId, pullRequestInfo, autoMergeCommentAndLog);
            addPRNotMergedUserNotification(MessageGeneratingUtil.getAutoMergeCommentForNotification(pullRequestInfo),
                    pullRequestMerge.getReview(), pullRequestId);
            log.info(autoMergeCommentAndLog.getB());

            return false;
        } else {
            return true;
        }
    }

    /**
     * The notification object itself is the cache key with value true, so equal notifications
     * collapse into one entry.
     */
    public void addPRNotMergedUserNotification(String commentForNotification, Review review, int pullRequestId) {
        //save to cache to notify User about failed merge in UI.
        PRNotMergedUserNotification notification = new PRNotMergedUserNotification(
                review.getId(),
                commentForNotification,
                config.getRepoName(),
                pullRequestId,
                remoteSystem.getId()
        );

        CacheService.REMOTE_SYSTEM_MERGE_FAILED_MESSAGE_CACHE.put(notification, true);
    }

    /**
     * Unlike autoMergeNeeded this only comments; it neither caches a notification nor logs, and it
     * returns nothing to the caller.
     */
    public void checkPRClosable(int pullRequestId) throws IOException {
        IPullRequestInfo pullRequestInfo = getPullRequestInfoForClose(pullRequestId);

        Pair<String, String> autoCloseCommentAndLog = MessageGeneratingUtil.getAutoCloseCommentAndLog(pullRequestInfo, pullRequestId,
                config.getRepoUri(), remoteSystem.getTokenCapitalized());
        addPRNotMergedPRComment(pullRequestId, pullRequestInfo, autoCloseCommentAndLog);
    }

    /**
     * The pair holds the pull-request comment in A (log text in B); nothing is posted when the
     * pair is null or the pull request is no longer open.
     */
    protected void addPRNotMergedPRComment(int pullRequestId, IPullRequestInfo pullRequestInfo, Pair<String, String> autoMergeCommentAndLog) {
        // Add user friendly message to PR if PR is still open
        if (autoMergeCommentAndLog != null && pullRequestInfo.isOpen()) {
            addPullRequestComment(pullRequestId, autoMergeCommentAndLog.getA());
        }
    }

    protected void addPRNotMergedPRComment(int pullRequestId) {
        addPullRequestComment(pullRequestId, "Collaborator failed to auto merge pull request");
    }

    /**
     * No-op by default, as is addPRCommentToCache below.
     */
    public void sendReviewCommentToPR(int pullRequestId, String comment) {

    }

    public void addPRCommentToCache(int pullRequestId, String comment) {

    }

    /**
     * Falls back to the repository URI when the repository name is null or empty, so the log line
     * always names some repository. logPRNotMerged below uses the same fallback.
     */
    protected void logPRMerged(int pullRequestId, MergeType mergeType) {
        String repo = config.getRepoName();

        if (StringUtils.isEmpty(repo)) {
            repo = config.getRepoURI();
        }

        log.info("Pull request #" + pullRequestId + " was merged using '" + mergeType.getTitle() + "' in repo " + repo);
    }

    protected void logPRNotMerged(int pullRequestId, String explanation) {
        String repo = config.getRepoName();

        if (StringUtils.isEmpty(repo)) {
            repo = config.getRepoURI();
        }

        log.info("Pull request #" + pullRequestId + " was not auto merged in repo " + repo + ": " + explanation);
    }

    public boolean isCancelReviewNeeded() {
        return config.getWhenPrMerge().cancelReviewNeeded();
    }

    public boolean isCancelReviewNeededWhenDeclined() {
        return config.getWhenPrDeclined().cancelReviewNeeded();
    }

    /**
     * Returns the 12-character head-hash prefixes of other open pull requests whose head matches
     * one of this relation's changelists, compared case-insensitively on the first 12 characters.
     * The current pull request is removed from the fetched list in place, so getPullRequests must
     * return a modifiable list. When a prefix matches, one comment on this pull request lists
     * every such commit.
     */
    protected Set<String> findCommitsThatAreHeadsForOpenPullRequests(Review review, final int pullRequestId,
                                                                     RemoteSystemReviewRelation reviewRelation, boolean isDeleted) throws IOException {
        final List<? extends RemoteSystemPullRequest> pullRequests = getPullRequests();

        Iterables.removeIf(pullRequests, new Predicate<RemoteSystemPullRequest>() {
            @Override
            public boolean apply(RemoteSystemPullRequest openPullRequest) {
                return openPullRequest.getHumanReadableId() == pullRequestId;
            }
        });

        Map<String, Integer> headToPullRequests = new HashMap<>();

        for (RemoteSystemPullRequest pullRequest : pullRequests) {
            // Changelists are fetched again for every open pull request; a later pull request with
            // the same head prefix overwrites the earlier map entry.
            for (Changelist changelist : review.getChangelists(reviewRelation.getId())) {
                if (StringUtils.isNotEmpty(changelist.getScmIdentifier())
                        && StringUtils.isNotEmpty(pullRequest.getHeadHash())
                        && changelist.getScmIdentifier().substring(0, 12)
                        .equalsIgnoreCase(pullRequest.getHeadHash().substring(0, 12))) {
                    headToPullRequests.put(pullRequest.getHeadHash().substring(0, 12), pullRequest.getHumanReadableId());
                }
            }
        }

        if (!headToPullRequests.isEmpty()) {
            // The action word is "deleted" for deletions, otherwise the lowercased phase name.
            String action = isDeleted ? "deleted" : review.getPhase().getName().toLowerCase();
            StringBuilder commentBuilder = new StringBuilder(
                    "Collaborator: Review was " + action + " but status check for");

            for (Map.Entry<String, Integer> entry : headToPullRequests.entrySet()) {
                // Each entry adds "commit [first 7 chars](commit link) ... [#id](pull request
                // link); ", so links are built from the 12-character key and the pull request id.
                commentBuilder
                        .append(" commit ")
                        .append("[").append(entry.getKey().substring(0, 7)).append("]")
                        .append("(").append(composeCommitLink(entry.getKey())).append(")")
                        .append(" was not changed as it is HEAD for open pull request [#")
                        .append(entry.getValue()).append("]").append("(").append(composePullRequestLink(entry.getValue())).append(")").append("; ");
            }

            String comment = commentBuilder.toString();

            // Remove last semicolon
            comment = comment.substring(0, comment.length() - 2);

            addPullRequestComment(pullRequestId, comment);
        }

        return headToPullRequests.keySet();
    }

    /**
     * Convenience overload: loads the pull request and its commits by the relation's remote id,
     * then delegates to the abstract three-argument version.
     */
    public PullRequestMerge createPullRequestMergeInfo(RemoteSystemReviewRelation reviewRelation) throws IOException {
        int pullRequestId = reviewRelation.getRemoteId();
        RemoteSystemPullRequest pullRequest = getPullRequest(pullRequestId);
        List<? extends RemoteSystemCommit> pullRequestCommits = getPullRequestCommits(pullRequestId);

        return createPullRequestMergeInfo(pullRequest, reviewRelation, pullRequestCommits);
    }

    public String createSquashMessage(Review review, int reviewRelationId) {
        return "";
    }

    public RemoteSystemPullRequest getPullRequestWithConflicts(int pullRequestId) throws IOException {
        return getPullRequest(pullRequestId);
    }

    /**
     * Separator used between comment sentences; a single space unless a subclass overrides it.
     */
    public String newLine() {
        return " ";
    }

    /**
     * Builds "PR#<getId()>: <title>", using getId rather than the human-readable id used
     * elsewhere.
     */
    protected String getPullRequestTitle(RemoteSystemPullRequest pullRequest) {
        return "PR#" + pullRequest.getId() + ": " + pullRequest.getTitle();
    }

    /**
     * Non-administrators are refused if any changelist has comments on its versions; this check
     * throws before anything changes. After it the order is: audit comment and review event,
     * changelist removal, relation deletion, status REMOVED_FROM_REVIEW, then a pull-request
     * comment. With the default getPullRequestCommits the status call receives an empty list.
     */
    public void removePrFromReview(User user, Review review, RemoteSystemReviewRelation reviewRelation) throws IOException {
        String pullRequestInfo = reviewRelation.getPullRequestInfo();
        Integer pullRequestId = reviewRelation.getRemoteId();
        List<Changelist> changelists = review.getChangelists(reviewRelation.getId());

        if (!user.isAdministrator()) {
            for (Changelist changelist : changelists) {
                List<Comment> commentsForVersions = review.getCommentsForVersions(changelist.getVersions());

                if (!commentsForVersions.isEmpty()) {
                    throw new RemoteSystemIntegrationException("Cannot remove pull request because one of its " +
                            "changelists has comments.");
                }
            }
        }

        // The new audit comment's id is loaded back as a Comment so it can be attached to the
        // review event.
        int commentId = Workflow.addPullRequestAuditComment(reviewRelation, user, CommentType.PULL_REQUEST_REMOVED);

        Comment comment = (Comment) engine.loadById(CommentData.class, commentId);
        engine.reviewEventCreate(review, EventType.PULL_REQUEST_ADDED_OR_REMOVED, comment, user);

        changelists.forEach(changelist -> review.removeChangelist(changelist, user));

        // The relation is deleted before setStatus runs, yet the same object is still passed to
        // it.
        reviewRelation.delete();

        setStatus(review, getPullRequestCommits(pullRequestId), CommitStatus.REMOVED_FROM_REVIEW, reviewRelation);

        addPullRequestComment(pullRequestId, remoteSystem.correctPrName("Collaborator: Pull request was removed from review"));
        log.info("Successfully removed pull request " + pullRequestInfo + " from " + review);
    }

}
