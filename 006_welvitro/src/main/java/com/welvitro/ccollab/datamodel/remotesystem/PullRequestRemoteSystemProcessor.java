/*
 * Holds the shared parts a pull-request remote system processor works with: engine, remote system,
 * its config, services, token and build status processor. None of the fields is set in this class,
 * so subclasses or callers must fill them before use.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemApiService;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemService;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteUserMappingService;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;

public class PullRequestRemoteSystemProcessor extends RemoteSystemProcessor {
	protected Engine engine;
	protected RemoteSystem remoteSystem;
	protected PrRemoteSystemConfig config;
	protected RemoteSystemService remoteSystemService;
	protected RemoteSystemToken token;
	protected BuildStatusProcessor buildStatusProcessor;
	protected RemoteSystemApiService apiService;
	protected RemoteUserMappingService userMappingService;

	/**
	 * Reuses the mapper from RemoteSystemUtil instead of building a separate one.
	 */
	public static final ObjectMapper MAPPER = RemoteSystemUtil.MAPPER;
	public static final String COLLABORATOR = "Collaborator";
}
