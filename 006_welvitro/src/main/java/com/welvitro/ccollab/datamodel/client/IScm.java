package com.welvitro.ccollab.datamodel.client;

/**
 * An SCM configuration as shown to clients.
 */
public interface IScm {
	/** token of the SCM system (for example "git") */
	String getToken();

	/**
	 * Name shown to users, while the token identifies the system.
	 */
	String getDisplayName();
}
