package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.json.api.adminsettings.ArchiveApi;
import com.welvitro.collaborator.json.api.adminsettings.CustomFieldsApi;
import com.welvitro.collaborator.json.api.adminsettings.RemoteSystemAutoPullingApi;
import com.welvitro.collaborator.json.api.adminsettings.RemoteSystemIntegrationApi;
import com.welvitro.collaborator.json.api.adminsettings.SystemApi;
import com.welvitro.collaborator.json.api.adminsettings.UsersApi;
import com.welvitro.collaborator.json.api.adminsettings.groups.GroupsApi;

/**
 * API for system related administration requests
 *
 */
public class SystemAdminApi extends AbstractApi {
	/**
	 * Each sub-API is created on first use and then reused, all sharing this object's connection
	 * options.
	 */
	private SystemApi systemApi = null;
	private RemoteSystemIntegrationApi remoteSystemIntegrationApi = null;
	private RemoteSystemAutoPullingApi remoteSystemAutoPullingApi = null;
	private UsersApi usersApi = null;
	private GroupsApi groupsApi = null;
	private CustomFieldsApi customFieldsApi = null;
	private ArchiveApi archiveApi = null;

	/**
	 * Sub-API objects hold the options passed here; later accessor calls hand the same options to
	 * every child.
	 */
	public SystemAdminApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * Generic system administration API operations
	 * @return Access to generic system administration API operations
	 */
	public SystemApi systemApi() {
		// The lazy check is not synchronized, so two threads calling at once may each create an
		// instance; only one ends up stored.
		if (systemApi == null) systemApi = new SystemApi(getConnectionOptions());
		return systemApi;
	}

	/**
	 * Remote system integration API operations
	 * @return Access to Remote system integration API operations
	 */
	public RemoteSystemIntegrationApi remoteSystemIntegrationApi() {
		if (remoteSystemIntegrationApi == null) {
			remoteSystemIntegrationApi = new RemoteSystemIntegrationApi(getConnectionOptions());
		}
		return remoteSystemIntegrationApi;
	}

	/**
	 * Remote system auto pulling API operations
	 * @return Access to Remote system auto pulling API operations
	 */
	public RemoteSystemAutoPullingApi remoteSystemAutoPullingApi() {
		if (remoteSystemAutoPullingApi == null) {
			remoteSystemAutoPullingApi = new RemoteSystemAutoPullingApi(getConnectionOptions());
		}
		return remoteSystemAutoPullingApi;
	}

	/**
	 * These APIs can be used to create and edit users, and to assign reviews and groups to users, and to manage them.
	 * @return Access to User management API operations
	 */
	public UsersApi usersApi() {
		if (usersApi == null) usersApi = new UsersApi(getConnectionOptions());
		return usersApi;
	}

	/**
	 * This API can be used to create and manage groups.
	 * @return Access to Group management API operations
	 */
	public GroupsApi groupsApi() {
		if (groupsApi == null) groupsApi = new GroupsApi(getConnectionOptions());
		return groupsApi;
	}

	/**
	 * These APIs can be used to update custom group fields and custom user fields.
	 * @return Access to custom fields API operations
	 */
	public CustomFieldsApi customFieldsApi() {
		if (customFieldsApi == null) customFieldsApi = new CustomFieldsApi(getConnectionOptions());
		return customFieldsApi;
	}

	/**
	 * Archive setting operations
	 * @return Access to archive related API requests
	 */
	public ArchiveApi archiveApi() {
		if (archiveApi == null) archiveApi = new ArchiveApi(getConnectionOptions());
		return archiveApi;
	}

}
