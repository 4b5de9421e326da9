package com.welvitro.ccollab.datamodel.remotesystem.github.polling;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Polling of a repository's events from a GitHub API the test runs on localhost.
 */
class GitHubEventPollThreadTest {

    /**
     * Requests are matched by method and path without query, so the event reads compare equal
     * across rounds.
     */
    private static final String REPO = "GET /api/v3/repos/acme/widgets";

    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @BeforeEach
    void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            requests.add(request);
            int status = 200;
            String answer;
            if (request.equals(REPO)) {
                // The repository read always succeeds, so a second one proves a later polling
                // round started.
                answer = "{\"id\":1,\"name\":\"widgets\",\"full_name\":\"acme/widgets\",\"owner\":{\"id\":1,\"login\":\"acme\"}}";
            } else if (request.equals(REPO + "/events") && !requests.subList(0, requests.size() - 1).contains(request)) {
                // the first read of the events fails on the server's side
                status = 500;
                answer = "{\"message\":\"Server Error\"}";
            } else {
                answer = "[]";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    @Test
    void pollingGoesOnAfterAFailedRead() throws Exception {
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        GitHubConfigPolling config = new GitHubConfigPolling();
        config.setRepoURI(host + "/acme/widgets.git");
        config.setApiURI(host + "/api/v3");
        config.setApiToken("token");
        // The shortest interval keeps rounds close enough for the second repository read to arrive
        // within the wait below.
        config.setPullingInterval("1");
        GitHubEventPollThread poller = new GitHubEventPollThread(config, null);
        Thread thread = new Thread(poller);
        thread.start();
        try {
            // Wait up to 15 seconds for a second repository read, i.e. a round begun after the
            // failed events read.
            for (long end = System.currentTimeMillis() + 15000;
                 Collections.frequency(requests, REPO) < 2 && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
            }
            assertTrue(requests.contains(REPO + "/events"), requests.toString());
            // A second repository read shows the thread survived the 500 instead of ending.
            assertTrue(Collections.frequency(requests, REPO) >= 2, requests.toString());
        } finally {
            // Stopping and joining in finally keeps the poller from outliving this test and its
            // server.
            poller.stop();
            thread.join(5000);
        }
    }
}
