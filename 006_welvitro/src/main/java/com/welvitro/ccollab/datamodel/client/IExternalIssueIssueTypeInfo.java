package com.welvitro.ccollab.datamodel.client;

import java.util.List;

/**
 * A kind of issue of an external issue tracker project, with the fields its form has.
 */
public interface IExternalIssueIssueTypeInfo {
	String getName();

	/**
	 * Fields the creation form for this kind of issue shows.
	 */
	List<IExternalIssueFieldInfo> getFields();
}
