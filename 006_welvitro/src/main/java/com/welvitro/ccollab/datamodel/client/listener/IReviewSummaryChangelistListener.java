/*
 * Callbacks for a changelist within a review summary, each passing the changelist proxy first.
 * Authors and files change in added and deleted batches. The ID set, name, description, date, date
 * string and list of changes are each reported whole.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public interface IReviewSummaryChangelistListener
{

	/**
	 * The IDs come as a Set<Integer>, so no ID can appear twice within one notification.
	 */
	public void idsChanged(IReviewSummaryChangelist changelistProxy, Set<Integer> ids);

	/**
	 * Authors are plain strings in an ArrayList, while files use a wildcard element type so any
	 * IReviewSummaryFile subtype list fits.
	 */
	public void authorsAdded(IReviewSummaryChangelist changelistProxy,
			ArrayList<String> authors);

	public void authorsDeleted(IReviewSummaryChangelist changelistProxy,
			ArrayList<String> authors);

	public void nameChanged(IReviewSummaryChangelist changelistProxy,
			String newValue);

	public void descriptionChanged(IReviewSummaryChangelist changelistProxy,
			String newValue);

	public void dateChanged(IReviewSummaryChangelist changelistProxy,
			Date newValue);

	public void dateStringChanged(IReviewSummaryChangelist changelistProxy,
			String newValue);

	public void changelistChanged(IReviewSummaryChangelist changelistProxy,
			List<? extends IReviewSummaryChange> newValue);

	public void filesAdded(IReviewSummaryChangelist changelistProxy,
			ArrayList<? extends IReviewSummaryFile> files);

	public void filesDeleted(IReviewSummaryChangelist changelistProxy,
			ArrayList<? extends IReviewSummaryFile> files);
}
