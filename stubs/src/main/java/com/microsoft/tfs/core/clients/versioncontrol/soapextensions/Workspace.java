package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.ChangesetVersionSpec;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Workspace of the Microsoft Team Foundation Server SDK for Java: a local folder
 * mapped to a server folder, with the changes pended in it and the versions of its files.
 */
public class Workspace implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final VersionControlClient client;
	private final String localRoot;
	private final String serverRoot;
	private final boolean local;
	private final List<PendingChange> pendingChanges = new CopyOnWriteArrayList<PendingChange>();
	/** The changeset of the version of each local file that the workspace checked in. */
	private final Map<String, Integer> localVersions = new ConcurrentHashMap<String, Integer>();

	public Workspace(VersionControlClient client, String localRoot, String serverRoot, boolean local)
	{
		this.client = client;
		this.localRoot = absolute(localRoot);
		this.serverRoot = serverRoot.endsWith("/") ? serverRoot.substring(0, serverRoot.length() - 1) : serverRoot;
		this.local = local;
	}

	/** True for a local workspace, false for a server workspace. */
	public boolean isLocalWorkspace()
	{
		return local;
	}

	public boolean isLocalPathMapped(String localPath)
	{
		String path = absolute(localPath);
		return path.equals(localRoot) || path.startsWith(localRoot + File.separator);
	}

	/** The changes pended on the paths, or below them when recursive. */
	public PendingChange[] getPendingChanges(String[] paths, boolean recursive)
	{
		List<PendingChange> result = new ArrayList<PendingChange>();
		for (PendingChange change : pendingChanges)
		{
			String item = change.getLocalItem() == null ? "" : absolute(change.getLocalItem());
			for (String path : paths)
			{
				String p = absolute(path);
				if (item.equals(p) || (recursive && item.startsWith(p + File.separator)))
				{
					result.add(change);
					break;
				}
			}
		}
		return result.toArray(new PendingChange[result.size()]);
	}

	/**
	 * Pends an edit of a mapped file, made against its latest version, and returns it (the local
	 * file is then changed by the caller).
	 */
	public PendingChange pendEdit(String localPath)
	{
		String path = absolute(localPath);
		String serverItem = getServerItem(path);
		Item base = client.getItem(serverItem, new ChangesetVersionSpec(Integer.MAX_VALUE));
		if (base == null)
			throw new IllegalArgumentException("Not in the server: " + serverItem);
		return pend(new PendingChange(path, serverItem, base.getChangeSetID(), ChangeType.EDIT, base.getContent()));
	}

	/** Pends the addition of a new file of a mapped folder and returns it. */
	public PendingChange pendAdd(String localPath)
	{
		String path = absolute(localPath);
		String serverItem = getServerItem(path);
		if (client.getItem(serverItem, new ChangesetVersionSpec(Integer.MAX_VALUE)) != null)
			throw new IllegalArgumentException("Already in the server: " + serverItem);
		return pend(new PendingChange(path, serverItem, 0, ChangeType.ADD, null));
	}

	/**
	 * Checks in the pending changes with the local files' contents as the next changeset of the
	 * collection, made by the client's user, and returns its number.
	 */
	public int checkIn(PendingChange[] changes, String comment)
	{
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		for (PendingChange change : changes)
		{
			if (!pendingChanges.remove(change))
				throw new IllegalArgumentException("Not pending in this workspace: " + change.getServerItem());
			try
			{
				files.put(change.getServerItem(), Files.readAllBytes(new File(change.getLocalItem()).toPath()));
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		int changeset = client.checkIn(client.getAuthorizedUser(), comment, files);
		for (PendingChange change : changes)
			localVersions.put(absolute(change.getLocalItem()), changeset);
		client.save();
		return changeset;
	}

	/**
	 * The server file the local path maps to, with the version the workspace has of it (0 for
	 * none); none when the server has no such file or it is deleted (the stand-in's items are all
	 * files).
	 */
	public ExtendedItem[] getExtendedItems(String localPath, DeletedState deletedState, ItemType itemType)
	{
		// The deleted state and item type are ignored here, unlike the SDK, which filters by both.
		String path = absolute(localPath);
		String serverItem = getServerItem(path);
		if (client.getItem(serverItem, new ChangesetVersionSpec(Integer.MAX_VALUE)) == null)
			return new ExtendedItem[0];
		return new ExtendedItem[] {new ExtendedItem(serverItem, localVersions.getOrDefault(path, 0))};
	}

	/**
	 * Shelves the pending changes with the local files' contents as the client's user's shelveset
	 * of the name; the changes stay pending.
	 */
	public void shelve(String name, String comment, PendingChange[] changes)
	{
		PendingChange[] shelved = new PendingChange[changes.length];
		for (int i = 0; i < changes.length; i++)
		{
			try
			{
				shelved[i] = changes[i].shelve(Files.readAllBytes(new File(changes[i].getLocalItem()).toPath()));
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		client.shelve(name, comment, shelved);
	}

	private String getServerItem(String path)
	{
		if (!isLocalPathMapped(path))
			throw new IllegalArgumentException("Not mapped in the workspace: " + path);
		return serverRoot + path.substring(localRoot.length()).replace(File.separatorChar, '/');
	}

	/** The absolute form of the path, without "." and ".." parts. */
	private static String absolute(String path)
	{
		return new File(path).getAbsoluteFile().toPath().normalize().toString();
	}

	private PendingChange pend(PendingChange change)
	{
		if (getPendingChanges(new String[] {change.getLocalItem()}, false).length > 0)
			throw new IllegalArgumentException("A change is already pending: " + change.getLocalItem());
		pendingChanges.add(change);
		client.save();
		return change;
	}
}
