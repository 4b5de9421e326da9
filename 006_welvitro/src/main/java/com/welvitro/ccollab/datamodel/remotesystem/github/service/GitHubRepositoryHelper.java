/*
 * Lists the repositories on a GitHub server as repository URIs. The URI overload splits a server
 * URI into a host and a path and probes whether the path names an organization or a user. It then
 * calls the other overload, which picks the organization, user or scope listing. That overload
 * logs each failure and rethrows it as a RemoteSystemIntegrationException with a short message.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.service;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubAPI;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubApiException;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GitHubRepositoryHelper {
  public static final Log log = LogFactory.getLog(GitHubRepositoryHelper.class);

  public static final String GITHUB_COM = "https://github.com";
  public List<? extends RemoteSystemRepository> getRepositories(String organization, String user, String apiToken, String host,
                                                              List<String> userScope) throws IOException {
    // An empty or null host falls back to GITHUB_COM, but error messages below still show the host
    // as passed in.
    String hostUrl = StringUtils.isEmpty(host) ? GITHUB_COM : host;

    GitHubAPI api = GitHubAPI.build(hostUrl, apiToken);

    // The organization takes precedence over the user; when both are empty, the listing is limited
    // by userScope.
    try {
      if (StringUtils.isNotEmpty(organization)) {
        return api.getOrganizationRepositories(organization);
      } else if (StringUtils.isNotEmpty(user)) {
        return api.getUserRepositories(user);
      }
      return api.getRepositories(userScope);
    } catch (javax.net.ssl.SSLHandshakeException e) {
      log.error(e, e);
      throw new RemoteSystemIntegrationException("Additional SSL configuration required");
    } catch (GitHubApiException e) {
      log.error(e, e);
      // Only 401 and 404 get their own messages; every other response code gives the generic load
      // failure.
      switch (e.getResponseCode()) {
        case 401:
          throw new RemoteSystemIntegrationException("Bad credentials");

        case 404:
          throw new RemoteSystemIntegrationException("Cannot find repository for specified uri");

        default:
          throw new RemoteSystemIntegrationException("Cannot load repositories");
      }
    } catch (java.net.ConnectException | java.net.UnknownHostException | java.lang.IllegalArgumentException e) {
      log.error(e, e);
      throw new RemoteSystemIntegrationException("Cannot reach specified server: " + host);
    } catch (IOException e) {
      log.error(e, e);
      throw new RemoteSystemIntegrationException("Cannot load repositories");
    }
  }

  public List<String> getRepositories(String serverUri, String password, List<String> scopes) throws IOException {
    URL url = new URL(serverUri);
    String host = url.getProtocol() + "://" + url.getHost();
    int port = url.getPort();
    if (port != -1) {
      host += ":" + port;
    }
    // Only the leading slash is removed, so any later slashes stay in the path.
    String path = url.getPath().replaceFirst("/", "");

    boolean user = false, org = false;
    if (path.isEmpty()) {
      user = org = false;
    } else {
      // A path with a slash counts as an organization, and a first "orgs/" is removed, so
      // orgs/acme becomes acme.
      if (path.contains("/")) {
        org = true;
        path = path.replaceFirst("orgs/", "");
      } else {
        // A single segment is probed as an organization: success marks it an organization, a 404
        // marks it a user, and any other response code leaves both false, so the listing falls
        // back to scopes.
        try {
          GitHubAPI.build(host, password).getOrganization(path);
          org = true;
        } catch (GitHubApiException e) {
          if (e.getResponseCode() == 404) {
            user = true;
          }
        }
      }
    }

    // The role that was not chosen is passed as an empty string, which the other overload treats
    // as absent.
    List<? extends RemoteSystemRepository> repos = getRepositories(org ? path : "", user ? path : "", password, host, scopes);
    return repos.stream().map(RemoteSystemRepository::getRepoUri).collect(Collectors.toList());
  }
}
