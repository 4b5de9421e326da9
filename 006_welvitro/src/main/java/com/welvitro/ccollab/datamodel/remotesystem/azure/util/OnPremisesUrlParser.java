/*
 * Fallback parser for self-hosted servers, using the same
 * host/organization/project/_git/repository layout as DevOps. It accepts any URL with a host and
 * an organization segment, offers only the URL itself as a candidate, and supports a fixed subset
 * of webhook event types.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks.AzureGitWebHookEventType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OnPremisesUrlParser extends AzureAbstractUrlParser {

	private static OnPremisesUrlParser instance;

	private OnPremisesUrlParser() {

	}

	public static OnPremisesUrlParser getInstance() {
		if (instance == null) {
			instance = new OnPremisesUrlParser();
		}
		return instance;
	}

	@Override
	List<UrlPart> getUrlFormat() {
		return Arrays.asList(UrlPart.HOST, UrlPart.ORGANIZATION, UrlPart.PROJECT, UrlPart.GIT, UrlPart.REPOSITORY);
	}

	@Override
	Boolean myInstance(String url) {
		return getHost(url) != null && getOrganization(url) != null;
	}

	@Override
	String getOrgUrl(String url) {
		return AzureGitUrlUtil.getProtocol(url) + "://" +getHost(url) + "/" + getOrganization(url);
	}

	@Override
	public List<String> getPossibleUrls(String url) {
		return Collections.singletonList(url);
	}

	@Override
	public List<AzureGitWebHookEventType> getSupportedWebhookEventTypes() {
		return Arrays.asList(AzureGitWebHookEventType.PR_UPDATE,
				AzureGitWebHookEventType.PUSH,
				AzureGitWebHookEventType.PR_CREATED,
				AzureGitWebHookEventType.WORK_ITEM_DELETED,
				AzureGitWebHookEventType.WORK_ITEM_UPDATED
		);
	}

	@Override
	protected String preFormat(String url) {
		// Glues a "/tfs" path onto the host, so "server/tfs/coll/proj/_git/r" splits with host
		// "server/tfs" and organization "coll"; the whole URL is lowercased.
		return url.toLowerCase().replace("/tfs",REPLACER + "tfs");
	}
}
