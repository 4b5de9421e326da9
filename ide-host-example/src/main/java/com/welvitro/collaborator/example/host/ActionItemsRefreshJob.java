package com.welvitro.collaborator.example.host;

import com.welvitro.ccollab.datamodel.client.impl.DMActionItem;
import com.welvitro.collaborator.Collaborator;
import com.welvitro.collaborator.JsonAPIHandler;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.jobs.AbstractActionItemsRefreshJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The host's action items job: reloads the current user's action items and keeps them for showing.
 */
public class ActionItemsRefreshJob extends AbstractActionItemsRefreshJob {

	/**
	 * The job writes this on a worker thread while callers read it from others, and it is only
	 * ever replaced whole. It stays empty until the first successful run.
	 */
	private volatile List<DMActionItem> actionItems = Collections.emptyList();

	public ActionItemsRefreshJob() {
		super("Refresh action items");
	}

	public List<DMActionItem> getActionItems() {
		return actionItems;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			// On failure the previous list is kept. On success the new list is a copy held by this
			// job.
			actionItems = new ArrayList<DMActionItem>(JsonAPIHandler.getActionItems());
			return Status.OK_STATUS;
		} catch (CollabClientException e) {
			// The exception goes into the status so that callers checking the result get it as the
			// cause.
			return new Status(IStatus.ERROR, Collaborator.ID, "Could not refresh the action items: " + e.getMessage(), e);
		}
	}
}
