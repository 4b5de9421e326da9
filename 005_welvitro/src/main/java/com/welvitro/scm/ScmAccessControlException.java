package com.welvitro.scm;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * The user may not access a changelist or a path.
 */
public class ScmAccessControlException extends CollabClientException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Declared by IScmSystem.checkAccessPermission when access to a depot path is refused.
	 */
	public ScmAccessControlException(String message)
	{
		super(message);
	}
}
