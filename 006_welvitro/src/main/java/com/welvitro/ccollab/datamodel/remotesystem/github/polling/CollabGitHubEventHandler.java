package com.welvitro.ccollab.datamodel.remotesystem.github.polling;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.manager.IEngineManager;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemItemService;

import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.kohsuke.github.GHEventInfo;
import org.kohsuke.github.GHEventPayload;
import org.kohsuke.github.GHIssue;

/**
 * Handles the repository events a poll thread reads for one polled GitHub remote system: an event
 * about a pull request (opened, updated, closed, reviewed or commented) refreshes the state of the
 * reviews' links to that pull request.
 */
public class CollabGitHubEventHandler
{
	private static final Log log = LogFactory.getLog(CollabGitHubEventHandler.class);

	private final IEngineManager engineManager;
	/**
	 * Only the id is kept; each event is handled with a freshly acquired engine.
	 */
	private final int remoteSystemId;
	private final GitHubConfigPolling config;

	public CollabGitHubEventHandler(IEngineManager engineManager, RemoteSystem remoteSystem, GitHubConfigPolling config)
	{
		this.engineManager = engineManager;
		this.remoteSystemId = remoteSystem.getId();
		this.config = config;
	}

	public void handle(GHEventInfo event) throws Exception
	{
		int pullRequestNumber = pullRequestNumber(event);
		// Events about no pull request return before an engine is acquired.
		if (pullRequestNumber <= 0)
		{
			return;
		}
		Engine engine = engineManager.acquire();
		boolean successful = false;
		try
		{
			// Finds this remote system's PR links with this number.
			List<RemoteSystemReviewRelation> relations = engine.remoteSystemReviewRelationFind(0, null, pullRequestNumber,
					remoteSystemId, null, null, RemoteSystemReviewRelation.Type.PR.name());
			for (RemoteSystemReviewRelation relation : relations)
			{
				// An exception here stops the loop and propagates, and the engine then goes back
				// marked unsuccessful.
				new RemoteSystemItemService(relation).refreshRemoteSystemItemStatus();
			}
			// Logs only when some review was linked.
			if (!relations.isEmpty())
			{
				log.info("Refreshed pull request #" + pullRequestNumber + " of " + config.getRepoName() + " after " + event.getType());
			}
			successful = true;
		}
		finally
		{
			// Runs on every path after acquire, passing true only when all relations were
			// refreshed.
			engineManager.putBack(engine, successful);
		}
	}

	/**
	 * The number of the pull request the event is about, 0 when it is about none.
	 */
	static int pullRequestNumber(GHEventInfo event) throws IOException
	{
		// Payload parsing may throw IOException, which reaches the caller of handle.
		switch (event.getType())
		{
			case PULL_REQUEST:
				return event.getPayload(GHEventPayload.PullRequest.class).getNumber();
			case PULL_REQUEST_REVIEW:
				return event.getPayload(GHEventPayload.PullRequestReview.class).getPullRequest().getNumber();
			case PULL_REQUEST_REVIEW_COMMENT:
				return event.getPayload(GHEventPayload.PullRequestReviewComment.class).getPullRequest().getNumber();
			case ISSUE_COMMENT:
				GHIssue issue = event.getPayload(GHEventPayload.IssueComment.class).getIssue();
				// Comments on plain issues share this event, so only pull requests give their
				// number.
				return issue.isPullRequest() ? issue.getNumber() : 0;
			default:
				// GitHub numbers start at 1, so 0 never collides with a real number.
				return 0;
		}
	}
}
