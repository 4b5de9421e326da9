package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
 * Repositories listed for the address a user gives, against a Bitbucket Server the test runs on
 * localhost: a project address lists the repositories of that project only.
 */
class BitbucketServerRepositoryHelperTest {

    private HttpServer server;
    private String base;
    /**
     * The handler runs on the server's threads while the test reads the list, so access has to be
     * synchronized.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so the base address is only known after
        // start().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            // Any path outside project PRJ answers with a repository named "other", so a request
            // to the wrong listing shows up as a wrong result.
            String name = path.contains("/projects/PRJ/") ? "app" : "other";
            // The link ends in /browse and the expected address drops it. base is read per
            // request, so it is already set once start() has returned.
            byte[] bytes = ("{\"values\":[{\"name\":\"" + name + "\",\"links\":{\"html\":[{\"href\":\"" + base
                    + "/projects/PRJ/repos/" + name + "/browse\"}]}}],\"isLastPage\":true}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    @Test
    void projectAddressListsTheProjectsRepositories() throws IOException {
        List<String> repos = new BitbucketServerRepositoryHelper().getRepositories(base + "/projects/PRJ", "ann", "secret");

        // Exactly one request: the project's own listing, not a server-wide one. isLastPage true
        // means no second page is asked for.
        assertEquals(List.of("GET /rest/api/1.0/projects/PRJ/repos"), requests);
        assertEquals(List.of(base + "/projects/PRJ/repos/app"), repos);
    }
}
