package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient.Method;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubBranch;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubCombinedStatus;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubCommit;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubFileContent;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubOrganization;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubPullRequestComment;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubRepository;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubWebhookDeliveries;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.branchprotection.BranchProtectionFilter;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The GitHub REST API calls Collaborator makes, against github.com or a GitHub Enterprise server.
 * Repositories are named "owner/repo".
 */
public class GitHubAPI {

    public static final String GITHUB_COM = "https://github.com";
    private static final String GITHUB_COM_API = "https://api.github.com";
    private static final String ENTERPRISE_API_PATH = "/api/v3";
    /**
     * The same context string GitHubBranch uses, so the checks set here match the ones branches
     * report.
     */
    private static final String COLLABORATOR_CONTEXT = GitHubBranch.COLLABORATOR_CONTEXT;

    private final String apiUrl;
    private final String token;

    private GitHubAPI(String apiUrl, String token) {
        this.apiUrl = apiUrl;
        this.token = token;
    }

    /**
     * @param host the web address of the server, e.g. "https://github.com" or
     *             "https://github.example.com:8443"; an Enterprise server's API is under /api/v3
     */
    public static GitHubAPI build(String host, String token) {
        // A null or empty host falls back to GITHUB_COM, and a trailing slash is dropped. For
        // example, "H/" gives "H/api/v3" below.
        String cleanHost = Strings.removeTrailingSlash(StringUtils.defaultIfEmpty(host, GITHUB_COM));
        // Only a case-insensitive match of GITHUB_COM maps to the public API host. Any other host,
        // including one with a port, gets /api/v3.
        String apiUrl = GITHUB_COM.equalsIgnoreCase(cleanHost) ? GITHUB_COM_API : cleanHost + ENTERPRISE_API_PATH;
        return new GitHubAPI(apiUrl, token);
    }

    private GitHubApiClient call(Method method) {
        // A new client for every request, so parameters set on one request never carry over to
        // another.
        return new GitHubApiClient().authenticate(token).method(method);
    }

    private String repoUrl(String repo) {
        // repo goes in as given, so it must already be in "owner/repo" form.
        return apiUrl + "/repos/" + repo;
    }

    public GitHubRepository getRepository(String repo) throws IOException {
        return call(Method.GET).to(repoUrl(repo), GitHubRepository.class);
    }

    public GitHubOrganization getOrganization(String organization) throws IOException {
        return call(Method.GET).to(apiUrl + "/orgs/" + organization, GitHubOrganization.class);
    }

    public List<GitHubRepository> getOrganizationRepositories(String organization) throws IOException {
        return call(Method.GET).toList(apiUrl + "/orgs/" + organization + "/repos", GitHubRepository.class);
    }

    public List<GitHubRepository> getUserRepositories(String user) throws IOException {
        return call(Method.GET).toList(apiUrl + "/users/" + user + "/repos", GitHubRepository.class);
    }

    /**
     * Repositories of the token's user; the scope lists the affiliations ("owner", "collaborator",
     * "organization_member"), all of them when empty.
     */
    public List<GitHubRepository> getRepositories(List<String> userScope) throws IOException {
        String url = apiUrl + "/user/repos";
        if (userScope != null && !userScope.isEmpty()) {
            // For example, [owner, collaborator] gives "?affiliation=owner,collaborator".
            url += "?affiliation=" + StringUtils.join(userScope, ",");
        }
        return call(Method.GET).toList(url, GitHubRepository.class);
    }

    public List<GitHubPullRequest> getPullRequests(String repo) throws IOException {
        return call(Method.GET).toList(repoUrl(repo) + "/pulls", GitHubPullRequest.class);
    }

    public GitHubPullRequest getPullRequest(String repo, int number) throws IOException {
        return call(Method.GET).to(repoUrl(repo) + "/pulls/" + number, GitHubPullRequest.class);
    }

    public List<GitHubCommit> getPullRequestCommits(String repo, int number) throws IOException {
        return call(Method.GET).toList(repoUrl(repo) + "/pulls/" + number + "/commits", GitHubCommit.class);
    }

    public void closePullRequest(String repo, int number) throws IOException {
        // The response body is not read (the null type).
        call(Method.PATCH).withBodyParam("state", "closed").to(repoUrl(repo) + "/pulls/" + number, null);
    }

    /**
     * Merges at the head the pull request was read with, so later pushes are not merged unseen.
     */
    public void mergePullRequest(String repo, GitHubPullRequest pullRequest, MergeType mergeType, String commitTitle,
                                 String commitMessage) throws IOException {
        GitHubApiClient client = call(Method.PUT)
                .withBodyParam("sha", pullRequest.getHeadHash())
                .withBodyParam("merge_method", mergeType.getApiName());
        // An empty title or message is left out, so GitHub uses its own default text.
        if (StringUtils.isNotEmpty(commitTitle)) {
            client.withBodyParam("commit_title", commitTitle);
        }
        if (StringUtils.isNotEmpty(commitMessage)) {
            client.withBodyParam("commit_message", commitMessage);
        }
        client.to(repoUrl(repo) + "/pulls/" + pullRequest.getId() + "/merge", null);
    }

    public List<GitHubPullRequestComment> getPullRequestComments(String repo, int number) throws IOException {
        // Conversation comments of a pull request are kept under the issues endpoint, which uses
        // the same number.
        return call(Method.GET).toList(repoUrl(repo) + "/issues/" + number + "/comments", GitHubPullRequestComment.class);
    }

    public void createPullRequestComment(String repo, int number, String text) throws IOException {
        call(Method.POST).withBodyParam("body", text).to(repoUrl(repo) + "/issues/" + number + "/comments", null);
    }

    /**
     * A comment on the whole commit when path and position are null, else on that line of the diff.
     */
    public void createCommitComment(String repo, String sha, String text, String path, Integer position) throws IOException {
        call(Method.POST)
                .withBodyParam("body", text)
                .withBodyParam("path", path)
                .withBodyParam("position", position)
                .to(repoUrl(repo) + "/commits/" + sha + "/comments", null);
    }

    public GitHubCommit getCommit(String repo, String sha) throws IOException {
        return call(Method.GET).to(repoUrl(repo) + "/commits/" + sha, GitHubCommit.class);
    }

    public void createStatus(String repo, String sha, String state, String description, String targetUrl, String context)
            throws IOException {
        call(Method.POST)
                .withBodyParam("state", state)
                .withBodyParam("description", description)
                .withBodyParam("target_url", targetUrl)
                .withBodyParam("context", context)
                .to(repoUrl(repo) + "/statuses/" + sha, null);
    }

    public GitHubCombinedStatus getStatus(String repo, String ref) throws IOException {
        return call(Method.GET).to(repoUrl(repo) + "/commits/" + ref + "/status", GitHubCombinedStatus.class);
    }

    /**
     * Statuses of the pull request's head commit.
     */
    public GitHubCombinedStatus getStatus(String repo, GitHubPullRequest pullRequest) throws IOException {
        return getStatus(repo, pullRequest.getHeadHash());
    }

    public GitHubFileContent getFileContent(String repo, String path, String ref) throws IOException {
        // ref picks a branch, tag or commit; path goes into the URL as given, slashes included.
        return call(Method.GET).withQueryParam("ref", ref).to(repoUrl(repo) + "/contents/" + path, GitHubFileContent.class);
    }

    public GitHubFileContent getFileBlob(String repo, String sha) throws IOException {
        // Reads by blob sha alone, whatever the path or ref.
        return call(Method.GET).to(repoUrl(repo) + "/git/blobs/" + sha, GitHubFileContent.class);
    }

    public List<GitHubBranch> getBranches(String repo, BranchProtectionFilter filter) throws IOException {
        String url = repoUrl(repo) + "/branches";
        // With no filter value the parameter is left out and every branch is listed.
        if (filter.getProtectedValue() != null) {
            url += "?protected=" + filter.getProtectedValue();
        }
        return call(Method.GET).toList(url, GitHubBranch.class);
    }

    public GitHubBranch getBranch(String repo, String branch) throws IOException {
        return call(Method.GET).to(repoUrl(repo) + "/branches/" + branch, GitHubBranch.class);
    }

    public void deleteBranch(String repo, String branch) throws IOException {
        // branch is the short name; "refs/heads/" is prefixed here.
        call(Method.DELETE).to(repoUrl(repo) + "/git/refs/heads/" + branch, null);
    }

    /**
     * Adds the Collaborator check to the branch's required status checks, protecting the branch
     * first when it is not protected yet.
     */
    public void setRequiredStatusCheck(String repo, String branch) throws IOException {
        String protectionUrl = repoUrl(repo) + "/branches/" + branch + "/protection";
        // This costs a GET of the branch before the change.
        if (getBranch(repo, branch).isBranchProtected()) {
            // On an already protected branch only the context is added, and its other rules stay.
            call(Method.POST).withBody(Collections.singletonList(COLLABORATOR_CONTEXT))
                    .to(protectionUrl + "/required_status_checks/contexts", null);
        } else {
            Map<String, Object> checks = new HashMap<>();
            // strict false: a branch need not be up to date with the base before merging.
            checks.put("strict", false);
            checks.put("contexts", Collections.singletonList(COLLABORATOR_CONTEXT));
            // This PUT replaces the whole protection. GitHub requires all four sections, so the
            // unused ones are sent as explicit nulls.
            call(Method.PUT)
                    .withNullable("required_status_checks", checks)
                    .withNullable("enforce_admins", null)
                    .withNullable("required_pull_request_reviews", null)
                    .withNullable("restrictions", null)
                    .to(protectionUrl, null);
        }
    }

    public void removeRequiredStatusCheckContext(String repo, String branch) throws IOException {
        // Removes only the Collaborator context; other checks and the protection itself stay.
        call(Method.DELETE).withBody(Collections.singletonList(COLLABORATOR_CONTEXT))
                .to(repoUrl(repo) + "/branches/" + branch + "/protection/required_status_checks/contexts", null);
    }

    public List<GitHubWebhook> getWebhooks(String repo) throws IOException {
        return call(Method.GET).toList(repoUrl(repo) + "/hooks", GitHubWebhook.class);
    }

    /**
     * @param sslVerification whether GitHub checks the certificate of the receiving server
     */
    public void createWebhook(String repo, List<String> events, boolean active, String url, String secret,
                              boolean sslVerification) throws IOException {
        GitHubWebhook webhook = new GitHubWebhook();
        webhook.setActive(active);
        webhook.setEvents(events);
        webhook.getConfig().setUrl(url);
        // Makes GitHub send payloads as JSON rather than form-encoded.
        webhook.getConfig().setContentType("json");
        webhook.getConfig().setSecret(secret);
        // insecure_ssl runs opposite to the flag: "0" checks the certificate, "1" skips the check.
        webhook.getConfig().setInsecureSsl(sslVerification ? "0" : "1");
        call(Method.POST).withBody(webhook).to(repoUrl(repo) + "/hooks", null);
    }

    public void pingWebhook(String repo, long webhookId) throws IOException {
        call(Method.POST).to(repoUrl(repo) + "/hooks/" + webhookId + "/pings", null);
    }

    public void deleteWebhook(String repo, long webhookId) throws IOException {
        call(Method.DELETE).to(repoUrl(repo) + "/hooks/" + webhookId, null);
    }

    /**
     * The recent deliveries of the webhook, successful or not.
     */
    public List<GitHubWebhookDeliveries> getMissedWebhookEvents(String repo, long webhookId) throws IOException {
        // Deliveries are paged by cursor, not by page number.
        return call(Method.GET).toListWithCursor(repoUrl(repo) + "/hooks/" + webhookId + "/deliveries",
                GitHubWebhookDeliveries.class);
    }

    public void triggerMissedEvents(String repo, long webhookId, long deliveryId) throws IOException {
        // Asks GitHub to send that delivery again.
        call(Method.POST).to(repoUrl(repo) + "/hooks/" + webhookId + "/deliveries/" + deliveryId + "/attempts", null);
    }
}
