package com.welvitro.collaborator.jobs;

import com.welvitro.collaborator.Collaborator;

import org.eclipse.core.runtime.jobs.Job;

/**
 * Job that reloads the current user's action items; the client that shows them implements run().
 * Changes in the client model that can alter the action items ask for a reload through
 * {@link #refreshActionItems()}.
 */
public abstract class AbstractActionItemsRefreshJob extends Job
{
	/** The job that refreshActionItems schedules: the one created last */
	private static volatile AbstractActionItemsRefreshJob current;

	protected AbstractActionItemsRefreshJob(String name)
	{
		super(name);
		setSystem(true);
		// Each new instance replaces the job that refreshActionItems schedules, so a job created
		// earlier is no longer scheduled by it.
		current = this;
	}

	/**
	 * Schedules the action items job. Requests made while it waits are merged into one run; a
	 * request made while it runs makes it run once more afterwards.
	 */
	public static void refreshActionItems()
	{
		// Read once into a local so the null check and the call see the same job. A request made
		// before any job exists is dropped.
		AbstractActionItemsRefreshJob job = current;
		if (job != null)
			job.schedule();
	}

	@Override
	public boolean belongsTo(Object family)
	{
		// Compared by identity: cancelling or joining Collaborator.JOB_FAMILY reaches this job.
		return family == Collaborator.JOB_FAMILY;
	}
}
