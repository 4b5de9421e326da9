package com.ibm.team.repository.client;

import com.ibm.team.scm.common.IChangeSet;

/**
 * Stand-in for ITeamRepository of the IBM Rational Team Concert (Jazz) client SDK.
 */
public interface ITeamRepository
{
	String getRepositoryURI();

	/**
	 * Logs in with the user id and password.
	 *
	 * @throws TeamRepositoryException when the repository refuses the login
	 */
	void login(String userId, String password) throws TeamRepositoryException;

	String getUserId();

	/** The change set with the item id, or null. */
	IChangeSet fetchChangeSet(String itemId) throws TeamRepositoryException;
}
