package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Stand-in for Shelveset of the Microsoft Team Foundation Server SDK for Java: a named set of
 * pending changes a user shelved, kept with their contents (see PendingSet) in the collection.
 */
public class Shelveset implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String name;
	private final String ownerName;
	private final String comment;
	private final Calendar creationDate;

	public Shelveset(String name, String ownerName, String comment, Calendar creationDate)
	{
		this.name = name;
		this.ownerName = ownerName;
		this.comment = comment;
		this.creationDate = creationDate;
	}

	public String getName()
	{
		return name;
	}

	public String getOwnerName()
	{
		return ownerName;
	}

	public String getComment()
	{
		return comment;
	}

	public Calendar getCreationDate()
	{
		return creationDate;
	}
}
