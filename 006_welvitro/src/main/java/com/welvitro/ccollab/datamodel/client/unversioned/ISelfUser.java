/*
 * Adds guid, email, login and two permission flags, administrator and project creation, to a user.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.IUser;

public interface ISelfUser extends IUser
{
	String getGuid();

	String getEmail();

	String getLogin();

	boolean isAdministrator();

	boolean isAllowedToCreateProjects();
}
