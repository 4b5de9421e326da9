package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Stand-in for Item of the Microsoft Team Foundation Server SDK for Java: a version of a file or
 * folder, with its content kept in memory.
 */
public class Item implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String serverItem;
	private final int changeSetId;
	private final int deletionId;
	private final ItemType itemType;
	private final byte[] content;

	public Item(String serverItem, int changeSetId, int deletionId, ItemType itemType, byte[] content)
	{
		this.serverItem = serverItem;
		this.changeSetId = changeSetId;
		this.deletionId = deletionId;
		this.itemType = itemType;
		this.content = content;
	}

	public String getServerItem()
	{
		return serverItem;
	}

	public int getChangeSetID()
	{
		return changeSetId;
	}

	/** Non-zero for a deleted item. */
	public int getDeletionID()
	{
		return deletionId;
	}

	byte[] getContent()
	{
		return content;
	}

	public ItemType getItemType()
	{
		return itemType;
	}

	/**
	 * Writes the content to a new temporary file with the given name and returns it.
	 */
	public File downloadFileToTempLocation(VersionControlClient client, String fileName)
	{
		// The client is unused: the content comes from memory, where the SDK downloads it from the
		// server.
		try
		{
			File dir = Files.createTempDirectory("tfs").toFile();
			File file = new File(dir, new File(fileName).getName());
			Files.write(file.toPath(), content == null ? new byte[0] : content);
			file.deleteOnExit();
			dir.deleteOnExit();
			return file;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
