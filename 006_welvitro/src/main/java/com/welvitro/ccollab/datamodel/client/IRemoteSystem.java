package com.welvitro.ccollab.datamodel.client;

/**
 * A remote system integration (issue tracker, code host) as shown to clients.
 */
public interface IRemoteSystem {
	/**
	 * Integer id, while the remote system type is a name.
	 */
	Integer getId();

	String getTitle();

	/** name of the remote system type */
	String getType();
}
