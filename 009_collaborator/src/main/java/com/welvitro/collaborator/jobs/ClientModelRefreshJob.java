package com.welvitro.collaborator.jobs;

import com.welvitro.ccollab.client.CollabClientServerConnectivityException;
import com.welvitro.collaborator.Collaborator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Background job that brings a part of the client model up to date with the server and then runs
 * again after the subclass's refresh interval, until it is cancelled or a refresh fails.
 */
public abstract class ClientModelRefreshJob extends Job
{
	/**
	 * Set when a run begins; doRun clears it once the model was refreshed. A run that leaves it
	 * set has failed, and the job is then not run again until start() is called.
	 */
	protected volatile boolean active;

	protected ClientModelRefreshJob(String name)
	{
		super(name);
		setSystem(true);
	}

	/**
	 * @return the family of the refresh jobs of the review (or review file) with the given id
	 */
	protected static Object getReviewFamily(int id)
	{
		// For id 42 this is this class's qualified name followed by "#42". The same id always
		// gives equal strings, but not the same object.
		return ClientModelRefreshJob.class.getName() + "#" + id;
	}

	/**
	 * Refreshes the model now: a job waiting for its next interval is woken up, a running one runs
	 * again when it is done.
	 */
	public void start()
	{
		// A sleeping job is waiting out its delay, and wakeUp runs it now. Otherwise schedule
		// queues it, or runs it again after the current run.
		if (getState() == Job.SLEEPING)
			wakeUp();
		else
			schedule();
	}

	/**
	 * Refreshes the model once.
	 * @return the outcome; a run that succeeds clears {@link #active}
	 */
	protected abstract IStatus doRun(IProgressMonitor monitor) throws CollabClientServerConnectivityException;

	/**
	 * @return the time between two refreshes; 0 or less refreshes only when started
	 */
	protected abstract long getRefreshIntervalMillis();

	@Override
	protected IStatus run(IProgressMonitor monitor)
	{
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;

		IStatus status;
		// Set before doRun, so a run that returns without clearing it counts as failed.
		active = true;
		try
		{
			status = doRun(monitor);
		}
		catch (CollabClientServerConnectivityException e)
		{
			// A connectivity failure becomes an error status instead of an exception. active stays
			// set, so no next run is scheduled.
			status = new Status(IStatus.ERROR, Collaborator.ID, "Could not refresh " + getName() + ": " + e.getMessage(), e);
		}

		long interval = getRefreshIntervalMillis();
		// Reschedules only when doRun cleared active, nobody cancelled meanwhile, and an interval
		// is set. Otherwise only start() runs the job again.
		if (!active && !monitor.isCanceled() && interval > 0)
			schedule(interval);
		return status;
	}

	@Override
	public boolean belongsTo(Object family)
	{
		// Cancelling the family ClientModelRefreshJob.class reaches every refresh job of this kind
		// at once.
		return family == Collaborator.JOB_FAMILY || family == ClientModelRefreshJob.class;
	}
}
