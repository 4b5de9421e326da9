/*
 * Static entry points for Azure Git URLs: each call picks a parser with createLink and delegates
 * to it. It also validates URLs, lists equivalent URL spellings and looks up a remote system by
 * repository URL, trying those spellings in turn.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks.AzureGitWebHookEventType;
import com.welvitro.util.Strings;

import java.util.List;

public class AzureGitUrlUtil {

	public static String getHost(String url) {
		return createLink(url).getHost(url);
	}

	public static String getOrganization(String url) {
		return createLink(url).getOrganization(url);
	}

	public static String getProject(String url) {
		String project = createLink(url).getProject(url);
		// Drops the "defaultcollection/" prefix that a collection-aware parser leaves in the
		// project, so "defaultcollection/proj" becomes "proj"; null passes through.
		return project == null ? project : project.replace("defaultcollection/","");
	}

	public static String getRepository(String url) {
		return createLink(url).getRepository(url);
	}

	public static String getProtocol(String url) {
		return !Strings.isNullOrEmpty(url) && url.startsWith("http://") ? "http" : "https";
	}

	/**
	 * Order matters: DevOps and Visual Studio are tested before the on-premises parser, whose
	 * check accepts any URL with a host plus one more segment.
	 */
	private static AzureAbstractUrlParser createLink(String url) {
		if (DevOpsUrlParser.getInstance().myInstance(url)) {
			return DevOpsUrlParser.getInstance();
		} else if (VisualStudioUrlParser.getInstance().myInstance(url)) {
			return VisualStudioUrlParser.getInstance();
		} else if (OnPremisesUrlParser.getInstance().myInstance(url)) {
			return  OnPremisesUrlParser.getInstance();
		} else {
			return UnknownUrlParser.getInstance();
		}
	}

	/**
	 * An empty string means valid; otherwise the message names the first missing piece, checked as
	 * organization, repository, project.
	 */
	public static String validate(String url) {
		if (url == null) {
			return "Unknown URL format";
		}
		AzureAbstractUrlParser link = createLink(url);
		if (link.getOrganizationName(url) == null) {
			return "No org name found";
		} else if (link.getRepository(url) == null) {
			return "No repository name found in the URL";
		} else if (link.getProject(url) == null) {
			return "No project name found in the URL found";
		} else {
			return "";
		}
	}

	public static String getHostAndOrg(String url) {
		return createLink(url).getOrgUrl(url);
	}

	public static List<String> getPossibleUrls(String url) {
		// Lowercases first, so every candidate is built from lowercase text.
		url = url.toLowerCase();
		AzureAbstractUrlParser link = createLink(url);
		return link.getPossibleUrls(url);
	}

	public static RemoteSystem azureGitRemoteSystemByRepo(String repo, Engine engine) {
		RemoteSystem remoteSystem = engine.remoteSystemByRepo(repo);
		if (remoteSystem != null)
			return remoteSystem;
		// Any exception while building or trying candidates yields null, as does finding no match.
		try {
			List<String> possibleUrls = getPossibleUrls(repo);
			for (String url : possibleUrls) {
				remoteSystem = engine.remoteSystemByRepo(url);
				if (remoteSystem != null)
					return remoteSystem;
			}
			return remoteSystem;
		} catch (Exception exception) {
			return null;
		}
	}

	public static List<AzureGitWebHookEventType> supportedWebhookType(String url) {
		return createLink(url).getSupportedWebhookEventTypes();
	}

	public static String getRepoFullName(String url) {
		return createLink(url).getRepoFullName(url);
	}

}
