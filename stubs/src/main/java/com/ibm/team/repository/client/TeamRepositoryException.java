package com.ibm.team.repository.client;

/**
 * Stand-in for TeamRepositoryException of the IBM Rational Team Concert (Jazz) client SDK.
 */
public class TeamRepositoryException extends Exception
{
	private static final long serialVersionUID = 1L;

	public TeamRepositoryException(String message)
	{
		super(message);
	}
}
