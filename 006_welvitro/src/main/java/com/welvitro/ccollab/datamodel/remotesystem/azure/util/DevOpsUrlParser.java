/*
 * Parser for dev.azure.com URLs laid out as host/organization/project/_git/repository. It converts
 * these to and from the Visual Studio host form. Before splitting, it joins an extra collection
 * segment to the project with REPLACER, so the project part comes back as "collection/project".
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import com.welvitro.util.Strings;

import java.util.Arrays;
import java.util.List;

class DevOpsUrlParser extends AzureAbstractUrlParser {

	private static DevOpsUrlParser instance;

	private DevOpsUrlParser() {
	}

	public static DevOpsUrlParser getInstance() {
		if (instance == null) {
			instance = new DevOpsUrlParser();
		}
		return instance;
	}

	@Override
	List<UrlPart> getUrlFormat() {
		return Arrays.asList(UrlPart.HOST, UrlPart.ORGANIZATION, UrlPart.PROJECT, UrlPart.GIT, UrlPart.REPOSITORY);
	}

	@Override
	String toDevOpsFormat(String url) {
		return url.toLowerCase();
	}

	@Override
	String toVisualStudioFormat(String url) {
		url = url.toLowerCase();
		return VisualStudioUrlParser.getInstance().construct(getOrganizationName(url),
				getProject(url),
				getRepository(url));
	}

	@Override
	String getConstant() {
		return "dev.azure.com";
	}

	@Override
	public String getOrganizationName(String url) {
		return getOrganization(url.toLowerCase());
	}

	@Override
	public String construct(String org, String project, String repo) {
		return String.format("https://dev.azure.com/%s/%s/_git/%s", org, project, repo);
	}

	@Override
	Boolean myInstance(String url) {
		// The substring test is a quick filter; the host must also equal dev.azure.com exactly, so
		// a URL that only mentions it elsewhere is rejected.
		return url.contains(getConstant()) && getHost(url).equals(getConstant());
	}

	@Override
	String getOrgUrl(String url) {
		return String.format("https://dev.azure.com/%s", getOrganization(url));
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
					replace(getCollectionName(url).toLowerCase() + "/",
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
