package com.welvitro.collaborator.json.services;

import com.welvitro.collaborator.json.interfaces.serverinfo.request.SystemGlobalValuesRequest;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.EditionResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.MinimumJavaClientBuildResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.ServerBuildResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.SystemGlobalValuesResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.VersionResponse;

/**
 * What the server is: version, build, edition, the client builds it accepts, and global values.
 */
public interface ServerInfoService {

	/**
	 * Version, build and minimum client build need no login, so a client can check them before
	 * authenticating.
	 */
	@NoAuthRequired
	VersionResponse getVersion();

	@NoAuthRequired
	ServerBuildResponse getServerBuild();

	@NoAuthRequired
	MinimumJavaClientBuildResponse getMinimumJavaClientBuild();

	/**
	 * Edition and global values lack NoAuthRequired, so they need an authenticated batch.
	 */
	EditionResponse getEdition();

	SystemGlobalValuesResponse getSystemGlobalValues(SystemGlobalValuesRequest request);
}
