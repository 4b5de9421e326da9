package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.BitbucketApiException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketPullRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The requests the Bitbucket Server API sends, against a server the test runs on localhost: paged
 * lists, a posted comment, and refused requests.
 */
class BitbucketServerApiTest {

    private static final String REPO = "/rest/api/1.0/projects/PRJ/repos/app";

    private HttpServer server;
    /**
     * Synchronized, because the handler runs on server threads while the test reads these lists.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> authorizations = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile, because the test thread sets it and the handler thread reads it.
     */
    private volatile int status = 200;
    private BitbucketServerApi api;

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the API's base address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String query = exchange.getRequestURI().getRawQuery();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // Each request is recorded as method, raw path and query, plus content type and body
            // when a body is present.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query)
                    + (body.isEmpty() ? "" : " " + contentType + " " + body));
            authorizations.add(exchange.getRequestHeaders().getFirst("Authorization"));

            String answer;
            // Any status other than 200 is answered with an error body.
            if (status != 200) {
                answer = "{\"errors\":{\"message\":\"refused\"}}";
            } else if (query != null && query.contains("start=25")) {
                answer = "{\"values\":[{\"id\":2,\"title\":\"Second\"}],\"isLastPage\":true}";
            } else if (exchange.getRequestMethod().equals("GET")) {
                // The first page of a GET is not the last, and points the next request to start
                // 25.
                answer = "{\"values\":[{\"id\":1,\"title\":\"First\"}],\"isLastPage\":false,\"nextPageStart\":25}";
            } else {
                answer = "{}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The status is sent with the exact body length, which is known up front.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base address ends in '/', and the repository path follows "/rest/api/1.0", as the
        // recorded requests show.
        api = BitbucketServerApi.build("ann", "secret", "http://127.0.0.1:" + server.getAddress().getPort() + "/",
                "/projects/PRJ/repos/app");
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    @Test
    void pullRequestListFollowsThePages() throws IOException {
        List<BitbucketPullRequest> pullRequests = api.getPullRequests("main", "INCOMING");

        assertEquals(2, pullRequests.size());
        assertEquals("First", pullRequests.get(0).getTitle());
        assertEquals(2, pullRequests.get(1).getId());
        // The first request has no paging parameters. The second puts start=25 and limit=100
        // before the rest. The branch is sent as "refs/heads/main", URL-encoded.
        assertEquals(List.of("GET " + REPO + "/pull-requests?at=refs%2Fheads%2Fmain&direction=INCOMING",
                "GET " + REPO + "/pull-requests?start=25&limit=100&at=refs%2Fheads%2Fmain&direction=INCOMING"), requests);
        String basic = "Basic " + Base64.getEncoder().encodeToString("ann:secret".getBytes(StandardCharsets.UTF_8));
        // Every request carries Basic authorization of "user:password" in Base64.
        assertEquals(List.of(basic, basic), authorizations);
    }

    @Test
    void commentIsPostedAsJson() throws IOException {
        api.createPullRequestComment(7, "Review #3 is complete");

        // The comment is posted as JSON with an explicit UTF-8 content type.
        assertEquals(List.of("POST " + REPO + "/pull-requests/7/comments application/json; charset=UTF-8 {\"text\":\"Review #3 is complete\"}"),
                requests);
    }

    @Test
    void refusedRequestsRaiseErrors() {
        status = 401;
        // A 401 raises a BitbucketApiException carrying the code.
        BitbucketApiException unauthorized = assertThrows(BitbucketApiException.class, () -> api.getPullRequest(7));
        assertEquals(401, unauthorized.getResponseCode());

        status = 400;
        // A 400 raises a RemoteSystemIntegrationException with the code. The merge passes the
        // version as a query parameter.
        RemoteSystemIntegrationException badRequest = assertThrows(RemoteSystemIntegrationException.class, () -> api.mergePullRequest(7, "3"));
        assertEquals(400, badRequest.getResponseCode());
        // The second recorded request, since the first was the refused GET.
        assertEquals("POST " + REPO + "/pull-requests/7/merge?version=3", requests.get(1));
    }
}
