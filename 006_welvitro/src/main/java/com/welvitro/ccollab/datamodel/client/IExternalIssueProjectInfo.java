package com.welvitro.ccollab.datamodel.client;

import java.util.List;

/**
 * A project of an external issue tracker with the kinds of issue it offers.
 */
public interface IExternalIssueProjectInfo {
	/**
	 * Key compared with the default project named in the issue info.
	 */
	String getKey();

	List<IExternalIssueIssueTypeInfo> getIssueTypes();
}
