package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

/**
 * The path segments an Azure DevOps repository URL is made of, in the order a URL format lists
 * them.
 */
enum UrlPart {
	HOST,
	ORGANIZATION,
	PROJECT,
	GIT,
	REPOSITORY
}
