/*
 * Base for fluent HTTP clients of remote systems, where each builder call returns the subclass
 * type C. A request is built on shared instance state. method() makes a fresh request object and
 * clears the params and body. The with... calls and header() then fill it, and to() or makeCall()
 * sends it. Sending escapes the URL, appends query params, attaches a JSON body for body-carrying
 * methods and runs the request through a new CollabHttpClient with credentials, proxy and timeout.
 * The status code then decides between returning the body, retrying on 502 to 504, and throwing
 * RemoteSystemIntegrationException.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.net.UrlEscapers;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubWebHookResponse;
import com.welvitro.ccollab.datamodel.remotesystem.httpmethod.PatchMethod;
import com.welvitro.ccollab.datamodel.remotesystem.rsLog.RemoteSystemApiLog;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;
import com.welvitro.collaborator.client.CollabHttpClient;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * The unchecked cast (C) this in the fluent methods only holds when a subclass names itself as C.
 */
public abstract class RemoteSystemApiClient<C> {

    private static int DEFAULT_CONNECTION_TIMEOUT = 5000;
    protected String user;
    protected String token;

    /**
     * Step in seconds and retry limit for 502 to 504 answers. They are read once from system
     * properties at class load and capped by Math.min at 30 seconds and 5 attempts; retryApiCall
     * shows how they combine.
     */
    static final int RETRY_SECONDS = Math.min(NumberUtils.parseInteger(System.getProperty("com.welvitro.collab.datamodel.remotesystem.api.client.retry.seconds"), 1), 30);
    static final int RETRY_ATTEMPTS = Math.min(NumberUtils.parseInteger(System.getProperty("com.welvitro.collab.datamodel.remotesystem.api.client.retry.attempts"), 3), 5);


    /**
     * Replaced by every method() call, so headers and entities set on the previous request object
     * are dropped with it.
     */
    protected HttpRequestBase method;
    protected Method methodType;
    protected HttpRequestRetryHandler httpRequestRetryHandler;

    /**
     * The credentials go to execute on every call and are applied only when both are non-empty.
     */
    public C authenticate(String user, String token) {
        this.user = user;
        this.token = token;

        return (C) this;
    }

    protected void setPreemptive(boolean preemptive) {
        this.preemptive = preemptive;
    }

    protected void setHttpRequestRetryHandler(HttpRequestRetryHandler httpRequestRetryHandler) {
        this.httpRequestRetryHandler = httpRequestRetryHandler;
    }

    /**
     * Must run before header() and to(), because header writes onto the request object created
     * here, which is null until then. Query params, body params and the custom body of the
     * previous request are cleared.
     */
    public C method(Method method) {
        queryParams.clear();
        bodyParams.clear();
        customBody = "";

        switch (method) {
            case GET:
                this.method = new HttpGet();
                break;
            case POST:
                this.method = new HttpPost();
                break;
            case PUT:
                this.method = new HttpPut();
                break;
            case DELETE:
                // DELETE is built on HttpEntityEnclosingRequestBase rather than HttpDelete so that
                // addMethodBody can attach a JSON body to it.
                this.method = new HttpEntityEnclosingRequestBase() {
                    @Override
                    public String getMethod() {
                        return HttpDelete.METHOD_NAME;
                    }
                };
                break;
            case PATCH:
                this.method = new PatchMethod();
                break;
        }
        methodType = method;
        return (C) this;
    }

    /**
     * String returns the raw text, Byte[] returns its UTF-8 bytes boxed one by one, and any other
     * type is bound by Jackson, which throws IOException on JSON that does not fit.
     */
    protected <T> T parse(String data, Class<T> type) throws IOException {
        if (type == String.class) {
            return (T) data;
        } else if (type == Byte[].class) {
            byte[] bytes = data.getBytes(Consts.UTF_8);
            return (T) ArrayUtils.toObject(bytes);
        } else {
            return MAPPER.readValue(data, type);
        }
    }

    public C withQueryParam(String key, Object value) {
        addParamToMap(queryParams, key, value);
        return (C) this;
    }

    public C withBodyParam(String key, Object value) {
        addParamToMap(bodyParams, key, value);
        return (C) this;
    }

    /**
     * Null values and null or empty keys are dropped silently, and a repeated key overwrites the
     * earlier value.
     */
    private void addParamToMap(Map<String, Object> map, String key, Object value) {
        if (StringUtils.isNotEmpty(key) && value != null) { map.put(key, value); }
    }

    /**
     * The request is sent even when type is null; the response is then discarded and null
     * returned.
     */
    public <T> T to(String url, Class<T> type) throws IOException {
        url = cleanUpUrl(url);
        String response = makeCall(url);
        if (type == null) {
            return null;
        }

        return parse(response, type);
    }

    public byte[] to(String url) throws IOException {
        return to(url, false);
    }

    /**
     * With urlFormatted false the URL goes through Guava's fragment escaper, so a space becomes
     * %20 but an already escaped %20 becomes %2520; pass true for URLs that are escaped already.
     */
    public byte[] to(String url, boolean urlFormatted) throws IOException {
        url = cleanUpUrl(url);

        return getResponseBytes(url, urlFormatted);
    }

    private String cleanUpUrl(String url) {
        url = Strings.removeTrailingSlash(url);
        url = url.substring(0, url.indexOf("://") + 3) + url.substring(url.indexOf("://") + 3).replace("//", "/");
        return url;
    }

    public C header(String key, String value) {
        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
            method.setHeader(key, value);
        }

        return (C) this;
    }

    /**
     * Text form of the request: the URI for GET, the URI plus the query params as JSON for POST
     * and PUT, and an empty string for other methods or when the params cannot be serialized.
     */
    protected String getRequest() {
        try {
            if (Method.GET.equals(methodType)) {
                return method.getURI().toString();
            } else if (Method.POST.equals(methodType) || Method.PUT.equals(methodType)) {
                return method.getURI() + "\n" + MAPPER.writeValueAsString(queryParams);
            }
        } catch (JsonProcessingException ex) {
            //Ignore
        }

        return "";
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public enum Method {

        GET,
        PUT,
        POST,
        DELETE,
        PATCH,
    }


    protected static final ObjectMapper MAPPER = RemoteSystemUtil.MAPPER;
    protected Map<String, Object> queryParams = new HashMap<String, Object>();
    protected Map<String, Object> bodyParams = new HashMap<String, Object>();
    protected String customBody;
    protected boolean preemptive;
    protected static final int RESULTS_PER_PAGE = 30;
    protected static final int WEBHOOK_RESULTS_PER_PAGE = 100;

    /**
     * Methods that get a body in addMethodBody; GET is left out because HttpGet cannot carry one.
     */
    private static List<Method> acceptedTypes = Arrays.asList(Method.POST, Method.DELETE, Method.PATCH, Method.PUT);

    /**
     * Parses the given string to a list of given objects.
     *
     * @param data String contains json in string format
     * @param type the type of list (e.g Issue)
     * @return parsed list of generic objects
     */
    protected <T> List<T> parseList(String data, Class<T> type) throws IOException {
        return MAPPER.readValue(data, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
    }

    /**
     * Default implementation; makes no call and returns an empty list.
     *
     * @param url  url to call
     * @param type the type of the list elements
     * @return empty list
     * @throws IOException
     */
    protected <T> List<T> toList(String url, Class<T> type) throws IOException {
        return new ArrayList<T>();
    }


    /**
     * A body set here or in withBody wins over any body params in addMethodBody; method() resets
     * it to empty.
     */
    public C withJsonBody(String body) {
        this.customBody = body;
        return (C) this;
    }

    public C withBody(Object object) throws JsonProcessingException {
        this.customBody = MAPPER.writeValueAsString(object);
        return (C) this;
    }

    protected String makeCall(String url, Boolean urlFormatted) throws IOException {
        byte[] responseBytes = getResponseBytes(url, urlFormatted);

        return new String(responseBytes, Consts.UTF_8);
    }


    protected String makeCall(String url) throws IOException {
        return makeCall(url, false);
    }

    protected byte[] getResponseBytes(String url, boolean urlFormatted) throws IOException {
        return getResponseBytes(url, urlFormatted, 0);
    }

    @SuppressWarnings({"FallThrough"})
    protected byte[] getResponseBytes(String url, boolean urlFormatted, int attempt) throws IOException {
        byte[] bytes = CollabHttpClient.EMPTY_BYTES;
        try {
            CollabHttpClient.ResponseInfo responseInfo = prepareUriAndExecute(url, urlFormatted);

            int status = responseInfo.getStatus();
            // attempt counts the retries already made and starts at 0. 200, 201 and 202 return the
            // body, 502 to 504 retry, and 400 throws with the response body. Any other status
            // except 204 goes to processErrors. 204 keeps bytes as CollabHttpClient.EMPTY_BYTES.
            switch (status) {
                case 200:
                case 201:
                case 202:
                    bytes = responseInfo.getResponseBytes();
                    break;
                case 502:
                case 503:
                case 504:
                    return retryApiCall(url, urlFormatted, attempt, responseInfo, status);
                case 400:
                    throw new RemoteSystemIntegrationException(responseInfo.getResponseBody(), status);
                default:
                    if (status != 204) {
                        processErrors(status, responseInfo.getResponseBody());
                    }
            }
        } catch (URISyntaxException e) {
            // A URISyntaxException from building the URI is rethrown as an unchecked
            // IllegalArgumentException naming the URL.
            throw new IllegalArgumentException("Invalid uri '" + url + "': " + e.getMessage());
        }

        return bytes;
    }

    /**
     * Same status handling as getResponseBytes but without retries, so 502 to 504 reach
     * processErrors. On success it keeps the body text and the Link header, which GitHub uses for
     * page links, with an empty string when the header is absent.
     */
    protected GitHubWebHookResponse getResponseBytesWithHeader(String url, boolean urlFormatted) throws IOException {
        try {
            GitHubWebHookResponse responseMap = new GitHubWebHookResponse();
            CollabHttpClient.ResponseInfo responseInfo = prepareUriAndExecute(url, urlFormatted);

            int status = responseInfo.getStatus();
            switch (status) {
                case 200:
                case 201:
                case 202:
                    responseMap.setResponseString(new String(responseInfo.getResponseBytes(), Consts.UTF_8));
                    Header header = responseInfo.getFirstHeader("Link");
                    String headerStr = header == null ? "" : StringUtils.defaultString(header.getValue());
                    responseMap.setCursorHeader(headerStr);
                    break;
                case 400:
                    throw new RemoteSystemIntegrationException(responseInfo.getResponseBody(), status);
                default:
                    if (status != 204) {
                        processErrors(status, responseInfo.getResponseBody());
                    }
            }
            return responseMap;
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid uri '" + url + "': " + e.getMessage());
        }
    }

    /**
     * The wait grows by RETRY_SECONDS per attempt. With a step of 1 and a limit of 3, attempts 0
     * to 3 wait 0, 1, 2 and 3 seconds before resending. When attempt 4 also fails, 4 > 3 sends it
     * to processErrors, which throws in this class: five requests and 6 seconds of waiting in all.
     */
    private byte[] retryApiCall(String url, boolean urlFormatted, int attempt, CollabHttpClient.ResponseInfo responseInfo, int status) throws IOException {
        if (attempt > RETRY_ATTEMPTS) {
            processErrors(status, responseInfo.getResponseBody());
        }
        waitSeconds(attempt * RETRY_SECONDS);
        return getResponseBytes(url, urlFormatted, ++attempt);
    }

    /**
     * An interrupt ends the wait early and the retry goes ahead.
     */
    private void waitSeconds(int seconds) {
        try {
            Thread.sleep(seconds * 1000);
        } catch (InterruptedException e) {
            /* Ignore */
        }
    }

    /**
     * The URI is built and the body attached before execute reads both from method. A retry
     * repeats these steps, so the same query params and body are sent again.
     */
    private CollabHttpClient.ResponseInfo prepareUriAndExecute(String url, Boolean urlFormatted) throws IOException, URISyntaxException {
        URI uri = setQueryParams(url, urlFormatted);

        addMethodBody();

        method.setURI(uri);

        return execute(user, token, method, preemptive, httpRequestRetryHandler);
    }

    private void addMethodBody() throws JsonProcessingException {
        if (!acceptedTypes.contains(methodType)) return;
        if (StringUtils.isNotEmpty(customBody)) {
            setEntity(customBody);
        } else if (!bodyParams.isEmpty()) {
            setEntity(MAPPER.writeValueAsString(bodyParams));
        }
    }

    /**
     * Each param value is sent as its toString() and encoded by URIBuilder; addParamToMap never
     * stores nulls, so toString() always has an object.
     */
    private URI setQueryParams(String url, Boolean urlFormatted) throws URISyntaxException {
        String urlEscaped = formatUrl(url, urlFormatted);

        URIBuilder uriBuilder = new URIBuilder(urlEscaped);

        for (Map.Entry<String, Object> dataEntry : queryParams.entrySet()) {
            uriBuilder.addParameter(dataEntry.getKey(), dataEntry.getValue().toString());
        }

        URI uri = uriBuilder.build();

        return unescapeForBitbucketSaasApi(uri);
    }

    private String formatUrl(String url, Boolean urlFormatted) {
        if (!urlFormatted) {
            return UrlEscapers.urlFragmentEscaper().escape(url);
        }
        return url;
    }

    @SuppressWarnings({"MalformedRegex"})
    private URI unescapeForBitbucketSaasApi(URI uri) throws URISyntaxException {
        if (uri.toString().contains("q%3Dproject.key")) {
            return new URI(uri.toString().replaceAll("q%3Dproject.key", "q=project.key"));
        } else {
            return uri;
        }
    }

    public void setEntity(String content) {
        setEntity(content, ContentType.APPLICATION_JSON);
    }

    /**
     * Casts the current request, so it needs a body-carrying method; after method(GET) the cast
     * fails with ClassCastException.
     */
    public void setEntity(String content, ContentType contentType) {
        StringEntity entity = new StringEntity(content, contentType);

        ((HttpEntityEnclosingRequestBase) method).setEntity(entity);
    }

    /**
     * Throws in this class. If a subclass override returns instead, getResponseBytes hands back
     * empty bytes for that status.
     */
    protected void processErrors(int status, String responseMessage) throws IOException {
        throw new RemoteSystemIntegrationException(responseMessage, status);
    }

    /**
     * Makes a new CollabHttpClient for each request and logs every request and response through
     * RemoteSystemApiLog. A null URI fails before anything is sent.
     */
    public static CollabHttpClient.ResponseInfo execute(String username, String password, HttpRequestBase httpRequest, boolean preemptive, HttpRequestRetryHandler httpRequestRetryHandler) throws IOException, URISyntaxException {
        final URI uri = httpRequest.getURI();
        if (uri == null) {
            throw new IOException("Invalid or null URL !");
        }
        final CollabHttpClient collabHttpClient = new CollabHttpClient(Product.current.getUserAgent());
        collabHttpClient.setUrl(uri.toString());

        // A proxy is set only when http.proxySet is true. A missing http.proxyPort is passed as 0
        // and an unparseable one as -1.
        final boolean useProxy = BooleanUtils.toBoolean(System.getProperty("http.proxySet", "false"));
        if (useProxy) {
            int proxyPort = 0;
            String proxyHost = System.getProperty("http.proxyHost", "");
            try {
                proxyPort = Integer.parseInt(System.getProperty("http.proxyPort", "0"));
            } catch (NumberFormatException ex) {
                proxyPort = -1;
            }
            collabHttpClient.setProxy(proxyHost, proxyPort, null, null);
        }

        final int timeout = (int) getRemoteSystemSocketTimeout();
        collabHttpClient.setTimeout(timeout);
        collabHttpClient.setPreemptive(preemptive);
        if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)) {
            collabHttpClient.authenticate(username, password, uri, httpRequest);
        }

        if (httpRequestRetryHandler != null) {
            collabHttpClient.setHttpRequestRetryHandler(httpRequestRetryHandler);
        }
        collabHttpClient.buildHttpClient();
        CollabHttpClient.ResponseInfo response = collabHttpClient.execute(httpRequest);

        new RemoteSystemApiLog().logApiCall(httpRequest, response);

        return response;
    }

    /**
     * Read on every request, so a changed system property applies to the next call;
     * DEFAULT_CONNECTION_TIMEOUT is the default handed to parseLongSpecial.
     */
    private static long getRemoteSystemSocketTimeout() {
        final String socketTimeoutString = System.getProperty("com.welvitro.collab.datamodel.remotesystem.socket.timeout");
        return NumberUtils.parseLongSpecial(socketTimeoutString, DEFAULT_CONNECTION_TIMEOUT);
    }


}
