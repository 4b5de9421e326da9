package com.welvitro.collaborator;

/**
 * Told when the server connection settings (URL, user, password, proxy) have changed, so that
 * anything holding a session made with the old settings can drop it.
 */
public interface IConnectionConfigListener
{
	/**
	 * No arguments are passed; a listener reads the new settings itself after this call.
	 */
	void connectionConfigChanged();
}
