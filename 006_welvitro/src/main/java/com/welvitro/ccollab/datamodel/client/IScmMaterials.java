package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IScmMaterialsListener;

import java.util.List;

/**
 * The changelists a review holds from one SCM configuration.
 */
public interface IScmMaterials extends IScm {
	/**
	 * A string id, unlike the Integer ids of users and roles.
	 */
	String getId();

	ScmConsolidationMethod getDefaultConsolidationMethod();

	List<? extends IReviewSummaryChangelist> getChangelists();

	/**
	 * Listeners are held per materials object.
	 */
	void addMaterialsListener(IScmMaterialsListener listener);

	void removeMaterialsListener(IScmMaterialsListener listener);
}
