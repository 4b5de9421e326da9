package com.welvitro.ccollab.datamodel.client;

/**
 * A value an external issue field accepts.
 */
public interface IExternalIssueFieldAllowedValueInfo {
	/**
	 * A string id, unlike the Integer ids of most client types here.
	 */
	String getId();

	String getValue();
}
