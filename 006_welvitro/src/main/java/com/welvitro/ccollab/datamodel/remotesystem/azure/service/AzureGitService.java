/*
 * Connects one Azure Git remote system to reviews: it reads pull requests, manages this server's
 * webhooks, sets branch policies that require a status check, posts pull request statuses and
 * comments, and closes or merges pull requests automatically. Every remote call goes through the
 * api client, built from the AzureGitConfig or passed in. getPullRequest keeps the last fetched
 * pull request in the inherited pullRequest field. processAutoClose, processAutoMerge and the info
 * methods read through it, reusing one fetch per id. setStatus and addPullRequestComment catch and
 * log IOException instead of throwing it.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.service;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.MergedPR;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.azure.api.AzureAPI;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitAutoMerge;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitCommentThread;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRefUpdate;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRepository;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy.AzureGitBranch;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy.AzureGitPolicy;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy.AzureGitPolicyType;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks.AzureGitWebHookEventType;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks.AzureGitWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.azure.git.AzureGitConfig;
import com.welvitro.ccollab.datamodel.remotesystem.azure.git.exception.AzureGitApiException;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUrlUtil;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.rsLog.RsLogFactory;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemService;
import com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck.StatusCheckRequiredService;
import com.welvitro.ccollab.service.CacheService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.util.stream.Collectors.toList;

public class AzureGitService extends RemoteSystemService implements StatusCheckRequiredService {

    /**
     * Passed as the last argument of the AzureGitRefUpdate that processAutoClose sends when the
     * source branch is to be deleted.
     */
    public static final String UNDEFINED_COMMIT = "0000000000000000000000000000000000000000";

    private AzureAPI api;

    /**
     * Builds its own client from the config's repo URI, user and API token; the casts require the
     * remote system's JSON config to be an AzureGitConfig.
     */
    public AzureGitService(Engine engine, RemoteSystem remoteSystem) {
        this.engine = engine;
        this.remoteSystem = remoteSystem;
        this.config = (AzureGitConfig) remoteSystem.getJsonConfig();
        this.api = AzureAPI.build(((AzureGitConfig) this.config).getRepoUri(), getConfig().getUser(), ((AzureGitConfig) this.config).getApiToken());
        this.log = RsLogFactory.getLog(AzureGitService.class, remoteSystem);
    }

    /**
     * Same setup, but uses the supplied client instead of building one.
     */
    public AzureGitService(Engine engine, RemoteSystem remoteSystem, AzureAPI api) {
        this.engine = engine;
        this.remoteSystem = remoteSystem;
        this.config = (AzureGitConfig) remoteSystem.getJsonConfig();
        this.api = api;
        this.log = RsLogFactory.getLog(AzureGitService.class, remoteSystem);
    }

    private AzureGitConfig getConfig() {
        return (AzureGitConfig) this.config;
    }

    @Override
    public List<AzureGitPullRequest> getPullRequests() throws IOException {
        return api.listPullRequests();
    }

    @Override
    public AzureGitPullRequest getPullRequest(int pullRequestId) throws IOException {
        // Caches the last pull request fetched and returns it while the same id is asked for; a
        // different id fetches that pull request and replaces the cached one.
        if (this.pullRequest == null || this.pullRequest.getId() != pullRequestId) {
            this.pullRequest = api.getPullRequest(pullRequestId);
        }
        return (AzureGitPullRequest) this.pullRequest;
    }

    /**
     * Reading the repository is the probe: an empty list means success, and any exception, checked
     * or not, becomes one message carrying its text.
     */
    @Override
    public List<String> testConnection() {
        try {
            api.getRepository();
        } catch (Exception e) {
            return Collections.singletonList("Can't connect to server: " + e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Matches on the repository's project id and uuid plus this server's webhook URL, and returns
     * the first match, or null when there is none.
     */
    @Override
    public AzureGitWebhook getWebhook() throws IOException {
        AzureGitRepository repository = api.getRepository();
        List<AzureGitWebhook> webhooks = api.listWebhooks();
        return webhooks.stream()
                .filter(webhook -> webhook.belongsToRemoteSystem(repository.getProjectId(), repository.getUuid(), azureGitUrlExternal(engine)))
                .findFirst().orElse(null);
    }

    /**
     * Creates one webhook for each event type that AzureGitUrlUtil allows for the repo URI. If one
     * creation fails, webhooks already created stay in place and the error goes to
     * handleApiWebhooksException.
     */
    @Override
    public void createWebhook() throws IOException {
        try {
            AzureGitRepository repository = api.getRepository();
            for (AzureGitWebHookEventType eventType : AzureGitUrlUtil.supportedWebhookType(config.getRepoUri()))
                api.createWebhook(new AzureGitWebhook(eventType, repository.getProjectId(), repository.getUuid(), azureGitUrlExternal(engine)));
        } catch (AzureGitApiException e) {
            handleApiWebhooksException(e);
        }
    }

    @Override
    public void pingWebhook() throws IOException {

    }

    @Override
    public void redeliverMissedWebhookEvents() throws IOException {

    }

    /**
     * Never returns normally: a 404 becomes a permission error that keeps the 404 code, and any
     * other code rethrows the original exception.
     */
    private void handleApiWebhooksException(AzureGitApiException e) throws IOException {
        log.error(e, e);
        switch (e.getResponseCode()) {
            case HTTP_NOT_FOUND:
                throw new RemoteSystemIntegrationException("User not permitted for this action", HTTP_NOT_FOUND);
            default:
                throw e;
        }
    }

    /**
     * The repository and URL are read once before filtering; every webhook for which toBeDeleted
     * holds is removed, with one API call each.
     */
    @Override
    public void deleteWebhook() throws IOException {
        AzureGitRepository repository = api.getRepository();
        String azureUrlExternal = azureGitUrlExternal(engine);
        String projectId = repository.getProjectId();
        List<AzureGitWebhook> webhooks = api.listWebhooks().stream()
                .filter(webhook -> webhook.toBeDeleted(projectId, repository.getUuid(), azureUrlExternal))
                .collect(toList());
        for (AzureGitWebhook webhook : webhooks) {
            api.deleteWebhook(webhook.getId());
        }

    }

    /**
     * With an external URL X this gives X/services/webhooks/azure/git, the address that webhooks
     * are created with and matched against.
     */
    private String azureGitUrlExternal(Engine engine) {
        return engine.getSystemGlobals().getUrlExternal(false) + "/services/webhooks/azure/git";
    }

    /**
     * Order matters: every existing policy on all branches ("*") is deleted first, then one policy
     * covering all resolved branches is created. The policy type is looked up after that deletion,
     * so if no status-checking type exists, the old policies are already gone when the exception
     * is thrown. If no configured branch exists, nothing is created.
     */
    @Override
    public void enableRequiredStatusCheck(Collection<String> configBranches) throws IOException {
        disableRequiredStatusCheck(Collections.singletonList("*"));
        Collection<String> branches = getBranchNames(configBranches);
        AzureGitPolicyType policyType = getPolicyType();
        AzureGitRepository repo = api.getRepository();
        if (CollectionUtils.isNotEmpty(branches)) {
            AzureGitPolicy policy = new AzureGitPolicy(policyType.getId(), branches, repo.getUuid());
            log.info("Restrictions will be created for next branches:" + policy.getBranchNameList() + "; to updating them will require creating a pull request and approving the review.");
            api.createPolicy(policy);
        }
    }

    /**
     * "*" selects every branch with a non-null name. Otherwise a branch is kept when its
     * branchName() is in the list, and its getName() is returned, so "main" in the config yields
     * whatever getName() gives for that branch.
     */
    private Collection<String> getBranchNames(Collection<String> branchNames) throws IOException {
        List<AzureGitBranch> branches = api.listBranches();

        return branches.stream()
                .filter(branch -> (branch.getName() != null && branchNames.contains("*")) || branchNames.contains(branch.branchName()))
                .map(AzureGitBranch::getName)
                .collect(toList());
    }

    /**
     * Takes the first type for which checksStatus holds and throws when there is none.
     */
    private AzureGitPolicyType getPolicyType() throws IOException {
        List<AzureGitPolicyType> types = api.listPolicyTypes();
        return types.stream()
                .filter(AzureGitPolicyType::checksStatus).findFirst()
                .orElseThrow(() -> new RemoteSystemIntegrationException("Policy type checking status before merge request was not found. Status check will not be created"));
    }

    /**
     * The branch list is resolved through getBranchNames, so "*" means every branch; the log line
     * names the branches before any delete call runs.
     */
    @Override
    public void disableRequiredStatusCheck(Collection<String> configBranches) throws IOException {
        AzureGitRepository repository = api.getRepository();
        Collection<String> branches = getBranchNames(configBranches);
        List<AzureGitPolicy> policies = api.listPolicies();
        List<AzureGitPolicy> policiesToDelete = policies.stream().filter(p -> p.toBeDeleted(repository.getUuid(), branches)).collect(toList());
        List<String> idsToDelete = policiesToDelete.stream().map(AzureGitPolicy::getId).collect(toList());
        if (!idsToDelete.isEmpty()) {
            log.info("Collaborator restriction policies will be deleted for next branches: " + Joiner.on(", ")
                    .join(policiesToDelete.stream().map(AzureGitPolicy::getBranchNameList).collect(toList())));
        }

        for (String id : idsToDelete) {
            api.deletePolicy(id);
        }
    }

    /**
     * Posts one status on the pull request named by the relation's remote id, always with
     * iteration id 1 and a link to the review; an IOException is logged, not thrown.
     */
    @Override
    public void setStatus(Review review, List<? extends RemoteSystemCommit> commits, CommitStatus commitStatus, RemoteSystemReviewRelation reviewRelation) {
        AzureGitStatus status = new AzureGitStatus(commitStatus, review.getWebLink());
        status.setIterationId(1);
        int pullRequestId = reviewRelation.getRemoteId();
        try {
            api.createPrStatus(status, pullRequestId);
        } catch (IOException e) {
            log.error("Cannot set status for pull request " + pullRequestId + " for AzureGit repo " + config.getRepoURI(), e);
        }
    }

    @Override
    public List<? extends RemoteSystemCommit> getCommitsToUpdateStatus(RemoteSystemReviewRelation reviewRelation, Review review, boolean reviewDeleted) throws IOException {
        return Collections.emptyList();
    }

    @Override
    public void addCommitComment(String commit, String comment) {

    }

    @Override
    public void addCommitComment(RemoteSystemCommit commit, String comment) {

    }

    /**
     * IOException never escapes: a RemoteSystemIntegrationException with a 404 code is dropped
     * silently, and any other failure is logged.
     */
    @Override
    public void addPullRequestComment(int pullRequestId, String text) {

        try {
            api.createPrComment(pullRequestId, text);
        } catch (IOException e) {
            if (!(e instanceof RemoteSystemIntegrationException) || ((RemoteSystemIntegrationException) e).getResponseCode() != HTTP_NOT_FOUND)
                log.error("Can't create PR comment", e);
        }
    }

    /**
     * Posts only when no comment in any thread has content equal to text. The comparison is
     * case-sensitive, so an existing "Review done" blocks another "Review done" but not "review
     * done".
     */
    @Override
    public void addPullRequestCommentIfNotExist(int pullRequestId, String text) throws IOException {
        List<AzureGitCommentThread> threads = api.listPullRequestComments(pullRequestId);
        if (threads.stream()
                .noneMatch(thread ->
                        thread.getComments()
                                .stream()
                                .anyMatch(comment -> text.equals(comment.getContent())))
        ) {
            addPullRequestComment(pullRequestId, text);
        }
    }

    @Override
    public String composePullRequestReopenedComment(RemoteSystemReviewRelation relation) {
        return relation.getPullRequestInfo() + " was reopened";
    }

    /**
     * With repo URI R and sha abc this gives R/commit/abc; composePullRequestLink follows the same
     * pattern with /pullRequest/.
     */
    @Override
    public String composeCommitLink(String sha) {
        return config.getRepoUri() + "/commit/" + sha;
    }

    @Override
    public String composePullRequestLink(int pullRequestId) {
        return config.getRepoUri() + "/pullRequest/" + pullRequestId;
    }

    /**
     * Uses the config's default merge type and branch deletion setting. For pull request 42 titled
     * "Fix login", both the merge and squash titles become "Merged PR 42: Fix login", and both
     * messages are the pull request description.
     */
    @Override
    public PullRequestMerge createPullRequestMergeInfo(RemoteSystemPullRequest pullRequest, RemoteSystemReviewRelation relation, List<? extends RemoteSystemCommit> commits) {
        MergeType defaultMergeType = config.getDefaultMergeType();
        boolean deleteBranchOnMerge = config.deleteBranchOnMerge();
        int pullRequestId = pullRequest.getId();
        String title = pullRequest.getTitle();
        String mergeTitle = "Merged PR " + pullRequestId + ": " + title;
        String mergeMessage = pullRequest.getDescription();
        String squashTitle = mergeTitle;
        String squashMessage = mergeMessage;
        return engine.getPullRequestMergeDao().create(relation.getReviewId(), relation.getId(), defaultMergeType, deleteBranchOnMerge, false, mergeTitle, mergeMessage, squashTitle, squashMessage);
    }

    /**
     * Does nothing unless auto close is on. The source branch name is read from the cached pull
     * request before the close call. The branch is deleted only when the config asks for it,
     * through a ref update built from that name, its last merge source commit hash and
     * UNDEFINED_COMMIT.
     */
    @Override
    public void processAutoClose(int pullRequestId) throws IOException {
        AzureGitConfig config = getConfig();
        if (config.getAutoClose().isClose()) {
            AzureGitPullRequest pullRequest = getPullRequest(pullRequestId);
            String branchName = pullRequest.fullSourceBranchName();
            api.closePullRequest(pullRequestId, false);
            if (config.getAutoClose().deleteBranchNeeded()) {
                api.updateBranch(new AzureGitRefUpdate(branchName, pullRequest.getLastMergeSourceCommit().getHash(), UNDEFINED_COMMIT));
            }
        }
    }

    /**
     * Merge and semi-linear merge use the stored merge title and message, and squash uses the
     * squash pair. Any other type, such as AZURE_REBASE, leaves both empty, so the message is just
     * two newlines. MergeType.valueOf throws IllegalArgumentException for a stored name that is
     * not a constant.
     */
    @Override
    public void processAutoMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
        Review review = pullRequestMerge.getReview();

        MergeType mergeType = MergeType.valueOf(pullRequestMerge.getMergeType());

        String commitTitle = "";
        String commitMessage = "";

        if (mergeType.equals(MergeType.AZURE_MERGE) || mergeType.equals(MergeType.AZURE_MERGE_SEMI_LINEAR)) {
            commitTitle = pullRequestMerge.getMergeTitle();
            commitMessage = pullRequestMerge.getMergeMessage();
        } else if (mergeType.equals(MergeType.AZURE_SQUASH)) {
            commitTitle = pullRequestMerge.getSquashTitle();
            commitMessage = pullRequestMerge.getSquashMessage();
        }

        String message = commitTitle + "\n\n" + commitMessage;
        // The per-merge delete flag counts only when users may select the merge type; otherwise
        // the config's setting decides.
        boolean deleteBranch = getConfig().isSelectMergeType() ? pullRequestMerge.isDeleteBranch() : getConfig().deleteBranchOnMerge();
        boolean closeWorkItem = getConfig().getAutoCompleteWorkItems();
        try {

            api.mergePullRequest(pullRequestId, mergeType, message, deleteBranch, closeWorkItem);
            logPRMerged(pullRequestId, mergeType);
        } catch (AzureGitApiException e) {
            // On an API error the user is notified, a comment goes on the pull request and the
            // method returns early, so nothing is put in the merge message cache.
            String error = e.getError().getMessage();
            addPRNotMergedUserNotification(error, review, pullRequestId);
            addPRNotMergedPRComment(pullRequestId);
            logPRNotMerged(pullRequestId, error);
            return;
        }

        // A rebase records the pull request's last commit message, and any other type records the
        // composed message. The cached MergedPR pairs it with the remote system id and the
        // destination branch.
        String topCommitMessage = mergeType.equals(MergeType.AZURE_REBASE)
                ? Iterables.getLast(review.getPRCommitsMessages(pullRequestMerge.getReviewRelationId())) : message;
        // getPullRequest returns the cached object when the id matches, so no new fetch is made if
        // the pull request was loaded before the merge.
        String branch = getPullRequest(pullRequestId).getDestinationBranch();
        MergedPR mergedPR = new MergedPR(remoteSystem.getId(), branch, topCommitMessage);
        CacheService.REMOTE_SYSTEM_MERGE_MESSAGE_CACHE.put(mergedPR, true);
    }

    /**
     * When users can't select the merge type and auto merge is IGNORE, an empty DMPullRequestInfo
     * is returned without contacting the server.
     */
    @Override
    public IPullRequestInfo getPullRequestInfoForMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
        return !config.isSelectMergeType() && getConfig().getAutoMerge().equals(AzureGitAutoMerge.IGNORE) ?
                new DMPullRequestInfo() : getPullRequestInfo(pullRequestId);
    }

    /**
     * A closed pull request yields DMPullRequestInfo(false). An open one carries its conflict
     * flag, the conflict and signature settings from the config, and the title.
     */
    private IPullRequestInfo getPullRequestInfo(int pullRequestId) throws IOException {
        AzureGitPullRequest pullRequest = getPullRequest(pullRequestId);
        if (pullRequest.isClosed()) return new DMPullRequestInfo(false);
        return new DMPullRequestInfo(true, pullRequest.hasConflicts(), false, false, config.isCompleteWithConflicts(), config.getWaitForSignBeforeMerge(), getPullRequestTitle(pullRequest));
    }

    /**
     * With auto close off, an empty DMPullRequestInfo is returned. Otherwise, statuses for which
     * isCollaborator is false are reduced to the newest per id, and whether any remain is passed
     * as the third argument.
     */
    @Override
    public IPullRequestInfo getPullRequestInfoForClose(int pullRequestId) throws IOException {
        if (getConfig().getAutoClose().isClose()) {
            AzureGitPullRequest pullRequest = getPullRequest(pullRequestId);
            if (pullRequest.isClosed()) return new DMPullRequestInfo(false);
            List<AzureGitStatus> allStatuses = api.listStatuses(pullRequestId).stream()
                    .filter(status -> !status.isCollaborator())
                    .collect(toList());
            Map<String, AzureGitStatus> stats = getLastUnique(allStatuses);
            // Any entry keyed "Collaborator" is dropped as well, so it never counts toward the
            // remaining statuses.
            stats.remove("Collaborator");
            return new DMPullRequestInfo(true, false, !stats.values().isEmpty(), false, config.isCompleteWithConflicts(), config.getWaitForSignBeforeMerge(), getPullRequestTitle(pullRequest));
        }

        return new DMPullRequestInfo();
    }

    // Reversed first so that, per id, the most recent status is the one kept.
    private Map<String, AzureGitStatus> getLastUnique(List<AzureGitStatus> statuses) {
        Collections.reverse(statuses);
        // For ids in the order a, b, a, the reversed list starts with the later a, and the merge
        // function keeps the first value seen, so that later a wins.
        return statuses.stream().collect(Collectors.toMap(
                AzureGitStatus::getId, Function.identity(),
                (existing, replacement) -> existing
        ));
    }

    @Override
    public String newLine() {
        return "\n";
    }
}
