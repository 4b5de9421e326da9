/*
 * Parser for org.visualstudio.com URLs laid out as host/project/_git/repository, where the
 * organization is the first label of the host name rather than a path segment. It converts to and
 * from the dev.azure.com form. Like the DevOps parser, it joins an extra collection segment onto
 * the project with REPLACER before splitting.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import com.welvitro.util.Strings;

import java.util.Arrays;
import java.util.List;

class VisualStudioUrlParser extends AzureAbstractUrlParser {

	private static VisualStudioUrlParser instance;
	protected VisualStudioUrlParser() {

	}

	public static VisualStudioUrlParser getInstance() {
		if (instance == null) {
			instance = new VisualStudioUrlParser();
		}
		return instance;
	}

	@Override
	String getOrganization(String url) {
		return getOrganizationName(url);
	}

	@Override
	List<UrlPart> getUrlFormat() {
		return Arrays.asList(UrlPart.HOST, UrlPart.PROJECT, UrlPart.GIT, UrlPart.REPOSITORY);
	}

	@Override
	String toDevOpsFormat(String url) {
		return DevOpsUrlParser.getInstance().construct(getOrganizationName(url),
				getProject(url),
				getRepository(url)
		);
	}

	@Override
	String toVisualStudioFormat(String url) {
		return url.toLowerCase();
	}

	@Override
	String getConstant() {
		return VISUALSTUDIO_COM;
	}

	@Override
	public String getOrganizationName(String url) {
		// Example: host "org.visualstudio.com" gives "org"; getOrganization is routed here as
		// well.
		return getHost(url).split("\\.")[0];
	}

	@Override
	public String construct(String org, String project, String repo) {
		return String.format("https://%s.visualstudio.com/%s/_git/%s", org, project, repo);
	}

	@Override
	Boolean myInstance(String url) {
		// Any URL containing ".visualstudio.com" anywhere matches, since the host itself is not
		// compared.
		return url.contains(getConstant());
	}

	@Override
	String getOrgUrl(String url) {
		return String.format("https://%s", getHost(url));
	}

	@Override
	public List<String> getPossibleUrls(String url) {
		return Arrays.asList(toDevOpsFormat(url), toVisualStudioFormat(url));
	}

	@Override
	protected String preFormat(String url) {
		String collectionName = getCollectionName(url);
		if (!Strings.isNullOrEmpty(collectionName)) {
			return url.toLowerCase().
					replace(collectionName.toLowerCase() + "/",
							collectionName.toLowerCase() + REPLACER);
		}
		return url;
	}

	@Override
	protected String getCollectionName(String url) {
		if (url.toLowerCase().contains("/_git")) {
			url = url.toLowerCase().substring(0, url.toLowerCase().indexOf("/_git"));
		}

		if (url.toLowerCase().contains("/_workitems")) {
			url = url.toLowerCase().substring(0, url.toLowerCase().indexOf("/_workitems"));
		}

		String noProtocol = trimProtocol(url);
		String[] parts = noProtocol.split("/");
		if (parts.length > getUrlFormat().indexOf(UrlPart.GIT)) {
			return parts[parts.length - 2];
		}
		return "";
	}
}
