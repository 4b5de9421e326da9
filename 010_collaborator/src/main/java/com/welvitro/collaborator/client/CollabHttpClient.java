package com.welvitro.collaborator.client;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicAuthCache;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * HTTP client used for the Collaborator server and for remote systems. Cookies are kept between the
 * requests of one client; headers and parameters set on it go with the next request, parameters
 * only with that one.
 */
public class CollabHttpClient {

	/**
	 * Shared body of replies without an entity, so callers must not write into it.
	 */
	public static final byte[] EMPTY_BYTES = new byte[0];

	private final String userAgent;
	private String url;
	private HttpHost proxy;
	/**
	 * -1 leaves the timeouts to the library defaults; see buildHttpClient.
	 */
	private int timeout = -1;
	private boolean preemptive;
	private HttpRequestRetryHandler httpRequestRetryHandler;
	private SSLContext sslContext;
	private final BasicCredentialsProvider credentialsProvider = new BasicCredentialsProvider();
	private final BasicAuthCache authCache = new BasicAuthCache();
	private final BasicCookieStore cookieStore = new BasicCookieStore();
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
	/**
	 * The request that execute() without arguments sends.
	 */
	private HttpRequestBase httpRequestBase;
	private CloseableHttpClient httpClient;
	/** Set when a setting changed after the underlying client was built. */
	private boolean stale;

	public CollabHttpClient(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Routes the requests through a proxy; the credentials are used when both are given.
	 */
	public void setProxy(String host, int port, String username, String password) {
		String scheme = "http";
		String hostName = host;
		int schemeEnd = host.indexOf("://");
		if (schemeEnd >= 0) {
			scheme = host.substring(0, schemeEnd);
			hostName = host.substring(schemeEnd + 3);
		}
		proxy = new HttpHost(hostName, port, scheme);
		// Scoped to the proxy's host and port. With no user name, credentials set earlier stay in
		// place.
		if (username != null && !username.isEmpty() && password != null) {
			credentialsProvider.setCredentials(new AuthScope(hostName, port),
					new UsernamePasswordCredentials(username, password));
		}
		// The proxy is applied when the client is built, so the next execute rebuilds it.
		stale = true;
	}

	/**
	 * @param timeout connect and socket timeout in milliseconds, negative for the system default
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
		stale = true;
	}

	/**
	 * @param preemptive true to send the credentials with the first request instead of waiting for
	 *            the server to ask for them
	 */
	public void setPreemptive(boolean preemptive) {
		// Does not mark the client stale. It only changes what authenticate does, so it has to be
		// set before authenticate is called.
		this.preemptive = preemptive;
	}

	/**
	 * Sets the credentials used for the host of the given URI.
	 */
	public void authenticate(String username, String password, URI uri, HttpRequestBase request) {
		// uri.getPort() is -1 when the URI names no port, and AuthScope then matches any port.
		HttpHost target = new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme());
		credentialsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort()),
				new UsernamePasswordCredentials(username, password));
		if (preemptive) {
			// A cached Basic scheme sends the credentials on the first request. The cache goes
			// with every execute.
			authCache.put(target, new BasicScheme());
		}
	}

	public void setHttpRequestRetryHandler(HttpRequestRetryHandler httpRequestRetryHandler) {
		this.httpRequestRetryHandler = httpRequestRetryHandler;
		stale = true;
	}

	public void setSslContext(SSLContext sslContext) {
		this.sslContext = sslContext;
		stale = true;
	}

	/**
	 * Sets a header sent with every following request.
	 */
	public void setHeader(String name, String value) {
		// A later value for the same name replaces the earlier one. This class offers no way to
		// remove a header.
		headers.put(name, value);
	}

	/**
	 * Adds a parameter to the next request: form data for a request without a body, else part of
	 * the query string.
	 */
	public void addParameter(String name, String value) {
		// Parameters pile up until the next execute, which sends and clears all of them. A
		// repeated name is sent twice.
		parameters.add(new BasicNameValuePair(name, value));
	}

	/**
	 * Makes the given request the one {@link #execute()} sends, pointed at the given path of its
	 * server.
	 */
	public void setHttpRequestBase(HttpRequestBase request, String path) throws URISyntaxException {
		// Keeps the scheme, host and port of the request's URI and replaces the path. Any query or
		// fragment on it is dropped.
		URI uri = request.getURI();
		request.setURI(new URIBuilder().setScheme(uri.getScheme()).setHost(uri.getHost()).setPort(uri.getPort())
				.setPath(path).build());
		this.httpRequestBase = request;
	}

	public void buildHttpClient() {
		// Closing the previous client releases its connections. Cookies, credentials and the auth
		// cache belong to this object and carry over to the new one.
		if (httpClient != null) {
			try {
				httpClient.close();
			} catch (IOException e) {
				// the old client is dropped either way
			}
		}
		// Redirects are not followed, so a 3xx status reaches the caller.
		HttpClientBuilder builder = HttpClientBuilder.create()
				.setDefaultCookieStore(cookieStore)
				.setDefaultCredentialsProvider(credentialsProvider)
				.disableRedirectHandling();
		if (userAgent != null) {
			builder.setUserAgent(userAgent);
		}
		if (proxy != null) {
			builder.setProxy(proxy);
		}
		// One value for connect, socket and connection-pool wait, e.g. 30000 allows 30 s for each.
		if (timeout >= 0) {
			builder.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(timeout)
					.setSocketTimeout(timeout).setConnectionRequestTimeout(timeout).build());
		}
		if (httpRequestRetryHandler != null) {
			builder.setRetryHandler(httpRequestRetryHandler);
		}
		if (sslContext != null) {
			builder.setSSLContext(sslContext);
		}
		httpClient = builder.build();
		stale = false;
	}

	/**
	 * Sends the request given to {@link #setHttpRequestBase(HttpRequestBase, String)}.
	 */
	public ResponseInfo execute() throws IOException, URISyntaxException {
		if (httpRequestBase == null) {
			throw new IllegalStateException("No request has been set");
		}
		return execute(httpRequestBase);
	}

	/**
	 * Sends the request with this client's headers and pending parameters and reads the whole reply.
	 */
	public ResponseInfo execute(HttpRequestBase request) throws IOException, URISyntaxException {
		// Set, not added, so they replace headers of the same name already on the request.
		for (Map.Entry<String, String> header : headers.entrySet()) {
			request.setHeader(header.getKey(), header.getValue());
		}
		if (!parameters.isEmpty()) {
			// An entity-enclosing request, such as POST, with no body yet gets the parameters as a
			// UTF-8 form. Any other request gets them in the query.
			if (request instanceof HttpEntityEnclosingRequestBase
					&& ((HttpEntityEnclosingRequestBase) request).getEntity() == null) {
				((HttpEntityEnclosingRequestBase) request)
						.setEntity(new UrlEncodedFormEntity(parameters, StandardCharsets.UTF_8));
			} else {
				request.setURI(new URIBuilder(request.getURI()).addParameters(parameters).build());
			}
			// Cleared only once attached. If building the URI throws, they stay pending for the
			// next request.
			parameters.clear();
		}
		// Built lazily, and rebuilt after a setting that marks the client stale.
		if (httpClient == null || stale) {
			buildHttpClient();
		}
		HttpClientContext context = HttpClientContext.create();
		// Each request gets a fresh context, but all share the one auth cache, so preemptive
		// credentials apply to every request.
		context.setAuthCache(authCache);
		try (CloseableHttpResponse response = httpClient.execute(request, context)) {
			HttpEntity entity = response.getEntity();
			byte[] bytes = EMPTY_BYTES;
			Charset charset = StandardCharsets.UTF_8;
			if (entity != null) {
				// Read fully before try-with-resources closes the response. After that only the
				// copy set below can be read.
				bytes = EntityUtils.toByteArray(entity);
				ContentType contentType = ContentType.get(entity);
				// Without a declared charset the body is decoded as UTF-8.
				if (contentType != null && contentType.getCharset() != null) {
					charset = contentType.getCharset();
				}
				// The in-memory copy keeps getResponse().getEntity() readable after the response
				// is closed.
				ByteArrayEntity copy = new ByteArrayEntity(bytes);
				copy.setContentType(entity.getContentType());
				response.setEntity(copy);
			}
			return new ResponseInfo(response, bytes, charset);
		}
	}

	/**
	 * The status, headers and body of a reply, read completely.
	 */
	public static class ResponseInfo {
		private final HttpResponse response;
		private final byte[] responseBytes;
		private final Charset charset;

		public ResponseInfo(HttpResponse response, byte[] responseBytes, Charset charset) {
			this.response = response;
			this.responseBytes = responseBytes;
			this.charset = charset;
		}

		public int getStatus() {
			return response.getStatusLine().getStatusCode();
		}

		public byte[] getResponseBytes() {
			return responseBytes;
		}

		/**
		 * Decodes again on every call.
		 */
		public String getResponseBody() {
			return new String(responseBytes, charset);
		}

		public Header getFirstHeader(String name) {
			return response.getFirstHeader(name);
		}

		public Header[] getHeaders(String name) {
			return response.getHeaders(name);
		}

		public Header[] getAllHeaders() {
			return response.getAllHeaders();
		}

		/**
		 * @return the reply; its entity holds the body read into memory
		 */
		public HttpResponse getResponse() {
			return response;
		}
	}
}
