package com.welvitro.ccollab;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gwt.user.server.rpc.impl.SerializabilityUtil;
import com.welvitro.ccollab.service.impl.unversioned.ApiSerializationPolicy;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * A small GWT RPC client for the tests: it keeps the session cookie, asks GWT's XSRF service for
 * a token and sends calls with String, boolean, int, float, enum and Integer list arguments in the RPC's text form (version 7).
 */
final class GwtRpcClient {

    private static final String API = "com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedClientApi";
    private static final String TOKEN_TYPE = "com.google.gwt.user.client.rpc.XsrfToken/4254043109";

    private final String base;
    /**
     * The cookie manager keeps the session cookie between requests; the XSRF token belongs to that
     * session.
     */
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    private String token;

    GwtRpcClient(int port) {
        this.base = "http://localhost:" + port;
    }

    /** Starts a session and takes the XSRF token of it. */
    void startSession() throws Exception {
        // Opens the session so the server sets its cookie before a token is asked for.
        http.send(HttpRequest.newBuilder(URI.create(base + ReviewServer.API_PATH)).GET().build(),
                HttpResponse.BodyHandlers.discarding());
        // Version 7, no flags, four strings; then module base, policy name, service and method by
        // 1-based index, and zero arguments.
        Reply reply = post(ReviewServer.XSRF_PATH, "7|0|4|" + base + "/|0|com.google.gwt.user.client.rpc.XsrfTokenService|getNewXsrfToken|1|2|3|4|0|");
        // The token is the answer's second string.
        token = reply.strings.get(1);
    }

    /** Calls a method of the web client's API. */
    Reply call(String method, Object... args) throws Exception {
        List<String> strings = new ArrayList<>();
        StringBuilder body = new StringBuilder();
        // Strings are referred to by 1-based index into the table sent ahead of the body; token
        // type and token sit between policy name and service.
        body.append(index(strings, base + "/")).append('|').append(index(strings, "0")).append('|')
                .append(index(strings, TOKEN_TYPE)).append('|').append(index(strings, token)).append('|')
                .append(index(strings, API)).append('|').append(index(strings, method)).append('|')
                .append(args.length).append('|');
        for (Object arg : args) {
            // Anything not listed is sent as an int, so Integer arguments use type "I".
            String type = arg instanceof String ? "java.lang.String/2004016611" : arg instanceof Boolean ? "Z"
                    : arg instanceof Float ? "F" : arg instanceof Enum ? enumType(arg) : arg instanceof List ? "java.util.List" : "I";
            body.append(index(strings, type)).append('|');
        }
        for (Object arg : args) {
            // A boolean is 1 or 0; an enum is its type index then its ordinal; an int is written
            // as is.
            body.append(arg instanceof String ? index(strings, (String) arg)
                    : arg instanceof Boolean ? ((Boolean) arg ? 1 : 0)
                    : arg instanceof Enum ? index(strings, enumType(arg)) + "|" + ((Enum<?>) arg).ordinal()
                    : arg instanceof List ? integers(strings, (List<?>) arg) : arg).append('|');
        }
        // Version 7, flags 2 (an RPC token is included), then the string count and the table.
        StringBuilder payload = new StringBuilder("7|2|").append(strings.size()).append('|');
        for (String s : strings) {
            // Backslashes are escaped first, else the backslash of "\!" would be doubled; e.g.
            // a|b\c becomes a\!b\\c.
            payload.append(s.replace("\\", "\\\\").replace("|", "\\!")).append('|');
        }
        return post(ReviewServer.API_PATH, payload.append(body).toString());
    }

    /** An ArrayList of Integers: its type and size, then each element's type and value. */
    private static String integers(List<String> strings, List<?> list) {
        // The argument is declared as java.util.List; the value names its concrete type first.
        StringBuilder s = new StringBuilder().append(index(strings, "java.util.ArrayList/4159755760")).append('|').append(list.size());
        for (Object i : list) {
            s.append('|').append(index(strings, "java.lang.Integer/3438268394")).append('|').append(i);
        }
        return s.toString();
    }

    private static String enumType(Object arg) {
        return SerializabilityUtil.encodeSerializedInstanceReference(arg.getClass(), new ApiSerializationPolicy());
    }

    /** Posts the bytes to a path of the server in this client's session. */
    HttpResponse<String> post(String path, byte[] body) throws IOException, InterruptedException {
        // Sends the body as given, for requests the call method cannot build.
        return http.send(HttpRequest.newBuilder(URI.create(base + path)).POST(HttpRequest.BodyPublishers.ofByteArray(body))
                .build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Returns the 1-based position, adding each string once; e.g. a repeated base URL keeps index
     * 1.
     */
    private static int index(List<String> strings, String s) {
        int i = strings.indexOf(s);
        if (i < 0) {
            strings.add(s);
            i = strings.size() - 1;
        }
        return i + 1;
    }

    private Reply post(String path, String payload) throws IOException, InterruptedException {
        // GWT's RPC servlet rejects posts without an X-GWT-Permutation header.
        HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "text/x-gwt-rpc; charset=utf-8")
                .header("X-GWT-Permutation", "test")
                .POST(HttpRequest.BodyPublishers.ofString(payload)).build(), HttpResponse.BodyHandlers.ofString());
        return new Reply(response.body());
    }

    /** The answer of a call: success or thrown exception, its values and its string table. */
    static final class Reply {
        final String text;
        final boolean ok;
        final List<JsonNode> values = new ArrayList<>();
        final List<String> strings = new ArrayList<>();

        Reply(String text) throws IOException {
            this.text = text;
            // "//OK" marks a result and "//EX" a thrown exception; anything else is refused.
            this.ok = text.startsWith("//OK");
            if (!ok && !text.startsWith("//EX")) {
                throw new IOException("Not a GWT RPC answer: " + text);
            }
            // After the four-character prefix the answer is a JSON array.
            JsonNode all = new ObjectMapper().readTree(text.substring(4));
            // The last three entries are the string table and two trailing entries; the values
            // before them are read back to front, so values.get(0) is read first.
            for (int i = all.size() - 4; i >= 0; i--) {
                values.add(all.get(i));
            }
            // Index size - 3 holds the string table.
            all.get(all.size() - 3).forEach(s -> strings.add(s.asText()));
        }

        /** The value read first: a primitive result, or the string index of an object's type. */
        JsonNode first() {
            return values.get(0);
        }

        /** The class name of the thrown exception. */
        String exceptionType() {
            // Indexes are 1-based; the signature is the class name, a slash and more, and only the
            // name is kept.
            String signature = strings.get(first().asInt() - 1);
            return signature.substring(0, signature.indexOf('/'));
        }

        /** The message of the thrown exception. */
        String exceptionMessage() {
            // The second value is the message's string index.
            return strings.get(values.get(1).asInt() - 1);
        }
    }
}
