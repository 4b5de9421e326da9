package com.welvitro.ccollab.datamodel.client;

import java.util.List;

/**
 * What issues can be created in an external issue tracker for a review: the tracker, its
 * projects and the project offered first.
 */
public interface IExternalIssueInfo {
	/**
	 * The tracker that the projects listed below belong to.
	 */
	IRemoteSystem getRemoteSystem();

	List<IExternalIssueProjectInfo> getProjects();

	/** key of the project offered first; null for none */
	String getDefaultProject();
}
