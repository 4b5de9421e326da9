/*
 * Connects one configured remote system to a Bitbucket Server repository. It reads pull requests
 * and their commits, sets commit build statuses, posts comments, and merges, closes or deletes
 * branches when a review finishes. Repository-scoped calls go through the `api` field, bound to
 * the configured base URL and repo name. The webhook methods each build a second client from the
 * host, project key and repo parsed from the repo URI. `getPullRequestInfo` turns pull request
 * state and head-commit statuses into the `DMPullRequestInfo` used to decide on merging or
 * closing, and the static `findRemoteSystem` maps an incoming repository payload back to its
 * remote system.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.ReviewReopenTrigger;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.BitbucketApiException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketDeleteBranch;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketCommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketPullRequestMergeInfo;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerApi;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerAutoMerge;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerConfig;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerCommit;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload.BitbucketServerRepository;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.rsLog.RsLogFactory;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemService;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUrlUtils;
import com.welvitro.util.Separator;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class BitbucketServerService extends RemoteSystemService {

    /**
     * Client for every repository-scoped call. `setApi` can replace it, but the webhook methods
     * never use it.
     */
    private BitbucketServerApi api;

    /**
     * The remote system's JSON config must be a `BitbucketServerConfig`, or the cast throws
     * `ClassCastException`. The client is built from that config's username, password, base URL
     * and repo name.
     */
    public BitbucketServerService(Engine engine, RemoteSystem remoteSystem) {
        this.engine = engine;
        this.remoteSystem = remoteSystem;
        this.config = (BitbucketServerConfig) remoteSystem.getJsonConfig();
        BitbucketServerConfig bbconfig = getConfig();
        this.api = BitbucketServerApi.build(bbconfig.getUsername(),
                bbconfig.getPassword(), bbconfig.getBaseUrl(), bbconfig.getRepoName());
        this.log = RsLogFactory.getLog(BitbucketServerService.class, remoteSystem);
    }

    /**
     * Takes a ready-built client instead of building one from the config, but still casts the
     * config, so the same type rule holds.
     */
    public BitbucketServerService(Engine engine, RemoteSystem remoteSystem, BitbucketServerApi api) {
        this.engine = engine;
        this.remoteSystem = remoteSystem;
        this.config = (BitbucketServerConfig) remoteSystem.getJsonConfig();
        this.api = api;
        this.log = RsLogFactory.getLog(BitbucketServerService.class, remoteSystem);
    }

    private BitbucketServerConfig getConfig() {
        return (BitbucketServerConfig) config;
    }

    /**
     * The replacement client serves all later pull request, status, comment and merge calls, but
     * not the webhook calls.
     */
    public void setApi(BitbucketServerApi api) {
        this.api = api;
    }

    @Override
    public List<BitbucketPullRequest> getPullRequests() throws IOException {
        return api.getPullRequests(null, null);
    }

    @Override
    public BitbucketPullRequest getPullRequest(int pullRequestNumber) throws IOException {
        // The last fetched pull request is cached in the inherited field and returned while the
        // same number is asked for, so callers keep the same object; a different number fetches
        // that pull request and replaces the cached one.
        if (pullRequest == null || pullRequest.getId() != pullRequestNumber)
            pullRequest = api.getPullRequest(pullRequestNumber);
        return (BitbucketPullRequest) pullRequest;
    }

    @Override
    public BitbucketPullRequest getPullRequestWithConflicts(int pullRequestId) throws IOException {
        BitbucketPullRequest pullRequest = getPullRequest(pullRequestId);
        try {
            // `pullRequest` may be the cached instance from `getPullRequest`, so setting the
            // conflict flag here also changes what later cached reads return.
            BitbucketPullRequestMergeInfo pullRequestMergeInfo = api.getPullRequestMergeInfo(pullRequestId);
            pullRequest.setHasConflicts(pullRequestMergeInfo.isConflicted());
        } catch (BitbucketApiException e) {
            // Bitbucket refuses merge info for a merged pull request, and that case is treated as
            // conflict-free. Any other `BitbucketApiException` is swallowed and leaves the flag as
            // it was.
            if ("This pull request has already been merged.".equals(e.getMessage())) {
                pullRequest.setHasConflicts(false);
            }
        }
        return pullRequest;
    }

    @Override
    public List<String> testConnection() {
        // The list from field validation is reused for connection errors, so a config with invalid
        // fields is reported without any network call.
        List<String> errors = config.validateFields();
        if (!errors.isEmpty())
            return errors;

        try {
            api.getRepository();
        } catch (RemoteSystemIntegrationException e) {
            // A 200 carried by the exception counts as success and returns the list unchanged. 401
            // and 404 get specific messages, and any other code gets a generic one.
            switch (e.getResponseCode()) {
                case 200:
                    return errors;
                case 401:
                    errors.add("Failed to authorize user");
                    break;
                case 404:
                    errors.add("Specified repository was not found");
                    break;
                default:
                    errors.add("Something went wrong");
                    break;
            }
        } catch (IOException e) {
            errors.add("Network is unreachable");
            log.error(e, e);
            return errors;
        }

        return errors;
    }

    @Override
    public BitbucketWebhook getWebhook() throws IOException {
        // The project key and repo name are passed to each webhook call explicitly, so this client
        // uses only the parsed host and an empty repo name.
        BitbucketServerConfig config = getConfig();
        String url = config.getRepoUri();
        BitbucketServerApi api = BitbucketServerApi.build(config.getUsername(), config.getPassword(),
                toHost(url), "");

        List<BitbucketWebhook> webhooks = api.getWebhooks(toProjectKey(url), toRepoName(url));
        for (BitbucketWebhook webhook : webhooks) {
            // A webhook belongs to this server when its URL starts with the server's external URL.
            // The first match is returned, and null is returned when none match or every URL is
            // null.
            if (webhook.getUrl() != null && webhook.getUrl().startsWith(engine.getSystemGlobals().getUrlExternal(false)))
                return webhook;
        }
        return null;
    }

    @Override
    public void createWebhook() throws IOException {
        try {
            String repo = this.config.getRepoUri();
            BitbucketServerConfig config = getConfig();
            BitbucketServerApi api = BitbucketServerApi.build(config.getUsername(), config.getPassword(),
                    toHost(repo), "");
            // The callback URL is the external URL with `/services/webhooks/bitbucket` appended,
            // and `getWebhook` and `deleteWebhook` find it again by that prefix.
            api.createWebhook(engine.getSystemGlobals().getUrlExternal(false) +
                    "/services/webhooks/bitbucket", toProjectKey(repo), toRepoName(repo));
            log.info("Webhook for " + new BitbucketServerUrlConverter(repo).getRepoFullName() + " created successfully");
        } catch (BitbucketApiException e) {
            log.error(e, e);
            throw e;
        }
    }

    @Override
    public void pingWebhook() throws IOException {
    }

    @Override
    public void redeliverMissedWebhookEvents() throws IOException {
    }

    @Override
    public void deleteWebhook() throws IOException {
        try {
            String url = this.config.getRepoUri();
            BitbucketServerConfig config = getConfig();
            BitbucketServerApi api = BitbucketServerApi.build(config.getUsername(), config.getPassword(),
                    toHost(url), "");
            List<BitbucketWebhook> webhooks = api.getWebhooks(toProjectKey(url), toRepoName(url));
            // Deletes every webhook pointing at this server, not just the first one found.
            for (BitbucketWebhook webhook : webhooks) {
                if (webhook.getUrl() != null && webhook.getUrl().startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
                    api.deleteWebhook(toProjectKey(url), toRepoName(url), webhook.getUuid());
                    log.info("Webhook for " + toRepoName(url) + " deleted successfully");
                }
            }
            // This success line is logged even when no webhook matched.
            log.info("Webhook for " + new BitbucketServerUrlConverter(url).getRepoFullName() + " deleted successfully");

        } catch (BitbucketApiException e) {
            log.error(e, e);
            // The original error is logged, then replaced. A 500 response is reported as a
            // permission problem and every other code as a generic failure, while non-Bitbucket
            // `IOException`s propagate unchanged.
            switch (e.getResponseCode()) {
                case 500:
                    throw new RemoteSystemIntegrationException("User not permitted for this action");
                default:
                    throw new RemoteSystemIntegrationException("Cannot manage webhook");
            }
        }
    }

    @Override
    public void setStatus(Review review, List<? extends RemoteSystemCommit> commits, CommitStatus status,
                          RemoteSystemReviewRelation reviewRelation) {
        for (RemoteSystemCommit commit : commits) {
            String hash = commit.getHash();
            try {
                // `api` is bound to the configured repository, so commits whose URL names a
                // different repository, such as submodule commits, are skipped.
                if (!RemoteSystemUrlUtils.repoFullNamesEqual(remoteSystem, this.config.getRepoUri(), commit.getUrl()))
                    continue;
                // The status uses "Collaborator" as both key and name, and `getPullRequestInfo`
                // relies on that name to tell its own status apart from build statuses.
                api.setStatus(hash, status.getDescription(), review.getWebLink(),
                        status.getBitbucketAlias(), "Collaborator", "Collaborator");
            } catch (IOException e) {
                log.error("Couldn't set commit status for commit #" + hash + " for Bitbucket repo " +
                        this.config.getRepoUri(), e);
            }
        }
    }

    @Override
    public List<BitbucketServerCommit> getCommitsToUpdateStatus(RemoteSystemReviewRelation reviewRelation, Review review, boolean reviewDeleted) throws IOException {
        List<BitbucketServerCommit> commits = api.getPullRequestCommits(reviewRelation.getRemoteId());
        // Commit links are filled in before returning, because `setStatus` compares each commit's
        // URL with the configured repo.
        new BitbucketServerApiService(remoteSystem, api).fillCommitLinks(getConfig(), commits);
        // A deleted review always counts as FAILURE; otherwise the status comes from the review
        // phase.
        CommitStatus status = reviewDeleted ? CommitStatus.FAILURE : CommitStatus.byReviewPhase(review.getPhase());
        // Only final statuses (FAILURE or SUCCESS) exclude commits that head other open pull
        // requests. For any other status every commit of the pull request is returned.
        if (CommitStatus.FAILURE.equals(status) || CommitStatus.SUCCESS.equals(status)) {
            Set<String> commitsToExclude = findCommitsThatAreHeadsForOpenPullRequests(review, reviewRelation.getRemoteId(),
                    reviewRelation, reviewDeleted);
            commits = commits.stream().filter(
                    input -> commitsToExclude.stream().noneMatch(
                            commit -> commit.equals(input.getHash12())
                    )
            ).collect(Collectors.toList());
        }
        return commits;
    }

    @Override
    public void addCommitComment(RemoteSystemCommit commit, String comment) {
        // Submodule commits are skipped silently.
        if (commit.isSubmoduleCommit())
            return;
        addCommitComment(commit.getHash(), comment);
    }

    @Override
    public void addCommitComment(String sha, String comment) {
        try {
            // Failures are logged and swallowed, so the caller carries on without knowing whether
            // the comment was posted.
            api.createCommitComment(sha, comment);
        } catch (IOException e) {
            log.error(e);
        }
    }

    @Override
    public void addPullRequestComment(int pullRequestId, String comment) {
        try {
            // Failures are logged and swallowed, like commit comments.
            api.createPullRequestComment(pullRequestId, comment);
        } catch (IOException e) {
            log.error(e);
        }
    }

    @Override
    public void addPullRequestCommentIfNotExist(int pullRequestId, String text) {
    }

    @Override
    public String composePullRequestReopenedComment(RemoteSystemReviewRelation relation) {
        return relation.getPullRequestInfo() + " was reopened";
    }

    @Override
    public String composeCommitLink(String sha) {
        return config.getRepoUri() + "/commits/" + sha;
    }

    @Override
    public String composePullRequestLink(int pullRequestId) {
        return config.getRepoUri() + "/pull-requests/" + pullRequestId;
    }

    @Override
    public PullRequestMerge createPullRequestMergeInfo(RemoteSystemPullRequest pullRequest, RemoteSystemReviewRelation relation,
                                                       List<? extends RemoteSystemCommit> commits) {
        // The record takes its merge type and branch-deletion default from the config, with the
        // remaining arguments fixed to false and empty strings.
        return engine.getPullRequestMergeDao().create(relation.getReviewId(), relation.getId(),
                config.getDefaultMergeType(), config.deleteBranchOnMerge(), false, "", "", "", "");
    }

    @Override
    public void processAutoMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
        BitbucketServerConfig config = getConfig();
        // The version sent with the merge comes from this object, which may be the cached pull
        // request rather than a fresh fetch.
        BitbucketPullRequest pullRequest = getPullRequest(pullRequestId);

        try {
            api.mergePullRequest(pullRequestId, pullRequest.getVersion());
            logPRMerged(pullRequestId, MergeType.BITBUCKET_SERVER_MERGE);
        } catch (BitbucketApiException e) {
            String error = e.getMessage();
            addPRNotMergedUserNotification(error, pullRequestMerge.getReview(), pullRequestId);
            addPRNotMergedPRComment(pullRequestId);
            logPRNotMerged(pullRequestId, error);
            return;
        }

        // When the config lets users choose a merge type, the per-merge choice decides branch
        // deletion; otherwise the config default does.
        boolean deleteBranch = config.isSelectMergeType()
                ? pullRequestMerge.isDeleteBranch()
                : config.deleteBranchOnMerge();

        if (deleteBranch) {
            deleteSourceBranch(pullRequest);
        }
    }

    /**
     * Failure to delete is logged at info level and not rethrown, so a merge that already
     * succeeded is not reported as failed.
     */
    private void deleteSourceBranch(BitbucketPullRequest pullRequest) {
        String branchName = pullRequest.getSourceBranch();
        try {
            api.deleteBranch(remoteSystem.getRepo(), new BitbucketDeleteBranch(branchName));
        } catch (IOException e) {
            log.info("Can't delete source branch " + branchName +
                    " while " + (getConfig().getAutoMerge().isMerge() ? "merging" : "closing") +
                    " the pull request " + pullRequest.getId());
            return;
        }
        log.info("Deleted branch " + branchName + " in Bitbucket repo " + config.getRepoUri());
    }

    @Override
    public void processAutoClose(int pullRequestId) throws IOException {
        // Does nothing unless auto-close is configured. `checkPRClosable` runs before the close
        // request is sent.
        if (getConfig().getAutoClose().isClose()) {
            checkPRClosable(pullRequestId);

            BitbucketPullRequest pullRequest = getPullRequest(pullRequestId);
            api.closePullRequest(pullRequestId, pullRequest.getVersion());

            log.info("Pull request #" + pullRequestId + " was closed in Bitbucket repo " + config.getRepoName());
        }
    }

    @Override
    public IPullRequestInfo getPullRequestInfoForMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
        // Full pull request info is fetched only when the merge type is selectable or auto-merge
        // is not `IGNORE`. Otherwise an empty `DMPullRequestInfo` is returned without any network
        // call.
        return config.isSelectMergeType() || !getConfig().getAutoMerge().equals(BitbucketServerAutoMerge.IGNORE)
                ? getPullRequestInfo(pullRequestId)
                : new DMPullRequestInfo();
    }

    @Override
    public IPullRequestInfo getPullRequestInfoForClose(int pullRequestId) throws IOException {
        return getConfig().getAutoClose().isClose()
                ? getPullRequestInfo(pullRequestId)
                : new DMPullRequestInfo();
    }

    /**
     * Reads the pull request together with its conflict flag. An inactive pull request returns
     * `DMPullRequestInfo(false)` without looking up statuses.
     */
    private IPullRequestInfo getPullRequestInfo(int pullRequestId) throws IOException {
        BitbucketPullRequest pullRequest = getPullRequestWithConflicts(pullRequestId);

        if (!pullRequest.isActive()) {
            return new DMPullRequestInfo(false);
        }

        List<BitbucketCommitStatus> statuses = api.getStatuses(pullRequest.getHeadHash());

        // Any status not named "Collaborator" counts as another build, and such a build is
        // unfinished when it is not successful. For example, with statuses Collaborator (failed)
        // and CI (successful), `hasOtherBuilds` is true and `hasUnfinishedBuilds` is false. A
        // single CI status still in progress makes both true.
        boolean hasOtherBuilds = statuses.stream()
                .anyMatch(status -> !"Collaborator".equals(status.getName()));
        boolean hasUnfinishedBuilds = statuses.stream()
                .anyMatch(status -> !"Collaborator".equals(status.getName()) && !status.isSuccessful());

        return new DMPullRequestInfo(pullRequest.isActive(), pullRequest.hasConflicts(), hasOtherBuilds, hasUnfinishedBuilds,
                config.isCompleteWithConflicts(), config.getWaitForSignBeforeMerge(), getPullRequestTitle(pullRequest));
    }

    @Override
    public void notifyAboutReopenRules(int pullRequestId) {
        StringBuilder comment = new StringBuilder();
        Set<ReviewReopenTrigger> reopenTriggers = config.reopenBy();

        Separator separator = new Separator(", ");
        // With no reopen triggers configured, the comment lists every trigger as one that does not
        // reopen the review; otherwise it lists only the configured triggers.
        if (reopenTriggers.isEmpty()) {
            comment.append("Administrators have configured Collaborator reviews to not reopen when there is a: ");

            for (ReviewReopenTrigger trigger : ReviewReopenTrigger.values()) {
                comment.append(separator).append(Strings.quote(trigger.getDescription()));
            }
        } else {
            comment.append("Administrators have configured Collaborator reviews to reopen when there is a: ");

            for (ReviewReopenTrigger trigger : reopenTriggers) {
                comment.append(separator).append(Strings.quote(trigger.getDescription()));
            }
        }
        // Posted through `addPullRequestComment`, so a failed post is only logged.
        addPullRequestComment(pullRequestId, comment.toString());
    }

    /**
     * Each helper parses the given URL with a new `BitbucketServerUrlConverter`.
     */
    private String toHost(String url) {
        return new BitbucketServerUrlConverter(url).getHost();
    }

    private String toProjectKey(String url) {
        return new BitbucketServerUrlConverter(url).getProjectKey();
    }

    private String toRepoName(String url) {
        return new BitbucketServerUrlConverter(url).getRepo();
    }

    public static RemoteSystem findRemoteSystem(BitbucketServerRepository bitbucketServerRepository, Engine engine)
            throws RemoteSystemIntegrationException {
        // The repo-like lookup gives candidates only; the filter below keeps a remote system whose
        // configured URI has the same repo slug and project key, ignoring case. For example, slug
        // "MyRepo" in project "PRJ" matches a configured URI whose converter gives repo "myrepo"
        // and key "prj".
        List<RemoteSystem> remoteSystems = engine.remoteSystemByRepoLike(bitbucketServerRepository.getRepoUri());

        RemoteSystem remoteSystem = remoteSystems.stream().filter(rs -> {
            String remoteSystemUrl = rs.getJsonConfig().getRepoUri();
            BitbucketServerUrlConverter converter = new BitbucketServerUrlConverter(remoteSystemUrl);

            return bitbucketServerRepository.getSlug().equalsIgnoreCase(converter.getRepo())
                    && bitbucketServerRepository.getProject().getKey().equalsIgnoreCase(converter.getProjectKey());
        }).findFirst().orElse(null);

        // With no exact match the webhook cannot be routed, so an exception naming the payload's
        // repo URI is thrown instead of returning null.
        if (remoteSystem == null) {
            throw new RemoteSystemIntegrationException("No remote system found for repo URI " +
                    bitbucketServerRepository.getRepoUri());
        }

        return remoteSystem;
    }
}
