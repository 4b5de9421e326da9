package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.manager.IEngineManager;
import com.welvitro.ccollab.datamodel.remotesystem.PullRequestRemoteSystemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubBasePayload;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubEvent;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubRepository;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The server's end of the webhooks GitHub remote systems create (at the server's external URL +
 * {@link #PATH}): GitHub posts each event as a JSON body and names it in the {@link #EVENT_HEADER}
 * header. A "status" event (a commit's build status changed) refreshes the build statuses of the
 * reviews of the pull requests whose branch the commit heads, for the GitHub remote system of the
 * event's repository (404 when there is none); the other events are acknowledged and left alone,
 * as the server has no handler for them.
 */
public class GitHubWebhookServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;
    private static final Log LOG = LogFactory.getLog(GitHubWebhookServlet.class);

    /** Where the webhooks of GitHub remote systems are sent, below the server's external URL. */
    public static final String PATH = "/services/webhooks/github";

    /** The header naming the event of a webhook request. */
    public static final String EVENT_HEADER = "X-GitHub-Event";

    private final transient IEngineManager engineManager;

    public GitHubWebhookServlet(IEngineManager engineManager) {
        this.engineManager = engineManager;
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Null when the header is missing, which then counts as an unhandled event.
        String event = request.getHeader(EVENT_HEADER);
        // The body is read whole before the event check; without a declared charset it is decoded
        // as UTF-8.
        String json = IOUtils.toString(request.getInputStream(),
                request.getCharacterEncoding() == null ? StandardCharsets.UTF_8.name() : request.getCharacterEncoding());
        // Other events get 202, so GitHub records the delivery as received rather than failed.
        if (!GitHubEvent.STATUS.getValue().equals(event)) {
            response.setStatus(HttpServletResponse.SC_ACCEPTED);
            response.getWriter().println("Event '" + event + "' is not handled by this server");
            return;
        }
        Engine engine;
        try {
            // Acquired only for status events, so unhandled events never touch the database.
            engine = engineManager.acquire();
        } catch (Exception e) {
            LOG.error("No engine for a GitHub webhook", e);
            // 503 marks the failure as lying on this side rather than in the request.
            response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "The database cannot be reached");
            return;
        }
        // Becomes true only once the status has been processed; every other path puts the engine
        // back with false.
        boolean valid = false;
        try {
            // Only the repository is read here; the processor parses the full status body itself
            // from the same text.
            GitHubRepository repository = PullRequestRemoteSystemProcessor.MAPPER.readValue(json, GitHubBasePayload.class).getRepository();
            // A body without a repository passes a null URI to the lookup.
            String repoUri = repository == null ? null : repository.getRepoUri();
            // The lookup key is the repository's html_url.
            RemoteSystem remoteSystem = RemoteSystemUtil.getRemoteSystem(engine, repoUri, RemoteSystemToken.GITHUB);
            if (remoteSystem == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "No GitHub remote system for the repository " + repoUri);
                return;
            }
            new GitHubBuildStatusProcessor(engine, remoteSystem).processBuildStatus(json);
            valid = true;
            response.setStatus(HttpServletResponse.SC_OK);
        } catch (IOException | RuntimeException e) {
            LOG.warn("Could not process the GitHub '" + event + "' webhook", e);
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Could not process the event: " + e);
        } finally {
            // Runs on every path after acquire, including the 404 return, so the engine always
            // goes back.
            engineManager.putBack(engine, valid);
        }
    }
}
