package com.microsoft.tfs.core.clients.versioncontrol.specs.version;

/**
 * Stand-in for ChangesetVersionSpec of the Microsoft Team Foundation Server SDK for Java.
 */
public class ChangesetVersionSpec extends VersionSpec
{
	private final int changeset;

	public ChangesetVersionSpec(int changeset)
	{
		this.changeset = changeset;
	}

	public int getChangeset()
	{
		return changeset;
	}

	@Override
	public String toString()
	{
		return "C" + changeset;
	}
}
