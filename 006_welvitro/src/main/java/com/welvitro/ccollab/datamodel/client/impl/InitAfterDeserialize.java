package com.welvitro.ccollab.datamodel.client.impl;

/**
 * A client data object that rebuilds its derived state after it was deserialized.
 */
public interface InitAfterDeserialize {
	/**
	 * Runs once the serialized fields are set, since state derived from them is not sent.
	 */
	void initAfterDeserialize();
}
