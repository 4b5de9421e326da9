package com.ibm.team.repository.client;

/**
 * Stand-in for ITeamRepositoryService of the IBM Rational Team Concert (Jazz) client SDK.
 */
public interface ITeamRepositoryService
{
	ITeamRepository getTeamRepository(String repositoryUri);
}
