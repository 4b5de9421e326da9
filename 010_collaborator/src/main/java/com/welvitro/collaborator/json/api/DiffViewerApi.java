package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.json.api.diffviewer.ConversationsApi;

/**
 * API for requests of the diff viewer.
 */
public class DiffViewerApi extends AbstractApi {
	/**
	 * Sub-APIs are created on first use and reused; they share this object's connection options.
	 */
	private ConversationsApi conversationsApi = null;

	public DiffViewerApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * @return Conversations (comments and defects on locations) related API
	 */
	public ConversationsApi conversationsApi() {
		if (conversationsApi == null) {
			conversationsApi = new ConversationsApi(getConnectionOptions());
		}
		return conversationsApi;
	}
}
