package com.welvitro.collaborator.client;

import com.welvitro.collaborator.client.ssl.IUserConfirmation;
import com.welvitro.collaborator.client.ssl.UserConfirmationX509TrustManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang.StringUtils;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

/**
 * Builds the {@link CollabHttpClient} for a {@link HttpClientConfig}. A configuration keeps its
 * client, so cookies and pending parameters survive when the client is asked for again (for
 * example with another URL).
 */
public final class HttpClientFactory {

	private HttpClientFactory() {
	}

	public static CollabHttpClient getHttpClient(HttpClientConfig config) throws URISyntaxException {
		return getCollabHttpClient(config, false);
	}

	/**
	 * @param config the settings; null gives a plain client
	 * @param preemptive true to send the configured credentials with the first request
	 */
	public static CollabHttpClient getCollabHttpClient(HttpClientConfig config, boolean preemptive)
			throws URISyntaxException {
		if (config == null) {
			// Without settings there is no user agent, proxy or credentials, and each call gives a
			// new client.
			return new CollabHttpClient(null);
		}
		// The cached client is reused. Settings below are applied again on every call, but headers
		// and credentials set earlier are never removed.
		CollabHttpClient client = config.client;
		if (client == null) {
			client = new CollabHttpClient(config.getUserAgent());
			config.client = client;
		}
		client.setPreemptive(preemptive);
		for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
			client.setHeader(header.getKey(), header.getValue());
		}
		if (StringUtils.isNotBlank(config.getClientGuid())) {
			client.setHeader("X-Collaborator-Client-Guid", config.getClientGuid());
		}
		if (StringUtils.isNotBlank(config.getProductBuild())) {
			client.setHeader("X-Collaborator-Client-Build", config.getProductBuild());
		}
		if (config.getRetriesAmount() >= 0) {
			// false: a request that was already sent is not retried.
			client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(config.getRetriesAmount(), false));
		}
		if (StringUtils.isNotBlank(config.getProxyHost())) {
			int port;
			try {
				port = Integer.parseInt(config.getProxyPort());
			} catch (NumberFormatException e) {
				port = config.getProxyHost().startsWith("https://") ? 443 : 80;
			}
			// No proxy credentials are set from the configuration.
			client.setProxy(config.getProxyHost(), port, null, null);
		}
		if (config.getUrl() != null) {
			URI uri = config.getUrl().toURI();
			client.setUrl(uri.toString());
			// An empty password still authenticates; only a missing one or an empty login skips
			// this.
			if (StringUtils.isNotEmpty(config.getUsername()) && config.getPassword() != null) {
				client.authenticate(config.getUsername(), config.getPassword(), uri, null);
			}
			// Certificate prompting is set up only for https with a confirmation given.
			if ("https".equalsIgnoreCase(uri.getScheme()) && config.getUserConfirmation() != null) {
				client.setSslContext(createSslContext(config));
			}
		}
		// Always rebuilt, so the settings above take effect even if none of them marked the client
		// stale.
		client.buildHttpClient();
		return client;
	}

	/**
	 * Trusts what the default trust store trusts and asks the configuration's user confirmation
	 * about other certificates. Unless overwriting the trust store is allowed, an accepted
	 * certificate is kept for this process only.
	 */
	private static SSLContext createSslContext(HttpClientConfig config) {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null key store makes the factory use the JVM's default trust store.
			factory.init((KeyStore) null);
			X509TrustManager defaultManager = null;
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					defaultManager = (X509TrustManager) manager;
					break;
				}
			}
			final IUserConfirmation confirmation = config.getUserConfirmation();
			final boolean mayStore = !Boolean.FALSE.equals(config.getOverwriteTrustStoreInSSL());
			// True asks to store the certificate permanently, so the user's yes counts only when
			// storing is allowed.
			IUserConfirmation effective = (chain, reason) -> confirmation.confirmCertificateChain(chain, reason) && mayStore;
			// The system property com.welvitro.ssl.protocol chooses the protocol, TLSv1.3 without
			// it.
			SSLContext context = SSLContext.getInstance(System.getProperty("com.welvitro.ssl.protocol", "TLSv1.3"));
			context.init(null, new TrustManager[] { new UserConfirmationX509TrustManager(defaultManager, effective) }, null);
			return context;
		} catch (GeneralSecurityException e) {
			// Unchecked, so building the client fails with the security error as its cause.
			throw new IllegalStateException("Could not set up SSL: " + e.getMessage(), e);
		}
	}
}
