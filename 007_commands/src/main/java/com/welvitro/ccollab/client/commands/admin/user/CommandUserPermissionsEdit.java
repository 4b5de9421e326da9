/*
 * Changes a user's individual permissions. Each permission option that was given is copied into a
 * UserPermissions object keyed by login and sent once through the account settings permissions
 * API. Options left out are never set on the request. Both constructors pass false to the parent,
 * and no admin check is made on the client side. A success line is written to the monitor only
 * after the call returns.
 */
package com.welvitro.ccollab.client.commands.admin.user;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandUserPermissionsEdit extends AbstractUserCommand
{
	/**
	 * The create argument is ignored, so this command never creates a user.
	 */
	public CommandUserPermissionsEdit( boolean create)
	{
		super( false );
	}
public CommandUserPermissionsEdit()
	{
		super( false );
	}

	/**
	 * Boxed so that null can mark an option that was not given; executeJson copies only the
	 * non-null ones.
	 */
	private Boolean editTemplates;
	private Boolean editCustomFields;
	private Boolean editChecklists;
	private Boolean editRoles;
	private Boolean editAutomaticLinks;
	private Boolean createChildGroups;
	private Boolean createRemoteSystems;
	private Boolean editCompletedReviews;

	/**
	 * The help text states an admin requirement that this class itself does not check.
	 */
	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor( CommandUserPermissionsEdit.class, "edit", "Edit user permissions", "Edit user permissions. You must be an Administrator to edit users permissions.");

	/**
	 * Takes an explicit value such as yes or off, so a permission can be either granted or
	 * revoked; leaving the option out keeps it null.
	 */
	@ValidateBean.Optional
	@ValidateBean.Ordering(0)
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Can edit templates (y/n/yes/no/true/false/on/off)")
	public void setEditTemplates( Boolean editTemplates )
	{
		this.editTemplates = editTemplates;
	}

	public Boolean getEditTemplates()
	{
		return editTemplates;
	}

	@ValidateBean.Optional
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Can edit custom fields (y/n/yes/no/true/false/on/off)")
	public void setEditCustomFields( Boolean editCustomFields )
	{
		this.editCustomFields = editCustomFields;
	}

	public Boolean getEditCustomFields()
	{
		return editCustomFields;
	}

	@ValidateBean.Optional
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Can edit checklists (y/n/yes/no/true/false/on/off)")
	public void setEditChecklists( Boolean editChecklists )
	{
		this.editChecklists = editChecklists;
	}

	public Boolean getEditChecklists()
	{
		return editChecklists;
	}

	@ValidateBean.Optional
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Can edit roles (y/n/yes/no/true/false/on/off)")
	public void setEditRoles( Boolean editRoles )
	{
		this.editRoles = editRoles;
	}

	public Boolean getEditRoles()
	{
		return editRoles;
	}

	@ValidateBean.Optional
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Can edit automatic links (y/n/yes/no/true/false/on/off)")
	public void setEditAutomaticLinks( Boolean editAutomaticLinks )
	{
		this.editAutomaticLinks = editAutomaticLinks;
	}

	public Boolean getEditAutomaticLinks()
	{
		return editAutomaticLinks;
	}

	/**
	 * Per its description, this flag matters only for a Group Admin; the client sends it the same
	 * way as the others.
	 */
	@ValidateBean.Optional
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Can create child groups. Only applies for the Group Admin (y/n/yes/no/true/false/on/off)")
	public void setCreateChildGroups( Boolean createChildGroups )
	{
		this.createChildGroups = createChildGroups;
	}

	public Boolean getCreateChildGroups()
	{
		return createChildGroups;
	}

	@ValidateBean.Optional
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Can create remote systems (y/n/yes/no/true/false/on/off)")
	public void setCreateRemoteSystems( Boolean createRemoteSystems )
	{
		this.createRemoteSystems = createRemoteSystems;
	}

	public Boolean getCreateRemoteSystems()
	{
		return createRemoteSystems;
	}

	@ValidateBean.Optional
	@ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.VALUE)
	@ValidateBean.Description("Can modify completed reviews (y/n/yes/no/true/false/on/off)")
	public void setEditCompletedReviews( Boolean editCompletedReviews )
	{
		this.editCompletedReviews = editCompletedReviews;
	}

	public Boolean getEditCompletedReviews()
	{
		return editCompletedReviews;
	}

	/**
	 * Left empty, so the command proceeds for any caller and admin enforcement happens outside the
	 * client.
	 */
	@Override
	protected void throwIfRequireAdminJson()
	{
		// no client-side admin check
	}

	/**
	 * Each getter is read twice, once to test and once to copy; because the getters return plain
	 * fields, both reads match.
	 */
	@Override
	protected void executeJson(String login, IProgressMonitor monitor) throws CollabClientException
	{
		final com.welvitro.collaborator.json.interfaces.user.UserPermissions request =
				JsonUtils.create(com.welvitro.collaborator.json.interfaces.user.UserPermissions.class);

		// The login identifies whose permissions are changed.
		request.setLogin(login);
		if (getEditTemplates() != null)
		{
			request.setEditTemplates(getEditTemplates());
		}
		if (getEditCustomFields() != null)
		{
			request.setEditCustomFields(getEditCustomFields());
		}
		if (getEditChecklists() != null)
		{
			request.setEditChecklists(getEditChecklists());
		}

		if (getEditRoles() != null)
		{
			request.setEditRoles(getEditRoles());
		}
		if (getEditAutomaticLinks() != null)
		{
			request.setEditAutomaticLinks(getEditAutomaticLinks());
		}
		if (getCreateChildGroups() != null)
		{
			request.setCreateChildGroups(getCreateChildGroups());
		}

		if (getCreateRemoteSystems() != null)
		{
			request.setCreateRemoteSystems(getCreateRemoteSystems());
		}
		if (getEditCompletedReviews() != null)
		{
			request.setEditCompletedReviews(getEditCompletedReviews());
		}

		// One call sends every collected permission; if it throws, the success message below is
		// skipped.
		CollaboratorJsonApi jsonApi = createJsonApi();
		jsonApi.userApi().settingsApi().permissionsApi().editPermissions(request);

		// Uses the login given on the command line, not one echoed back in a response.
		monitor.subTask("Permissions of user " + login + " successfully updated");
	}
}
