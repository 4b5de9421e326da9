package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * The news ticker: the configured RSS address and the feed last fetched from it.
 */
public interface INewsData {
	/** the configured feed address; empty when the news ticker is off */
	String getRssUrl();

	/** the RSS document as last fetched by the server; empty when none was fetched */
	String getRssFeed();
}
