package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryChangelistListener;
import com.welvitro.ccollab.datamodel.client.listener.IScmMaterialsListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryChangelistAdapter;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs the changes of a review's materials at debug level; created by TraceReviewSummaryListener.
 * Changelists added get a trace listener too.
 */
class TraceScmMaterialsListener implements IScmMaterialsListener
{
	private static final Log LOG = LogFactory.getLog(TraceScmMaterialsListener.class);

	/**
	 * One changelist listener is shared across all changelists, so changelistsDeleted can remove
	 * the same instance that changelistsAdded attached.
	 */
	private final IReviewSummaryChangelistListener changelistListener = new TraceReviewSummaryChangelistListener();

	private String getLogId(IScmMaterials materials)
	{
		// Materials are named by id, for example "Materials 7" for id 7.
		return "Materials " + materials.getId();
	}

	@Override
	public void defaultConsolidationMethodChanged(IScmMaterials materials, ScmConsolidationMethod defaultConsolidationMethod)
	{
		// Also logged once for each materials as tracing starts, since init reports the method.
		LOG.debug(getLogId(materials) + " default consolidation method changed to " + defaultConsolidationMethod);
	}

	@Override
	public void changelistsAdded(IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists)
	{
		// Logged before the changelists are attached.
		LOG.debug(getLogId(materials) + " added changelists " + changelists);
		for (IReviewSummaryChangelist changelist : changelists)
		{
			// Attached, then init replays the changelist's current state into the same shared
			// listener.
			changelist.addChangelistListener(changelistListener);
			// the files the changelist came with are traced too
			ReviewSummaryChangelistAdapter.init(changelist, changelistListener);
		}
	}

	@Override
	public void changelistsDeleted(IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists)
	{
		LOG.debug(getLogId(materials) + " deleted changelists " + changelists);
		for (IReviewSummaryChangelist changelist : changelists)
		{
			// Only detaches; ReviewSummaryChangelistAdapter.deInit is not called, so nothing is
			// logged for what the changelist held.
			changelist.removeChangelistListener(changelistListener);
		}
	}
}
