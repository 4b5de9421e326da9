/*
 * Runs one background poll task for each GitHub polling remote system, keeping the tasks in step
 * with the stored configuration. A single instance sits behind static synchronized methods:
 * initialize stores the engine manager and then starts, while startAfterInit, shutdown, stop and
 * restart forward to the instance. Starting acquires the engine and requires a READY database and
 * the polling feature flag. It then parses each remote system's JSON config and submits a
 * GitHubEventPollThread to a cached thread pool. Each task is recorded with its Future under the
 * remote system id, so it can later be stopped and waited for, or replaced.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.polling;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.welvitro.ccollab.datamodel.DatabaseCondition;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.manager.EngineManagerUtil;
import com.welvitro.ccollab.datamodel.manager.IEngineManager;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.collections.Pair;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages threads for connections to GitHub
 */
public class GitHubPollingService
{
	private static final GitHubPollingService instance = new GitHubPollingService();

	private static final Log log = LogFactory.getLog(GitHubPollingService.class);
	private static final ObjectMapper mapper = JsonUtils.createObjectMapper();

	// concurrent map for remote system thread
	private static final Map<Integer, Pair<GitHubEventPollThread, Future<?>>> threads = new ConcurrentHashMap<>();

	private static final String SEPARATOR = File.separator;

	/**
	 * Created afresh by each start call that passes the running check; stop shuts it down.
	 */
	private ExecutorService threadPool;
	private IEngineManager engineManager;

	private EngineManagerUtil emUtil;

	/**
	 * Set once a poll task has been submitted. start returns at once while it is set, and stop
	 * does nothing unless it is set.
	 */
	private volatile boolean running = false;

	/**
	 * Must run before startAfterInit or restart, because start and restartPollThread use emUtil
	 * and each poll task's handler is given engineManager.
	 */
	public static synchronized void initialize(IEngineManager em)
	{
		Preconditions.checkNotNull(em);
		instance.engineManager = em;
		instance.emUtil = new EngineManagerUtil(em);

		instance.start();
	}

	public static synchronized void startAfterInit()
	{
		instance.start();
	}

	public static synchronized void shutdown()
	{
		instance.stop();
	}

	public static synchronized void stop(RemoteSystem rs)
	{
		if (rs == null)
		{
			return;
		}
		instance.stopPollThread(rs);
	}

	public static synchronized void restart(RemoteSystem rs)
	{
		if (rs == null)
		{
			return;
		}
		instance.restartPollThread(rs);
	}

	private synchronized void start()
	{
		if (running)
		{
			return;
		}

		// Names such as github-poll-thread-0 make the poll tasks easy to pick out in thread dumps
		// and logs.
		ThreadFactory namingThreadFactory = new ThreadFactoryBuilder().setNameFormat("github-poll-thread-%d").build();
		threadPool = Executors.newCachedThreadPool(namingThreadFactory);

		Engine engine = null;
		try
		{
			// The engine is released in the finally block on every path, including the early
			// returns.
			engine = emUtil.getEngine();

			if (engine.getDatabaseCondition() != DatabaseCondition.READY)
			{
				log.error("Cannot start GitHub Polling integration service because the database isn't in state READY: " + engine.getDatabaseCondition().getError());
				return;
			}

			boolean enabled = engine.getSystemGlobals().getEnableGitHubPollingIntegration();

			if (!enabled)
			{
				log.warn("GitHubService.start() was called, but the GitHub Polling integration is not enabled.");
				return;
			}

			Optional<Map<RemoteSystem, GitHubConfigPolling >> configs = getGHConfigs(engine);

			// An absent result covers both the case of no remote systems and the case of a config
			// that failed to parse.
			if (configs.isPresent() && !(configs.get().isEmpty()))
			{
				Map<RemoteSystem, GitHubConfigPolling> ghConfigs = configs.get();
				try
				{
					for (Map.Entry<RemoteSystem, GitHubConfigPolling> entry : ghConfigs.entrySet())
					{
						createPollThread(entry.getKey(), entry.getValue());
						running = true;
					}
				} catch (Exception ex)
				{
					// If one creation throws, tasks submitted before it keep running and the
					// remaining entries are skipped.
					log.error(ex);
					return;
				}
			}
			else
			{
				log.info("No GitHub Polling integrations configured");
				running = false;
			}
		}
		catch (EngineManagerUtil.EngineAcquisitionException e)
		{
			log.error(e);
		}
		finally
		{
			if (engine != null)
			{
				emUtil.release(engine);
			}
		}
	}

	private synchronized void stop()
	{
		if (running)
		{
			log.info("Shutting down GitHub polling threads");
			try
			{
				// Each task is signalled to stop first; then the pool stops accepting work and
				// waits up to three seconds for running tasks to end.
				for (Pair<GitHubEventPollThread, Future<?>> pair : threads.values())
				{
					pair.getA().stop();
				}
				threadPool.shutdown();
				threadPool.awaitTermination(3, TimeUnit.SECONDS);
			} catch (InterruptedException e)
			{
				log.error("Interrupted during GitHub thread pool termination", e);
			}
			running = false;
		}

	}

	private void restartPollThread(RemoteSystem rs)
	{
		// Remote systems with any other token are ignored.
		if (!RemoteSystemToken.GITHUB_POLLING.name().equals(rs.getToken()))
		{
			return;
		}
		Engine engine = null;
		try
		{
			engine = emUtil.getEngine();

			boolean enabled = engine.getSystemGlobals().getEnableGitHubPollingIntegration();

			if (!enabled)
			{
				log.warn("GitHubService::restartPollThread() was called, but the GitHub integration is not enabled.");
				return;
			}

			// The old task is stopped and waited for before its replacement is created, so the old
			// and new task for one remote system do not overlap.
			stopPollThread(rs);

			try
			{
				// The config is read fresh from the remote system, so changes saved since the last
				// start take effect.
				GitHubConfigPolling config = mapper.readValue(rs.getConfig(), GitHubConfigPolling.class);
				createPollThread(rs, config);
			} catch (Exception ex)
			{
				log.error(ex);
				return;
			}

			running = true;
		} catch (EngineManagerUtil.EngineAcquisitionException e)
		{
			log.error(e);
		} finally
		{
			if (engine != null)
			{
				emUtil.release(engine);
			}
		}
	}

	private boolean stopPollThread(RemoteSystem rs)
	{
		// The return value tells whether a task was registered for this id; the entry stays in the
		// map until createPollThread overwrites it.
		Pair<GitHubEventPollThread, Future<?>> pair = threads.get(rs.getId());
		if (pair != null)
		{
			pair.getA().stop();
			try
			{
				// Blocks until the task's run ends; any failure is logged, and the task still
				// counts as stopped.
				pair.getB().get();
			} catch (Exception e)
			{
				log.error("Can't shutdown GitHub polling thread", e);
			}
			return true;
		}
		return false;
	}

	private void createPollThread( RemoteSystem rs, GitHubConfigPolling config ) throws Exception
	{
		// Each task gets its own event handler bound to this remote system and config, and put
		// replaces any earlier entry for the same id.
		GitHubEventPollThread ghThread = new GitHubEventPollThread(config, new CollabGitHubEventHandler(engineManager, rs, config));
		Future<?> ft = threadPool.submit(ghThread);
		Pair<GitHubEventPollThread, Future<?>> pair = new Pair<>(ghThread, ft);
		threads.put(rs.getId(), pair);
	}

	public Optional<Map<RemoteSystem, GitHubConfigPolling>> getGHConfigs(Engine engine)
	{
		// Only GITHUB_POLLING remote systems are fetched, and an empty result is reported as
		// absent.
		List<RemoteSystem> remoteSystems = engine.remoteSystemsFind(100, RemoteSystemToken.GITHUB_POLLING.name());

		if (remoteSystems.isEmpty()) {
			return Optional.absent();
		}

		Map<RemoteSystem, GitHubConfigPolling> configs = new HashMap<>();
		try
		{
			for ( RemoteSystem rs : remoteSystems )
			{
				// Remote systems with no stored config are skipped, but a single unreadable config
				// makes the whole result absent, so start then creates no tasks.
				if (StringUtils.isNotEmpty(rs.getConfig()))
				{
					configs.put(rs, mapper.readValue(rs.getConfig(), GitHubConfigPolling.class));
				}
			}
		} catch (IOException ex) {
			log.error("Couldn't parse GitHub Polling configuration", ex);
			return Optional.absent();
		}

		return Optional.of(configs);
	}

}
