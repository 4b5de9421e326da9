package com.welvitro.ccollab.datamodel.remotesystem.github;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubWebhook;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Paged lists read from a GitHub API the test runs on localhost.
 */
class GitHubApiClientTest {

    private HttpServer server;
    /**
     * Filled on the server's threads and read by the test, so synchronized.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @BeforeEach
    void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // an empty list as the API writes it, spread over lines
            byte[] bytes = "[\n\n]\n".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The server sends no Link header, so nothing points to a next page.
            exchange.sendResponseHeaders(200, bytes.length);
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
    void emptyListEndsAfterTheFirstPage() {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v3/repos/acme/widgets/hooks";

        // The preemptive timeout turns a client that keeps asking for further pages of an empty
        // list into a failure after 10 seconds instead of a hung build.
        List<GitHubWebhook> hooks = assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> new GitHubApiClient().authenticate("token").method(RemoteSystemApiClient.Method.GET)
                        .toList(url, GitHubWebhook.class));

        assertTrue(hooks.isEmpty());
        // A body that is only brackets and blank lines still ends paging after one request.
        assertEquals(List.of("GET /api/v3/repos/acme/widgets/hooks"), requests);
    }
}
