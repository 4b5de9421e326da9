/*
 * Fetches and prints a user's permissions. It builds a find-by-login request, reads
 * UserPermissions through the account settings permissions API, and writes the login and each flag
 * as a tab-indented sub-task line. Progress is a one-unit task: it is marked worked once the
 * response arrives and closed after all lines are printed.
 */
package com.welvitro.ccollab.client.commands.admin.user;

import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandUserPermissionsGet extends AbstractUserCommand
{
	/**
	 * The argument is ignored; both constructors pass false, so the command only reads.
	 */
	public CommandUserPermissionsGet( boolean create)
	{
		super( false );
	}
public CommandUserPermissionsGet()
	{
		super( false );
	}


	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor( CommandUserPermissionsGet.class, "get", "Get user permissions", "Get user permissions. You must be an Administrator to see users permissions.");


	/**
	 * Empty, so no client-side check stops the request, even though the help text states an admin
	 * requirement.
	 */
	@Override
	protected void throwIfRequireAdminJson() throws CollabClientMustBeAdminException
	{
		// no client-side admin check
	}

	@Override
	protected void executeJson(String login, IProgressMonitor monitor) throws CollabClientException
	{
		// One unit of work, covering the single permissions lookup below.
		monitor.beginTask("Retrieving user permissions for " + login, 1);
		final com.welvitro.collaborator.json.interfaces.user.request.UserFindByLoginRequest request =
				JsonUtils.create(com.welvitro.collaborator.json.interfaces.user.request.UserFindByLoginRequest.class);

		request.setLogin(login);

		CollaboratorJsonApi jsonApi = createJsonApi();
		com.welvitro.collaborator.json.interfaces.user.UserPermissions permissions = jsonApi.userApi().settingsApi().permissionsApi().getPermissions(request);

		monitor.worked(1);

		// Prints the login from the response; each flag follows as name: value, for example
		// editRoles: true.
		monitor.subTask("\tlogin: "+permissions.getLogin());
		monitor.subTask("\teditTemplates: "+permissions.getEditTemplates());
		monitor.subTask("\teditCustomFields: "+permissions.getEditCustomFields());
		monitor.subTask("\teditChecklists: "+permissions.getEditChecklists());

		monitor.subTask("\teditRoles: "+permissions.getEditRoles());
		monitor.subTask("\teditAutomaticLinks: "+permissions.getEditAutomaticLinks());
		monitor.subTask("\tcreateChildGroups: "+permissions.getCreateChildGroups());

		monitor.subTask("\tcreateRemoteSystems: "+permissions.getCreateRemoteSystems());
		monitor.subTask("\teditCompletedReviews: " + permissions.getEditCompletedReviews());

		monitor.done();
	}
}
