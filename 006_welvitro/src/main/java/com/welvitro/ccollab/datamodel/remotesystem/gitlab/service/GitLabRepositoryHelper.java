/*
 * Lists GitLab projects as repository objects for a group, for a user, or for every project the
 * token's account is a member of. The four-argument getRepositories connects, stores the
 * connection in api, picks the endpoint and turns failures into RemoteSystemIntegrationException
 * messages. The private getProjects methods then page through that endpoint on the stored
 * connection. The URI-based getRepositories first decides whether the URI path names a group or a
 * user, then delegates to a new helper and returns only repository URIs.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.service;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;
import com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain.GitLabRepository;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.gitlab.api.GitlabAPI;
import org.gitlab.api.GitlabAPIException;
import org.gitlab.api.Pagination;
import org.gitlab.api.http.Query;
import org.gitlab.api.models.GitlabGroup;
import org.gitlab.api.models.GitlabProject;

public class GitLabRepositoryHelper {
    public static final Log log = LogFactory.getLog(GitLabRepositoryHelper.class);
    private static final String GITLAB_COM = "https://gitlab.com";
    private static final String PROJECTS = "/projects";

    /**
     * This field is set by each call of the four-argument getRepositories and read by the paging
     * methods, so those methods work only after that call has connected.
     */
    private GitlabAPI api;

    /**
     * Group takes priority over user. When both are non-empty, only the group's projects are
     * fetched; when neither is set, the account's membership list is returned.
     */
    public List<? extends RemoteSystemRepository> getRepositories(String group, String user, String apiToken, String host) throws IOException {

        String hostUrl = StringUtils.isEmpty(host) ? GITLAB_COM : host;
        api = GitlabAPI.connect(hostUrl, apiToken);
        List<GitlabProject> projects;
        try {
            if (StringUtils.isNotEmpty(group)) {
                GitlabGroup gitlabGroup = api.getGroup(group);
                projects = getGroupProjects(gitlabGroup);
            } else if (StringUtils.isNotEmpty(user)) {
                projects = getUserProjects(user);
            } else {
                projects = getProjects();
            }
        } catch (SSLHandshakeException e) {
            log.error(e,e);
            throw new RemoteSystemIntegrationException("Additional SSL configuration required");
        } catch (FileNotFoundException e) {
            log.error(e,e);
            throw new RemoteSystemIntegrationException("Cannot find repository for specified uri");
        } catch (Throwable t) {
            log.error(t, t);
            // A GitlabAPIException cause becomes "Bad credentials" only when the message contains
            // 401. Other API errors, and causes other than the three network types, fall through
            // to "Cannot load repositories".
            if (t.getCause() instanceof GitlabAPIException) {
                if (t.getMessage().contains("401"))
                    throw new RemoteSystemIntegrationException("Bad credentials");
            } else if (t.getCause() instanceof ConnectException || t.getCause() instanceof UnknownHostException || t.getCause() instanceof MalformedURLException) {
                throw new RemoteSystemIntegrationException("Cannot reach specified server:" + hostUrl);
            }
            throw new RemoteSystemIntegrationException("Cannot load repositories");
        }
        return projects.stream().map(GitLabRepository::new).collect(Collectors.toList());
    }

    private List<GitlabProject> getProjects() throws IOException {
        return getProjects(PROJECTS);
    }

    private List<GitlabProject> getGroupProjects(GitlabGroup group) throws IOException {
        return getProjects("/groups/" + group.getId() + "/projects");
    }

    private List<GitlabProject> getUserProjects(String user) throws IOException {
        return getProjects("/users/" + user + "/projects");
    }

    /**
     * Fetches pages of 100 starting at page 1 and appends each one until a page comes back empty.
     * For example, 250 projects arrive as 100, 100 and 50, and the empty fourth page ends the loop
     * with 250 entries.
     */
    private List<GitlabProject> getProjects(String tailUrl) throws IOException {
        List<GitlabProject> gitlabProjects = new ArrayList<>();
        int page = 1;
        while (true) {
            Query query = new Query();
            // Only the plain /projects endpoint is limited to memberships; the group and user
            // endpoints get no such filter.
            if (tailUrl.equals(PROJECTS)) {
                query.append("membership", "true");
            }
            query.mergeWith(new Pagination().withPerPage(100).withPage(page).asQuery());
            String pagedUrl = tailUrl + query.toString();
            GitlabProject[] projects = api.retrieve().to(pagedUrl, GitlabProject[].class);
            if (projects.length == 0) {
                return gitlabProjects;
            }
            gitlabProjects.addAll(Arrays.asList(projects));
            page++;
        }
    }

    /**
     * Scheme, host and any port form the connection address, and the path minus its first slash is
     * the group or user name. A URI with port 8443 and path /team connects with :8443 appended and
     * looks up team. An empty path lists the account's memberships.
     */
    public List<String> getRepositories(String serverUri, String password) throws IOException {
        URL url = new URL(serverUri);
        String host = url.getProtocol() + "://" + url.getHost();
        int port = url.getPort();
        if (port != -1) {
            host += ":" + port;
        }
        String path = url.getPath().replaceFirst("/", "");
        boolean user = false;
        boolean group = false;
        if (path.isEmpty()) {
            user = false;
            group = false;
        } else {
            // Tries the path as a group name. Only FileNotFoundException marks it as a user; any
            // other failure of this lookup propagates to the caller.
            try {
                GitlabAPI.connect(host, password).getGroup(path);
                group = true;
            } catch (FileNotFoundException e) {
                user = true;
            }
        }
        List<? extends RemoteSystemRepository> repos = new GitLabRepositoryHelper()
                .getRepositories(group ? path : "", user ? path : "", password, host);

        return repos.stream().map((repo) -> repo.getRepoUri()).collect(Collectors.toList());
    }
}
