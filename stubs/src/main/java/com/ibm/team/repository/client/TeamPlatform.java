package com.ibm.team.repository.client;

import com.ibm.team.scm.common.IChange;
import com.ibm.team.scm.common.IChangeSet;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TeamPlatform of the IBM Rational Team Concert (Jazz) client SDK. No server is
 * contacted: a repository is a local folder, named by a file: URI, that keeps the change sets
 * added to it (in its file "repository.dat") for every process that opens it; any user id may log
 * in to it.
 */
public final class TeamPlatform
{
	private static volatile boolean started;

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
		return Repository::open;
	}

	/**
	 * A repository of change sets; any non-empty user id may log in.
	 */
	public static final class Repository implements ITeamRepository, Serializable
	{
		private static final long serialVersionUID = 1L;

		private final String uri;
		private transient volatile String userId;
		private final Map<String, IChangeSet> changeSets = new HashMap<String, IChangeSet>();
		/** Per path, the state id and content of its latest state; content null once deleted. */
		private final Map<String, Object[]> latest = new HashMap<String, Object[]>();
		private int nextId = 1;

		Repository(String uri)
		{
			this.uri = uri;
		}

		/** The folder of a file: URI, or null for other URIs. */
		private static File folder(String uri)
		{
			return uri.startsWith("file:") ? new File(URI.create(uri)) : null;
		}

		/** The repository as its folder keeps it now; empty when there is none yet. */
		static Repository open(String uri)
		{
			File data = folder(uri) == null ? null : new File(folder(uri), "repository.dat");
			if (data == null || !data.isFile())
				return new Repository(uri);
			try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(data.toPath())))
			{
				return (Repository) in.readObject();
			}
			catch (IOException | ClassNotFoundException e)
			{
				throw new IllegalStateException("Cannot read the repository in " + data.getParent() + ": " + e, e);
			}
		}

		private void save() throws IOException
		{
			File folder = folder(uri);
			Files.createDirectories(folder.toPath());
			File temp = new File(folder, "repository.dat.new");
			try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(temp.toPath())))
			{
				out.writeObject(this);
			}
			Files.move(temp.toPath(), new File(folder, "repository.dat").toPath(), StandardCopyOption.REPLACE_EXISTING);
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
			if (folder(uri) == null)
				throw new TeamRepositoryException("Cannot reach " + uri + ": the RTC stand-in keeps a repository in the folder a file: URI names");
			this.userId = userId;
		}

		private boolean loggedIn()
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
			synchronized (this)
			{
				return changeSets.get(itemId);
			}
		}

		/**
		 * Adds a change set that gives the files new contents (null deletes a file), writes the
		 * repository back to its folder and returns the change set.
		 */
		public synchronized IChangeSet addChangeSet(String author, String comment, boolean complete, Map<String, byte[]> files)
				throws TeamRepositoryException
		{
			if (!loggedIn())
				throw new TeamRepositoryException("Not logged in to " + uri);
			String id = "_cs" + nextId++;
			List<IChange> changes = new ArrayList<IChange>();
			for (Map.Entry<String, byte[]> file : files.entrySet())
			{
				Object[] before = latest.get(file.getKey());
				if (before != null && before[1] == null)
					before = null;
				Object[] after = file.getValue() == null ? null : new Object[] {"_st" + nextId++, file.getValue()};
				latest.put(file.getKey(), after == null ? new Object[] {null, null} : after);
				int kind = before == null ? IChange.ADD : after == null ? IChange.DELETE : IChange.MODIFY;
				changes.add(new Change(kind, file.getKey(), before, after));
			}
			IChangeSet changeSet = new ChangeSet(id, author, comment, new Date(), complete, Collections.unmodifiableList(changes));
			changeSets.put(id, changeSet);
			try
			{
				save();
			}
			catch (IOException e)
			{
				throw new TeamRepositoryException("Cannot write the repository " + uri + ": " + e);
			}
			return changeSet;
		}
	}

	private static final class Change implements IChange, Serializable
	{
		private static final long serialVersionUID = 1L;

		private final int kind;
		private final String path;
		private final Object[] before;
		private final Object[] after;

		Change(int kind, String path, Object[] before, Object[] after)
		{
			this.kind = kind;
			this.path = path;
			this.before = before;
			this.after = after;
		}

		@Override
		public int kind()
		{
			return kind;
		}

		@Override
		public String getPath()
		{
			return path;
		}

		@Override
		public String beforeState()
		{
			return before == null ? null : (String) before[0];
		}

		@Override
		public String afterState()
		{
			return after == null ? null : (String) after[0];
		}

		@Override
		public byte[] getBeforeContent()
		{
			return before == null ? null : (byte[]) before[1];
		}

		@Override
		public byte[] getAfterContent()
		{
			return after == null ? null : (byte[]) after[1];
		}
	}

	private static final class ChangeSet implements IChangeSet, Serializable
	{
		private static final long serialVersionUID = 1L;

		private final String itemId;
		private final String author;
		private final String comment;
		private final Date date;
		private final boolean complete;
		private final List<IChange> changes;

		ChangeSet(String itemId, String author, String comment, Date date, boolean complete, List<IChange> changes)
		{
			this.itemId = itemId;
			this.author = author;
			this.comment = comment;
			this.date = date;
			this.complete = complete;
			this.changes = changes;
		}

		@Override
		public String getItemId()
		{
			return itemId;
		}

		@Override
		public String getComment()
		{
			return comment;
		}

		@Override
		public String getAuthor()
		{
			return author;
		}

		@Override
		public Date getLastChangeDate()
		{
			return date;
		}

		@Override
		public boolean isComplete()
		{
			return complete;
		}

		@Override
		public List<IChange> getChanges()
		{
			return changes;
		}
	}
}
