/*
 * Lists the repositories of a Bitbucket Cloud workspace, optionally narrowed to one project, using
 * an API client built for each call from the given user and token. The first overload makes the
 * call and turns failures into RemoteSystemIntegrationException messages, logging the original
 * exception. The second overload parses a server URL into workspace and project. It then calls the
 * first overload on a new helper and returns only each repository's URI.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.service;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.BitbucketApiException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.BitbucketSaasApi;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BitbucketSaasRepositoryHelper {
    public static final Log log = LogFactory.getLog(BitbucketSaasRepositoryHelper.class);

    public List<? extends RemoteSystemRepository> getRepositories(String authUser, String apiToken, String workspace, String project,
                                                                  Iterable<String> roles) throws IOException {

        BitbucketSaasApi api = BitbucketSaasApi.build(authUser, apiToken);
        try {
            return api.getRepositories(workspace, project, roles);
        } catch (SSLHandshakeException e) {
            log.error(e, e);
            throw new RemoteSystemIntegrationException("Additional SSL configuration required");
        } catch (BitbucketApiException e) {
            log.error(e, e);
            // The response code chooses the message: 401 reports rejected credentials, 404 names
            // the workspace and, when it is non-empty, the project, and any other code gives a
            // generic message.
            switch (e.getResponseCode()) {
                case 401:
                    throw new RemoteSystemIntegrationException("Bad credentials");
                case 404:
                    String message = "Cannot find repository for specified name: " + workspace;
                    if (StringUtils.isNotEmpty(project)) {
                        message += " and project: " + project;
                    }
                    throw new RemoteSystemIntegrationException(message);
                default:
                    throw new RemoteSystemIntegrationException("Cannot load repositories");
            }
        } catch (IOException e) {
            log.error(e, e);
            throw new RemoteSystemIntegrationException("Cannot load repositories");
        }
    }

    public List<String> getRepositories(String serverUri, String username, String password, List<String> scopes) throws IOException {
        URL url = new URL(serverUri);
        String path = url.getPath().replaceFirst("/",""); // <workspace>/workspace/projects/<project>  or  <workspace>
        String workspace = path;
        String project = "";

        // With the marker, "ws/workspace/projects/PRJ" splits into workspace "ws" and project
        // "PRJ"; without it the whole path is the workspace and the project stays empty.
        if (path.contains("/workspace/projects/")) {
            String[] pathParts = path.split("/workspace/projects/");
            workspace = pathParts[0];
            project = pathParts[1];
        }

        // The scopes list is passed on as the roles filter of the first overload.
        List<? extends RemoteSystemRepository> repos =  new BitbucketSaasRepositoryHelper().getRepositories(username, password, workspace, project, scopes);

        return repos.stream()
            .map(r -> r.getRepoUri())
            .collect(Collectors.toList());
    }
}
