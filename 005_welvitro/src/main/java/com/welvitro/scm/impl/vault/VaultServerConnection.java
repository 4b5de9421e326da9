package com.welvitro.scm.impl.vault;

import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.ScmConfigurationException;

import org.apache.commons.lang.StringUtils;

import VelveVex.LoginOptions;
import VelveVex.ServerOperations;

/**
 * The Vault server, repository and login a configuration uses; logging in opens the session of the
 * Vault client library.
 */
public class VaultServerConnection {
	private final String server;
	private final String repository;
	private final String user;
	private final String password;
	private final String proxyServer;
	private final String proxyPort;
	private final String proxyUser;
	private final String proxyPassword;
	private final String proxyDomain;

	/**
	 * Options are read once, when the connection is made, so later changes to the options do not
	 * reach this connection.
	 */
	private VaultServerConnection(IScmOptions options) {
		server = options.getVaultServer();
		repository = options.getVaultRepo();
		user = options.getVaultUser();
		password = options.getVaultPasswd();
		proxyServer = options.getVaultProxyServer();
		proxyPort = options.getVaultProxyPort();
		proxyUser = options.getVaultProxyUser();
		proxyPassword = options.getVaultProxyPasswd();
		proxyDomain = options.getVaultProxyDomain();
	}

	public static VaultServerConnection fromOptions(IScmOptions options) {
		return new VaultServerConnection(options);
	}

	/**
	 * @throws ScmConfigurationException when the server URL, repository or user is missing
	 */
	public void validate() throws ScmConfigurationException {
		// Only the server, repository and user are required; a blank password or blank proxy
		// settings pass.
		if (StringUtils.isBlank(server))
			throw new ScmConfigurationException("No Vault server URL is configured");
		if (StringUtils.isBlank(repository))
			throw new ScmConfigurationException("No Vault repository is configured");
		if (StringUtils.isBlank(user))
			throw new ScmConfigurationException("No Vault user is configured");
	}

	public String getServer() {
		return server;
	}

	public String getRepository() {
		return repository;
	}

	public String getUser() {
		return user;
	}

	void login() throws ScmCommunicationException {
		// These are the login options reached through ServerOperations.client, not an object owned
		// by this connection, so every field is set before Login is called.
		LoginOptions options = ServerOperations.client.LoginOptions;
		options.URL = server;
		options.Repository = repository;
		options.User = user;
		options.Password = password;
		options.ProxyServer = proxyServer;
		options.ProxyPort = proxyPort;
		options.ProxyUser = proxyUser;
		options.ProxyPassword = proxyPassword;
		options.ProxyDomain = proxyDomain;
		try {
			ServerOperations.Login();
		} catch (RuntimeException e) {
			throw new ScmCommunicationException("Could not log in to Vault server " + server + ": " + e.getMessage(), e);
		}
	}
}
