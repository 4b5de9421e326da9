package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IExternalIssueIssueTypeInfo;
import com.welvitro.ccollab.datamodel.client.IExternalIssueProjectInfo;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.List;

/**
 * A project of an external issue tracker, as sent to clients.
 */
@SuppressWarnings("serial")
@Convertible
public class DMExternalIssueProjectInfo implements IExternalIssueProjectInfo, IsSerializable {
	@Convert
	private List<IExternalIssueIssueTypeInfo> issueTypes;
	@Convert
	private String key;

	/**
	 * For serialization.
	 */
	@SuppressWarnings("unused")
	private DMExternalIssueProjectInfo() {
	}

	/**
	 * The issue types list is kept by reference, so later changes to the caller's list are seen
	 * through getIssueTypes.
	 */
	public DMExternalIssueProjectInfo(List<IExternalIssueIssueTypeInfo> issueTypes, String key) {
		this.issueTypes = issueTypes;
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public List<IExternalIssueIssueTypeInfo> getIssueTypes() {
		return issueTypes;
	}
}
