package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import java.util.Collections;
import java.util.List;

/**
 * Parser for a URL of no known Azure DevOps form: it finds no parts in it.
 */
class UnknownUrlParser extends AzureAbstractUrlParser {

	private static UnknownUrlParser instance;

	private UnknownUrlParser() {
	}

	public static UnknownUrlParser getInstance() {
		if (instance == null) {
			instance = new UnknownUrlParser();
		}
		return instance;
	}

	@Override
	String getOrganizationName(String url) {
		return null;
	}

	@Override
	String getOrgUrl(String url) {
		// The URL itself serves as the organization URL and as the only candidate URL.
		return url;
	}

	@Override
	public List<String> getPossibleUrls(String url) {
		return Collections.singletonList(url);
	}
}
