package com.welvitro.collaborator.client;

import com.welvitro.collaborator.client.ssl.IUserConfirmation;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings from which {@link HttpClientFactory} builds a {@link CollabHttpClient}: server URL,
 * credentials, proxy, certificate handling, retries and the headers identifying the client.
 */
public class HttpClientConfig {

	/**
	 * Not final: setUrl points the same configuration, and so its cached client, at another
	 * server.
	 */
	private URL url;
	private final String username;
	private final String password;
	private final String proxyHost;
	private final String proxyPort;
	/**
	 * null and TRUE both allow storing accepted certificates; only FALSE forbids it (see
	 * HttpClientFactory).
	 */
	private final Boolean overwriteTrustStoreInSSL;
	private IUserConfirmation userConfirmation;
	/**
	 * -1 keeps the HTTP library's own retry handling. 0 or more installs a handler with that many
	 * retries.
	 */
	private int retriesAmount = -1;
	private String clientGuid;
	private String userAgent;
	private String productBuild;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	/** The client built for this configuration; it keeps cookies and pending parameters between requests. */
	CollabHttpClient client;

	public HttpClientConfig(URL url, String username, String password, String proxyHost, String proxyPort,
			Boolean overwriteTrustStoreInSSL) {
		this.url = url;
		this.username = username;
		this.password = password;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.overwriteTrustStoreInSSL = overwriteTrustStoreInSSL;
	}

	public URL getUrl() {
		return url;
	}

	public void setUrl(URL url) {
		this.url = url;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public Boolean getOverwriteTrustStoreInSSL() {
		return overwriteTrustStoreInSSL;
	}

	public IUserConfirmation getUserConfirmation() {
		return userConfirmation;
	}

	public HttpClientConfig setUserConfirmation(IUserConfirmation userConfirmation) {
		this.userConfirmation = userConfirmation;
		return this;
	}

	public int getRetriesAmount() {
		return retriesAmount;
	}

	public HttpClientConfig setRetriesAmount(int retriesAmount) {
		this.retriesAmount = retriesAmount;
		return this;
	}

	public String getClientGuid() {
		return clientGuid;
	}

	public HttpClientConfig setClientGuid(String clientGuid) {
		this.clientGuid = clientGuid;
		return this;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public HttpClientConfig setUserAgent(String userAgent) {
		this.userAgent = userAgent;
		return this;
	}

	public String getProductBuild() {
		return productBuild;
	}

	public HttpClientConfig setProductBuild(String productBuild) {
		this.productBuild = productBuild;
		return this;
	}

	/**
	 * Adds a header sent with every request of clients built from this configuration.
	 */
	public HttpClientConfig addHeader(String name, String value) {
		// A later value for the same name replaces the earlier one; the order of first insertion
		// is kept.
		headers.put(name, value);
		return this;
	}

	public Map<String, String> getHeaders() {
		// The map itself: changes made through it apply the next time a client is asked for.
		return headers;
	}
}
