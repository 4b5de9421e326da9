package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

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
	private final String localRoot;
	private final boolean local;
	private final List<PendingChange> pendingChanges = new CopyOnWriteArrayList<PendingChange>();

	public Workspace(String localRoot, String serverRoot, boolean local)
	{
		this.localRoot = new File(localRoot).getAbsolutePath();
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
}
