package com.ibm.team.repository.client;

import com.ibm.team.scm.common.IChangeSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for TeamPlatform of the IBM Rational Team Concert (Jazz) client SDK. No server is
 * contacted: each repository URI has one repository, kept in memory for the life of the process,
 * which any user id may log in to and which holds no change sets.
 */
public final class TeamPlatform
{
	private static volatile boolean started;
	private static final Map<String, Repository> REPOSITORIES = new ConcurrentHashMap<String, Repository>();

	private TeamPlatform()
	{
	}

	public static boolean isStarted()
	{
		return started;
	}

	public static void startup()
	{
		started = true;
	}

	public static void shutdown()
	{
		started = false;
	}

	public static ITeamRepositoryService getTeamRepositoryService()
	{
		if (!started)
			throw new IllegalStateException("The team platform is not started");
		return uri -> REPOSITORIES.computeIfAbsent(uri, Repository::new);
	}

	/**
	 * An empty repository; any non-empty user id may log in.
	 */
	private static final class Repository implements ITeamRepository
	{
		private final String uri;
		private volatile String userId;

		Repository(String uri)
		{
			this.uri = uri;
		}

		@Override
		public String getRepositoryURI()
		{
			return uri;
		}

		@Override
		public void login(String userId, String password) throws TeamRepositoryException
		{
			if (userId == null || userId.isEmpty())
				throw new TeamRepositoryException("A user id is required to log in to " + uri);
			this.userId = userId;
		}

		@Override
		public void logout()
		{
			userId = null;
		}

		@Override
		public boolean loggedIn()
		{
			return userId != null;
		}

		@Override
		public String getUserId()
		{
			return userId;
		}

		@Override
		public IChangeSet fetchChangeSet(String itemId) throws TeamRepositoryException
		{
			if (!loggedIn())
				throw new TeamRepositoryException("Not logged in to " + uri);
			return null;
		}
	}
}
