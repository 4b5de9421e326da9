package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IDefectLogEntry;
import com.welvitro.ccollab.datamodel.client.IRemoteSystemItem;
import com.welvitro.ccollab.datamodel.client.IReviewChecklist;
import com.welvitro.ccollab.datamodel.client.IReviewParticipant;
import com.welvitro.ccollab.datamodel.client.IReviewSummary;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ITemplateChecklist;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryListener;
import com.welvitro.ccollab.datamodel.client.listener.all.ReviewSummaryAllHelper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * No-op review summary listener, so a subclass overrides only the events it needs; init replays
 * the current state of a summary into any listener, and allHelper gives listener operations on
 * everything below the summary.
 */
public class ReviewSummaryAdapter implements IReviewSummaryListener
{
	public void nameChanged(IReviewSummary reviewSummary, String name)
	{
	}

	public void isCommitTodoChanged(IReviewSummary reviewSummary, boolean isCommitTodo)
	{
	}

	public void hasOpenDefectsChanged(IReviewSummary reviewSummary, boolean hasOpenDefects)
	{
	}

	public void participantsAdded(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
	}

	public void participantsRemoved(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
	}

	public void participantsChanged(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
	}

	public void reviewChecklistAdded(IReviewSummary reviewSummary, ArrayList<? extends IReviewChecklist> reviewChecklists)
	{
	}

	public void reviewChecklistRemoved(IReviewSummary reviewSummary, ArrayList<? extends IReviewChecklist> reviewChecklists)
	{
	}

	public void templateChecklistChanged(IReviewSummary reviewSummary, ArrayList<? extends ITemplateChecklist> templateChecklists)
	{
	}

	public void defectLogAdded(IReviewSummary reviewSummary, ArrayList<? extends IDefectLogEntry> entries)
	{
	}

	public void defectLogDeleted(IReviewSummary reviewSummary, ArrayList<? extends IDefectLogEntry> entries)
	{
	}

	public void remoteSystemItemsAdded(IReviewSummary reviewSummary, ArrayList<? extends IRemoteSystemItem> items)
	{
	}

	public void remoteSystemItemsDeleted(IReviewSummary reviewSummary, ArrayList<? extends IRemoteSystemItem> items)
	{
	}

	public void scmMaterialsAdded(IReviewSummary reviewSummary, ArrayList<? extends IScmMaterials> materials)
	{
	}

	public void scmMaterialsDeleted(IReviewSummary reviewSummary, ArrayList<? extends IScmMaterials> materials)
	{
	}

	/**
	 * Helper for listener operations on all the conversations, materials, changelists and files of
	 * the summary, including those added later.
	 */
	public static ReviewSummaryAllHelper allHelper(IReviewSummary reviewSummary)
	{
		// Builds a new helper on each call.
		return new ReviewSummaryAllHelper(reviewSummary);
	}

	/**
	 * Replays the summary's current state as change events, so a newly attached listener matches
	 * it. Collections are sent only when not empty (the template checklists always, since that
	 * event carries the whole list).
	 */
	public static void init(IReviewSummary reviewSummary, IReviewSummaryListener listener)
	{
		// Scalar properties go first, then the collections in the order deInit undoes in reverse.
		listener.nameChanged(reviewSummary, reviewSummary.getName());
		listener.isCommitTodoChanged(reviewSummary, reviewSummary.isCommitTodo());
		listener.hasOpenDefectsChanged(reviewSummary, reviewSummary.hasOpenDefects());
		// The collection is copied, so adding to or removing from the passed list never touches
		// the summary's own collection, and a null collection comes out empty.
		ArrayList<IReviewParticipant> participants = copy(reviewSummary.getParticipants());
		// An empty collection sends no event, so init never calls an add method with an empty
		// list.
		if (!participants.isEmpty())
			listener.participantsAdded(reviewSummary, participants);
		ArrayList<IReviewChecklist> checklists = copy(reviewSummary.getReviewChecklists());
		if (!checklists.isEmpty())
			listener.reviewChecklistAdded(reviewSummary, checklists);
		// Sent even when empty, since this event replaces the whole list; an empty list tells the
		// listener there are none.
		listener.templateChecklistChanged(reviewSummary, ReviewSummaryAdapter.<ITemplateChecklist>copy(reviewSummary.getTemplateChecklists()));
		ArrayList<IDefectLogEntry> defects = copy(reviewSummary.getDefectLog());
		if (!defects.isEmpty())
			listener.defectLogAdded(reviewSummary, defects);
		ArrayList<IRemoteSystemItem> items = copy(reviewSummary.getRemoteSystemItems());
		if (!items.isEmpty())
			listener.remoteSystemItemsAdded(reviewSummary, items);
		ArrayList<IScmMaterials> materials = copy(reviewSummary.getMaterials());
		if (!materials.isEmpty())
			listener.scmMaterialsAdded(reviewSummary, materials);
	}

	/**
	 * Tells the listener that everything added by init is gone.
	 */
	public static void deInit(IReviewSummary reviewSummary, IReviewSummaryListener listener)
	{
		// Removes in the reverse order of init, materials first and participants last. Name, flags
		// and template checklists are not reset, so only the collections are undone.
		ArrayList<IScmMaterials> materials = copy(reviewSummary.getMaterials());
		if (!materials.isEmpty())
			listener.scmMaterialsDeleted(reviewSummary, materials);
		ArrayList<IRemoteSystemItem> items = copy(reviewSummary.getRemoteSystemItems());
		if (!items.isEmpty())
			listener.remoteSystemItemsDeleted(reviewSummary, items);
		ArrayList<IDefectLogEntry> defects = copy(reviewSummary.getDefectLog());
		if (!defects.isEmpty())
			listener.defectLogDeleted(reviewSummary, defects);
		ArrayList<IReviewChecklist> checklists = copy(reviewSummary.getReviewChecklists());
		if (!checklists.isEmpty())
			listener.reviewChecklistRemoved(reviewSummary, checklists);
		ArrayList<IReviewParticipant> participants = copy(reviewSummary.getParticipants());
		if (!participants.isEmpty())
			listener.participantsRemoved(reviewSummary, participants);
	}

	/** A null collection gives an empty list. */
	private static <T> ArrayList<T> copy(Collection<? extends T> items)
	{
		// Always a new list, never the summary's own collection, so a listener may change what it
		// receives.
		return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
	}
}
