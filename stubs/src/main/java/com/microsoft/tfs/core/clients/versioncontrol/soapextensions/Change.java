package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import java.io.Serializable;

/**
 * Stand-in for Change of the Microsoft Team Foundation Server SDK for Java: one item of a
 * changeset and what was done to it.
 */
public class Change implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Item item;
	private final ChangeType changeType;

	public Change(Item item, ChangeType changeType)
	{
		this.item = item;
		this.changeType = changeType;
	}

	public Item getItem()
	{
		return item;
	}

	public ChangeType getChangeType()
	{
		return changeType;
	}
}
