/*
 * Implements the Bitbucket Cloud side of the remote-system integration for one configured
 * repository. It reads pull requests, commits and diff stats, and manages the webhook that points
 * back at this server's external URL. It also posts commit statuses and comments, and closes or
 * merges pull requests. All remote calls go through one BitbucketSaasApi, which is built from the
 * config's username and API token unless one is passed in or set later. Most calls target
 * config.getRepoName(). For merging, createPullRequestMergeInfo stores the default merge settings
 * and getPullRequestInfoForMerge reports whether the pull request can be merged. processAutoMerge
 * then performs the merge and records the resulting message in a shared cache.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.service;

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
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.BitbucketApiException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketWebhook;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.BitbucketSaasApi;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.BitbucketSaasAutoMerge;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.BitbucketSaasConfig;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.BitbucketSaasUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCommit;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasDiffStat;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasEvent;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasPullRequestComment;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketCommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.FileStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.rsLog.RsLogFactory;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemService;
import com.welvitro.ccollab.service.CacheService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class BitbucketSaasService extends RemoteSystemService {

	/**
	 * Replaceable through the second constructor or setApi; every remote call in this class goes
	 * through it.
	 */
	private BitbucketSaasApi api;

	public BitbucketSaasService(Engine engine, RemoteSystem remoteSystem) {
		this.engine = engine;
		this.remoteSystem = remoteSystem;
		this.config = (BitbucketSaasConfig) remoteSystem.getJsonConfig();
		// getConfig() casts the config field assigned on the line above, so that assignment must
		// come first.
		this.api = BitbucketSaasApi.build(getConfig().getUsername(), config.getApiToken());
		this.log = RsLogFactory.getLog(BitbucketSaasService.class, remoteSystem);
	}

	public BitbucketSaasService(Engine engine, RemoteSystem remoteSystem, BitbucketSaasApi api) {
		this.engine = engine;
		this.remoteSystem = remoteSystem;
		this.config = (BitbucketSaasConfig) remoteSystem.getJsonConfig();
		this.api = api;
		this.log = RsLogFactory.getLog(BitbucketSaasService.class, remoteSystem);
	}

	public void setApi(BitbucketSaasApi api) {
		this.api = api;
	}

	private BitbucketSaasConfig getConfig() {
		return (BitbucketSaasConfig) config;
	}

	@Override
	public List<BitbucketPullRequest> getPullRequests() throws IOException {
		return api.getPullRequests(config.getRepoName());
	}

	@Override
	public BitbucketPullRequest getPullRequest(int pullRequestNumber) throws IOException {
		// The last pull request loaded is kept in the inherited field and returned while the same
		// number is asked for; a different number loads that pull request instead.
		if (pullRequest == null || pullRequest.getId() != pullRequestNumber) {
			pullRequest = api.getPullRequest(config.getRepoName(), pullRequestNumber);
		}
		return (BitbucketPullRequest) pullRequest;
	}

	@Override
	public BitbucketPullRequest getPullRequestWithConflicts(int pullRequestId) throws IOException {
		BitbucketPullRequest pullRequest = getPullRequest(pullRequestId);
		BitbucketSaasDiffStat diffStat = api.getPullRequestDiffStat(config.getRepoName(), pullRequestId);
		// A pull request counts as conflicted when at least one file in its diff stat has
		// MERGE_CONFLICT status; an empty diff stat gives false.
		boolean hasConflicts = diffStat.getDiffs().stream().anyMatch(diff -> FileStatus.MERGE_CONFLICT.equals(diff.getStatus()));
		// The flag is set on the instance cached by getPullRequest, so later getPullRequest calls
		// for the same number return it with the flag already set.
		pullRequest.setHasConflicts(hasConflicts);
		return pullRequest;
	}

	@Override
	public List<? extends RemoteSystemCommit> getPullRequestCommits(int pullRequestId) throws IOException {
		return api.getPullRequestCommits(config.getRepoName(), pullRequestId);
	}

	@Override
	public List<String> testConnection() {
		// Field validation runs first, and any error there returns before a network call is made.
		List<String> errors = config.validateFields();
		if (!errors.isEmpty()) {
			return errors;
		}
		try {
			// Only whether the call succeeds matters; the returned repository list is discarded.
			api.getRepositories();
		} catch (RemoteSystemIntegrationException e) {
			// Code 200 is taken as success and returns the empty error list, 401 reports failed
			// authorization, and any other code adds a generic error.
			switch (e.getResponseCode()) {
				case 200:
					return errors;
				case 401:
					errors.add("Failed to authorize user");
					break;
				default:
					errors.add("Something went wrong");
			}
		} catch (IOException e) {
			// Any other IOException is reported as a network failure and logged.
			errors.add("Network is unreachable");
			log.error(e, e);
		}
		return errors;
	}

	@Override
	public BitbucketWebhook getWebhook() throws IOException {
		List<BitbucketWebhook> webhooks = getWebhooks();

		for (BitbucketWebhook webhook : webhooks) {
			// A webhook belongs to this server when its URL starts with the external URL; the
			// first match is returned, or null when none matches.
			if (webhook.getUrl() != null && webhook.getUrl().startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
				return webhook;
			}
		}
		return null;
	}

	@Override
	public void createWebhook() throws IOException {
		try {
			// The repository name is parsed here from the configured repository URI, while
			// getWebhooks and deleteWebhook use config.getRepoName().
			String repo = new BitbucketSaasUrlConverter(config.getRepoUri()).getRepoFullName();
			// The hook posts to /services/webhooks/bitbucket under the external URL and subscribes
			// to every value from BitbucketSaasEvent.getValues().
			api.createWebhook(repo, "Collaborator Webhook", engine.getSystemGlobals().getUrlExternal(false) + "/services/webhooks/bitbucket", true,
					BitbucketSaasEvent.getValues());
			log.info("Webhook for " + repo + " created successfully");
		} catch (BitbucketApiException e) {
			handleApiWebhooksException(e);
		}
	}

	@Override
	public void pingWebhook() throws IOException {
		// no support
	}

	@Override
	public void redeliverMissedWebhookEvents() throws IOException {
		// no support
	}

	@Override
	public void deleteWebhook() throws IOException {
		List<BitbucketWebhook> webhooks = getWebhooks();

		for (BitbucketWebhook webhook : webhooks) {
			// Unlike getWebhook, every matching webhook is deleted, not only the first.
			if (webhook.getUrl() != null && webhook.getUrl().startsWith(engine.getSystemGlobals().getUrlExternal(false))) {
				api.deleteWebhook(config.getRepoName(), webhook.getUuid());
			}
		}
	}

	public List<BitbucketWebhook> getWebhooks() throws IOException {
		try {
			return api.getWebhooks(config.getRepoName()).getWebhooks();
		} catch (BitbucketApiException e) {
			// handleApiWebhooksException throws on every path, so the empty-list return below is
			// never reached and only satisfies the compiler.
			handleApiWebhooksException(e);
			return new ArrayList<>();
		}
	}

	private void handleApiWebhooksException(BitbucketApiException e) throws IOException {
		log.error(e, e);
		// A 404 is reported as a permission problem; any other code rethrows the original
		// exception unchanged.
		switch (e.getResponseCode()) {
			case 404:
				throw new RemoteSystemIntegrationException("User not permitted for this action");
			default:
				throw e;
		}
	}

	@Override
	public void setStatus(Review review, List<? extends RemoteSystemCommit> commits, CommitStatus status, RemoteSystemReviewRelation reviewRelation) {
		try {
			for (RemoteSystemCommit commit : commits) {
				// Commits whose URL names another repository are skipped, so statuses are posted
				// only to the configured repository.
				if (!config.getRepoName().equals(new BitbucketSaasUrlConverter(commit.getUrl()).getRepoFullName())) {
					continue;
				}
				// The last two arguments are both "Collaborator"; getPullRequestInfo ignores
				// statuses with that name when it looks for other builds, so the two must stay in
				// step.
				api.setStatus(config.getRepoName(), commit.getHash(), status.getDescription(), review.getWebLink(), status.getBitbucketAlias(),
						"Collaborator", "Collaborator");
			}
		} catch (IOException e) {
			// An IOException ends the whole loop, so commits after the failing one get no status;
			// the error is only logged.
			log.error(e);
		}
	}

	@Override
	public List<? extends RemoteSystemCommit> getCommitsToUpdateStatus(RemoteSystemReviewRelation reviewRelation, Review review, boolean reviewDeleted)
			throws IOException {
		int pullRequestId = reviewRelation.getRemoteId();
		List<BitbucketSaasCommit> commits = api.getPullRequestCommits(config.getRepoName(), pullRequestId);
		// A deleted review always yields FAILURE; otherwise the status follows the review phase.
		CommitStatus status = reviewDeleted ? CommitStatus.FAILURE : CommitStatus.byReviewPhase(review.getPhase());
		// Only for FAILURE or SUCCESS are the commits reported by
		// findCommitsThatAreHeadsForOpenPullRequests removed, compared by getHash12(); any other
		// status returns the full pull request commit list.
		if (CommitStatus.FAILURE.equals(status) || CommitStatus.SUCCESS.equals(status)) {
			Set<String> commitsToExclude = findCommitsThatAreHeadsForOpenPullRequests(review, pullRequestId, reviewRelation, reviewDeleted);

			commits = commits.stream().filter(commit -> !commitsToExclude.contains(commit.getHash12()))
					.collect(Collectors.toList());
		}
		return commits;
	}

	@Override
	public void addCommitComment(RemoteSystemCommit commit, String comment) {
		// Submodule commits get no comment.
		if (commit.isSubmoduleCommit()) {
			return;
		}
		addCommitComment(commit.getHash(), comment);
	}

	@Override
	public void addCommitComment(String commit, String comment) {
		// Failures are logged and swallowed, so callers are not told whether the comment was
		// posted.
		try {
			api.createCommitComment(config.getRepoName(), commit, comment);
		} catch (IOException e) {
			log.error(e);
		}
	}

	@Override
	public void addPullRequestComment(int pullRequestId, String comment) {
		try {
			api.createPullRequestComment(config.getRepoName(), pullRequestId, comment);
		} catch (IOException e) {
			log.error(e);
		}
	}

	@Override
	public void addPullRequestCommentIfNotExist(int pullRequestId, String text) throws IOException {
		List<BitbucketSaasPullRequestComment> comments = api.getPullRequestComments(config.getRepoName(), pullRequestId);
		Collections.sort(comments, BitbucketSaasPullRequestComment.BY_CREATED_DATE);
		for (BitbucketSaasPullRequestComment comment : comments) {
			// The raw text must match exactly; an existing identical comment prevents a duplicate
			// from being posted.
			if (comment.getContent().getRaw().equals(text)) {
				return;
			}
		}
		addPullRequestComment(pullRequestId, text);
	}

	@Override
	public String composePullRequestReopenedComment(RemoteSystemReviewRelation relation) {
		return "";
	}

	@Override
	public String composeCommitLink(String sha) {
		// Example: repository URI ".../ws/repo" and sha "abc123" give
		// ".../ws/repo/commits/abc123".
		return config.getRepoUri() + "/commits/" + sha;
	}

	@Override
	public String composePullRequestLink(int pullRequestId) {
		return config.getRepoUri() + "/pull-requests/" + pullRequestId;
	}

	@Override
	public PullRequestMerge createPullRequestMergeInfo(RemoteSystemPullRequest pullRequest, RemoteSystemReviewRelation relation,
			List<? extends RemoteSystemCommit> commits) {
		MergeType defaultMergeType = config.getDefaultMergeType();
		boolean deleteBranchOnMerge = config.deleteBranchOnMerge();

		int pullRequestId = pullRequest.getId();
		String title = pullRequest.getTitle();
		String sourceBranch = pullRequest.getSourceBranch();
		String mergeTitle = "";
		// Example: branch "feature", pull request 7 and title "Fix" give "Merged in feature (pull
		// request #7)", a blank line, then "Fix"; the squash message starts equal to it and both
		// titles are empty.
		String mergeMessage = "Merged in " + sourceBranch + " (pull request #" + pullRequestId + ")\n\n" + title;
		String squashTitle = "";
		String squashMessage = mergeMessage;
		return engine.getPullRequestMergeDao()
				.create(relation.getReviewId(), relation.getId(), defaultMergeType, deleteBranchOnMerge, false, mergeTitle, mergeMessage, squashTitle,
						squashMessage);
	}

	@Override
	public String createSquashMessage(Review review, int reviewRelationId) {
		List<String> commits = review.getPRCommitsMessages(reviewRelationId);
		// With zero or one commit the result is empty; with two or more, each message becomes a
		// line prefixed by "* ", joined by newlines.
		if (commits.size() > 1) {
			return Joiner.on("\n").join(commits.stream().map(commit -> "* " + commit).collect(Collectors.toList()));
		}
		return "";
	}

	@Override
	public void processAutoClose(int pullRequestId) throws IOException {
		BitbucketSaasConfig config = getConfig();
		if (config.getAutoClose().isClose()) {
			// This runs before the close call, so an exception from it leaves the pull request
			// open.
			checkPRClosable(pullRequestId);
			String repoName = config.getRepoName();
			api.closePullRequest(repoName, pullRequestId, null);
			log.info("Pull request #" + pullRequestId + " was closed in Bitbucket repo " + repoName);
		}
	}

	@Override
	public void processAutoMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
		Review review = pullRequestMerge.getReview();
		BitbucketSaasConfig config = getConfig();
		// valueOf throws IllegalArgumentException if the stored merge type is not a MergeType
		// constant name.
		MergeType mergeType = MergeType.valueOf(pullRequestMerge.getMergeType());

		String commitMessage = "";
		// Merge and squash send their stored messages; any other type, such as fast-forward, sends
		// an empty message.
		if (mergeType.equals(MergeType.BITBUCKET_SAAS_MERGE)) {
			commitMessage = pullRequestMerge.getMergeMessage();
		} else if (mergeType.equals(MergeType.BITBUCKET_SAAS_SQUASH)) {
			commitMessage = pullRequestMerge.getSquashMessage();
		}

		// The per-merge delete flag is used only when users may select the merge type; otherwise
		// the config default applies.
		boolean deleteBranch = config.isSelectMergeType() ? pullRequestMerge.isDeleteBranch() : config.deleteBranchOnMerge();
		// The repository full name comes from an extra API call rather than from the config.
		String repoName = api.getRepository(config.getRepoName()).getFullName();
		try {
			api.mergePullRequest(repoName, pullRequestId, commitMessage, deleteBranch, mergeType.getApiName());
			logPRMerged(pullRequestId, mergeType);
		} catch (BitbucketApiException e) {
			String error = e.getMessage();
			addPRNotMergedUserNotification(error, review, pullRequestId);
			addPRNotMergedPRComment(pullRequestId);
			logPRNotMerged(pullRequestId, error);
			return;
		}
		// This logs the requested deletion; the code does not check that the branch was actually
		// deleted.
		if (deleteBranch) {
			log.info("Source branch was deleted in repo " + config.getRepoName());
		}

		// A fast-forward creates no merge commit, so the last pull request commit message stands
		// for the top commit; Iterables.getLast throws on an empty list.
		String topCommitMessage =
				mergeType.equals(MergeType.BITBUCKET_SAAS_FAST_FORWARD) ?
						Iterables.getLast(review.getPRCommitsMessages(pullRequestMerge.getReviewRelationId())) :
						commitMessage;
		// getPullRequest may return the instance cached before the merge, which is only read here
		// for its destination branch.
		String branch = getPullRequest(pullRequestId).getDestinationBranch();
		MergedPR mergedPR = new MergedPR(remoteSystem.getId(), branch, topCommitMessage);
		// The key combines the remote system id, destination branch and top commit message, and it
		// is stored with the value true.
		CacheService.REMOTE_SYSTEM_MERGE_MESSAGE_CACHE.put(mergedPR, true);
	}

	@Override
	public IPullRequestInfo getPullRequestInfoForMerge(PullRequestMerge pullRequestMerge, int pullRequestId) throws IOException {
		// When merge-type selection is off and auto-merge is IGNORE, an empty DMPullRequestInfo is
		// returned without any API call.
		return !config.isSelectMergeType() && getConfig().getAutoMerge().equals(BitbucketSaasAutoMerge.IGNORE) ?
				new DMPullRequestInfo() :
				getPullRequestInfo(pullRequestId);
	}

	@Override
	public IPullRequestInfo getPullRequestInfoForClose(int pullRequestId) throws IOException {
		return getConfig().getAutoClose().isClose() ? getPullRequestInfo(pullRequestId) : new DMPullRequestInfo();
	}

	private IPullRequestInfo getPullRequestInfo(int pullRequestId) throws IOException {
		BitbucketSaasConfig config = getConfig();
		BitbucketPullRequest pullRequest = getPullRequestWithConflicts(pullRequestId);
		// An inactive pull request returns DMPullRequestInfo(false) before any statuses are
		// loaded.
		if (!pullRequest.isActive()) {
			return new DMPullRequestInfo(false);
		} else {
			List<BitbucketCommitStatus> statuses = api.getStatuses(config.getRepoName(), pullRequest.getHeadHash());
			// Statuses named "Collaborator" are the ones setStatus posts and are ignored here; any
			// other status counts as another build, and as unfinished when it is not successful.
			boolean hasOtherBuilds = statuses.stream().anyMatch(status -> !"Collaborator".equals(status.getName()));
			boolean hasUnfinishedBuilds = statuses.stream().anyMatch(status -> !"Collaborator".equals(status.getName()) && !status.isSuccessful());

			return new DMPullRequestInfo(pullRequest.isActive(), pullRequest.hasConflicts(), hasOtherBuilds, hasUnfinishedBuilds,
					config.isCompleteWithConflicts(), config.getWaitForSignBeforeMerge(), getPullRequestTitle(pullRequest));
		}
	}

}
