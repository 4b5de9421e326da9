/*
 * Converter whose repository full name comes from AzureGitUrlUtil, which picks the matching parser
 * for the stored URL.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUrlConverter;

public class AzureGitUrlConverter extends RemoteSystemUrlConverter {

	public AzureGitUrlConverter() {
		super();
	}

	public AzureGitUrlConverter(String url) {
		super(url);
	}

	@Override
	public String getRepoFullName() {
		return AzureGitUrlUtil.getRepoFullName(this.url.toString());
	}
}
