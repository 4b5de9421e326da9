/*
 * Base for the Azure Git URL parsers. Each subclass supplies an ordered list of URL segments
 * through getUrlFormat, and getPart splits the URL on "/" after the protocol to pick the segment
 * at that part's position. A subclass can merge two segments into one by inserting REPLACER in
 * preFormat, and afterFormat turns it back into "/" in the returned segment. The defaults return
 * empty strings, false or an empty format list, so a parser that does not override getUrlFormat
 * yields null for every part.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks.AzureGitWebHookEventType;

import java.util.Collections;
import java.util.List;

abstract class AzureAbstractUrlParser {

	public static final String VISUALSTUDIO_COM = ".visualstudio.com";

	/**
	 * Placeholder standing in for a "/" while splitting, so that "coll" + REPLACER + "proj" stays
	 * one segment and comes back as "coll/proj".
	 */
	protected static final String REPLACER = "!?%&";

	List<UrlPart> getUrlFormat() {
		return Collections.emptyList();
	}

	String toDevOpsFormat(String url) {
		return "";
	}

	String toVisualStudioFormat(String url) {
		return "";
	}

	String getConstant() {
		return "";
	}

	String getHost(String url) {
		return getPart(url, getUrlFormat(), UrlPart.HOST);
	}

	String getOrganization(String url) {
		return getPart(url, getUrlFormat(), UrlPart.ORGANIZATION);
	}

	String getProject(String url) {
		return getPart(url, getUrlFormat(), UrlPart.PROJECT);
	}

	String getRepository(String url) {
		return getPart(url, getUrlFormat(), UrlPart.REPOSITORY);
	}

	String getOrganizationName(String url) {
		return "";
	}

	/**
	 * The protocol is kept as http or https per getProtocol, but preFormat only sees the text
	 * without the protocol. A part absent from the pattern (index -1) or beyond the last segment
	 * gives null.
	 */
	String getPart(String url, List<UrlPart> pattern, UrlPart patternPart) {
		url = AzureGitUrlUtil.getProtocol(url)
				+ "://"
				+ preFormat(trimProtocol(url));
		String noProtocol = trimProtocol(url);
		String[] parts = noProtocol.split("/");
		int index = pattern.indexOf(patternPart);
		if (parts.length > index && index >= 0) {
			return afterFormat(parts[index]);
		}
		return null;
	}

	/**
	 * remove the protocol if exists
	 * @param url original url
	 * @return url without the protocol
	 */
	protected String trimProtocol(String url) {
		if (url.contains("://")) {
			url = url.substring(url.indexOf("://") + 3);
		}
		return url;
	}

	String construct(String org, String project, String repo) {
		return "";
	}

	Boolean myInstance(String url) {
		return false;
	}

	abstract String getOrgUrl(String url);

	public abstract List<String> getPossibleUrls(String url);

	public List<AzureGitWebHookEventType> getSupportedWebhookEventTypes() {
		return AzureGitWebHookEventType.allOfType();
	}

	protected String preFormat(String url) {
		return url;
	}

	protected String afterFormat(String url) {
		return url.replace(REPLACER, "/");
	}

	/**
	 * Uses only the last "/"-separated piece of the project, so project "coll/proj" with
	 * repository "r" gives "proj/r".
	 */
	public String getRepoFullName(String url) {
		String project = getProject(url);
		String[] arr = project.split("/");
		return arr[arr.length - 1] + "/" + getRepository(url);
	}

	protected String getCollectionName(String url) {
		return "";
	}
}
