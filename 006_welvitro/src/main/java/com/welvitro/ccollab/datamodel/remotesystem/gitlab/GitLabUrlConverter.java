/*
 * Turns a GitLab URL into repository paths by cutting the host text from the URL and dropping one
 * leading slash. The url and hostName fields come from RemoteSystemUrlConverter. The two-argument
 * constructor replaces the host only when a non-empty one is given.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUrlConverter;
import com.welvitro.util.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class GitLabUrlConverter extends RemoteSystemUrlConverter
{
	public GitLabUrlConverter()
	{
	}

	public GitLabUrlConverter(String url, String host)
	{
		super(url);
		if (!Strings.isNullOrEmpty(host))
			hostName = host;
	}

	/**
	 * The repo name is the path after the host, with a trailing ".git" removed.
	 */
	@Override
	public String getRepoFullName()
    {
        String path = getPathName();
        return StringUtils.removeEnd(path, ".git");
	}

	public String commitUrlToRepoNamespace() throws RemoteSystemIntegrationException
    {
        String path = getPathName();

		// The greedy group captures everything before the last "/commit". Example:
		// "group/proj/commit/abc123" gives "group/proj".
		Pattern pattern = Pattern.compile("(.*)/commit");
		Matcher matcher = pattern.matcher(path);
		if (matcher.find())
		{
			return matcher.group(1);
		}

		// A path without "/commit" is rejected rather than returned as is.
		throw new RemoteSystemIntegrationException("Wrong URI format: " + url);
	}

    private String getPathName()
    {
        // Every occurrence of the host text is removed, not only a leading one.
        String path = url.toString().replace(hostName, "");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }
}
