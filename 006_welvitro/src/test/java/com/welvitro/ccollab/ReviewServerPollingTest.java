package com.welvitro.ccollab;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.manager.JdbcEngineManager;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.service.impl.unversioned.ServerDelegate;

import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.github.GitHubServer;

/**
 * GitHub polling starts with the review server and reads the events of the polled repository from
 * the GitHub API stand-in.
 */
class ReviewServerPollingTest {

    private static final String EVENTS = "GET " + GitHubServer.API_PATH + "/repos/acme/widgets/events";

    @TempDir
    Path dir;

    @Test
    void pollingStartsWithTheServerAndReadsTheRepositoryEvents() throws Exception {
        GitHubServer github = new GitHubServer(0);
        github.start();
        github.addRepository("acme/widgets");
        Properties settings = new Properties();
        // A file database in the temp directory keeps what is written here once the engine manager
        // is closed, so the server started afterwards finds it.
        settings.setProperty("db.url", "jdbc:hsqldb:file:" + dir.resolve("db/collab"));
        settings.setProperty("db.user", "SA");
        settings.setProperty("content.dir", dir.resolve("content").toString());
        settings.setProperty("webserver.dir", dir.resolve("webserver").toString());
        settings.setProperty("client.log", dir.resolve("client.log").toString());
        settings.setProperty("http.port", "0");

        JdbcEngineManager engines = ReviewServer.newEngineManager(settings);
        Engine engine = engines.acquire();
        try {
            ServerDelegate.initializeDatabase(engine);
            engine.getSystemGlobals().setEnableGitHubPollingIntegration(true);
            String repo = "http://localhost:" + github.getPort() + "/acme/widgets";
            // A polling interval of 1 makes the first poll come soon after start.
            engine.remoteSystemCreate(RemoteSystemToken.GITHUB_POLLING.name(), "Widgets", "{\"repoURI\": \"" + repo
                    + ".git\", \"apiToken\": \"token\", \"apiURI\": \"" + github.getApiUrl() + "\", \"pullingInterval\": \"1\"}",
                    repo, RemoteSystemType.PR.name(), 0);
        } finally {
            engines.putBack(engine, true);
            // The manager is closed before start so the server opens the database through its own
            // manager.
            engines.close();
        }

        ReviewServer server = ReviewServer.start(settings);
        try {
            // Polling runs on its own schedule, so the stub's request log is checked every 100 ms
            // for up to 30 seconds.
            for (long end = System.currentTimeMillis() + 30000;
                 !github.getRequests().contains(EVENTS) && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
            }
            assertTrue(github.getRequests().contains(EVENTS), github.getRequests().toString());
        } finally {
            server.stop();
            github.stop();
        }
    }
}
