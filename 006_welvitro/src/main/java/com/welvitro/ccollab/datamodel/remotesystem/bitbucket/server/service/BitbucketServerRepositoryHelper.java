package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.service;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.BitbucketApiException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketRepository;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerApi;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lists Bitbucket Server repositories and turns API and network failures into
 * RemoteSystemIntegrationException with a short message.
 */
public class BitbucketServerRepositoryHelper {
	/** This class' logger */
    public final static Log log = LogFactory.getLog(BitbucketServerRepositoryHelper.class);

    /** Constants used for URL parsing */
    private static final String USERS = "users";
    private static final String PROJECTS = "projects";

    // This pattern is used for BitBucket repository uri normalization.
    private static final Pattern PATH_CONTEXT_PATTERN =
            Pattern.compile("(.*)/((" + PROJECTS + ")|(" + USERS + "))/(.*)");

    /**
     * Loads list of remote system repositories.
     *
     * @param authUser   authentication user.
     * @param password   authentication username's password.
     * @param host       all requests path prefix and optional server contexts.
     * @param user       user's to load repositories for.
     * @param project    userProject to load repositories for.
     * @return list of remote system repositories.
     * @throws IOException
     */
    public List<BitbucketRepository> getRepositories(String authUser, String password, String host, String user,
                                                     String project) throws IOException {
        // The empty last argument builds the API without a repository-specific part.
        BitbucketServerApi api = BitbucketServerApi.build(authUser, password, host, "");

        try {
            // A user takes precedence over a project; with neither, every repository visible to
            // the credentials is listed.
            if (StringUtils.isNotEmpty(user)) {
                return api.getUserRepositories(user);
            } else if (StringUtils.isNotEmpty(project)) {
                return api.getProjectRepositories(project);
            } else {
                return api.getRepositories();
            }
        } catch (SSLHandshakeException ex) {
            log.error(ex, ex);
            throw new RemoteSystemIntegrationException("Additional SSL configuration required");
        } catch (BitbucketApiException ex) {
            log.error(ex, ex);
            // Only 401 is told apart as bad credentials; any other response code gets the generic
            // message.
            switch (ex.getResponseCode()) {
                case 401:
                    throw new RemoteSystemIntegrationException("Bad credentials");
                default:
                    throw new RemoteSystemIntegrationException("Cannot load repositories");
            }
        } catch (ConnectException | UnknownHostException | IllegalArgumentException ex) {
        	log.error(ex, ex);

            throw new RemoteSystemIntegrationException("Cannot reach specified server: " + host);
        } catch (IOException ex) {
            log.error(ex, ex);
            throw new RemoteSystemIntegrationException("Cannot load repositories");
        }
    }

    /**
     * Loads list of all available repositories for user.
     *
     * @param serverUri server or repository listing uri.
     * @param username user's name to load repositories for.
     * @param password user's password.
     * @return list of remoteSystemRepositoryUri.
     * @throws java.io.IOException
     */
    public List<String> getRepositories(String serverUri, String username, String password) throws IOException {
        URL url = new URL(serverUri);
        String host = url.getProtocol() + "://" + url.getHost();
        // getPort is -1 when the URI names no port, and then the default port is left implied.
        int port = url.getPort();
        if (port != -1) {
            host += ":" + port;
        }
        String user = "";
        String project = "";
        // Only the leading slash is removed, so a path such as "ctx/" still contains a slash.
        String path = url.getPath().replaceFirst("/", "");
        if (!path.isEmpty()) {
            if (path.contains("/")) {
                // The path may hold a server context before a /users/ or /projects/ section;
                // the context becomes part of the host, the part after the section names the user or project.
                Matcher matcher = PATH_CONTEXT_PATTERN.matcher("/" + path);
                // A path with slashes but no users or projects section leaves the host unchanged
                // and the context is dropped.
                if (matcher.find()) {
                    host += matcher.group(1);
                    if (matcher.group(2).equals(USERS)) {
                        // Group 5 is everything after the section, so any further path segments
                        // remain part of the user or project name.
                        user = matcher.group(5);
                    } else if (matcher.group(2).equals(PROJECTS)) {
                        project = matcher.group(5);
                    }
                }
            } else {
                // A single segment is taken as the server context.
                host += "/" + path;
            }
        }

        List<? extends RemoteSystemRepository> repos =
                new BitbucketServerRepositoryHelper().getRepositories(username, password, host, user, project);
        return repos.stream().map(RemoteSystemRepository::getRepoUri).collect(Collectors.toList());
    }
}
