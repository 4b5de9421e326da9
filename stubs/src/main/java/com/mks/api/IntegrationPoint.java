package com.mks.api;

import com.mks.api.response.APIException;

/**
 * Stand-in for IntegrationPoint of the PTC Integrity (MKS) Java API: the local Integrity client.
 */
public class IntegrationPoint
{
	private final Session commonSession;
	private boolean autoStartIntegrityClient;

	IntegrationPoint(int majorVersion, int minorVersion)
	{
		commonSession = new Session(majorVersion + "." + minorVersion);
	}

	public void setAutoStartIntegrityClient(boolean autoStart)
	{
		// The flag is only stored and no client is started, unlike the API.
		this.autoStartIntegrityClient = autoStart;
	}

	public Session getCommonSession() throws APIException
	{
		return commonSession;
	}
}
