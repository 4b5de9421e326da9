/*
 * Fetches pages from a Collaborator server over HTTP, logging in with form credentials when the
 * server asks for it. The base URL and credentials are captured once from an HttpClientConfig that
 * is then reused and mutated: before each request its URL is replaced and a fresh client is built
 * from it. executeGet runs the page GET and, when the response carries a not-logged-in marker
 * header or a new session cookie, posts to j_security_check and then fetches the page again. A
 * text/plain response sets a sticky invalidRequest flag that only resetInvalidRequest clears.
 */
package com.welvitro.ccollab.client;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.IGlobalOptions;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.collaborator.client.CollabHttpClient;
import com.welvitro.collaborator.client.HttpClientConfig;
import com.welvitro.collaborator.client.HttpClientFactory;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.URIUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public class CollabServerSession {
    private static final Log LOG = LogFactory.getLog(CollabServerSession.class);
    /**
     * Matches a whole Set-Cookie value: JSESSIONID= followed by exactly 32 uppercase hex digits,
     * then "; Path=/" and any remainder. Lowercase hex digits would not match.
     */
    private static final Pattern START_SESSION_COOKIE =
            Pattern.compile("JSESSIONID=[0-9A-F]{32}; Path=/.*");

    private URL collabServer;
    private String user;
    private String password;
    private CollabHttpClient client;
    private boolean invalidRequest = false;
    private HttpClientConfig config;
    /**
     * Incremented once for each login form post made in executeGet.
     */
    int loginCount = 0;


    /**
     * The base URL is copied out here because initHttpClient later overwrites the config's URL
     * with each page or login URL, while collabServer must stay the root that relative paths are
     * appended to.
     */
    private CollabServerSession(HttpClientConfig config) {
        collabServer = config.getUrl();
        user = config.getUsername();
        password = config.getPassword();
        // The ticket header is added only when ConfigUtils returns a non-blank ticket id.
        addLoginTicketHeader(config);
        this.config = config;
    }

    private void addLoginTicketHeader(HttpClientConfig config) {
        final String loginTicketId = ConfigUtils.getLoginTicketId();
        if (StringUtils.isNotBlank(loginTicketId)) {
            config.addHeader("WWW-authenticate-CodeCollabTicket", loginTicketId);
        }
    }

    /**
     * The retry count comes from the system property com.welvitro.ccollab.http.retries, with -1
     * passed as the fallback.
     */
    public CollabServerSession(IGlobalOptions options, ICollabClientInterface clientInterface)
            throws CollabClientException {
        this(new HttpClientConfig(options.getUrl(),
                options.getUser(),
                options.getPassword(),
                options.getServerProxyHost(),
                options.getServerProxyPort(),
                options.isOverwriteTrustStoreInSsl()).
                setUserConfirmation(clientInterface).
                setRetriesAmount(NumberUtils.parseInteger(System.getProperty("com.welvitro.ccollab.http.retries"), -1)).
                setClientGuid(ConfigUtils.getClientGuid()).
                setUserAgent(Product.current.getUserAgent()).
                setProductBuild(Integer.toString(Product.current.getProductBuild())));
    }

    /**
     * Each call rebinds the shared config to the given URL and obtains a new client from the
     * factory, so the request that follows uses a client built for that exact URL.
     */
    private void initHttpClient(String pageURL) throws URISyntaxException, MalformedURLException {
        config.setUrl(new URL(pageURL));
        client = HttpClientFactory.getHttpClient(config);
    }

    private HttpResponse executeGet(String relPath) throws HttpClientResponseException {
        try {
            String pageURL = URIUtils.appendUrl(collabServer, relPath).toExternalForm();
            initHttpClient(pageURL);
            HttpGet get = new HttpGet(pageURL);
            CollabHttpClient.ResponseInfo responseInfo = client.execute(get);

            Header responseHeader = responseInfo.getFirstHeader("Content-Type");
            if (responseHeader != null) {
                // The flag is only ever set here, never cleared, so one text/plain response stays
                // visible until resetInvalidRequest is called.
                if ("text/plain".equalsIgnoreCase(responseHeader.getValue())) {
                    invalidRequest = true;
                }
            }
            boolean isStartSession = isStartSession(responseInfo);
            responseHeader = responseInfo.getFirstHeader("X-Smart-Bear-Not-Logged-In");
            // A login is triggered either by the marker header or by a freshly issued session
            // cookie. When only the header was seen, the page is requested once more before the
            // login post.
            if (responseHeader != null || isStartSession) {
                if (!isStartSession) {
                    get = new HttpGet(pageURL);
                    responseInfo = client.execute(get);
                }

                // The login target is the server base URL with /j_security_check appended, and the
                // page URL is sent as the Referrer.
                String loginURL = URIUtils.appendUrl(collabServer, "/j_security_check").toExternalForm();
                HttpPost login = new HttpPost(loginURL);
                client.addParameter("j_username", user);
                client.addParameter("j_password", password);
                client.setHeader("Referrer", pageURL);
                initHttpClient(loginURL);
                responseInfo = client.execute(login);
                loginCount++;

                if (LOG.isDebugEnabled()) {
                    LOG.debug("login response: " + responseInfo.getResponseBody());
                    for (Header h : responseInfo.getAllHeaders()) {
                        LOG.debug("headers: " + h.getName() + " : " + h.getValue());
                    }
                }

                // After the login post, the client is rebuilt for the page URL and the page is
                // fetched a final time; that last response is the one checked and returned.
                initHttpClient(pageURL);
                get = new HttpGet(pageURL);
                responseInfo = client.execute(get);
            }
            // Any status of 300 or above, including redirects, is turned into an exception. For
            // example, a 302 on the final GET throws instead of returning.
            if (responseInfo.getStatus() >= 300) {
                throw HttpClientResponseException.create(responseInfo);
            }
            return responseInfo.getResponse();
        } catch (URISyntaxException | IOException e) {
            throw new HttpClientResponseException(e);
        }
    }

    private boolean isStartSession(
            CollabHttpClient.ResponseInfo responseInfo) {
        // Every Set-Cookie header is checked. defaultString turns a null value into an empty
        // string, which can never match the pattern.
        for (Header setCookie : responseInfo.getHeaders("Set-Cookie")) {
            if (START_SESSION_COOKIE.matcher(StringUtils.defaultString(setCookie.getValue())).matches()) {
                return true;
            }
        }
        return false;
    }


    /**
     * The caller receives the body stream of the final successful response and is responsible for
     * reading and closing it.
     */
    public InputStream getPageAsStream(String relPath) throws IOException {
        return executeGet(relPath).getEntity().getContent();
    }

    public boolean isInvalidRequest() {
        return invalidRequest;
    }

    public void resetInvalidRequest() {
        invalidRequest = false;
    }
}
