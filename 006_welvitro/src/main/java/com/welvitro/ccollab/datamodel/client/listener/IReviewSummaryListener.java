package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IDefectLogEntry;
import com.welvitro.ccollab.datamodel.client.IRemoteSystemItem;
import com.welvitro.ccollab.datamodel.client.IReviewChecklist;
import com.welvitro.ccollab.datamodel.client.IReviewParticipant;
import com.welvitro.ccollab.datamodel.client.IReviewSummary;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ITemplateChecklist;

import java.util.ArrayList;

/**
 * Events of a review summary; add and remove callbacks pass only the items that changed.
 */
public interface IReviewSummaryListener {
	/**
	 * Property events pass only the new value, never the old one.
	 */
	void nameChanged(IReviewSummary reviewSummary, String name);

	void isCommitTodoChanged(IReviewSummary reviewSummary, boolean isCommitTodo);

	void hasOpenDefectsChanged(IReviewSummary reviewSummary, boolean hasOpenDefects);

	/**
	 * Only the participants that joined are passed. One whose state, role or signature changed
	 * arrives through participantsChanged instead.
	 */
	void participantsAdded(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants);

	void participantsRemoved(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants);

	/**
	 * Takes a list, so one call may carry any number of checklists.
	 */
	void reviewChecklistAdded(IReviewSummary reviewSummary, ArrayList<? extends IReviewChecklist> reviewChecklists);

	void reviewChecklistRemoved(IReviewSummary reviewSummary, ArrayList<? extends IReviewChecklist> reviewChecklists);

	/**
	 * Receives all template checklists, not only the changed ones.
	 */
	void templateChecklistChanged(IReviewSummary reviewSummary, ArrayList<? extends ITemplateChecklist> templateChecklists);

	/**
	 * Only the new entries are passed; a listener keeping the whole log must add them to its own
	 * copy.
	 */
	void defectLogAdded(IReviewSummary reviewSummary, ArrayList<? extends IDefectLogEntry> entries);

	void defectLogDeleted(IReviewSummary reviewSummary, ArrayList<? extends IDefectLogEntry> entries);

	void remoteSystemItemsAdded(IReviewSummary reviewSummary, ArrayList<? extends IRemoteSystemItem> items);

	void remoteSystemItemsDeleted(IReviewSummary reviewSummary, ArrayList<? extends IRemoteSystemItem> items);

	/**
	 * Materials from several SCMs may arrive in one call.
	 */
	void scmMaterialsAdded(IReviewSummary reviewSummary, ArrayList<? extends IScmMaterials> materials);

	void scmMaterialsDeleted(IReviewSummary reviewSummary, ArrayList<? extends IScmMaterials> materials);

	/**
	 * Participants whose state, role or signature changed in place (same user); default does
	 * nothing, so older listeners need not implement it.
	 */
	default void participantsChanged(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants) {
	}
}
