package com.ibm.rational.wvcm.stp;

import com.ibm.rational.wvcm.stp.cc.CcProvider;

import javax.wvcm.ProviderFactory;
import javax.wvcm.WvcmException;

/**
 * Stand-in for StpProvider of the IBM Rational ClearCase remote client (CCRC) SDK. It logs in
 * through its callback when asked for its ClearCase provider.
 */
public class StpProvider
{
	/**
	 * The repository kinds a provider serves.
	 */
	public enum Domain
	{
		CLEAR_CASE
	}

	private final ProviderFactory.Callback callback;
	private String serverUrl;

	public StpProvider(ProviderFactory.Callback callback)
	{
		this.callback = callback;
	}

	public void setServerUrl(String serverUrl)
	{
		this.serverUrl = serverUrl;
	}

	public String getServerUrl()
	{
		return serverUrl;
	}

	/**
	 * The ClearCase provider, after a login with the callback's credentials.
	 *
	 * @throws WvcmException when no login name is given
	 */
	public CcProvider ccProvider() throws WvcmException
	{
		ProviderFactory.Callback.Authentication login = callback.getAuthentication(serverUrl, 0);
		if (login == null || login.loginName() == null || login.loginName().isEmpty())
			throw new WvcmException("Login to " + serverUrl + " failed", WvcmException.ReasonCode.UNAUTHORIZED);
		return new CcProvider(this);
	}
}
