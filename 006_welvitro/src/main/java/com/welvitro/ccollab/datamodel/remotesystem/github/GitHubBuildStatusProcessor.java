/*
 * Builds the GitHub-specific build status processor by filling the inherited token, engine, remote
 * system and service fields. Both constructors read the remote system's GitHubConfig, build a
 * GitHubAPI client from its API host and API token, and wrap that client in a GitHubService. The
 * first constructor finds the remote system from a webhook JSON body, and the second takes it
 * directly. The base class gets a GitHub payload type through getBuildStatusPayload.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.BuildStatusProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.domain.BuildStatusPayload;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubBasePayload;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubBuildStatusPayload;
import com.welvitro.ccollab.datamodel.remotesystem.github.service.GitHubService;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GitHubBuildStatusProcessor extends BuildStatusProcessor {
    protected final static Log log = LogFactory.getLog(GitHubBuildStatusProcessor.class);
    private GitHubAPI api;

    public GitHubBuildStatusProcessor(Engine engine, String jsonBody) throws IOException {
        this.token = RemoteSystemToken.GITHUB;
        this.engine = engine;

        // The body is parsed here only to reach its repository URI, which selects the GitHub
        // remote system whose config supplies the API host and token.
        GitHubBasePayload basePayload = MAPPER.readValue(jsonBody, GitHubBasePayload.class);
        remoteSystem = RemoteSystemUtil.getRemoteSystem(engine, basePayload.getRepository().getRepoUri(), RemoteSystemToken.GITHUB);
        GitHubConfig config = remoteSystem.getJsonConfig();
        api = GitHubAPI.build(config.getApiHost(), config.getApiToken());
        remoteSystemService = new GitHubService(engine, remoteSystem, api);
    }
    public GitHubBuildStatusProcessor(Engine engine, RemoteSystem remoteSystem) {
        this.token = RemoteSystemToken.GITHUB;
        this.engine = engine;
        this.remoteSystem = remoteSystem;

        GitHubConfig config = remoteSystem.getJsonConfig();
        api = GitHubAPI.build(config.getApiHost(), config.getApiToken());
        remoteSystemService = new GitHubService(engine, remoteSystem, api);
    }


    /**
     * Parses the same kind of body as the JSON constructor, but into the build-status payload type
     * rather than the base payload.
     */
    @Override
    protected BuildStatusPayload getBuildStatusPayload(String jsonBody) throws IOException {
        return MAPPER.readValue(jsonBody, GitHubBuildStatusPayload.class);
    }

    public GitHubAPI getApi() {
        return api;
    }

    /**
     * The GitHubService built in a constructor keeps the API object it was given, so setting a new
     * one here changes only what getApi returns.
     */
    public void setApi(GitHubAPI api) {
        this.api = api;
    }
}
