package com.welvitro.ccollab.client.commands.admin.user;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.argrefs.IUserRef;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base for commands on one user, given by login as the first argument. When the logged-in user is
 * not an administrator, throwIfRequireAdminJson decides whether the command may go on.
 */
public abstract class AbstractUserCommand extends Command
{
	/** True when the command creates the user rather than changing an existing one. */
	protected final boolean create;

	protected IUserRef userRef;

	protected AbstractUserCommand(boolean create)
	{
		this.create = create;
	}

	@Command.Argument
	@ValidateBean.Description("Login / username of the user")
	public void setUser(IUserRef user)
	{
		this.userRef = user;
	}

	public IUserRef getUser()
	{
		return userRef;
	}

	@Override
	protected final void executeJson(IProgressMonitor monitor) throws CollabClientException
	{
		UserInfo currentUser = getCurrentUserInfo();
		if (currentUser == null || !Boolean.TRUE.equals(currentUser.getAdmin()))
		{
			throwIfRequireAdminJson();
		}
		executeJson(userRef.getRef(), monitor);
	}

	/**
	 * Called only for a logged-in user who is not an administrator; throws when the command needs
	 * one.
	 */
	protected abstract void throwIfRequireAdminJson() throws CollabClientMustBeAdminException;

	protected abstract void executeJson(String login, IProgressMonitor monitor) throws CollabClientException;
}
