package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for PendingChange of the Microsoft Team Foundation Server SDK for Java: a change pended
 * on a file of a workspace, made against a version of it, or a copy of one shelved with the file's
 * content.
 */
public class PendingChange implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String localItem;
	private final String serverItem;
	private final int version;
	private final ChangeType changeType;
	private final byte[] baseContent;
	private byte[] shelvedContent;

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

	/** A copy of the change, shelved with the content. */
	PendingChange shelve(byte[] content)
	{
		PendingChange shelved = new PendingChange(localItem, serverItem, version, changeType, baseContent);
		shelved.shelvedContent = content;
		return shelved;
	}

	/** Writes the content the change was shelved with to a new temporary file with the given name and returns it. */
	public File downloadShelvedFileToTempLocation(VersionControlClient client, String fileName)
	{
		// The client is unused: the shelved content comes from memory instead of the server.
		return new Item(serverItem, version, 0, ItemType.FILE, shelvedContent).downloadFileToTempLocation(client, fileName);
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
