package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IRemoteSystemItem;

/**
 * Events of an item of a remote system (issue, work item) linked to a review.
 */
public interface IRemoteSystemItemListener {
	/**
	 * Only the new status is passed, not the old one.
	 */
	void remoteSystemItemStatusChanged(IRemoteSystemItem item, String status);

	void remoteSystemItemTitleChanged(IRemoteSystemItem item, String title);
}
