package com.microsoft.tfs.core.clients.versioncontrol;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Change;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Changeset;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Item;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Workspace;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.ChangesetVersionSpec;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.VersionSpec;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for VersionControlClient of the Microsoft Team Foundation Server SDK for Java: the
 * changesets and workspaces of a collection, kept in memory.
 */
public class VersionControlClient
{
	private final List<Changeset> changesets = new CopyOnWriteArrayList<Changeset>();
	private final List<Workspace> workspaces = new CopyOnWriteArrayList<Workspace>();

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
}
