package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import java.io.Serializable;

/**
 * Stand-in for PendingSet of the Microsoft Team Foundation Server SDK for Java: the changes of a
 * shelveset, as shelved.
 */
public class PendingSet implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final PendingChange[] pendingChanges;

	public PendingSet(PendingChange[] pendingChanges)
	{
		this.pendingChanges = pendingChanges;
	}

	public PendingChange[] getPendingChanges()
	{
		return pendingChanges;
	}
}
