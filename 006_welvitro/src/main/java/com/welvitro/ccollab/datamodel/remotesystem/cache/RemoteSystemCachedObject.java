package com.welvitro.ccollab.datamodel.remotesystem.cache;

/**
 * Base of the remote system cache keys: every key belongs to one remote system.
 */
public abstract class RemoteSystemCachedObject {

	/**
	 * Set by each subclass constructor and compared in every equals, so keys of different systems
	 * are never equal.
	 */
	protected int remoteSystemId;
}
