package com.mks.api;

import com.mks.api.response.APIException;

/**
 * Stand-in for IntegrationPointFactory of the PTC Integrity (MKS) Java API. It offers API versions
 * 4.9 to 4.16 of a local Integrity client.
 */
public final class IntegrationPointFactory
{
	private static final IntegrationPointFactory INSTANCE = new IntegrationPointFactory();

	private IntegrationPointFactory()
	{
	}

	public static IntegrationPointFactory getInstance()
	{
		return INSTANCE;
	}

	public IntegrationPoint createLocalIntegrationPoint(int majorVersion, int minorVersion) throws APIException
	{
		if (majorVersion != 4 || minorVersion < 9 || minorVersion > 16)
			throw new APIException("API version " + majorVersion + "." + minorVersion + " is not supported");
		return new IntegrationPoint(majorVersion, minorVersion);
	}
}
