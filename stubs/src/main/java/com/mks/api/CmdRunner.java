package com.mks.api;

import com.mks.api.response.APIException;
import com.mks.api.response.Response;
import com.mks.api.response.WorkItem;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for CmdRunner of the PTC Integrity (MKS) Java API. It runs si commands against the
 * Integrity server of its host and port (see IntegrityServer); "about" tells the API version in use.
 */
public class CmdRunner
{
	private final Session session;
	private String hostname = "localhost";
	private int port = 7001;
	private String username = System.getProperty("user.name");
	private boolean released;

	CmdRunner(Session session)
	{
		this.session = session;
	}

	public void setDefaultHostname(String hostname)
	{
		this.hostname = hostname;
	}

	public void setDefaultPort(int port)
	{
		this.port = port;
	}

	public void setDefaultUsername(String username)
	{
		this.username = username;
	}

	public void setDefaultPassword(String password)
	{
		// the stand-in accepts any password
	}

	public Session getSession()
	{
		return session;
	}

	public void release() throws APIException
	{
		released = true;
	}

	public Response execute(Command command) throws APIException
	{
		if (released)
			throw new APIException("The command runner is released");
		if ("about".equals(command.getCommandName()))
		{
			Map<String, String> about = new LinkedHashMap<String, String>();
			about.put("title", "Integrity Java API");
			about.put("version", session.getApiVersion());
			return new Response(hostname, port, username, Collections.singletonList(new WorkItem("about", about)));
		}
		return new Response(hostname, port, username, IntegrityServer.execute(hostname, port, command, username));
	}
}
