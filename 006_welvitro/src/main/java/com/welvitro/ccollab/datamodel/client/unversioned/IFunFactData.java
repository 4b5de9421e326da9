package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * One fun fact for the dashboard, with the memento to pass back to get the next one.
 */
public interface IFunFactData {
	/** the fact as plain text; null when there are no fun facts */
	String getFunFact();

	/** opaque value to send with the next request, so the facts rotate */
	String getRefreshMomento();
}
