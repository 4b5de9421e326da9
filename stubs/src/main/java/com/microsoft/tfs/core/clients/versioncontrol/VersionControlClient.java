package com.microsoft.tfs.core.clients.versioncontrol;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Change;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Changeset;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Item;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ItemSpec;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.PendingChange;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.PendingSet;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Shelveset;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Workspace;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.ChangesetVersionSpec;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.VersionSpec;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ChangeType;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ItemType;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for VersionControlClient of the Microsoft Team Foundation Server SDK for Java: the
 * changesets, workspaces and shelvesets of a collection, kept in the file "collection.dat" of the
 * collection's folder, which each change writes back.
 */
public class VersionControlClient implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final List<Changeset> changesets = new CopyOnWriteArrayList<Changeset>();
	private final List<Workspace> workspaces = new CopyOnWriteArrayList<Workspace>();
	private final List<Shelveset> shelvesets = new CopyOnWriteArrayList<Shelveset>();
	/** The shelved changes of each shelveset, by its name and owner ("name;owner"). */
	private final Map<String, PendingSet> shelvedChanges = new ConcurrentHashMap<String, PendingSet>();
	private transient File folder;
	private transient String user;

	/** The client of the collection kept in the folder (empty when there is none yet), working as the user. */
	public static VersionControlClient open(File folder, String user)
	{
		File data = new File(folder, "collection.dat");
		VersionControlClient client = new VersionControlClient();
		if (data.isFile())
		{
			try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(data.toPath())))
			{
				client = (VersionControlClient) in.readObject();
			}
			catch (IOException | ClassNotFoundException e)
			{
				throw new IllegalStateException("Cannot read the collection in " + folder + ": " + e, e);
			}
		}
		client.folder = folder;
		client.user = user;
		return client;
	}

	/** Writes the collection back to its folder. */
	public synchronized void save()
	{
		try
		{
			Files.createDirectories(folder.toPath());
			File temp = new File(folder, "collection.dat.new");
			try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(temp.toPath())))
			{
				out.writeObject(this);
			}
			Files.move(temp.toPath(), new File(folder, "collection.dat").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** The user the client works as. */
	public String getAuthorizedUser()
	{
		return user;
	}

	/** The workspace that maps the local path, or null. */
	public Workspace getWorkspace(String localPath)
	{
		String path = new File(localPath).getAbsolutePath();
		for (Workspace workspace : workspaces)
		{
			if (workspace.isLocalPathMapped(path))
				return workspace;
		}
		return null;
	}

	/** The changeset with the number, or null. */
	public Changeset getChangeset(int changesetId)
	{
		for (Changeset changeset : changesets)
		{
			if (changeset.getChangesetID() == changesetId)
				return changeset;
		}
		return null;
	}

	/**
	 * The item at the server path as of the changeset the version names; null when it did not
	 * exist then.
	 */
	public Item getItem(String serverPath, VersionSpec version)
	{
		int upTo = version instanceof ChangesetVersionSpec ? ((ChangesetVersionSpec) version).getChangeset() : Integer.MAX_VALUE;
		Item found = null;
		for (Changeset changeset : changesets)
		{
			if (changeset.getChangesetID() > upTo)
				continue;
			for (Change change : changeset.getChanges())
			{
				Item item = change.getItem();
				if (item.getServerItem().equalsIgnoreCase(serverPath)
						&& (found == null || item.getChangeSetID() > found.getChangeSetID()))
					found = item;
			}
		}
		return found == null || found.getDeletionID() != 0 ? null : found;
	}

	/** The shelvesets of the name (case ignored) and owner; any owner's when the owner is null. */
	public Shelveset[] queryShelvesets(String shelvesetName, String shelvesetOwner)
	{
		List<Shelveset> found = new ArrayList<Shelveset>();
		for (Shelveset shelveset : shelvesets)
		{
			if (shelveset.getName().equalsIgnoreCase(shelvesetName) && (shelvesetOwner == null || shelveset.getOwnerName().equals(shelvesetOwner)))
				found.add(shelveset);
		}
		return found.toArray(new Shelveset[found.size()]);
	}

	/**
	 * The changes of the owner's shelveset of the name, with their shelved contents (the stand-in
	 * takes no item filters: every change is given).
	 */
	public PendingSet[] queryShelvedChanges(String shelvesetName, String shelvesetOwner, ItemSpec[] itemSpecs, boolean includeDownloadInfo)
	{
		PendingSet set = shelvedChanges.get(shelvesetName + ";" + shelvesetOwner);
		return set == null ? new PendingSet[0] : new PendingSet[] {set};
	}

	/** Keeps the shelved changes as the user's new shelveset of the name. */
	public synchronized void shelve(String name, String comment, PendingChange[] changes)
	{
		if (queryShelvesets(name, user).length > 0)
			throw new IllegalArgumentException("A shelveset " + name + ";" + user + " already exists");
		shelvesets.add(new Shelveset(name, user, comment, Calendar.getInstance()));
		shelvedChanges.put(name + ";" + user, new PendingSet(changes));
		save();
	}

	/**
	 * Maps a local folder to a server folder in a new workspace of this collection.
	 */
	public Workspace mapWorkspace(String localRoot, String serverRoot, boolean local)
	{
		Workspace workspace = new Workspace(this, localRoot, serverRoot, local);
		workspaces.add(workspace);
		save();
		return workspace;
	}

	/**
	 * Checks in the new contents of server files (null deletes the file) as the next changeset
	 * and returns its number.
	 */
	public synchronized int checkIn(String committer, String comment, Map<String, byte[]> files)
	{
		int id = changesets.size() + 1;
		List<Change> changes = new ArrayList<Change>();
		for (Map.Entry<String, byte[]> file : files.entrySet())
		{
			boolean existed = getItem(file.getKey(), new ChangesetVersionSpec(id - 1)) != null;
			ChangeType type = file.getValue() == null ? ChangeType.DELETE : existed ? ChangeType.EDIT : ChangeType.ADD;
			Item item = new Item(file.getKey(), id, file.getValue() == null ? id : 0, ItemType.FILE, file.getValue());
			changes.add(new Change(item, type));
		}
		changesets.add(new Changeset(id, committer, Calendar.getInstance(), comment, changes.toArray(new Change[changes.size()])));
		save();
		return id;
	}
}
