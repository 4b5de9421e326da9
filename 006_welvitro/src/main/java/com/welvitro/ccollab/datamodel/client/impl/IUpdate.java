package com.welvitro.ccollab.datamodel.client.impl;

/**
 * A change already made to a client data object, whose listeners are told when it is run.
 */
public interface IUpdate {
	/** an update with nothing to tell */
	IUpdate NOOP = new IUpdate() {
		@Override
		public void run() {
			// nothing changed that listeners need to hear about
		}
	};

	/**
	 * Only notifies; the state of the object was already changed before this runs.
	 */
	void run();
}
