package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.IDefectLogEntry;
import com.welvitro.ccollab.datamodel.client.IRemoteSystemItem;
import com.welvitro.ccollab.datamodel.client.IReviewChecklist;
import com.welvitro.ccollab.datamodel.client.IReviewParticipant;
import com.welvitro.ccollab.datamodel.client.IReviewSummary;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ITemplateChecklist;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryListener;
import com.welvitro.ccollab.datamodel.client.listener.IScmMaterialsListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ScmMaterialsAdapter;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs every change to a review summary at debug level and never changes the review. Materials
 * added to the review get a trace listener too, which traces their changelists, files and file
 * conversations.
 */
public class TraceReviewSummaryListener implements IReviewSummaryListener
{
	/**
	 * Shared by all instances; its debug level must be enabled to see these lines.
	 */
	private static final Log LOG = LogFactory.getLog(TraceReviewSummaryListener.class);

	/**
	 * One materials listener is shared across all materials, so scmMaterialsDeleted can remove the
	 * same instance that scmMaterialsAdded attached.
	 */
	private final IScmMaterialsListener materialsListener = new TraceScmMaterialsListener();

	private String getLogId(IReviewSummary reviewSummary)
	{
		// The review name is the identifier, so all lines of one review share this prefix.
		return reviewSummary.getName();
	}

	@Override
	public void nameChanged(IReviewSummary reviewSummary, String name)
	{
		// Quoted so that blank or padded names stay visible.
		LOG.debug(getLogId(reviewSummary) + " name changed to '" + name + "'");
	}

	@Override
	public void isCommitTodoChanged(IReviewSummary reviewSummary, boolean isCommitTodo)
	{
		LOG.debug(getLogId(reviewSummary) + " commit todo changed to " + isCommitTodo);
	}

	@Override
	public void hasOpenDefectsChanged(IReviewSummary reviewSummary, boolean hasOpenDefects)
	{
		LOG.debug(getLogId(reviewSummary) + " has open defects changed to " + hasOpenDefects);
	}

	@Override
	public void participantsAdded(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
		// Lists print through their elements' toString, for example [a, b].
		LOG.debug(getLogId(reviewSummary) + " added participants " + participants);
	}

	@Override
	public void participantsRemoved(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
		LOG.debug(getLogId(reviewSummary) + " removed participants " + participants);
	}

	@Override
	public void participantsChanged(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
		LOG.debug(getLogId(reviewSummary) + " changed participants " + participants);
	}

	@Override
	public void reviewChecklistAdded(IReviewSummary reviewSummary, ArrayList<? extends IReviewChecklist> reviewChecklists)
	{
		LOG.debug(getLogId(reviewSummary) + " added review checklists " + reviewChecklists);
	}

	@Override
	public void reviewChecklistRemoved(IReviewSummary reviewSummary, ArrayList<? extends IReviewChecklist> reviewChecklists)
	{
		LOG.debug(getLogId(reviewSummary) + " removed review checklists " + reviewChecklists);
	}

	@Override
	public void templateChecklistChanged(IReviewSummary reviewSummary, ArrayList<? extends ITemplateChecklist> templateChecklists)
	{
		LOG.debug(getLogId(reviewSummary) + " template checklists changed to " + templateChecklists);
	}

	@Override
	public void defectLogAdded(IReviewSummary reviewSummary, ArrayList<? extends IDefectLogEntry> entries)
	{
		LOG.debug(getLogId(reviewSummary) + " added defect log entries " + entries);
	}

	@Override
	public void defectLogDeleted(IReviewSummary reviewSummary, ArrayList<? extends IDefectLogEntry> entries)
	{
		LOG.debug(getLogId(reviewSummary) + " deleted defect log entries " + entries);
	}

	@Override
	public void remoteSystemItemsAdded(IReviewSummary reviewSummary, ArrayList<? extends IRemoteSystemItem> items)
	{
		LOG.debug(getLogId(reviewSummary) + " added remote system items " + items);
	}

	@Override
	public void remoteSystemItemsDeleted(IReviewSummary reviewSummary, ArrayList<? extends IRemoteSystemItem> items)
	{
		LOG.debug(getLogId(reviewSummary) + " deleted remote system items " + items);
	}

	@Override
	public void scmMaterialsAdded(IReviewSummary reviewSummary, ArrayList<? extends IScmMaterials> materials)
	{
		LOG.debug(getLogId(reviewSummary) + " added materials " + materials);
		// Logged before any materials are attached; an empty list logs and attaches nothing.
		for (IScmMaterials added : materials)
		{
			// Attached first, then init replays the consolidation method and existing changelists
			// into the same listener.
			added.addMaterialsListener(materialsListener);
			// the changelists the materials came with are traced too
			ScmMaterialsAdapter.init(added, materialsListener);
		}
	}

	@Override
	public void scmMaterialsDeleted(IReviewSummary reviewSummary, ArrayList<? extends IScmMaterials> materials)
	{
		LOG.debug(getLogId(reviewSummary) + " deleted materials " + materials);
		for (IScmMaterials deleted : materials)
		{
			// Only detaches; no changelistsDeleted is replayed, so no deletion is logged for the
			// changelists of these materials.
			deleted.removeMaterialsListener(materialsListener);
		}
	}
}
