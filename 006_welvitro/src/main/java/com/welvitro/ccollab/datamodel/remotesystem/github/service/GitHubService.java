/*
 * Connects one configured repository to the review engine through a GitHub API client. It reads
 * pull requests and commits, tests the connection, manages and redelivers the repository's
 * webhooks, and toggles required status checks on branches. It also posts commit statuses and
 * comments, and prepares, merges or closes pull requests. Every call reads the repository name or
 * URI from the config cast at construction and goes through the single api field. Pull request
 * reads go through getPullRequest, which keeps the last one fetched in a superclass field, so
 * merge, close and merge-info methods reuse it for the same id. Webhook methods pick hooks by
 * matching their URL prefix against the server's external URL, and their API errors share one
 * handler.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.service;

import com.google.common.base.Functions;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.dao.PullRequestMergeDao;
import com.welvitro.ccollab.datamodel.remotesystem.MergedPR;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubAPI;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubApiException;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubConfig;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubStatus;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.github.GithubAutoMerge;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubBranch;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubCombinedStatus;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubCommit;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubEvent;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubPullRequestComment;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubWebhookDeliveries;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.branchprotection.BranchProtectionFilter;
import com.welvitro.ccollab.datamodel.remotesystem.rsLog.RsLogFactory;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemService;
import com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck.StatusCheckRequiredService;
import com.welvitro.ccollab.service.CacheService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.BooleanUtils;

public class GitHubService extends RemoteSystemService implements StatusCheckRequiredService {
  /**
   * The only comment text that sendReviewCommentToPR and addPRCommentToCache act on, compared
   * ignoring case, so "Rebuild" and "REBUILD" also count.
   */
  private static final String COMMENT_REBUILD = "rebuild";
  /**
   * Event name of webhook deliveries that redelivery ignores.
   */
  private static final String PING = "ping";
  /**
   * Delivery status that marks a webhook delivery as received, used to exclude its GUID from
   * redelivery.
   */
  private static final String OK = "OK";

  /**
   * Not final: setApi or the three-argument constructor can replace the client, and every method
   * below reads it at call time.
   */
  private GitHubAPI api;

  /**
   * Builds the client from the config's API host and token. The config is cast to GitHubConfig
   * here, so a remote system holding another config type fails at construction with a
   * ClassCastException.
   */
  public GitHubService(Engine engine, RemoteSystem remoteSystem) {
    this.engine = engine;
    this.remoteSystem = remoteSystem;
    this.config = (GitHubConfig) remoteSystem.getJsonConfig();
    this.api = GitHubAPI.build(getConfig().getApiHost(), config.getApiToken());
    this.log = RsLogFactory.getLog(GitHubService.class, remoteSystem);
  }

  /**
   * Takes a ready client instead of building one, so the config's API host and token are not read
   * here.
   */
  public GitHubService(Engine engine, RemoteSystem remoteSystem, GitHubAPI api) {
    this.engine = engine;
    this.remoteSystem = remoteSystem;
    this.config = (GitHubConfig) remoteSystem.getJsonConfig();
    this.api = api;
    this.log = RsLogFactory.getLog(GitHubService.class, remoteSystem);
  }

  public void setApi(GitHubAPI api){
    this.api = api;
  }

  /**
   * The inherited config field has a wider type; this cast exposes GitHub-only settings such as
   * the enterprise flag, secret token, auto-close and auto-merge.
   */
  private GitHubConfig getConfig() {
    return (GitHubConfig) config;
  }

  @Override public List<? extends RemoteSystemPullRequest> getPullRequests() throws IOException {
    return api.getPullRequests(config.getRepoName());
  }

  @Override public GitHubPullRequest getPullRequest(int pullRequestId) throws IOException {
    // The last pull request fetched is cached in the field and returned while the same id is asked
    // for; a different id fetches that pull request.
    if (pullRequest == null || pullRequest.getId() != pullRequestId) {
      pullRequest = api.getPullRequest(config.getRepoName(), pullRequestId);
    }

    return (GitHubPullRequest) pullRequest;
  }

  @Override public List<? extends RemoteSystemCommit> getPullRequestCommits(int pullRequestId)
    throws IOException {
    return api.getPullRequestCommits(config.getRepoName(), pullRequestId);
  }

  /**
   * Returns an empty list on success. When field validation fails, the validation messages are
   * returned and no network call is made; otherwise a repository fetch is tried and each failure
   * adds exactly one message.
   */
  @Override public List<String> testConnection() {
    List<String> errors = config.validateFields();

    if (!errors.isEmpty()) {
      return errors;
    }

    try {
      api.getRepository(config.getRepoName());
    } catch (SSLHandshakeException e) {
      if (getConfig().isGitHubEnterprise()) {
        errors.add("Additional SSL configuration required");
      } else {
        errors.add("Network is unreachable");
      }
      log.error(e, e);
    } catch (GitHubApiException e) {
      // Maps HTTP codes to user messages: 401 for a bad token, 404 for a missing repository, and
      // anything else to a generic message.
      switch (e.getResponseCode()) {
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
      log.error(e, e);
    } catch (IOException e) {
      errors.add("Network is unreachable");
      log.error(e, e);
    }

    return errors;
  }

  /**
   * Returns the first hook whose URL starts with this server's external URL, or null when none
   * matches. Unlike the other webhook methods, it looks the repository up by config.getRepoName()
   * and not by the name parsed from the repo URI.
   */
  @Override
  public GitHubWebhook getWebhook() throws IOException {
    List<GitHubWebhook> webhooks = api.getWebhooks(config.getRepoName());

    for (GitHubWebhook webhook : webhooks) {
      if ((webhook.getConfig().getUrl() != null) && webhook.getConfig().getUrl()
          .startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
        return webhook;
      }
    }
    return null;
  }

  /**
   * Registers a hook for every GitHubEvent value, delivering to the external URL plus
   * "/services/webhooks/github" with the configured secret token. The last argument comes from a
   * system property and is false unless it is set to a value that BooleanUtils reads as true, such
   * as "true", "yes" or "on".
   */
  @Override
  public void createWebhook() throws IOException {

    try {
      String repo = new GitHubUrlConverter(config.getRepoURI()).getRepoFullName();
      api.createWebhook(repo,
          GitHubEvent.getValues(),
          true,
          engine.getSystemGlobals().getUrlExternal(false) + "/services/webhooks/github",
          getConfig().getSecretToken(),
          BooleanUtils.toBoolean(System.getProperty("com.welvitro.collab.datamodel.remotesystem.webhooks.ssl.enable", "false")));

      log.info("Webhook for " + repo + " created successfully");
    } catch (GitHubApiException e) {
      handleApiWebhooksException(e);
    }
  }

  /**
   * Pings every hook whose URL matches this server, not just the first; when none matches, nothing
   * is sent and nothing is logged.
   */
  @Override
  public void pingWebhook() throws IOException {
    try {
      String repo = new GitHubUrlConverter(config.getRepoURI()).getRepoFullName();
      List<GitHubWebhook> webhooks = api.getWebhooks(repo);

      for (GitHubWebhook webhook : webhooks) {
        if ((webhook.getConfig().getUrl() != null) && webhook.getConfig().getUrl()
            .startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
          api.pingWebhook(repo, webhook.getId());
          log.info("Ping for " + repo + " was sent successfully");
        }
      }
    } catch (GitHubApiException e) {
      handleApiWebhooksException(e);
    }
  }

  /**
   * For each hook of this server, it fetches deliveries, groups them by GUID and asks for one
   * redelivery per GUID that has no OK delivery. API errors go to the shared webhook handler.
   */
  @Override
  public void redeliverMissedWebhookEvents() throws IOException {
    try {
      String repo = new GitHubUrlConverter(config.getRepoURI()).getRepoFullName();
      List<GitHubWebhook> webhooks = api.getWebhooks(repo);
      for (GitHubWebhook webhook : webhooks) {
        String webhookUrl = webhook.getConfig().getUrl();
        if ((webhookUrl != null) && webhookUrl
            .startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
          List<GitHubWebhookDeliveries> deliveriesList =
              api.getMissedWebhookEvents(repo, webhook.getId());
          // A null list is treated as nothing to redeliver for this hook, and the success log is
          // skipped as well.
          if (deliveriesList != null) {
            HashMap<String, List<GitHubWebhookDeliveries>> reTriggerEventsList = new HashMap<>();
            Set<String> okGuidList = new HashSet<>();
            // Ping deliveries are ignored. Any GUID with at least one OK delivery ends up out of
            // the map whatever the order. Example: A failed, A failed, B OK, A OK gives A ->
            // [fail1], then [fail1, fail2], B is only marked OK, and A's OK removes its entry,
            // leaving nothing to redeliver. If A OK came before A failed, the failure would not be
            // added because A is already in okGuidList.
            deliveriesList.forEach(del -> {
              if (!PING.equals(del.getEvent())) {
                if (del.getStatus().equals(OK)) {
                  okGuidList.add(del.getGuid());
                }
                if (reTriggerEventsList.get(del.getGuid()) != null) {
                  if (okGuidList.contains(del.getGuid())) {
                    reTriggerEventsList.remove(del.getGuid());
                  } else {
                    reTriggerEventsList.get(del.getGuid()).add(del);
                  }
                } else {
                  if (!okGuidList.contains(del.getGuid())) {
                    reTriggerEventsList
                        .put(del.getGuid(), new ArrayList<>(Arrays.asList(del)));
                  }
                }
              }
            });
            // Only the first recorded failed delivery of each GUID is redelivered. The lambda
            // cannot throw IOException, so a failed call is wrapped in a RuntimeException. That
            // stops the remaining GUIDs and reaches the caller unchecked, not through the
            // GitHubApiException handler.
            reTriggerEventsList.keySet().forEach(guid -> {
              try {
                api.triggerMissedEvents(repo, webhook.getId(),
                    reTriggerEventsList.get(guid).get(0).getId());
              } catch (IOException e) {
                throw new RuntimeException(e);
              }
            });
            // Logged once for each matching hook that returned a delivery list, even when no GUID
            // needed redelivery.
            log.info("Webhook for " + repo + " re-triggered successfully");
          }
        }
      }
    } catch (GitHubApiException e) {
      handleApiWebhooksException(e);
    }
  }

  /**
   * Deletes every hook whose URL starts with this server's external URL. When none matches, it
   * does nothing.
   */
  @Override
  public void deleteWebhook() throws IOException {

    try {
      String repo = new GitHubUrlConverter(config.getRepoURI()).getRepoFullName();
      List<GitHubWebhook> webhooks = api.getWebhooks(repo);

      for (GitHubWebhook webhook : webhooks) {
        if ((webhook.getConfig().getUrl() != null) && webhook.getConfig().getUrl()
            .startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
          api.deleteWebhook(repo, webhook.getId());
          log.info("Webhook for " + repo + " deleted successfully");
        }
      }
    } catch (GitHubApiException e) {
      handleApiWebhooksException(e);
    }
  }

  /**
   * Never returns normally: after logging, a 404 becomes a RemoteSystemIntegrationException with a
   * permission message, and any other code rethrows the original exception.
   */
  private void handleApiWebhooksException(GitHubApiException e) throws IOException {
    log.error(e, e);
    switch (e.getResponseCode()) {
      case 404: throw new RemoteSystemIntegrationException("User not permitted for this action");
      default: throw e;
    }
  }

  /**
   * Order matters: the check is first removed from every branch that "*" selects for disabling,
   * then set only on the branches chosen now. A branch dropped from the configuration therefore
   * loses the check instead of keeping it.
   */
  @Override
  public void enableRequiredStatusCheck(Collection<String> configBranches) throws IOException {
    String repo = new GitHubUrlConverter(config.getRepoURI()).getRepoFullName();
    disableRequiredStatusCheck(Collections.singletonList("*"));
    List<String> targetBranches = getBranchesToEnable(repo, configBranches);
    for (String branch : targetBranches) {
      api.setRequiredStatusCheck(repo, branch);
    }
  }

  /**
   * A null or empty list, or a list holding only "master", yields just "master" with no API call.
   */
  private List<String> getBranchesToEnable(String repo, Collection<String> configBranches)
      throws IOException {
    if (configBranches == null
        || configBranches.isEmpty()
        || (configBranches.size() == 1 && "master".equals(configBranches.iterator().next()))) {
      return Collections.singletonList("master");
    }

    List<String> targetBranches = new ArrayList<>();
    List<String> repoBranches =
        Lists.transform(api.getBranches(repo, BranchProtectionFilter.ALL), Functions.toStringFunction());

    // "*" anywhere in the list selects every branch in the repository, whatever the other entries
    // are.
    if (configBranches.contains("*")) {
      targetBranches = repoBranches;
    } else {
      for (String repoBranch : repoBranches) {
        for (String configBranch : configBranches) {
          // Each configured entry is a regular expression that must match the whole branch name.
          // For example, "release-.*" selects "release-1.2" but not "hotfix/release-1". An invalid
          // pattern throws PatternSyntaxException. A branch matched by two patterns is added
          // twice, so the check is set on it twice.
          Matcher matcher = Pattern.compile(configBranch).matcher(repoBranch);
          if (matcher.matches()) {
            targetBranches.add(repoBranch);
          }
        }
      }
    }
    return targetBranches;
  }

  @Override
  public void disableRequiredStatusCheck(Collection<String> configBranches) throws IOException {
    String repo = new GitHubUrlConverter(config.getRepoURI()).getRepoFullName();
    Collection<String> targetBranches = getBranchesToDisable(repo, configBranches);
    for (String branch : targetBranches) {
      api.removeRequiredStatusCheckContext(repo, branch);
    }
  }

  /**
   * Uses the same defaults as getBranchesToEnable. Here "*" selects only collaborator-protected
   * branches, and patterns are tested only against branches fetched with the ENABLED protection
   * filter. Patterns again need a whole-name match and may add a branch more than once.
   */
  private Collection<String> getBranchesToDisable(String repo, Collection<String> configBranches)
      throws IOException {
    Collection<String> targetBranches = new ArrayList<>();
    if (configBranches == null || configBranches.isEmpty() ||
        (configBranches.size() == 1 && "master".equals(configBranches.iterator().next()))) {
      targetBranches.add("master");
    } else {
      if (configBranches.contains("*")) {
        targetBranches.addAll(getCollaboratorProtectedBranches(repo));
      } else {
        List<String> repoBranches =
            Lists.transform(api.getBranches(repo, BranchProtectionFilter.ENABLED), Functions.toStringFunction());
        for (String repoBranch : repoBranches) {
          for (String configBranch : configBranches) {
            Matcher matcher = Pattern.compile(configBranch).matcher(repoBranch);
            if (matcher.matches()) {
              targetBranches.add(repoBranch);
            }
          }
        }
      }
    }
    return targetBranches;
  }

  /**
   * Filters the branches fetched with the ENABLED protection filter down to those whose
   * isProtectedByCollaborator is true, and returns their string forms. Both Guava steps return
   * views over the fetched list; getBranchesToDisable copies the result once into its own list.
   */
  private Collection<String> getCollaboratorProtectedBranches(String repo) throws IOException {
    Collection<GitHubBranch> protectedBranches = api.getBranches(repo, BranchProtectionFilter.ENABLED);
    Collection<GitHubBranch> collabProtectedBranches = Collections2.filter(protectedBranches, new Predicate<GitHubBranch>() {
      @Override
      public boolean apply(GitHubBranch branch) {
        return branch.isProtectedByCollaborator();
      }
    });
    return Collections2.transform(collabProtectedBranches, Functions.toStringFunction());
  }

  /**
   * Posts one status per commit under the "Collaborator" context, linking to the review's web
   * page. Commits whose URL names a repository other than the configured one are skipped. An
   * IOException is logged for that commit and the loop goes on with the rest.
   */
  @Override
  public void setStatus(Review review,
                        List<? extends RemoteSystemCommit> commits,
                        CommitStatus status,
                        RemoteSystemReviewRelation reviewRelation) {
    for (RemoteSystemCommit commit : commits) {
      if (!config.getRepoName()
        .equals(new GitHubUrlConverter(commit.getUrl()).getRepoFullName())) {
        continue;
      }

      try {
        api.createStatus(config.getRepoName(), commit.getHash(),
          status.getGitHubAlias(),
          status.getDescription(), review.getWebLink(), "Collaborator");
      } catch (IOException e) {
        log.error("Cannot set commit status for commit " + commit.getHash() + " for GitHub repo " + config.getRepoURI(), e);
      }
    }
  }

  /**
   * A deleted review always yields FAILURE; otherwise the status follows the review phase. Only
   * for FAILURE or SUCCESS are commits dropped whose getHash12 value is in the set returned by
   * findCommitsThatAreHeadsForOpenPullRequests. Any other status returns every pull request
   * commit.
   */
  @Override
  public List<GitHubCommit> getCommitsToUpdateStatus(RemoteSystemReviewRelation reviewRelation,
                                                     Review review,
                                                     boolean reviewDeleted) throws IOException {
    int pullRequestNumber = reviewRelation.getRemoteId();
    List<GitHubCommit> commits = api.getPullRequestCommits(
      config.getRepoName(),
      pullRequestNumber);

    CommitStatus status = reviewDeleted ? CommitStatus.FAILURE :
      CommitStatus.byReviewPhase(review.getPhase());

    if (CommitStatus.FAILURE.equals(status) ||
      CommitStatus.SUCCESS.equals(status)) {
      Set<String> commitsToExclude = findCommitsThatAreHeadsForOpenPullRequests(
        review,
        pullRequestNumber,
        reviewRelation,
        reviewDeleted);
      commits = commits.stream()
        .filter(commit -> (!commitsToExclude.contains(commit.getHash12())))
        .collect(Collectors.toList());
    }

    return commits;
  }

  /**
   * Returns the commit's statuses keyed by context, leaving out this server's own "Collaborator"
   * context. Collectors.toMap throws IllegalStateException if two remaining statuses share a
   * context.
   */
  @Override
  public Map<String, WorkItem> getStatuses(String hash) throws IOException {
    return api.getStatus(config.getRepoName(), hash).getStatuses()
      .stream()
      .filter(status -> !"Collaborator".equals(status.getContext()))
      .collect(Collectors.toMap(GitHubStatus::getContext, Function.identity()));
  }

  /**
   * Failures are logged, not thrown, so callers never learn that the comment was not posted.
   */
  @Override
  public void addCommitComment(String commit, String comment) {
    try {
      api.createCommitComment(config.getRepoName(), commit, comment, null, null);
    } catch (IOException e) {
      log.error(e);
    }
  }

  /**
   * Submodule commits never get a comment.
   */
  @Override
  public void addCommitComment(RemoteSystemCommit commit, String comment) {
    if (!commit.isSubmoduleCommit()) {
      addCommitComment(commit.getHash(), comment);
    }
  }

  @Override
  public void addPullRequestComment(int pullRequestId, String text) {
    try {
      api.createPullRequestComment(config.getRepoName(), pullRequestId, text);
    } catch (IOException e) {
      log.error(e);
    }
  }

  /**
   * Skips posting when an existing comment has exactly the same text (case-sensitive); otherwise
   * posts through addPullRequestComment, which logs instead of throwing.
   */
  @Override
  public void addPullRequestCommentIfNotExist(int pullRequestId, String text) throws IOException {
    List<GitHubPullRequestComment> comments =
      api.getPullRequestComments(config.getRepoName(), pullRequestId);
    Collections.sort(comments, GitHubPullRequestComment.BY_CREATED_DATE);

    for (GitHubPullRequestComment comment : comments) {
      if (comment.getText().equals(text)) {
        return;
      }
    }

    addPullRequestComment(pullRequestId, text);
  }

  /**
   * Works with addPRCommentToCache through a cache keyed by pull request id. When an entry is
   * present, it is consumed and nothing is posted; otherwise the comment is posted and cached.
   * Example: addPRCommentToCache(7, "Rebuild") then sendReviewCommentToPR(7, "rebuild") posts
   * nothing. A second send posts and caches, and a third is again skipped.
   */
  @Override
  public void sendReviewCommentToPR(int pullRequestId, String comment) {
    if (COMMENT_REBUILD.equalsIgnoreCase(comment)) {
      if (CacheService.REMOTE_SYSTEM_REVIEW_COMMENT_CACHE.getIfPresent(pullRequestId) != null) {
        CacheService.REMOTE_SYSTEM_REVIEW_COMMENT_CACHE.invalidate(pullRequestId);
        return;
      }

      addPullRequestComment(pullRequestId, comment);
      CacheService.REMOTE_SYSTEM_REVIEW_COMMENT_CACHE.put(pullRequestId, comment);
    }
  }

  /**
   * Only rebuild comments are cached, so the next rebuild sent for this pull request id is
   * consumed instead of posted.
   */
  @Override
  public void addPRCommentToCache(int pullRequestId, String comment) {
    if (COMMENT_REBUILD.equalsIgnoreCase(comment)) {
      CacheService.REMOTE_SYSTEM_REVIEW_COMMENT_CACHE.put(pullRequestId, comment);
    }
  }

  @Override
  public String composePullRequestReopenedComment(RemoteSystemReviewRelation relation) {
    return relation.getPullRequestInfo() + " was reopened";
  }

  @Override
  public String composeCommitLink(String sha) {
    return config.getRepoUri() + "/commit/" + sha;
  }

  /**
   * Built the same way as commit links, e.g. id 42 gives the repository URI plus "/pull/42".
   */
  @Override public String composePullRequestLink(int pullRequestId) {
    return config.getRepoUri() + "/pull/" + pullRequestId;
  }

  /**
   * Stores the default merge texts for a new pull request. For pull request 12 from branch
   * feature-x, the merge title is "Merge pull request #12 from feature-x" and the merge message is
   * the PR title. The squash title is the single commit's message plus " (#12)", or the PR title
   * plus " (#12)" when there are zero or several commits. The squash message starts empty.
   */
  @Override
  public PullRequestMerge createPullRequestMergeInfo(RemoteSystemPullRequest pullRequest,
                                                     RemoteSystemReviewRelation relation,
                                                     List<? extends RemoteSystemCommit> commits) {
    MergeType defaultMergeType = config.getDefaultMergeType();
    boolean deleteBranchOnMerge = config.deleteBranchOnMerge();
    int pullRequestId = pullRequest.getId();
    String title = pullRequest.getTitle();
    String sourceBranch = pullRequest.getSourceBranch();
    String mergeTitle = "Merge pull request #" + pullRequestId + " from " + sourceBranch;
    String mergeMessage = title;
    String squashMessage = "";
    String squashTitle = commits.size() == 1 ?
      commits.get(0).getMessage() + " (#" + pullRequestId + ")" : title + " (#" + pullRequestId + ")";

    return engine.getPullRequestMergeDao().create(
        relation.getReviewId(),
        relation.getId(),
        defaultMergeType,
        deleteBranchOnMerge,
        false,
        mergeTitle,
        mergeMessage,
        squashTitle,
        squashMessage
    );
  }

  /**
   * Recomputes only the squash title, and only when a stored row exists and the user has not
   * edited it; the null arguments pass no values for the other fields. The getPullRequest call
   * must run first, because it loads the cached pull request whose title is used below. The squash
   * title is built from the review's stored commit messages, not from the commits argument.
   */
  @Override
  public void updatePullRequestMergeInfo(RemoteSystemReviewRelation relation,
                                         Review review,
                                         List<? extends RemoteSystemCommit> commits) throws IOException {
    int pullRequestId = getPullRequest(relation.getRemoteId()).getId();
    PullRequestMergeDao dao = engine.getPullRequestMergeDao();
    PullRequestMerge pullRequestMerge = dao.find(review.getId(), relation.getId());

    if (pullRequestMerge != null && !pullRequestMerge.isEditedByUser()) {
      List<String> reviewCommits = review.getPRCommitsMessages(relation.getId());
      String squashTitle = reviewCommits.size() == 1 ?
          reviewCommits.get(0) + " (#" + pullRequestId + ")" : pullRequest.getTitle() + " (#" + pullRequestId + ")";
      dao.update(review.getId(), relation.getId(), null, null, squashTitle, null, false);
    }
  }

  /**
   * With more than one commit, each message becomes a "* " bullet and the bullets are joined by
   * blank lines; ["Fix a", "Add b"] gives "* Fix a\n\n* Add b". With one or zero commits, it
   * returns an empty message.
   */
  @Override
  public String createSquashMessage(Review review, int reviewRelationId) {
    List<String> commits = review.getPRCommitsMessages(reviewRelationId);
    if (commits.size() > 1) {
      return Joiner.on("\n\n").join(commits.stream()
          .map(commit -> "* " + commit)
          .collect(Collectors.toList())
      );
    }
    return "";
  }

  /**
   * Does nothing unless auto-close is configured. checkPRClosable is called before the close
   * request. After closing, the head branch is deleted when configured, using the pull request
   * returned by getPullRequest, which may be the cached copy. The local config shadows the
   * inherited field.
   */
  @Override
  public void processAutoClose(int pullRequestId) throws IOException {
    GitHubConfig config = getConfig();
    String repoName = config.getRepoName();
    String repoURI = config.getRepoURI();

    if (config.getAutoClose().isClose()) {
      checkPRClosable(pullRequestId);
      api.closePullRequest(repoName, pullRequestId);
      log.info("Pull request #" + pullRequestId + " was closed in GitHub repo " + repoURI);
      if (config.getAutoClose().deleteBranchNeeded()) {
        GitHubPullRequest pullRequest = getPullRequest(pullRequestId);
        deleteBranch(pullRequest.getHead().getRef());
      }
    }
  }

  /**
   * MergeType.valueOf throws IllegalArgumentException for a stored name with no matching constant.
   * Only merge and squash take a title and message from the stored row; any other type, such as
   * rebase, sends empty strings.
   */
  @Override
  public void processAutoMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
    Review review = pullRequestMerge.getReview();
    GitHubConfig config = getConfig();
    MergeType mergeType = MergeType.valueOf(pullRequestMerge.getMergeType());
    String commitTitle = "";
    String commitMessage = "";

    if (mergeType.equals(MergeType.GITHUB_MERGE)) {
      commitTitle = pullRequestMerge.getMergeTitle();
      commitMessage = pullRequestMerge.getMergeMessage();
    } else if (mergeType.equals(MergeType.GITHUB_SQUASH)) {
      commitTitle = pullRequestMerge.getSquashTitle();
      commitMessage = pullRequestMerge.getSquashMessage();
    }

    GitHubPullRequest pullRequest = getPullRequest(pullRequestId);
    try {
      api.mergePullRequest(config.getRepoName(), pullRequest, mergeType, commitTitle, commitMessage);
      logPRMerged(pullRequestId, mergeType);
    } catch (GitHubApiException e) {
      String error = e.getGitHubError().getMessage();
      addPRNotMergedUserNotification(error, review, pullRequestId);
      addPRNotMergedPRComment(pullRequestId);
      logPRNotMerged(pullRequestId, error);
      return;
    }

    // When users may choose the merge type, the per-merge delete choice wins; otherwise the
    // configured default applies.
    boolean deleteBranch = config.isSelectMergeType() ? pullRequestMerge.isDeleteBranch() : config.deleteBranchOnMerge();
    if (deleteBranch) {
      deleteBranch(pullRequest.getHead().getRef());
    }

    // Rebase records the last commit message of the pull request; Iterables.getLast throws
    // NoSuchElementException if there are none. Other types record title, a blank line, then
    // message. The key of system id, destination branch and that message is cached with the value
    // true.
    String topCommitMessage = mergeType.equals(MergeType.GITHUB_REBASE) ?
        Iterables.getLast(review.getPRCommitsMessages(pullRequestMerge.getReviewRelationId())) : commitTitle + "\n\n" + commitMessage;
    MergedPR mergedPR = new MergedPR(remoteSystem.getId(), pullRequest.getDestinationBranch(), topCommitMessage);
    CacheService.REMOTE_SYSTEM_MERGE_MESSAGE_CACHE.put(mergedPR, true);
  }

  /**
   * A protected branch is left in place with an info log rather than an error, so callers carry on
   * either way.
   */
  private void deleteBranch(String branch) throws IOException {
    GitHubBranch githubBranch = api.getBranch(config.getRepoName(), branch);
    if (githubBranch.isBranchProtected()) {
      log.info("Branch " + branch + " in GitHub repo " + config.getRepoURI() + " is protected and cannot be deleted");
      return;
    }
    api.deleteBranch(config.getRepoName(), branch);
    log.info("Branch '" + branch + "' was deleted in GitHub repo " + config.getRepoURI());
  }

  /**
   * Pull request state is fetched only when the merge type is selectable or auto-merge is not
   * IGNORE; otherwise a default DMPullRequestInfo is returned without any API call.
   */
  @Override
  public com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo getPullRequestInfoForMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
    return (config.isSelectMergeType() || !getConfig().getAutoMerge().equals(GithubAutoMerge.IGNORE)) ? getPullRequestInfo(pullRequestId) : new DMPullRequestInfo();
  }

  /**
   * Likewise, close info is fetched only when auto-close is enabled.
   */
  @Override
  public com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo getPullRequestInfoForClose(int pullRequestId) throws IOException {
    return getConfig().getAutoClose().isClose() ? getPullRequestInfo(pullRequestId) : new DMPullRequestInfo();
  }

  /**
   * An inactive pull request returns DMPullRequestInfo(false) without fetching its combined
   * status. An active one adds conflict and build flags from GitHub and the conflict and sign-off
   * settings from the config.
   */
  private DMPullRequestInfo getPullRequestInfo(int pullRequestId) throws IOException {
    GitHubPullRequest pullRequest = getPullRequest(pullRequestId);

    if (!pullRequest.isActive()) {
      return new DMPullRequestInfo(false);
    }

    GitHubCombinedStatus status = api.getStatus(config.getRepoName(), pullRequest);

    return new DMPullRequestInfo(
        pullRequest.isActive(),
        pullRequest.hasConflicts(),
        status.hasOtherBuilds(),
        status.hasUnfinishedBuilds(),
        config.isCompleteWithConflicts(),
        config.getWaitForSignBeforeMerge(),
        getPullRequestTitle(pullRequest)
    );
  }

  /**
   * Returns an HTML break instead of a newline character as the line separator for text built for
   * this remote system.
   */
  @Override
  public String newLine() {
    return "<br>";
  }
}
