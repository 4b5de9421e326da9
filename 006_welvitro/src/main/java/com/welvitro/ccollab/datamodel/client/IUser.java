package com.welvitro.ccollab.datamodel.client;

/**
 * A user as shown to clients.
 */
public interface IUser {
	Integer getId();

	/**
	 * Name shown to people; the Integer id identifies the user.
	 */
	String getDisplayName();
}
