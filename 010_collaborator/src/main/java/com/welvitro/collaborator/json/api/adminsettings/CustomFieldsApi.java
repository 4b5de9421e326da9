package com.welvitro.collaborator.json.api.adminsettings;

import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;

/**
 * API for custom group and user fields.
 */
public class CustomFieldsApi extends AbstractApi {
	/**
	 * Declares no requests; the options go straight up to AbstractApi.
	 */
	public CustomFieldsApi(ConnectionOptions options) {
		super(options);
	}
}
