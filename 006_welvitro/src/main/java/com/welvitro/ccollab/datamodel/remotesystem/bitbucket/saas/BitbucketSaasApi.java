/*
 * Wraps Bitbucket Cloud REST calls behind one authenticated client. Each public method picks an
 * HTTP verb through get, post or delete, adds query or body parameters, and sends the request to a
 * URL built by string concatenation, almost always from the 2.0 repositories base. Single results
 * are mapped to the given class with to. Lists go through toList, which follows the paged next
 * links. The same client object serves every call, and each call starts by setting its verb on it.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas;

import com.google.common.collect.Iterables;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketBranchAPI2;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketBranchesAPI2;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketRepository;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketWebhooks;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCommit;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCommits;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCreateComment;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasDiffStat;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasGroup;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasGroupV1;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasPullRequestComment;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasUser;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketCommitStatus;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BitbucketSaasApi {

    /**
     * Ends with a slash, so callers pass names like workspace/slug without a leading one; toList
     * compares a resource to this exact string to cap its paging.
     */
    private static final String BITBUCKET_API_2_0 = "https://api.bitbucket.org/2.0/repositories/";
    private static final String BITBUCKET_API_1_0 = "https://api.bitbucket.org/1.0/";
    private static final String PERMISSIONS_CONFIG = "/permissions-config/";

    /**
     * One client per instance; every request sets its verb on this object, and the credentials
     * applied in the constructor stay on it.
     */
    private BitbucketSaasApiClient apiClient = new BitbucketSaasApiClient();

    /**
     * Builds the entry point to the Bitbucket Cloud REST APIs, authenticated with the given credentials.
     *
     * @param user     The Bitbucket Cloud user.
     * @param apiToken The Bitbucket Cloud API token.
     * @return the API entry point
     */
    public static BitbucketSaasApi build(String user, String apiToken) {
        return new BitbucketSaasApi(user, apiToken);
    }

    /**
     * Private so that instances come only from build; credentials are applied once here, before
     * any request is sent.
     */
    private BitbucketSaasApi(String user, String apiToken) {
        apiClient.authenticate(user, apiToken);
    }

    /**
     * Sets the verb on the shared client and returns it for chaining; post and delete work the
     * same way, and each switch also turns on preemptive mode through the client's method
     * override.
     */
    private BitbucketSaasApiClient get() {
        return apiClient.method(RemoteSystemApiClient.Method.GET);
    }

    private BitbucketSaasApiClient post() {
        return apiClient.method(RemoteSystemApiClient.Method.POST);
    }

    private BitbucketSaasApiClient delete() {
        return apiClient.method(RemoteSystemApiClient.Method.DELETE);
    }

    /**
     * Reads the bare repositories base with to, so the reply is mapped as one BitbucketRepository
     * and no paging is followed.
     */
    public BitbucketRepository getRepositories() throws IOException {
        return get().to(BITBUCKET_API_2_0,
                BitbucketRepository.class);
    }

    public BitbucketRepository getRepository(String repoSlug) throws IOException {
        return get().to(BITBUCKET_API_2_0 + repoSlug,
                BitbucketRepository.class);
    }

    public List<BitbucketRepository> getRepositories(String teamName, String projectKey, Iterable<String> roles) throws IOException {
        BitbucketSaasApiClient client = get();
        // With no roles the query asks for role=owner; otherwise one role parameter is added per
        // entry, so roles member and admin send role twice.
        if (Iterables.isEmpty(roles))
            client.withQueryParam("role", "owner");
        else
            for (String role : roles)
                client.withQueryParam("role", role);
        // The project filter is added only for a non-empty key, and the key is wrapped in double
        // quotes, so ABC is sent as "ABC".
        if (StringUtils.isNotEmpty(projectKey))
            client.withQueryParam("q=project.key", '"' + projectKey + '"');
        // If teamName is empty this URL equals the base, so toList stops after ten pages.
        return client.toList(BITBUCKET_API_2_0 + teamName, BitbucketRepository.class);
    }

    public List<BitbucketSaasUser> getRepositoryPermissionsUsers(String fullRepoName) throws IOException {
        return get().toList(BITBUCKET_API_2_0 + fullRepoName + PERMISSIONS_CONFIG + "users",
                BitbucketSaasUser.class);
    }

    public List<BitbucketSaasGroup> getRepositoryPermissionsGroups(String fullRepoName) throws IOException {
        return get().toList(BITBUCKET_API_2_0 + fullRepoName + PERMISSIONS_CONFIG + "groups",
                BitbucketSaasGroup.class);
    }

    /**
     * Uses the 1.0 base instead of 2.0 and reads a single group of the team.
     */
    public BitbucketSaasGroupV1 getGroup(String teamName, String group) throws IOException {
        return get().to(BITBUCKET_API_1_0 + "/groups/" + teamName + '/' + group,
                BitbucketSaasGroupV1.class);
    }

    public BitbucketBranchAPI2 getBranch(String repoName, String branchName) throws IOException {
        return get()
                .to(BITBUCKET_API_2_0 + repoName + "/refs/branches/" + branchName, BitbucketBranchAPI2.class);
    }

    public BitbucketBranchesAPI2 getBranches(String fullRepoName) throws IOException {
        return get()
                .to(BITBUCKET_API_2_0 + fullRepoName + "/refs/branches", BitbucketBranchesAPI2.class);
    }

    public BitbucketSaasCommit getCommit(String fullRepoName, String commitHash) throws IOException {
        return get().to(BITBUCKET_API_2_0 + fullRepoName + "/commit/" + commitHash,
                BitbucketSaasCommit.class);
    }

    /**
     * Reads only the one page named by pageCount, sent as the page parameter; unlike toList, no
     * next links are followed.
     */
    public BitbucketSaasCommits getCommits(String fullRepoName, String lastCommit, int pageCount) throws IOException {
        return get().to(BITBUCKET_API_2_0 + fullRepoName + "/commits/" + lastCommit + "?page=" + pageCount,
                BitbucketSaasCommits.class);
    }

    /**
     * head and base are joined with two dots in the path, head first, so a1 and b2 give a1..b2.
     */
    public String getDiff(String fullRepoName, String head, String base) throws IOException {
        return get().to(BITBUCKET_API_2_0 + fullRepoName + "/diff/" + head + ".." + base,
                String.class);
    }

    public BitbucketSaasDiffStat getDiffStat(String fullRepoName, String base) throws IOException {
        return get().to(BITBUCKET_API_2_0 + fullRepoName + "/diffstat/" + base,
                BitbucketSaasDiffStat.class);
    }

    /**
     * The text is wrapped in a BitbucketSaasCreateComment and sent as the content body parameter;
     * fullRepoName is lower-cased here, as in the webhook calls, but not in the other paths.
     */
    public void createCommitComment(String fullRepoName, String commitHash, String commentText) throws IOException {
        post().withBodyParam("content", new BitbucketSaasCreateComment(commentText)).to(
                BITBUCKET_API_2_0 + fullRepoName.toLowerCase() + "/commit/" + commitHash + "/comments", null
        );
    }

    /**
     * Takes a full URL as given, such as a link from an earlier response, and passes true to the
     * client's to overload; getFileContent instead builds the src URL from repository, commit and
     * path.
     */
    public byte[] getFileContentByUrl(String url) throws IOException {
        return get().to(url, true);
    }

    public byte[] getFileContent(String fullRepoName, String commitHash, String path) throws IOException {
        return get().to(BITBUCKET_API_2_0 + fullRepoName + "/src/" + commitHash + "/" + path);
    }

    public BitbucketPullRequest getPullRequest(String fullRepoName, int pullRequestId) throws IOException {
        return get().to(BITBUCKET_API_2_0 + fullRepoName + "/pullrequests/" + pullRequestId,
                BitbucketPullRequest.class);
    }

    public BitbucketSaasDiffStat getPullRequestDiffStat(String fullRepoName, int pullRequestId) throws IOException {
        return get().to(BITBUCKET_API_2_0 + fullRepoName + "/pullrequests/" + pullRequestId + "/diffstat",
                BitbucketSaasDiffStat.class);
    }

    public List<BitbucketPullRequest> getPullRequests(String fullRepoName) throws IOException {
        return get().toList(BITBUCKET_API_2_0 + fullRepoName + "/pullrequests",
                BitbucketPullRequest.class);
    }

    /**
     * Closing is done by posting to the decline endpoint, with the message in the body.
     */
    public void closePullRequest(String fullRepoName, int pullRequestId, String message) throws IOException {
        post().withBodyParam("message", message)
                .to(BITBUCKET_API_2_0 + fullRepoName + "/pullrequests/" + pullRequestId + "/decline", null);
    }

    /**
     * The message, the branch-closing flag and the merge strategy are all sent as given, with no
     * checking here.
     */
    public void mergePullRequest(String fullRepoName, int pullRequestId, String message, boolean shouldBeClosed, String mergeStrategy) throws IOException {
        post().withBodyParam("message", message)
                .withBodyParam("close_source_branch", shouldBeClosed)
                .withBodyParam("merge_strategy", mergeStrategy)
                .to(BITBUCKET_API_2_0 + fullRepoName + "/pullrequests/" + pullRequestId + "/merge", null);
    }

    public void createPullRequestComment(String fullRepoName, int pullRequestId, String commentText) throws IOException {
        post().withBodyParam("content", new BitbucketSaasCreateComment(commentText))
                .to(BITBUCKET_API_2_0 + fullRepoName + "/pullrequests/" + pullRequestId + "/comments", null);
    }

    /**
     * Comments come back through toList, so every page the next links point to is fetched.
     */
    public List<BitbucketSaasPullRequestComment> getPullRequestComments(String fullRepoName, int pullRequestId) throws IOException {
        return get().toList(BITBUCKET_API_2_0 + fullRepoName + "/pullrequests/" + pullRequestId + "/comments",
                BitbucketSaasPullRequestComment.class);
    }

    public List<BitbucketSaasCommit> getPullRequestCommits(String fullRepoName, int pullRequestId) throws IOException {
        return get().toList(BITBUCKET_API_2_0 + fullRepoName + "/pullrequests/" + pullRequestId + "/commits",
                BitbucketSaasCommit.class);
    }

    public List<BitbucketCommitStatus> getStatuses(String repoName, String commit) throws IOException {
        return get().toList(BITBUCKET_API_2_0 + repoName + "/commit/" + commit + "/statuses",
                BitbucketCommitStatus.class);
    }

    /**
     * Posts a build status for the commit; resource is sent as the status name, and the other
     * values go in the body unchanged.
     */
    public void setStatus(String repoName, String commit, String desc, String url, String state, String key, String resource) throws IOException {
        post().withBodyParam("description", desc)
                .withBodyParam("url", url)
                .withBodyParam("state", state)
                .withBodyParam("key", key)
                .withBodyParam("name", resource)
                .to(BITBUCKET_API_2_0 + repoName + "/commit/" + commit + "/statuses/build", null);

    }

    public BitbucketWebhooks getWebhooks(String fullRepoName) throws IOException {
        return get().to(BITBUCKET_API_2_0 + fullRepoName.toLowerCase() + "/hooks",
                BitbucketWebhooks.class);
    }

    /**
     * events is sent as a single body parameter that holds the whole Iterable.
     */
    public void createWebhook(String fullRepoName, String desc, String url, boolean isActive, Iterable<String> events) throws IOException {
        post()
                .withBodyParam("description", desc)
                .withBodyParam("url", url)
                .withBodyParam("active", isActive)
                .withBodyParam("events", events)
                .to(BITBUCKET_API_2_0 + fullRepoName.toLowerCase() + "/hooks", null);
    }

    /**
     * Removes the hook with the given id by sending DELETE to its URL.
     */
    public void deleteWebhook(String fullRepoName, String id) throws IOException {
        delete().to(BITBUCKET_API_2_0 + fullRepoName.toLowerCase() + "/hooks/" + id, null);
    }
}
