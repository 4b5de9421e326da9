package com.welvitro.ccollab.datamodel.remotesystem.rtc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The requests the RTC client sends to the RTC service, against a service the test runs on
 * localhost: each call opens a client configuration, uses its ticket in the addresses and closes it.
 */
class RtcApiTest {

    private static final String CONFIGURATIONS = "/RtcService/RtcClientConfigurations";

    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Set by the test thread and read on the server's thread, hence volatile.
     */
    private volatile int approvalStatus = 200;

    @BeforeEach
    void startService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/RtcService/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String uri = exchange.getRequestURI().toString();
            requests.add(exchange.getRequestMethod() + " " + uri + (body.isEmpty() ? "" : " " + body));
            boolean opening = uri.equals(CONFIGURATIONS);
            // Opening answers with the ticket as a JSON string plus a newline. The client must
            // strip the quotes and the newline, since later addresses use the bare t-17.
            byte[] answer = (opening ? "\"t-17\"\n" : "").getBytes(StandardCharsets.UTF_8);
            // Only approval calls take approvalStatus. Opening and closing always succeed, so a
            // refusal belongs to the approval call itself.
            int status = opening || !uri.contains("/Approvals") ? 200 : approvalStatus;
            // -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @AfterEach
    void stopService() {
        server.stop(0);
    }

    private RtcApi api() {
        // The first address goes into the opening body as teamRepositoryURI. The last is where the
        // RTC service is reached.
        return RtcApi.build("https://rtc.example.com:9443/ccm", "admin", "pw",
                "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static final String OPEN =
            "POST " + CONFIGURATIONS + " {\"teamRepositoryURI\":\"https://rtc.example.com:9443/ccm\",\"user\":\"admin\",\"password\":\"pw\"}";
    private static final String CLOSE = "DELETE " + CONFIGURATIONS + "/t-17";

    @Test
    void approvalsAreAddedOnePerNameUnderTheTicket() throws IOException {
        api().addApprovals(Arrays.asList("alice", "bob"), 42);

        // One open, then one POST per name with no batching, then one close.
        assertEquals(Arrays.asList(OPEN,
                "POST " + CONFIGURATIONS + "/t-17/RtcWorkItems/42/Approvals?approvalName=alice",
                "POST " + CONFIGURATIONS + "/t-17/RtcWorkItems/42/Approvals?approvalName=bob",
                CLOSE), requests);
    }

    @Test
    void approvalStatesAndReviewLinks() throws IOException {
        api().updateApprovalStates(Collections.singletonList("alice"), 42, 2);
        api().deleteReviewLink(7, 42);

        assertEquals(OPEN, requests.get(0));
        String update = requests.get(1);
        assertTrue(update.startsWith("PUT " + CONFIGURATIONS + "/t-17/RtcWorkItems/42/Approvals?"), update);
        // The order of query parameters is not fixed, so each is checked on its own.
        assertTrue(update.contains("approvalName=alice") && update.contains("stateIndex=2"), update);
        // Each API call opens and closes its own configuration. The second call gets t-17 again
        // only because this server always answers with it.
        assertEquals(Arrays.asList(CLOSE, OPEN,
                "DELETE " + CONFIGURATIONS + "/t-17/RtcWorkItems/42/ReviewLinks/?reviewId=7", CLOSE),
                requests.subList(2, 6));
    }

    @Test
    void refusedRequestIsReported() {
        approvalStatus = 400;

        // A 400 on the approval call surfaces as IOException. Index 1 shows the delete was sent
        // right after opening.
        assertThrows(IOException.class, () -> api().deleteApprovals(Collections.singletonList("alice"), 42));
        assertEquals("DELETE " + CONFIGURATIONS + "/t-17/RtcWorkItems/42/Approvals?approvalName=alice", requests.get(1));
    }
}
