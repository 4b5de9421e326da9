package com.welvitro.ccollab.datamodel.remotesystem.github.polling;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.kohsuke.github.GHEventInfo;
import org.kohsuke.github.GHRepository;
import org.kohsuke.github.GitHub;
import org.kohsuke.github.GitHubBuilder;
import org.kohsuke.github.extras.OkHttpConnector;

/**
 * Reads the events of a polled GitHub repository at the configured interval and hands each new one,
 * oldest first, to the handler. Events from before the thread started are not handed on.
 */
public class GitHubEventPollThread implements Runnable
{
	private static final Log log = LogFactory.getLog(GitHubEventPollThread.class);

	private final GitHubConfigPolling config;
	private final CollabGitHubEventHandler handler;

	private volatile boolean running = true;
	private volatile Thread thread;

	public GitHubEventPollThread(GitHubConfigPolling config, CollabGitHubEventHandler handler)
	{
		this.config = config;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		thread = Thread.currentThread();
		// -1 means no event has been seen yet. The first poll then only records the newest id, so
		// events from before the start are never handed on.
		long lastSeenId = -1;
		try
		{
			while (running)
			{
				try
				{
					// Every poll builds a new connection. A failed poll leaves lastSeenId
					// unchanged, so the events it missed are read by the next poll.
					lastSeenId = poll(connect(), lastSeenId);
				}
				catch (IOException | RuntimeException e)
				{
					log.warn("Could not read events of GitHub repository " + config.getRepoName(), e);
				}
				// A failed poll still waits the full interval before the next one. An interrupt
				// from stop() ends the sleep and the loop.
				Thread.sleep(config.getPullInterval());
			}
		}
		catch (InterruptedException e)
		{
			// stopped
		}
		finally
		{
			thread = null;
		}
	}

	/**
	 * Hands on the events newer than the last seen one; on the first poll (lastSeenId -1) it only
	 * notes the newest.
	 *
	 * @return the id of the newest event seen
	 */
	private long poll(GHRepository repository, long lastSeenId) throws IOException
	{
		Deque<GHEventInfo> newEvents = new ArrayDeque<>();
		long newest = lastSeenId;
		for (GHEventInfo event : repository.listEvents())
		{
			// events come newest first
			if (event.getId() <= lastSeenId)
			{
				// Events come newest first, so once one is at or below the last seen id, all the
				// rest were handled before.
				break;
			}
			newest = Math.max(newest, event.getId());
			if (lastSeenId < 0)
			{
				// On the first poll only the newest id is kept and nothing is handed on.
				break;
			}
			// push adds at the front, so pop below returns the oldest event first.
			newEvents.push(event);
		}
		// running is checked before each event, so stop() takes effect between handler calls.
		while (running && !newEvents.isEmpty())
		{
			GHEventInfo event = newEvents.pop();
			try
			{
				handler.handle(event);
			}
			catch (Exception e)
			{
				log.error("Could not handle GitHub event " + event.getId() + " of " + config.getRepoName(), e);
			}
		}
		return newest;
	}

	private GHRepository connect() throws IOException
	{
		GitHubBuilder builder = new GitHubBuilder()
				.withOAuthToken(config.getApiToken())
				.withConnector(new OkHttpConnector(new OkUrlFactory(new OkHttpClient())));
		if (config.isGitHubEnterprise())
		{
			builder.withEndpoint(config.getApiURI());
		}
		GitHub gitHub = builder.build();
		return gitHub.getRepository(config.getRepoName());
	}

	/**
	 * Ends the polling; a poll in progress ends after the event being handled.
	 */
	public void stop()
	{
		// The flag is cleared before the interrupt, so the loop ends even if a handler swallows
		// the interrupt.
		running = false;
		// Read once because run() may set thread to null between the check and the interrupt.
		Thread current = thread;
		if (current != null)
		{
			current.interrupt();
		}
	}
}
