/*
 * Wraps the Azure DevOps REST API for one repository. The constructor splits a repository URL into
 * host-and-organization, project and repository parts. Each public method builds an endpoint URL
 * from those parts plus a path constant and sends it through one shared authenticated
 * AzureApiClient. Private get, post, delete and patch helpers start each request and add the
 * api-version query parameter: 4.1 for reads and 4.1-preview.1 for writes, while work item and
 * TFVC calls ask for 1.0. Responses are mapped to domain classes or lists of them.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.api;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitChangelist;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitCommentThread;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitCommit;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitCommitId;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitPullRequestUpdateDto;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRefUpdate;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRepository;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureProject;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureWorkItemShort;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy.AzureGitBranch;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy.AzureGitPolicy;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy.AzureGitPolicyType;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks.AzureGitWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem.AzureWorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem.AzureWorkItemChangeset;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem.AzureWorkItemLinkUpdate;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUrlUtil;
import com.welvitro.ccollab.datamodel.remotesystem.azure.workitem.AzureConfig;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class AzureAPI {

    /**
     * Path pieces appended to the base URLs below; each starts and ends with a slash, so they join
     * to ids and to each other by plain concatenation.
     */
    private static final String WEBHOOK_SUBSCRIPTION = "/hooks/subscriptions/";
    private static final String PULL_REQUESTS = "/pullrequests/";
    private static final String CONFIGURATIONS = "/configurations/";
    private static final String COMMITS = "/commits/";
    private static final String STATUSES = "/statuses/";
    private static final String THREADS = "/threads/";
    private static final String POLICY = "/policy/";
    private static final String TYPES = "/types/";
    private static final String REFS = "/refs/";
    private static final String PROJECTS = "/projects/";
    private static final String CHANGES = "/changes/";
    private static final String GIT_REPOSITORIES = "/git/repositories/";
    private static final String WORKITEMS = "/workitems/";
    private static final String WORK_ITEM_API = "/wit/workitems/";
    private static final String TFVC_API = "/tfvc/";

    private static final String DEFAULT_COLLECTION = "/DefaultCollection";

    /**
     * Values for the api-version query parameter that each request carries; which one is sent
     * depends on the helper that starts the request.
     */
    private static final String API_VERSION_KEY = "api-version";
    private static final String VERSION_4_1 = "4.1";
    private static final String VERSION_4_1_PREVIEW = "4.1-preview.1";
    private static final String VERSION_1_0 = "1.0";

    /**
     * Shared mapper for bodies turned to JSON here before sending: null fields are left out, and
     * IGNORE_UNKNOWN is set on the generator.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        MAPPER.configure(JsonGenerator.Feature.IGNORE_UNKNOWN, true);
    }

    private String token;
    private String user;

    private String projectName;
    private String repoName;
    private String hostAndOrganization;

    private AzureApiClient apiClient;

    /**
     * Private; use build. The URL is parsed once here, so every later request targets the same
     * organization, project and repository, and the client is authenticated once with the user and
     * token.
     */
    private AzureAPI(String url, String userName, String apiToken) {
        token = apiToken;
        user = userName;

        hostAndOrganization = AzureGitUrlUtil.getHostAndOrg(url);
        projectName = AzureGitUrlUtil.getProject(url);
        repoName = AzureGitUrlUtil.getRepository(url);

        apiClient = new AzureApiClient();
        apiClient.authenticate(user, token);
    }

    public static AzureAPI build(String url, String user, String apiToken) {
        return new AzureAPI(url, user, apiToken);
    }

    /**
     * Returns null for any config that is not an AzureConfig, so callers must check the result.
     */
    public static AzureAPI build(RemoteSystemConfig rsConfig) {
        if (rsConfig instanceof AzureConfig) {
            AzureConfig config = (AzureConfig) rsConfig;
            return build(config.getRepoUri(), config.getUser(), config.getPassword());
        }
        return null;
    }

    public AzureGitRepository getRepository() throws IOException {
        return get().to(getGitUrl(), AzureGitRepository.class);
    }

    public void createWebhook(AzureGitWebhook body) throws IOException {
        post().withBody(body).to(getWebhooksUrl(), null);
    }

    public void createPrComment(int pullRequestNumber, String text) throws IOException {
        String url = getGitUrl() + PULL_REQUESTS + pullRequestNumber + THREADS;
        // A comment is posted as a new thread holding the text.
        post().withBody(new AzureGitCommentThread(text)).to(url, null);
    }

    /**
     * The policy is written to JSON with MAPPER first, so its null fields are omitted from the
     * request body.
     */
    public void createPolicy(AzureGitPolicy policy) throws IOException {
        String body = MAPPER.writeValueAsString(policy);
        post().withJsonBody(body)
              .to(getPolicyUrl() + CONFIGURATIONS, null);
    }

    public void createPrStatus(AzureGitStatus status, int pullRequestNumber) throws IOException {
        String url = getGitUrl() + PULL_REQUESTS + pullRequestNumber + STATUSES;

        String body = MAPPER.writeValueAsString(status);
        post().withJsonBody(body).to(url, null);
    }

    public void deleteWebhook(String id) throws IOException {
        String url = getWebhooksUrl() + id;
        delete().to(url, null);
    }

    public void deletePolicy(String id) throws IOException {
        String url = getPolicyUrl() + CONFIGURATIONS + id;
        delete().to(url, null);
    }

    /**
     * Read-modify-write: the current pull request is fetched with GET, updated with the merge
     * type's API name, the message and the branch options, then sent back with PATCH to the same
     * URL.
     */
    public void mergePullRequest(int pullRequestNumber, MergeType mergeType, String commitMessage,
                                 boolean deleteBranch, boolean autoCloseRelatedWorkitems) throws IOException {
        String url = getGitUrl() + PULL_REQUESTS + pullRequestNumber;
        AzureGitPullRequestUpdateDto pr = get().to(url, AzureGitPullRequestUpdateDto.class);

        pr.update(mergeType.getApiName(), commitMessage, deleteBranch, autoCloseRelatedWorkitems);

        patch().withBody(pr).to(url, null);
    }

    /**
     * Unlike merging, no current state is fetched; a fresh update object holding only the close
     * request is patched.
     */
    public void closePullRequest(int pullRequestNumber, boolean deleteSourceBranch) throws IOException {
        String url = getGitUrl() + PULL_REQUESTS + pullRequestNumber;

        AzureGitPullRequestUpdateDto pr = new AzureGitPullRequestUpdateDto();
        pr.close(deleteSourceBranch);

        patch().withBody(pr).to(url, null);
    }

    public void updateBranch(AzureGitRefUpdate refUpdate) throws IOException {
        String url = getGitUrl() + REFS;
        // The refs endpoint takes a list of updates, so the single update is wrapped in a
        // one-element list.
        post().withBody(Collections.singletonList(refUpdate)).to(url, null);
    }

    public AzureGitCommit getCommit(String hash) throws IOException {
        String url = getGitUrl() + COMMITS + hash;
        return getCommitByUrl(url);
    }

    private AzureGitCommit getCommitByUrl(String url) throws IOException {
        return get().to(url, AzureGitCommit.class);
    }

    public AzureGitChangelist getCommitChanges(String commitHash) throws IOException {
        String url = getGitUrl() + COMMITS + commitHash + CHANGES;
        return get().to(url, AzureGitChangelist.class);
    }

    /**
     * Returns the raw bytes of one file at one version; the version type is sent in lower case, so
     * BRANCH becomes branch, and LFS content is asked to be resolved.
     */
    public byte[] getFileContent(String fileName, String commitHash, VersionDescriptorType versionDescriptorType) throws IOException {
        String url = getGitUrl() + "/items";
        return get().withQueryParam("path", fileName)
                    .withQueryParam("versionDescriptor.version", commitHash)
                    .withQueryParam("versionDescriptor.versionType", versionDescriptorType.name().toLowerCase())
                    .withQueryParam("includeContent", "true")
                    .withQueryParam("resolveLfs", "true")
                    .to(url);
    }

    public enum VersionDescriptorType {
        COMMIT, BRANCH, TAG
    }

    /**
     * Filters the repository commits endpoint by push id, returning the commit ids in that push.
     */
    public List<AzureGitCommitId> listPushCommitIds(String pushId) throws IOException {
        String url = getGitUrl() + COMMITS;
        return get().withQueryParam("pushId", pushId).toList(url, AzureGitCommitId.class);
    }

    public AzureGitPullRequest getPullRequest(int pullRequestId) throws IOException {
        String url = getGitUrl() + PULL_REQUESTS + pullRequestId;
        return get().to(url, AzureGitPullRequest.class);
    }

    public List<AzureGitPullRequest> listPullRequests() throws IOException {
        String url = getGitUrl() + PULL_REQUESTS;
        return get().toList(url, AzureGitPullRequest.class);
    }

    public List<AzureGitBranch> listBranches() throws IOException {
        String url = getGitUrl() + REFS;
        return get().toList(url, AzureGitBranch.class);
    }

    public List<AzureGitPolicyType> listPolicyTypes() throws IOException {
        String url = getPolicyUrl() + TYPES;
        return get().toList(url, AzureGitPolicyType.class);
    }

    public List<AzureGitPolicy> listPolicies() throws IOException {
        return get().toList(getPolicyUrl() + CONFIGURATIONS, AzureGitPolicy.class);
    }

    public List<AzureGitCommentThread> listPullRequestComments(int pullRequestNumber) throws IOException {
        String url = getGitUrl() + PULL_REQUESTS + pullRequestNumber + THREADS;
        return get().toList(url, AzureGitCommentThread.class);
    }

    public List<AzureWorkItemShort> listWorkItemsForPullRequest(int pullRequestNumber) throws IOException {
        String url = getGitUrl() + PULL_REQUESTS + pullRequestNumber + WORKITEMS;
        return get().toList(url, AzureWorkItemShort.class);
    }

    public List<AzureGitStatus> listStatuses(int pullRequestId) throws IOException {
        String url = getGitUrl() + PULL_REQUESTS + pullRequestId + STATUSES;
        return get().withQueryParam(API_VERSION_KEY, VERSION_4_1_PREVIEW).toList(url, AzureGitStatus.class);
    }

    public List<AzureProject> listProjects() throws IOException {
        String url = getOrgUrl() + PROJECTS;
        return get().toList(url, AzureProject.class);
    }

    public List<AzureGitRepository> listProjectRepositories(String projectId) throws IOException {
        // Uses the given project id, not the configured project, so repositories of any project in
        // the organization can be listed.
        String url = getProjectUrl(projectId) + GIT_REPOSITORIES;
        return get().toList(url, AzureGitRepository.class);
    }

    public List<AzureGitWebhook> listWebhooks() throws IOException {
        // Webhooks are listed from the organization-level subscriptions endpoint, filtered to the
        // webHooks consumer.
        return get().withQueryParam("consumerId", "webHooks").toList(getWebhooksUrl(), AzureGitWebhook.class);
    }

    /**
     * Example: if the first call returns exactly 100 ids, $top=200 is requested; if 200 come back,
     * $top=400 follows, and the loop ends at the first reply shorter than the requested count.
     */
    public List<AzureGitCommitId> listPrCommitIds(int pullRequestId) throws IOException {
        final String url = getGitUrl() + PULL_REQUESTS + pullRequestId + COMMITS;
        int count = 100;
        List<AzureGitCommitId> ids = get().toList(url, AzureGitCommitId.class);
        // a full page may be truncated, so keep doubling the page size until fewer items come back
        while (ids.size() == count) {
            count = count * 2;
            ids = get().withQueryParam("$top", count).toList(url, AzureGitCommitId.class);
        }
        return ids;
    }

    /**
     * Reads from the organization-level work item endpoint with version 1.0 and expands relations,
     * so the item's links are included in the result.
     */
    public AzureWorkItem getWorkItem(String id) throws IOException {
        return get(VERSION_1_0).withQueryParam("$expand", "relations").to(getOrgUrl() + WORK_ITEM_API + id, AzureWorkItem.class);
    }

    /**
     * Updates go to the project-level work item endpoint as a JSON Patch list, which is why
     * patchJson and its application/json-patch+json content type are used.
     */
    public AzureWorkItem updateWorkItem(List<AzureWorkItemLinkUpdate> updates, String workItemId) throws IOException {
        return patchJson(VERSION_1_0)
                .withBody(updates)
                .to(getWorkItemApiUrl() + workItemId, AzureWorkItem.class);
    }

    /**
     * The includeWorkItems flag is written straight into the URL rather than passed through
     * withQueryParam.
     */
    public AzureWorkItemChangeset getChangeset(int id, boolean includeWorkItems) throws IOException {
        return get(VERSION_1_0).to(getTfvcApiUrl() + "changesets/" + id + "?includeWorkItems=" + includeWorkItems, AzureWorkItemChangeset.class);
    }

    public List<AzureWorkItem> getShelvesetWorkItems(String name, String owner) throws IOException {
        // The shelveset is addressed as name;owner in the path, so name S and owner O give
        // shelvesets/S;O/workitems.
        return get(VERSION_1_0).toList(getTfvcApiUrl() + "shelvesets/" + name + ";" + owner + "/workitems", AzureWorkItem.class);
    }

    /**
     * Defaults: reads use 4.1, while post, delete and patch below use 4.1-preview.1.
     */
    private AzureApiClient get() {
        return get(VERSION_4_1);
    }

    private AzureApiClient post() {
        return post(VERSION_4_1_PREVIEW);
    }

    private AzureApiClient delete() {
        return delete(VERSION_4_1_PREVIEW);
    }

    private AzureApiClient patch() {
        return patch(VERSION_4_1_PREVIEW);
    }

    /**
     * Each helper sets the HTTP method and api-version on the shared client; callers chain the
     * body, further parameters and the target URL.
     */
    private AzureApiClient get(String version) {
        return apiClient.method(RemoteSystemApiClient.Method.GET).withQueryParam(API_VERSION_KEY, version);
    }

    private AzureApiClient post(String version) {
        return apiClient.method(RemoteSystemApiClient.Method.POST).withQueryParam(API_VERSION_KEY, version);
    }

    private AzureApiClient delete(String version) {
        return apiClient.method(RemoteSystemApiClient.Method.DELETE).withQueryParam(API_VERSION_KEY, version);
    }

    /**
     * Sends a plain JSON content type for pull request updates; work item patches need the JSON
     * Patch type from patchJson instead.
     */
    private AzureApiClient patch(String version) {
        return apiClient.method(RemoteSystemApiClient.Method.PATCH)
                        .withQueryParam(API_VERSION_KEY, version).header("Content-Type", "application/json");
    }

    private AzureApiClient patchJson(String version) {
        return apiClient.method(RemoteSystemApiClient.Method.PATCH)
                        .withQueryParam(API_VERSION_KEY, version).header("Content-Type", "application/json-patch+json");
    }

    private String getPolicyUrl() {
        return getProjectUrl() + POLICY;
    }

    /**
     * Builds host/project/_apis/git/repositories/repo; with parts H, P and R this gives
     * H/P/_apis/git/repositories/R.
     */
    private String getGitUrl() {
        return String.format("%s/%s/_apis/git/repositories/%s", hostAndOrganization, projectName, repoName);
    }

    private String getOrgUrl() {
        return String.format("%s/_apis", hostAndOrganization);
    }

    private String getProjectUrl() {
        return getProjectUrl(projectName);
    }

    /**
     * Adds a trailing slash to the project part when it is missing and drops the part when it is
     * null or empty: P and P/ both give H/P/_apis, and empty gives H/_apis, the organization-level
     * API root.
     */
    private String getProjectUrl(String projectId) {
        projectId = Strings.isNullOrEmpty(projectId) ? "" : projectId.endsWith("/") ? projectId : projectId + "/";
        return String.format("%s/%s_apis", hostAndOrganization, projectId);
    }

    private String getWorkItemApiUrl() {
        return getProjectUrl() + WORK_ITEM_API;
    }

    private String getTfvcApiUrl() {
        return getProjectUrl() + TFVC_API;
    }

    /**
     * Webhook subscriptions live at organization level, not under the project or repository.
     */
    private String getWebhooksUrl() {
        return getOrgUrl() + WEBHOOK_SUBSCRIPTION;
    }
}
