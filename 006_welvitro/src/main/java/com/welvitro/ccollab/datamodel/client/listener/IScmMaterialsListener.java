package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;

import java.util.List;

/**
 * Events of the materials a review holds from one SCM.
 */
public interface IScmMaterialsListener {
	void defaultConsolidationMethodChanged(IScmMaterials materials, ScmConsolidationMethod defaultConsolidationMethod);

	/**
	 * Takes a List, not an ArrayList as the review summary events do, so implementations must not
	 * cast it to ArrayList.
	 */
	void changelistsAdded(IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists);

	void changelistsDeleted(IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists);
}
