package com.welvitro.scm.impl.concurrentvs;

import com.welvitro.scm.ScmConfigurationException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A CVSROOT: ":method:[user[:password]@]host[:port]/path", or a plain local path.
 */
public class CvsRootSpec
{
	/**
	 * Groups: 1 method, 2 user, 3 password, 4 host, 5 port, 6 path; the path must start with "/",
	 * or the root is rejected.
	 */
	private static final Pattern REMOTE = Pattern.compile(":(\\w+):(?:([^:@]*)(?::([^@]*))?@)?([^:/]*)(?::(\\d*))?(/.*)");

	private final String root;
	private final String method;
	private final String user;
	private final String host;
	private final String path;

	public CvsRootSpec(String root) throws ScmConfigurationException
	{
		if (root == null || root.trim().isEmpty())
			throw new ScmConfigurationException("Empty CVSROOT");
		// The trimmed root is kept, so neither toString nor getRootWithoutPassword carries
		// surrounding blanks.
		this.root = root.trim();
		if (this.root.startsWith(":"))
		{
			Matcher m = REMOTE.matcher(this.root);
			if (!m.matches())
				throw new ScmConfigurationException("Invalid CVSROOT: " + root);
			method = m.group(1);
			user = m.group(2);
			host = m.group(4);
			path = m.group(6);
		}
		else
		{
			method = "local";
			user = null;
			host = null;
			path = this.root;
		}
	}

	/** The repository directory on the server. */
	public String getPath()
	{
		return path;
	}

	/** The user named in the root, or null. */
	public String getUser()
	{
		return user;
	}

	/** The root without any password, for display and for telling servers apart. */
	public String getRootWithoutPassword()
	{
		// ":pserver:anon:pw@host/cvs" gives ":pserver:anon@host/cvs"; a local root is returned
		// unchanged.
		if ("local".equals(method))
			return root;
		return ":" + method + ":" + (user == null ? "" : user + "@") + host + path;
	}

	/** The root as given, for the -d option of cvs. */
	@Override
	public String toString()
	{
		return root;
	}
}
