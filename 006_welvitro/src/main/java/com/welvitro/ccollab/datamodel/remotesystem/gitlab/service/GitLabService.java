/*
 * Connects the shared remote-system workflow to one GitLab project, identified by the configured
 * project id. Every remote call goes through the AbstractGitlabApi held in a field, and most
 * results are mapped into the shared domain types. It reads open merge requests and their commits,
 * sets commit statuses and notes, manages webhooks and syncs group members. It also builds the
 * stored merge settings that processAutoMerge later reads back to accept a merge request.
 * Merge-request lookups made through getMergeRequest share a one-entry cache, so the merge, close
 * and info paths reuse the request fetched first for the same iid.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.service;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.client.unversioned.GitLabMergeMethod;
import com.welvitro.ccollab.datamodel.client.unversioned.GitLabProjectMergeInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.GitLabSquashOption;
import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.MergedPR;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.AbstractGitlabApi;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.GitLabApi;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.GitLabConfig;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.GitLabUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.GitlabAutoMerge;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain.GitLabCommitInfo;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain.GitLabMergeRequest;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain.GitlabProjectHookWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.rsLog.RsLogFactory;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemService;
import com.welvitro.ccollab.datamodel.remotesystem.service.groups.RemoteSystemGroupServiceImpl;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.util.Strings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.gitlab.api.GitlabAPIException;
import org.gitlab.api.models.GitlabCommit;
import org.gitlab.api.models.GitlabCommitStatus;
import org.gitlab.api.models.GitlabGroupMember;
import org.gitlab.api.models.GitlabMergeRequest;
import org.gitlab.api.models.GitlabNote;
import org.gitlab.api.models.GitlabPipeline;
import org.gitlab.api.models.GitlabProject;
import org.gitlab.api.models.GitlabProjectHook;
import org.gitlab.api.models.GitlabProjectSharedGroup;

public class GitLabService extends RemoteSystemService {
    /**
     * Client for every GitLab call; set by a constructor and replaceable through setApi.
     */
    private AbstractGitlabApi api;
    /**
     * One-entry cache filled only by getMergeRequest. It is refetched only when a different iid is
     * asked for, so repeated calls for one iid see the state from the first fetch.
     */
    private GitlabMergeRequest mergeRequest;

    /**
     * Builds a GitLabApi client from the configured host and API token. The cast throws
     * ClassCastException if the remote system's JSON config is not a GitLabConfig.
     */
    public GitLabService(Engine engine, RemoteSystem remoteSystem) {
        this.engine = engine;
        this.remoteSystem = remoteSystem;
        this.config = (GitLabConfig) remoteSystem.getJsonConfig();
        this.api = new GitLabApi(getConfig().getHost(), config.getApiToken());
        log = RsLogFactory.getLog(GitLabService.class, remoteSystem);
    }

    /**
     * Same as the other constructor, but uses the given client instead of creating one.
     */
    public GitLabService(Engine engine, RemoteSystem remoteSystemInfo, AbstractGitlabApi api) {
        this.engine = engine;
        this.remoteSystem = remoteSystemInfo;
        this.config = (GitLabConfig) remoteSystemInfo.getJsonConfig();
        this.api = api;
        log = RsLogFactory.getLog(GitLabService.class, remoteSystemInfo);
    }

    /**
     * Later calls use the new client, but the cached merge request is not cleared.
     */
    public void setApi(AbstractGitlabApi api) {
        this.api = api;
    }

    private GitLabConfig getConfig() {
        return (GitLabConfig) this.config;
    }

    /**
     * Passed unchanged as the project identifier to the API calls that act on the configured
     * project.
     */
    private Serializable getProjectId() {
        return getConfig().getProjectId();
    }

    @Override
    public List<? extends RemoteSystemPullRequest> getPullRequests() {
        List<GitlabMergeRequest> apiMergeRequests = api.getMergeRequests(getProjectId());
        List<GitLabMergeRequest> mergeRequests = new ArrayList<>();
        for (GitlabMergeRequest apiMergeRequest : apiMergeRequests) {
            if (apiMergeRequest.getState().equals(GitLabMergeRequest.MergeRequestState.OPENED.name().toLowerCase())) {
                mergeRequests.add(GitLabMergeRequest.from(apiMergeRequest));
            }
        }
        return mergeRequests;
    }

    @Override
    public GitLabMergeRequest getPullRequest(int pullRequestId) throws IOException {
        // Goes through the cache, so the same iid fetched earlier is not requested again.
        return GitLabMergeRequest.from(getMergeRequest(pullRequestId));
    }

    /**
     * Looks up by the project-level iid. The null test on the iid comes before the inequality
     * because comparing the Integer iid with the int id unboxes it, which would throw on null.
     */
    private GitlabMergeRequest getMergeRequest(int mergeRequestId) throws IOException {
        // The last merge request fetched is cached and reused while the same id is asked for. A
        // different id fetches that request and replaces the cached one.
        if (mergeRequest == null || mergeRequest.getIid() == null || mergeRequest.getIid() != mergeRequestId) {
            mergeRequest = api.getMergeRequestByIid(getProjectId(), mergeRequestId);
        }
        return mergeRequest;
    }

    @Override
    public List<? extends RemoteSystemCommit> getPullRequestCommits(int pullRequestId) throws IOException {
        // Each commit gets only a message and a URL built as host, "/", project id, "/commit/",
        // sha. For example, project id P and sha S give host/P/commit/S.
        return api.getMergeRequestCommits(getProjectId(), pullRequestId).stream().map(commit -> {
            GitLabCommitInfo gitLabCommitInfo = new GitLabCommitInfo();
            gitLabCommitInfo.setMessage(commit.getMessage());
            gitLabCommitInfo.setUrl(getConfig().getHost() + "/" + getProjectId() + "/commit/" + commit.getId());
            return gitLabCommitInfo;
        }).collect(Collectors.toList());
    }

    @Override
    public List<String> testConnection() {
        List<String> errors = config.validateFields();
        if (!errors.isEmpty()) {
            return errors;
        }

        // Only the project lookup is tried here. Each failure type maps to one user-facing
        // message, and an API error other than 401 adds a generic one.
        try {
            // Try get current project
            api.getProject(getProjectId());
        } catch (FileNotFoundException e) {
            errors.add("Repository was not found / If repository has subdomain specify hostname url with subdomain in \"Gitlab hostname\" ");
            log.error(e, e);
        } catch (SSLHandshakeException e) {
            errors.add("Additional SSL configuration required");
            log.error(e, e);
        } catch (GitlabAPIException e) {
            if (e.getResponseCode() == 401) {
                errors.add("Failed to authorize user");
            } else {
                errors.add("Something went wrong");
            }
            log.error(e, e);
        } catch (IOException e) {
            errors.add("Network is unreachable");
            log.error(e, e);
        } catch (Error e) {
            if (e.getCause() instanceof ConnectException) {
                errors.add("Server is unreachable");
                log.error(e, e);
            } else if (e.getCause() instanceof GitlabAPIException) {
                if (e.getMessage().contains("401")) {
                    errors.add("Failed to authorize user");
                    log.error(e, e);
                }
            } else {
                errors.add("Something went wrong");
                log.error(e, e);
            }
        }
        return errors;
    }

    @Override
    public GitlabProjectHookWrapper getWebhook() throws IOException {
        List<GitlabProjectHook> hooks = api.getProjectHooks(getProjectId());
        for (GitlabProjectHook hook : hooks) {
            if (hook.getUrl() != null && hook.getUrl().startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
                return new GitlabProjectHookWrapper(hook);
            }
        }

        return null;
    }

    @Override
    public void createWebhook() throws IOException {

        try {
            String repo = new GitLabUrlConverter(config.getRepoURI(), config.getHost()).getRepoFullName();
            GitlabProject project = api.getMembershipProjects()
                    .stream().filter(input -> repo.equals(input.getPathWithNamespace()))
                    .findFirst().get();
            // The hook URL is the external URL plus "/services/webhooks/gitlab", and the secret
            // token from the config is sent with it. The sixth boolean comes from the system
            // property shown and defaults to false when the property is unset.
            api.addProjectHook(project.getId(), engine.getSystemGlobals().getUrlExternal(false) + "/services/webhooks/gitlab", true, false, true,
                    true, false, BooleanUtils.toBoolean(System.getProperty("com.welvitro.collab.datamodel.remotesystem.webhooks.ssl.enable", "false")), false, true, getConfig().getSecretToken());
            log.info("Webhook for " + repo + " created successfully");
        } catch (GitlabAPIException e) {
            handleApiException(e);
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
            List<GitlabProjectHook> hooks = api.getProjectHooks(getProjectId());
            for (GitlabProjectHook hook : hooks) {
                if (hook.getUrl() != null && hook.getUrl().startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
                    api.deleteProjectHook(hook);
                    log.info("Webhook for " + config.getRepoUri() + " deleted successfully");
                }
            }
        } catch (GitlabAPIException e) {
            handleApiException(e);
        }
    }

    /**
     * Never returns normally: a 404 becomes a RemoteSystemIntegrationException with a permission
     * message, and any other code rethrows the original exception after logging.
     */
    private void handleApiException(GitlabAPIException e) throws IOException {
        log.error(e, e);
        switch (e.getResponseCode()) {
            case 404:
                throw new RemoteSystemIntegrationException("User not permitted for this action");
            default:
                throw e;
        }
    }

    @Override
    public void syncGroups() throws IOException {
        if (engine.getSystemGlobals().getRemoteSystemGroupsSyncEnabled() && config.isSyncGroups()) {
            GitlabProject project = api.getProject(getProjectId());
            Map<String, List<String>> groupToMembers = new HashMap<>();
            List<GitlabProjectSharedGroup> projectGroups = project.getSharedWithGroups();
            // The owning namespace is added as a group only when its kind is "group", so a project
            // in a personal namespace contributes only the groups it is shared with.
            if ("group".equals(project.getNamespace().getKind())) {
                GitlabProjectSharedGroup owner = new GitlabProjectSharedGroup();
                owner.setGroupId(project.getNamespace().getId());
                owner.setGroupName(project.getNamespace().getName());
                // This appends to the list returned by the project object.
                projectGroups.add(owner);
            }

            for (GitlabProjectSharedGroup projectGroup : projectGroups) {
                // A set is used because name, username and email can repeat across members. Each
                // member adds all three values.
                Set<String> groupMembers = Sets.newHashSet();
                for (GitlabGroupMember member : api.getGroupMembers(projectGroup.getGroupId())) {
                    groupMembers.add(member.getName());
                    groupMembers.add(member.getUsername());
                    groupMembers.add(member.getEmail());
                }
                // Keyed by group name, so a later group with the same name replaces an earlier one
                // in the map.
                groupToMembers.put(projectGroup.getGroupName(), Lists.newArrayList(groupMembers));
            }
            new RemoteSystemGroupServiceImpl(engine).syncGroups(remoteSystem, groupToMembers);
        }

    }

    @Override
    protected void addPRNotMergedPRComment(int pullRequestId) {
        addPullRequestComment(pullRequestId, "Collaborator failed to auto merge the merge request");
    }

    @Override
    public void setStatus(Review review, List<? extends RemoteSystemCommit> commits, CommitStatus status, RemoteSystemReviewRelation reviewRelation) {
        Serializable projectId = getProjectId();
        commits = commits.stream().filter(commit1 -> projectId.equals(commitRepoNamespace(commit1))).collect(Collectors.toList());
        Collection<GitlabPipeline> pipelines = getDetachedPipelines(reviewRelation.getRemoteId());
        if (pipelines != null && !pipelines.isEmpty()) {
            for (GitlabPipeline pipeline : pipelines) {
                createCommitStatus(pipeline.getSha(), pipeline.getRef(), projectId, status.getGitLabAlias(), review.getWebLink(), status.getDescription());
            }
        } else {
            for (RemoteSystemCommit commit : commits) {
                createCommitStatus(commit.getHash(), reviewRelation.getRef(), projectId, status.getGitLabAlias(), review.getWebLink(), status.getDescription());
            }
        }
    }

    /**
     * Statuses are posted under the name "Collaborator", which getPullRequestInfo relies on to
     * tell its own status apart from CI builds. A ref starting with "refs/merge-requests/" is
     * reported as a detached merge-request head in the logs.
     */
    public void createCommitStatus(String commitHash, String pipelineRef, Serializable projectId, String statusAlias, String reviewLink, String statusDescription) {
        try {
            api.createCommitStatus(projectId, commitHash, statusAlias, pipelineRef, "Collaborator", reviewLink, statusDescription);
        } catch (GitlabAPIException e) {
            boolean isDetached = pipelineRef.startsWith("refs/merge-requests/");
            // A GitLab refusal to move the status into its current state is logged as already set.
            // Any other API error falls through this branch without a log entry.
            if (e.getMessage().contains("Cannot transition status via :enqueue from")) {
                log.info(isDetached ? "Status for merge requests head " + commitHash + " " + "of GitLab repo " + config.getRepoURI() + " is already " + Strings.quote(statusAlias) :
                    "Status for commit " + commitHash + " of GitLab repo " + config.getRepoURI() + " is already " + Strings.quote(statusAlias));
            }
        } catch (IOException e) {
            boolean isDetached = pipelineRef.startsWith("refs/merge-requests/");
            log.error(isDetached ? "Cannot set detached status for merge request head " + commitHash + " for GitLab repo " + config.getRepoURI() :
                "Cannot set commit status for commit " + commitHash + " for GitLab repo " + config.getRepoURI(), e);
        }
    }

    /**
     * Keeps only pipelines whose ref is the merge request's head ref. For example, prId 7 gives
     * "refs/merge-requests/7/head". Results are keyed by sha, so several pipelines on one sha
     * collapse to the last one in API order.
     */
    private Collection<GitlabPipeline> getDetachedPipelines(Integer prId) {
        Map<String, GitlabPipeline> detachedPipelines = new HashMap<>();
        try {
            List<GitlabPipeline> pipelines = api.getMergeRequestPipelines(getProjectId(), prId);
            for (GitlabPipeline pipeline : pipelines) {
                String key = "refs/merge-requests/" + prId + "/head";
                if (pipeline.getRef().equals(key)) {
                    detachedPipelines.put(pipeline.getSha(), pipeline);
                }
            }
            return detachedPipelines.values();
        } catch (IOException e) {
            log.info("Could not get pipelines for merge request " + prId + "; statuses will be set to separate commits");
            return Collections.emptyList();
        }
    }

    /**
     * Returns null instead of throwing when the commit URL cannot be converted, which excludes
     * that commit from setStatus.
     */
    private String commitRepoNamespace(RemoteSystemCommit commit) {
        try {
            return new GitLabUrlConverter(commit.getUrl(), config.getHost()).commitUrlToRepoNamespace();
        } catch (RemoteSystemIntegrationException e) {
            log.error(e);
            return null;
        }
    }

    @Override
    public List<GitLabCommitInfo> getCommitsToUpdateStatus(RemoteSystemReviewRelation reviewRelation, Review review, boolean reviewDeleted) throws IOException {
        int mergeRequestId = reviewRelation.getRemoteId();
        List<GitlabCommit> commits = api.getMergeRequestCommits(getProjectId(), mergeRequestId);
        CommitStatus status = reviewDeleted ? CommitStatus.FAILURE : CommitStatus.byReviewPhase(review.getPhase());
        // For final statuses, commits that are heads of other open pull requests are removed. Each
        // commit id is cut to its first 12 characters before the lookup, so the excluded set only
        // matches hashes in that form. An id shorter than 12 characters would throw.
        if (CommitStatus.FAILURE.equals(status) || CommitStatus.SUCCESS.equals(status)) {
            Set<String> commitsToExclude = findCommitsThatAreHeadsForOpenPullRequests(review, mergeRequestId, reviewRelation, reviewDeleted);
            commits = commits.stream().filter(commit -> !commitsToExclude.contains(commit.getId().substring(0, 12))).collect(Collectors.toList());
        }
        return commits.stream().map(commit -> new GitLabCommitInfo(commit.getId(),
                getConfig().getHost() + "/" + getProjectId() + "/commit/" + commit.getId())).collect(Collectors.toList());
    }

    @Override
    public void addCommitComment(String commit, String text) {
        try {
            api.createCommitComment(getProjectId(), commit, text, null, null, null);
        } catch (IOException e) {
            log.error(e);
        }
    }

    @Override
    public void addCommitComment(RemoteSystemCommit commit, String comment) {
        if (commit.isSubmoduleCommit()) {
            return;
        }
        try {
            api.createCommitComment(new GitLabUrlConverter(commit.getUrl(), config.getHost()).commitUrlToRepoNamespace(), commit.getHash(), comment, null, null, null);
        } catch (IOException e) {
            log.error(e);
        }
    }

    @Override
    public void addPullRequestComment(int pullRequestId, String text) {
        text = StringUtils.isNotEmpty(text) ? remoteSystem.correctPrName(text) : text;
        try {
            GitlabMergeRequest mergeRequest = api.getMergeRequestByIid(getProjectId(), pullRequestId);
            api.createNote(mergeRequest, text);
        } catch (IOException e) {
            log.error(e);
        }
    }

    @Override
    public void addPullRequestCommentIfNotExist(int pullRequestId, String text) throws IOException {
        GitlabMergeRequest mergeRequest = api.getMergeRequestByIid(getProjectId(), pullRequestId);
        List<GitlabNote> comments = api.getNotes(mergeRequest);
        comments.sort((o1, o2) -> o2.getCreatedAt().compareTo(o1.getCreatedAt()));
        for (GitlabNote comment : comments) {
            if (comment.getBody().equals(text)) {
                return;
            }
        }
        addPullRequestComment(pullRequestId, text);
    }

    @Override
    public String composePullRequestReopenedComment(RemoteSystemReviewRelation relation) {
        return relation.getPullRequestInfo() + " was reopened";
    }

    @Override
    public String composeCommitLink(String sha) {
        return config.getRepoUri() + "/commit/" + sha;
    }

    @Override
    public String composePullRequestLink(int pullRequestId) {
        return config.getRepoUri() + "/merge_requests/" + pullRequestId;
    }

    @Override
    public PullRequestMerge createPullRequestMergeInfo(RemoteSystemPullRequest pullRequest, RemoteSystemReviewRelation relation, List<? extends RemoteSystemCommit> commits) throws IOException {
        int pullRequestId = pullRequest.getId();
        MergeType defaultMergeType = config.getDefaultMergeType();
        GitLabSquashOption repoSquash = getGitLabProjectMergeInfo().getSquashOption();
        boolean squashCommits = GitLabSquashOption.ALWAYS.equals(repoSquash) || GitLabSquashOption.DEFAULT_ON.equals(repoSquash);
        GitlabMergeRequest mergeRequest = getMergeRequest(pullRequestId);
        boolean deleteBranchOnMerge = config.isSelectMergeType() ? mergeRequest.isForceRemoveSourceBranch() : config.deleteBranchOnMerge();
        String title = pullRequest.getTitle();
        String sourceBranch = pullRequest.getSourceBranch();
        String destinationBranch = pullRequest.getDestinationBranch();
        String mergeTitle = "";
        // For source "feat", target "main", title "Add X", repo name R and id 5 this gives "Merge
        // branch 'feat' into 'main'", a blank line, "Add X", a blank line, then "See merge request
        // R!5".
        String mergeMessage = "Merge branch '" + sourceBranch + "' into '" + destinationBranch + "'\n\n" +
                title + "\n\n" +
                "See merge request " + config.getRepoName() + "!" + pullRequestId;
        String squashTitle = "";
        String squashMessage = title;

        PullRequestMerge pullRequestMerge = engine.getPullRequestMergeDao().create(relation.getReviewId(), relation.getId(), defaultMergeType, deleteBranchOnMerge,
                squashCommits, mergeTitle, mergeMessage, squashTitle, squashMessage);

        boolean mergeRequestSquash = mergeRequest.isSquash();
        // The stored squash flag is overridden only when the merge request departs from a
        // DEFAULT_ON or DEFAULT_OFF project default. For example, DEFAULT_ON with squash off on
        // the request is stored as true, then updated to false. ALWAYS and NEVER keep the
        // project-derived value.
        if ((mergeRequestSquash && GitLabSquashOption.DEFAULT_OFF.equals(repoSquash)) ||
                (!mergeRequestSquash && GitLabSquashOption.DEFAULT_ON.equals(repoSquash))) {
            engine.getPullRequestMergeDao().update(relation.getReviewId(), relation.getId(), mergeRequestSquash);
        }

        return pullRequestMerge;
    }


    @Override
    public void processAutoClose(int pullRequestId) throws IOException {
        GitLabConfig config = getConfig();
        if (config.getAutoClose().isClose()) {
            checkPRClosable(pullRequestId);
            GitlabMergeRequest mergeRequest = getMergeRequest(pullRequestId);
            api.updateMergeRequest(getProjectId(), mergeRequest.getIid(), null, null, null, null, "close", null);
            log.info("Merge request #" + pullRequestId + " was closed in GitLab repo " + config.getRepoURI());
        }
    }

    @Override
    public void processAutoMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
        GitLabConfig config = getConfig();
        boolean deleteBranch = config.isSelectMergeType() ? pullRequestMerge.isDeleteBranch() : config.deleteBranchOnMerge();
        String mergeMessage = pullRequestMerge.getMergeMessage();
        String squashMessage = pullRequestMerge.isSquashCommits() ? pullRequestMerge.getSquashMessage() : "";

        Serializable projectId = getProjectId();
        GitlabMergeRequest mergeRequest = getMergeRequest(pullRequestId);
        Review review = pullRequestMerge.getReview();
        try {
            api.acceptMergeRequest(projectId, mergeRequest.getIid(), mergeMessage, squashMessage, deleteBranch);
            logPRMerged(pullRequestId, MergeType.valueOf(pullRequestMerge.getMergeType()));
        } catch (IOException e) {
            // Strips the JSON wrapper from the error text. For example, {"message":"Branch cannot
            // be merged"} becomes Branch cannot be merged, which is then sent to the user
            // notification and the log.
            String error = e.getMessage().replace("{\"message\":\"", "").replace("\"}", "");
            addPRNotMergedUserNotification(error, review, pullRequestId);
            logPRNotMerged(pullRequestId, error);
            // On failure the method returns here, so no merge-message cache entries are written.
            return;
        }
        if (deleteBranch) {
            log.info("Branch '" + mergeRequest.getSourceBranch() + "' was deleted in repo " + config.getRepoURI());
        }
        int remoteSystemId = remoteSystem.getId();
        String branch = mergeRequest.getTargetBranch();

        // Three entries keyed by remote system id and target branch are written, one for the merge
        // message, one for the squash message, which may be empty, and one for the last commit
        // message of the pull request. Iterables.getLast throws NoSuchElementException if that
        // message list is empty.
        CacheService.REMOTE_SYSTEM_MERGE_MESSAGE_CACHE.put(new MergedPR(remoteSystemId, branch, mergeMessage), true);
        CacheService.REMOTE_SYSTEM_MERGE_MESSAGE_CACHE.put(new MergedPR(remoteSystemId, branch, squashMessage), true);
        CacheService.REMOTE_SYSTEM_MERGE_MESSAGE_CACHE
                .put(new MergedPR(remoteSystemId, branch, Iterables.getLast(review.getPRCommitsMessages(pullRequestMerge.getReviewRelationId()))), true);
    }


    @Override
    public IPullRequestInfo getPullRequestInfoForMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
        if (!config.isSelectMergeType() && getConfig().getAutoMerge().equals(GitlabAutoMerge.IGNORE)) {
            DMPullRequestInfo pullRequestInfo = new DMPullRequestInfo();
            pullRequestInfo.setPrNameForGitLab();
            return pullRequestInfo;
        }
        return getPullRequestInfo(pullRequestId);
    }

    @Override
    public IPullRequestInfo getPullRequestInfoForClose(int pullRequestId) throws IOException {
        if (getConfig().getAutoClose().isClose()) {
            return getPullRequestInfo(pullRequestId);
        }
        DMPullRequestInfo pullRequestInfo = new DMPullRequestInfo();
        pullRequestInfo.setPrNameForGitLab();
        return pullRequestInfo;
    }

    @Override
    public GitLabProjectMergeInfo getGitLabProjectMergeInfo() throws IOException {
        GitLabProjectMergeInfo mergeInfo = new GitLabProjectMergeInfo();
        String mergeMethod = api.getProjectSetting(getProjectId(), "merge_method");
        if (StringUtils.isNotEmpty(mergeMethod)) {
            mergeInfo.setMergeMethod(GitLabMergeMethod.valueOf(mergeMethod.toUpperCase()));
        }
        String squashOption = api.getProjectSetting(getProjectId(), "squash_option");
        if (StringUtils.isNotEmpty(squashOption)) {
            mergeInfo.setSquashOption(GitLabSquashOption.valueOf(squashOption.toUpperCase()));
        }

        return mergeInfo;
    }

    /**
     * Closed or merged requests get info marked not open, with no status lookup. For open ones,
     * build state is read from the commit statuses on the merge request's head sha.
     */
    private IPullRequestInfo getPullRequestInfo(int pullRequestId) throws IOException {
        Serializable projectId = getProjectId();
        GitlabMergeRequest mergeRequest = getMergeRequest(pullRequestId);
        if (!isMergeRequestOpen(mergeRequest.getState())) {
            DMPullRequestInfo pullRequestInfo = new DMPullRequestInfo(false);
            pullRequestInfo.setPrNameForGitLab();
            return pullRequestInfo;
        }
        List<GitlabCommitStatus> statuses = api.getCommitStatuses(projectId, mergeRequest.getSha());
        // A build counts as another build when its name is not "Collaborator", and as unfinished
        // when its status is also anything but "success". For example, Collaborator pending plus
        // ci running gives other true and unfinished true, while ci success alone gives other true
        // and unfinished false.
        boolean hasOtherBuilds = statuses.stream()
                .anyMatch(status -> !"Collaborator".equals(status.getName()));
        boolean hasUnfinishedBuilds = statuses.stream()
                .anyMatch(status -> !"Collaborator".equals(status.getName()) && !status.getStatus().equals("success"));
        boolean hasConflicts = GitLabMergeRequest.hasConflicts(mergeRequest);
        // getPullRequest reuses the cached merge request here, so the title lookup makes no extra
        // fetch.
        DMPullRequestInfo pullRequestInfo = new DMPullRequestInfo(isMergeRequestOpen(mergeRequest.getState()), hasConflicts, hasOtherBuilds, hasUnfinishedBuilds, config.isCompleteWithConflicts(), config.getWaitForSignBeforeMerge(), getPullRequestTitle(getPullRequest(pullRequestId)));
        pullRequestInfo.setPrNameForGitLab();
        return pullRequestInfo;
    }

    /**
     * Both "opened" and "reopened" count as open.
     */
    private boolean isMergeRequestOpen(String state) {
        return "opened".equals(state) || "reopened".equals(state);
    }

    @Override
    protected String getPullRequestTitle(RemoteSystemPullRequest pullRequest) {
        return super.getPullRequestTitle(pullRequest).replace("PR", "MR");
    }

    @Override
    public String newLine() {
        return "<p>";
    }
}
