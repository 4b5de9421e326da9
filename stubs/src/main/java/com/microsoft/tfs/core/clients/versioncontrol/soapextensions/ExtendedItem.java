package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

/**
 * Stand-in for ExtendedItem of the Microsoft Team Foundation Server SDK for Java: a server item
 * mapped in a workspace, with the version the workspace has of it.
 */
public class ExtendedItem
{
	private final String targetServerItem;
	private final int localVersion;

	public ExtendedItem(String targetServerItem, int localVersion)
	{
		this.targetServerItem = targetServerItem;
		this.localVersion = localVersion;
	}

	public String getTargetServerItem()
	{
		return targetServerItem;
	}

	/** The changeset of the version in the workspace; 0 when the workspace has none. */
	public int getLocalVersion()
	{
		return localVersion;
	}
}
