/*
 * Lists the Git repositories reachable with a set of Azure credentials. getRepositories checks the
 * URL and credentials, builds a client into the api field, and takes the active projects, narrowed
 * to one project when the URL names it. It then collects each project's repositories. getProjects
 * reads the api field, so it works only after getRepositories has set it. Failures are logged and
 * turned into RemoteSystemIntegrationException messages meant for the user, and getRepositoriesUri
 * runs the same path and keeps only each repository's URI.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.service;

import com.google.common.base.Strings;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.azure.api.AzureAPI;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRepository;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitState;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureProject;
import com.welvitro.ccollab.datamodel.remotesystem.azure.git.exception.AzureGitApiException;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUrlUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;
import static java.util.stream.Collectors.toList;

public class AzureGitRepositoryHelper {
    public static final Log log = LogFactory.getLog(AzureGitRepositoryHelper.class);

    /**
     * Replaced on every getRepositories call, so a later call with other credentials overwrites
     * the client used by the previous one.
     */
    private AzureAPI api;

    public List<AzureGitRepository> getRepositories(String baseUrl, String userName, String token) throws IOException {
        validateNotNullCredentials(baseUrl, userName, token);
        // The specific IOException subtypes are caught before the final IOException clause, so
        // each gets its own message instead of the generic one.
        try {
            api = AzureAPI.build(baseUrl, userName, token);
            List<AzureProject> activeProjects = getProjects(baseUrl);
            List<AzureGitRepository> repositories = new ArrayList<>();
            for (AzureProject project : activeProjects) {
                List<AzureGitRepository> repos = api.listProjectRepositories(project.getId());
                // Projects whose repository list is null or empty add nothing.
                if (CollectionUtils.isNotEmpty(repos)) {
                    repositories.addAll(repos);
                }
            }
            return repositories;
        } catch (SSLHandshakeException e) {
            log.error(e, e);
            throw new RemoteSystemIntegrationException("Additional SSL configuration required");
        } catch (AzureGitApiException e) {
            log.error(e, e);
            // A 401 reports bad credentials and a 404 names the URL; any other code has no case
            // and falls through to the generic message below.
            switch (e.getResponseCode()) {
                case HTTP_UNAUTHORIZED:
                    throw new RemoteSystemIntegrationException("Bad credentials");
                case HTTP_NOT_FOUND:
                    throw new RemoteSystemIntegrationException("Cannot find repository for specified name: " + baseUrl);
            }
            throw new RemoteSystemIntegrationException("Cannot load repositories");
        } catch (ConnectException | UnknownHostException | IllegalArgumentException e) {
            log.error(e, e);
            throw new RemoteSystemIntegrationException("Cannot reach specified server: " + baseUrl);
        } catch (IOException e) {
            log.error(e, e);
            throw new RemoteSystemIntegrationException("Cannot load repositories");
        }
    }

    private List<AzureProject> getProjects(final String url) throws IOException {
        // Only projects whose state appears in AzureGitState.getActive() are kept.
        final List<AzureProject> activeProjects = api.listProjects().stream()
                .filter(project -> AzureGitState.getActive().contains(project.getState()))
                .collect(toList());
        final String projectName = AzureGitUrlUtil.getProject(url);
        // A project named in the URL is matched case-insensitively against both name and id, so
        // "core" matches a project named "Core". If nothing matches, the result is empty and
        // getRepositories returns no repositories.
        if (projectName != null) {
            return activeProjects.stream().filter(project -> project.getName().equalsIgnoreCase(projectName)
                    || project.getId().equalsIgnoreCase(projectName)).collect(toList());
        }
        return activeProjects;
    }

    /**
     * Checks run in the order organization, user name, token, and the first one that fails throws;
     * baseUrl itself is checked only through the organization parsed from it.
     */
    private void validateNotNullCredentials(String baseUrl, String userName, String token) throws RemoteSystemIntegrationException {
        String org = AzureGitUrlUtil.getOrganization(baseUrl);
        if (Strings.isNullOrEmpty(org)) {
            throw new RemoteSystemIntegrationException("For dev.azure.com organization name is mandatory");
        }
        if (Strings.isNullOrEmpty(userName)) {
            throw new RemoteSystemIntegrationException("Enter user name");
        }
        if (Strings.isNullOrEmpty(token)) {
            throw new RemoteSystemIntegrationException("Enter token");
        }
    }

    public List<String> getRepositoriesUri(String host, String username, String password) throws IOException {
        return getRepositories(host, username, password).stream()
                .map(AzureGitRepository::getRepoUri)
                .collect(toList());
    }
}
