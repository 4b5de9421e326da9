package com.welvitro.collaborator.json.api;

/**
 * API for requests sent by SCM triggers.
 */
public class TriggerApi extends AbstractApi {
	/**
	 * Declares no requests; it only passes the options up to AbstractApi.
	 */
	public TriggerApi(ConnectionOptions options) {
		super(options);
	}
}
