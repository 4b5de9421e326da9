package com.welvitro.scm.impl.synergy;

import java.util.Date;

/**
 * A Synergy task: the unit of change that reviews are made from.
 */
final class TaskInfo
{
	final String id;
	final String synopsis;
	final String resolver;
	final Date created;
	/** completed, task_assigned, ... */
	final String status;

	TaskInfo(String id, String synopsis, String resolver, Date created, String status)
	{
		this.id = id;
		this.synopsis = synopsis;
		this.resolver = resolver;
		this.created = created;
		this.status = status;
	}

	boolean isCompleted()
	{
		// A null status gives false here instead of throwing, because the literal is the receiver.
		return "completed".equals(status);
	}

	@Override
	public String toString()
	{
		return "task " + id + " (" + status + "): " + synopsis;
	}
}
