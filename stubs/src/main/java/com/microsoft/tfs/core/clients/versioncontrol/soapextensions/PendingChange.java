package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for PendingChange of the Microsoft Team Foundation Server SDK for Java: a change pended
 * on a file of a workspace, made against a version of it.
 */
public class PendingChange implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String localItem;
	private final String serverItem;
	private final int version;
	private final ChangeType changeType;
	private final byte[] baseContent;

	public PendingChange(String localItem, String serverItem, int version, ChangeType changeType, byte[] baseContent)
	{
		this.localItem = localItem;
		this.serverItem = serverItem;
		this.version = version;
		this.changeType = changeType;
		this.baseContent = baseContent;
	}

	public String getLocalItem()
	{
		return localItem;
	}

	public String getServerItem()
	{
		return serverItem;
	}

	/** The changeset the change was made against. */
	public int getVersion()
	{
		return version;
	}

	public ChangeType getChangeType()
	{
		return changeType;
	}

	/** True when the local file still has the content of its version. */
	public boolean isUnchangedInLocalWorkspace(Workspace workspace)
	{
		return isUnchanged(workspace);
	}

	public boolean isUnchanged(Workspace workspace)
	{
		if (!ChangeType.EDIT.equals(changeType) || localItem == null)
			return false;
		try
		{
			return Arrays.equals(Files.readAllBytes(new File(localItem).toPath()), baseContent);
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
