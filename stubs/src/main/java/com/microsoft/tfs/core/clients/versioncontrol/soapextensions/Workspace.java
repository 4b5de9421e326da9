package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.ChangesetVersionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Workspace of the Microsoft Team Foundation Server SDK for Java: a local folder
 * mapped to a server folder, with the changes pended in it.
 */
public class Workspace
{
	private final VersionControlClient client;
	private final String localRoot;
	private final String serverRoot;
	private final boolean local;
	private final List<PendingChange> pendingChanges = new CopyOnWriteArrayList<PendingChange>();

	public Workspace(VersionControlClient client, String localRoot, String serverRoot, boolean local)
	{
		this.client = client;
		this.localRoot = new File(localRoot).getAbsolutePath();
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
		String path = new File(localPath).getAbsolutePath();
		return path.equals(localRoot) || path.startsWith(localRoot + File.separator);
	}

	/** The changes pended on the paths, or below them when recursive. */
	public PendingChange[] getPendingChanges(String[] paths, boolean recursive)
	{
		List<PendingChange> result = new ArrayList<PendingChange>();
		for (PendingChange change : pendingChanges)
		{
			String item = change.getLocalItem() == null ? "" : new File(change.getLocalItem()).getAbsolutePath();
			for (String path : paths)
			{
				String p = new File(path).getAbsolutePath();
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
		String path = new File(localPath).getAbsolutePath();
		String serverItem = serverRoot + path.substring(localRoot.length()).replace(File.separatorChar, '/');
		Item base = client.getItem(serverItem, new ChangesetVersionSpec(Integer.MAX_VALUE));
		if (base == null)
			throw new IllegalArgumentException("Not in the server: " + serverItem);
		PendingChange change = new PendingChange(path, serverItem, base.getChangeSetID(), ChangeType.EDIT, base.getContent());
		pendingChanges.add(change);
		return change;
	}
}
