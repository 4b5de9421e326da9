package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IExternalIssueInfo;
import com.welvitro.ccollab.datamodel.client.IExternalIssueProjectInfo;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.List;

/**
 * The issues that can be created in an external tracker for a review, as sent to clients.
 */
@SuppressWarnings("serial")
@Convertible
public class DMExternalIssueInfo implements IExternalIssueInfo, IsSerializable {
	@Convert
	private DMRemoteSystem remoteSystem;
	@Convert
	private List<IExternalIssueProjectInfo> projects;
	@Convert
	private String defaultProject;

	/**
	 * For serialization.
	 */
	@SuppressWarnings("unused")
	private DMExternalIssueInfo() {
	}

	/**
	 * The projects list is kept by reference, not copied, so later changes to the caller's list
	 * show through getProjects. The default project is not checked against it.
	 */
	public DMExternalIssueInfo(DMRemoteSystem remoteSystem, List<IExternalIssueProjectInfo> projects, String defaultProject) {
		this.remoteSystem = remoteSystem;
		this.projects = projects;
		this.defaultProject = defaultProject;
	}

	@Override
	public DMRemoteSystem getRemoteSystem() {
		return remoteSystem;
	}

	@Override
	public List<IExternalIssueProjectInfo> getProjects() {
		return projects;
	}

	@Override
	public String getDefaultProject() {
		return defaultProject;
	}
}
