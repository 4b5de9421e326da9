package com.microsoft.tfs.core;

import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.httpclient.Credentials;
import com.microsoft.tfs.core.httpclient.UsernamePasswordCredentials;

import java.io.File;
import java.net.URI;

/**
 * Stand-in for TFSTeamProjectCollection of the Microsoft Team Foundation Server SDK for Java. No
 * server is contacted: a collection is a local folder, named by a file: URL, that keeps its
 * changesets and workspaces for every process that opens it.
 */
public class TFSTeamProjectCollection
{
	private final URI uri;
	private final String user;

	public TFSTeamProjectCollection(URI uri, Credentials credentials)
	{
		this.uri = uri;
		this.user = credentials instanceof UsernamePasswordCredentials ? ((UsernamePasswordCredentials) credentials).getUserName()
				: System.getProperty("user.name");
	}

	public URI getBaseURI()
	{
		return uri;
	}

	/**
	 * The collection's version control client, read from its folder as it is now.
	 *
	 * @throws IllegalStateException when the URL is not a file: URL
	 */
	public VersionControlClient getVersionControlClient()
	{
		if (!"file".equals(uri.getScheme()))
			throw new IllegalStateException("Cannot reach " + uri + ": the TFS stand-in keeps a collection in the folder a file: URL names");
		return VersionControlClient.open(new File(uri), user);
	}
}
