package com.welvitro.util;

/**
 * A web browser could not be started to show a page; counts as a configuration error of the
 * client.
 */
public class CollabClientBrowserLaunchingException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked; the cause holds the error from starting the browser.
	 */
	public CollabClientBrowserLaunchingException(String message, Throwable cause) {
		super(message, cause);
	}
}
