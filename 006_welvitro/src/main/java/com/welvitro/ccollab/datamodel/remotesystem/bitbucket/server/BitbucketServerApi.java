/*
 * Wraps Bitbucket Server REST endpoints for one repository, turning each call into an HTTP request
 * on a single shared BitbucketServerApiClient and mapping the JSON reply onto domain classes. The
 * constructor authenticates that client once and precomputes the repository API base. Each public
 * method then picks a verb helper and builds a URL from that base or from the host. It finishes
 * with to() for a single object or toList() for a list. toList(), overridden in
 * BitbucketServerApiClient, follows the server's paging, while write calls pass null as the result
 * type.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketDeleteBranch;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketRepository;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketBranchDetails;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerChange;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerCommit;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerCommitList;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerDefaultBranch;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerEvent;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerGroup;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.diff.BitbucketServerActivity;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.diff.BitbucketServerDiffs;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload.BitbucketServerUser;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.List;

public class BitbucketServerApi {
    /**
     * Fragments are joined straight onto api or host, so each starts with a slash; DIFF, WEBHOOKS
     * and PERMISSIONS have no trailing slash, and callers add their own separator after them.
     */
    private static final String PULL_REQUESTS = "/pull-requests/";
    private static final String COMMITS = "/commits/";
    private static final String COMMENTS = "/comments/";
    private static final String PROJECTS = "/projects/";
    private static final String REPOS = "/repos/";
    private static final String USERS = "/users/";
    private static final String GROUPS = "/groups/";
    private static final String WEBHOOKS = "/webhooks";
    private static final String DIFF = "/diff";
    private static final String PERMISSIONS = "/permissions";

    /**
     * host is kept without a trailing slash, and repoFullName is joined directly after it and
     * after the API prefix, so it is expected to begin with a slash.
     */
    private String host;
    private String repoFullName;
    private String api;
    /**
     * One client serves every request; each verb helper reconfigures and returns this same object,
     * so a request chain should be finished before the next one starts.
     */
    private BitbucketServerApiClient apiClient;

    /**
     * Credentials are applied once here, and no later method authenticates again.
     */
    private BitbucketServerApi(String user, String password, String host, String repoFullName) {
        this.host = Strings.removeTrailingSlash(host);
        this.repoFullName = repoFullName;
        this.api = this.host + "/rest/api/1.0" + repoFullName;
        apiClient = new BitbucketServerApiClient();
        apiClient.authenticate(user, password);
    }

    public static BitbucketServerApi build(String user, String password, String host, String repoFullName) {
        return new BitbucketServerApi(user, password, host, repoFullName);
    }

    private BitbucketServerApiClient get() {
        return apiClient.method(RemoteSystemApiClient.Method.GET);
    }

    /**
     * Unlike get and delete, post and put declare a UTF-8 JSON body, which the withBodyParam calls
     * then fill.
     */
    private BitbucketServerApiClient post() {
        return apiClient.method(RemoteSystemApiClient.Method.POST).header("Content-Type", "application/json; charset=UTF-8");
    }

    private BitbucketServerApiClient put() {
        return apiClient.method(RemoteSystemApiClient.Method.PUT).header("Content-Type", "application/json; charset=UTF-8");
    }

    private BitbucketServerApiClient delete() {
        return apiClient.method(RemoteSystemApiClient.Method.DELETE);
    }

    public BitbucketRepository getRepository() throws IOException {
        return get().to(api, BitbucketRepository.class);
    }

    public List<BitbucketServerUser> getRepositoryPermissionsUsers() throws IOException {
        return get().toList(api + PERMISSIONS + "/users/", BitbucketServerUser.class);
    }

    public List<BitbucketServerGroup> getRepositoryPermissionsGroups() throws IOException {
        return get().toList(api + PERMISSIONS + "/groups/", BitbucketServerGroup.class);
    }

    public List<BitbucketRepository> getRepositories() throws IOException {
        return get().toList(api + REPOS, BitbucketRepository.class);
    }

    public List<BitbucketRepository> getUserRepositories(String user) throws IOException {
        return get().toList(api + USERS + user + REPOS, BitbucketRepository.class);
    }

    public List<BitbucketRepository> getProjectRepositories(String project) throws IOException {
        return get().toList(api + PROJECTS + project + REPOS, BitbucketRepository.class);
    }

    /**
     * Uses the admin users endpoint on the host rather than the repository base, with the user as
     * the context query value.
     */
    public List<BitbucketServerGroup.Group> getUserGroups(String user) throws IOException {
        return get().toList(host + "/rest/api/1.0/admin/users/more-members?context=" + user, BitbucketServerGroup.Group.class);
    }

    public BitbucketServerCommit getCommit(String hash) throws IOException {
        return get().to(api + COMMITS + hash, BitbucketServerCommit.class);
    }

    /**
     * The URL already holds "?", so toList appends its paging values with "&".
     */
    public List<BitbucketServerCommit> getCommits(String fromHash, String toHash) throws IOException {
        return get().toList(api + "/commits?since=" + fromHash + "&until=" + toHash, BitbucketServerCommit.class);
    }

    /**
     * Two lookups of the default branch on different paths; both map onto
     * BitbucketServerDefaultBranch, and the caller chooses which to use.
     */
    public BitbucketServerDefaultBranch getDefaultBranchV6() throws IOException {
        return get().to(api + "/branches/default", BitbucketServerDefaultBranch.class);
    }

    public BitbucketServerDefaultBranch getDefaultBranchV7() throws IOException {
        return get().to(api + "/default-branch", BitbucketServerDefaultBranch.class);
    }

    /**
     * Mapped as a single object through to(), so it is not paged by toList.
     */
    public BitbucketBranchDetails getBranchDetails(String baseName) throws IOException {
        return get().to(api + "/branches?base=" + baseName + "&details=true", BitbucketBranchDetails.class);
    }

    public List<BitbucketServerCommit> getPullRequestCommits(int pullRequestNumber) throws IOException {
        return get().toList(api + PULL_REQUESTS + pullRequestNumber + "/commits/", BitbucketServerCommit.class);
    }

    /**
     * Lists the files changed between prevCommitSha and commitSha, with since as the lower bound.
     */
    public List<BitbucketServerChange> getBitbucketServerChanges(String commitSha, String prevCommitSha) throws IOException {
        return get().toList(api + COMMITS + commitSha + "/changes?since=" + prevCommitSha, BitbucketServerChange.class);
    }

    /**
     * Goes through the web browse path instead of the REST base and uses the byte-array overload
     * of to(), so the content comes back unparsed; the bare raw flag asks for the file itself.
     */
    public byte[] getFileRaw(String filePath, String commitSha) throws IOException {
        return get().to(this.host + this.repoFullName + "/browse/" + filePath + "?at=" + commitSha + "&raw");
    }

    /**
     * The body is a JSON object with a single text field; the reply is not mapped to a type.
     */
    public void createCommitComment(String hash, String message) throws IOException {
        post().withBodyParam("text", message).to(api + COMMITS + hash + COMMENTS, null);
    }

    public void createPullRequestComment(int pullRequestNumber, String message) throws IOException {
        post().withBodyParam("text", message).to(api + PULL_REQUESTS + pullRequestNumber + COMMENTS, null);
    }

    public List<BitbucketPullRequest> getPullRequests(String branch, String direction) throws IOException {
        // Branch names are qualified as full refs, so "main" becomes "refs/heads/main"; a null
        // branch stays null instead of becoming "refs/heads/null".
        branch = branch == null ? null : "refs/heads/" + branch;
        return get().withQueryParam("at", branch).withQueryParam("direction", direction).toList(api + PULL_REQUESTS, BitbucketPullRequest.class);
    }

    public BitbucketPullRequest getPullRequest(int pullRequestNumber) throws IOException {
        return get().to(api + PULL_REQUESTS + pullRequestNumber, BitbucketPullRequest.class);
    }

    public BitbucketPullRequestMergeInfo getPullRequestMergeInfo(int pullRequestNumber) throws IOException {
        return get().to(api + PULL_REQUESTS + pullRequestNumber + "/merge", BitbucketPullRequestMergeInfo.class);
    }

    /**
     * Decline and merge send the pull request version as a query parameter and no body fields.
     */
    public void closePullRequest(int pullRequestNumber, String version) throws IOException {
        post().withQueryParam("version", version).to(api + PULL_REQUESTS + pullRequestNumber + "/decline", null);
    }

    public void mergePullRequest(int pullRequestNumber, String version) throws IOException {
        post().withQueryParam("version", version).to(api + PULL_REQUESTS + pullRequestNumber + "/merge", null);
    }

    /**
     * Build statuses live under a separate REST root on the host and are keyed only by commit
     * hash, not by repository.
     */
    public void setStatus(String hash, String description, String url, String state, String key, String name) throws IOException {
        post().withBodyParam("description", description).withBodyParam("url", url).withBodyParam("state", state).withBodyParam("key", key).withBodyParam("name", name)
                .to(host + "/rest/build-status/1.0/commits/" + hash, null);
    }

    public List<BitbucketCommitStatus> getStatuses(String hash) throws IOException {
        return get().toList(host + "/rest/build-status/1.0/commits/" + hash, BitbucketCommitStatus.class);
    }

    public List<BitbucketWebhook> getWebhooks(String projectKey, String repo) throws IOException {
        return get().toList(api + "/projects/" + projectKey + "/repos/" + repo + WEBHOOKS, BitbucketWebhook.class);
    }

    public void createWebhook(String url, String projectKey, String repo) throws IOException {
        // The webhook name is fixed, and the event list comes from
        // BitbucketServerEvent.getValues().
        post().withBodyParam("url", url).withBodyParam("name", "Collaborator").withBodyParam("active", true).withBodyParam("events", BitbucketServerEvent.getValues())
                .to(api + "/projects/" + projectKey + "/repos/" + repo + WEBHOOKS, null);
    }

    public void createPluginWebhook(String url, String projectKey, String repo, boolean acceptUntrustedCertificates, boolean active) throws IOException {
        // Uses PUT on a collab REST root on the host; the active flag is sent as status, and all
        // four trigger flags are always true.
        put().withBodyParam("url", url).withBodyParam("projectKey", projectKey).withBodyParam("repositorySlug", repo).withBodyParam("acceptUntrustedCertificates", acceptUntrustedCertificates).withBodyParam("status", active)
                .withBodyParam("triggersPullRequestCreated", true).withBodyParam("triggersPullRequestMerged", true).withBodyParam("triggersPullRequestUpdated", true).withBodyParam("triggersRepositoryPush", true)
                .to(host + "/rest/collab/1.0/repository", null);
    }

    public void deleteWebhook(String projectKey, String repo, String id) throws IOException {
        delete().to(api + "/projects/" + projectKey + "/repos/" + repo + WEBHOOKS + "/" + id, null);
    }

    /**
     * Commit and pull request diffs come back as one BitbucketServerDiffs object rather than a
     * paged list.
     */
    public BitbucketServerDiffs getCommitDiffs(String hash) throws IOException {
        return get().to(api + COMMITS + hash + DIFF, BitbucketServerDiffs.class);
    }

    public BitbucketServerDiffs getPullRequestDiffs(int pullRequestId) throws IOException {
        return get().to(api + PULL_REQUESTS + pullRequestId + DIFF, BitbucketServerDiffs.class);
    }

    public BitbucketServerActivity getPullRequestActivities(int pullRequestId) throws IOException {
        return get().to(api + PULL_REQUESTS + pullRequestId + "/activities", BitbucketServerActivity.class);
    }

    /**
     * Unlike getCommits, this maps a single object through to(), asking for length commits that
     * end at toHash.
     */
    public BitbucketServerCommitList getListOfCommits(String toHash, Integer length) throws IOException {
        return get().to(api + "/commits?limit=" + length + "&until=" + toHash, BitbucketServerCommitList.class);
    }

    public void deleteBranch(String repo, BitbucketDeleteBranch branchName) throws IOException {
        // The repo argument is re-derived through BitbucketServerUrlConverter instead of using
        // repoFullName, and the result is appended directly after the branch-utils root.
        repo = new BitbucketServerUrlConverter(repo).getProjectRepoFullNameForAPI();
        String uri = host + "/rest/branch-utils/1.0" + repo + "/branches";
        // The branch to delete travels in the DELETE body, which needs the body-capable DELETE
        // method that the client swaps in.
        delete().withBody(branchName).to(uri, null);
    }
}
