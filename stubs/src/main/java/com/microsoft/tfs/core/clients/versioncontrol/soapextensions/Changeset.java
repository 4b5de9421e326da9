package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Stand-in for Changeset of the Microsoft Team Foundation Server SDK for Java.
 */
public class Changeset implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int changesetId;
	private final String committer;
	private final Calendar date;
	private final String comment;
	private final Change[] changes;

	public Changeset(int changesetId, String committer, Calendar date, String comment, Change[] changes)
	{
		this.changesetId = changesetId;
		this.committer = committer;
		this.date = date;
		this.comment = comment;
		this.changes = changes;
	}

	public int getChangesetID()
	{
		return changesetId;
	}

	public String getCommitter()
	{
		return committer;
	}

	public Calendar getDate()
	{
		return date;
	}

	public String getComment()
	{
		return comment;
	}

	public Change[] getChanges()
	{
		return changes;
	}
}
