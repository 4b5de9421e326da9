package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IChecklistItem;
import com.welvitro.ccollab.datamodel.client.IContributor;

import java.util.Date;

/**
 * Events of a checklist item.
 */
public interface IChecklistItemListener {
	/**
	 * @param status the new status (null when not set)
	 * @param user who set it
	 * @param timestamp when it was set
	 */
	void checklistItemStatusChanged(IChecklistItem item, Boolean status, IContributor user, Date timestamp);
}
