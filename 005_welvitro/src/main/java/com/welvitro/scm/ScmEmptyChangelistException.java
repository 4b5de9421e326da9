/*
 * Signals a changelist with no reviewable or accessible files, and shows its id formatted by the
 * changelist's own SCM system.
 */
package com.welvitro.scm;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

public class ScmEmptyChangelistException extends CollabClientException
{

	public ScmEmptyChangelistException(IScmChangelist changelist)
	{
		super("Changelist " + changelist.getClientConfiguration().getScmSystem().formatChangelist(changelist.getId()) + " : " +
				"There are no files for review or a user doesn't have an access to the files.");
	}
}
