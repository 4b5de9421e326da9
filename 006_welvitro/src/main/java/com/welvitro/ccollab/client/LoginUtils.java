/*
 * Connects the client to a server, checks build compatibility in both directions, logs the user in
 * and chooses the edition's feature set. establishJsonConnection runs the steps in order:
 * jsonCheckServerBuild reads the server build and the minimum client build, retryLogin gets or
 * reuses a login ticket, and the reported edition picks the feature set that setSupportedScms then
 * applies to the SCM list. Every server request goes through a new API object from createJsonApi,
 * which reads URL, user, password and ticket from the options at that moment. So a password set by
 * a prompt takes effect on the next request. Login tickets are shared through Product.current's
 * cache and ConfigUtils storage.
 */
package com.welvitro.ccollab.client;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.IGlobalOptions;
import com.welvitro.beans.ISettableGlobalOptions;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.IFeatures;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.manager.FeatureSetEnterprise;
import com.welvitro.ccollab.datamodel.manager.FeatureSetFree;
import com.welvitro.ccollab.datamodel.manager.FeatureSetProfessional;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.api.ServerInfoApi;
import com.welvitro.collaborator.json.api.SessionApi;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.EditionResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.MinimumJavaClientBuildResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.ServerBuildResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.SystemGlobalValuesResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.URIUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.OperationCanceledException;

public final class LoginUtils {
	private final static Log LOG = LogFactory.getLog(LoginUtils.class);
	private static final String MESSAGE_PROMPT_COLLAB_URL = "Please enter the URL to the Collaborator Server";
	/**
	 * Starts with a newline because it is appended to the server's own error text when that text
	 * reports MissingJSON.
	 */
	private static final String ERROR_SERVER_TOO_OLD_FOR_JSON = "\nThe server might be too old for this client. This client must be used with a 9.0 or newer server!";
	private static final String ERROR_AUTHENTICATION_FAILED = "Could not authenticate using the username and password provided.";
	private static final String ERROR_URL_CONFIGURATION = "Server URL is not configured or configured incorrectly.";
	private static final String ERROR_SERVER_CONNECTIVITY = "Collaborator server cannot be reached. Server Connection is closed or wrong host URL.";

	/**
	 * retryLogin throws only once the failure count exceeds this, so with 3 the fourth failed
	 * credential check ends the loop. Invalid-ticket failures are not counted.
	 */
	private static final int MAX_LOGIN_RETRIES = 3;

	/**
	 * Only static members exist, so no instance is ever created.
	 */
	private LoginUtils() {
	}

	// Only checks that the input is not blank and is a well-formed URL; no server checks are done here.
	public static URL askForUrl(ICollabClientInterface clientInterface, URL defaultUrl) throws CollabClientAskIOException,
			CollabClientServerConnectivityException, CollabClientInvalidInputException, OperationCanceledException {
		// prompt the user, asking for url input
		String userInputUrlString = clientInterface.askUser(MESSAGE_PROMPT_COLLAB_URL, ObjectUtils.toString(defaultUrl));

		// Blank input, including whitespace only, is reported as a missing URL rather than as
		// invalid input.
		if (StringUtils.isBlank(userInputUrlString)) {
			throw new CollabClientServerConnectivityException(CollabClientServerConnectivityException.ConnectionErrorType.NO_URL,
					"No " + Product.current.getProductName() + " Server URL specified");
		}

		URL userInputUrl;
		// A MalformedURLException from either the constructor or validateUrl becomes an
		// invalid-input error that quotes the typed text.
		try {
			userInputUrl = new URL(userInputUrlString);
			URIUtils.validateUrl(userInputUrl);
		} catch (MalformedURLException e) {
			throw new CollabClientInvalidInputException("Invalid URL '" + userInputUrlString + "': " + e.getMessage(), e);
		}
		LOG.debug("user input url '" + userInputUrl.toExternalForm() + "'");

		return userInputUrl;
	}

	/**
	 * The pass/fail decision belongs to DataModelUtils. This method only logs and, on failure,
	 * throws INCOMPATIBLE_CLIENT with a message that states both the minimum client build and the
	 * server build.
	 */
	private static void checkClientCompatibility(int minClientBuild, int serverBuild)
			throws CollabClientIncompatibleVersionException {
		LOG.debug("Current client version: " + Product.current.getProductBuild());
		if (!DataModelUtils.isClientCompatibleWithServer(minClientBuild, serverBuild)) {
			String product = Product.current.getProductName();
			String message = "This " + product + " client is not compatible with the server.  This server requires a minimum "
					+ product + " Client build of " + minClientBuild + " and the Client build should not be greater than the current Server build of " + serverBuild + ". This client build is "
					+ Product.current.getProductBuild() + ".";
			throw new CollabClientIncompatibleVersionException(CollabClientServerConnectivityException.ConnectionErrorType.INCOMPATIBLE_CLIENT, message);
		}
	}

	/**
	 * On failure it throws OLD_SERVER, naming the lowest server build this client accepts.
	 */
	private static void checkServerBuildHighEnough(int serverBuild) throws CollabClientIncompatibleVersionException {
		LOG.debug("Current server version: " + serverBuild);

		if (!DataModelUtils.isServerBuildHighEnough(serverBuild)) {
			String message = "This " + Product.current.getProductName() + " Server build is too old.  This client requires minimum " + Product.current.getProductName() + " Server build of "
					+ Product.current.getMinimumJavaServerBuild();
			throw new CollabClientIncompatibleVersionException(CollabClientServerConnectivityException.ConnectionErrorType.OLD_SERVER, message);
		}
	}

	/**
	 * Builds a new API object from the options each time it is called. The HTTP retry count comes
	 * from a system property, with -1 given to parseInteger as the fallback. For the ticket,
	 * commons-lang defaultString prefers the cached ticket and uses the stored one only when the
	 * cache is null. Only retryLogin passes true, which adds the client name, expected server
	 * version and product view id to the connection.
	 */
	private static CollaboratorJsonApi createJsonApi(IGlobalOptions options, ICollabClientInterface clientInterface, boolean useMetadataInformation) {
		int retriesAmount = NumberUtils.parseInteger(System.getProperty("com.welvitro.ccollab.http.retries"), -1);
		String clientGuid = ConfigUtils.getClientGuid();
		String userAgent = Product.current.getUserAgent();
		String productBuild = Integer.toString(Product.current.getProductBuild());

		CollaboratorJsonApi jsonApi = new CollaboratorJsonApi();
		ConnectionOptions connectionOptions = jsonApi.getConnectionOptions();
		connectionOptions.setServerUrl(options.getUrl());
		connectionOptions.setLogin(options.getUser());
		connectionOptions.setPassword(options.getPassword());
		connectionOptions.setLoginTicket(StringUtils.defaultString(Product.current.getCachedLoginTicketId(), ConfigUtils.getLoginTicketId()));
		connectionOptions.setProxyHost(options.getServerProxyHost());
		connectionOptions.setProxyPort(options.getServerProxyPort());
		connectionOptions.setOverriteTrustStoreInSSL(options.isOverwriteTrustStoreInSsl());
		connectionOptions.setUserConfirmation(clientInterface);
		connectionOptions.setRetriesAmount(retriesAmount);
		connectionOptions.setClientGuid(clientGuid);
		connectionOptions.setUserAgent(userAgent);
		connectionOptions.setProductBuild(productBuild);
		connectionOptions.setMetadataEnable(useMetadataInformation);

		if (useMetadataInformation) {
			connectionOptions.setClientName(ConfigUtils.getClientGuid());
			connectionOptions.setExpectedServerVersion(Integer.toString(Product.current.getProductBuild()));
			String clientId = String.valueOf(Product.current.getProductView().getId());
			connectionOptions.setClientStringId(clientId);
		}
		return jsonApi;
	}

	/**
	 * The server build is checked before the minimum client build is requested, so an old server
	 * fails with OLD_SERVER after one request. The returned build later decides whether the
	 * edition can be queried.
	 */
	private static int jsonCheckServerBuild(ICollabClientInterface clientInterface, IGlobalOptions options)
			throws CollabClientException {
		CollaboratorJsonApi jsonApi = LoginUtils.createJsonApi(options, clientInterface, false);

		ServerInfoApi serverInfoApi = jsonApi.serverInfoApi();
		ServerBuildResponse serverBuildResponse = serverInfoApi.getServerBuild();
		int serverBuild = serverBuildResponse.getServerBuild();
		LoginUtils.checkServerBuildHighEnough(serverBuild);

		MinimumJavaClientBuildResponse minimumJavaClientBuildResponse = serverInfoApi
				.getMinimumJavaClientBuild();
		int minimumJavaClientBuild = minimumJavaClientBuildResponse.getMinimumJavaClientBuild();
		LoginUtils.checkClientCompatibility(minimumJavaClientBuild, serverBuild);

		return serverBuild;
	}

	/**
	 * Order matters: version checks come first, then login, then the feature set, and
	 * setSupportedScms must run after Product.setFeatures because it reads the features just
	 * chosen. The debug-only block makes one extra request for license values just to log them.
	 */
	public static void establishJsonConnection(ICollabClientInterface clientInterface, IGlobalOptions options)
			throws CollabClientServerConnectivityException, CollabClientServerUrlConnectionException,
			CollabClientIncompatibleVersionException, CollabClientLoginCredentialsInvalidException {
		try {
			int serverBuild = jsonCheckServerBuild(clientInterface, options);

			retryLogin((ISettableGlobalOptions) options, clientInterface);

			// servers from build 10000 on report their edition; older ones are treated as Enterprise
			String edition = "";
			if (serverBuild >= 10000) {
				CollaboratorJsonApi jsonApi = LoginUtils.createJsonApi(options, clientInterface, false);
				EditionResponse editionResponse = jsonApi.serverInfoApi().getEdition();
				edition = editionResponse.getEdition();

				// Matching is case-insensitive, so "team" selects the Professional set. "FREE" and
				// any value not listed fall through to the Free set.
				switch (edition.toUpperCase()) {
				case "ENTERPRISE":
					Product.setFeatures(FeatureSetEnterprise.SINGLETON);
					break;
				case "TEAM":
					Product.setFeatures(FeatureSetProfessional.SINGLETON);
					break;
				case "FREE":
				default:
					Product.setFeatures(FeatureSetFree.SINGLETON);
				}

			} else {
				Product.setFeatures(FeatureSetEnterprise.SINGLETON);
			}

			setSupportedScms();

			if (LOG.isDebugEnabled()) {
				LOG.debug("client version: " + Product.current.getProductName() + " version " + Product.current.getProductVersionNumber() + "."
						+ Product.current.getProductInternalBuildNumber());
				LOG.debug("Connected to server build " + serverBuild);

				if (serverBuild >= 10000) {
					LOG.debug("Connected server edition: " + edition);
				}

				CollaboratorJsonApi jsonApi = LoginUtils.createJsonApi(options, clientInterface, false);
				List<String> globals = new ArrayList<>(5);
				globals.add("license-company-key");
				globals.add("license-node-id");
				globals.add("license-fixed-seats");
				globals.add("license-floating-seats");
				globals.add("license-expiration-date");
				SystemGlobalValuesResponse response = jsonApi.serverInfoApi().getSystemGlobalValues(globals);
				Map<String, String> systemGlobalValues = response
						.getSystemGlobalValues();

				LOG.debug("Server license company key: " + systemGlobalValues.get("license-company-key"));
				LOG.debug("Server license node ID: " + systemGlobalValues.get("license-node-id"));
				LOG.debug("Server license fixed seats:" + systemGlobalValues.get("license-fixed-seats"));
				LOG.debug("Server license floating seats: " + systemGlobalValues.get("license-floating-seats"));
				// The expiration value is read as seconds since the epoch and multiplied by 1000
				// because Date takes milliseconds.
				String expiryDateStr = JsonUtils.getDateFormat().format(new Date(Long.parseLong(systemGlobalValues.get("license-expiration-date")) * 1000));
				LOG.debug("Server license upgrades until: " + expiryDateStr);
			}
		} catch (CollabClientIncompatibleVersionException e) {
			throw e;
		} catch (Throwable t) {
			String errorMessage = t.getMessage();
			if (options.getUrl() == null) {
				throw new CollabClientServerConnectivityException(CollabClientServerConnectivityException.ConnectionErrorType.NETWORK_CONNECTION_ERROR,
						"Unexpected Error: " + ERROR_SERVER_CONNECTIVITY, t);
			} else {
				String url = options.getUrl().getAuthority()
						+ options.getUrl().getPath();

				if (errorMessage == null) {
					// This indicates that there is an issue with the passed in url
					throw new CollabClientServerUrlConnectionException(null, url, "Error: " + ERROR_URL_CONFIGURATION);
				}
				throw new CollabClientServerConnectivityException(CollabClientServerConnectivityException.ConnectionErrorType.NETWORK_CONNECTION_ERROR,
						"Unexpected Error: " + ERROR_SERVER_CONNECTIVITY + url, t);
			}
		}

	}

	/**
	 * Disables every SCM in ScmUtils.SCMS whose token is missing from the current feature set's
	 * supported tokens. It gathers them first and disables them after the scan.
	 */
	private static void setSupportedScms() {
		IFeatures features = Product.getFeatures();

		List<IScmSystem> toDisable = new ArrayList<IScmSystem>();
		for (IScmSystem scmSystem : ScmUtils.SCMS) {
			if (!features.getSupportedScmTokens().contains(scmSystem.getToken())) {
				toDisable.add(scmSystem);
			}
		}

		for (IScmSystem scmSystem : toDisable) {
			ScmUtils.disableScmSystem(scmSystem);
		}
	}

	/**
	 * Runs the full connection sequence before looking up the user, so the lookup uses the
	 * password and ticket that the login left in the options and storage.
	 */
	public static UserInfo jsonLogin(IGlobalOptions options, ICollabClientInterface client)
			throws CollabClientServerConnectivityException, CollabClientException {
		establishJsonConnection(client, options);
		UserInfo userInfo = authenticateUserJson(options, client);

		return userInfo;
	}

	/**
	 * The prompt text depends on whether SSO is enabled. Cancelling clears the stored ticket and
	 * rethrows. A prompt I/O failure is logged, clears the stored ticket and leaves the holder
	 * unchanged. Only a non-null answer is written into the holder.
	 */
	private static void requirePassword(ICollabClientInterface clientInterface, ClosureReturn<String> password, boolean ssoEnabled) {
		String retryWithPassword;
		try {
			String message = ssoEnabled ?
					"Collaborator client credentials invalid. Please supply a Login Ticket (can be generated under User Settings in the Collaborator web interface)" :
					"Collaborator client credentials invalid.  Please supply a valid password.";
			retryWithPassword = clientInterface.askUserPassword(message);
		} catch (OperationCanceledException e) {
			ConfigUtils.saveLoginTicketId("");
			throw e;
		} catch (CollabClientAskIOException e) {
			LOG.error("Error prompting user for password", e);
			retryWithPassword = null;
			ConfigUtils.saveLoginTicketId("");
		}

		if (retryWithPassword != null) {
			password.set(retryWithPassword);
		}
	}

	/**
	 * Looks up the user named in the options through the admin users API, with a connection built
	 * from the current options without metadata.
	 */
	public static UserInfo authenticateUserJson(IGlobalOptions options, ICollabClientInterface client)
			throws CollabClientException {
		CollaboratorJsonApi jsonApi = LoginUtils.createJsonApi(options, client, false);

		UserInfo userInfo = jsonApi.systemAdminApi().usersApi().findByLogin(options.getUser());

		return userInfo;
	}

	/**
	 * The given URL is used only when the options have no server URL, so a URL already in the
	 * options always wins.
	 */
	public static boolean isSSOEnabled(IGlobalOptions options, ICollabClientInterface client, URL url)
			throws CollabClientException {
		CollaboratorJsonApi jsonApi = LoginUtils.createJsonApi(options, client, false);

		if (Objects.isNull(jsonApi.getConnectionOptions().getServerUrl()) &&
				Objects.nonNull(url)) {
			jsonApi.getConnectionOptions().setServerUrl(url);
		}
		return jsonApi.systemAdminApi().systemApi().isSSOEnabled();
	}

	/**
	 * getPassword passes a null URL, so the SSO check relies on the server URL in the options.
	 * Marking the auth as user-provided makes the next retryLogin pass do a full login and create
	 * a new ticket instead of reusing the stored one.
	 */
	private static void getPassword(ISettableGlobalOptions options, ICollabClientInterface clientInterface) throws CollabClientException {
		final ClosureReturn<String> requiredPassword = ClosureReturn.create();

		requirePassword(clientInterface, requiredPassword, isSSOEnabled(options, clientInterface, null));

		final String currentPassword = requiredPassword.get();

		options.setPassword(currentPassword);
		options.setUserProvidedAuth(true);
	}

	/**
	 * Loops until one login or ticket check succeeds. A null password is asked for before each
	 * attempt, and the API object is rebuilt on each pass so newly entered credentials are used.
	 * Example: two wrong passwords raise the count to 2, the password is cleared, and the next
	 * pass prompts again. A fourth failure raises the count to 4, which exceeds MAX_LOGIN_RETRIES,
	 * so the loop throws.
	 */
	private static void retryLogin(ISettableGlobalOptions options, ICollabClientInterface clientInterface) throws CollabClientException {
		int authRetryAttemptNum = 0;
		boolean isTicketInvalid = false;
		while (true) {
			String currentPassword = options.getPassword();

			if (currentPassword == null) {
				LoginUtils.getPassword(options, clientInterface);
				currentPassword = options.getPassword();
			}

			CollaboratorJsonApi jsonApi = LoginUtils.createJsonApi(options, clientInterface, true);

			SessionApi sessionApi = jsonApi.sessionApi();

			String currentUser = options.getUser();
			String currentLoginTicket = StringUtils.defaultString(Product.current.getCachedLoginTicketId(), ConfigUtils.getLoginTicketId());

			// a new ticket is needed when none is stored or the user has just supplied credentials
			boolean needLoginTicketCreation = StringUtils.isEmpty(currentLoginTicket) || Boolean.TRUE.equals(options.isUserProvidedAuth());

			try {
				if (needLoginTicketCreation) {
					// After the server has rejected a ticket, credentials are asked for again even
					// if a password is still set, before a new ticket is requested.
					if (isTicketInvalid) {
						LoginUtils.getPassword(options, clientInterface);
						currentPassword = options.getPassword();
						//clear invalid ticket and start full login flow
						isTicketInvalid = false;
					}
					// do a full login, retrieve the ticket
					// and save the ticket for future use
					String loginTicket = sessionApi.getLoginTicket(currentUser, currentPassword);

					ConfigUtils.saveLoginTicketId(loginTicket);
				} else {
					// Reuses the existing ticket without sending a password.
					sessionApi.authenticate(currentUser, currentLoginTicket);
				}
				// success
				break;
			}
			catch (CollabClientException exception) {
				String errorMessage = exception.getMessage();

				// A failure without a message cannot be classified, so it ends the loop at once.
				if (errorMessage == null) {
					throw new CollabClientException(errorMessage);
				}

				boolean isMissingJson = errorMessage.contains("MissingJSON");

				if (isMissingJson) {
					throw new CollabClientException(errorMessage + ERROR_SERVER_TOO_OLD_FOR_JSON);
				}

				// The flag is kept for the next pass, where it forces a new credential prompt if a
				// new ticket is needed.
				isTicketInvalid = errorMessage.contains("Your ticket is invalid");

				if (isTicketInvalid) {
					// checked before the authentication failures, since an invalid ticket
					// also reports an authentication failure; forget the stored ticket
					Product.current.setCachedLoginTicketId(null);
					ConfigUtils.saveLoginTicketId(null);
				} else {
					boolean isAuthenticationFailed = errorMessage.contains("AuthenticationFailed");
					boolean isInvalidAuthentication = errorMessage.contains("InvalidAuthentication");

					if (isAuthenticationFailed || isInvalidAuthentication) {
						// Clearing the password makes the next pass prompt for one before it tries
						// again.
						options.setPassword(null);
						authRetryAttemptNum++;
					} else {
						// Any other server error is not retried and is rethrown with only its
						// message.
						throw new CollabClientException(errorMessage);
					}
				}

				if (MAX_LOGIN_RETRIES < authRetryAttemptNum) {
					throw new CollabClientException(ERROR_AUTHENTICATION_FAILED);
				}

				// another try
			}

		}
	}
}
