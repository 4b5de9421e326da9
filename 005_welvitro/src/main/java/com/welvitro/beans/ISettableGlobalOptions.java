package com.welvitro.beans;

/**
 * Global options that can also be set.
 */
public interface ISettableGlobalOptions extends IGlobalOptions {
	void setUser(String user);

	void setPassword(String password);

	void setServerProxyHost(String serverProxyHost);

	void setServerProxyPort(String serverProxyPort);

	/**
	 * Boolean, so null can leave this setting unset.
	 */
	void setOverwriteTrustStoreInSsl(Boolean overwriteTrustStore);
}
