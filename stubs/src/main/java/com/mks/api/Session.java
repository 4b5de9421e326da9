package com.mks.api;

import com.mks.api.response.APIException;

import java.io.IOException;

/**
 * Stand-in for Session of the PTC Integrity (MKS) Java API.
 */
public class Session
{
	private boolean autoReconnect;
	private boolean released;
	private final String apiVersion;

	Session(String apiVersion)
	{
		this.apiVersion = apiVersion;
	}

	String getApiVersion()
	{
		return apiVersion;
	}

	public void setAutoReconnect(boolean autoReconnect)
	{
		this.autoReconnect = autoReconnect;
	}

	public CmdRunner createCmdRunner() throws APIException
	{
		if (released)
			throw new APIException("The session is released");
		return new CmdRunner(this);
	}

	public void release(boolean force) throws IOException, APIException
	{
		released = true;
	}
}
