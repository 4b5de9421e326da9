package com.welvitro.collaborator.json.api.adminsettings;

import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;

/**
 * API for archive settings.
 */
public class ArchiveApi extends AbstractApi {
	/**
	 * Declares no requests; the constructor only hands the options to AbstractApi.
	 */
	public ArchiveApi(ConnectionOptions options) {
		super(options);
	}
}
