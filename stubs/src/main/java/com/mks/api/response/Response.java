package com.mks.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Response of the PTC Integrity (MKS) Java API: the connection a command ran on and
 * the work items it returned.
 */
public class Response
{
	private final String hostname;
	private final int port;
	private final String username;
	private final List<WorkItem> workItems;

	public Response(String hostname, int port, String username, List<WorkItem> workItems)
	{
		this.hostname = hostname;
		this.port = port;
		this.username = username;
		this.workItems = new ArrayList<WorkItem>(workItems);
	}

	public String getConnectionHostname()
	{
		return hostname;
	}

	public int getConnectionPort()
	{
		return port;
	}

	public String getConnectionUsername()
	{
		return username;
	}

	public List<WorkItem> getWorkItems()
	{
		return workItems;
	}
}
