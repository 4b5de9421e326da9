package com.welvitro.collaborator.json.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.welvitro.collaborator.client.CollabHttpClient;
import com.welvitro.collaborator.client.HttpClientConfig;
import com.welvitro.collaborator.client.HttpClientFactory;
import com.welvitro.collaborator.client.exceptions.CollabHttpException;
import com.welvitro.collaborator.client.ssl.IUserConfirmation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Wrapper around a POST request to the JSON API. This class is used to orchestrate the client/server
 * communication for a set of {@link BatchCommand}.
 */
public class BatchRequest {
	/**
	 * Resolved against the process working directory; each debug send appends the server's debug
	 * log to this file.
	 */
	public static final String LOG_FILE = new File(".", "ccollab.api.log").getPath();
	private static final Log LOG = LogFactory.getLog(BatchRequest.class);
	private static final String JSON_DEBUG_LOG_ID_ENDPOINT = "/services/jsonDebugLog?id=";

	private static final String PARAM_JSON = "json";
	private static final String PARAM_DEBUG = "debug";
	private static final String CONTENT_TYPE = "application/json";
	private static final String ENCODING = "utf-8";

	/**
	 * An error whose message contains this text is only logged as a warning instead of failing the
	 * send.
	 */
	private final String NO_OVERVIEW_CUSTOM_FIELD_ERROR_MESSAGE = "No such custom field: Overview";

	private List<BatchCommand> commands;
	private String server;
	private List<Runnable> callbacks;
	private Map<String, File> attachments;
	/**
	 * Part names already taken in the request body. Seeded with "json" and "debug" so an
	 * attachment cannot reuse the names of the form fields that getJsonResult adds.
	 */
	private Set<String> paramNames;
	private String proxyHost = null;
	/**
	 * -1 means no proxy. getJsonResult only configures a proxy when the host is not blank and the
	 * port is above 0.
	 */
	private int proxyPort = -1;
	/**
	 * Parts are appended to this builder on every getJsonResult call that has attachments, so each
	 * call adds the json, debug and file parts again.
	 */
	private MultipartEntityBuilder multipartEntityBuilder;
	private HttpClientConfig httpClientConfig;

	/**
	 * Constructor.
	 * 
	 * @param server
	 *            Collab URL.
	 */
	public BatchRequest(String server) {
		commands = new ArrayList<BatchCommand>();
		this.server = server;

		callbacks = new ArrayList<Runnable>();

		// MULTIPART_FORM_DATA should not be used; the browser should set the 
		// appropriate content type.
		// BROWSER_COMPATIBLE is intended to mimic the behavior on all popular browsers, 
		// which is that the content type be set to "multipart/form-data" when attachments are 
		// present and "application/x-www-form-urlencoded" without them.
		// STRICT will throw an exception if individual parts do not have a file name at sending   
		// time.
		multipartEntityBuilder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		attachments = new HashMap<String, File>();
		paramNames = new HashSet<String>();
		paramNames.add(PARAM_DEBUG);
		paramNames.add(PARAM_JSON);
	}

	/**
	 * Constructor with proxy configuration
	 *
	 * @param server
	 *            Collab URL.
	 * @param proxyHost
	 *            host name of proxy
	 * @param proxyPort
	 *            port of proxy
	 */
	public BatchRequest(String server, String proxyHost, String proxyPort) {
		this(server);
		this.proxyHost = proxyHost;

		try {
			this.proxyPort = Integer.parseInt(proxyPort);
		} catch (NumberFormatException nfe) {
			// Invalid value, no port specified, use default port
			if (StringUtils.isNotBlank(proxyHost)) {
				if (proxyHost.startsWith("https://")) {
					this.proxyPort = 443;
				} else {
					this.proxyPort = 80;
				}
			}
		}
	}

	/**
	 * Constructor with authentication and proxy configuration / certificate verification bypassing
	 *
	 * @param url
	 *            Collab URL.
	 * @param username
	 *            Collaborator username
	 * @param password
	 *            Collaborator password
	 * @param proxyHost
	 *            host name of proxy
	 * @param proxyPort
	 *            port of proxy
	 * @param isOverriteTrustStoreInSSL
	 * 			  flag which defines whether should to overwrite trust store after
	 * 			  SSL connection fail
	 * @param userConfirmation
	 * 			  callback function which will be used in verify SSL connection
	 * @param retriesAmount
	 * 			  the maximum number of connection attempts in case of an exception during
	 * 			  establishing it
	 * @param clientGuid
	 * 			 the guid of client application
	 * @param userAgent
	 * 			 the user-agent string identifying client application
	 * @param productBuild
	 * 			 the build number of an automation
	 */
	public BatchRequest(URL url, String username, String password, String proxyHost,
			String proxyPort, Boolean isOverriteTrustStoreInSSL, IUserConfirmation userConfirmation,
			int retriesAmount, String clientGuid, String userAgent, String productBuild) {
		// Runs the proxy constructor first, so proxyHost and proxyPort are parsed before the
		// client config is built. Only this constructor sets httpClientConfig; the other two leave
		// it null.
		this(url.toExternalForm(),proxyHost,proxyPort);
		this.httpClientConfig = new HttpClientConfig(url, username, password,
			proxyHost, proxyPort, isOverriteTrustStoreInSSL);
		this.httpClientConfig.setUserConfirmation(userConfirmation);
		this.httpClientConfig.setRetriesAmount(retriesAmount);
		this.httpClientConfig.setClientGuid(clientGuid);
		this.httpClientConfig.setUserAgent(userAgent);
		this.httpClientConfig.setProductBuild(productBuild);
	}
	
	/**
	 * Add a callback to be run after the call has successfully completed.
	 * 
	 * @param callback
	 *            The callback.
	 */
	public void addCallback(Runnable callback) {
		callbacks.add(callback);
	}

	/**
	 * Add an attachment to the batch request.
	 *
	 * @param name
	 *            attachment name
	 * @param input
	 *            attachment file
	 */
	public void addAttachment(String name, File input) throws FileNotFoundException {
		// Names must be unique across attachments and the reserved json/debug fields. A duplicate
		// throws IllegalStateException and leaves the earlier entry in place.
		if (paramNames.contains(name)) {
			throw new IllegalStateException("Attachment or parameter with name '" + name + "' already exists in the batch request.");
		}

		paramNames.add(name);
		attachments.put(name, input);
	}

	/**
	 * Sends the request to Collab and dispatches the results to the {@link BatchCommand} object and
	 * invokes callbacks.
	 * 
	 * @param debug
	 *            if true then debug is enabled
	 * @throws IOException
	 *             Low-level exception.
	 * @throws JsonRequestException
	 *             If there was a problem with json processing.
	 */
	public void send(boolean debug) throws IOException, JsonRequestException, CollabHttpException {
	// Commands are sent in insertion order, and process pairs results with commands by index. With
	// no commands, "[]" is posted.
	final ArrayNode nodes = JsonUtils.MAPPER.createArrayNode();
		try {
			for (final BatchCommand command : commands) {
				nodes.add(command.request);
			}
			final JsonNode results = post(JsonUtils.MAPPER.writer().writeValueAsString(nodes), debug);

			process(results);
		} catch (URISyntaxException e) {
			// Rewrapped so callers only need to handle CollabHttpException for request-building
			// failures.
			throw new CollabHttpException(e.getMessage());
		}
	}

	/**
	 * Send the request to the server.
	 * 
	 * @param json
	 *            The JSON representation of the request.
	 * @return
	 * @throws IOException
	 *             Low-level exception.
	 */
	private JsonNode post(String json, boolean debug) throws IOException, URISyntaxException, CollabHttpException {
		final String jsonResult = getJsonResult(json, debug);
		final JsonNode results = JsonUtils.MAPPER.readValue(jsonResult, JsonNode.class);

		return results;
	}

	public String getJsonResult(String json, boolean debug) throws URISyntaxException, IOException, CollabHttpException {
		CollabHttpClient client = HttpClientFactory.getCollabHttpClient(httpClientConfig,false);

		if (StringUtils.isNotBlank(proxyHost) && proxyPort > 0) {
			LOG.debug("Proxy configured for json request, host: " + proxyHost + " port: " + proxyPort);

			String proxyUsername = "";
			String proxyPassword = "";

			// Proxy credentials are read only when proxyUseAuthentication is "true" and
			// proxyUsername is not blank. A missing or blank password is sent as an empty string.
			String useProxyAuthentication = System.getProperty("proxyUseAuthentication");
			if (StringUtils.isNotBlank(useProxyAuthentication) && BooleanUtils.toBoolean(useProxyAuthentication)) {
				// Proxy authentication requested
				LOG.debug("Attempting to use authenticated proxy");

				proxyUsername = System.getProperty("proxyUsername");
				if (StringUtils.isBlank(proxyUsername)) {
					LOG.warn("Proxy authentication skipped as username is blank.  "
							+ "Set proxyUsername system property to use proxy authentication.");
				} else {
					proxyPassword = System.getProperty("proxyPassword");
					if (StringUtils.isBlank(proxyPassword)) {
						LOG.debug("Proxy username is set but proxy password is not; proceeding using empty password.  "
								+ "Username: " + proxyUsername);
						proxyPassword = "";
					}
				}
			}

			client.setProxy(proxyHost, proxyPort, proxyUsername, proxyPassword);
		}

		final HttpPost post = new HttpPost(server);

		//set parameters to request path
		client.setHttpRequestBase(post, getExtraApiPath(server) + "/services/json/v1");

		// With attachments, json and debug travel as text parts of a multipart body. Without them,
		// debug is a request parameter and the JSON is the raw body.
		if (!attachments.isEmpty()) {
			multipartEntityBuilder.addTextBody(PARAM_JSON, json);
			multipartEntityBuilder.addTextBody(PARAM_DEBUG, Boolean.toString(debug));

			for (Map.Entry<String, File> entry : attachments.entrySet()) {
				String name = entry.getKey();
				File file = entry.getValue();
				multipartEntityBuilder.addBinaryBody(name, file, ContentType.DEFAULT_BINARY, file.getName());
			}
			post.setEntity(multipartEntityBuilder.build());
		} else {
			client.addParameter(PARAM_DEBUG, Boolean.toString(debug));

			StringEntity stringEntity = new StringEntity(json,ContentType.APPLICATION_JSON);
			post.setEntity(stringEntity);
		}

		CollabHttpClient.ResponseInfo responseInfo = client.execute();
		int status = responseInfo.getStatus();
		// Any status other than 200 fails, including other 2xx codes.
		if (status != 200) {
			throw new CollabHttpException(status);
		}

		return responseInfo.getResponseBody();
	}
	/**
	 * Returns an additional part of the path extracted from the server path
	 * for example for path http://localhost:9080/test response will be "/test"
	 * @param server a server URL
	 * @return a part of URL which is behind host
	 */
	public static String getExtraApiPath(String server) {

		String[] split = server.split("/");
		StringBuilder extraApiPath = new StringBuilder();
		if (split.length > 2) {
			for (int i = 3; i < split.length; i++) {

				if (!Objects.equals(split[i], "ui")) {
					extraApiPath.append("/").append(split[i]);
				}
			}

		}

		return extraApiPath.toString();
	}

	/**
	 * Process the response from the server, deliver the results to each {@link BatchCommand} and run
	 * their callbacks.
	 * 
	 * @param results
	 *            The response from the server.
	 * @throws IOException
	 *             Low-level exception.
	 * @throws JsonRequestException
	 *             API error.
	 */
	private void process(JsonNode results) throws IOException, JsonRequestException {
		final ObjectMapper mapper = JsonUtils.createObjectMapper();

		// findPath searches the whole tree, so a "debugLogId" at any depth switches on debug
		// handling.
		final JsonNode debugLogIdNode = results.findPath("debugLogId");

		final boolean debug = !debugLogIdNode.isMissingNode();
		int expectedResults = commands.size();

		if (debug) {

			try {
				// there will be an extra result, the last one is the debug info
				++expectedResults;

				final String logId = debugLogIdNode.asText();
				final URL debugLog = new URL(server + JSON_DEBUG_LOG_ID_ENDPOINT + logId);
				final InputStream input = getContent(debugLog);
				final File log = new File(LOG_FILE);

				if (!log.exists()) {
					final boolean isCreated = log.createNewFile();

					if (!isCreated) {
						LOG.warn("Can't create file " + log);
					}
				}
				final FileOutputStream output = new FileOutputStream(log, true);

				IOUtils.copy(input, output);
				input.close();
				output.close();
				System.out.println("\nUpdating api debug log file: '" + log.getName() + "'");
			} catch (NoSuchAlgorithmException e) {
				throw new JsonRequestException(e.getMessage(), e);
			} catch (KeyManagementException e) {
				throw new JsonRequestException(e.getMessage(), e);
			}
		}
		// Only the first "errors" node found is reported, with its first message and code. The
		// Overview exception still goes on to the result count check.
		if (!results.findPath("errors").isMissingNode()) {
			String message = results.findPath("errors").findPath("message").textValue();
			String code = results.findPath("errors").findPath("code").textValue();
			code = (code != null) ? " (Code: " + code + " )" : "";

			if (!message.contains(NO_OVERVIEW_CUSTOM_FIELD_ERROR_MESSAGE)) {
				throw new JsonRequestException("\nJSON API Error: " + message + code);
			} else {
				LOG.warn(message + code);
			}
		}
		// The response must be an array with one entry per command, plus the debug entry when
		// present.
		if (!results.isArray() || results.size() != expectedResults) {
				throw new JsonRequestException("The number of server results do not match the expected number of requests. "
						+ "Please check if there are errors on the server logs.");
		}
		
		// Deliver the results to each command.
		for (int i = 0; i < commands.size(); i++) {
			final BatchCommand command = commands.get(i);
			final JsonNode result = results.get(i).path("result");

			// Commands without a responseType are skipped and receive no result.
			if (command.responseType != null) {
				command.response.delegate = mapper.convertValue(result, command.responseType);
			}
		}

		// Run callbacks.
		for (Runnable callback : callbacks) {
			try {
				callback.run();
			} catch (Throwable e) {
				LOG.error("Error executing API callback", e);
			}
		}
	}

	/**
	 * Add an API command to the request.
	 * 
	 * @param command
	 *            The API command.
	 */
	public void addCommand(BatchCommand command) {
		commands.add(command);
	}

	/**
	 * This method allows to get content in case of https connection
	 * It creates TrustManager that will be trusted to any server certificates
	 * and uses HostnameVerifier to ignore match certificate's domains names with current
	 * domain name, for this connection only
	 * @param url
	 * @return content of received from server by URL
	 * @throws IOException
	 */
	private InputStream getContent(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {

		TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
				return null;
			}
			@Override
			public void checkClientTrusted(java.security.cert.X509Certificate[] certs, String authType) {
			}
			@Override
			public void checkServerTrusted(java.security.cert.X509Certificate[] certs, String authType) {
			}
		}};

		SSLContext sslContext = SSLContext.getInstance(System.getProperty("com.welvitro.ssl.protocol", "TLSv1.3"));
		sslContext.init(null, trustAllCerts, null);

		HostnameVerifier allHostsValid = new HostnameVerifier() {
			public boolean verify(String urlHostName, SSLSession session) {
				return true;
			}
		};

		Authenticator.setDefault(new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(httpClientConfig.getUsername(),
						httpClientConfig.getPassword().toCharArray());
			}
		});

		URLConnection connection = url.openConnection();
		if (connection instanceof HttpsURLConnection) {
			((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
			((HttpsURLConnection) connection).setHostnameVerifier(allHostsValid);
		}

		return (InputStream) connection.getContent();
	}
}
