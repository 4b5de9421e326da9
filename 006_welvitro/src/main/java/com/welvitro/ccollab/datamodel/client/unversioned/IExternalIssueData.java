package com.welvitro.ccollab.datamodel.client.unversioned;

import java.util.List;

/**
 * An issue the user asks to be created in an external issue tracker for a review.
 */
public interface IExternalIssueData {
	/** the remote system (tracker) to create it in */
	Integer getRemoteSystemId();

	/**
	 * The review the issue is created for.
	 */
	Integer getReviewId();

	/** key of the tracker's project */
	String getProject();

	/** name of the kind of issue */
	String getIssueType();

	String getSummary();

	String getDescription();

	/**
	 * One entry per field the tracker requires, each holding the value the user gave.
	 */
	List<IExternalIssueRequiredFieldData> getRequiredFields();
}
