package com.microsoft.tfs.core;

import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.httpclient.Credentials;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for TFSTeamProjectCollection of the Microsoft Team Foundation Server SDK for Java. No
 * server is contacted: each collection URI has one version control client, kept in memory for the
 * life of the process.
 */
public class TFSTeamProjectCollection
{
	private static final Map<URI, VersionControlClient> CLIENTS = new ConcurrentHashMap<URI, VersionControlClient>();

	private final URI uri;

	public TFSTeamProjectCollection(URI uri, Credentials credentials)
	{
		this.uri = uri;
	}

	public URI getBaseURI()
	{
		return uri;
	}

	public VersionControlClient getVersionControlClient()
	{
		return CLIENTS.computeIfAbsent(uri, u -> new VersionControlClient());
	}
}
